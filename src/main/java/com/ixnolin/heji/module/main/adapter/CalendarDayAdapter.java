/*
 * Renders one calendar day cell in the week strip, showing the day number, the weekday name and a
 * subject line. Selected and unselected days get different colours, text sizes and backgrounds.
 * Both branches set every styled property, so a recycled holder never keeps the other state's
 * look.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.utils.Cxt;

import java.util.List;

public class CalendarDayAdapter extends BaseQuickAdapter<CalendarBo.DayRo, BaseViewHolder> {
    /**
     * Loaded once from the app context's resources; each day's weekDay value is used directly as
     * an index into this array, so it must lie within the array's bounds.
     */
    private final String[] weekDayNames;

    public CalendarDayAdapter(List<CalendarBo.DayRo> list) {
        super(R.layout.item_calendar_day_with_subject, list);
        weekDayNames = Cxt.getAppContext().getResources().getStringArray(R.array.week_day_name);
    }

    @Override
    public void convert(BaseViewHolder holder, CalendarBo.DayRo calendarDay) {
        Resources resources = mContext.getResources();
        View dayLayout = holder.getView(R.id.dayCl);
        TextView dayTv = holder.getView(R.id.dayTv);
        TextView weekDayTv = holder.getView(R.id.weekDayTv);
        TextView subjectTv = holder.getView(R.id.subjectTv);
        dayTv.setText(String.valueOf(calendarDay.day));
        weekDayTv.setText(weekDayNames[calendarDay.weekDay]);
        weekDayTv.getPaint().setFakeBoldText(true);
        subjectTv.setText(calendarDay.subject);
        dayTv.getPaint().setFakeBoldText(true);
        // The selected state uses white text, a 20sp day number (setTextSize defaults to sp) and a
        // highlight background. The unselected branch below sets the same properties back to 18sp,
        // muted colours and no background.
        if (calendarDay.isSelected()) {
            weekDayTv.setTextColor(resources.getColor(R.color.white));
            dayTv.setTextColor(resources.getColor(R.color.white));
            dayTv.setTextSize(20);
            subjectTv.setTextColor(resources.getColor(R.color.white));
            subjectTv.getPaint().setFakeBoldText(true);
            dayLayout.setBackgroundResource(R.mipmap.ic_calendar_day_selected);
        } else {
            weekDayTv.setTextColor(resources.getColor(R.color.color_666666));
            dayTv.setTextColor(resources.getColor(R.color.color_FF5347));
            dayTv.setTextSize(18);
            subjectTv.setTextColor(resources.getColor(R.color.color_AAAAAA));
            // Bold is switched off again here because a recycled holder may have been a selected
            // cell before.
            subjectTv.getPaint().setFakeBoldText(false);
            dayLayout.setBackground(null);
        }
    }
}
