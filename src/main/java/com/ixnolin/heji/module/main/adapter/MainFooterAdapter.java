/*
 * Shows a single footer cell whose tipTv displays the tip string given at construction; the text
 * is set again on every bind.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public class MainFooterAdapter extends SingleItemAdapter {

    public final String tip;

    public MainFooterAdapter(Context context, String tip) {
        super(context);
        this.tip = tip;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setText(R.id.tipTv, tip);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_main_footer;
    }
}
