/*
 * Shows one fixed item_no_favorite cell; onBindViewHolder sets nothing, so the layout appears just
 * as inflated.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public class NoFavoriteAdapter extends SingleItemAdapter {

    public NoFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_no_favorite;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    }
}
