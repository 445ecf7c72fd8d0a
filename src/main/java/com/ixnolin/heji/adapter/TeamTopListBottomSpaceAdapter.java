/*
 * Empty spacer adapter: convert binds nothing, and the constructor passes null context, helper and
 * list with layout id zero.
 */
package com.ixnolin.heji.adapter;

import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public class TeamTopListBottomSpaceAdapter  extends BaseLinearAdapter<String> {

    @Override
    public void convert(ViewHolder holder, String s, int position) {

    }

    protected TeamTopListBottomSpaceAdapter() {
        super(null, null,null, 0);
    }
}
