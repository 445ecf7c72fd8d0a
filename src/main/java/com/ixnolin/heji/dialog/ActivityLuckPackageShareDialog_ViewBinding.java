/*
 * Binds the nine view fields of an ActivityLuckPackageShareDialog to the views with matching
 * resource ids under a given root view, and releases them again. The constructor fills each field
 * through ButterKnife's Utils.findRequiredViewAsType, which throws if an id is missing or the view
 * has another type. So the dialog's layout must hold every one of these ids. unbind is the reverse
 * step: it nulls every field and the stored target, so a dialog that is still held no longer keeps
 * its views alive.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActivityLuckPackageShareDialog_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind tells that the
   * bindings were already released.
   */
  public ActivityLuckPackageShareDialog target;
  
  /**
   * Has to run on the UI thread because it reads the view hierarchy. After it returns, every bound
   * field on the target is non-null.
   */
  @UiThread
  public ActivityLuckPackageShareDialog_ViewBinding(ActivityLuckPackageShareDialog target, View view)
  {
    this.target = target;
    target.ivExplainClose = Utils.findRequiredViewAsType(view, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(view, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCurrencyNum = Utils.findRequiredViewAsType(view, R.id.tv_currency_num, "field 'tvCurrencyNum'", TextView.class);
    target.tvGotFrom = Utils.findRequiredViewAsType(view, R.id.tv_got_from, "field 'tvGotFrom'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(view, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(view, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    ActivityLuckPackageShareDialog target = this.target;
    if (target != null)
    {
      // The target is cleared before the fields so that any later unbind call takes the exception
      // branch instead of nulling the fields a second time.
      this.target = null;
      target.ivExplainClose = null;
      target.tvSaveImg = null;
      target.tvShare = null;
      target.ivHeader = null;
      target.tvUsername = null;
      target.tvCurrencyNum = null;
      target.tvGotFrom = null;
      target.clContent = null;
      target.tvBottomTip = null;
      return;
    }
    // Reached only when unbind is called more than once on the same binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
