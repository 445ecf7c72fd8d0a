/*
 * Renders the team header card: team name, member count, team avatar, a row of member avatars and
 * an embedded WebView page. On each bind, convert looks up the views, loads a header page built
 * from teamId and mode + 1, and then fills the texts and images from teamData and memberHeads.
 * setTeamData and setMemberHeads each store their value and trigger a rebind. Tapping the card
 * opens a new-member web page, and tapping the more-members view opens a member list chosen by
 * mode. releaseWebView detaches and destroys the WebView kept from the last bind.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

public class TeamMainHeadAdapter extends BaseLinearAdapter<String> {

    public ImageView headView;//团队头像
    public TextView nameView;//团队名称
    public TextView introView;//团队介绍
    public FrameLayout membersLayout;
    public View rootView;
    public View moreMembersView;
    /**
     * Refers to the WebView from the most recent bind. releaseWebView sets it to null, and the
     * next bind sets it again from the holder.
     */
    public WebView webView;

    /**
     * Avatar URLs for the member row. Only as many are shown as membersLayout has child image
     * views.
     */
    public List<String> memberHeads;
    public final String teamId;
    /**
     * Sent to the URL builders as mode + 1, so mode 0 becomes "1". openMemberList also checks it
     * to choose between the two member-list pages.
     */
    public final int mode;

    public TeamDetailBo.DataBean teamData;
    public View moreFlagView;

    /**
     * Returning true tells the WebView that the app handled the navigation, so links tapped inside
     * the header page do not move it away from the loaded page.
     */
    public final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The view is made visible only once loading reaches 100. The null check covers a
            // callback arriving after releaseWebView has cleared the field.
            if (newProgress == 100) {
                if (null != webView) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public TeamMainHeadAdapter(Activity mContext,
                               LayoutHelper layoutHelper,
                               List<String> list,
                               String teamId,
                               int mode) {
        super(mContext, layoutHelper, list, R.layout.act_team_main_header_layout);
        this.teamId = teamId;
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        // The header page is reloaded on every bind. For example, mode 1 requests the page with
        // "2".
        loadWebUrl(CommonUrl.getTeamHeaderWebUrl(teamId, mode + 1 + ""));
        updateTeamInfo();
    }

    /**
     * Order matters here. The clients are cleared first so no callbacks reach a view that is being
     * torn down. An empty document and a cleared history come next. The view is removed from its
     * parent before destroy. Nulling the field turns a repeated call into a no-op.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public final void updateTeamInfo() {
        if (teamData != null) {
            // An empty group name falls back to the signed-in user's name plus a suffix. The name
            // is left blank when there is no user info or the user has no name.
            if (TextUtils.isEmpty(teamData.getGroupName())) {
                UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
                if (bo != null && !TextUtils.isEmpty(bo.getName())) {
                    nameView.setText(bo.getName() + "社群");
                } else {
                    nameView.setText("");
                }
            } else {
                nameView.setText(teamData.getGroupName());
            }

            introView.setText(String.format(Locale.getDefault(), "团队 %d人", teamData.getGroupCount()));

            GlideUtils.newBuilder()
                    .setUrl(teamData.getHeadUrl())
                    .setPlaceholderResId(R.mipmap.defalut_head_icon)
                    .build()
                    .loadCircleImage(headView, 1.0F, Color.WHITE);
        } else {

            UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
            if (bo != null && !TextUtils.isEmpty(bo.getName())) {
                nameView.setText(bo.getName() + "社群");
            } else {
                nameView.setText("");
            }

            introView.setText(String.format(Locale.getDefault(), "团队 %d人", 0));

            GlideUtils.newBuilder()
                    .setUrl("")
                    .setPlaceholderResId(R.mipmap.defalut_head_icon)
                    .build()
                    .loadCircleImage(headView, 1.0F, Color.WHITE);
        }

        // Every avatar slot is reset and hidden first, because a recycled row still holds avatars
        // from its previous bind. If 4 heads were shown before and 2 are given now, slots 3 and 4
        // stay hidden.
        for (int i = 0; i < membersLayout.getChildCount(); i++) {
            ImageView iv = (ImageView) membersLayout.getChildAt(i);
            iv.setBackgroundResource(R.mipmap.defalut_head_icon);
            membersLayout.getChildAt(i).setVisibility(View.GONE);
        }
        if (memberHeads != null && memberHeads.size() > 0) {
            moreMembersView.setVisibility(View.VISIBLE);
            // The "more" flag appears once there are at least 5 URLs: 5 shows it and 4 hides it.
            if(memberHeads.size() >= 5){
                moreFlagView.setVisibility(View.VISIBLE);
            }else {
                moreFlagView.setVisibility(View.GONE);
            }
            for (int i = 0; i < memberHeads.size(); i++) {
                // URLs beyond the number of slots are skipped. With 7 URLs and 5 child views, only
                // the first 5 are loaded.
                if (i < membersLayout.getChildCount()) {
                    ImageView iv = (ImageView) membersLayout.getChildAt(i);
                    if (iv != null) {
                        iv.setVisibility(View.VISIBLE);
                        GlideUtils.newBuilder()
                                .setUrl(memberHeads.get(i))
                                .setPlaceholderResId(R.mipmap.defalut_head_icon)
                                .build()
                                .loadCircleImage(iv, 1.0F, Color.WHITE);
                    }
                }

            }
        } else {
            moreMembersView.setVisibility(View.GONE);
        }
    }

    public final void bindViews(ViewHolder holder) {
        headView = holder.getView(R.id.current_user_head);
        nameView = holder.getView(R.id.tv_team_name);
        introView = holder.getView(R.id.tv_team_introduce);
        membersLayout = holder.getView(R.id.fl_member);
        rootView = holder.getView(R.id.root_view);
        moreMembersView = holder.getView(R.id.more_members);
        moreFlagView = holder.getView(R.id.more_flag);
        webView = holder.getView(R.id.webview);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_本月新增入口");
                ACT_WebView.startWithRightType(activity, CommonUrl.getUniversePlanNewMemberUrl(teamId, "" + (mode + 1)), 12);
            }
        });

        CommonTools.setClickListener(moreMembersView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_全部会员入口");
                openMemberList();
            }
        });

    }

    public final void loadWebUrl(String url) {
        // Settings and the cookie sync for the URL are applied before loadUrl, so the request goes
        // out with them in place.
        WebSetting.getInstance().initSettings(webView);
        WebSetting.getInstance().syncCookie(url);
        webView.loadUrl(url);
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    public final void openMemberList() {
        UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
        // Without stored user info, nothing opens.
        if (bo == null) {
            return;
        }
        // Mode 1 opens the customer member list and any other mode opens the server member list.
        // Both receive the user's org type plus one and use type 11.
        if (mode == 1) {
            ACT_WebView.startWithRightType(activity, CommonUrl.getUniversePlanCustomerAllMemberUrl(teamId, bo.getOrgType() + 1), 11);
        } else {
            ACT_WebView.startWithRightType(activity, CommonUrl.getUniversePlanServerAllMemberUrl(teamId, bo.getOrgType() + 1), 11);
        }
    }

    public void setTeamData(TeamDetailBo.DataBean teamData) {
        this.teamData = teamData;
        notifyDataSetChanged();
    }

    public void setMemberHeads(List<String> memberHeads) {
        this.memberHeads = memberHeads;
        notifyDataSetChanged();
    }


}
