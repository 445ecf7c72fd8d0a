/*
 * Connects FragmentWeekReceipts to its layout. The constructor looks up the list, the refresh
 * layout and the total text by id and stores them in the fragment's fields; findRequiredViewAsType
 * fails if a view is missing or has another type. unbind clears those fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class FragmentWeekReceipts_ViewBinding implements Unbinder {

    public FragmentWeekReceipts target;

    @UiThread
    public FragmentWeekReceipts_ViewBinding(FragmentWeekReceipts target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.week_receipts_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source,
                R.id.week_receipts_srl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mSumTv = Utils.findRequiredViewAsType(source,
                R.id.week_receipts_sum_tv, "field 'mSumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentWeekReceipts target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSrl = null;
        target.mSumTv = null;
    }
}
