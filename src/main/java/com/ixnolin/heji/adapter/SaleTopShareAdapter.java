/*
 * Binds one row of a sales ranking share list: avatar, name and rank. The first three positions
 * show medal images and later positions show a numeric rank. findViews reassigns the annotated
 * view fields from each row's holder before bindRankingItem reads them, so that order is required.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MemberSalesTopShareBo;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class SaleTopShareAdapter extends CommonAdapter<MemberSalesTopShareBo.MemberShareTopData> {
    @BindView(R.id.iv_ranking_header)
    public ImageView ivRankingHeader;
    @BindView(R.id.tv_ranking_name)
    public TextView tvRankingName;
    @BindView(R.id.iv_ranking_num)
    public ImageView ivRankingNum;
    @BindView(R.id.tv_ranking_num)
    public TextView tvRankingNum;

    public SaleTopShareAdapter(Context context, int layoutId, List<MemberSalesTopShareBo.MemberShareTopData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MemberSalesTopShareBo.MemberShareTopData data, int position) {
        findViews(holder);
        bindRankingItem(data, position);
    }

    public final void bindRankingItem(MemberSalesTopShareBo.MemberShareTopData data, int position) {
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.setUrl(data.headUrl + "");
        builder.build().loadCrossFadeImage(ivRankingHeader);
        tvRankingName.setText(data.userName + "");
        // Positions 0, 1 and 2 map to the top1, top2 and top3 icons. From position 3 on, the rank
        // is shown as position + 1, so position 3 reads "4".
        if (position >= 0 && position <= 2) {
            tvRankingNum.setVisibility(View.GONE);
            ivRankingNum.setVisibility(View.VISIBLE);
            ivRankingNum.setImageResource(position == 0 ? R.mipmap.sale_ranking_top1_icon : position == 1 ? R.mipmap.sale_ranking_top2_icon : R.mipmap.sale_ranking_top3_icon);
        } else {
            ivRankingNum.setVisibility(View.GONE);
            tvRankingNum.setVisibility(View.VISIBLE);
            tvRankingNum.setText(position + 1 + "");
        }
    }

    /**
     * Overwrites the fields for every bound row, so they refer to the current row only during
     * convert.
     */
    public final void findViews(ViewHolder holder) {
        this.ivRankingHeader = holder.getView(R.id.iv_ranking_header);
        this.tvRankingName = holder.getView(R.id.tv_ranking_name);
        this.ivRankingNum = holder.getView(R.id.iv_ranking_num);
        this.tvRankingNum = holder.getView(R.id.tv_ranking_num);
    }
}
