/*
 * Single-method callback that receives a View; the class comment describes it as the
 * load-next-page hook.
 */
package com.ixnolin.heji.listener;

import android.view.View;

/**
 * 加载下一页的回调
 */

public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
