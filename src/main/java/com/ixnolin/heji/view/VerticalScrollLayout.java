/*
 * A FrameLayout whose two shorter constructors chain into the three-argument one, so all
 * construction work happens in one place.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class VerticalScrollLayout<T> extends FrameLayout {

    public VerticalScrollLayout(@NonNull Context context) {
        // Null attrs and style 0 match the defaults the platform uses for a view built in code.
        this(context, null);
    }

    public VerticalScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<T>();
        // Runs once per instance, after the superclass constructor.
        initScroller();
    }

    public final void initScroller() {
        new ViewPagerScrollTools(getContext());
    }
}
