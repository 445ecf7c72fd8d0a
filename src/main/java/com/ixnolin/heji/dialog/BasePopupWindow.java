/*
 * Base for popups that inflate a subclass layout through GenericViewHolder and can dim the
 * activity behind them. Each show method first checks that the activity exists and is not
 * finishing, then shows the popup. Before showing, it adds a colored mask view to the activity's
 * content frame, unless shouldShowMask says no. dismiss fades the mask out and removes it, then
 * closes the popup. The popup is its own dismiss listener, so a close the platform starts, such as
 * an outside touch, still reaches dismiss and the mask cleanup.
 */
package com.ixnolin.heji.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.GenericViewHolder;

/**
 * Base class for PopupWindow
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    protected Activity activity;
    private final GenericViewHolder viewHolder;
    private View maskView;
    /**
     * True from the moment a mask is added until its fade-out animation ends. showMask and
     * hideMask both test it, so a second mask is never stacked on the first.
     */
    private boolean maskShown = false;

    public BasePopupWindow(Activity activity) {
        this(activity, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Activity activity, int width, int height) {
        this.activity = activity;

        viewHolder = new GenericViewHolder(activity, getLayoutId());
        setContentView(viewHolder.getRootView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);setOutsideTouchable(true);

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popuwindow_new_style);
        setOnDismissListener(this);

        bindViews(viewHolder);
    }

    /**
     * Same setup as the three-argument constructor, except that no animation style is set.
     */
    public BasePopupWindow(Activity activity, int width, int height,boolean isClickLayoutDismiss) {
        this.activity = activity;

        viewHolder = new GenericViewHolder(activity, getLayoutId());
        setContentView(viewHolder.getRootView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);

        bindViews(viewHolder);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void bindViews(GenericViewHolder viewHolder);

    /**
     * Subclasses return false to skip the mask. The same value goes to both showMask and hideMask,
     * so a popup that never adds a mask never tries to remove one.
     */
    protected boolean shouldShowMask() {
        return true;
    }

    public GenericViewHolder getViewHolder() {
        return viewHolder;
    }

    private void showMask(boolean show) {
        if (!show || maskShown) {
            return;
        }
        this.maskShown = true;
        FrameLayout contentLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.alpna_50));

        // Fades the mask from transparent to opaque over 300 ms. hideMask runs the same fade in
        // reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.start();

        // The mask is added as the last child of the content FrameLayout, so it lies over the
        // activity's content.
        contentLayout.addView(maskView);
    }

    @Override
    public void dismiss() {
        // The mask is hidden before the popup closes, so the fade still starts if super.dismiss
        // throws. That exception is caught and ignored.
        hideMask(shouldShowMask());
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }

    protected void onDismissed() {
         dismiss();
    }

    private void hideMask(boolean hide) {
        if (!hide || !maskShown) {
            return;
        }
        try {
            final FrameLayout contentLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);

            ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 1.0f, 0.0f);
            animator.setDuration(300);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the view and clearing maskShown both wait for the fade to end. The
                    // mask stays visible while it fades, and a show during the fade adds no new
                    // mask.
                    contentLayout.removeView(maskView);
                    maskShown = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        onDismissed();
    }

    @Override
    public void showAsDropDown(View anchor) {
       // When the activity is null or finishing, nothing is shown, not even the mask.
       if (activity!=null&&!activity.isFinishing()){
           showMask(shouldShowMask());
           super.showAsDropDown(anchor);
       }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (activity!=null&&!activity.isFinishing()){
            showMask(shouldShowMask());
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try {
            if (activity!=null&&!activity.isFinishing()){
                showMask(shouldShowMask());
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // showAtLocation also needs a non-null parent before it does anything.
        if (parent!=null){
            if (activity!=null&&!activity.isFinishing()){
                showMask(shouldShowMask());
                super.showAtLocation(parent, gravity, x, y);
            }
        }
    }

    /**
     * Same activity check as showAsDropDown, but it never adds a mask and calls the platform
     * method directly.
     */
    public void showAsDropDownSafe(View anchor, int xoff, int yoff, int gravity) {
        try {
            if (activity!=null&&!activity.isFinishing()){
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
