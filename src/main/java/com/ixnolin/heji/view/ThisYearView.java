/*
 * Shows this year's figures on the personal-centre page: a yearly income total and a four-column
 * grid of monthly amounts. setYearSalaryData fills monthList, using twelve empty placeholders when
 * there is no data, and calls bindViews. bindViews writes the total and binds the single adapter
 * that reads monthList. refreshData re-applies the stored show-state setting to the total and
 * redraws the grid, whose cells mask amounts too. Tapping the title, or a month with an amount,
 * sends a tracking event and opens a history web page.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.ItemDivider;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：个人中心-本年情况space布局View
 */

public class ThisYearView extends LinearLayout {
    public final Context context;
    public final GenericViewHolder holder;
    public YearSalaryBo.YearSalaryData yearData;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    public final List<YearSalaryBo.MonthSalarys> monthList = new ArrayList<>();
    public CommonAdapter<YearSalaryBo.MonthSalarys> adapter;
    /**
     * Keys 1 to 12 give the month titles, which are used only for the placeholder items.
     */
    public final SparseArray<String> monthNames = new SparseArray<String>() {
        {
            put(1, "一月");
            put(2, "二月");
            put(3, "三月");
            put(4, "四月");
            put(5, "五月");
            put(6, "六月");
            put(7, "七月");
            put(8, "八月");
            put(9, "九月");
            put(10, "十月");
            put(11, "十一月");
            put(12, "十二月");
        }
    };

    public ThisYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The holder is created after super, and bindViews and setTitleClick need initView to have
        // inflated the layout first. At this point monthList is empty, so the grid starts with no
        // cells.
        holder = new GenericViewHolder(this);
        initView();
        bindViews();
        setTitleClick();
    }

    /**
     * Runs once from the constructor and again on every setYearSalaryData, so each step has to
     * tolerate being repeated.
     */
    public final void bindViews() {
        // This writes the total with the same show-state mask that refreshData applies to it.
        holder.findTextView(R.id.tv_year_income).setText(HJPreferences.getInstance().getMonthYearDataShowState() != 0 ? "*****" : (yearData != null ? NumUtils.formatTruncatedString(yearData.yearSalary) : "0"));
        RecyclerView rvMonthList = holder.findView(R.id.rv_month_list);
        // Four columns lay twelve months out as three rows.
        rvMonthList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration is stored in the view's tag, so repeated calls add the divider only once
        // instead of stacking one per call.
        if (!(rvMonthList.getTag() instanceof RecyclerView.ItemDecoration)) {
            ItemDivider itemDivider = new ItemDivider();
            itemDivider.setColor(R.color.color_26CB3123);
            itemDivider.setDividerSize(PhoneUtils.dp2px(getContext(), 0.5f));
            rvMonthList.addItemDecoration(itemDivider);
            rvMonthList.setTag(itemDivider);
        }
        // Created only once; later calls rebind the same adapter, which sees the refilled
        // monthList.
        if (adapter == null) {
            adapter = new CommonAdapter<YearSalaryBo.MonthSalarys>(getContext(), R.layout.fragment_mine_this_year_item_layout, monthList) {
                @Override
                public void convert(ViewHolder holder, YearSalaryBo.MonthSalarys item, int position) {
                    int state = HJPreferences.getInstance().getMonthYearDataShowState();
                    String content;
                    holder.<TextView>getView(R.id.tv_month_title).setText(item.monthStr + "");
                    // An empty salary, or one that fails to format, shows "-", and "-" is never
                    // masked; other amounts are masked only when the show state is 1.
                    if (!TextUtils.isEmpty(item.salary)) {
                        try {
                            content = NumUtils.formatMoneyWanString(item.salary);
                        } catch (Exception e) {
                            content = "-";
                        }
                    } else {
                        content = "-";
                    }

                    if (!"-".equals(content)) {
                        if (state == 1) {
                            content = "*****";
                        }
                    }
                    holder.<TextView>getView(R.id.tv_month_data).setText(content);
                }
            };
        }
        rvMonthList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // Clicks on months with an empty salary, including every placeholder, do nothing.
                if (context == null) return;
                if (context instanceof Activity) {
                    try {
                        if (!TextUtils.isEmpty(monthList.get(position).salary)) {
                            YJReportTrack.trackClick(new HashMap<String, String>() {
                                {
                                    put("page_id", "80814");
                                    put("point_id", "27799");
                                    put("guide_name", monthList.get(position).monthStr + "");
                                }
                            });
                            // The month number comes from the position rather than the item, so
                            // the third cell opens month=3.
                            ACT_NoTitleWebView.launch((Activity) context, CommonUrl.getUniversePlanHistoryAwardUrl() + "month=" + (position + 1));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
    }

    public final void initView() {
        inflate(getContext(), R.layout.fragment_mine_this_year_layout, this);
    }


    public void refreshData() {
        // Re-reads the show state so a change to the setting applies to the total here, and to the
        // grid cells through notifyDataSetChanged, which reruns convert.
        int state = HJPreferences.getInstance().getMonthYearDataShowState();
        String content;
        TextView textView = holder.findTextView(R.id.tv_year_income);
        if (0 == state) {
            content = yearData != null ? NumUtils.formatTruncatedString(yearData.yearSalary) : "0";
        } else {
            content = "*****";
        }
        textView.setText(content);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void setTitleClick() {
        CommonTools.setClickListener(holder.findTextView(R.id.tv_year_income_title), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The cast to Activity is guarded, so a tap under a non-Activity context is
                // ignored.
                if (context == null) return;
                if (context instanceof Activity) {
                    YJReportTrack.trackOthers(new HashMap<String, String>() {
                        {
                            put("page_id", "80814");
                            put("point_id", "27798");
                        }
                    });
                    ACT_NoTitleWebView.launch((Activity) context, CommonUrl.getUniversePlanHistoryAwardUrl());
                }
            }
        });
    }

    public void setYearSalaryData(YearSalaryBo.YearSalaryData data) {
        yearData = data;
        monthList.clear();
        // With no data, twelve placeholders named "一月" to "十二月" with empty salaries are added, so
        // the grid still shows every month, each as "-".
        if (data == null || data.monthSalarys == null) {
            for (int i = 0; i < 12; i++) {
                YearSalaryBo.MonthSalarys item = new YearSalaryBo.MonthSalarys();
                item.monthStr = monthNames.get(i + 1);
                item.salary = "";
                monthList.add(item);
            }
        } else {
            // Server months are copied in the order they arrive.
            monthList.addAll(data.monthSalarys);
        }
        bindViews();
    }
}
