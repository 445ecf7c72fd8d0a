/*
 * Maps a three-value enum onto View visibility constants and applies it to a view, ignoring null
 * views.
 */
package com.prirarix.utils;

import android.view.View;

/**
 * 界面小工具
 */
public class UIUtil {

    public enum ViewState {
        VISIBLE(View.VISIBLE), INVISIBLE(View.INVISIBLE), GONE(View.GONE);

        private final int visibility;

        ViewState(int visibility) {
            this.visibility = visibility;
        }
    }

    /**
     * 空 view 不处理
     */
    public static void setViewState(View view, ViewState state) {
        if (view != null) {
            view.setVisibility(state.visibility);
        }
    }
}
