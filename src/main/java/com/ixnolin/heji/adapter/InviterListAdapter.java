/*
 * Binds rows of an inviter list: avatar, name, optional nickname, a member flag, shop counts
 * rendered as HTML, and an optional contact button. Tapping the contact button or the avatar posts
 * the same inviter object on the default EventBus. handleType tells subscribers which one was
 * tapped. The noMoreData and showContact flags are read only when a row is bound, and their
 * setters do not rebind, so callers must notify the adapter after changing them.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请人列表适配器
 */

public class InviterListAdapter extends CommonAdapter<TeacherInviterListBo.TeacherInviterData> {

    /**
     * Checked only for the last position, where it decides whether the footer text view is shown.
     */
    private boolean noMoreData;

    public boolean getNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Defaults to false, so the contact button stays hidden until setShowContact(true) is called
     * and rows are rebound.
     */
    private boolean showContact;

    public InviterListAdapter(Context context, int layoutId, List<TeacherInviterListBo.TeacherInviterData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TeacherInviterListBo.TeacherInviterData inviter, int position) {

        ImageView storekeeperHeader = holder.getView(R.id.iv_storekeeper_header);
        new GlideUtils.Builder()
                .setUrl(inviter.headUrl)
                .setPlaceholderResId(R.mipmap.defalut_head_icon).build()
                .loadDefaultImage(storekeeperHeader);
        // 最后一条分割线不显示
        holder.getView(R.id.v_bottom_line).setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // 姓名
        ((TextView) holder.getView(R.id.tv_storekeeper_name)).setText(inviter.userName + "");
        // 昵称
        TextView tvStorekeeperNickname = holder.getView(R.id.tv_storekeeper_nickname);
        // A null or empty nickname hides the view, but its text is still set, with null printed as
        // the text null.
        tvStorekeeperNickname.setVisibility(TextUtils.isEmpty(inviter.nickName) ? View.GONE : View.VISIBLE);
        tvStorekeeperNickname.setText("昵称：" + inviter.nickName);
        ImageView mIvStorekeeperFullMemberFlag = holder.getView(R.id.iv_storekeeper_full_member_flag);
        // The flag shows only when freeShop is 1. The icon depends on shopStatus: above 1 gives
        // the goals-reached icon, otherwise the free-shop icon.
        mIvStorekeeperFullMemberFlag.setVisibility(inviter.freeShop == 1 ? View.VISIBLE : View.GONE);
        mIvStorekeeperFullMemberFlag.setImageResource(inviter.shopStatus > 1 ? R.mipmap.reach_the_goals_icon : R.mipmap.free_shop_icon);
        // 开店数
        TextView storekeeperSales = holder.getView(R.id.tv_sales);
        // The standard count is wrapped in a green font tag and the free-shop count is appended
        // after a slash without color. For example, counts 12 and 30 render as 12/30 with only 12
        // in green.
        String youInvitedNum = "<font color='#00B08D'>" + NumUtils.formatCountWan(inviter.standardNum) + "</font>";
        storekeeperSales.setText(Html.fromHtml(youInvitedNum + "/" + NumUtils.formatCountWan(inviter.freeShopNum)));
        // 联系Ta
        TextView storekeeperContact = holder.getView(R.id.tv_storekeeper_contact);
        storekeeperContact.setVisibility(showContact ? View.VISIBLE : View.GONE);
        // 联系Ta
        CommonTools.setClickListener(storekeeperContact, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sets the field on the shared inviter object before posting, so subscribers can
                // tell this contact tap (1) from an avatar tap (2).
                inviter.handleType = 1;
                EventBus.getDefault().post(inviter);
            }
        });

        // 头像
        CommonTools.setClickListener(holder.getView(R.id.fl_storekeeper_header), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                inviter.handleType = 2;
                EventBus.getDefault().post(inviter);
            }
        });
        TextView noMoreDataText = holder.getView(R.id.tv_no_data);
        // The footer text view is shown only on the last row, and only once the caller has marked
        // that no more data exists.
        if (getNoMoreData() && position == getItemCount() - 1) {
            noMoreDataText.setVisibility(View.VISIBLE);
            //如果不足10条则没有“没有更多了”
            if (getItemCount() < 10) {
                // The view stays VISIBLE with empty text rather than GONE. For example, 9 rows
                // give a blank footer, while 10 rows show the no-more text.
                noMoreDataText.setText("");
            } else {
                noMoreDataText.setText("没有更多了");
            }
        } else {
            noMoreDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag; rows pick it up on their next bind.
     */
    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}
