/*
 * Shows a user's home page as a vertical list of three sections (a header, competition data and a
 * bottom spacer) under a title bar that fades in on scroll. initViews reads userId and orgType
 * from the launch intent, sizes the title bar and refresh layout, then builds the sections.
 * initData2 and each pull-to-refresh fire seven presenter loads. The presenter answers through the
 * show callbacks, which check each response and push its data into the header or competition
 * section; three of them end the refresh spinner. An orgType of 2 switches the page id, page name
 * and tracking labels.
 */
package com.ixnolin.heji.module.homepage;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.HomePageHeadAdapter;
import com.ixnolin.heji.adapter.ManagerCompetitionDataAdapter;
import com.ixnolin.heji.adapter.SaleMainBottomSpaceAdapter;
import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.ColorUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe : 个人主页
 */
@Route(path = "/user/HomePage")
public class ActHomePage extends BaseActivityNew implements HomePageContract.IHomePageView {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.refresh_circle_header)
    RefreshCircleHeader refreshCircleHeader;
    @BindView(R.id.net_out_of_work_layout)
    NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.common_back_img)
    ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.v_title_bg)
    View mTitleBg;
    @BindView(R.id.v_title_bottom_line)
    View vTitleBottomLine;
    @BindView(R.id.iv_shop)
    View mShop;
    @BindView(R.id.iv_contact)
    View mContact;

    /**
     * Set twice, first straight from the intent extra and then again by the ARouter injector in
     * readIntentParams. It is sent to every loader except loadTurnPositiveRuleDesc.
     */
    @Autowired(name = "userId")
    protected String userId;

    /**
     * Defaults to 1 when the extra is absent, and the injector keeps that 1 because it passes the
     * field as its fallback. It is sent to the loaders and given to the competition section as its
     * role.
     */
    @Autowired(name = "orgType")
    protected int orgType;

    private DelegateAdapter delegateAdapter;

    private VirtualLayoutManager layoutManager;

    private HomePageHeadAdapter headAdapter;
    private ManagerCompetitionDataAdapter competitionAdapter;
    private SaleMainBottomSpaceAdapter bottomSpaceAdapter;

    /**
     * Holds exactly one empty string after initAdapters, and the same list is handed to all three
     * sections as their single placeholder item.
     */
    private List<String> itemList = new ArrayList<>();

    private ConnectionInfoBo.ConnectionInfoData connectionInfo;//联系信息
    /**
     * Built from the latest connection response. While it is still null, a tap on the contact
     * button records the tracking event but opens no dialog.
     */
    private TeacherInviterListBo.TeacherInviterData inviterData;

    /**
     * Delegates to buildPresenter so a subclass can supply its own presenter. requestData casts
     * the result to HomePagePresenter, so any replacement has to be of that type.
     */
    @Nullable
    @Override
    public IPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_homepage_layout;
    }

    @Nullable
    protected HomePagePresenter buildPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapters built below take userId and orgType, so the extras are read first.
        readIntentParams();
        StatusBarUtil.setTranslucentStatus(this);

        // the title bar extends under the status bar on KitKat and later
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlTitle.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            // Example: a 24 px status bar plus 44 dp at density 2 (88 px) gives a 112 px title
            // bar.
            layoutParams.height = statusBarHeight + PhoneUtils.dp2px(Cxt.getAppContext(), 44.0F);
        } else {
            layoutParams.height = PhoneUtils.dp2px(Cxt.getAppContext(), 44.0F);
        }

        // The refresh layout is pushed down by the final title height, so the list starts just
        // below the title bar instead of under it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) srl.getLayoutParams();
        params.topMargin = layoutParams.height;
        srl.setLayoutParams(params);

        // Only pull-to-refresh is used; the page never loads more.
        srl.setEnableLoadMore(false);

        initAdapters();
    }

    /**
     * Reads the extras by hand with an orgType fallback of 1, then lets ARouter's generated
     * injector read them again. The injector passes the current field as its fallback, so a
     * missing orgType stays 1, while a missing userId ends as null.
     */
    public void readIntentParams() {
        userId = getIntent().getStringExtra("userId");
        orgType = getIntent().getIntExtra("orgType", 1);

        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData2() {
        super.initData2();
        // Starts the first load of every section; later loads come only from pull-to-refresh.
        requestData();
    }

    /**
     * Fires seven loads back to back without waiting for any of them, so their answers come back
     * through the show callbacks in whatever order the presenter delivers them and each callback
     * handles its own data alone. loadConnectionInfo omits orgType, and loadTurnPositiveRuleDesc
     * takes no arguments.
     */
    private void requestData() {
        ((HomePagePresenter) getPresenter()).loadPersonBaseInfo(userId, orgType);
        ((HomePagePresenter) getPresenter()).loadSalesAndMembers(userId, orgType);
        ((HomePagePresenter) getPresenter()).loadCompetitionInfo(userId, orgType);
        ((HomePagePresenter) getPresenter()).loadConnectionInfo(userId);
        ((HomePagePresenter) getPresenter()).loadTurnPositiveInfo(userId, orgType);
        ((HomePagePresenter) getPresenter()).loadBossInviteDetails(userId, orgType);
        ((HomePagePresenter) getPresenter()).loadTurnPositiveRuleDesc();
    }

    @Override
    public String getPageId() {
        // orgType 2 gives page id 40049; every other value, including the default 1, gives 40048.
        if (orgType == 2) {
            return "40049";
        }
        return "40048";
    }

    @Override
    public String getPageName() {
        // Same orgType split as getPageId.
        if (orgType == 2) {
            return "客户经理个人主页";
        }
        return "钻石会员个人主页";
    }

    private void initAdapters() {
        // The layout manager is created once and reused if initAdapters runs again, while the
        // DelegateAdapter and all three sections are rebuilt each time.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            rvContainer.setLayoutManager(layoutManager);
        }

        delegateAdapter = new DelegateAdapter(layoutManager);
        rvContainer.setAdapter(delegateAdapter);

        // Clearing before the single add keeps the shared list at one item even when this runs
        // again.
        itemList.clear();
        itemList.add("");

        // Sections stack top to bottom in the order they are added: header, competition data, then
        // bottom spacer.
        headAdapter = new HomePageHeadAdapter(this, new SingleLayoutHelper(), itemList, userId, orgType);
        delegateAdapter.addAdapter(headAdapter);

        competitionAdapter = new ManagerCompetitionDataAdapter(this, new SingleLayoutHelper(), itemList);
        competitionAdapter.setUserId(userId + "");
        competitionAdapter.setRole(orgType);//角色
        delegateAdapter.addAdapter(competitionAdapter);

        bottomSpaceAdapter = new SaleMainBottomSpaceAdapter(this, new SingleLayoutHelper(), itemList);
        delegateAdapter.addAdapter(bottomSpaceAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        CommonTools.setClickListener(mCommonBackImg, o -> finish());

        // Every scroll event recomputes the title bar from the list's total scroll distance, not
        // from the per-event dy.
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KLog.log("dy:" + RecyclerViewUtils.getScrollDistance(rvContainer));
                updateTitleAlpha();
            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh repeats all seven loads, and the spinner is closed by the first of
                // showSalesAndMembers, showCompetitionInfo and showConnectionInfo to answer.
                requestData();
            }
        });

        CommonTools.setClickListener(mShop, o -> {
            // The tracking label follows orgType, but the shop page opens for this page's userId
            // whatever the role.
            if (orgType == 2) {
                YJReportTrack.trackOperation("btn_客户经理主页_TA的店铺");
            } else {
                YJReportTrack.trackOperation("btn_个人主页_TA的店铺");
            }
            ACT_WebView.startWithHomeIcon(this,CommonUrl.getEnterTeamShopIndexUrl(userId),false);
        });

        CommonTools.setClickListener(mContact, o -> {
                    if(orgType == 2){
                        YJReportTrack.trackOperation("btn_客户经理主页_联系");
                    }else {
                        YJReportTrack.trackOperation("btn_个人主页_联系");
                    }
                    if (inviterData != null) {
                        CommonTools.showConcatStoreKeeperDialog(this, inviterData);
                    }
                }
        );
    }

    @Override
    public void showPersonBaseInfo(PersonBaseInfo personBaseInfo) {
        // errorCode 0 is the only accepted result; any other code or a null response leaves both
        // sections and the title unchanged.
        if (personBaseInfo != null && personBaseInfo.errorCode == 0) {
            if (headAdapter != null) {
                headAdapter.setPersonInfo(personBaseInfo.getData());

                // The title keeps its previous text when the data is null or the name is empty.
                if (personBaseInfo.getData() != null && !TextUtils.isEmpty(personBaseInfo.getData().getUserName())) {
                    mCommonTitleTv.setText(personBaseInfo.getData().getUserName());
                }
            }

            if (competitionAdapter != null) {
                // The competition section receives the same person data, which may be null.
                competitionAdapter.setPersonInfo(personBaseInfo.getData());
            }
        }
    }

    @Override
    public void showSalesAndMembers(SalesAndMembersBo salesAndMembersBo) {
        // The spinner is closed before the result is checked, so a failed response still ends the
        // refresh.
        srl.finishRefresh(true);
        if (salesAndMembersBo != null && salesAndMembersBo.errorCode == 0) {
            if (headAdapter != null) {
                headAdapter.setSalesStats(salesAndMembersBo.getData());
            }
        }
    }

    @Override
    public void showBossInviteDetails(BossInviteDetailsBo bossInviteDetailsBo) {
        if (bossInviteDetailsBo != null && bossInviteDetailsBo.errorCode == 0) {
            if (headAdapter != null) {
                headAdapter.setInviteDetails(bossInviteDetailsBo.getData());
            }
        }
    }

    @Override
    public void showCompetitionInfo(CompetionInfoBo competionInfoBo) {
        // Unlike the other callbacks, this one checks only that data is present, not errorCode.
        if (competionInfoBo != null && competionInfoBo.data != null) {
            competitionAdapter.setCompeteInfo(competionInfoBo.data);
        }
        srl.finishRefresh(true);
    }

    @Override
    public void showConnectionInfo(ConnectionInfoBo connectionInfoBo) {
        if (connectionInfoBo != null && connectionInfoBo.data != null) {
            connectionInfo = connectionInfoBo.data;
            // A fresh object is built for each response, so the header and the contact dialog use
            // the latest details. Its userId comes from this page, not from the response.
            inviterData = new TeacherInviterListBo.TeacherInviterData();
            inviterData.userTel = connectionInfo.getUserTel();
            inviterData.wechatCode = connectionInfo.getWechatCode();
            inviterData.allowContacts = connectionInfo.getAllowContacts();
            inviterData.userName = connectionInfo.getUserName();
            inviterData.userId = userId;
            inviterData.shopId = connectionInfo.getShopId();
            inviterData.showContacts = connectionInfo.getShowContacts();

            UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
            // The viewer's own stored orgType becomes identity_type, with "1" when no user info is
            // stored; for example, a stored orgType of 2 gives "2".
            final String identityType = userInfoBo != null ? userInfoBo.getOrgType() + "" : "1";
            // The two tracking entries share page 80376 and differ only in point id.
            Map<String, String> tag1Map = new HashMap<String, String>() {
                {
                    put("page_id", "80376");
                    put("point_id", "23316");
                    put("identity_type", identityType);
                }
            };
            Map<String, String> tag2Map = new HashMap<String, String>() {
                {
                    put("page_id", "80376");
                    put("point_id", "23317");
                    put("identity_type", identityType);
                }
            };
            inviterData.pointIdsMap = new HashMap<String, Map<String, String>>() {{
                put("tag1", tag1Map);
                put("tag2", tag2Map);
            }};
            if (headAdapter != null) {
                headAdapter.setTeacherInviter(inviterData);
            }
        }
        // Ends the refresh whether or not the response carried data.
        srl.finishRefresh(true);
    }

    @Override
    public void showTurnPositiveInfo(TurnPositiveInfo turnPositiveInfo) {
        if (turnPositiveInfo != null && turnPositiveInfo.errorCode == 0) {
            if (headAdapter != null) {
                headAdapter.setTurnPositiveInfo(turnPositiveInfo.data);
            }
        }
    }

    @Override
    public void showTurnPositiveRuleDesc(TurnPositiveRuleDescBo turnPositiveRuleDescBo) {
        if (turnPositiveRuleDescBo != null && turnPositiveRuleDescBo.data != null) {
            if (headAdapter != null) {
                // The whole response object is handed over, not just its data.
                headAdapter.setRuleDesc(turnPositiveRuleDescBo);
            }
        }
    }

    // fades the title bar in as the list scrolls over the first 255 pixels
    private void updateTitleAlpha() {
        // The distance is clamped to 0..255 so it can serve directly as the fade step.
        float dy = RecyclerViewUtils.getScrollDistance(rvContainer);
        if (dy < 0) {
            dy = 0;
        } else if (dy > 255) {
            dy = 255;
        }
        // Above 127.5 the back icon switches to left_black_icon1, and at or below it back to
        // influence_back_icon.
        if (dy > 255 / 2.0F) {
            mCommonBackImg.setImageResource(R.mipmap.left_black_icon1);
        } else {
            mCommonBackImg.setImageResource(R.mipmap.influence_back_icon);
        }
        // Example: a distance of 51 gives alpha 0.2, so the title text and the shop and contact
        // buttons are 20% opaque and both colours sit a fifth of the way along their gradients.
        float alpha = dy / 255;
        mCommonTitleTv.setAlpha(alpha);
        mShop.setAlpha(alpha);
        mContact.setAlpha(alpha);
        // Interpolates from fully transparent to opaque white; the bottom line does the same with
        // a light grey.
        int color = Color.parseColor(ColorUtils.getGradientColor("#00FFFFFF", "#FFFFFFFF", alpha));
        mTitleBg.setBackgroundColor(color);
        int line = Color.parseColor(ColorUtils.getGradientColor("#00EEEEEE", "#FFEEEEEE", alpha));
        vTitleBottomLine.setBackgroundColor(line);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the header's web view after the base teardown, and is skipped if initAdapters
        // never ran.
        if (headAdapter != null) {
            headAdapter.releaseWebView();
        }
    }

}
