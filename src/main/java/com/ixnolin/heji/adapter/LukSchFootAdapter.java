/*
 * Supplies a footer section for a vlayout list: a SingleLayoutHelper places the fixed footer
 * layout, and convert binds nothing, so the layout shows exactly as inflated.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class LukSchFootAdapter extends BaseLinearAdapter<String> {

    public LukSchFootAdapter(Activity activity, List<String> list) {
        super(activity, new SingleLayoutHelper(), list, R.layout.common_luksch_footer_layout);
    }

    @Override
    public void convert(ViewHolder holder, String s, int i) {
    }
}
