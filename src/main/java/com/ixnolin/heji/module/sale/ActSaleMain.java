/*
 * Builds a sales dashboard screen as a vertical list of single-item sections stacked in a
 * DelegateAdapter, then fills each section as presenter callbacks arrive. initToolbar sizes the
 * title bar, reads the stored user info, builds the sections according to org type and calls
 * loadSaleData, which fires several presenter requests. Each on* callback hands data to its
 * section only when errorCode is 0. Scrolling the list recomputes a 0 to 1 alpha that fades the
 * title bar in. The click handlers, section setup and every load read userInfo, which initToolbar
 * assigns.
 */
package com.ixnolin.heji.module.sale;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SaleMainBillingRateAdapter;
import com.ixnolin.heji.adapter.SaleMainBottomSpaceAdapter;
import com.ixnolin.heji.adapter.SaleMainDepositSaleAdapter;
import com.ixnolin.heji.adapter.SaleMainHeaderAdapter;
import com.ixnolin.heji.adapter.SaleMainHotSaleAdapter;
import com.ixnolin.heji.adapter.SaleMainManagerSaleDetailAdapter;
import com.ixnolin.heji.adapter.SaleMainSaleTopAdapter;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CurrentMonthProfitBo;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.SimpleStrBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.ColorUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.FunctionGuideImage;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * DESCRIPTION 销售-主页
 */
@Route(path = "/sale/SaleMain")
public class ActSaleMain extends BaseActivityNew<SalePresenter> implements SaleContract.ISaleMainView {

