/*
 * Binds each FreeShopData row of a storekeeper list: avatar, name, optional nickname, formatted
 * sales, a status label and a tag derived from shopStatus, and a trailing footer. Two flags, set
 * through setShowNoMore and setContactEnabled, shape each row the next time convert runs, so the
 * list has to be refreshed after either changes. Taps on the contact button or the avatar frame do
 * not act here; they stamp handleType on the item and post it on the default EventBus.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微店长列表适配器
 */

public class StoreKeeperListAdapter extends CommonAdapter<FreeShopListBo.FreeShopData> {

    //展示已经显示全部的提示
    private boolean showNoMore;
    /**
     * When true, the contact button is shown and the right-hand column is widened to fit it;
     * convert reads it on every bind.
     */
    private boolean contactEnabled;

    public StoreKeeperListAdapter(Context context, int layoutId, List<FreeShopListBo.FreeShopData> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every view state is set on both branches because rows are recycled and would otherwise keep
     * the previous item's visibility or text.
     */
    @Override
    protected void convert(final ViewHolder holder, final FreeShopListBo.FreeShopData item, int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.ll_right_item)
                .getLayoutParams();
        // Width and margin change together: 152dp wide with a 10dp margin when contact is on, 94dp
        // with a 20dp margin when it is off.
        params.width = PhoneUtils.dp2px(Cxt.getAppContext(), contactEnabled ? 152 : 94);
        params.leftMargin = PhoneUtils.dp2px(Cxt.getAppContext(), contactEnabled ? 10 : 20);
        // The params were changed in place, so a layout pass is requested for them to take effect.
        holder.getView(R.id.ll_right_item).requestLayout();

        // 用户间隔线
        holder.getView(R.id.v_bottom_line).setVisibility(
                position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        ImageView headerIv = holder.getView(R.id.iv_storekeeper_header);
        new GlideUtils.Builder().setUrl(item.headUrl).setPlaceholderResId(R.mipmap.defalut_head_icon)
                .build().loadDefaultImage(headerIv);

        ((TextView) holder.getView(R.id.tv_storekeeper_name)).setText(item.userName + "");

        TextView nickNameTv = holder.getView(R.id.tv_storekeeper_nickname);
        // A null or empty nickname hides the view; the text set next would then read "null", but
        // it is not visible.
        nickNameTv.setVisibility(TextUtils.isEmpty(item.nickName) ? View.GONE : View.VISIBLE);
        nickNameTv.setText(item.nickName + "");

        // 达标时显示会员标识
        holder.getView(R.id.iv_storekeeper_full_member_flag).setVisibility(item.shopStatus > 1 ?
                View.VISIBLE : View.GONE);

        ((TextView) holder.getView(R.id.tv_sales)).setText(NumUtils.formatMoneyWan(item.saleroom));
        ((TextView) holder.getView(R.id.tv_storekeeper_status)).setText(item.shopStatus > 1 ? "达标" : "未达标");

        TextView statusTipTv = holder.getView(R.id.tv_storekeeper_status_tip);
        statusTipTv.setVisibility(item.shopStatus > 1 ? View.VISIBLE : View.GONE);
        // Statuses 2, 3 and 4 each have their own tag; any other value above 1, such as 5, shows
        // 否, and 1 or below hides the tag.
        statusTipTv.setText(2 == item.shopStatus ? "推荐会员" : 3 == item.shopStatus ?
                "自购礼包" : 4 == item.shopStatus ? "销售598" : "否");

        TextView conactTv = holder.getView(R.id.tv_storekeeper_contact);
        conactTv.setVisibility(contactEnabled ? View.VISIBLE : View.GONE);
        CommonTools.setClickListener(conactTv, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // handleType is written on the list item itself before posting, so a subscriber
                // can tell a contact tap (1) from an avatar tap (2); the item keeps the last value
                // set.
                item.handleType = 1;
                EventBus.getDefault().post(item);
            }
        });

        CommonTools.setClickListener(holder.getView(R.id.fl_storekeeper_header), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                item.handleType = 2;
                EventBus.getDefault().post(item);
            }
        });

        TextView tvNoMore = holder.getView(R.id.tv_no_data);
        // The footer appears only on the last row once showNoMore is set; under 10 rows it is
        // visible but blank, so 7 rows show an empty footer and 12 rows show 没有更多了.
        if (showNoMore && position == getItemCount() - 1) {
            tvNoMore.setVisibility(View.VISIBLE);
            if (getItemCount() < 10) {
                tvNoMore.setText("");
            } else {
                tvNoMore.setText("没有更多了");
            }
        } else {
            tvNoMore.setVisibility(View.GONE);
        }
    }

    public void setShowNoMore(boolean show) {
        this.showNoMore = show;
    }

    public void setContactEnabled(boolean contactEnabled) {
        this.contactEnabled = contactEnabled;
    }
}
