package com.prirarix.core.agentweb;

import android.content.Context;

/**
 * AgentWeb 默认创建的 WebView；渲染进程崩溃时通知 setCrashListener 设的监听
 */
public class AgentWebView extends BaseWebView {

    public AgentWebView(Context context) {
        super(context);
    }
}
