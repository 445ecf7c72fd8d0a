/*
 * Binds rows of a ranking of shop owners. convert looks up the row's views into fields, and
 * bindData then styles them by position. The first three rows get a medal image, a dark bold name,
 * an accent count color and the larger avatar. Every other row shows its numeric rank in muted
 * colors with the smaller avatar. The name gets a role suffix chosen by the recommend org type,
 * and the count is formatted through a string resource.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;

public class TrainRankingAdapter extends CommonAdapter<TrainRankingBo.DataBean.BossListBean> {
    public TextView shopNameText;
    public TextView shopNumbersText;
    public TextView rankingText;
    public ImageView rankingImage;
    public ImageView shopHeadImage;
    /**
     * Both avatar sizes are turned from 28dp and 24dp into pixels once, in the constructor, using
     * the application context.
     */
    public final int topAvatarSize;
    public final int avatarSize;

    public TrainRankingAdapter(Context context, int layoutId, ArrayList<TrainRankingBo.DataBean.BossListBean> datas) {
        super(context, layoutId, datas);
        topAvatarSize = PhoneUtils.dip2px(Cxt.getAppContext(), 28.0F);
        avatarSize = PhoneUtils.dip2px(Cxt.getAppContext(), 24.0F);
    }

    @Override
    public void convert(ViewHolder holder, TrainRankingBo.DataBean.BossListBean item, int position) {
        shopNameText = holder.getView(R.id.tv_shop_name);
        shopNumbersText = holder.getView(R.id.tv_shop_numbers);
        rankingText = holder.getView(R.id.tv_ranking);
        rankingImage = holder.getView(R.id.img_ranking);
        shopHeadImage = holder.getView(R.id.img_shop_head);
        bindData(item, position);
    }

    /**
     * Colors are resolved through the application context, not the context given to the adapter.
     */
    public final int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(Cxt.getAppContext(), colorRes);
    }

    public void bindData(TrainRankingBo.DataBean.BossListBean item, int position) {
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setUrl(item.getBossHeadUrl());
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        GlideUtils glideUtils = builder.build();
        // Each branch sets visibility, name color, typeface, avatar size and count color, so no
        // row depends on any earlier styling of these views.
        if (position < 3) {
            rankingText.setVisibility(View.GONE);
            rankingImage.setVisibility(View.VISIBLE);
            shopNameText.setTextColor(getColor(R.color.color_212121));
            shopNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            glideUtils.loadImageThenResize(shopHeadImage, topAvatarSize);
            shopNumbersText.setTextColor(getColor(R.color.color_E65050));
        } else {
            rankingText.setVisibility(View.VISIBLE);
            rankingImage.setVisibility(View.GONE);
            shopNameText.setTextColor(getColor(R.color.color_666666));
            shopNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            glideUtils.loadImageThenResize(shopHeadImage, avatarSize);
            shopNumbersText.setTextColor(getColor(R.color.color_9A9A9A));
        }

        // Positions 0 to 2 only set the medal background and leave the hidden rank text unchanged.
        // Later positions show a one-based number, so position 5 shows "6".
        if (position == 0) {
            rankingImage.setBackgroundResource(R.mipmap.ranking_1);
        } else if (position == 1) {
            rankingImage.setBackgroundResource(R.mipmap.ranking_2);
        } else if (position == 2) {
            rankingImage.setBackgroundResource(R.mipmap.ranking_3);
        } else {
            rankingText.setText(String.valueOf(position + 1));
        }
        String tag;
        // Type 2 appends the sales_manager string and type 3 appends the service_manager string.
        // Any other type appends nothing, and the tag is joined to the nickname with no separator.
        if (item.getRecommendOrgType() == 2) {
            tag = Cxt.getString(R.string.sales_manager);
        } else if (item.getRecommendOrgType() == 3) {
            tag = Cxt.getString(R.string.service_manager);
        } else {
            tag = "";
        }
        shopNameText.setText(String.format("%s%s", item.getBossNickName(), tag));
        // The count is passed as an Integer, so the shop_numbers resource's placeholder must
        // accept an integer.
        shopNumbersText.setText(String.format(Cxt.getString(R.string.shop_numbers), Integer.valueOf(item.getAddNum())));
    }
}
