/*
 * Holds the web view and activity that ErrorClickListener acts on.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 综合网页（有标题的）的异常页面展示
 */
public class WebHavaTitelErrorPageHandler {
    WebView webView;
    Activity activity;
}
