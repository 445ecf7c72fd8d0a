/*
 * Called by AgentWeb once the WebView is built: first to set its user agent, then to add
 * JavaScript objects through the holder.
 */
package com.prirarix.core.agentweb.inter;

import android.app.Activity;
import android.webkit.WebView;

/**
 * AgentWeb 建好 WebView 后交给使用方的配置
 */
public interface IAgentConfig {
    void injectWebviewUserAgent(WebView webView);

    void jsInterfaceHolderAddJavaObject(JsInterfaceHolder jsInterfaceHolder, Activity activity, WebView webView);
}
