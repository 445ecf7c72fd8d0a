/*
 * Generated ButterKnife binding for ActAccountLogin. The constructor looks up each bound view in
 * the inflated layout, assigns it to the activity's field and attaches debounced click listeners
 * that forward to onViewClicked. unbind reverses every assignment and listener and may run only
 * once.
 */
package com.ixnolin.heji.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.CustomEditText;

public class ActAccountLogin_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first so that a second call is detected.
   */
  public ActAccountLogin target;

  /**
   * Kept separately so unbind can still remove the click listeners after the activity's own fields
   * are nulled.
   */
  public View accountDelImgView;
  public View passwordDelImgView;
  public View accountLoginView;

  @UiThread
  public ActAccountLogin_ViewBinding(final ActAccountLogin target, View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", CustomEditText.class);
    // findRequiredView throws when the id is missing, and this description names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.account_del_img, "field 'accountDelImg' and method 'onViewClicked'");
    target.accountDelImg = Utils.castView(view, R.id.account_del_img, "field 'accountDelImg'", ImageView.class);
    accountDelImgView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before it
    // passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.password_del_img, "field 'passwordDelImg' and method 'onViewClicked'");
    target.passwordDelImg = Utils.castView(view, R.id.password_del_img, "field 'passwordDelImg'", ImageView.class);
    passwordDelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_commit_tv, "field 'accountLoginTv' and method 'onViewClicked'");
    target.accountLoginTv = Utils.castView(view, R.id.account_login_commit_tv, "field 'accountLoginTv'", TextView.class);
    accountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAccountLogin target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.accountDelImg = null;
    target.passwordEt = null;
    target.passwordDelImg = null;
    target.accountLoginTv = null;
    target.accountLayout = null;

    // The listeners are removed so the views no longer reference the activity through these
    // anonymous classes.
    accountDelImgView.setOnClickListener(null);
    accountDelImgView = null;
    passwordDelImgView.setOnClickListener(null);
    passwordDelImgView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
  }
}
