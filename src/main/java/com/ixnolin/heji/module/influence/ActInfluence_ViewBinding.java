/*
 * Binds an ActInfluence instance's view fields to views found by id under a source view, and makes
 * the tv_what_of_influence view call readWhatOfInfluence on click. The constructor fills every
 * field in one pass, and unbind undoes it by nulling the same fields and removing the one listener
 * it installed. Construction must come before unbind, and unbind may run only once per binding
 * instance.
 */
package com.ixnolin.heji.module.influence;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.InfluenceEditTextLayout;
import com.ixnolin.heji.view.InfluenceFilterLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.RiseNumberTextView.RiseNumberTextView;

public class ActInfluence_ViewBinding implements Unbinder {
  private ActInfluence target;

  /**
   * Kept separately from target.tvWhatOfInfluence so unbind can still reach this view to detach
   * its listener after the target's fields are nulled.
   */
  private View viewWhatOfInfluence;

  @UiThread
  public ActInfluence_ViewBinding(final ActInfluence target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, unlike the other fields, so any view type under
    // il_empty is accepted.
    target.view = Utils.findRequiredView(source, R.id.il_empty, "field 'view'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Looked up once and used for both the typed field and the click listener; the description
    // names both so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.tv_what_of_influence, "field 'tvWhatOfInfluence' and method 'readWhatOfInfluence'");
    target.tvWhatOfInfluence = Utils.castView(view, R.id.tv_what_of_influence, "field 'tvWhatOfInfluence'", TextView.class);
    viewWhatOfInfluence = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so
    // readWhatOfInfluence is not called several times for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.readWhatOfInfluence(clicked);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
    target.tvInfluenceScore = Utils.findRequiredViewAsType(source, R.id.tv_influence_score, "field 'tvInfluenceScore'", RiseNumberTextView.class);
    target.tvInfluencePercent = Utils.findRequiredViewAsType(source, R.id.tv_influence_percent, "field 'tvInfluencePercent'", TextView.class);
    target.rlUserList = Utils.findRequiredViewAsType(source, R.id.rl_user_list, "field 'rlUserList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.influenceFilterLayout = Utils.findRequiredViewAsType(source, R.id.ifl_filter, "field 'influenceFilterLayout'", InfluenceFilterLayout.class);
    target.influenceEditTextLayout = Utils.findRequiredViewAsType(source, R.id.iel_search, "field 'influenceEditTextLayout'", InfluenceEditTextLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActInfluence target = this.target;
    // this.target is cleared before the fields, so a second unbind call always hits this check and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.llRoot = null;
    target.tvBack = null;
    target.tvWhatOfInfluence = null;
    target.ivHeader = null;
    target.tvInfluence = null;
    target.tvInfluenceScore = null;
    target.tvInfluencePercent = null;
    target.rlUserList = null;
    target.smartRefreshLayout = null;
    target.etContent = null;
    target.influenceFilterLayout = null;
    target.influenceEditTextLayout = null;
    target.netOutOfWorkLayout = null;
    target.tvEmpty = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // final target captured in the constructor.
    viewWhatOfInfluence.setOnClickListener(null);
    viewWhatOfInfluence = null;
  }
}
