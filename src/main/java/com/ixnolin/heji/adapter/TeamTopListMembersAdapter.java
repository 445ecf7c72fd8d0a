/*
 * Binds rows of a ranked member list, one row per list entry. convert looks up the row's views
 * into shared fields, then fillItem and bindClickListeners use them. Those fields hold only the
 * most recently bound row, so both methods depend on findViews having just run for the same
 * holder. fillItem writes the name, count and avatar, then either a medal image or a numeric rank,
 * and the end-of-list tip. A tap on the avatar or the name is passed to the fragment set through
 * setFragment.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.module.team.TeamTopListItemFragment;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class TeamTopListMembersAdapter extends BaseLinearAdapter<TeamTopMemberBo.DataBean.ListBean> {

    public TextView rankingText;
    public ImageView rankingImage;
    public ImageView headImage;
    public TextView nameText;
    public TextView invitationsText;
    public TextView noMoreDataText;
    /**
     * Set from outside through setNoMoreData. When true, the last row shows the end-of-list tip.
     */
    public boolean noMoreData;

    /**
     * Returns the fragment field as it is, which is null until setFragment has been called.
     */
    public static TeamTopListItemFragment getFragment(TeamTopListMembersAdapter adapter) {
        return adapter.fragment;
    }

    public TeamTopListItemFragment fragment;

    public TeamTopListMembersAdapter(Activity activity, LayoutHelper layoutHelper, List<TeamTopMemberBo.DataBean.ListBean> dataList) {
        super(activity, layoutHelper, 0, dataList, R.layout.item_list_members_layout);
    }

    @Override
    public void convert(ViewHolder holder, TeamTopMemberBo.DataBean.ListBean item, int position) {
        findViews(holder);
        fillItem(item, position);
        bindClickListeners(item);
    }

    public final void fillItem(TeamTopMemberBo.DataBean.ListBean item, int position) {
        nameText.setText(item.getBossNickName());
        invitationsText.setText(item.getAddNum());
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(item.getBossHeadUrl());
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCrossFadeImage(headImage);
        // Positions 0, 1 and 2 show a medal image instead of a number. The rank text is made
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (position >= 0 && position <= 2) {
            rankingText.setVisibility(View.INVISIBLE);
            rankingImage.setVisibility(View.VISIBLE);
            int rankingResId;
            if (position == 0) {
                rankingResId = R.mipmap.sale_ranking_top1_icon;
            } else if (position == 1) {
                rankingResId = R.mipmap.sale_ranking_top2_icon;
            } else {
                rankingResId = R.mipmap.sale_ranking_top3_icon;
            }
            rankingImage.setImageResource(rankingResId);
        } else {
            rankingImage.setVisibility(View.GONE);
            rankingText.setVisibility(View.VISIBLE);
            // The rank shown starts at one, so position 3 shows "4".
            rankingText.setText("" + (position + 1));
        }
        // The end-of-list tip is shown on the last item only
        if (isNoMoreData() && position == getItemCount() - 1) {
            noMoreDataText.setVisibility(View.VISIBLE);
            // A short list still makes the tip view visible, but with empty text. With 7 rows the
            // text is "", while 10 or more rows show the fixed message.
            if (getItemCount() < 10) {
                noMoreDataText.setText("");
            } else {
                noMoreDataText.setText("我是有底线的");
            }

        } else {
            // Every row other than a last row with no more data has the tip set to GONE.
            noMoreDataText.setVisibility(View.GONE);
        }
    }

    public final void findViews(ViewHolder holder) {
        rankingText = holder.getView(R.id.tv_ranking);
        rankingImage = holder.getView(R.id.img_ranking);
        headImage = holder.getView(R.id.img_head);
        nameText = holder.getView(R.id.tv_name);
        invitationsText = holder.getView(R.id.tv_invitations_num);
        noMoreDataText = holder.getView(R.id.tv_no_more_data_tip);
    }

    public final boolean isNoMoreData() {
        return noMoreData;
    }

    public final void bindClickListeners(final TeamTopMemberBo.DataBean.ListBean item) {
        // Both handlers capture the item from this bind and call checkBelong with its user id as a
        // string and the value 1. They do nothing while no fragment is set.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragment(TeamTopListMembersAdapter.this) != null) {
                    getFragment(TeamTopListMembersAdapter.this).checkBelong("" + item.getUserId(), 1);
                }

            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragment(TeamTopListMembersAdapter.this) != null) {
                    getFragment(TeamTopListMembersAdapter.this).checkBelong("" + item.getUserId(), 1);
                }
            }
        });
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void onCountChanged(int count) {

    }

    public void setFragment(TeamTopListItemFragment fragment) {
        this.fragment = fragment;
    }
}
