/*
 * A LinearLayout that adds only the constructor taking a Context and AttributeSet, with no
 * behavior of its own.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MainChartView extends LinearLayout {
    public MainChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
