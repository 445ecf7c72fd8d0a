/*
 * Binds brand goods images, with a mask image on top that shows each item's sale state. Position 0
 * never shows a mask and gets a left margin of 12. Its original margin is saved in a view tag so
 * that a recycled view bound at a later position can restore it.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerItemBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.GlideUtils;

import java.util.List;

public class SimplePicAdapter extends CommonBaseQuickAdapter<AllBrandGoodsInnerItemBo, BaseViewHolder> {

    public SimplePicAdapter(Activity context, @Nullable List<AllBrandGoodsInnerItemBo> data) {
        super(R.layout.item_simple_pic, data);
        this.mContext = context;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, AllBrandGoodsInnerItemBo item) {
        ImageView ivDisplay = helper.getView(R.id.iv_display);
        ImageView ivDisplayMask = helper.getView(R.id.iv_display_mask);
        GlideUtils.newBuilder()
                .build()
                .loadRoundedCorners(ivDisplay, item.getItemImg(), 4, GlideUtils.CornerType.ALL);

        if (helper.getAdapterPosition() == 0) {
            // 第一张
            ivDisplayMask.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) ivDisplay.getLayoutParams();

            // Saved only the first time, so rebinding at position 0 never stores the overwritten
            // value of 12.
            if (ivDisplay.getTag(R.id.iv_display) == null) {
                ivDisplay.setTag(R.id.iv_display, layoutParams.leftMargin);
            }
            // LayoutParams margins are in pixels, so this is 12 px, not dp.
            layoutParams.leftMargin = 12;
            ivDisplay.setLayoutParams(layoutParams);
        } else {
            // Restores the margin only if this view was once bound at position 0. Other views keep
            // the margin from the layout.
            Object originalMargin = ivDisplay.getTag(R.id.iv_display);
            if (originalMargin != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDisplay.getLayoutParams();
                layoutParams.leftMargin = (Integer) originalMargin;
                ivDisplay.setLayoutParams(layoutParams);
            }
            // 禁用状态,禁用的优先级大于缺货
            if (0.0 == item.getDisabled()) {
                // 未禁用
                // 缺货
                if (item.getStock() == 0) {
                    // Reached only when the item is not disabled and its stock is 0.
                    ivDisplayMask.setVisibility(View.VISIBLE);
                    GlideUtils.newBuilder()
                            .build()
                            .loadResourceRoundedCorners(ivDisplayMask, R.mipmap.icon_hot_item_state_sale_end, 4, GlideUtils.CornerType.ALL);
                } else {
                    // 有货
                    ivDisplayMask.setVisibility(View.GONE);
                }
            } else {
                // 已禁用
                ivDisplayMask.setVisibility(View.VISIBLE);
                // Disabled takes priority: a disabled item with stock 0 still gets the off-sale
                // icon, not the sold-out one.
                GlideUtils.newBuilder()
                        .build()
                        .loadResourceRoundedCorners(ivDisplayMask, R.mipmap.icon_hot_item_state_off_sale, 4, GlideUtils.CornerType.ALL);
            }
        }
    }


}
