/*
 * Shows one day-name label per item in the week bar above the calendar.
 */
package com.ixnolin.heji.module.calendar.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;

import java.util.List;

public class WeekDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Built once in the constructor and set on every label; it has no state-dependent looks.
     */
    public final Drawable background;

    public WeekDayAdapter(@Nullable List<String> data) {
        super(R.layout.item_week_day, data);
        ShapeBuilder builder = new ShapeBuilder();
        builder.setSolidColor(R.color.color_FAFAFC);
        builder.setRadius(4f);
        background = builder.build();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView dayNameTv = helper.getView(R.id.dayNameTv);
        dayNameTv.setText(item);
        dayNameTv.setBackground(background);
    }
}
