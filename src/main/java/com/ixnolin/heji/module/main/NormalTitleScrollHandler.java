/*
 * Scroll handler that, on each scroll call, moves the header background up by the layout manager's
 * offset to start. It also fades the floating header frame in over the first 44 dp of the given
 * current offset.
 */
package com.ixnolin.heji.module.main;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.main.sales.ITitleScrollHandler;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.GenericViewHolder;

public class NormalTitleScrollHandler implements ITitleScrollHandler {


    public final VirtualLayoutManager layoutManager;
    public final GenericViewHolder viewHolder;

    public NormalTitleScrollHandler(GenericViewHolder viewHolder, VirtualLayoutManager layoutManager) {

        this.viewHolder = viewHolder;
        RecyclerView mainRecycleView = (RecyclerView) viewHolder.getView(R.id.main_content_recyclerview);
        this.layoutManager = layoutManager;
    }

    @Override
    public void scroll(float maxOffset, float currentOffset, boolean isHeaderStatus) {

        int verticalScrollOffset = layoutManager.getOffsetToStart();
        // The background moves up by the value from the layout manager's getOffsetToStart().
        viewHolder.getView(R.id.iv_main_header_bg).setTranslationY(-verticalScrollOffset);
        if (verticalScrollOffset > 0 && this.viewHolder.getView(R.id.iv_main_header_bg).getTranslationY() > 0) {
            this.viewHolder.getView(R.id.iv_main_header_bg).setTranslationY(0);
        }
        // Alpha is currentOffset divided by 44 dp in pixels, clamped to 0..1. Where 44 dp is 132
        // px, an offset of 66 gives 0.5, 200 gives 1, and a negative offset gives 0.
        float alpha = currentOffset * 1f / PhoneUtils.dpToPx(Cxt.getAppContext(), 44.0F);
        if (alpha > 1) {
            alpha = 1;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        viewHolder.getView(R.id.fl_main_header_float).setAlpha(alpha);
    }
}
