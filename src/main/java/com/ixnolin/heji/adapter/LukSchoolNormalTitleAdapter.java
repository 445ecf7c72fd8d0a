/*
 * Shows the fixed title layout as a single-item vlayout section. The string item is ignored and
 * bindTitle sets nothing, so the section displays the layout exactly as inflated.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class LukSchoolNormalTitleAdapter extends BaseLinearAdapter<String> {
    public LukSchoolNormalTitleAdapter(Activity context, List<String> data) {
        super(context, new SingleLayoutHelper(), data, R.layout.adapter_luksch_title_layout);
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        bindTitle(helper);
    }

    public final void bindTitle(ViewHolder helper) {
    }
}
