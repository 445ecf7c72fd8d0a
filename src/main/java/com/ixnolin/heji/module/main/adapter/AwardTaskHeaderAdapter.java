/*
 * Shows a single header row above the award tasks, but only while the shared task list is
 * non-empty. Each bind makes the title bold and sets a click listener on the history button. The
 * click opens a no-title web page built from the stored user's org type, then always sends a
 * tracking event.
 */
package com.ixnolin.heji.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class AwardTaskHeaderAdapter extends SingleItemAdapter {

    private final List<DailyTaskBo> tasks;

    public AwardTaskHeaderAdapter(Context context, List<DailyTaskBo> tasks) {
        super(context);
        this.tasks = tasks;
    }

    @Override
    public int getItemCount() {
        // A count of 0 removes the header entirely when there are no tasks; the visibility check
        // in onBindViewHolder is a second guard for the same case.
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (tasks == null || tasks.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        titleTv.getPaint().setFakeBoldText(true);
        // The listener is set again on every bind, replacing the one a recycled holder already
        // had.
        CommonTools.setClickListener(holder.getView(R.id.historyBtn), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The context must be an Activity for this cast. The org type is shifted by
                    // one before it goes into the URL, for example org type 2 gives 3. Without
                    // stored user info nothing opens, but the tracking event below is still sent.
                    ACT_NoTitleWebView.launch((Activity) context, CommonUrl.getDaYueSaleStep2021Url(userInfo.getOrgType() + 1));
                }
                // Built as an anonymous HashMap subclass with an instance initializer that holds
                // the two fixed tracking ids.
                HashMap<String, String> map = new HashMap<String, String>() {
                    {
                        put("page_id", "80878");
                        put("point_id", "28519");
                    }
                };
                YJReportTrack.trackOthers(map);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_award_task_header;
    }
}
