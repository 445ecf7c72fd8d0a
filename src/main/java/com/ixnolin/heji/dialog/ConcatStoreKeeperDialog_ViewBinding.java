/*
 * Binds one container view and one click handler for a ConcatStoreKeeperDialog, forwarding clicks
 * on the cancel view to the dialog's buttonClick with the clicked view. unbind reverses both steps
 * and may run only once.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ConcatStoreKeeperDialog_ViewBinding implements Unbinder {
  public ConcatStoreKeeperDialog target;

  public View cancelView;

  @UiThread
  public ConcatStoreKeeperDialog_ViewBinding(ConcatStoreKeeperDialog target, View source) {
    this.target = target;

    target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'llItemContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'buttonClick'");
    // Kept so unbind can detach the listener, which otherwise holds the dialog through the
    // anonymous class.
    cancelView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid taps reach buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcatStoreKeeperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemContainer = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
