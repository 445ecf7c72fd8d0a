/*
 * Footer row for the lab list that can tint its no-data view with a chosen background colour.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * 我的实验室列表底部
 */
public class LaboratoryFootAdapter extends BaseLinearAdapter<String> {

    /**
     * 背景色，0 时不设置
     */
    public int backgroundColor;

    public LaboratoryFootAdapter(Activity activity, List<String> data) {
        super(activity, new SingleLayoutHelper(), data, R.layout.common_footer_layout);
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        try {
            View footView = holder.getView(R.id.tv_no_data);
            // A backgroundColor of 0 keeps the layout's own background; any exception during
            // lookup or tinting is printed and the footer is left as is.
            if (footView != null && backgroundColor != 0) {
                footView.setBackgroundColor(backgroundColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
