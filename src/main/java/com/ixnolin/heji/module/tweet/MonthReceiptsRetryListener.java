/*
 * Retries a failed further page: without a network it only shows a timeout toast; otherwise it
 * resets the footer to Loading and requests the next page without refreshing.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.utils.RecyclerViewStateUtilsMore;
import com.ixnolin.heji.view.loadview.LoadingFooterMore;

public class MonthReceiptsRetryListener implements View.OnClickListener {

	/**
	 * Must be set before any click, as onClick uses it directly.
	 */
	public ACT_MonthReceipts activity;

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			CommonToast.showResToast(R.string.timeout_error);
			return;
		}

		RecyclerViewStateUtilsMore.updateFooterAndScroll(activity, activity.mRecyclerView, 20,
				LoadingFooterMore.State.Loading, null, activity.footerStyle);
		activity.requestData(false);
	}

}
