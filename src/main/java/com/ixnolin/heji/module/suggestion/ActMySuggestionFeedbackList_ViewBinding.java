/*
 * Connects an ActMySuggestionFeedbackList to its refresh layout, list, network error view, empty
 * view and loading view found in the given root, and clears those fields again on unbind. Each
 * lookup goes through ButterKnife's required lookup, which throws if the id is missing from the
 * root or the view has another type.
 */
package com.ixnolin.heji.module.suggestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class ActMySuggestionFeedbackList_ViewBinding implements Unbinder {
  public ActMySuggestionFeedbackList target;

  @UiThread
  public ActMySuggestionFeedbackList_ViewBinding(ActMySuggestionFeedbackList target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvFeedbackList = Utils.findRequiredViewAsType(source, R.id.rv_feedback_list, "field 'rvFeedbackList'", RecyclerView.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.net_out_of_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyTipPageLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMySuggestionFeedbackList target = this.target;
    // Unbind works only once: the target reference is cleared first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, the activity's view fields are null, so any later use of them in the
    // activity meets null.
    target.smartRefreshLayout = null;
    target.rvFeedbackList = null;
    target.netOutOfWork = null;
    target.emptyView = null;
    target.loadingPageLayout = null;
  }
}
