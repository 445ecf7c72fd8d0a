package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Sales bar with a start and an end point.
 */
public class SaleProgressBarWith2Point extends SaleProgressBar {

    public SaleProgressBarWith2Point(Context context) {
        super(context);
    }

    public SaleProgressBarWith2Point(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
