/*
 * Binds the activity's views with ButterKnife. The constructor looks up each required view by id
 * and assigns it to the matching activity field. It also routes clicks on the back icon to
 * ivBackPressed through a debouncing click listener. unbind reverses this by nulling the fields
 * and removing that listener. It can run only once, because a second call finds no target and
 * throws.
 */
package com.ixnolin.heji.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActCommunityName_ViewBinding implements Unbinder {
  public ActCommunityName target;

  /**
   * Kept so that unbind can remove the click listener after the activity field is cleared.
   */
  public View ivLeftView;

  @UiThread
  public ActCommunityName_ViewBinding(ActCommunityName target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no such view, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'ivBackPressed'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivBackPressed(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCommunityName target = this.target;
    // Clearing the target first makes any second unbind fail instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etContent = null;
    target.ivClear = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
