/*
 * Looks up seven views of a ConcatStoreKeeperDialog2 layout by id and stores them in the dialog's
 * fields, then nulls those fields again on unbind. The constructor runs on the UI thread against
 * the already inflated source view. unbind may run only once, and after it the dialog's view
 * fields are null and must not be used.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ConcatStoreKeeperDialog2_ViewBinding implements Unbinder {
  public ConcatStoreKeeperDialog2 target;

  @UiThread
  public ConcatStoreKeeperDialog2_ViewBinding(ConcatStoreKeeperDialog2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.llConcatRoot = Utils.findRequiredViewAsType(source, R.id.ll_concat_root, "field 'llConcatRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'rvItemList'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcatStoreKeeperDialog2 target = this.target;
    // A second unbind fails here, so a caller has to drop the binder after its first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConcatRoot = null;
    target.ivBack = null;
    target.ivHeader = null;
    target.tvUsername = null;
    target.tvInviter = null;
    target.rvItemList = null;
    target.tvCancel = null;
  }
}
