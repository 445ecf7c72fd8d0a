/*
 * Activity for the team main page: a translucent-status screen with a custom title bar over a
 * pull-to-refresh RecyclerView, built from stacked section adapters on a VirtualLayoutManager.
 * initViews reads userId and orgType from the stored user info. initToolbar sizes the title bar,
 * builds the adapters with those values and starts the first load, and loadData asks TeamPresenter
 * for six pieces of team data. Each result arrives through its own ITeamMainView callback, which
 * stops the refresh indicator and then updates, shows or clears one section. Scrolling fades the
 * title bar in and swaps the back icon.
 */
package com.ixnolin.heji.module.team;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SaleMainBottomSpaceAdapter;
import com.ixnolin.heji.adapter.TeamMainBPlanAdapter;
import com.ixnolin.heji.adapter.TeamMainCompeteAdapter;
import com.ixnolin.heji.adapter.TeamMainHeadAdapter;
import com.ixnolin.heji.adapter.TeamMainScratchAdapter;
import com.ixnolin.heji.adapter.TeamMainSeasonVipAdapter;
import com.ixnolin.heji.adapter.TeamMainVipAdapter;
import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.VipUserCount;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.ColorUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.FunctionGuideImage;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/team/TeamMain")
public class ActTeamMain extends BaseActivityNew<TeamPresenter> implements TeamContract.ITeamMainView {



