/*
 * Reloads its handler's WebView when a NetOutOfWorkLayout reports a reload click.
 */
package com.ixnolin.heji.utils;

import android.view.View;

import com.ixnolin.heji.view.NetOutOfWorkLayout;

class ReloadClickListener implements NetOutOfWorkLayout.OnReloadClickListener {
    /**
     * The constructor leaves this unset; it must be assigned before onReload runs, or onReload
     * throws NullPointerException.
     */
    WebErrorPageHandler handler;

    ReloadClickListener() {
    }

    @Override
    public void onReload(View view) {
        this.handler.webView.reload();
    }
}
