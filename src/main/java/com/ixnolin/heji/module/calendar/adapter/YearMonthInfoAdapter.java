/*
 * Supplies one year-month header row as its own full-width section in the delegate list.
 */
package com.ixnolin.heji.module.calendar.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.Collections;

public class YearMonthInfoAdapter extends BaseLinearAdapter<String> {

    public YearMonthInfoAdapter(Activity context, String s) {
        // The single-element list means this adapter always adds exactly one item, which the
        // activity's position counting relies on.
        super(context, new SingleLayoutHelper(), Collections.singletonList(s), R.layout.item_year_month_info);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.yearMonthTv, s);
    }
}
