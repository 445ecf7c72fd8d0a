/*
 * Shows a page with a sized web view at the top and, below it, one row per statistics entry
 * returned by the presenter. initToolbar sizes the web view, shows a loading overlay and calls
 * initData. initData loads the org-specific URL and requests statistics for the user's org type.
 * Pages opened in the web view are handed to WebUtils, which can report a new org type back
 * through onCallBack and trigger a fresh request. showTeTuiStatistics rebuilds the rows or shows a
 * retry error. The orgType field and the loading overlay are shared by these paths.
 */
package com.ixnolin.heji.module.tweet;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.WebUtils;
import com.ixnolin.heji.view.YJTitleView;
import com.ixnolin.heji.view.loadview.LoadViewHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 特推单品收益活动页
 */

@Route(path = "/sale/ItemReceipt")
public class ACT_ItemReceipt extends BaseActivityNew<TweetContract.ITweetPresenter> implements TweetContract
        .IItemReceiptActivityView, WebUtils.RuleCallBack {
    @BindView(R.id.title_view)
    YJTitleView    titleView;
    @BindView(R.id.webview)
    WebView        mWebView;
    @BindView(R.id.layout_trimestral)
    LinearLayout   mLinearLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Org type of the last request made by initData or onCallBack.
     */
    private int orgType;
    private LoadViewHelper loadViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.act_item_receipts;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The right icon listener does nothing when clicked.
        titleView.setRightIconClickListener(new YJTitleView.RightIconClickListener() {
            @Override
            public void onIconClick(View view) {

            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        int width = PhoneUtils.getScreenWidth(this);
        // The web view height follows the screen width and the org type; see calcWebHeight.
        int height = (int) calcWebHeight(width, userInfo.getOrgType());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        mWebView.setLayoutParams(layoutParams);
        // The overlay covers the scroll view until showTeTuiStatistics restores it or switches it
        // to the error state.
        loadViewHelper = new LoadViewHelper(mNestedScrollView);
        loadViewHelper.showLoading(R.string.loading);
        titleView.setRightText("");
        // Data loading starts only after the web view has its size and the loading state is
        // showing.
        initData();
    }

    public void initData() {
        super.initData2();
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        String url = CommonUrl.getTweetGoodsUrl(userInfo.getOrgType());
        loadWebPage(url);
        // orgType is set after the page load starts but before the first statistics request.
        orgType = userInfo.getOrgType();
        requestData(orgType);
    }

    @Override
    public void onChangeRightTitle(String s) {

    }

    @Override
    public void onChnageTitle(String s) {

    }

    @Override
    public void onChangeRightTitle(Uri uri) {

    }

    @Override
    public void onCallBack(String jsonData) {
        // Null or empty data is ignored. "2" sets orgType to 2 and requests type 2. Non-numeric
        // text such as "a" only prints the stack trace, so orgType keeps its value.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                int data = Integer.parseInt(jsonData);
                orgType = data;
                requestData(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        if (userInfo != null) {
            // An exposure event is sent on every resume while user info exists. identity_type
            // takes one label for org type 1 and the other label for any other value.
            YJReportTrack.trackExposure(new HashMap<String, String>() {
                {
                    put("page_id", getPageId());
                    put("point_id", "23931");
                    put("point_name", getPageName());
                    put("identity_type", userInfo.getOrgType() == 1 ? "客户经理" : "服务经理");
                    put("participate_user_id", userInfo.getUserId() + "");
                }
            });
        }
    }


    @Override
    public void planBShareDialog() {

    }

    @Override
    public void showTeTuiStatistics(TeTuiStatisticsBo bo) {
        if (bo == null) {
            return;
        }
        // A non-zero errorCode changes nothing, so the loading overlay stays as it was.
        if (bo.errorCode == 0) {
            if (!CollectionUtils.isEmpty(bo.getData())) {
                // Old rows are cleared so a repeat response replaces the list instead of appending
                // to it.
                mLinearLayout.removeAllViews();
                // A sticky post keeps the first entry's frameTime on the bus for subscribers that
                // register later.
                EventBus.getDefault().postSticky(bo.getData().get(0).getFrameTime());
                for (final TeTuiStatisticsBo.DataBean dataBean : bo.getData()) {
                    ItemTeTuiStatiscsView view = new ItemTeTuiStatiscsView(this);
                    view.setChildClickListener(R.id.item_tetui_statiscs_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row captures its own dataBean, so the month passed on is
                            // derived from that row's frameTime, and the type comes from the
                            // response's currentType.
                            String frameTime = dataBean.getFrameTime();
                            ARouter.getInstance().build("/sale/MonthReceipts")
                                    .withInt("type", bo.currentType)
                                    .withString("frameTime", frameTime)
                                    .withString("month", DateUtils.getMonthOfDate(frameTime))
                                    .navigation();
                        }
                    });
                    view.setData(dataBean);
                    mLinearLayout.addView(view);
                }
                loadViewHelper.restore();
            } else {
                loadViewHelper.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry reuses the type carried by this response, not the orgType field.
                        requestData(bo.currentType);
                    }
                });
            }
        }
    }

    private float calcWebHeight(int width, int orgType) {

        // The width is scaled to a 375-unit design width. For width 1080, org type 1 gives
        // 1080*233/375 = 671.04, which initToolbar truncates to 671. Any other org type gives
        // 1080*275/375 = 792.
        return (width * (orgType == 1 ? 233 : 275)) / 375f;
    }


    @Nullable
    @Override
    public TweetContract.ITweetPresenter createPresenter() {
        return new TweetPresenter(this);
    }

    @Override
    public String getPageId() {
        return "80442";
    }

    @Override
    public String getPageName() {
        return "特推商品收益页";
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    /**
     * 加载网页
     */
    private void loadWebPage(String url) {
        String sourceUrl = url;
        // Settings and cookies are applied before loadUrl so the first request uses them.
        WebSetting.getInstance().initSettings(mWebView);
        WebSetting.getInstance().syncCookie(sourceUrl);
        mWebView.loadUrl(sourceUrl);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * webview 加载client
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL, empty ones included, keeps the WebView from navigating
            // by itself. Non-empty URLs go to WebUtils, with this activity as its RuleCallBack.
            if (!TextUtils.isEmpty(url)) {
                new WebUtils(ACT_ItemReceipt.this).handleUrl(view, url, ACT_ItemReceipt.this);
            }
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            KLog.log("title = :" + title);
        }
    };


    private void requestData(int type) {
        // Every request from this page passes 3 as the second argument.
        getPresenter().loadTeTuiStatistics(type,3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view first gets blank content and its history cleared. It is then removed from its
        // parent, destroyed, and the field nulled so that this block is skipped if it runs again.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;

        }
    }
}
