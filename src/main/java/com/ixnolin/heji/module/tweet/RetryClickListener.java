/*
 * Retries a failed next-page load of FragmentWeekReceipts. Without network it only shows a timeout
 * toast. Otherwise it sets the list footer to Loading using the fragment's activity, DEFAULT_SIZE
 * and pageSize, then calls loadData(false) to fetch the same pageIndex. The fragment field must be
 * assigned before any click.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;

public class RetryClickListener implements View.OnClickListener {

    public FragmentWeekReceipts fragment;

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(FragmentWeekReceipts.getActivityForCheck(fragment))) {
            CommonToast.showResToast(R.string.timeout_error);
            return;
        }
        RecyclerViewStateUtilsMore.updateFooterAndScroll(FragmentWeekReceipts.getActivityForLoading(fragment),
                fragment.mRecyclerView, FragmentWeekReceipts.DEFAULT_SIZE, LoadingFooterMore.State.Loading, null,
                FragmentWeekReceipts.getPageSize(fragment));
        fragment.loadData(false);
    }
}
