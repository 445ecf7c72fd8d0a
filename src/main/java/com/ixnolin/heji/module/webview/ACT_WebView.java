/*
 * Hosts a web page inside a toolbar whose right-hand text button, home icon and share icon change
 * with the launch extras, the page title and callbacks from the page. The static starters put
 * extras into the Intent. initViews reads them into fields, initToolbar lays out the toolbar, and
 * applyRightTvType picks the button label from rightTvType. At runtime, updateTitle, the
 * RuleCallBack methods and handleWebUrl rewrite the same views and the shared fields (shareBo,
 * userId, orgType, pageName, pageLink, pageId, profitShown, bindSwitched). onViewClicked then
 * reads those fields to decide whether a tap runs page JavaScript, opens another ACT_WebView,
 * routes elsewhere or reports a tracking event.
 */
package com.ixnolin.heji.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.team.ActTeamTopList;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.WebUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The ARouter path lets other modules open this screen by route string as well as through the
 * static starters below.
 */
@Route(path = "/webview/ACT_WebView")
public class ACT_WebView extends BaseWebViewActivity {

    /**
     * Read from the "home_icon" extra in initViews and applied in initToolbar, where
     * applyRightTvType may hide the icon again for most right-button types.
     */
    public boolean showHomeIcon = false;
    public boolean showRightText = false;
    /**
     * Taken from "isHideHeaderLine"; only startWithRightTypeAndHeader writes that extra, so every
     * other starter keeps the header line visible.
     */
    public boolean hideHeaderLine;
    /**
     * Value 0 when the extra is absent, which falls to applyRightTvType's default branch;
     * onViewClicked uses the same value to choose the tap action.
     */
    public int rightTvType;//右侧TvText类型：2=数据说明，3=换绑，5=规则
    /**
     * Built by handleWebUrl from the shop or item share schemes and nulled on an empty URL; the
     * share icon does nothing while this is null.
     */
    public ShareBo shareBo;
    /**
     * Comes from the "text1" extra; startWithText1 writes "" + text1, so a null argument arrives
     * as the string "null", not as null.
     */
    public String text1Extra;
    /**
     * Set when the rebind button is tapped so that updateTitle keeps that button hidden on the
     * bank-card title; the system back path clears it again.
     */
    public boolean bindSwitched = false;
    /**
     * Chooses between the two profit icons for type 24; the home tap toggles it and the state
     * query parameter in handleWebUrl overwrites it.
     */
    public boolean profitShown = false;
    /**
     * userId and orgType are replaced only by non-empty query values in onChangeRightTitle(Uri),
     * so each keeps its last non-empty value.
     */
    public String userId;
    public String orgType;
    /**
     * pageName, pageLink and pageId are replaced on every onChangeRightTitle(Uri) call, so a
     * parameter missing from the URI turns the field back to null.
     */
    public String pageName;
    public String pageLink;
    public String pageId;

