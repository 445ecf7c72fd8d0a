/*
 * Web page screen with no title bar, built on BaseWebViewActivity through its overrides: layout,
 * AgentWeb parent, video container, net error view and rule callback. Pop-up data from the page
 * and to-be-opened results are turned into dialogs through an ActivityDialogManager. The manager
 * is built before the base setup runs, and any dialog checks go through it.
 */
package com.ixnolin.heji.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.dialog.ActivityOpenRedPackageDialog;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.main.sales.net.IToBeOpenPresenter;
import com.ixnolin.heji.utils.AndroidBug5497Workaround;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.view.NetOutOfWorkHaveTitleLayout;
import com.ixnolin.heji.view.WebUtils;

import java.util.List;

/**
 * Registers the screen under an ARouter path.
 */
@Route(path = "/webview/ACT_NoTitleWebView")
public class ACT_NoTitleWebView extends BaseWebViewActivity {


    @BindView(R.id.webview_main)
    public FrameLayout webviewMain;
    /**
     * Container the base class receives from createVideoContainer for fullscreen video.
     */
    @BindView(R.id.video_container)
    public FrameLayout mVideoContainer;

    /**
     * Created on the first createNetErrorView call and reused after that.
     */
    public NetOutOfWorkHaveTitleLayout errorLayout;


    public ActivityDialogManager dialogManager;


    public static ActivityDialogManager getDialogManager(ACT_NoTitleWebView act_noTitleWebView) {
        return act_noTitleWebView.dialogManager;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate so that it sees the activity as set up by the base class.
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notitle_webview;
    }

    @Override
    public FrameLayout getAgentWebParent() {
        return webviewMain;
    }

    @Override
    public void initToolbar() {
        // The presenter is cast to IToBeOpenPresenter, so it must implement that interface or a
        // ClassCastException is thrown here.
        dialogManager = new ActivityDialogManager((IToBeOpenPresenter) getPresenter(), this);//确保dialogManager不为null
        super.initToolbar();
        // Gives the status bar a half-transparent dark color, since no title bar sits above the
        // page.
        StatusBarUtil.setStatusBarColor(activity, Cxt.getColor(R.color.color_80000000), 0.5f);
    }

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, ACT_NoTitleWebView.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    @Override
    public WebUtils.RuleCallBack getRuleCallBack() {
        // Only pop-up data is handled here; every other callback keeps the adapter's behavior.
        return new WebUtils.RuleCallBackAdapter() {
            @Override
            public void onPopDataReceived(String data) {
                super.onPopDataReceived(data);
                try {
                    // A pop-up is shown only when no dialog is already showing. Bad JSON or any
                    // other error is swallowed, so nothing is shown.
                    if (!getDialogManager(ACT_NoTitleWebView.this).hasShowingDialog()) {
                        GetHomePagePopUpBo.GetHomePagePopUpData bo = GsonUtils.getGson()
                                .fromJson(data, GetHomePagePopUpBo.GetHomePagePopUpData.class);
                        getDialogManager(ACT_NoTitleWebView.this).showPopUp(bo);
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    @Override
    public FrameLayout createVideoContainer() {
        return mVideoContainer;
    }

    @Override
    public View createNetErrorView() {
        // The status bar height is added to the top padding only once, when the layout is first
        // built. The click listener is set again on every call.
        if (errorLayout == null) {
            errorLayout = new NetOutOfWorkHaveTitleLayout(activity);
            errorLayout.setPadding(errorLayout.getPaddingLeft(), errorLayout.getPaddingTop() + PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), errorLayout.getPaddingRight(),
                    errorLayout.getPaddingBottom());
        }
        errorLayout.setOnErrorClickListener(new NetOutOfWorkHaveTitleLayout.OnErrorClickListener() {
            @Override
            public void onBackClick(View view) {
                // Back steps through the web history while there is any; with no history, or with
                // no web view, the screen finishes.
                if (activity != null) {
                    if (mainWebView != null) {
                        if (mainWebView.canGoBack()) {
                            mainWebView.goBack();
                        } else {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onReload(View view) {
                // Reload does nothing until mainWebView exists.
                if (mainWebView != null) {
                    mainWebView.reload();
                }
            }
        });
        return errorLayout;
    }

    @Override
    public void updateTitle(WebView view, String title) {

    }

    @Override
    public void showRankingSwitch(RankingSwithTypeBo bo) {

    }

    @Override
    public void showToBeOpened(ToBeOpenedBo data) {
        super.showToBeOpened(data);
        // A dialog needs all of these: a non-null result, errorCode 0, non-null data, opening
        // equal to 1 and exactly four red packets. For example, opening 1 with three packets shows
        // nothing.
        if (data != null && data.errorCode == 0 && data.data != null && data.data.opening == 1) {
            List<ToBeOpenedBo.RedPacket> redPackets = data.data.redPackets;
            if (redPackets != null && redPackets.size() == 4) {
                // The dialog gets the dialog manager and the page's current url.
                ActivityOpenRedPackageDialog dialog = new ActivityOpenRedPackageDialog(ACT_NoTitleWebView.this, data.data, dialogManager, mainWebView.getUrl());
                dialog.setRefreshListener(new ActivityOpenRedPackageDialog.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh callback may come after the screen is destroyed, so the
                        // reload happens only while it still exists.
                        if (!isDestroyed()) {
                            mainWebView.reload();
                        }

                    }
                });
                dialog.show();
            }
        }
    }
}
