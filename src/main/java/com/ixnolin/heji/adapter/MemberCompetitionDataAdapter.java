/*
 * Binds a member competition card: on each bind it looks up two gift-amount texts, a sales
 * progress bar with its layout, personal and community gift progress bars and an alarm text, then
 * calls refresh.
 */
package com.ixnolin.heji.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.CompetitionProgressView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public class MemberCompetitionDataAdapter extends BaseLinearAdapter<String> {
    TextView gifAmount1;
    TextView gifAmount2;
    CompetitionProgressView sale598Progress;
    LinearLayout sale598Layout;
    CompetitionProgressView personalGifProgress;
    CompetitionProgressView communityGifProgress;
    TextView alarmText;

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        // bindViews runs first so that refresh can write through the freshly found fields.
        bindViews(holder);
        refresh();
    }

    private void bindViews(ViewHolder holder) {
        gifAmount1 = holder.getView(R.id.tv_competition_gif_amount_1);
        gifAmount2 = holder.getView(R.id.tv_competition_gif_amount_2);
        sale598Progress = holder.getView(R.id.progress_sale_598);
        sale598Layout = holder.getView(R.id.ll_sale_598);
        personalGifProgress = holder.getView(R.id.progress_personal_gif);
        communityGifProgress = holder.getView(R.id.progress_community_gif);
        alarmText = holder.getView(R.id.tv_alarm_text);
    }

    public void refresh() {

    }

    /**
     * Protected, so instances can be created only by subclasses or by code in this package.
     */
    protected MemberCompetitionDataAdapter() {
        super(null, null, null, 0);
    }
}
