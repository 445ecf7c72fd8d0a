/*
 * Holds a package-private WebView that ReloadClickListener reloads.
 */
package com.ixnolin.heji.utils;

import android.webkit.WebView;

public class WebErrorPageHandler {
    WebView webView;
}
