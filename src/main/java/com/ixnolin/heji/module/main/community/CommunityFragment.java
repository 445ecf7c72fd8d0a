/*
 * Hosts the community screen as one RecyclerView of stacked sections joined by a DelegateAdapter:
 * header, WeChat group, sales stars, and either store-keeper or member sales chosen by the user's
 * org type. initViews builds the sections once from a stored user snapshot. refreshData, run on
 * lazy load and on pull-to-refresh, asks the presenter for every section, and each show callback
 * pushes its response into one adapter. The fragment registers for EventBus events in initViews
 * and unregisters in onDestroy, and a scroll listener fades the floating header title in.
 */
package com.ixnolin.heji.module.main.community;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommunityHeaderAdapter;
import com.ixnolin.heji.adapter.CommunityMemberSaleAdapter;
import com.ixnolin.heji.adapter.CommunitySaleStarAdapter;
import com.ixnolin.heji.adapter.CommunityStoreKeeperSaleAdapter;
import com.ixnolin.heji.adapter.CommunityWeChatAdapter;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CommunityStatV2Res;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.entity.eventbus.CompeteBubbleEventBus;
import com.ixnolin.heji.entity.eventbus.RefreshPopoutDataEventBus;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.sale.CheckBelongHandler;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.WrapVirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragmentNew<CommunityContract.ICommunityPresenter> implements CommunityContract.ICommunityView {
    @BindView(R.id.srl)
    public SmartRefreshLayout srl;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_float_header_title)
    public TextView tvFloatHeaderTitle;
    @BindView(R.id.fl_community_root)
    public FrameLayout flCommunityRoot;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * The one-element list that every section adapter is constructed with.
     */
    public final List<String> dataList = new ArrayList<>();
    /**
     * Exactly one of storeKeeperSaleAdapter and memberSaleAdapter is created, depending on org
     * type, and the other stays null; the callbacks check for that.
     */
    public CommunityStoreKeeperSaleAdapter storeKeeperSaleAdapter;
    public CommunityMemberSaleAdapter memberSaleAdapter;
    public CommunityWeChatAdapter weChatAdapter;
    public CommunitySaleStarAdapter saleStarAdapter;
    public CommunityHeaderAdapter headerAdapter;
    /**
     * Read once in initViews; refreshData relies on it, so it must not run before initViews.
     */
    public UserInfoBo userInfo;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    /**
     * Used by the pull-to-refresh listener to reload every section.
     */
    public static void refreshFragment(CommunityFragment fragment) {
        fragment.refreshData();

    }

    @Override
    public void initViews() {
        super.initViews();
        // The check keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Turns off change animations so sections updated in place are redrawn without a
        // cross-fade. The cast fails harmlessly if the animator is absent or of another type.
        try {
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ignored) {

        }
        // Pushes the content down by the top inset from PhoneUtils.
        flCommunityRoot.setPadding(0, (int) PhoneUtils.getTopInset(attachedActivity, true), 0, 0);
        userInfo = HJPreferences.getInstance().getUserInfo();

        // single placeholder item shared by the section adapters
        dataList.add("");

        layoutManager = new WrapVirtualLayoutManager(attachedActivity);
        delegateAdapter = new DelegateAdapter(layoutManager);
        headerAdapter = new CommunityHeaderAdapter(attachedActivity, dataList);
        delegateAdapter.addAdapter(headerAdapter);
        weChatAdapter = new CommunityWeChatAdapter(attachedActivity, dataList);
        delegateAdapter.addAdapter(weChatAdapter);
        saleStarAdapter = new CommunitySaleStarAdapter(attachedActivity, dataList);
        delegateAdapter.addAdapter(saleStarAdapter);
        // Org type 2 must select the same branch here as in refreshData, or the loaded sales would
        // reach a null adapter and be dropped.
        if (userInfo.getOrgType() == 2) {
            storeKeeperSaleAdapter = new CommunityStoreKeeperSaleAdapter(attachedActivity, dataList);
            delegateAdapter.addAdapter(storeKeeperSaleAdapter);
        } else {
            memberSaleAdapter = new CommunityMemberSaleAdapter(attachedActivity, dataList);
            memberSaleAdapter.setPresenter(getPresenter());
            delegateAdapter.addAdapter(memberSaleAdapter);
        }
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();


        // Starts with an empty group name until showTeamDetail supplies one.
        headerAdapter.setGroupName("", tvFloatHeaderTitle);
    }


    @Override
    public void showRankList(RankListBo bo) {
        // This callback and showStoreKeeperSales are the only ones that end the refresh indicator.
        // Both do so before checking the response, so the indicator stops on errors too.
        srl.finishRefresh(true);
        if (bo != null && bo.errorCode == 0) {
            RankListBo.RankListData data = bo.data;
            if (data != null) {
                // Rank data reaches only the member sales section, so for org type 2 it is
                // dropped.
                if (memberSaleAdapter != null) {
                    memberSaleAdapter.setRankList(data.list);
                }
            }
        }
    }

    @Override
    public void showCheckBelong(CheckBelongBo bo) {
        CheckBelongHandler.handleCheckBelong(bo);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        refreshData();
    }

    @Override
    public void showStoreKeeperSales(CustomerManagerSaleDetailListBo bo) {
        srl.finishRefresh(true);
        if (bo == null || bo.errorCode != 0) {
            return;
        }
        CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailListData data = bo.data;
        if (data == null) {
            return;
        }
        List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> list = data.list;
        if (list == null) {
            return;
        }
        if (storeKeeperSaleAdapter != null) {
            storeKeeperSaleAdapter.setDetailList(list);
        }
    }

    @Override
    public void showMemberTop(MemberTopListBo bo) {
        if (bo == null || bo.errorCode != 0) {
            return;
        }
        // saleStarAdapter is always created in initViews, so it is not null-checked here; bo.data
        // is passed on even when null.
        saleStarAdapter.setListData(bo.data);
    }

    @Override
    public void showTeamDetail(TeamDetailBo bo) {
        if (bo != null && bo.errorCode == 0) {
            // setTeam is called even with null data, while the floating title is updated only when
            // data is present.
            headerAdapter.setTeam(bo.getData());
            if (bo.getData() != null) {
                headerAdapter.setGroupName(bo.getData().getGroupName(), tvFloatHeaderTitle);
            }
        }
    }

    @Override
    public void showWeChatGroup(WechatGroupDataBo bo) {
        if (bo == null || bo.errorCode != 0) {
            return;
        }
        WechatGroupDataBo.WechatGroupData data = bo.data;
        if (data == null) {
            return;
        }
        if (weChatAdapter != null) {
            weChatAdapter.setGroupData(data);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before releasing the header adapter and before the base class tears down.
        EventBus.getDefault().unregister(this);
        if (headerAdapter != null) {
            headerAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the header animation can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCompeteBubble(CompeteBubbleEventBus eventBus) {
        if (headerAdapter != null) {
            headerAdapter.updateBadgeAnimation();
        }
    }

    @Override
    public void showNewBoss(NewBossBo bo) {
        if (bo != null && bo.errorCode == 0 && bo.getData() != null) {
            headerAdapter.setMemberAvatars(bo.getData().getList());
        }
    }

    @Override
    public void showStats(CommunityStatV2Res bo) {
        if (bo != null && bo.getData() != null && bo.errorCode == 0) {
            headerAdapter.setStats(bo.getData().getEnterList());
        }
    }

    @Nullable
    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFragment(CommunityFragment.this);
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha grows linearly over the first 65 dp of scroll and is clamped to 0..1.
                // Example: at density 3, 65 dp is 195 px, so an offset of 97.5 px gives alpha 0.5
                // and anything past 195 px gives 1.
                float offset = recyclerView.computeVerticalScrollOffset();
                if (rv == null) {
                    return;
                }
                float alpha = (offset * 1.0F / PhoneUtils.dp2px(Cxt.getAppContext(), 65.0F));
                if (alpha < 0) {
                    alpha = 0f;
                } else if (alpha > 1) {
                    alpha = 1f;
                }
                tvFloatHeaderTitle.setAlpha(alpha);
            }
        });
    }

    public final void refreshData() {
        getPresenter().loadRankList(userInfo.getUserId(), userInfo.getOrgType());
        // roleType and orgLevel are sent as the org type plus one in string form; for example, org
        // type 1 sends "2". The user id also serves as orgId in loadStats.
        getPresenter().loadWeChatGroup(userInfo.getUserId(), "" + (userInfo.getOrgType() + 1), "");
        getPresenter().loadStats(userInfo.getUserId(), userInfo.getOrgType());
        getPresenter().loadNewBoss();
        getPresenter().loadTeamDetail();
        // Matches the adapter choice in initViews: org type 2 asks for store-keeper sales with
        // arguments 0 and 4 and an empty keyword.
        if (userInfo.getOrgType() == 2) {
            getPresenter().loadStoreKeeperSales(0, 4, "");
        } else {
            getPresenter().loadMemberSales(userInfo.getUserId(), "" + (userInfo.getOrgType() + 1));
        }
        // Posted once the load calls have returned, not after their responses are shown.
        EventBus.getDefault().post(new RefreshPopoutDataEventBus());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_layout;
    }

    @Override
    public String getPageId() {
        // Fixed ids handed to the base fragment through this override and getPointId.
        return "80653";
    }

    @Override
    public String getPointId() {
        return "26361";
    }


}
