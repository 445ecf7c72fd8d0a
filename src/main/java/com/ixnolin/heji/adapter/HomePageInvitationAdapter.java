/*
 * Shows an invitation total and a second count line in one row. setInviteDetails stores the data
 * and calls notifyDataSetChanged. Each convert then fetches the three views again and writes both
 * counts.
 */
package com.ixnolin.heji.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.Locale;

public class HomePageInvitationAdapter extends BaseLinearAdapter<String> {

    protected HomePageInvitationAdapter() {
        super(null, null, null, 0);
    }


    @Override
    protected void convert(ViewHolder holder, String item, int index) {
        bindViews(holder);

        updateCounts();
    }

    View rootView;
    TextView totalNumView;
    TextView todayNumView;


    private void bindViews(ViewHolder holder) {
        rootView = holder.getView(R.id.root_view);
        totalNumView = (TextView) holder.getView(R.id.tv_total_num);
        todayNumView = (TextView) holder.getView(R.id.tv_today_num);
    }

    /**
     * Without data both lines fall back to zero ("0" and "今日＋0"). With data, the second line is
     * built from the month count.
     */
    private void updateCounts() {
        if (inviteDetails != null) {
            totalNumView.setText(inviteDetails.getInviteCount());
            todayNumView.setText(String.format(Locale.getDefault(),
                    "今日＋%s", inviteDetails.getMonthInviteCount()));
        } else {
            totalNumView.setText("0");
            todayNumView.setText(String.format(Locale.getDefault(),
                    "今日＋%d", 0));
        }

    }

    /**
     * Null until setInviteDetails runs, which is what selects the zero fallback in updateCounts.
     */
    private BossInviteDetailsBo.DataBean inviteDetails;

    public void setInviteDetails(BossInviteDetailsBo.DataBean inviteDetails) {
        this.inviteDetails = inviteDetails;
        notifyDataSetChanged();
    }
}
