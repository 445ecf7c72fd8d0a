/*
 * assistActivity must run after the content view is set, because the constructor takes the first
 * child of android.R.id.content and would otherwise get null. The instance is held only by the
 * layout listener it registers, which stays for the view's life. On each layout pass, the visible
 * bottom is compared with the last one, and the height changes only when it has moved.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（或透明状态栏）页面里 adjustResize 不起作用，软键盘会盖住输入框（Android 问题 5497）。
 * 这里在布局变化时量出可见区域的高度，把内容根布局的高度改成它。
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // The cast relies on the parent, android.R.id.content, being a FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        // The bottom edge is used rather than the height, so the area above the visible frame,
        // such as the status bar, stays counted.
        int usableHeightNow = visible.bottom;
        // requestLayout causes another global layout, so skipping unchanged values stops an
        // endless resize loop.
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            // 不可见部分超过四分之一屏高，当作软键盘弹出了
            if (fullHeight - usableHeightNow > fullHeight / 4) {
                // With a 2000 px root and a visible bottom of 1200, 800 > 500, so the content
                // shrinks to 1200 px.
                layoutParams.height = usableHeightNow;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
