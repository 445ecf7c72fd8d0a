/*
 * Shows the member sales ranking as a single block, with a nested list of rows and a link that
 * opens the full ranking. It keeps one detail adapter and its rankList for its whole life:
 * setRankList refills that list in place and calls refresh. convert then looks up the views,
 * attaches the detail adapter and notifies it, and sets the link. setPresenter passes the
 * presenter on to the detail adapter, which uses it when a row is tapped.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.community.CommunityContract;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommunityMemberSaleAdapter extends BaseLinearAdapter<String> {
    public TextView readAllView;
    public RecyclerView memberSaleRecycler;
    public final CommunityMemberSaleDetailAdapter detailAdapter;
    /**
     * The same list object is the detail adapter's data, so refilling it here changes the rows
     * after the next notify.
     */
    public final List<RankListBo.RankListItemData> rankList;

    public CommunityMemberSaleAdapter(Activity activity, List<String> mData) {
        super(activity, new SingleLayoutHelper(), mData, R.layout.fragment_community_member_sale_layout);
        rankList = new ArrayList<>();
        detailAdapter = new CommunityMemberSaleDetailAdapter(
                activity, R.layout.fragment_community_member_sale_item_layout,
                rankList);
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        bindViews(holder);
        initRecycler();
        setReadAllClick();
    }

    public final void initRecycler() {
        // A new layout manager is set on every bind, because the recycler may be a newly created
        // view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        memberSaleRecycler.setLayoutManager(linearLayoutManager);

        // The divider is added only when none exists, so repeated binds on the same recycler don't
        // stack dividers.
        if (memberSaleRecycler.getItemDecorationCount() <= 0) {
            memberSaleRecycler.addItemDecoration(((HorizontalDividerItemDecoration.Builder) new HorizontalDividerItemDecoration.Builder(activity)
                    .color(ContextCompat.getColor(activity, R.color.color_F0F0F0)))
                    .sizeResId(R.dimen.divider)
                    .build());
        }

        memberSaleRecycler.setAdapter(detailAdapter);
        // Makes the rows reflect the rankList that setRankList last filled.
        detailAdapter.notifyDataSetChanged();

    }

    public final void setReadAllClick() {
        CommonTools.setClickListener(readAllView, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                if (userInfoBo != null) {
                    // The ranking URL gets the user id, orgType + 1 as text (orgType 0 gives "1")
                    // and an empty last argument, and it opens with right type 13. With no saved
                    // user, the tap does nothing.
                    ACT_WebView.startWithRightType(activity,
                            CommonUrl.getMemberSaleRankingUrl(
                                    userInfoBo.getUserId(),
                                    userInfoBo.getOrgType() + 1 + "",
                                    ""
                            ),
                            13);
                }

            }
        });
    }

    public final void bindViews(ViewHolder holder) {
        readAllView = holder.getView(R.id.tv_read_all_member);
        memberSaleRecycler = holder.getView(R.id.rv_member_sale_container);
    }

    public void setRankList(List<RankListBo.RankListItemData> list) {
        // A null list is ignored and keeps the old rows; an empty list clears them.
        if (list != null) {
            rankList.clear();
            rankList.addAll(list);
            refresh();
        }

    }

    public void setPresenter(CommunityContract.ICommunityPresenter presenter) {
        if (detailAdapter != null) {
            detailAdapter.setPresenter(presenter);
        }
    }
}
