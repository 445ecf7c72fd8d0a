/*
 * Renders one header block holding a month/year tab pair, a month view, a year view and an eye
 * icon that switches how the figures are shown. convert looks up the views again on each bind and
 * stores them in fields. setSalaryAndSalesInfo, setYearSalaryData, updateTabs and refreshEyeIcon
 * all dereference those fields, so each needs one bind first. Tab clicks change currentSelected,
 * send a tracking event and rebind item 0, and that rebind runs updateTabs. The eye click redraws
 * both views in place without a rebind.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.ThisMonthView;
import com.ixnolin.heji.view.ThisYearView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 个人中心，年和月的数据
 */

public class MineYearMonthDataAdapter extends BaseLinearAdapter<String> {

    public TextView monthText;
    public TextView yearText;
    public ThisMonthView monthView;
    public ThisYearView yearView;
    public ConstraintLayout container;
    public ImageView eyeIcon;

    /**
     * Null until the first bind, which sets it to the month tab. After that it holds the tab view
     * most recently chosen.
     */
    public TextView currentSelected;

    public MineYearMonthDataAdapter(Activity activity, List<String> list) {
        super(activity, new SingleLayoutHelper(), list, R.layout.fragment_mine_year_month_data_layout);
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        container = (ConstraintLayout) holder.getView(R.id.cl_month_year);
        monthText = (TextView) holder.getView(R.id.tv_this_month);
        yearText = (TextView) holder.getView(R.id.tv_this_year);
        eyeIcon = (ImageView) holder.getView(R.id.iv_eye);
        monthView = (ThisMonthView) holder.getView(R.id.tmv_data);
        yearView = (ThisYearView) holder.getView(R.id.tyv_data);

        // The year view reloads on every bind. The month view changes only through
        // setSalaryAndSalesInfo or the eye toggle.
        yearView.refreshData();
        refreshEyeIcon();
        bindTabClicks();

        // Only the first bind reports a selection. Later rebinds, including the ones a tab click
        // triggers, keep the chosen tab and skip tracking, so a click is not reported twice.
        if (currentSelected == null) {
            currentSelected = monthText;
            trackSelection();
        }
        updateTabs(currentSelected);
    }

    /**
     * 更新眼睛图标状态
     */
    public final void refreshEyeIcon() {
        int state = HJPreferences.getInstance().getMonthYearDataShowState();
        // State 0 picks the open-eye icon, and any other value picks the closed one.
        eyeIcon.setImageResource(state == 0 ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_closed);
    }

    /**
     * 绑定切换tab点击事件
     */
    public final void bindTabClicks() {
        // Listeners are attached again on each bind because the view fields may now point at
        // different views. Tapping the tab that is already selected returns early, with no
        // tracking and no rebind.
        CommonTools.setClickListener(monthText, (Object o) -> {
            if (currentSelected.getTag().equals(monthText.getTag())) {
                return;
            }
            currentSelected = monthText;
            trackSelection();
            // Rebinding position 0 runs convert again, and convert applies updateTabs with the new
            // selection.
            notifyItemChanged(0);
        });

        CommonTools.setClickListener(yearText, (Object o) -> {
            if (currentSelected.getTag().equals(yearText.getTag())) {
                return;
            }
            currentSelected = yearText;
            trackSelection();
            notifyItemChanged(0);
        });

        CommonTools.setClickListener(eyeIcon, (Object o) -> {
            // Flips the stored state first, so updateValues, refreshData and refreshEyeIcon all
            // read the new value.
            HJPreferences.getInstance().toggleMonthYearDataShowState();
            monthView.updateValues();
            yearView.refreshData();
            refreshEyeIcon();
        });

    }

    /**
     * monthView is set only in convert, so this needs one bind first.
     */
    public void setSalaryAndSalesInfo(SalaryAndSalesInfoBo salaryAndSalesInfoBo) {
        this.monthView.setSalaryAndSalesInfoBo(salaryAndSalesInfoBo);
    }


    /**
     * 设置样式
     *
     * @param textView tv
     * @param isBold   是否加粗
     */
    public final void styleTab(TextView textView, boolean isBold) {
        // The selected tab gets fake bold, 16dip text and the first colour. The other tab gets
        // normal weight, 15dip text and the second colour.
        textView.getPaint().setFakeBoldText(isBold);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isBold ? 16f : 15f);
        textView.setTextColor(ContextCompat.getColor(mContext, isBold ? R.color.color_FFFFFF : R.color.color_FFDBDB));
    }

    public void setYearSalaryData(YearSalaryBo.YearSalaryData yearSalaryData) {
        yearView.setYearSalaryData(yearSalaryData);
    }

    /**
     * 选中tab后更新样式，展示数据
     *
     * @param currentSelected 当前被选中的tab
     */
    public void updateTabs(TextView currentSelected) {
        // The comparison is by tag, not by reference. Any view whose tag differs from the month
        // tab's tag is treated as the year tab.
        if (currentSelected.getTag().equals(monthText.getTag())) {
            monthView.setVisibility(View.VISIBLE);
            yearView.setVisibility(View.GONE);
            styleTab(monthText, true);
            styleTab(yearText, false);
            container.setBackgroundResource(R.mipmap.bg_month);
        } else {
            monthView.setVisibility(View.GONE);
            yearView.setVisibility(View.VISIBLE);
            styleTab(monthText, false);
            styleTab(yearText, true);
            container.setBackgroundResource(R.mipmap.bg_year);
        }
    }

    public final void trackSelection() {
        // Reads the field, so call it only after currentSelected is updated. The check is by
        // reference against yearText, and anything else is reported with the month label.
        String guideName = currentSelected == yearText ? "今年" : "本月";
        // The click event carries fixed page_id and point_id values plus the label of the tab.
        YJReportTrack.trackClick(new HashMap<String, String>() {{
            put("page_id", "80814");
            put("point_id", "27800");
            put("guide_name", guideName);
        }});
    }
}
