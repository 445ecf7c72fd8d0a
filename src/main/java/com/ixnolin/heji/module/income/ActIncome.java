/*
 * Shows a user's monthly income detail as a scrolling list with a header section and a reward
 * section, reloads it on pull-to-refresh, and fades the title bar in as the list scrolls.
 * initToolbar sizes the title bar, reads the stored user info and builds the adapters; initData2
 * and each refresh call loadData, which asks the presenter for the first page with one entry. The
 * presenter answers through showIncome, which replaces monthDetails, and bindData then pushes the
 * first entry into both adapters. loadData reads userInfo, so initToolbar must have run before any
 * load.
 */
package com.ixnolin.heji.module.income;

import android.graphics.Color;
import android.os.Build;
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
import com.ixnolin.heji.adapter.IncomeHeaderAdapter;
import com.ixnolin.heji.adapter.IncomeRewardAdapter;
import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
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

/**
 * Registered under this router path so the page can be opened by path rather than by class.
 */
@Route(path = "/sale/Income")
public class ActIncome extends BaseActivityNew<IncomeContract.IIncomePresenter> implements
        IncomeContract.IIncomeVeiw {

    @BindView(R.id.refresh_circle_header)
    public RefreshCircleHeader refreshCircleHeader;
    @BindView(R.id.rv_container)
    public RecyclerView rvContainer;
    @BindView(R.id.srl)
    public SmartRefreshLayout srl;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.common_back_img)
    public ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.common_right_tv)
    public TextView tvRight;
    @BindView(R.id.fl_title)
    public FrameLayout mFlTitle;
    @BindView(R.id.v_title_bg)
    public View mTitleBg;
    @BindView(R.id.v_title_bottom_line)
    public View vTitleBottomLine;

    public VirtualLayoutManager layoutManager;//总的布局管理器
    public DelegateAdapter delegateAdapter;//总的适配器
    public IncomeHeaderAdapter headerAdapter;//头部特色 adapter
    public IncomeRewardAdapter rewardAdapter;//奖励adapter
    /**
     * Shared by both adapters; initAdapters resets it to a single placeholder entry so each
     * single-layout section renders exactly one item.
     */
    public final List<String> items = new ArrayList<>();

    /**
     * Replaced wholesale on each successful response; only its first element is ever shown.
     */
    public final List<MonthIncomeDetailListBo.MonthIncomeDetailData> monthDetails = new ArrayList<>();

    /**
     * Set from preferences in initToolbar and dereferenced by every loadData call, so it must be
     * non-null by then.
     */
    public UserInfoBo userInfo;

    //位移总距离
    public int topOffset;

    @Override
    public int getLayoutId() {
        return R.layout.act_income_layout;
    }

    @Override
    public void initData2() {
        super.initData2();
        loadData();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        CommonTools.setClickListener(mCommonBackImg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ActIncome.this.finish();
            }
        });

        CommonTools.setClickListener(tvRight, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The click is tracked before the history award web page is opened.
                YJReportTrack.trackOthers(new HashMap<String, String>() {
                    {
                        put("operation_name", "btn_历史奖励");
                    }
                });
                ACT_WebView.startWithHomeIcon(ActIncome.this, CommonUrl.getUniversePlanHistoryAwardUrl(), false);
            }
        });

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because load-more is switched off in initToolbar; only pull-to-refresh
            // reloads.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reruns the same first-page request; showIncome ends the spinner on both
                // the success and the error path.
                loadData();
            }
        });
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KLog.log("dy:" + RecyclerViewUtils.getScrollDistance(rvContainer));

                // Runs on every scroll event, so the title colours follow the scroll position
                // continuously.
                updateTitle();
            }
        });
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setStatusBarDefault(this);
        StatusBarUtil.setStatusBarDefault(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlTitle.getLayoutParams();
        // From KitKat on, the bar grows by the status bar height so its content sits below the
        // status bar; e.g. if 44dp converts to 132px and the status bar is 72px, the bar is 204px
        // tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int top = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44) + top;
        } else {
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44);
        }
        mFlTitle.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) srl.getLayoutParams();
        // The refresh layout is pushed down by the full title height so the list starts below the
        // bar.
        layoutParams1.topMargin = layoutParams.height;
        srl.setLayoutParams(layoutParams1);
        srl.setEnableLoadMore(false);

        userInfo = HJPreferences.getInstance().getUserInfo();

        initAdapters();

    }

    public final void initAdapters() {
        // The layout manager is created only once and reused on later calls, while the delegate
        // adapter and both section adapters are rebuilt each time.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            rvContainer.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        rvContainer.setAdapter(delegateAdapter);

        // Clearing first keeps the list at one entry however often initAdapters runs.
        items.clear();
        items.add("");
        headerAdapter = new IncomeHeaderAdapter(this, new SingleLayoutHelper(), items);
        delegateAdapter.addAdapter(headerAdapter);
        // The header gets the current offset at creation so it starts in step with the scroll
        // state.
        headerAdapter.onOffsetChanged(topOffset);
        rewardAdapter = new IncomeRewardAdapter(this, new SingleLayoutHelper(), items);
        delegateAdapter.addAdapter(rewardAdapter);
    }

    public final void updateTitle() {
        // The scroll distance is clamped to 0..255 and used as an alpha byte; e.g. a distance of
        // 100 gives a fraction of about 0.39, below the 127.5 midpoint, so the back icon stays
        // influence_back_icon, while 200 switches it to the black icon.
        float alp = RecyclerViewUtils.getScrollDistance(rvContainer);
        if (alp < 0) {
            alp = 0f;
        } else if (alp > 255) {
            alp = 255f;
        }
        if (alp > 255 / 2f) {
            mCommonBackImg.setImageResource(R.mipmap.left_black_icon1);
        } else {
            mCommonBackImg.setImageResource(R.mipmap.influence_back_icon);
        }

        // 原始 title 透明度
        mCommonTitleTv.setAlpha(alp / 255);

        // 动态计算新的 color
        int tvColor = Color.parseColor(ColorUtils.getGradientColor("#FFFFFFFF", "#FF212121", alp / 255));
        tvRight.setTextColor(tvColor);

        // The title background goes from fully transparent white at the top to opaque white once
        // the list has scrolled 255 or more.
        int bgColor = Color.parseColor(ColorUtils.getGradientColor("#00FFFFFF", "#FFFFFFFF", alp / 255));
        mTitleBg.setBackgroundColor(bgColor);

        // The divider fades in over the same range, so it is hidden while the page is at the top.
        int devideLineColor = Color.parseColor(ColorUtils.getGradientColor("#00EEEEEE", "#FFEEEEEE", alp / 255));
        vTitleBottomLine.setBackgroundColor(devideLineColor);
    }

    @Nullable
    @Override
    public IncomeContract.IIncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    @Override
    public String getPageId() {
        return "40034";
    }

    @Override
    public String getPageName() {
        return "预计收入奖励页";
    }


    @Override
    public void showIncome(MonthIncomeDetailListBo bo) {
        // The spinner is stopped first, so it ends even when the response is null or an error.
        srl.finishRefresh(true);
        // Only a successful response with a list replaces the data; on failure the old content
        // stays on screen. An empty list clears monthDetails, but bindData then does nothing, so
        // the adapters keep what they showed before.
        if (bo != null && bo.errorCode == 0 && bo.data != null && bo.data.list != null) {
            monthDetails.clear();
            monthDetails.addAll(bo.data.list);
            bindData();
        }
    }

    public final void bindData() {
        if (!monthDetails.isEmpty()) {
            // Only the first month is shown, which matches the page size of one that loadData
            // requests.
            MonthIncomeDetailListBo.MonthIncomeDetailData data = monthDetails.get(0);
            headerAdapter.setIncomeData(data);
            rewardAdapter.setDetailData(data);
        }
    }

    public final void loadData() {
        // Always asks for page index "0" with page size "1"; the org type is turned into a string
        // for the query.
        getPresenter().requestIncome(userInfo.getUserId(), userInfo.getOrgType() + "", "0", "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // headerAdapter is null if initAdapters never ran, hence the check before releasing its
        // web view.
        if (headerAdapter != null) {
            headerAdapter.releaseWebView();
        }
    }
}
