/*
 * Turns custom links that a WebView page emits into native actions: saving images or videos,
 * sharing to WeChat, opening other WebView screens or routed pages, copying text, logging out, or
 * handing data back to the hosting page. handleUrl is the single entry point. It tests prefixes in
 * a fixed order and returns after the first match, so a longer link must be tested before any
 * shorter link it begins with. State is shared across calls: the activity used for every launch,
 * the download handler and loading dialog, a KeyShareManager, a lazily built AwardToolUtils, and
 * an ActivityDialogManager that is injected through a setter. The host calls release when the page
 * goes away.
 */
package com.ixnolin.heji.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.dialog.ActivityExplainDialog20210516;
import com.ixnolin.heji.dialog.ConcatStoreKeeperDialog2;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.dialog.StoreKeeperQrCodeDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.HeadLineInfoBo;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.WeChatShareBo;
import com.ixnolin.heji.entity.bo.WxMiniProgramBo;
import com.ixnolin.heji.entity.eventbus.ActivityInfoRefreshEventBus;
import com.ixnolin.heji.entity.eventbus.MissionCenterUpdateEventBus;
import com.ixnolin.heji.hjpush.HJPushUtils;
import com.ixnolin.heji.module.awardtools.AwardToolUtils;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.login.LoginModelNew;
import com.ixnolin.heji.module.sale.ActCustomerManagerSaleDetail;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.KeyShareManager;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.utils.WebDownloadHandler;
import com.ixnolin.heji.utils.WebViewUtils;
import com.ixnolin.heji.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebUtils {

    /**
     * Created once in the constructor and shared by the single-image, multi-image and video saves;
     * release cancels its targets and its manager downloads.
     */
    public final WebDownloadHandler downloadHandler;//图片、视频下载工具
    /**
     * Replaced on each permitted single-image save, after any previous instance has been
     * dismissed, so only the newest dialog is referenced here.
     */
    public LoadingDialog loadingDialog;
    /**
     * May be null; only some branches of handleUrl check it before use.
     */
    public final Activity activity;
    /**
     * Set only when the host is a BaseActivityNew; while it is null, shareNews does nothing.
     */
    public KeyShareManager keyShareManager;
    /**
     * Stays null until setActivityDialogManager is called, and while null,
     * showActivityExplainDialog returns without showing anything.
     */
    public ActivityDialogManager activityDialogManager;
    /**
     * Built on the first openNoThresholdDialog link, bound to that link's WebView, reused for
     * later links and destroyed in release.
     */
    public AwardToolUtils awardToolUtils;

    /**
     * WebView返回上一页的链接
     */
    public String goBackWebViewReturnUrl = "hejizixun://goBackWebViewReturn";

    /**
     * Both links are forwarded whole to RuleCallBack.onCallBack; the page decides what they mean.
     */
    public static String preHotReceiveSuccessUrl = "hejizixun://twentyNineteenDoubleEleven/preHotReceiveSuccess";
    public static String headerSalesAwardUrl = "hejizixun://twentyNineteenDoubleEleven/headerSalesAward";

    /**
     * The trailing "?" means only links carrying a query string match; a match is forwarded whole
     * to onCallBack.
     */
    public static String getViewHeightUrl = "hejizixun://common/getViewHeight?";
    /**
     * Forwarded whole to onCallBack together with the view-height and message-box links, so the
     * receiver tells them apart by prefix.
     */
    public static String cardWebviewHeightUrl = "hejizixun://cardWebviewHeight?";
    /**
     * Forwarded whole to onCallBack.
     */
    public static String saleOrderDetailUserInfoStateUrl = "hejizixun://saleOrderDetailUserInfoState";
    /**
     * The params query holds JSON for a WeChatShareBo, which is shared to the WeChat timeline.
     */
    public static String shareFriendsMsgUrl = "hejizixun://commonRule/shareFriendsMsg";
    /**
     * Its url query is opened with a plain VIEW intent outside the WebView.
     */
    public static String jumpToObletoPageUrl = "hejizixun://commonRule/jumpToObletoPage";
    /**
     * mainTab is 1-based: mainTab=1 opens tab index 0.
     */
    public static String toHejiHomePageUrl = "hejizixun://commonRule/toHejiHomePage?";
    /**
     * Handled by shareNews, which needs a numeric newsType.
     */
    public static String hotStyleListEasyShareUrl = "hejizixun://hotStyleListEasyShare?";
    /**
     * Acts only when the callback implements SendRedEnvelopeDialogCallback; other callbacks ignore
     * it.
     */
    public static String closeRedPackagePopUrl = "hejizixun://closeRedPackagePop";
    /**
     * The taskId query goes to onSendRedPackageSuccess, and only for SendRedEnvelopeDialogCallback
     * implementers.
     */
    public static String sendRedPackageSuccessUrl = "hejizixun://sendRedPackageSuccess";
    /**
     * Carries no data; it only posts a MissionCenterUpdateEventBus event.
     */
    public static String missionCenterUpdateHealthTypeUrl = "hejizixun://missionCenterUpdateHealthType";
    /**
     * The params JSON becomes an ActivityImpoundmentPopVo shown in the activity explanation
     * dialog.
     */
    public static String earnStrategyDialogUrl = "hejizixun://de2020/earnStrategyDialog";
    /**
     * Opens the contact dialog through openConcatStoreKeeperDialog.
     */
    public static String contactTaUrl = "hejizixun://commonRule/contactTa";
    /**
     * The data query goes to ActivityPopCallback.onPopDataReceived, and only when the callback
     * implements it.
     */
    public static String activityPopupUrl = "hejizixun://commonRule/activityPopup";
    /**
     * Posts an ActivityInfoRefreshEventBus event and reads nothing from the link.
     */
    public static String activityIndexChangeAtmosphereUrl = "hejizixun://activityIndexChangeAtmosphere";
    /**
     * Forwarded whole to onCallBack.
     */
    public static String jumpMsgBoxUrl = "hejizixun://jumpMsgBox";
    /**
     * What a page's onCallBack gets for these links starts with the link: a home header ignores
     * the card height, and handles the sales award notice, its own height and the message box.
     */
    public static final String IGNORE_PREFIX = cardWebviewHeightUrl;
    /**
     * Each alias is copied from its source field when the class is initialised, so reassigning the
     * non-final source field later does not change the alias.
     */
    public static final String SALE_REWARD_PREFIX = headerSalesAwardUrl;
    public static final String HEADER_HEIGHT_PREFIX = getViewHeightUrl;
    public static final String MESSAGE_CLICK_PREFIX = jumpMsgBoxUrl;
    /**
     * Starts with the general logininvalid prefix, so handleUrl tests it first; it logs out
     * unconditionally, whereas the general link logs out only when no user is stored.
     */
    public static String logininvalidWeChatUnbindUrl = "hejizixun://logininvalidWeChatUnbind";

    /**
     * 打开新服务业绩页面
     */
    public String newServerPerformanceUrl = "hejizixun://newServerPerformance";

    /**
     * 去非营销店主列表
     */
    public String goNotSaleShopperUrl = "hejizixun://goNotSaleShopper";

    /**
     * 模式达标的链接
     */
    public String achieveLevelUrl = "hejizixun://serviceProviderHierarchy/achieveLevel";

    /**
     * 返回，关闭查询界面
     */
    public String salaryRewardPlanSearchBackUrl = "hejizixun://salaryRewardPlanSearchBack";

    /**
     * 邀请详情页
     */
    public String buildStarPlanToInviteDetailsUrl = "hejizixun://buildStarPlanToInviteDetails";

    /**
     * 复制文字的链接
     */
    public String commonRuleTextCopyUrl = "hejizixun://commonRuleTextCopy";

    /**
     * 打开微信的链接
     */
    public String commonRuleOpenWechatUrl = "hejizixun://commonRuleOpenWechat";

    /**
     * 我的剧场战绩链接
     */
    public String myTheaterRecordUrl = "hejizixun://myTheaterRecord";

    /**
     * 排名链接
     */
    public String managerRankingUrl = "hejizixun://managerRanking";

    /**
     * PK规则
     */
    public String pkRulesUrl = "hejizixun://pkRules";

    /**
     * 对战记录
     */
    public String matchRecordUrl = "hejizixun://red-yellow-matchRecord";

    /**
     * 剧场PK战榜
     */
    public String theaterRankingUrl = "hejizixun://theaterRanking";

    /**
     * 进入原生的Webview页面
     */
    public String goNativeWebviewUrl = "hejizixun://goNativeWebview";

    /**
     * JS控制右上角显示的链接
     */
    public String controlTopRightCornerUrl = "hejizixun://controlTopRightCorner";

    /**
     * 控制右上角显示具体文案内容的
     */
    public String controlTopRightContentUrl = "hejizixun://controlTopRightContent";

    /**
     * 返回上一页
     */
    public String freeMembersSearchBackUrl = "hejizixun://freeMembersSearchBack";

    /**
     * 计划B，点击分享按钮时调起的弹出框
     */
    public String planBInviteBusinessByShareUrl = "hejizixun://planBInviteBusinessByShare";

    /**
     * 根据映射表打开SalePK的H5页面
     */
    public String commonRuleFromHasTitleToNoTitleUrl = "hejizixun://commonRuleFromHasTitleToNoTitle";

    /**
     * 分享微信小程序
     */
    public String shareWeixinMiniprogramUrl = "hejizixun://shareWeixinMiniprogram";

    /**
     * 唤起微信小程序页面
     */
    public String evokeWeixinMiniprogramPageUrl = "hejizixun://evokeWeixinMiniprogramPage";

    /**
     * 根据映射表跳转普通H5内页
     */
    public String commonRuleToUsualPageUrl = "hejizixun://commonRuleToUsualPage";

    /**
     * 分享微信名片
     */
    public String shareWechatCardUrl = "hejizixun://commonRule/shareWechatCard";

    /**
     * 通用复制(复制文本，对内)
     */
    public String commonCopyUrl = "hejizixun://commonRule/commonCopy";

    /**
     * 获取销售的详情
     */
    public String toCustomerSaleDetailUrl = "hejizixun://toCustomerSaleDetail";

    /**
     * 打开外部浏览器
     */
    public String routerUrl = "hejizixun://router";

    /**
     * 消息盒子跳转
     */
    public String messageBoxJumpUrl = "hejizixun://messageBoxJump";

    /**
     * 打开使用H5标题栏的Webview
     */
    public String goH5titleBarWebviewUrl = "hejizixun://common/goH5titleBarWebview";

    /**
     * 设置状态栏透明度
     */
    public String setStatusBarAlphaUrl = "hejizixun://common/setStatusBarAlpha";

    /**
     * 分享图片到微信
     */
    public String shareWechatImgUrl = "hejizixun://commonRule/shareWechatImg";

    /**
     * 打开没门槛的奖励弹框
     */
    public String openNoThresholdDialogUrl = "hejizixun://openNoThresholdDialog";

    /**
     * Stores the activity and builds the download handler; KeyShareManager is created only for a
     * BaseActivityNew host. A null activity is accepted, and branches such as
     * salaryRewardPlanSearchBack and nativeBack check for it before use.
     */
    public WebUtils(Activity activity) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (WebUtils.this.activity == null) return;
                // A message whose what is 2 counts as a saved picture; any other value shows the
                // failure toast.
                if (msg.what == 2)
                    CommonToast.showResToast(R.string.save_picture_success);
                else
                    CommonToast.showResToast(R.string.save_picture_failure);
            }
        };
        downloadHandler = new WebDownloadHandler();
        this.activity = activity;
        if (activity != null && (activity instanceof BaseActivityNew)) {
            keyShareManager = new KeyShareManager((BaseActivityNew) activity);
        }
    }

    /**
     * Dispatches one link by checking prefixes, or in a few cases containment or exact equality,
     * in source order; the first match runs and returns. Links that match nothing are silently
     * ignored. callBack may be null, and branches that only forward to it then do nothing. Some
     * branches call webView or activity directly, so those links need a non-null host.
     */
    public void handleUrl(final WebView webView, final String url, final RuleCallBack callBack) {
        // Null or empty links end here, before any startsWith call could meet a null.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The commonRule form requires "?" right after savePicture, so commonRule/savePictures
        // skips it and reaches the multi-image branch. The rangList form has no "?", so every link
        // starting with rangList/savePicture is saved as a single image.
        if ((url.startsWith("hejizixun://rangList/savePicture")) || (url.startsWith("hejizixun://commonRule/savePicture?"))) {
            //保存图片
            saveBase64Image(url, webView);
            return;
        } else if (url.startsWith("hejizixun://commonRule/savePictures")) {
            saveImages(url, webView);
            return;
        } else if (url.startsWith("hejizixun://commonRule/saveVideo")) {
            saveVideo(url, webView);
            return;
        } else if (url.startsWith(shareFriendsMsgUrl)) {
            shareFriendsMsg(url);
            return;
        } else if (url.startsWith("obleto:purchaseForShopKeeper//closePayPage")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.loadUrl(url);
            }
            return;
        } else if (url.startsWith(activityPopupUrl)) {
            // Only callbacks that also implement ActivityPopCallback, RuleCallBackAdapter among
            // them, get the data; parse errors are swallowed.
            if (callBack != null && callBack instanceof ActivityPopCallback) {
                try {
                    String data = Uri.parse(url).getQueryParameter("data");
                    ((ActivityPopCallback) callBack).onPopDataReceived(data);
                } catch (Exception ignore) {
                }
            }
            return;
        } else if (url.startsWith(earnStrategyDialogUrl)) {
            showActivityExplainDialog(url);
            return;
        } else if (url.startsWith(activityIndexChangeAtmosphereUrl)) {
            // Listeners refresh activity information; nothing from the link is passed on.
            EventBus.getDefault().post(new ActivityInfoRefreshEventBus());
            return;
        } else if (url.startsWith(contactTaUrl)) {
            openConcatStoreKeeperDialog(url);
            return;
        } else if (url.startsWith(logininvalidWeChatUnbindUrl)) {
            logoutAndLogin();
            return;
        }
        // The link is only logged unless HJPreferences holds no user info, in which case the user
        // is logged out and sent to login.
        if (url.startsWith("hejizixun://logininvalid")) {
            String log = "Web返回用户信息异常：" + url;
            LogUtils.printMessage(log);
            if (HJPreferences.getInstance().getUserInfo() == null) {
                logoutAndLogin();
            }
            return;
        } else if (url.startsWith("hejizixun://sevenDaysEarnings")) {
            try {
                Uri currentUri = Uri.parse(url);
                String index = currentUri.getQueryParameter("index");
                String dateArray = currentUri.getQueryParameter("dateArray");
                int indexNumber = Integer.parseInt(index);
                int type = Integer.parseInt(currentUri.getQueryParameter("type"));
                ARouter.getInstance().build("/sale/WeekReceipts").withInt("index", indexNumber)
                        .withInt("type", type)
                        .withString("dataArray", dateArray).navigation();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return;
        }
        // Only the switch query value goes to onCallBack, and it is null when absent.
        if (url.startsWith("hejizixun://identity")) {
            Uri currentUri = Uri.parse(url);
            String dataRelation = currentUri.getQueryParameter("switch");
            if (callBack != null) {
                callBack.onCallBack(dataRelation);
            }
            return;
        }
        // This and the next two branches forward the whole link, so the receiver must parse the
        // query itself.
        if (url.startsWith("obleto://performanceShareShop")) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }
        if (url.startsWith("obleto://performanceShareItem")) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }
        if (url.startsWith("hejizixun://messagelist/messageid") || url.startsWith("hejizixun://goComunityPkList")) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }
        // Passes null rather than the link, so the receiver reacts to the call itself.
        if (url.startsWith("obleto://performanceHideShare")) {
            if (callBack != null) {
                callBack.onCallBack(null);
            }
            return;
        }
        // Uses contains rather than startsWith, so the marker may sit anywhere in a link that no
        // earlier branch took.
        if (url.contains("hejizixun://closeTestWebViewReturn")) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }
        // Also matched by containment; the title query, or null, goes to onChnageTitle.
        if (url.contains("hejizixun://changeTitle")) {
            Uri uri = Uri.parse(url);
            String title = uri.getQueryParameter("title");
            if (callBack != null) {
                callBack.onChnageTitle(title);
            }
            return;
        }
        // Exact equality: any query string or suffix prevents the match. It reports the submit
        // event, then finishes the host.
        if ("hejizixun://bindBankCardSuccessBack".equals(url)) {
            ReportNewUtils.getInstance().sendCustomReport("page-40022.btn-提交成功按钮");
            activity.finish();
            return;
        }
        // Exact match; opens the competition exam page with text type 5.
        if ("hejizixun://competitionCheckTest".equals(url)) {
            String h5Url = CommonUrl.getCompetitionCheckExamUrl();
            ACT_WebView.startWithText1(activity, h5Url, 5, "");
            return;
        }
        // Opens the url query with the home icon; an empty url opens nothing.
        if (url.startsWith("hejizixun://goNewSubjectWebview")) {
            try {
                Uri uri = Uri.parse(url);
                String h5BackUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(h5BackUrl)) {
                    ACT_WebView.startWithHomeIcon(activity, h5BackUrl, false);
                }
            } catch (Exception ignore) {
            }
            return;
        }
        if (url.startsWith("hejizixun://returnCompetitionCheck")) {
            activity.finish();
            return;
        }
        // A missing limitActivityId becomes -1, while limitActivityId=12 passes 12; a non-numeric
        // id throws inside the try and nothing opens.
        if (url.startsWith("hejizixun://hotSaleProGoApp")) {
            try {
                Uri uri = Uri.parse(url);
                String itemId = uri.getQueryParameter("itemId");
                String limitActivityId = uri.getQueryParameter("limitActivityId");
                UrlJumpHandler.openLimitActivityProductDetail(activity, itemId,
                        TextUtils.isEmpty(limitActivityId) ? -1 : Integer.parseInt(limitActivityId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Missing counts default to 0, but a non-numeric count aborts the navigation. Strings are
        // concatenated with "", so an absent userId is sent as the text "null".
        if (url.startsWith("hejizixun://goSaleExperienceDetail")) {
            try {
                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter("userId");
                String userName = uri.getQueryParameter("userName");
                String headUrl = uri.getQueryParameter("headUrl");
                String freeShopNum = uri.getQueryParameter("freeShopNum");
                int n = TextUtils.isEmpty(freeShopNum) ? 0 : Integer.parseInt(freeShopNum);
                String standardNum = uri.getQueryParameter("standardNum");
                int standNum = TextUtils.isEmpty(standardNum) ? 0 : Integer.parseInt(standardNum);
                ARouter.getInstance().build("/team/InviterList").withString("userId", "" + userId)
                        .withString("userName", "" + userName)
                        .withString("headUrl", "" + headUrl)
                        .withInt("freeShopNum", n)
                        .withInt("standardNum", standNum)
                        .navigation();
            } catch (Exception ignore) {
            }
            return;
        }
        //拨打会员电话
        if (url.startsWith("hejizixun://palyCallToShopper")) {
            try {
                Uri uri = Uri.parse(url);
                String phoneNum = uri.getQueryParameter("phone");
                if (!TextUtils.isEmpty(phoneNum)) {
                    CommonTools.dialPhone(activity, phoneNum);
                }
            } catch (Exception ignore) {
            }
            return;
        }
        //复制会员手机号
        if (url.startsWith("hejizixun://copyPhoneNumber")) {
            try {
                Uri uri = Uri.parse(url);
                String phoneNum = uri.getQueryParameter("phone");
                if (!TextUtils.isEmpty(phoneNum)) {
                    StringUtils.copyTextWithMessage(activity, phoneNum, "手机号码已复制请及时添加微信进行指导");
                }
            } catch (Exception ignore) {
            }
            return;
        }

        // The QR dialog's content height is set to the full screen height before the image URL is
        // applied.
        if (url.startsWith("hejizixun://showQrcode")) {
            try {
                Uri uri = Uri.parse(url);
                String imgUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(imgUrl)) {
                    StoreKeeperQrCodeDialog dialog = new StoreKeeperQrCodeDialog(activity);
                    dialog.setContentHeight(PhoneUtils.getScreenHeight(activity));
                    dialog.setImageUrl(imgUrl);
                    dialog.show();
                }
            } catch (Exception ignore) {
            }
            return;
        }
        //去达标、未达标页面
        if (url.startsWith("hejizixun://reachTheStandard")) {
            try {
                Uri uri = Uri.parse(url);
                String tab = uri.getQueryParameter("tab");
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                String h5Url = CommonUrl.getShopperOfficalOrAmateUrl(userInfoBo.getOrgType(), userInfoBo.getUserId(), tab);
                ACT_WebView.startWithRightTypeAndHeader(activity, h5Url, 7, true);
            } catch (Exception ignore) {

            }
            return;
        }
        //跳转联系会员弹框
        if (url.startsWith("hejizixun://contactsToExprenceShopper")) {
            try {
                Uri uri = Uri.parse(url);
                String userTel = uri.getQueryParameter("userTel");
                String wechatCode = uri.getQueryParameter("wechatCode");
                String allowContacts = uri.getQueryParameter("allowContacts");
                String userName = uri.getQueryParameter("userName");
                String userId = uri.getQueryParameter("userId");
                String shopId = uri.getQueryParameter("shopId");
                String pageId = uri.getQueryParameter("pageId");
                String wechatOnly = uri.getQueryParameter("wechatOnly");
                TeacherInviterListBo.TeacherInviterData data = new TeacherInviterListBo.TeacherInviterData();
                data.userTel = userTel;
                data.wechatCode = wechatCode;
                data.allowContacts = TextUtils.isEmpty(allowContacts) ? 2 : Integer.parseInt(allowContacts);
                data.userName = userName;
                data.userId = userId;
                data.shopId = shopId;
                data.pageId = pageId;
                data.wechatNum = uri.getQueryParameter("wechatNum");
                data.wechatOnly = CommonTools.parseIntOrZero(wechatOnly);
                CommonTools.showConcatStoreKeeperDialog(activity, data);
            } catch (Exception ignore) {
            }
            return;
        }

        // The userId query is used as the team org id for the shop index page.
        if (url.startsWith("hejizixun://goShopperOpenNewWebview")) {
            try {
                Uri uri = Uri.parse(url);
                String teacherOrgId = uri.getQueryParameter("userId");
                String getShopIndexUrl = CommonUrl.getEnterTeamShopIndexUrl(teacherOrgId);
                ACT_WebView.startUrl(activity, getShopIndexUrl);
            } catch (Exception ignore) {
            }
            return;
        }

        // Goes back only when history exists; with no history nothing happens, unlike nativeBack,
        // which finishes the activity.
        if (url.startsWith(goBackWebViewReturnUrl)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
            return;
        }

        // All three ids are passed through unchanged, including nulls, to build the performance
        // URL.
        if (url.startsWith(newServerPerformanceUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String teacherOrgId = uri.getQueryParameter("teacherOrgId");
                String partnerOrgId = uri.getQueryParameter("partnerOrgId");
                String orgType = uri.getQueryParameter("orgType");
                String getNewServerPerformanceUrl = CommonUrl.getNewServerPerformanceUrl(teacherOrgId, partnerOrgId, orgType);
                ACT_WebView.startUrl(activity, getNewServerPerformanceUrl);
            } catch (Exception ignore) {
            }
            return;
        }

        // Ignores any query and opens the fixed scratch-shop list.
        if (url.startsWith(goNotSaleShopperUrl)) {
            ACT_WebView.startUrl(activity, CommonUrl.getScratchShopListUrl());
            return;
        }

        // Forwards the level and both scores as strings to build the hierarchy page URL.
        if (url.startsWith(achieveLevelUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String achieveLevel = uri.getQueryParameter("achieveLevel");
                String achievementDegreeScore = uri.getQueryParameter("achievementDegreeScore");
                String achievementDegreeStandardScore = uri.getQueryParameter("achievementDegreeStandardScore");
                String hierarchyUrl = CommonUrl.getAchieveLevelUrl(achieveLevel, achievementDegreeScore, achievementDegreeStandardScore);
                ACT_WebView.startUrl(activity, hierarchyUrl);
            } catch (Exception ignore) {
            }
            return;
        }

        // Finishes the host when one exists; the WebView is not touched.
        if (url.startsWith(salaryRewardPlanSearchBackUrl)) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        // Opens the invite details page built from five query values, with the home icon.
        if (url.startsWith(buildStarPlanToInviteDetailsUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String assistantId = uri.getQueryParameter("assistantId");
                String status = uri.getQueryParameter("status");
                String actualName = uri.getQueryParameter("actualName");
                String nickName = uri.getQueryParameter("nickName");
                String headUrl = uri.getQueryParameter("headUrl");
                String detailsUrl = CommonUrl.getInviteDetailsUrl(assistantId, status, actualName, nickName, headUrl);
                ACT_WebView.startWithHomeIcon(activity, detailsUrl, false);
            } catch (Exception ignore) {
            }
            return;
        }

        // Copies the text query with a fixed toast about pasting it into WeChat search.
        if (url.startsWith(commonRuleTextCopyUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String text = uri.getQueryParameter("text");
                if (!TextUtils.isEmpty(text)) {
                    StringUtils.copyTextWithMessage(activity, text, "已复制，可去微信黏贴进行搜索");
                }
            } catch (Exception ignore) {
            }
            return;
        }

        // Returns quietly when WeChat is not installed, and launch exceptions are swallowed.
        if (url.startsWith(commonRuleOpenWechatUrl)) {
            if (!WXUtils.getInstance().isWeChatInstalled()) {
                return;
            }
            try {
                WXUtils.launchWeChatLauncher();
            } catch (Exception ignore) {
            }
            return;
        }

        // Opens the theater record page with right type 14.
        if (url.startsWith(myTheaterRecordUrl)) {
            ACT_WebView.startWithRightType(activity, CommonUrl.getMyTheaterRecordUrl(), 14);
            return;
        }

        // orgType "3" opens the ranking with right type 15; any other value, null included, uses
        // the home icon layout.
        if (url.startsWith(managerRankingUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String orgType = uri.getQueryParameter("orgType");
                String teamName = uri.getQueryParameter("teamName");
                String status = uri.getQueryParameter("status");
                String mUrl = CommonUrl.getManagerRankingUrl(orgType, teamName, status);
                if ("3".equals(orgType)) {
                    ACT_WebView.startWithRightType(activity, mUrl, 15);
                } else {
                    ACT_WebView.startWithHomeIcon(activity, mUrl, false);
                }
            } catch (Exception ignore) {
            }
            return;
        }

        if (url.startsWith(pkRulesUrl)) {
            ACT_WebView.startWithHomeIcon(activity, CommonUrl.getPkRulesUrl(), false);
            return;
        }

        if (url.startsWith(matchRecordUrl)) {
            ACT_WebView.startWithHomeIcon(activity, CommonUrl.getMatchRecordUrl(), false);
            return;
        }

        if (url.startsWith(theaterRankingUrl)) {
            ACT_WebView.startWithHomeIcon(activity, CommonUrl.getTheaterRankingUrl(), false);
            return;
        }
        //进入到原生的webView中去
        if (url.startsWith(goNativeWebviewUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String goUrl = uri.getQueryParameter("url");
                String titleType = uri.getQueryParameter("titleType");
                if (TextUtils.isEmpty(titleType)) {
                    ACT_WebView.startWithHomeIcon(activity, goUrl + "", false);
                } else {
                    if ("1".equals(titleType)) {
                        ACT_SalePKWebView.launchWithRightType(activity, goUrl + "", 10);
                    } else {
                        ACT_SalePKWebView.launchWithRightType(activity, goUrl + "", 9);
                    }
                }
            } catch (Exception ignore) {

            }
            return;
        }

        // Covers both http and https. The link loads into the current WebView, and only links that
        // no earlier branch took reach this point.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
            return;
        }

        // The show query string goes to the String overload of onChangeRightTitle.
        if (url.startsWith(controlTopRightCornerUrl)) {
            Uri uri = Uri.parse(url);
            String show = uri.getQueryParameter("show");
            if (callBack != null) {
                callBack.onChangeRightTitle(show);
            }
            return;
        }

        // The parsed Uri, not a single value, goes to the Uri overload, so the page reads its own
        // parameters.
        if (url.startsWith(controlTopRightContentUrl)) {
            Uri uri = Uri.parse(url);
            if (callBack != null) {
                callBack.onChangeRightTitle(uri);
            }
            return;
        }

        if (url.startsWith(freeMembersSearchBackUrl)) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        // Asks the host to show the plan B share dialog; the link carries nothing else.
        if (url.startsWith(planBInviteBusinessByShareUrl)) {
            if (callBack != null) {
                callBack.planBShareDialog();
            }
            return;
        }

        if (url.startsWith(commonRuleFromHasTitleToNoTitleUrl)) {
            openSalePKWebViewByName(url);
            return;
        }

        // parseWxMiniProgramBo returns null for missing or malformed params, and that null is
        // passed on to WXUtils as is.
        if (url.startsWith(shareWeixinMiniprogramUrl)) {
            WxMiniProgramBo wxMiniProgramBo = parseWxMiniProgramBo(url);
            WXUtils.getInstance().shareMiniProgram(wxMiniProgramBo);
            return;
        }

        if (url.startsWith(evokeWeixinMiniprogramPageUrl)) {
            WxMiniProgramBo wxMiniProgramBo = parseWxMiniProgramBo(url);
            WXUtils.getInstance().launchMiniProgram(wxMiniProgramBo);
            return;
        }

        // Looks up the page by name and opens it in ACT_WebView through openH5PageByName.
        if (url.startsWith(commonRuleToUsualPageUrl)) {
            openH5PageByName(url);
            return;
        }

        // Shares a shop card built from the params JSON.
        if (url.startsWith(shareWechatCardUrl)) {
            shareWeChatCard(url);
            return;
        }

        if (url.startsWith(commonCopyUrl)) {
            copyText(url);
            return;
        }

        // Opens the customer sale detail for the month query.
        if (url.startsWith(toCustomerSaleDetailUrl)) {
            openCustomerSaleDetail(url);
            return;
        }

        // The whole router link, not a query value, becomes the data of the browser intent.
        if (url.startsWith(routerUrl)) {
            openBrowser(url);
            return;
        }

        // The params JSON becomes a HeadlineData opened through UrlJumpHandler.
        if (url.startsWith(messageBoxJumpUrl)) {
            openHeadline(url);
            return;
        }
        //打开使用H5标题栏的Webview
        if (url.startsWith(goH5titleBarWebviewUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String goUrl = uri.getQueryParameter("url");
                ACT_NoTitleWebView.launch(activity, goUrl + "");
            } catch (Exception ignore) {

            }
            return;
        }
        //原生返回上一级页面的链接
        if (url.startsWith("hejizixun://common/nativeBack")) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else if (activity != null) {
                activity.finish();
            }
            return;
        }
        //设置状态栏透明度
        if (url.startsWith(setStatusBarAlphaUrl)) {
            try {
                if (activity != null) {
                    Uri uri = Uri.parse(url);
                    String alpha = uri.getQueryParameter("alpha");
                    float alphaNumber = Float.parseFloat(alpha);
                    StatusBarUtil.setStatusBarColor(activity,
                            Cxt.getColor(R.color.color_80000000),
                            alphaNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        //分享图片
        if (url.startsWith(shareWechatImgUrl)) {
            try {
                Uri uri = Uri.parse(url);
                String imageUrl = uri.getQueryParameter("url");
                downloadAndShareImage(imageUrl);
            } catch (Exception ignore) {
            }
            return;
        }

        if (url.startsWith(preHotReceiveSuccessUrl)) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }

        // headerSalesAward is also exported as SALE_REWARD_PREFIX, so pages match the forwarded
        // link against that constant.
        if (url.startsWith(headerSalesAwardUrl)) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }

        //打开没门槛的奖励弹框
        if (url.startsWith(openNoThresholdDialogUrl)) {
            if (awardToolUtils == null) {
                awardToolUtils = new AwardToolUtils(activity, webView);
            }
            Uri uri = Uri.parse(url);
            String reactFlag = uri.getQueryParameter("reactFlag");
            awardToolUtils.loadTaskCard("", reactFlag);

            if (callBack != null && callBack instanceof ThresholdDialogCallback) {
                ((ThresholdDialogCallback) callBack).onThresholdDialogConfirm();
            }
            return;
        }

        // Forwarded whole so that pages can compare them with IGNORE_PREFIX, HEADER_HEIGHT_PREFIX
        // and MESSAGE_CLICK_PREFIX.
        if (url.startsWith(getViewHeightUrl)
                || url.startsWith(cardWebviewHeightUrl)
                || url.startsWith(jumpMsgBoxUrl)) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }

        // The url query opens outside the WebView.
        if (url.startsWith(jumpToObletoPageUrl)) {
            openExternalUrl(url);
            return;
        }

        // Switches the main screen's tab using the mainTab query.
        if (url.startsWith(toHejiHomePageUrl)) {
            toHejiHomePage(url);
            return;
        }

        if (url.startsWith(saleOrderDetailUserInfoStateUrl)) {
            if (callBack != null) {
                callBack.onCallBack(url);
            }
            return;
        }

        // Hands content, images and video to KeyShareManager.
        if (url.startsWith(hotStyleListEasyShareUrl)) {
            shareNews(url);
            return;
        }

        // Both red package links need a SendRedEnvelopeDialogCallback; a plain RuleCallBack
        // ignores them.
        if (url.startsWith(closeRedPackagePopUrl)) {
            if (callBack != null && callBack instanceof SendRedEnvelopeDialogCallback) {
                ((SendRedEnvelopeDialogCallback) callBack).onCloseRedPackage();
            }
            return;
        }

        if (url.startsWith(sendRedPackageSuccessUrl)) {
            if (callBack != null && callBack instanceof SendRedEnvelopeDialogCallback) {
                String taskId = Uri.parse(url).getQueryParameter("taskId");
                ((SendRedEnvelopeDialogCallback) callBack).onSendRedPackageSuccess(taskId);
            }
            return;
        }

        // This is the last branch; links matching none of the tests above fall through and nothing
        // happens.
        if (url.startsWith(missionCenterUpdateHealthTypeUrl)) {
            EventBus.getDefault().post(new MissionCenterUpdateEventBus());
            return;
        }
    }

    /**
     * Must be called before an earnStrategyDialog link arrives, otherwise that dialog is skipped.
     */
    public void setActivityDialogManager(ActivityDialogManager activityDialogManager) {
        this.activityDialogManager = activityDialogManager;
    }

    /**
     * Reads the params query as JSON. A missing params value makes Gson return null, and malformed
     * JSON is caught and also yields null.
     */
    public final WeChatShareBo parseWeChatShareBo(String url) {
        Uri uri = Uri.parse(url);
        WeChatShareBo weChatShareBo = null;
        if (uri != null) {
            try {
                String params = uri.getQueryParameter("params");
                weChatShareBo = GsonUtils.getGson().fromJson(params, WeChatShareBo.class);
            } catch (Exception ignore) {
                return null;
            }
        }
        return weChatShareBo;
    }

    /**
     * Nothing is shared when the link carries no valid params.
     */
    public final void shareFriendsMsg(String url) {
        WeChatShareBo shareBo = parseWeChatShareBo(url);
        ShareBo wxShareBo = toShareBo(shareBo);
        if (wxShareBo != null) {
            WXUtils.getInstance().shareWebpageToTimeline(activity, wxShareBo);
        }
    }

    /**
     * For the shop card, title maps to shop name and content to shop description, and the type is
     * set to 1 before sharing.
     */
    public final void shareWeChatCard(String url) {
        WeChatShareBo shareBo = parseWeChatShareBo(url);
        ShareBo wxShareBo = toShopShareBo(shareBo);
        if (wxShareBo != null) {
            wxShareBo.setType(1);
            WXUtils.getInstance().shareShopOrItemWebpage(activity, wxShareBo);
        }
    }

    /**
     * Success is silent; only a failed load or share shows a toast, using the application context.
     */
    public void downloadAndShareImage(String url) {
        WXUtils.getInstance().loadAndShareImage(url, new WXUtils.BitMapCallBack() {
            @Override
            public void onBitmapResult(Bitmap bitmap, boolean success) {
                if (!success) {
                    CommonTools.showToast(Cxt.getAppContext(), "分享图片失败");
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog, destroys the award tool if it was ever built, then cancels
     * image targets and manager downloads.
     */
    public void release() {
        dismissLoadingDialog();
        if (awardToolUtils != null) {
            awardToolUtils.destroy();
        }
        if (downloadHandler != null) {
            downloadHandler.cancelAllTargets();
            downloadHandler.cancelManagerDownloads();
        }
    }

    /**
     * 显示联系店主弹框
     */
    public final void openConcatStoreKeeperDialog(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Query names map to dialog setters as they stand: userId sets entryType, consumerId
            // sets sourceName and notCheck sets sourceCode.
            String entryType = uri.getQueryParameter("userId");
            String sourceName = uri.getQueryParameter("consumerId");
            String sourceCode = uri.getQueryParameter("notCheck");
            ConcatStoreKeeperDialog2 dialog = new ConcatStoreKeeperDialog2(activity);
            dialog.setEntryType(entryType);
            dialog.setSourceName(sourceName);
            dialog.setSourceCode(sourceCode);
            dialog.show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Null input gives null. Empty fields become "": a bo with only a title yields that title with
     * empty description, image and url.
     */
    public final ShareBo toShareBo(WeChatShareBo bo) {
        if (bo == null) {
            return null;
        }
        ShareBo shareBo = new ShareBo();
        shareBo.setMainTitle(TextUtils.isEmpty(bo.getTitle()) ? "" : bo.getTitle());
        shareBo.setDesc(TextUtils.isEmpty(bo.getContent()) ? "" : bo.getContent());
        shareBo.setImgUrl(TextUtils.isEmpty(bo.getImgUrl()) ? "" : bo.getImgUrl());
        shareBo.setUrl(!TextUtils.isEmpty(bo.getLink()) ? bo.getLink() : "");
        return shareBo;
    }

    /**
     * Same null and empty handling as toShareBo, but content and title fill the shop description
     * and shop name.
     */
    public final ShareBo toShopShareBo(WeChatShareBo bo) {
        if (bo == null) {
            return null;
        }
        ShareBo shareBo = new ShareBo();
        shareBo.setShopDesc(TextUtils.isEmpty(bo.getContent()) ? "" : bo.getContent());
        shareBo.setShopName(TextUtils.isEmpty(bo.getTitle()) ? "" : bo.getTitle());
        shareBo.setImgUrl(TextUtils.isEmpty(bo.getImgUrl()) ? "" : bo.getImgUrl());
        shareBo.setUrl(!TextUtils.isEmpty(bo.getLink()) ? bo.getLink() : "");
        return shareBo;
    }


    /**
     * Safe to call repeatedly: it dismisses only a dialog that exists and is showing.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns early when the activity is unavailable or imgStr is empty. On grant it shows a
     * non-cancelable loading dialog, downloads, then toasts and calls the page's JS callback with
     * "1" or "0". A denied permission does nothing.
     */
    public final void checkStoragePermissionAndSave(final String url, final String imgStr, final String callback, final WebView webView) {
        if (!PhoneUtils.isActivityAvailable(activity)) {
            return;
        }
        if (TextUtils.isEmpty(imgStr)) {
            return;
        }
        // Permission checks go through BaseActivityNew, so other hosts never save; 21 is the
        // request code and "存储" the label for the storage group.
        if (activity != null && activity instanceof BaseActivityNew) {
            ((BaseActivityNew)activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                @Override
                public void onCheckResult(boolean granted) {
                    if (granted) {
                        // Dismissing before replacing keeps an older dialog from staying on screen
                        // after its reference is lost.
                        dismissLoadingDialog();
                        loadingDialog = new LoadingDialog(activity);
                        loadingDialog.setMessage("下载中...");
                        loadingDialog.setCancelable(false);
                        loadingDialog.showNoDim();
                        downloadHandler.downloadImage(activity, imgStr, new ImageUtils.ImageDownloadCallback() {
                            @Override
                            public void onResult(boolean success) {
                                // When the activity is gone or finishing, the result is dropped,
                                // including the toast and the JS callback.
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                dismissLoadingDialog();
                                String msg = success ? "保存成功" : "保存失败";
                                CommonTools.showToast(Cxt.getAppContext(), msg);
                                // The callback query names a JS function that receives "1" on
                                // success and "0" on failure.
                                if (!TextUtils.isEmpty(callback) && webView != null) {
                                    WebViewUtils.callJsFunctionWithArgs(webView, callback, success ? "1" : "0");
                                }
                            }
                        });
                    }
                }
            }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
        }
    }

    /**
     * Reads imgStr and callback from the link; an empty imgStr means no permission request at all.
     */
    public final void saveBase64Image(String url, WebView webView) {
        Uri uri = Uri.parse(url);
        final String imgStr = uri.getQueryParameter("imgStr");
        final String callback = uri.getQueryParameter("callback");
        if (!TextUtils.isEmpty(imgStr)) {
            checkStoragePermissionAndSave(url, imgStr, callback, webView);
        }
    }

    /**
     * 保存网络图片，imgsStr为逗号分隔的图片地址
     */
    public final void saveImages(String url, final WebView webView) {
        if (downloadHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final String imgsStr = uri.getQueryParameter("imgsStr");
            final String callback = uri.getQueryParameter("callback");
            if (!TextUtils.isEmpty(imgsStr)) {
                // String.split drops trailing empty strings, so "a.jpg,b.jpg," yields two URLs.
                String[] imgUrls = imgsStr.split(",");
                if (imgUrls != null && imgUrls.length > 0) {
                    // A single combined result is reported for the whole batch, as "1" or "0", to
                    // the JS callback.
                    downloadHandler.downloadImages(activity, CollectionUtils.arrayToList(imgUrls), new ImageUtils.ImageDownloadCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (!TextUtils.isEmpty(callback) && webView != null) {
                                WebViewUtils.callJsFunctionWithArgs(webView, callback, success ? "1" : "0");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 保存视频，结果通过callback回传给H5
     */
    public final void saveVideo(String url, final WebView webView) {
        if (downloadHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            final String videoStr = uri.getQueryParameter("videoStr");
            final String callback = uri.getQueryParameter("callback");
            if (!TextUtils.isEmpty(videoStr)) {
                // onComplete reports "1" and onError reports "0"; without a callback name, or with
                // a null WebView, the page hears nothing.
                downloadHandler.downloadVideo(activity, videoStr, new WebDownloadHandler.DownloadListenerAdapter() {
                    @Override
                    public void onComplete(File file) {
                        if (!TextUtils.isEmpty(callback) && webView != null) {
                            WebViewUtils.callJsFunctionWithArgs(webView, callback, "1");
                        }
                    }

                    @Override
                    public void onError() {
                        if (!TextUtils.isEmpty(callback) && webView != null) {
                            WebViewUtils.callJsFunctionWithArgs(webView, callback, "0");
                        }
                    }
                });
            }
        }
    }

    /**
     * 根据页面名打开SalePK的WebView;
     * params中有一些特殊参数，需要做处理
     * "=" 需要替换成"^@^"
     * "&" 需要替换成 "$@$"
     */
    public final void openSalePKWebViewByName(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String pageName = uri.getQueryParameter("pageName");
                String params = uri.getQueryParameter("params");
                String titleType = uri.getQueryParameter("titleType");

                if (!TextUtils.isEmpty(pageName)) {
                    // H5UrlManager's baseUrl is serialised to JSON so that pageName can be looked
                    // up as a key; an unknown key makes JSONObject.get throw, which is caught, and
                    // nothing opens.
                    String jsonString = new Gson().toJson(H5UrlManager.getInstance().baseUrl);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Object object = jsonObject.get(pageName);
                    if (!TextUtils.isEmpty(object.toString())) {
                        if (!TextUtils.isEmpty(params)) {
                            // The unescaping runs after Uri decoding: "?id^@^5$@$tab^@^2" becomes
                            // "?id=5&tab=2" and is appended directly to the page URL.
                            params = params.replace("^@^", "=");
                            params = params.replace("$@$", "&");
                            // titleType "1" uses type 10; anything else, null included, uses 9.
                            if ("1".equals(titleType)) {
                                ACT_SalePKWebView.launchWithRightType(activity, object.toString() + params, 10);
                            } else {
                                ACT_SalePKWebView.launchWithRightType(activity, object.toString() + params, 9);
                            }
                        } else {
                            if ("1".equals(titleType)) {
                                ACT_SalePKWebView.launchWithRightType(activity, object.toString(), 10);
                            } else {
                                ACT_SalePKWebView.launchWithRightType(activity, object.toString(), 9);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the toCustomerSaleDetail link; the month query is passed as is and may be null.
     */
    public final void openCustomerSaleDetail(String url) {
        try {
            Uri uri = Uri.parse(url);
            String month = uri.getQueryParameter("month");
            ActCustomerManagerSaleDetail.start(activity, month);
        } catch (Exception ignore) {
        }
    }

    /**
     * The 1-based mainTab is converted to a 0-based index: mainTab=3 opens index 2. A non-numeric
     * value is swallowed.
     */
    public final void toHejiHomePage(String url) {
        try {
            Uri uri = Uri.parse(url);
            String mainTab = uri.getQueryParameter("mainTab");
            if (!TextUtils.isEmpty(mainTab)) {
                ACTLaunch.getInstance().openMainTab(Integer.parseInt(mainTab) - 1);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Nothing here is caught, so an ActivityNotFoundException from startActivity reaches the
     * handleUrl caller.
     */
    public final void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Used for the commonRuleToUsualPage link.
     */
    public final void openH5PageByName(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String pageName = uri.getQueryParameter("pageName");
                String params = uri.getQueryParameter("params");
                String pageType = uri.getQueryParameter("pageType");

                if (!TextUtils.isEmpty(pageName)) {
                    String jsonString = new Gson().toJson(H5UrlManager.getInstance().baseUrl);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Object object = jsonObject.get(pageName);
                    if (!TextUtils.isEmpty(object.toString())) {
                        if (!TextUtils.isEmpty(params)) {
                            params = params.replace("^@^", "=");
                            params = params.replace("$@$", "&");
                            // Missing pageType, or pageType 0, uses the home icon layout; a
                            // non-zero value such as 7 is passed as the right type. A non-numeric
                            // pageType throws, which is caught, and nothing opens.
                            if (TextUtils.isEmpty(pageType)) {
                                ACT_WebView.startWithHomeIcon(activity, object.toString() + params, false);
                            } else {
                                int pageTypeInt = Integer.parseInt(pageType);
                                if (pageTypeInt != 0) {
                                    ACT_WebView.startWithRightType(activity, object.toString() + params, pageTypeInt);
                                } else {
                                    //默认的样式
                                    ACT_WebView.startWithHomeIcon(activity, object.toString() + params, false);
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(pageType)) {
                                ACT_WebView.startWithHomeIcon(activity, object.toString(), false);
                            } else {
                                int pageTypeInt = Integer.parseInt(pageType);
                                if (pageTypeInt != 0) {
                                    ACT_WebView.startWithRightType(activity, object.toString(), pageTypeInt);
                                } else {
                                    //默认的样式
                                    ACT_WebView.startWithHomeIcon(activity, object.toString(), false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the jumpToObletoPage link.
     */
    public final void openExternalUrl(String url) {
        Uri uri = Uri.parse(url);
        String goUrl = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(goUrl)) {
            try {
                Uri mUri = Uri.parse(goUrl);
                // The joined string equals Intent.ACTION_VIEW; failures to start an activity are
                // caught and printed.
                Intent mIntent = new Intent("android.intent.action." +
                        "VIEW", mUri);
                activity.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The logout request is started with empty handlers and not awaited, so the stored WeChat id
     * is cleared, the login chooser opens and the push alias is unbound without waiting for the
     * server's reply.
     */
    @SuppressLint("CheckResult")
    public final void logoutAndLogin() {
        LoginModelNew.logout()
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo baseYJBo) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        HJPreferences.getInstance().setLuckyCharmWxId("");
        ARouter.getInstance().build("/login/LoginChoose").navigation();
        HJPushUtils.unbindAlias(activity);
    }

    /**
     * A missing params value gives null, which returns early; malformed JSON is swallowed.
     */
    public final void openHeadline(String url) {
        try {
            Uri mUri = Uri.parse(url);
            String params = mUri.getQueryParameter("params");
            HeadLineInfoBo.HeadlineData info = GsonUtils.getGson().fromJson(params, HeadLineInfoBo.HeadlineData.class);
            if (info == null) return;
            UrlJumpHandler.openHeadlineLink(activity, info);
        } catch (Exception ignore) {
        }
    }

    /**
     * The toast query is passed through unchanged, even when it is null.
     */
    public final void copyText(String url) {
        try {
            Uri uri = Uri.parse(url);
            String text = uri.getQueryParameter("text");
            String toast = uri.getQueryParameter("toast");
            if (!TextUtils.isEmpty(text)) {
                StringUtils.copyTextWithMessage(activity, text, toast);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null when params is empty or fails to parse; callers pass that null straight to
     * WXUtils.
     */
    public final WxMiniProgramBo parseWxMiniProgramBo(String url) {
        WxMiniProgramBo wxMiniProgramBo = null;
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    wxMiniProgramBo = GsonUtils.getGson().fromJson(params, WxMiniProgramBo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wxMiniProgramBo;
    }

    /**
     * 显示活动说明弹框
     */
    public final void showActivityExplainDialog(String url) {
        try {
            if (activityDialogManager == null) return;
            Uri uri = Uri.parse(url);
            String params = uri.getQueryParameter("params");
            GetHomePagePopUpBo.ActivityImpoundmentPopVo activityImpoundmentPopVo = GsonUtils.getGson().fromJson(params, GetHomePagePopUpBo.ActivityImpoundmentPopVo.class);
            activityImpoundmentPopVo.from = 1;
            new ActivityExplainDialog20210516(activity, activityImpoundmentPopVo, activityDialogManager).show();
        } catch (Exception ignore) {
        }
    }

    /**
     * newsType must be numeric; a missing one makes parseInt throw, which is caught, and nothing
     * is shared. Images arrive as one JSON string, and the last argument is always 0.
     */
    public final void shareNews(String url) {
        try {
            Uri uri = Uri.parse(url);
            String content = uri.getQueryParameter("content");
            String newsType = uri.getQueryParameter("newsType");
            String imgJson = uri.getQueryParameter("imgs");
            String videoUrl = uri.getQueryParameter("videoUrl");
            if (keyShareManager != null) {
                keyShareManager.shareContent(Integer.parseInt(newsType), content, imgJson, videoUrl, 0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Optional extension: handleUrl checks with instanceof before delivering activityPopup data.
     */
    public interface ActivityPopCallback {
        /**
         * 活动弹框数据回调
         */
        void onPopDataReceived(String data);
    }

    /**
     * Optional extension used only by the two red package links; other callbacks never see them.
     */
    public interface SendRedEnvelopeDialogCallback {
        void onSendRedPackageSuccess(String taskId);

        void onCloseRedPackage();
    }

    /**
     * Optional extension notified after an openNoThresholdDialog link loads its task card.
     */
    public interface ThresholdDialogCallback {
        void onThresholdDialogConfirm();
    }

    /**
     * The base callback every page supplies; forwarded links and title changes arrive through it.
     */
    public interface RuleCallBack {
        void onCallBack(String data);

        void onChnageTitle(String title);

        void onChangeRightTitle(Uri uri);

        void onChangeRightTitle(String show);

        /**
         * 计划B分享弹窗
         */
        void planBShareDialog();

    }

    /**
     * Implements the base callback and all three optional ones with empty bodies, so a subclass
     * overrides only what it needs and still passes every instanceof check in handleUrl.
     */
    public static class RuleCallBackAdapter implements RuleCallBack, ThresholdDialogCallback,
            SendRedEnvelopeDialogCallback, ActivityPopCallback {

        @Override
        public void onCallBack(String data) {

        }

        @Override
        public void onChnageTitle(String title) {

        }

        @Override
        public void onChangeRightTitle(Uri uri) {

        }

        @Override
        public void onChangeRightTitle(String show) {

        }

        @Override
        public void planBShareDialog() {

        }

        @Override
        public void onPopDataReceived(String data) {

        }

        @Override
        public void onThresholdDialogConfirm() {

        }

        @Override
        public void onCloseRedPackage() {

        }

        @Override
        public void onSendRedPackageSuccess(String taskId) {

        }
    }

    /**
     * With no callback, every branch that only forwards to the callback does nothing.
     */
    public void handleUrlNoCallback(WebView webView, String url) {
        handleUrl(webView, url, null);
    }

}
