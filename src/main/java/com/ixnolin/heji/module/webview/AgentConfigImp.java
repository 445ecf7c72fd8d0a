/*
 * Supplies web view setup hooks: the user agent is appended through the shared WebSetting
 * instance.
 */
package com.ixnolin.heji.module.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.prirarix.core.agentweb.inter.IAgentConfig;
import com.prirarix.core.agentweb.inter.JsInterfaceHolder;
import com.ixnolin.heji.view.WebSetting;

public class AgentConfigImp implements IAgentConfig {
  @Override public void injectWebviewUserAgent(WebView webView) {
    WebSetting.getInstance().appendUserAgent(webView);
  }
  /**
   * Registers nothing, so this hook exposes no Java objects to page scripts.
   */
  @Override public void jsInterfaceHolderAddJavaObject(JsInterfaceHolder
      jsInterfaceHolder, Activity activity, WebView webView) {
  }
}
