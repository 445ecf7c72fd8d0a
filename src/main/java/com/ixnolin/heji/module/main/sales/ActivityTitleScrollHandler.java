/*
 * Fades a single view as the list scrolls, mapping an alpha from 0 to 255 onto the view's 0 to 1
 * opacity.
 */
package com.ixnolin.heji.module.main.sales;

import android.view.View;

public class ActivityTitleScrollHandler implements ITitleScrollHandler {

    public final View view;

    public ActivityTitleScrollHandler(View view) {
        this.view = view;
    }

    @Override
    public void scroll(float rvOffsetY, float alpha, boolean scrollChanged) {
        if (view == null) {
            return;
        }
        // Alpha above 255 is clamped, so 127.5 gives 0.5 opacity and 300 gives full opacity. Zero
        // or a negative value makes the view fully transparent.
        if (alpha > 0) {
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 255) {
                alpha = 255;
            }
            float percent = (float) alpha / 255;
            view.setAlpha(percent);
        } else {
            view.setAlpha(0);
        }
    }
}
