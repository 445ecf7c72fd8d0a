/*
 * A drop-down popup that lists date strings and reports the one tapped. The list lives in dates,
 * which the adapter shares, so updateDates refills that same list and notifies the adapter instead
 * of building a new one. A tap passes the date to the select listener and closes the popup. When a
 * schedule index with a business state is set, the tap also sends a click tracking event with that
 * schedule's room and item details.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HotItemDateAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotDatePopupwindow extends BasePopupWindow {
    public RecyclerView recyclerView;
    public Consumer<String> selectListener;
    public List<String> dates;
    public HotItemDateAdapter adapter;
    public ScheduleIndexBo scheduleIndex;

    public HotDatePopupwindow(Activity activity) {
        // Fixed width of 110 dp, and the height follows the content.
        super(activity, PhoneUtils.dip2px(Cxt.getAppContext(), 110.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_date_popup;
    }

    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        // bindViews can run before any updateDates, so an empty list is created here for the
        // adapter to hold.
        if (dates == null) {
            dates = new ArrayList<>();
        }
        recyclerView = (RecyclerView) viewHolder.getView(R.id.rv);
        // The adapter gets the dates list itself, so updateDates changes show up once
        // notifyDataSetChanged runs.
        adapter = new HotItemDateAdapter(activity, dates);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A null item neither selects nor dismisses, but it still reaches the tracking
                // step below.
                if (o != null) {
                    String date = (String) o;
                    if (selectListener != null) {
                        selectListener.accept(date);
                    }
                    HotDatePopupwindow.this.dismiss();
                }

                // Tracking needs a schedule index with a non-empty business state; otherwise the
                // tap is not reported.
                if (scheduleIndex == null || StringUtils.isEmpty(scheduleIndex.getBusinessState())) {
                    return;
                }
                // Double-brace initialization fills an anonymous HashMap subclass in its
                // initializer, and numeric ids are concatenated with "" to become strings.
                YJReportTrack.trackClick(new HashMap<String, String>() {{
                    put("page_id", "80125");
                    put("point_id", "21332");
                    put("content_name", scheduleIndex.getRoomName());
                    put("item_id", scheduleIndex.getItemId() + "");
                    put("activity_id", scheduleIndex.getRoomId() + "");
                    put("point_name", "日期列表多点点击");
                    put("business_state", scheduleIndex.getBusinessState());
                }});
            }
        });
    }

    public void setSelectListener(Consumer<String> listener) {
        this.selectListener = listener;
    }

    public void setScheduleIndex(ScheduleIndexBo scheduleIndex) {
        this.scheduleIndex = scheduleIndex;
    }

    /**
     * Copies d into the shared list, so d must be non-null. Five dates, for example, exceed three
     * and the list is fixed at 178 dp; three or fewer keep the layout's height. The height step
     * uses recyclerView, so bindViews must have run before more than three dates arrive.
     */
    public void updateDates(List<String> d) {
        if (dates == null) {
            dates = new ArrayList<>();
        }
        dates.clear();
        dates.addAll(d);
        if (dates.size() > 3) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 178.0F);
            recyclerView.setLayoutParams(layoutParams);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        try {
            // Nothing is shown for a missing or finishing activity, and any exception from showing
            // is printed rather than thrown.
            if (activity != null && !activity.isFinishing())
                super.showAsDropDownSafe(anchor, xOff, yOff, gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
