/*
 * Butter Knife binding for ActWeChatHelp. The constructor looks up the title and help image views
 * into the activity's fields and wires a debounced click on the back icon to ivBackPressed. unbind
 * undoes each of these steps.
 */
package com.ixnolin.heji.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActWeChatHelp_ViewBinding implements Unbinder {
  public ActWeChatHelp target;

  public View ivLeftView;

  @UiThread
  public ActWeChatHelp_ViewBinding(final ActWeChatHelp target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or has another view type; the quoted field names
    // only label that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field \'ivHelp\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'ivBackPressed'");
    ivLeftView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackPressed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWeChatHelp target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHelp = null;

    // Removing the listener drops the anonymous class's reference to target along with the stored
    // view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
