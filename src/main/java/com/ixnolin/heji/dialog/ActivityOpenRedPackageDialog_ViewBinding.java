/*
 * Binds the nine view fields of an ActivityOpenRedPackageDialog to the views under a root view,
 * and releases them in unbind. Eight of the fields are looked up with a type check against their
 * declared class. vOpen uses the untyped findRequiredView because its field is a plain View. A
 * missing id makes the lookup throw, so the dialog's layout must contain all nine ids.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.RedPackageNodeView;

public class ActivityOpenRedPackageDialog_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until the first unbind. Its nulling is what marks the bindings as
   * released.
   */
  public ActivityOpenRedPackageDialog target;
  
  @UiThread
  public ActivityOpenRedPackageDialog_ViewBinding(ActivityOpenRedPackageDialog target, View view)
  {
    this.target = target;
    target.ivExplainClose = Utils.findRequiredViewAsType(view, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
    target.ivRedPackage = Utils.findRequiredViewAsType(view, R.id.iv_red_package_bg, "field 'ivRedPackage'", ImageView.class);
    target.tvOpenDesc = Utils.findRequiredViewAsType(view, R.id.tv_open_desc, "field 'tvOpenDesc'", TextView.class);
    target.tvNode1 = Utils.findRequiredViewAsType(view, R.id.tv_node_1, "field 'tvNode1'", RedPackageNodeView.class);
    target.tvNode2 = Utils.findRequiredViewAsType(view, R.id.tv_node_2, "field 'tvNode2'", RedPackageNodeView.class);
    target.tvNode3 = Utils.findRequiredViewAsType(view, R.id.tv_node_3, "field 'tvNode3'", RedPackageNodeView.class);
    target.tvNode4 = Utils.findRequiredViewAsType(view, R.id.tv_node_4, "field 'tvNode4'", RedPackageNodeView.class);
    target.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.vOpen = Utils.findRequiredView(view, R.id.v_open, "field 'vOpen'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ActivityOpenRedPackageDialog target = this.target;
    if (target != null)
    {
      // Cleared before the fields, so that a repeated unbind reaches the exception below.
      this.target = null;
      target.ivExplainClose = null;
      target.ivRedPackage = null;
      target.tvOpenDesc = null;
      target.tvNode1 = null;
      target.tvNode2 = null;
      target.tvNode3 = null;
      target.tvNode4 = null;
      target.llContent = null;
      target.vOpen = null;
      return;
    }
    // Thrown on every unbind after the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
