/*
 * A CoordinatorLayout behavior that makes its child depend on the view with id scrolling_header
 * and keeps a weak reference to that view. It does not react to that view's changes:
 * onDependentViewChanged returns false and leaves the child as it is.
 */
package com.ixnolin.heji.view.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixnolin.heji.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * 废弃
 */
@Deprecated
public class HeaderFloatBehavior1 extends CoordinatorLayout.Behavior<View> {

    /**
     * Weak, so the behavior does not keep the header view alive after the layout drops it.
     */
    private WeakReference<View> targetRef = null;
    private boolean scrollEnabled = true;
    /**
     * 悬浮阀值
     */
    private float floatThreshold = 0.4489796f;

    private DecimalFormat decimalFormat = new DecimalFormat(".00");
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public HeaderFloatBehavior1(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            // The reference is replaced each time the coordinator checks this dependency, so it
            // follows the current header view.
            targetRef=new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Returning false tells the coordinator that the child's size and position did not change.
        return false;
    }
}
