/*
 * Renders one month as a seven-column grid of day cells, where placeholder entries are blank
 * disabled cells and the current day is drawn selected. Each bind sets a fresh state-list
 * background and a click handler on the cell; taps on real days go to the listener given to
 * setOnDateSelectedListener.
 */
package com.ixnolin.heji.module.calendar.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.calendar.OnDateSelectedListener;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.SelectorBuilder;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CalendarDayAdapter extends BaseLinearAdapter<CalendarBo.DayRo> {

    /**
     * Null until set; taps are ignored while it is null.
     */
    public OnDateSelectedListener listener;

    public CalendarDayAdapter(Activity context, List<CalendarBo.DayRo> list) {
        super(context, null, list, R.layout.item_calendar_day);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(7);
        // Without auto-expand, a short last row keeps one-seventh-width cells instead of
        // stretching them.
        gridLayoutHelper.setAutoExpand(false);
        layoutHelper = gridLayoutHelper;
    }

    @Override
    public void convert(ViewHolder holder, CalendarBo.DayRo dayRo, int position) {
        View dayLayoutLl = holder.getView(R.id.dayLayoutLl);
        dayLayoutLl.setBackground(createDayBackground());
        CommonTools.setClickListener(dayLayoutLl, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Placeholder cells never report a selection.
                if (listener != null && !dayRo.isPlaceHolder) {
                    listener.onDateSelected(dayRo);
                }
            }
        });

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Positions 0 to 6 form the first row, so only it gets a 12dp top gap, while every row
        // gets 12dp below. Resetting to 0 matters because holders are recycled.
        if (position < 7) {
            params.topMargin = PhoneUtils.dpToPx(activity, 12f);
        } else {
            params.topMargin = 0;
        }
        params.bottomMargin = PhoneUtils.dpToPx(activity, 12f);
        holder.itemView.setLayoutParams(params);
        // The disabled state picks the white background, so blanks blend into the page.
        if (dayRo.isPlaceHolder) {
            dayLayoutLl.setEnabled(false);
            holder.setText(R.id.dayTv, "");
            holder.setText(R.id.lunarDayTv, "");
        } else {
            TextView dayTv = (TextView) holder.getView(R.id.dayTv);
            TextPaint paint = dayTv.getPaint();
            paint.setFakeBoldText(true);
            dayLayoutLl.setEnabled(true);
            boolean current = dayRo.isCurrentDay;
            if (current) {
                holder.setTextColorRes(R.id.dayTv, R.color.white);
                holder.setTextColorRes(R.id.lunarDayTv, R.color.color_FFF5C5);
            } else {
                holder.setTextColorRes(R.id.dayTv, R.color.color_333333);
                holder.setTextColorRes(R.id.lunarDayTv, R.color.color_999999);
            }
            // The selected state draws the red gradient behind the current day, matching the white
            // day text set above.
            dayLayoutLl.setSelected(current);
            holder.setText(R.id.dayTv, String.valueOf(dayRo.day));
            holder.setText(R.id.lunarDayTv, dayRo.lunarDay);
        }
    }

    /**
     * Normal cells get a rounded light fill, disabled ones plain white and selected ones a red
     * gradient at angle 90 with the same radius. Each call builds a new drawable, so cells do not
     * share state.
     */
    public final Drawable createDayBackground() {
        ShapeBuilder normalColorBuilder = new ShapeBuilder();
        normalColorBuilder.setSolidColor(R.color.color_FAFAFC);
        normalColorBuilder.setRadius(4f);
        SelectorBuilder builder = SelectorBuilder.create(normalColorBuilder);
        ShapeBuilder disabledShapeBuilder = new ShapeBuilder();
        disabledShapeBuilder.setSolidColor(R.color.white);
        builder.setDisabled(disabledShapeBuilder);
        ShapeBuilder selectedShapeBuilder = new ShapeBuilder();
        selectedShapeBuilder.gradient(R.color.color_FF3944, R.color.color_FF7175, 90);
        selectedShapeBuilder.setRadius(4f);
        builder.setSelected(selectedShapeBuilder);
        return builder.build();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
