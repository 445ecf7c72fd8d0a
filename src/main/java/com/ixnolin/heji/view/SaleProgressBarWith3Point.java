package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Sales bar with a start, a middle and an end point: until data comes, the middle point lies
 * halfway between the default start and end.
 */
public class SaleProgressBarWith3Point extends SaleProgressBar {

    public SaleProgressBarWith3Point(Context context) {
        super(context);
    }

    public SaleProgressBarWith3Point(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupLabels() {
        if (progressList.size() == 2) {
            int middle = (progressList.get(0) + progressList.get(1)) / 2;
            progressList.add(1, middle);
            pointTextList.add(1, String.valueOf(middle));
        }
        super.setupLabels();
    }
}
