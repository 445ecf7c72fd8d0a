/*
 * Binds each string tag to the tv_room_tag text view, showing it with the text when non-empty and
 * setting it GONE otherwise, so empty tags take no space and a rebound view never keeps an old
 * tag.
 */
package com.ixnolin.heji.hotstyle.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.StringUtils;

class RoomTagAdapter extends CommonBaseQuickAdapter<String, BaseViewHolder> {
    @Override
    public void convertHolder(BaseViewHolder helper, String bo) {
        TextView textView = helper.getView(R.id.tv_room_tag);
        if (!StringUtils.isEmpty(bo)) {
            textView.setText(bo);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    protected RoomTagAdapter() {
        super(0, null);
    }
}