    /**
     * ButterKnife fills these views from the ids in the act_webview layout.
     */
    @BindView(R.id.webview_title)
    public TextView webviewTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.webview_home)
    public ImageView webviewHome;
    @BindView(R.id.webview_back)
    public ImageView webviewBack;
    /**
     * Handed to the base class through createVideoContainer as the host for full-screen video.
     */
    @BindView(R.id.video_container)
    public FrameLayout videoContainer;
    /**
     * Returned by getAgentWebParent as the parent layout that receives the web view.
     */
    @BindView(R.id.webview_main)
    public FrameLayout webviewMain;
    @BindView(R.id.v_header_line)
    public View vHeaderLine;
    @BindView(R.id.new_topnav_ivright)
    public AppCompatImageView shareImg;

    /**
     * Only "url" is written, so home_icon, isShowRightText and rightTvType fall back to false,
     * false and 0: no home icon and no right text.
     */
    public static void startUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ACT_WebView.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * isShowRightText is forced to false, so rightTvType is never applied for pages opened this
     * way.
     */
    public static void startWithHomeIcon(Activity activity, String url, boolean showhomeIcon) {
        Intent intent = new Intent(activity, ACT_WebView.class);
        intent.putExtra("url", url);
        intent.putExtra("home_icon", showhomeIcon);
        intent.putExtra("isShowRightText", false);
        activity.startActivity(intent);
    }

    /**
     * Delegates with hideHeaderLine false, so the header line stays visible.
     */
    public static void startWithRightType(Activity activity, String url, int rightType) {
        startWithRightTypeAndHeader(activity, url, rightType, false);
    }

    public static void startWithRightTypeAndHeader(Activity activity, String url, int rightType, boolean hideHeaderLine) {
        Intent intent = new Intent(activity, ACT_WebView.class);
        intent.putExtra("url", url);
        intent.putExtra("rightTvType", rightType);
        intent.putExtra("home_icon", false);
        intent.putExtra("isShowRightText", true);
        intent.putExtra("isHideHeaderLine", hideHeaderLine);
        activity.startActivity(intent);
    }

    /**
     * Unlike the other starters, this one also passes text1, which later drives the rebind button,
     * title overrides and the message id.
     */
    public static void startWithText1(Activity activity, String url, int rightTvType, String text1) {
        Intent intent = new Intent(activity, ACT_WebView.class);
        intent.putExtra("url", url);
        intent.putExtra("rightTvType", rightTvType);
        intent.putExtra("home_icon", false);
        intent.putExtra("isShowRightText", true);
        intent.putExtra("text1", "" + text1);
        activity.startActivity(intent);
    }

    /**
     * Always sets the default page id when one is known. Only the listed ids also log an
     * operation; any other id sets the page id and tracks nothing.
     */
    public final void reportRightClick() {
        if (!TextUtils.isEmpty(pageId)) {
            YJReportTrack.setDefaultPageId(pageId);
            if ("40059".equals(pageId) || "40061".equals(pageId)
                    || "40063".equals(pageId) || "40066".equals(pageId)) {
                YJReportTrack.trackOperation("btn_活动规则");
            } else if ("40062".equals(pageId)) {
                YJReportTrack.trackOperation("btn_服务经理奖励_奖励说明");
            } else if ("40065".equals(pageId)) {
                YJReportTrack.trackOperation("btn_客户经理奖励_奖励说明");
            }
        }
    }

    /**
     * Re-reads rightTvType from the Intent, so any value set earlier is replaced. Type 1 shows
     * nothing yet and waits for showRankingSwitch. Types 5, 6 and 7 share a label but differ in
     * onViewClicked. An unknown type, or 0, shows tvRight with whatever text it already has.
     */
    public final void applyRightTvType() {
        rightTvType = getIntent().getIntExtra("rightTvType", 0);
        if (rightTvType == 1) {
            openDefaultDialog();
        } else if (rightTvType == 2) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("数据说明");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 3) {
            // The rebind button is shown only when text1 is exactly "1".
            tvRight.setVisibility("1".equals(text1Extra) ? View.VISIBLE : View.GONE);
            tvRight.setText("换绑");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 5) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("规则");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 6) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("规则");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 7) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("规则");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 8) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("往期记录");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 18) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("荣誉等级规则");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 24) {
            tvRight.setVisibility(View.GONE);
            webviewHome.setImageResource(profitShown ? R.mipmap.icon_profit_show : R.mipmap.icon_profit_hide);
        } else if (rightTvType == 11) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("本月新增");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 13) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("生成TOP榜");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 12) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("邀请TOP榜");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 14) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("全部比赛");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 15) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("我的店长");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 16) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("活动规则");
            webviewHome.setVisibility(View.GONE);
        } else if (rightTvType == 17) {
            webviewHome.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initToolbar reads these flags, so they must already be filled when it runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        getIntent().getStringExtra("title");
        showHomeIcon = getIntent().getBooleanExtra("home_icon", false);
        showRightText = getIntent().getBooleanExtra("isShowRightText", false);
        hideHeaderLine = getIntent().getBooleanExtra("isHideHeaderLine", false);
        text1Extra = getIntent().getStringExtra("text1");
    }

    /**
     * Only changes between GONE and VISIBLE; if the icon is INVISIBLE, neither branch matches and
     * it stays that way.
     */
    public final void setShareVisible(boolean show) {
        if (show) {
            if (shareImg.getVisibility() == View.GONE) {
                shareImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (shareImg.getVisibility() == View.VISIBLE) {
                shareImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Home icon and header line are set first, so applyRightTvType can override the home icon for
     * most types.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        webviewHome.setVisibility(showHomeIcon ? View.VISIBLE : View.GONE);
        vHeaderLine.setVisibility(hideHeaderLine ? View.GONE : View.VISIBLE);
        if (showRightText) {
            applyRightTvType();
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public FrameLayout createVideoContainer() {
        return videoContainer;
    }

    @Override
    public FrameLayout getAgentWebParent() {
        return webviewMain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Nullable
    @Override
    public WebViewContract.IWebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * Gives the web bridge in WebUtils a callback object; each method below updates toolbar state
     * from the page.
     */
    @Override
    public WebUtils.RuleCallBack getRuleCallBack() {
        return new WebUtils.RuleCallBack() {
            @Override
            public void onChnageTitle(String title) {
                // The "" + prefix shows a null title as "null" instead of throwing.
                webviewTitle.setText("" + title);
                // The exam-answer title hides the right button; any other title shows it again
                // only for type 5, and other types are left as they are.
                if ("认证考试答题".equals(title)) {
                    tvRight.setVisibility(View.GONE);
                } else {
                    if (rightTvType == 5) {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCallBack(String url) {
                handleWebUrl(url);
            }

            // show "0" hides both views. show "1" with type "1" uses content as the button text;
            // any other type treats content as an image URL loaded into the home icon. Example:
            // ?show=1&type=2&content=<image url> hides tvRight and loads that image. Any other
            // show value changes no view but still updates the fields.
            @Override
            public void onChangeRightTitle(Uri uri) {
                try {
                    String show = uri.getQueryParameter("show");
                    String type = uri.getQueryParameter("type");
                    String text = uri.getQueryParameter("content");
                    if (!TextUtils.isEmpty(uri.getQueryParameter("userId"))) {
                        userId = uri.getQueryParameter("userId");
                    }
                    if (!TextUtils.isEmpty(uri.getQueryParameter("orgType"))) {
                        orgType = uri.getQueryParameter("orgType");
                    }
                    pageName = uri.getQueryParameter("pageName");
                    pageLink = uri.getQueryParameter("pageLink");
                    pageId = uri.getQueryParameter("pageId");
                    if ("0".equals(show)) {
                        tvRight.setVisibility(View.GONE);
                        webviewHome.setVisibility(View.GONE);
                    } else if ("1".equals(show)) {
                        if ("1".equals(type)) {
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText(text);
                            webviewHome.setVisibility(View.GONE);
                        } else {
                            tvRight.setVisibility(View.GONE);
                            webviewHome.setVisibility(View.VISIBLE);
                            GlideUtils.Builder options = GlideUtils.newBuilder();
                            options.setUrl(text);
                            options.build().loadDefaultImage(webviewHome);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only type 24 reacts: "0" hides the home icon and any other non-empty value shows it.
            // An empty value is ignored.
            @Override
            public void onChangeRightTitle(String number) {
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                if (rightTvType == 24) {
                    if ("0".equals(number)) {
                        webviewHome.setVisibility(View.GONE);
                    } else {
                        webviewHome.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Asks the presenter for the invite share content with argument 2.
            @Override
            public void planBShareDialog() {
                getPresenter().loadInviteShare(2);
            }
        };
    }

    /**
     * Runs for each page title. The else-if chain is order-sensitive: the first matching title or
     * type wins. For example, the exam-review title with a non-empty text1 takes the first branch
     * even when rightTvType is 18.
     */
    @Override
    public void updateTitle(WebView view, String title) {
        if ("我的银行卡".equals(title)) {
            // This report is sent before the empty-title check, on each call that carries the
            // bank-card title.
            ReportNewUtils.getInstance().sendBasicReport("page-40022");
        }
        if (!TextUtils.isEmpty(title)) {
            webviewTitle.setText("" + title);
            // Here the page's own title is replaced by the text passed in text1.
            if ("竞聘考核".equals(title) && !TextUtils.isEmpty(text1Extra)) {
                webviewTitle.setText(text1Extra);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("数据说明");
                webviewHome.setVisibility(View.GONE);
            } else if ("我的银行卡".equals(title) && "1".equals(text1Extra)) {
                // After a rebind tap, bindSwitched keeps the button hidden when the same title
                // comes back.
                tvRight.setVisibility(bindSwitched ? View.GONE : View.VISIBLE);
                tvRight.setText("换绑");
                webviewHome.setVisibility(View.GONE);
            } else if ("竞聘考试".equals(title) && 5 == rightTvType) {
                webviewTitle.setText("服务经理认证考试");
            } else if ("七天瓜瓜乐".equals(title) && 8 == rightTvType) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("往期记录");
                webviewHome.setVisibility(View.GONE);
            } else if (18 == rightTvType) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("荣誉等级规则");
                webviewHome.setVisibility(View.GONE);
            } else if (24 == rightTvType) {
                tvRight.setVisibility(View.GONE);
                webviewHome.setImageResource(profitShown ? R.mipmap.icon_profit_show : R.mipmap.icon_profit_hide);
                webviewHome.setVisibility(View.VISIBLE);
            } else if (rightTvType == 11) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("本月新增");
                webviewHome.setVisibility(View.GONE);
            } else if (rightTvType == 12) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("邀请TOP榜");
                webviewHome.setVisibility(View.GONE);
            } else {
                // When text1 is empty, this fallback changes no view.
                if (!TextUtils.isEmpty(text1Extra)) {
                    tvRight.setVisibility(View.GONE);
                    webviewHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A full-screen custom view is closed first. Exam titles hand control to the page's
     * breakReturn script instead of navigating. After a common URL has loaded, the
     * purchase-success title acts like a home tap. Otherwise the history goes back, or the
     * activity finishes when there is none.
     */
    @Override
    public void onBackPressed() {
        if (isCustomViewShowing()) {
            exitCustomView();
            return;
        }
        if (mainWebView != null) {
            if ("认证考试答题".equals(webviewTitle.getText().toString()) || "考试结果".equals(webviewTitle.getText().toString())) {
                mainWebView.loadUrl("javascript:breakReturn()");
            } else if (hasLoadedCommonUrl && "购买成功".equals(webviewTitle.getText().toString())) {
                // performClick reaches onViewClicked through the @OnClick binding, so the home
                // logic runs in one place.
                webviewHome.performClick();
            } else if (mainWebView.canGoBack()) {
                // Going back from the bank-card page brings the rebind button back and clears
                // bindSwitched so updateTitle shows it again.
                if ("我的银行卡".equals(webviewTitle.getText().toString()) && "1".equals(text1Extra)) {
                    tvRight.setVisibility(View.VISIBLE);
                    bindSwitched = false;
                }
                // The share icon is hidden on every history step and comes back only when
                // handleWebUrl receives a share URL again.
                setShareVisible(false);
                mainWebView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @OnClick({R.id.webview_back, R.id.webview_home, R.id.tv_right, R.id.new_topnav_ivright})
    public void onViewClicked(View view) {
        // One handler for the four toolbar views; the tvRight and webview_home actions depend on
        // rightTvType.
        switch (view.getId()) {
            case R.id.new_topnav_ivright:
                if (shareBo != null) {
                    WXUtils.getInstance().shareShopOrItemWebpage(activity, shareBo);
                }
                break;
            case R.id.tv_right:
                if (rightTvType == 1) {
                    ARouter.getInstance()
                            .build("/team/TrainPerformanceRanking")
                            .navigation();
                } else if (rightTvType == 2) {
                    // The tracked page id depends on whether the user's orgType is 2; no user
                    // means no report and no navigation.
                    final UserInfoBo userBo = HJPreferences.getInstance().getUserInfo();
                    if (userBo != null) {
                        YJReportTrack.trackOthers(new HashMap<String, String>() {
                            {
                                put("operation_name", "btn_点击数据说明");
                                put("page_id", userBo.getOrgType() == 2 ? "40076" : "40077");
                            }
                        });
                    }
                    if (userBo != null) {
                        startUrl(this, CommonUrl.getPerformanceIllustrateUrl("" + userBo.getOrgType()));
                    }
                } else if (rightTvType == 3) {
                    // Sets bindSwitched before hiding the button so that later title updates keep
                    // it hidden. JSONObject.quote keeps quotes and backslashes in the name inside
                    // the JavaScript string: a name O"Neil is sent as "O\"Neil". A null name
                    // becomes the text null.
                    bindSwitched = true;
                    tvRight.setVisibility(View.GONE);
                    UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
                    if (bo != null) {
                        mainWebView.loadUrl("javascript:hejiForH5(1," + JSONObject.quote(String.valueOf(bo.getName())) + ")");
                        YJReportTrack.trackOthers(new HashMap<String, String>() {
                            {
                                put("operation_name", "btn_换绑");
                                put("page_id", "40081");
                            }
                        });
                    }
                } else if (rightTvType == 5) {
                    mainWebView.loadUrl("javascript:rulersFun()");
                    ReportNewUtils.getInstance().sendCustomReport("page-40017.btn-规则");
                } else if (rightTvType == 6) {
                    startUrl(activity, CommonUrl.getPkRulesUrl());
                } else if (rightTvType == 7) {
                    startWithHomeIcon(activity, CommonUrl.getShopperTransRulerUrl(), false);
                } else if (rightTvType == 8) {
                    startWithHomeIcon(activity, CommonUrl.getScratchHistoryUrl(), false);
                    ReportNewUtils.getInstance().sendCustomReport("page-40036.btn-往期记录");
                } else if (rightTvType == 18) {
                    startWithHomeIcon(activity, CommonUrl.getHonorRuleUrl(), false);
                } else if (rightTvType == 11) {
                    // Needs both userId and orgType from onChangeRightTitle(Uri); the new page
                    // opens with type 12, so its own right button leads to the invite top list.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(orgType)) {
                        YJReportTrack.setDefaultPageId("40040");
                        YJReportTrack.trackOthers(new HashMap<String, String>() {
                            {
                                put("operation_name", "btn_本月新增入口");
                            }
                        });
                        startWithRightType(activity, CommonUrl.getUniversePlanNewMemberUrl(userId, orgType), 12);
                    }
                } else if (rightTvType == 12) {
                    YJReportTrack.setDefaultPageId("40041");
                    YJReportTrack.trackOthers(new HashMap<String, String>() {
                        {
                            put("operation_name", "btn_邀请top榜");
                        }
                    });
                    ActTeamTopList.start(activity);
                } else if (rightTvType == 13) {
                    mainWebView.loadUrl("javascript:hejiUPGenerateTopList()");
                } else if (rightTvType == 14) {
                    startWithHomeIcon(activity, CommonUrl.getAllCompetitionRecordUrl(), false);
                } else if (rightTvType == 15) {
                    startWithHomeIcon(activity, CommonUrl.getMyAccountManagerUrl(), false);
                } else if (rightTvType == 16) {
                    startWithHomeIcon(activity, CommonUrl.getPlanDRulesUrl(), false);
                } else if (rightTvType == 17) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(orgType)) {
                        startWithHomeIcon(activity, CommonUrl.getFreeMembersSearchUrl(userId, orgType), false);
                    }
                } else {
                    // Any other type, including 0 and 4, opens the page mapped by pageName or
                    // falls back to pageLink.
                    openMappedUrl();
                }
                break;
            // Follows onBackPressed but does not close a custom view first and does not clear
            // bindSwitched.
            case R.id.webview_back:
                if (mainWebView != null) {
                    if ("认证考试答题".equals(webviewTitle.getText().toString()) || "考试结果".equals(webviewTitle.getText().toString())) {
                        mainWebView.loadUrl("javascript:breakReturn()");
                    } else if (hasLoadedCommonUrl && "购买成功".equals(webviewTitle.getText().toString())) {
                        // Calls the click handler directly with the home view, which gives the
                        // same result as performClick.
                        onViewClicked(webviewHome);
                    } else if (mainWebView.canGoBack()) {
                        if ("我的银行卡".equals(webviewTitle.getText().toString()) && "1".equals(text1Extra)) {
                            tvRight.setVisibility(View.VISIBLE);
                        }
                        setShareVisible(false);
                        mainWebView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.webview_home:
                // Type 24 flips profitShown, swaps the icon and calls the page's script. Type 17
                // opens member search. Otherwise, without a pageName, it routes to the main screen
                // and closes every activity except MainActivity; with a pageName it opens the
                // mapped URL.
                if (rightTvType == 24) {
                    profitShown = !profitShown;
                    webviewHome.setImageResource(profitShown ? R.mipmap.icon_profit_show : R.mipmap.icon_profit_hide);
                    mainWebView.loadUrl("javascript:hejiUPControlUserInfo()");
                } else if (rightTvType == 17) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(orgType)) {
                        startWithHomeIcon(activity, CommonUrl.getFreeMembersSearchUrl(userId, orgType), false);
                    }
                } else {
                    if (TextUtils.isEmpty(pageName)) {
                        ARouter.getInstance()
                                .build("/main/Main")
                                .navigation();
                        ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                    } else {
                        openMappedUrl();
                    }
                }
                break;
        }
    }

    /**
     * The presenter fetches the ranking switch asynchronously and the answer arrives in
     * showRankingSwitch.
     */
    public final void openDefaultDialog() {
        getPresenter().loadRankingSwitch();
    }

    /**
     * Dispatches on the URL's scheme and prefix. Share schemes fill shareBo and show the share
     * icon, control URLs update state or close the screen, and any other URL hides the share icon.
     */
    public void handleWebUrl(String url) {
        if (EmptyUtils.isEmpty(url)) {
            shareBo = null;
            setShareVisible(false);
            return;
        }
        Uri uri = Uri.parse(url);
        // shareBo is replaced only after both decodes succeed. A missing shopLogo or pageUrl makes
        // URLDecoder.decode throw, and the catch leaves the previous shareBo and icon as they
        // were.
        if (url.startsWith("obleto://performanceShareShop")) {
            try {
                String shopName = uri.getQueryParameter("shopName");
                String shopDescription = uri.getQueryParameter("shopDesc");
                String avatar = uri.getQueryParameter("shopLogo");
                String shareUrl = uri.getQueryParameter("pageUrl");
                avatar = URLDecoder.decode(avatar, "UTF-8");
                shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
                shareBo = new ShareBo();
                shareBo.setType(1);
                shareBo.setShopDesc(shopDescription);
                shareBo.setShopName(shopName);
                shareBo.setShopLogo(avatar);
                shareBo.setImgUrl(avatar);
                shareBo.setUrl(shareUrl);
                setShareVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("obleto://performanceShareItem")) {
            try {
                shareBo = new ShareBo();
                String itemName = uri.getQueryParameter("mainTitle");
                String itemDesc = uri.getQueryParameter("subTitle");
                String itemPrice = uri.getQueryParameter("itemPrice");
                String itemImg = uri.getQueryParameter("imgUrl");
                String shareUrl = uri.getQueryParameter("pageUrl");
                itemImg = URLDecoder.decode(itemImg, "UTF-8");
                shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
                shareBo.setType(2);
                shareBo.setMainTitle(itemName);
                shareBo.setSubTitle(itemDesc);
                shareBo.setItemPrice(itemPrice);
                shareBo.setImgUrl(itemImg);
                shareBo.setUrl(shareUrl);
                setShareVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("hejizixun://messagelist/messageid")) {
            // Message ids are stored only for pages opened with rightTvType 4.
            if (rightTvType != 4) {
                return;
            }
            try {
                // text1 must be an integer, and the stored id only moves up or stays the same.
                // Example: stored 7 and text1 "9" stores 9; text1 "5" leaves 7; text1 "abc" is
                // caught and changes nothing.
                int messageId = Integer.parseInt(text1Extra);
                if (HJPreferences.getInstance().getMessageId() <= messageId) {
                    HJPreferences.getInstance().setMessageId(messageId);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if ("hejizixun://closeTestWebViewReturn".equals(url)) {
            finish();
        } else if (url.startsWith(WebUtils.saleOrderDetailUserInfoStateUrl)) {
            // For type 24, state "1" means shown; any other or missing state means hidden.
            if (rightTvType == 24) {
                profitShown = "1".equals(uri.getQueryParameter("state"));
                webviewHome.setImageResource(profitShown ? R.mipmap.icon_profit_show : R.mipmap.icon_profit_hide);
            }
        } else {
            // The share icon is hidden but shareBo is kept.
            setShareVisible(false);
        }
    }

    /**
     * The ranking button appears only when the response exists, errorCode is 0 and data is 1;
     * every other outcome shows the home icon instead.
     */
    @Override
    public void showRankingSwitch(RankingSwithTypeBo rankingBo) {
        if (rankingBo != null && rankingBo.errorCode == 0) {
            if (rankingBo.data == 1) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("排行榜");
                webviewHome.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.GONE);
                webviewHome.setVisibility(View.VISIBLE);
            }
        } else {
            tvRight.setVisibility(View.GONE);
            webviewHome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the click, serialises H5UrlManager's baseUrl with Gson and looks up pageName as a key.
     * Example: for {"rules":"<url>"} and pageName "rules", that URL opens without a home icon. An
     * absent key or an absent pageName falls back to pageLink. Empty values open nothing, and any
     * exception is printed and swallowed.
     */
    public final void openMappedUrl() {
        try {
            if (!TextUtils.isEmpty(pageName)) {
                reportRightClick();//埋点
                Gson gson = new Gson();
                String json = gson.toJson(H5UrlManager.getInstance().baseUrl);
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(pageName)) {
                    Object objParams = jsonObject.get(pageName);
                    if (objParams != null && !TextUtils.isEmpty(objParams.toString())) {
                        startWithHomeIcon(activity, objParams.toString(), false);
                    }
                } else {
                    if (!TextUtils.isEmpty(pageLink))
                        startWithHomeIcon(activity, pageLink, false);
                }
            } else {
                if (!TextUtils.isEmpty(pageLink))
                    startWithHomeIcon(activity, pageLink, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