    @BindView(R.id.fl_title)
    public FrameLayout mFlTitle;
    @BindView(R.id.v_title_bg)
    public View mTitleBg;
    @BindView(R.id.v_title_bottom_line)
    public View vTitleBottomLine;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout mNetOutOfWorkLayout;
    @BindView(R.id.common_back_img)
    public ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.common_right_tv)
    public TextView mCommonRightTv;
    @BindView(R.id.function_guide)
    public FunctionGuideImage functionGuideImage;

    /**
     * Created only once in initToolbar and reused if that method runs again; each call builds a
     * new DelegateAdapter on top of it.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Holds a single empty string and is shared by several adapters. The load callbacks switch a
     * section's list between this list and null, depending on whether the server marks that
     * section open.
     */
    public final List<String> dataList = new ArrayList<>();
    public TeamMainHeadAdapter headAdapter;
    public TeamMainBPlanAdapter bPlanAdapter;
    public TeamMainCompeteAdapter competeAdapter;
    public TeamMainScratchAdapter scratchAdapter;
    public TeamMainSeasonVipAdapter seasonVipAdapter;
    public TeamMainVipAdapter vipAdapter;
    public SaleMainBottomSpaceAdapter bottomSpaceAdapter;

    /**
     * Filled from stored user info in initViews. When there is no user info these stay null and 0,
     * and the adapters and every request receive them as they are.
     */
    public String userId;
    public int orgType;



    @Override
    public void initViews() {
        super.initViews();
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
            orgType = userInfo.getOrgType();
        }
    }

    @Override
    public void initData2() {
        super.initData2();
        // The guide is shown only while the stored flag is empty. Setting the flag right after
        // showing it means the guide appears on the first visit only.
        if(TextUtils.isEmpty(HJPreferences.getInstance().getTeamFunctionGuideFlag())){
            functionGuideImage.setupGuide(this,2);
            functionGuideImage.setVisibility(View.VISIBLE);
            HJPreferences.getInstance().setTeamFunctionGuideFlag();
        }
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        // Sets a provisional title from the user's name plus a suffix; onTeamDetailLoaded may
        // later replace it with the group name.
        if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getName())){
            mCommonTitleTv.setText(userInfo.getName()+"社群");
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(mCommonBackImg, new Consumer() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
        // Each scroll step recomputes the title fade from the total scroll distance rather than
        // from dy.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KLog.log("dy:"+RecyclerViewUtils.getScrollDistance(mRecyclerView));
                updateTitleAlpha();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // headAdapter is redrawn before the reload starts; its data and the other sections
                // change only as each callback arrives.
                if(headAdapter!=null){
                    headAdapter.notifyDataSetChanged();
                }
               loadData();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setTranslucentStatus(this);
        //设置自定义Titlebar高度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlTitle.getLayoutParams();
        // On KITKAT and later the status bar is translucent, so the title bar is made tall enough
        // to cover it plus 44dp of content. For example, a 72px status bar and 44dp at density 3
        // (132px) give 204px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            params.height = statusBarHeight + PhoneUtils.dip2px(Cxt.getAppContext(), 44f);
        } else {
            params.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44f);
        }
        mFlTitle.setLayoutParams(params);
        //设置refreshLayout布局top位置
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mSmartRefreshLayout.getLayoutParams();
        // Pushes the refresh layout down by the full title height so the list starts below the
        // title bar.
        params1.topMargin = params.height;
        mSmartRefreshLayout.setLayoutParams(params1);
        // Only pull-to-refresh is used; there is no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mCommonRightTv.setVisibility(View.INVISIBLE);
        // Resets any title text; initData2 and onTeamDetailLoaded are the places that set it.
        mCommonTitleTv.setText("");
        if(layoutManager==null){
            layoutManager=new VirtualLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);
        // The list is cleared before its single entry is added, so repeated calls keep exactly one
        // entry.
        dataList.clear();
        dataList.add("");
        // Adapter order here is the on-screen order of the sections. scratchAdapter and
        // competeAdapter start with a null list and receive dataList only once their callbacks
        // find the section open. userId and orgType must already be set, so initViews has to run
        // before this method.
        delegateAdapter.addAdapter( headAdapter= new TeamMainHeadAdapter(this, new SingleLayoutHelper(), dataList,userId,orgType));
        delegateAdapter.addAdapter( scratchAdapter= new TeamMainScratchAdapter(this, new SingleLayoutHelper(), null,userId));
        delegateAdapter.addAdapter( bPlanAdapter= new TeamMainBPlanAdapter(this, new SingleLayoutHelper(), dataList,userId,orgType));
        delegateAdapter.addAdapter( seasonVipAdapter= new TeamMainSeasonVipAdapter(this, new SingleLayoutHelper(), dataList,userId,orgType));
        delegateAdapter.addAdapter( vipAdapter= new TeamMainVipAdapter(this, new SingleLayoutHelper(), dataList,userId,orgType));
        delegateAdapter.addAdapter( competeAdapter= new TeamMainCompeteAdapter(this, new SingleLayoutHelper(), null,userId,orgType));
        delegateAdapter.addAdapter( bottomSpaceAdapter= new SaleMainBottomSpaceAdapter(this, new SingleLayoutHelper(), dataList));
        // The first load happens here, after every adapter exists, so the adapter null checks in
        // the callbacks pass.
        loadData();
    }


    /**
     * Maps scroll distance to title opacity by clamping the distance to 0..255 and dividing by
     * 255. For example, 100px gives an alpha of about 0.39 and keeps the light back icon. 200px
     * gives about 0.78 and switches to the black icon, because it passes the 127.5 midpoint.
     */
    public final void updateTitleAlpha(){
        float scrolledY = RecyclerViewUtils.getScrollDistance(mRecyclerView);
        if (scrolledY < 0) {
            scrolledY = 0;
        } else if (scrolledY > 255) {
            scrolledY = 255;
        }
        if (scrolledY > 255 / 2f) {
            mCommonBackImg.setImageResource(R.mipmap.left_black_icon1);
        } else {
            mCommonBackImg.setImageResource(R.mipmap.influence_back_icon);
        }
        float alpha = scrolledY / 255f;
        mCommonTitleTv.setAlpha(alpha);
        //标题背景渐变
        int newColor1 = Color.parseColor(ColorUtils.getGradientColor("#00FFFFFF", "#FFFFFFFF", alpha));
        mTitleBg.setBackgroundColor(newColor1);
        int newColor2 = Color.parseColor(ColorUtils.getGradientColor("#00EEEEEE", "#FFEEEEEE", alpha));
        vTitleBottomLine.setBackgroundColor(newColor2);
    }

    @Nullable
    @Override
    public TeamPresenter createPresenter() {
        return new TeamPresenter(this);
    }

    /**
     * Fires six independent requests, all with userId and orgType + 1. Each one answers through
     * its own callback, so they may complete in any order.
     */
    public final void loadData() {
        getPresenter().loadTeamDetail(userId,orgType+1);
        getPresenter().loadNewBoss(userId,orgType+1);
        getPresenter().loadAllotOfficialInfo(userId,orgType+1);
        getPresenter().loadAssessment(userId,orgType+1);
        getPresenter().loadFreeBossInfo(userId,orgType+1);
        getPresenter().loadBPlanEntrance(userId,orgType+1,1);
    }

    @Override
    public void onAssessmentLoaded(Assessment assessment) {
        // Every callback stops the refresh indicator before looking at the result. Even a null or
        // failed response ends the pull-to-refresh, and whichever response comes first ends it.
        mSmartRefreshLayout.finishRefresh();
        // A null response or a nonzero errorCode leaves this section as it was, including any data
        // from an earlier load.
        if (assessment == null || assessment.errorCode != 0) {
            return;
        }
        // isOpen == 1 shows the section with the new assessment; any other value, or missing data,
        // clears its list and redraws it empty.
        if (assessment.getData()!=null&&assessment.getData().getIsOpen() == 1) {
            if(competeAdapter!=null){
                competeAdapter.setDataList(dataList);
                competeAdapter.setAssessment(assessment.getData());
            }
        } else {
            if(competeAdapter!=null){
                competeAdapter.setDataList(null);
                competeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTeamDetailLoaded(TeamDetailBo team) {
        mSmartRefreshLayout.finishRefresh();
        if (team == null || team.errorCode != 0) {
            return;
        }
        if(headAdapter!=null){
            headAdapter.setTeamData(team.getData());
        }
        // The title falls back in this order: the group name, then the stored user's name with the
        // suffix, then empty text.
        if(team.getData()!=null&&!TextUtils.isEmpty(team.getData().getGroupName())){
            mCommonTitleTv.setText(team.getData().getGroupName());
        }else {
            UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
            if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getName())){
                mCommonTitleTv.setText(userInfo.getName()+"社群");
            }else {
                mCommonTitleTv.setText("");
            }
        }
    }

    @Override
    public void onEntranceLoaded(BPlanEntrance entrance) {
        mSmartRefreshLayout.finishRefresh();
        if (entrance == null || entrance.errorCode != 0) {
            return;
        }
        // Uses the same open/closed switch as the assessment section, but here the whole response,
        // not just its data, goes to the adapter.
        if (entrance.getData()!=null&&entrance.getData().getIsOpen() == 1) {
            if(bPlanAdapter!=null){
                bPlanAdapter.setDataList(dataList);
                bPlanAdapter.setPlanData(entrance);
            }
        } else {
            if(bPlanAdapter!=null){
                bPlanAdapter.setDataList(null);
                bPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFreeBossLoaded(FreeBossInfoBo result) {
        mSmartRefreshLayout.finishRefresh();
        if (result == null || result.errorCode != 0) {
            return;
        }
        if(seasonVipAdapter!=null){
            seasonVipAdapter.setBossData(result.getData());
        }
    }

    @Override
    public void onNewBossLoaded(NewBossBo boss) {
        mSmartRefreshLayout.finishRefresh();
        if (boss == null || boss.errorCode != 0) {
            return;
        }
        if(headAdapter!=null){
            // Missing data clears the member heads rather than keeping the old ones.
            if(boss.getData()!=null){
                headAdapter.setMemberHeads(boss.getData().getList());
            }else {
                headAdapter.setMemberHeads(null);
            }
        }
    }

    @Override
    public void onOfficialInfoLoaded(AllotOfficialInfo result) {
        mSmartRefreshLayout.finishRefresh();
        if (result == null || result.errorCode != 0) {
            return;
        }
        if (result.getData()!=null&&result.getData().getIsOpen() == 1) {
            if(scratchAdapter!=null){
                // Unlike the other open branches, this one redraws before passing in the new data.
                scratchAdapter.setDataList(dataList);
                scratchAdapter.notifyDataSetChanged();
                scratchAdapter.setScratchData(result.getData());
            }

        } else {
            if(scratchAdapter!=null){
                scratchAdapter.setDataList(null);
                scratchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onVipCountLoaded(VipUserCount result) {
        mSmartRefreshLayout.finishRefresh();
        if (result == null || result.errorCode != 0) {
            return;
        }
        if(vipAdapter!=null){
            vipAdapter.setUserCount(result.getData());
        }
    }


    @Override
    public void onDestroy() {
        // The head adapter's WebView is released after the base class teardown.
        super.onDestroy();
        if(headAdapter!=null){
            headAdapter.releaseWebView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_team_main_layout;
    }

    @Override
    public String getPageId() {
        return "40039";
    }

    @Override
    public String getPageName() {
        return "社群团队首页";
    }
}
