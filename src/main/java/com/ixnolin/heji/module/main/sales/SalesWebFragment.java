/*
 * Hosts a web page, placing the web view and the video container in its own frames. newInstance
 * stores the page address in the arguments under "url". Two touches on the refresh area within
 * 1500 ms reload the page.
 */
package com.ixnolin.heji.module.main.sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.webview.BaseWebViewFragment;
import com.ixnolin.heji.view.WebUtils;

public class SalesWebFragment extends BaseWebViewFragment{

    @BindView(R.id.fl_refresh_area)
    public FrameLayout flRefreshArea;
    @BindView(R.id.fl_web_container)
    public FrameLayout flWebContainer;
    @BindView(R.id.fl_video_container)
    public FrameLayout flVideoContainer;

    public static SalesWebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        SalesWebFragment fragment = new SalesWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_web_layout;
    }

    @Override
    public FrameLayout createAgentWebParent() {
        return flWebContainer;
    }

    @Override
    public FrameLayout createWebContainer() {
        return flVideoContainer;
    }

    @Override
    public WebUtils.RuleCallBack getRuleCallback() {
        return null;
    }

    @Override
    public void onPageTitleReceived(WebView view, String title) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @MainThread
    @Override
    public void initData() {
        super.initData();
        // 连续两次触摸间隔小于 DOUBLE_CLICK_TIME 时刷新网页
        flRefreshArea.setOnTouchListener((v, event) -> {
            if(System.currentTimeMillis() - lastClickTime < DOUBLE_CLICK_TIME){
                if(webView != null){
                    webView.reload();
                }
            }else{
                lastClickTime = System.currentTimeMillis();
            }
            return false;
        });
    }

    /**
     * Time in milliseconds of the last touch that did not reload the page. It starts at 0, so the
     * first touch never reloads.
     */
    public long lastClickTime;
    private static final int DOUBLE_CLICK_TIME = 1500;

}
