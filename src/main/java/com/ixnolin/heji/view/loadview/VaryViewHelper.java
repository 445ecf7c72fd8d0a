/*
 * Swaps another view into the exact slot of a content view and swaps it back on restore. The first
 * showLayout records the content view's parent, child index and layout params, so the content view
 * must be attached to a ViewGroup at that moment. Each later swap replaces whatever child sits at
 * that index, which is how restore puts the content view back.
 */
package com.ixnolin.heji.view.loadview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows another view in the place of a content view (same parent, index and layout params), and
 * puts the content view back on restore.
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View contentView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private int viewIndex;

    public VaryViewHelper(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Called once; the parent, index and params are then reused, so later changes to the parent's
     * children can make the remembered index stale.
     */
    private void findPlace() {
        params = contentView.getLayoutParams();
        parent = (ViewGroup) contentView.getParent();
        viewIndex = parent.indexOfChild(contentView);
    }

    @Override
    public void showLayout(View view) {
        if (parent == null) {
            findPlace();
        }
        // Showing the view already in the slot does nothing, which avoids removing and re-adding
        // it.
        if (parent.getChildAt(viewIndex) == view) {
            return;
        }
        // A view can have only one parent, so it is detached from any old one before being added
        // here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.removeViewAt(viewIndex);
        parent.addView(view, viewIndex, params);
    }

    @Override
    public void restore() {
        showLayout(contentView);
    }

    @Override
    public Context getContext() {
        return contentView.getContext();
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated with no root, so the swapped-in view takes the content view's recorded params
        // instead of its own root's.
        return LayoutInflater.from(getContext()).inflate(layoutId, null, false);
    }
}
