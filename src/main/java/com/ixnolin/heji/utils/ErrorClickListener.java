/*
 * Handles the back and reload buttons of an error page shown over a web page. Back steps through
 * the web view's history while it can, and otherwise finishes the activity; both actions read
 * their targets from the shared handler.
 */
package com.ixnolin.heji.utils;

import android.view.View;

import com.ixnolin.heji.view.NetOutOfWorkHaveTitleLayout;

/**
 * 异常页面的返回与刷新点击处理
 */
public class ErrorClickListener implements NetOutOfWorkHaveTitleLayout.OnErrorClickListener {
    WebHavaTitelErrorPageHandler handler;

    @Override
    public void onBackClick(View v) {
        // Back does nothing when no activity is set. If there is no web view, or it has no history
        // left, the activity is closed.
        if (handler.activity != null) {
            if (handler.webView != null) {
                if (handler.webView.canGoBack()) {
                    handler.webView.goBack();
                } else {
                    handler.activity.finish();
                }
            } else {
                handler.activity.finish();
            }
        }

    }

    @Override
    public void onReload(View v) {
        //错误主动刷新
        if (handler.webView != null)
            handler.webView.reload();

    }


}
