/*
 * Builds the single header row of a person's home page: avatar, name and description lines, an
 * embedded web page, an invitation box, and either sales and team figures (roleType 2) or a
 * membership status card. Data arrives through the public setters and sits in fields until the
 * next convert repaints from it. Null data shows placeholders or hides the matching section. Each
 * convert binds a group of views into fields and then fills them, so a bind step must run before
 * its update step. Click handlers read the fields when tapped, so they use whatever data was
 * stored last. releaseWebView tears down the embedded page when the host is done with it.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;
import com.ixnolin.heji.module.sale.ActSeeCustomerManagerSale;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.AchievementImgContainer;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the single header item of a home page. Every bind re-fetches all views from the
 * holder into fields, and each data setter stores its value and calls notifyDataSetChanged, so any
 * new data re-runs the whole convert.
 */
public class HomePageHeadAdapter extends BaseLinearAdapter<String> {

    private String userId;
    private WebView webView;
    // Blocks any navigation away from the loaded page
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the host has handled the URL, so a link tapped
            // inside the page does not load. loadUrl calls made from code do not pass through this
            // method, so the header page itself still loads.
            return true;
        }
    };


    /**
     * Only defers to the default title handling; it is installed together with webViewClient in
     * loadWebUrl.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * userId goes into every URL and screen opened from this header. roleType picks the branch in
     * convert and the tracking event names: 2 shows sales figures, and any other value may show
     * the status card.
     */
    public HomePageHeadAdapter(Activity activity, LayoutHelper helper, List<String> dataList,
                               String userId,int roleType) {
        super(activity, helper, dataList, R.layout.item_home_head_layout);
        this.userId = userId;
        this.roleType=roleType;
    }

    /**
     * View fields are reassigned from the holder on every convert and stay null until the first
     * bind.
     */
    ImageView headImg;
    TextView usernameView;
    TextView identityView;
    ImageView identityIcon;
    TextView descView;
    TextView saleMonthView;
    TextView saleTodayView;
    TextView teamMonthView;
    TextView teamTodayView;
    TextView teamSumView;
    LinearLayout saleLayout;
    LinearLayout teamLayout;
    ImageView msgIcon;
    ImageView shopIcon;
    View saleMembersView;
    /**
     * Also decides, in updatePersonInfo, whether the first description line uses the register date
     * (1) or the upgrade date (any other value).
     */
    private int roleType;
    View rootView;
    TextView totalNumView;
    TextView todayNumView;

    @Override
    protected void convert(ViewHolder holder, String item, int index) {
        // Must come before updateInviteCount, which writes to invitationView, a view bound here.
        bindUserInfoViews(holder);
        updatePersonInfo();
        bindWebView(holder);
        bindInviteEntry(holder);
        updateInviteCount();

        bindStatusViews(holder);
        updateMemberStatus();

        // roleType 2 shows the sales and members block and never makes the status card visible.
        if (roleType ==2) {
            saleMembersView.setVisibility(View.VISIBLE);
            bindSalesViews(holder);
            updateSalesStats();
        } else {
            if(personInfo!=null) {
                if ((1 == personInfo.getLabel() || 3 == personInfo.getLabel() || 6 == personInfo.getLabel())
                        && turnPositiveInfo != null) {
                    becomeView.setVisibility(View.VISIBLE);
                    bindStatusViews(holder);
                    updateMemberStatus();
                }
            }
        }
    }
    /**
     * Optional sections, hidden on each bind and shown only by convert or updateInviteCount.
     */
    View becomeView;
    View invitationView;

    private TextView statusDescView;
    private TextView statusTimeView;
    private TextView becomeDescView;
    private TextView salesValueView;
    private Group hasBeenGroup;
    private TextView devoteDescView;
    private TextView devoteValueView;
    private ImageView devoteExplainIcon;
    private Group becomeGroup;
    private TextView startValueView;
    private TextView endValueView;
    private ProgressBar progressBar;

    /**
     * Tapping the invitation box opens the invite detail page. Its URL is built at tap time from
     * userId, roleType and the current person name, or an empty string while personInfo is unset.
     */
    private void bindInviteEntry(ViewHolder holder) {
        rootView = holder.getView(R.id.root_view);
        totalNumView = (TextView) holder.getView(R.id.tv_total_num);
        todayNumView = (TextView) holder.getView(R.id.tv_today_num);

        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) {
                if (roleType ==2) {
                    YJReportTrack.trackOperation("btn_客户经理主页_邀请明细");
                } else {
                    YJReportTrack.trackOperation("btn_个人主页_邀请明细");
                }
                String url = CommonUrl.getInviteDetailUrl(userId, roleType + "",
                        personInfo != null ? personInfo.getUserName() + "" : "");
                ACT_WebView.startWithHomeIcon(activity, url, false);
            }
        });
    }

    /**
     * The box stays hidden unless inviteDetails is set and its isShow flag is 1. The month line
     * uses a lexicographic String compareTo against "0": "12" gives -1 and shows "本月＋12"; an empty
     * value, or "-3" (since '0' minus '-' is 3), falls back to "本月 0".
     */
    private void updateInviteCount() {
        if (inviteDetails ==null) {
            invitationView.setVisibility(View.GONE);
            return;
        }
        if(inviteDetails.getIsShow()==1){
            invitationView.setVisibility(View.VISIBLE);
            totalNumView.setText(inviteDetails.getInviteCount());
            todayNumView.setText(!TextUtils.isEmpty(inviteDetails.getMonthInviteCount())&&
                    "0".compareTo(inviteDetails.getMonthInviteCount())<=0? String.format(Locale.getDefault(),
                    "本月＋%s", inviteDetails.getMonthInviteCount()) : "本月 0");
        }else{
            invitationView.setVisibility(View.GONE);
        }

    }

    /**
     * Null until setInviteDetails runs; while null, updateInviteCount hides the invitation box.
     */
    private BossInviteDetailsBo.DataBean inviteDetails;

    public void setInviteDetails(BossInviteDetailsBo.DataBean inviteDetails) {
        this.inviteDetails = inviteDetails;
        notifyDataSetChanged();
    }

    /**
     * Runs on every convert, so each rebind loads the header page again with the current userId
     * and roleType.
     */
    private void bindWebView(ViewHolder holder) {
        webView = (WebView) holder.getView(R.id.webview);
        String url = CommonUrl.getHomeHeadWebUrl(userId, roleType + "");

        loadWebUrl(url);

    }

    /**
     * Settings and syncCookie for the same URL run before loadUrl, so they are in place for the
     * request. The navigation-blocking client is attached right after the call.
     */
    private void loadWebUrl(String url) {
        WebSetting.getInstance().initSettings(webView);
        WebSetting.getInstance().syncCookie(url);
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Listeners are registered again on every bind and capture nothing but this adapter, so each
     * tap reads the latest fields.
     */
    private void bindUserInfoViews(ViewHolder holder) {
        headImg = (ImageView) holder.getView(R.id.main_userhead_img);
        usernameView = (TextView) holder.getView(R.id.main_username_tv);
        identityView = (TextView) holder.getView(R.id.main_useridentity_tv);
        identityIcon = (ImageView) holder.getView(R.id.iv_useridentity);
        msgIcon = (ImageView) holder.getView(R.id.my_msg_img);
        shopIcon = (ImageView) holder.getView(R.id.my_shop_img);
        descView = (TextView) holder.getView(R.id.my_desc_tv);

        saleMembersView = holder.getView(R.id.item_sale_members);
        // Resetting to GONE on every bind keeps a section from staying visible after its data has
        // gone.
        saleMembersView.setVisibility(View.GONE);

        becomeView = holder.getView(R.id.item_become);
        becomeView.setVisibility(View.GONE);

        invitationView = holder.getView(R.id.item_invitation);
        invitationView.setVisibility(View.GONE);

        CommonTools.setClickListener(shopIcon, new Consumer() {
            @Override
            public void accept(Object o) {
                if (roleType ==2) {
                    YJReportTrack.trackOperation("btn_客户经理主页_TA的店铺");
                } else {
                    YJReportTrack.trackOperation("btn_个人主页_TA的店铺");
                }
                // The shop page depends only on userId, so it opens even before any person data
                // arrives.
                ACT_WebView.startWithHomeIcon(activity, CommonUrl.getEnterTeamShopIndexUrl(userId), false);
            }
        });

        CommonTools.setClickListener(msgIcon, new Consumer() {
            @Override
            public void accept(Object o) {
                if (roleType ==2) {
                    YJReportTrack.trackOperation("btn_客户经理主页_联系");
                } else {
                    YJReportTrack.trackOperation("btn_个人主页_联系");
                }
                // Until setTeacherInviter supplies data, a tap only records the tracking event.
                if (teacherInviter != null) {
                    CommonTools.showConcatStoreKeeperDialog(activity, teacherInviter);
                }
            }
        });


    }


    /**
     * Bound only in the roleType 2 branch. Both tiles do nothing beyond tracking until personInfo
     * is set, even though the members page URL itself needs only userId and roleType.
     */
    private void bindSalesViews(ViewHolder holder) {
        saleMonthView = (TextView) holder.getView(R.id.tv_sale_month);
        saleTodayView = (TextView) holder.getView(R.id.tv_sale_today);
        saleLayout = (LinearLayout) holder.getView(R.id.item_sale);

        teamMonthView = (TextView) holder.getView(R.id.tv_team_month);
        teamSumView = (TextView) holder.getView(R.id.tv_team_sum);
        teamTodayView = (TextView) holder.getView(R.id.tv_team_today);
        teamLayout = (LinearLayout) holder.getView(R.id.item_team);


        CommonTools.setClickListener(saleLayout, new Consumer() {
            @Override
            public void accept(Object o) {
                YJReportTrack.trackOperation("btn_客户经理主页_社群月销售额");
                if (personInfo != null) {
                    // Passes the person's name and head image URL, plus two empty strings, into
                    // the sales screen for this user.
                    ActSeeCustomerManagerSale.launch(activity, userId, personInfo.getUserName(),
                            personInfo.getHeadUrl(),
                            "", "");
                }
            }
        });
        CommonTools.setClickListener(teamLayout, new Consumer() {
            @Override
            public void accept(Object o) {
                YJReportTrack.trackOperation("btn_客户经理主页_社群月新增");
                if (personInfo != null) {
                    String url = CommonUrl.getNewMembersCurrentMonthUrl(userId, roleType + "");
                    ACT_WebView.startWithHomeIcon(activity, url, false);
                }

            }
        });
    }

    /**
     * The explain icon opens a dialog built at tap time. Each rule line becomes its own TextView
     * in a vertical LinearLayout, 14sp, with an 8dp top margin.
     */
    private void bindStatusViews(ViewHolder holder) {
        statusDescView = (TextView) holder.getView(R.id.status_desc);
        statusTimeView = (TextView) holder.getView(R.id.status_time);
        salesValueView = (TextView) holder.getView(R.id.tv_season_card_sale_value);
        becomeDescView = (TextView) holder.getView(R.id.tv_season_card_become_desc);
        hasBeenGroup = (Group) holder.getView(R.id.has_been_status);
        devoteDescView = (TextView) holder.getView(R.id.devote_desc);
        devoteValueView = (TextView) holder.getView(R.id.devote_value);
        devoteExplainIcon = (ImageView) holder.getView(R.id.devote_explain);
        becomeGroup = (Group) holder.getView(R.id.become_status);
        startValueView = (TextView) holder.getView(R.id.start_value);
        progressBar = (ProgressBar) holder.getView(R.id.progesss);
        endValueView = (TextView) holder.getView(R.id.end_value);

        CommonTools.setClickListener(devoteExplainIcon, new Consumer() {
            @Override
            public void accept(Object o) {

                YJDialog mYjDialog = new YJDialog(activity);

                mYjDialog.setStyle(YJDialog.Style.Style9);
                mYjDialog.setTitleString("竞聘销售额规则");

                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                List<String> descList = null;
                // Server text is used only when the response and its list are present and the list
                // holds at least one line; otherwise the built-in list below applies.
                if (ruleDesc!=null&&ruleDesc.data!=null&& !ruleDesc.data.isEmpty()) {
                    descList=ruleDesc.data;
                }
                // Fall back to the built-in rules when the server sent none
                if(descList==null) {
                    descList = new ArrayList<String>(5) {{
                        add("1 通过销售398达标的，当销售额满800元时，可获得398元竞聘销售额。");
                        add("2 通过邀请付费会员达标的，可获得付费会员50%的竞聘销售额。");
                        add("3 通过自购会员达标的，自购礼包金额等于竞聘销售额。");
                        add("4 通过必买好货398达标的，可获得398元竞聘销售额。");
                        add("5 通过购买集享生活商品达标的，新人兑换商品金额等于竞聘销售额。");
                    }};
                }
                for (int i = 0; i < descList.size(); i++) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Converts 8dp to pixels with the application context, so the spacing follows
                    // screen density.
                    params.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 8.0f);
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setLayoutParams(params);
                    textView.setText(descList.get(i));
                    linearLayout.addView(textView);
                }
                mYjDialog.setCustomView(linearLayout);
                mYjDialog.setConfirmText((CharSequence) "我知道了");
                mYjDialog.show();
            }
        });
    }

    /**
     * Does nothing while turnPositiveInfo is null, leaving the status views as last set. Status 0
     * shows time left and a progress bar, 1 shows the reach time and a value, and 2 shows the
     * expiry time. Any other code changes only the text lines after the switch.
     */
    private void updateMemberStatus() {
        if (turnPositiveInfo != null) {
            StringBuilder status = new StringBuilder();
            status.append("会员状态:");
            switch (turnPositiveInfo.status) {
                case 0:
                    //未达标
                    status.append("未达标");
                    hasBeenGroup.setVisibility(View.GONE);
                    becomeGroup.setVisibility(View.VISIBLE);
                    // Zero days left prints a highlighted HTML note that the period ends today;
                    // any other count prints as "剩余时间:N天".
                    if (turnPositiveInfo.surplusDays == 0) {
                        statusTimeView.setText(Html.fromHtml("剩余时间: <font color='#FC5751'>今日到期</font>"));
                    } else {
                        statusTimeView.setText("剩余时间:" + turnPositiveInfo.surplusDays + "天");
                    }
                    endValueView.setText(turnPositiveInfo.salesRule + "");
                    // Multiplying by 100f keeps the division in floating point. For example, sales
                    // 300 against salesRule 800 gives 37.5, and the int cast sets progress to 37.
                    progressBar.setProgress((int) ((turnPositiveInfo.sales * 100f) / turnPositiveInfo.salesRule));

                    break;
                case 1:
                    //已达标
                    appendReachedStatus(status);
                    hasBeenGroup.setVisibility(View.VISIBLE);
                    becomeGroup.setVisibility(View.GONE);
                    devoteValueView.setText(turnPositiveInfo.upgardePackageAmount + "元");
                    break;
                case 2:
                    //已过期
                    status.append("已过期");
                    statusTimeView.setText(DateUtils.formatDashDateTimeMinute(turnPositiveInfo.remainTime) + "过期");
                    hasBeenGroup.setVisibility(View.GONE);
                    becomeGroup.setVisibility(View.GONE);
                    break;
            }
            statusDescView.setText(status.toString());
            // Expired data shows the sales before expiry. Reached data with recruitType 2 shows
            // the invited member's name instead of an amount. Everything else shows the current
            // sales.
            if (turnPositiveInfo.status == 2) {
                salesValueView.setText(String.format(java.util.Locale.getDefault(), "过期前销售额:%d元", turnPositiveInfo.sales));
            } else {
                if (turnPositiveInfo.status == 1 && turnPositiveInfo.recruitType == 2) {
                    salesValueView.setText(String.format("邀请会员:%s", turnPositiveInfo.invitedName));
                } else {
                    salesValueView.setText(String.format(Locale.getDefault(), "销售额:%d元", turnPositiveInfo.sales));
                }
            }
            // An empty textDesc hides the description line, so no blank gap is left.
            if (EmptyUtils.isEmpty(turnPositiveInfo.textDesc)) {
                becomeDescView.setVisibility(View.GONE);
            } else {
                becomeDescView.setVisibility(View.VISIBLE);
                becomeDescView.setText(turnPositiveInfo.textDesc);
            }
        }
    }

    /**
     * Writes the time line as the formatted regularTime, a space, and the server-supplied
     * recruitTypeText.
     */
    private void appendReachedStatus(StringBuilder status) {
        status.append("已达标");
        String time = DateUtils.formatDashDateTimeMinute(turnPositiveInfo.regularTime);

        String type = turnPositiveInfo.recruitTypeText;

        statusTimeView.setText(time + " " + type);
    }

    /**
     * Read only when the message icon is tapped; while it is null the tap does nothing.
     */
    private TeacherInviterListBo.TeacherInviterData teacherInviter;
    private PersonBaseInfo.DataBean personInfo;

    /**
     * With data set, the first description line holds a date followed by "注册" (roleType 1) or "晋升"
     * (others), then a line break. The second line holds the inviter and either the manager
     * (roleType 1) or the tutor, each only when non-empty. For example, roleType 1 with inviter A
     * and no manager gives "<date>注册 \n邀请人:A ". Null data clears the texts and restores the
     * default head image.
     */
    private void updatePersonInfo() {
        if (personInfo != null) {
            GlideUtils.newBuilder().setUrl(personInfo.getHeadUrl())
                    .setPlaceholderResId(R.mipmap.defalut_head_icon).build().loadDefaultImage(headImg);
            identityView.setVisibility(View.VISIBLE);
            // The honour icon shows only for a positive honourDegree, but its background is set
            // from the degree either way.
            identityIcon.setVisibility(personInfo.getHonourDegree() > 0 ? View.VISIBLE : View.GONE);
            identityIcon.setBackgroundResource(AchievementImgContainer.getHonorIcon(personInfo.getHonourDegree()));
            identityView.setText(personInfo.getLabelName() + "");
            // Fake bold draws the name bold through the paint without needing a bold typeface.
            usernameView.getPaint().setFakeBoldText(true);
            usernameView.setText(personInfo.getUserName() + "");
            StringBuilder desc = new StringBuilder();
            if (roleType == 1) {
                desc.append(DateUtils.formatDashDateOrEmpty(personInfo.getRegisterTime())).append("注册 ");
            } else {
                desc.append(DateUtils.formatDashDateOrEmpty(personInfo.getUpGradeTime())).append("晋升 ");
            }
            desc.append("\n");
            if (!TextUtils.isEmpty(personInfo.getInviteUserName())) {
                desc.append("邀请人:").append(personInfo.getInviteUserName()).append(" ");
            }
            if (roleType == 1) {
                if (!TextUtils.isEmpty(personInfo.getManagerUserName())) {
                    desc.append("客户经理:").append(personInfo.getManagerUserName());
                }
            }else{
                if (!TextUtils.isEmpty(personInfo.getTutorUserName())) {
                    desc.append("育成人:").append(personInfo.getTutorUserName());
                }
            }
            descView.setText(desc.toString());


        } else {

            identityView.setVisibility(View.GONE);
            identityIcon.setBackground(null);
            headImg.setImageResource(R.mipmap.defalut_head_icon);
            descView.setText("");
            usernameView.setText("");

        }
    }

    /**
     * Null data fills every figure with zero. Otherwise a positive day sales value gets a "+"
     * prefix, while zero or less prints as it is. A day count of 0 prints "今日0", and any other
     * count gets the "+".
     */
    private void updateSalesStats() {
        if (salesStats != null) {
            saleMonthView.setText(NumUtils.formatMoneyWan(salesStats.getMonthSales()));
            if(salesStats.getDaySales()<=0.00){
                saleTodayView.setText(String.format(Locale.getDefault(), "今日%s",
                        NumUtils.formatMoneyWan(salesStats.getDaySales())));
            }else {
                saleTodayView.setText(String.format(Locale.getDefault(), "今日+%s",
                        NumUtils.formatMoneyWan(salesStats.getDaySales())));
            }

            teamMonthView.setText(salesStats.getMonthAddCount() + "");

            if(salesStats.getDayBossCount()==0) {
                teamTodayView.setText(String.format(Locale.getDefault(), "今日%d",
                        salesStats.getDayBossCount()));
            }else {
                teamTodayView.setText(String.format(Locale.getDefault(), "今日+%d",
                        salesStats.getDayBossCount()));
            }
            // The running total of members is shown with no sign prefix.
            teamSumView.setText(String.format(Locale.getDefault(), "总钻石会员%d",
                    salesStats.getTotalBossCount()));

        } else {
            saleMonthView.setText("0");
            saleTodayView.setText(String.format(Locale.getDefault(), "今日%s", "0"));
            teamMonthView.setText("0");
            teamTodayView.setText(String.format(Locale.getDefault(), "今日%d", 0));
            teamSumView.setText("总钻石会员0");

        }
    }

    private SalesAndMembersBo.DataBean salesStats;


    /**
     * Stores the figures and triggers a rebind, which repaints them only under roleType 2.
     */
    public void setSalesStats(SalesAndMembersBo.DataBean salesStats) {
        this.salesStats = salesStats;
        notifyDataSetChanged();
    }


    /**
     * Person data drives the header texts, the status-card condition and the links opened by taps,
     * so storing it triggers a full rebind.
     */
    public void setPersonInfo(PersonBaseInfo.DataBean personInfo) {
        this.personInfo = personInfo;
        notifyDataSetChanged();
    }

    /**
     * Loads empty content and clears history, then detaches the view from its parent before
     * destroy, because a WebView must be removed from the hierarchy before it is destroyed.
     * Setting the field to null makes a second call do nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Triggers a rebind, although this data is used only by the message icon's tap handler.
     */
    public void setTeacherInviter(TeacherInviterListBo.TeacherInviterData teacherInviter) {
        this.teacherInviter = teacherInviter;
        notifyDataSetChanged();
    }

    private TurnPositiveInfo.TurnPositiveInfoData turnPositiveInfo;


    /**
     * Status data feeds updateMemberStatus and, for roles other than 2, helps decide whether the
     * card shows.
     */
    public void setTurnPositiveInfo(TurnPositiveInfo.TurnPositiveInfoData turnPositiveInfo) {
        this.turnPositiveInfo = turnPositiveInfo;
        notifyDataSetChanged();
    }

    private TurnPositiveRuleDescBo ruleDesc;

    /**
     * No rebind is needed, because the rule text is read only when the explain dialog opens.
     */
    public void setRuleDesc(TurnPositiveRuleDescBo bo) {
        this.ruleDesc = bo;
    }

}
