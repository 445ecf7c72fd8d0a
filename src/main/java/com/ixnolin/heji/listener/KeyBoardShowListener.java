/*
 * Watches the activity's first content view on every layout pass and reports when the keyboard
 * appears or disappears. It does this by comparing the root view's height with the visible window
 * frame. Each observeKeyboard call adds its own global layout listener. That listener keeps the
 * last state, so the callback fires only on a change.
 */
package com.ixnolin.heji.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏
 */
public class KeyBoardShowListener {

    public KeyBoardShowListener(Context context) {
    }

    public void observeKeyboard(final OnKeyboardVisibilityListener listener, Activity activity) {


        // Assumes the content frame has at least one child; getChildAt(0) returns null otherwise
        // and the next line would throw.
        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // The threshold is 148 dp on API 21 and above, else 100 dp.
            public final int thresholdDp = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0) + 100;
            public final Rect visibleRect = new Rect();

            public boolean keyboardVisible = false;

            @Override
            public void onGlobalLayout() {
                // Converted from dp to pixels on each pass; at density 3.0, 148 dp becomes 444 px.
                int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp, contentView.getResources().getDisplayMetrics());

                contentView.getWindowVisibleDisplayFrame(visibleRect);

                // 根布局高度与可见区域高度之差达到阈值即视为键盘弹出
                int bottomDiff = contentView.getRootView().getHeight() - (visibleRect.bottom - visibleRect.top);

                // Example: a 2400 px root and a 1500 px visible frame give 900, which is at least
                // 444, so the keyboard counts as visible.
                boolean currentVisible = bottomDiff >= threshold;

                // The state starts false, so a first layout with the keyboard hidden reports
                // nothing.
                if (currentVisible != keyboardVisible) {

                    keyboardVisible = currentVisible;

                    listener.onVisibilityChanged(currentVisible);
                }
            }

        });

    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
