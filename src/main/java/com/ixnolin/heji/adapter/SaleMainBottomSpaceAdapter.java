/*
 * Supplies a spacer row whose look comes entirely from its layout resource. convert has nothing to
 * bind.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * 底部间距占位
 */

public class SaleMainBottomSpaceAdapter extends BaseLinearAdapter<String> {

    public SaleMainBottomSpaceAdapter(Activity activity, LayoutHelper layoutHelper, List<String> list) {
        super(activity, layoutHelper, list, R.layout.act_sale_main_bottom_space_layout);
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {

    }
}
