/*
 * Binds each row of the member sales ranking: the avatar, the name, the sales figure formatted by
 * NumUtils, and a flag shown for some user statuses. bindViews stores the row's views in fields
 * that bindItemData and setItemClick then use within the same convert call. Tapping a row shows a
 * toast for members marked as not belonging; otherwise, it asks the presenter to load that
 * member's top data.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.module.main.community.CommunityContract;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class CommunityMemberSaleDetailAdapter extends CommonAdapter<RankListBo.RankListItemData> {
    /**
     * These fields are overwritten on every bind and point at the last row bound, so they are
     * valid only during convert.
     */
    public LinearLayout itemLayout;
    public ImageView headImage, relativeChangeFlag;
    public TextView nameView, salesView;
    public CommunityContract.ICommunityPresenter presenter;

    public CommunityMemberSaleDetailAdapter(Context context, int layoutId, List<RankListBo.RankListItemData> mData) {
        super(context, layoutId, mData);
    }

    @Override
    public void convert(ViewHolder holder, final RankListBo.RankListItemData item, int position) {
        bindViews(holder);
        bindItemData(position, item);
        setItemClick(item, position);
    }

    public final void bindItemData(long position, RankListBo.RankListItemData info) {
        // A null entry leaves the row showing whatever it showed before.
        if (info != null) {

            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(info.headUrl);
            builder.build().loadCrossFadeImage(headImage);


            // Concatenating with "" makes a null name show as the text "null".
            nameView.setText(info.userName + "");
            // The flag shows for any status other than 0 or 1, e.g. 2 shows it and 1 hides it.
            relativeChangeFlag.setVisibility(info.userStatus != 0
                    && info.userStatus != 1 ? View.VISIBLE : View.GONE);
            salesView.setText(NumUtils.formatMoneyWan(info.sales) + "");
        }

    }


    public final void bindViews(ViewHolder holder) {
        FrameLayout managerInfoView = holder.getView(R.id.fl_customer_manager_info);
        itemLayout = holder.getView(R.id.ll_member_sale_item);
        headImage = holder.getView(R.id.iv_customer_manager_header);
        relativeChangeFlag = holder.getView(R.id.iv_relative_change_flag);
        nameView = holder.getView(R.id.tv_customer_manager_name);
        salesView = holder.getView(R.id.tv_month_sales);
        ImageView jumpView = holder.getView(R.id.iv_jump_to_community);
    }

    public final void setItemClick(final RankListBo.RankListItemData item, int position) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Written as "0".equals so that a null isBelong counts as belonging and goes on to
                // the presenter.
                if ("0".equals(item.isBelong)) {
                    CommonToast.showLongToast("该账号已关店/注销/不属于您的社群");
                    return;
                }

                // Without a presenter, a tap on a belonging member does nothing.
                if (presenter != null) {
                    presenter.loadMemberTop(item.userId, 1);
                }

            }
        });


    }

    public void setPresenter(CommunityContract.ICommunityPresenter presenter) {
        this.presenter = presenter;
    }
}