    /**
     * Assigned from the layout by ActSaleMain_ViewBinding and set back to null by its unbind, so
     * these views are usable only between those two calls.
     */
    @BindView(R.id.function_guide)
    public FunctionGuideImage functionGuideImage;
    @BindView(R.id.fl_title) public FrameLayout         flTitle;
    @BindView(R.id.v_title_bg) public View              vBg;
    @BindView(R.id.v_title_bottom_line) public View     vTitleBottomLine;
    @BindView(R.id.rv_container) public RecyclerView    rvContainer;
    @BindView(R.id.srl) public SmartRefreshLayout       srl;
    @BindView(R.id.refresh_circle_header) public RefreshCircleHeader refreshCircleHeader;
    @BindView(R.id.net_out_of_work_layout) public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.common_back_img) public ImageView    commonBackImg;
    @BindView(R.id.common_title_tv) public TextView     commonTitleTv;
    @BindView(R.id.common_right_tv) public TextView     commonRightTv;

    /**
     * Section adapters in display order; managerSaleDetailAdapter is created only when orgType is
     * not 1, and bottomSpaceAdapter only when it is 1, so one of the two stays null.
     */
    public DelegateAdapter           delegateAdapter;
    public VirtualLayoutManager      layoutManager;
    public SaleMainHeaderAdapter     headerAdapter;
    public SaleMainDepositSaleAdapter depositSaleAdapter;
    public SaleMainBillingRateAdapter billingRateAdapter;
    public SaleMainHotSaleAdapter     hotSaleAdapter;
    public SaleMainSaleTopAdapter     saleTopAdapter;
    public SaleMainManagerSaleDetailAdapter managerSaleDetailAdapter;
    public SaleMainBottomSpaceAdapter       bottomSpaceAdapter;
    /**
     * Shared list passed to several section adapters; initToolbar resets it to a single empty
     * entry.
     */
    public final List<String> dataList = new ArrayList<>();
    /**
     * Read from preferences in initToolbar; its userId and orgType plus one are sent with most
     * requests and links.
     */
    public UserInfoBo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_sale_main_layout;
    }

    @Override
    public void initData2() {
        super.initData2();
        // The guide shows only while no flag is stored, and storing the flag right after keeps it
        // from showing again.
        if(TextUtils.isEmpty(HJPreferences.getInstance().getSaleFunctionGuideFlag())){
            functionGuideImage.setupGuide(this,3);
            functionGuideImage.setVisibility(View.VISIBLE);
            HJPreferences.getInstance().setSaleFunctionGuideFlag();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(commonBackImg, aVoid -> ActSaleMain.this.finish());
        CommonTools.setClickListener(commonRightTv, aVoid -> {
            YJReportTrack.trackOperation("btn_历史销售记录");
            // The org type is sent offset by one as a string, so orgType 1 goes out as "2".
            ACT_WebView.startWithHomeIcon(this, CommonUrl.getSaleHistoryUrl(userInfo.getUserId(), (userInfo.getOrgType() + 1) + ""), false);
        });
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll event the distance is logged and the title bar colours are
                // recomputed from it.
                KLog.log("dy:" + RecyclerViewUtils.getScrollDistance(rvContainer));
                updateTitleBarOnScroll(ActSaleMain.this);
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //销售-管理人员-销售明细
                ACT_NoTitleWebView.launch(ActSaleMain.this, CommonUrl.getStorekeeperSaleDetailUrl());
                // Load-more only opens the sale-detail web page, so the footer is closed 100 ms
                // later; the null check covers views that were unbound in the meantime.
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (srl != null) {
                            srl.finishLoadMore(true);
                        }
                    }
                }, 100);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadSaleData();
            }
        });
        functionGuideImage.setFunctionGuideShowListener(new FunctionGuideImage.FunctionGuideShowListener() {
            @Override
            public void onGuideFinished(int sourceType) {

            }
            @Override
            public void onGuidePageChanged(int page, int sourceType) {
                // On guide page 2 the list scrolls to position 3, and a one-shot listener removes
                // itself once scrolling goes idle and nudges the list 6 dp further.
                if(page==2){
                    rvContainer.smoothScrollToPosition(3);
                    rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                recyclerView.removeOnScrollListener(this);
                                recyclerView.scrollBy(0, PhoneUtils.dp2px(Cxt.getAppContext(), 6));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setStatusBarDefault(this);
        FrameLayout.LayoutParams flTitleParam = (FrameLayout.LayoutParams) flTitle.getLayoutParams();
        // The bar is 44 dp plus the status bar height from KitKat on: where 44 dp is 132 px and
        // the status bar is 72 px, the bar is 204 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            flTitleParam.height = statusBarHeight + PhoneUtils.dp2px(Cxt.getAppContext(), 44);
        } else {
            flTitleParam.height = PhoneUtils.dp2px(Cxt.getAppContext(), 44);
        }
        flTitle.setLayoutParams(flTitleParam);
        FrameLayout.LayoutParams srlParams = (FrameLayout.LayoutParams) srl.getLayoutParams();
        // The refresh layout starts just below the title bar because its top margin equals the bar
        // height.
        srlParams.topMargin = flTitleParam.height;
        srl.setLayoutParams(srlParams);
        userInfo = HJPreferences.getInstance().getUserInfo();
        // The layout manager is created only once, but a new DelegateAdapter replaces the old one
        // on every call.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            rvContainer.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        rvContainer.setAdapter(delegateAdapter);
        // Reset so repeated setup does not leave extra entries in the shared list.
        dataList.clear();
        dataList.add("");
        //1.概况头部模块
        headerAdapter = new SaleMainHeaderAdapter(this, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(headerAdapter);
        //2.待售模块
        depositSaleAdapter = new SaleMainDepositSaleAdapter(this, new SingleLayoutHelper(), null);
        delegateAdapter.addAdapter(depositSaleAdapter);
        //3.开单率模块
        billingRateAdapter = new SaleMainBillingRateAdapter(this, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(billingRateAdapter);
        // Clicking the billing-rate section posts a SimpleStrBo carrying "lucky" on the default
        // EventBus for whichever subscriber listens.
        billingRateAdapter.setClickListener(new Consumer<String>() {
            @Override
            public void accept(String s) {
                SimpleStrBo simpleStrBo = new SimpleStrBo();
                simpleStrBo.setData("lucky");
                EventBus.getDefault().post(simpleStrBo);
            }
        });
        //4.热销模块
        hotSaleAdapter = new SaleMainHotSaleAdapter(this, new SingleLayoutHelper(), dataList, userInfo.getUserId() + "", (userInfo.getOrgType() + 1) + "");
        // The hot-sale section is created with the user id and the offset org type, like the
        // history link.
        hotSaleAdapter.setMoreMode(true);
        delegateAdapter.addAdapter(hotSaleAdapter);
        //5.销售TOP模块
        saleTopAdapter = new SaleMainSaleTopAdapter(this, new SingleLayoutHelper(), dataList);
        delegateAdapter.addAdapter(saleTopAdapter);
        saleTopAdapter.setShareScope(userInfo.getUserId() + "");
        saleTopAdapter.setShareBusinessType((userInfo.getOrgType() + 1) + "");
        //6.销售明细模块
        if (userInfo.getOrgType() == 1) {
            // For org type 1 load-more is switched off and no detail section is added; other org
            // types get the detail section, which load-more opens in full.
            srl.setEnableLoadMore(false);
        } else {
            managerSaleDetailAdapter = new SaleMainManagerSaleDetailAdapter(this, new SingleLayoutHelper(), dataList);
            delegateAdapter.addAdapter(managerSaleDetailAdapter);
        }
        //7.底部留空
        if (userInfo.getOrgType() == 1) {
            // Only org type 1 gets the bottom spacer, taking the place of the detail section.
            bottomSpaceAdapter = new SaleMainBottomSpaceAdapter(this, new SingleLayoutHelper(), dataList);
            delegateAdapter.addAdapter(bottomSpaceAdapter);
        }
        // First load, run after every section exists so each callback has an adapter to fill.
        loadSaleData();
    }

    @Override
    public String getPageName() {
        return "销售主页";
    }

    @Override
    public String getPageId() {
        return "40024";
    }

    @Nullable
    @Override
    public SalePresenter createPresenter() {
        return new SalePresenter(this);
    }

    /**
     * Static wrappers that forward to the instance methods.
     */
    public static UserInfoBo getUserInfo(ActSaleMain actSaleMain) {
        return actSaleMain.userInfo;
    }

    public static void updateTitleBarOnScroll(ActSaleMain actSaleMain) {
        actSaleMain.updateTitleBarStyle();
    }

    public static void refreshSaleData(ActSaleMain actSaleMain) {
        actSaleMain.loadSaleData();
    }

    /**
     * Scroll distance is clamped to 0..255 and divided by 255 to give alpha. A distance of 51
     * gives 0.2, so the title is 20% opaque and each colour sits 20% along its gradient. Past
     * 127.5 the back icon switches to the dark variant.
     */
    public final void updateTitleBarStyle() {
        float totalScrollRange = 255;//滚动范围不超过255
        float currentScrollY = RecyclerViewUtils.getScrollDistance(rvContainer);
        if (currentScrollY < 0) {
            currentScrollY = 0;
        } else if (currentScrollY > totalScrollRange) {
            currentScrollY = totalScrollRange;
        }
        if (currentScrollY > (totalScrollRange / 2)) {
            commonBackImg.setImageResource(R.mipmap.left_black_icon1);
        } else {
            commonBackImg.setImageResource(R.mipmap.influence_back_icon);
        }
        float alpha = currentScrollY / totalScrollRange;
        //标题
        commonTitleTv.setAlpha(alpha);
        String startColor = "#FFFFFFFF";
        String endColor = "#FF212121";
        // Each start and end pair is blended at alpha and parsed into a colour int for the right
        // text, the background and the bottom line.
        int curColorInt = Color.parseColor(ColorUtils.getGradientColor(startColor, endColor, alpha));
        commonRightTv.setTextColor(curColorInt);
        startColor = "#00FFFFFF";
        endColor = "#FFFFFFFF";
        int curBgColorInt = Color.parseColor(ColorUtils.getGradientColor(startColor, endColor, alpha));
        vBg.setBackgroundColor(curBgColorInt);
        startColor = "#00EEEEEE";
        endColor = "#FFEEEEEE";
        int curBottomColorInt = Color.parseColor(ColorUtils.getGradientColor(startColor, endColor, alpha));
        vTitleBottomLine.setBackgroundColor(curBottomColorInt);
    }

    /**
     * The result comes back through onCheckBelong.
     */
    public void requestSaleData(String vip, int crosswordType) {
        getPresenter().checkBelong(vip, crosswordType);
    }

    /**
     * Sends five requests with the user's id and offset org type, plus the detail list for org
     * type 2. Results arrive separately through the on* callbacks. The load is recorded in
     * preferences, which onRestart checks to decide on a reload.
     */
    public final void loadSaleData() {
        getPresenter().loadDayTopList(userInfo.getUserId(),
                userInfo.getOrgType() + 1 + "");
        getPresenter().loadSalesAbout(0, userInfo.getUserId(), (userInfo.getOrgType() + 1) + "", "");
        getPresenter().loadMemberTopList(userInfo.getUserId(),
                userInfo.getOrgType() + 1 + "", "");

        getPresenter().loadCurrentMonthProfit();

        getPresenter().loadCollegeChannel();
        if (userInfo.getOrgType() == 2) {
            getPresenter().loadSaleDetailList(0, "");
        }
        HJPreferences.getInstance().setSaleMainRefreshTimes();
    }

    @Override
    public void onCheckBelong(CheckBelongBo checkBelongBo) {
        // Handling is delegated entirely to CheckBelongHandler.
        CheckBelongHandler.handleCheckBelong(checkBelongBo);
    }

    @Override
    public void onCurrentMonthProfit(CurrentMonthProfitBo currentMonthProfitBo) {
        // Null or non-zero errorCode responses leave the header as it was.
        if (currentMonthProfitBo != null && currentMonthProfitBo.errorCode == 0) {
            headerAdapter.setCurrentMonthProfit(currentMonthProfitBo.data);
        }
    }

    @Override
    public void onMemberTopList(MemberTopListBo memberTopListBo) {
        if (memberTopListBo != null && memberTopListBo.errorCode == 0) {
            // data.list is passed on without a null check, unlike the detail list below.
            saleTopAdapter.setMembers(memberTopListBo.data.list);
        }
    }

    @Override
    public void onSaleDetailList(CustomerManagerSaleDetailListBo customerManagerSaleDetailListBo) {
        if (customerManagerSaleDetailListBo != null &&
                customerManagerSaleDetailListBo.errorCode == 0 &&
                customerManagerSaleDetailListBo.data != null &&
                customerManagerSaleDetailListBo.data.list != null) {
            // At most the first five entries are shown: eight entries give a new list of entries 0
            // to 4, and three entries are passed through unchanged.
            if (customerManagerSaleDetailListBo.data.list.size() > 5) {
                List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    list.add(customerManagerSaleDetailListBo.data.list.get(i));
                }
                managerSaleDetailAdapter.setDetailList(list);
            } else {
                managerSaleDetailAdapter.setDetailList(customerManagerSaleDetailListBo.data.list);
            }
        }
    }

    @Override
    public void onSalesAbout(SalesAboutBo salesAboutBo) {
        if (salesAboutBo != null && salesAboutBo.errorCode == 0) {
            // The same data feeds both the header and the billing-rate section.
            headerAdapter.setSalesAbout(salesAboutBo.data);
            billingRateAdapter.setSalesData(salesAboutBo.data);
        }
    }

    @Override
    public void onCollegeChannel(CollegeChannelBo collegeChannelBo) {
        if (collegeChannelBo != null && collegeChannelBo.errorCode == 0) {
            billingRateAdapter.setChannels(collegeChannelBo.getData());
        }
    }

    @Override
    public void onDayTopList(DayTopListBo dayTopListBo) {
        // The refresh spinner stops here even if the response is null or failed, and only this
        // callback stops it.
        srl.finishRefresh(true);
        if (dayTopListBo != null && dayTopListBo.errorCode == 0) {
            hotSaleAdapter.setDayTopList(dayTopListBo.data.list);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Data is reloaded on return to the screen only when preferences report that a refresh is
        // due.
        if (HJPreferences.getInstance().isSaleMainRefreshDue()) {
            loadSaleData();
        }
    }
}
