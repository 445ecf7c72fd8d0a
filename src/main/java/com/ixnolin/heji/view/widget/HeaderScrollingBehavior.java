/*
 * Collapses and re-expands a header above a RecyclerView as the list scrolls, and resizes the
 * views inside the header to match. The behavior must sit on a RecyclerView that depends on the
 * view with id scrolling_header. Nested scroll events move that header's translationY between 0
 * and -59dp. Flings and the end of a scroll animate the header to one of those two ends, using a
 * Scroller stepped from a main-thread Handler. Each header move calls onDependentViewChanged,
 * which turns the translation into an open fraction, resizes the toolbar, avatar and badge,
 * switches the title and refresh, and shifts the list below the toolbar.
 */
package com.ixnolin.heji.view.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import java.lang.ref.WeakReference;

/**
 * Behavior for collapsed header view
 */

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior {
    /**
     * Avatar side in pixels at full collapse (28dp), and its value of 0 also marks that the dp
     * sizes are not yet computed.
     */
    private float headerOffset;
    /**
     * Open fractions above this value use the expanded layout, and fractions at or below it use
     * the 44dp collapsed toolbar.
     */
    private float expandThreshold = 0.4489796f;
    /**
     * Base side of the identity badge, 22dp, which is then scaled by the open fraction.
     */
    private int avatarSize;
    private Scroller scroller;
    /**
     * Full height of the header layout, 98dp, reached when the open fraction is 1.
     */
    private int headerHeight;
    /**
     * Set only by dependsOnHeader, and every scroll handler reads the header through it.
     */
    private WeakReference<View> dependencyRef;
    private boolean hasScrolled = false;
    /**
     * True while a settle or fling animation runs, and it stops onStopNestedScroll from starting a
     * second one.
     */
    private boolean isAnimating = false;
    private Handler handler;
    /**
     * Steps the Scroller and copies its current Y into the header's translation, reposting itself
     * until the scroll ends, then clears isAnimating.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                getHeaderView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                hasScrolled = getHeaderView().getTranslationY() != 0;
                isAnimating = false;
            }
        }
    };
    private SmartRefreshLayout refreshLayout;
    private boolean isTall=false;
    /**
     * Extra top space for status bars taller than 25dp, which is added to the toolbar margin and
     * to the list offset.
     */
    private int statusBarOffset=0;

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For example, a status bar exactly 25dp tall gives 0, and below KitKat the offset
            // stays 0.
            statusBarOffset = PhoneUtils.getStatusBarHeight(context) - PhoneUtils.dip2px(Cxt.getAppContext(), 25);
        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Accepts only the view with id scrolling_header as the dependency and remembers it weakly for
     * the scroll handlers.
     */
    public boolean dependsOnHeader(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            dependencyRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to be attached to a RecyclerView, and any other child
        // type throws ClassCastException.
        return dependsOnHeader(parent, (RecyclerView) child, dependency);
    }




    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateHeaderLayout(parent, (RecyclerView) child, dependency);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return measureChild(parent, (RecyclerView) child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Gives a list with match_parent or wrap_content height the space left under the collapsed
     * header. It returns false, so the coordinator measures normally, when the list has an
     * explicit height or no dependencies.
     */
    public boolean measureChild(CoordinatorLayout parent, RecyclerView child,
                                int parentWidthMeasureSpec, int widthUsed,
                                int parentHeightMeasureSpec, int heightUsed) {

        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ||
                childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the menu's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height

            if (!parent.getDependencies(child).isEmpty()) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // An unspecified spec can carry size 0, so the parent's current height is used
                // instead.
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }
                // This subtracts the header height (135dp if isTall, otherwise 98dp) plus
                // statusBarOffset, minus 55dp. For example, at density 2 with a zero offset, a
                // height of 1000px gives 1000 − (196 − 110) = 914px.
                int height =availableHeight - (  (PhoneUtils.dip2px(child.getContext(), isTall ? 135 : 98)+statusBarOffset) - PhoneUtils.dip2px(child.getContext(), 55));
                int heightMeasureSpec;
                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            height, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            height, View.MeasureSpec.AT_MOST);
                }

                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        heightMeasureSpec, heightUsed);
                // True tells the coordinator that the list has been measured and must not be
                // measured again.
                return true;
            }
        }
        return false;
    }

    // This is all about translating and scaling the menu rows based on
    // the scroll position of the main content.
    public boolean updateHeaderLayout(CoordinatorLayout parent, RecyclerView child, View dependency) {
         // Computes the layout from the header's current translation, and it expects every id
         // looked up below to exist in the coordinator.
         int height = dependency.getHeight();
         float translationY = dependency.getTranslationY();
         // This is the visible fraction of the header. For example, a height of 100px with
         // translationY −40px gives 1 − 0.4 = 0.6, which is above the threshold and so uses the
         // expanded branch.
         float percentOpen = 1 - Math.abs(translationY / height);



        // The dp sizes are converted once, on the first call, using the child's context.
        if (headerOffset == 0) {
            headerOffset = PhoneUtils.dip2px(child.getContext(), 28);
            avatarSize = PhoneUtils.dip2px(child.getContext(), 22);
            headerHeight = PhoneUtils.dip2px(child.getContext(), 98);
        }

        // Toolbar Header Layout
        LinearLayout toobar_layout = parent.findViewById(R.id.ll_header);
        CoordinatorLayout.LayoutParams toobar_layout_params = (CoordinatorLayout.LayoutParams) toobar_layout.getLayoutParams();
        RelativeLayout header_layout = parent.findViewById(R.id.header_layout);
        FrameLayout.LayoutParams header_layout_params = (FrameLayout.LayoutParams) header_layout.getLayoutParams();
        ImageView userhead_img = parent.findViewById(R.id.main_userhead_img);
        ImageView view_useridentity = parent.findViewById(R.id.iv_useridentity);
        RelativeLayout.LayoutParams photo_params = (RelativeLayout.LayoutParams) userhead_img.getLayoutParams();
        RelativeLayout.LayoutParams view_useridentity_params = (RelativeLayout.LayoutParams) view_useridentity.getLayoutParams();

        // The expanded branch scales the header height to headerHeight times percentOpen. For
        // example, at density 2 and 0.6 open, 196px becomes 117px.
        if (percentOpen > expandThreshold) {
            // Toolbar Header Layout
            header_layout_params.height = (int) (headerHeight * percentOpen);
            toobar_layout_params.height = header_layout_params.height;

            // For example, 0.6 open gives 0.798, kept as it is. Then 0.5 open gives 0.665, which
            // is raised to 0.7, and fully open gives exactly 1.
            float scale = percentOpen != 1 ? percentOpen * 1.33f : percentOpen;
            scale = scale < 0.7f ? 0.7f : scale;
            scale = scale > 1f ? 1f : scale;


            // 设置用户头像大小
            photo_params.height = (int) (headerOffset + PhoneUtils.dip2px(child.getContext(), 12) * percentOpen);
            // The avatar side is 28dp plus 12dp times the open fraction, for example 34dp at 0.5
            // and 40dp fully open, and it is kept square by copying the height to the width.
            photo_params.width = photo_params.height;

            // 用户头像是否加身份标识
            view_useridentity_params.height = (int) (avatarSize * scale);
            // The badge shrinks with the same clamped scale as the user row, so its side stays
            // between 70% and 100% of 22dp.
            view_useridentity_params.width = (int) (avatarSize * scale);

            View rl_user = parent.findViewById(R.id.rl_user);
            rl_user.setScaleY(scale > 1 ? 1 : scale);
            rl_user.setAlpha(percentOpen);
            rl_user.setVisibility(View.VISIBLE);
            parent.findViewById(R.id.tv_title).setVisibility(View.GONE);
            view_useridentity.setVisibility(View.VISIBLE);

            // Refresh is turned back on only once the header is fully open. Between the threshold
            // and full, it keeps whatever state it had.
            if (percentOpen >= 1f) {
                if (refreshLayout != null) {
                    if (!refreshLayout.isEnableRefresh()) {
                        refreshLayout.setEnableRefresh(true);
                    }
                }
            }

        } else {
            // The collapsed branch uses a fixed 44dp toolbar, hides the user row and badge, and
            // shows the plain title.
            header_layout_params.height = dpToPx(child.getContext(), 44);
            toobar_layout_params.height = header_layout_params.height;

            photo_params.height = (int) headerOffset;// 用户头像大小
            photo_params.width = (int) headerOffset;

            userhead_img.setLayoutParams(photo_params);
            view_useridentity.setVisibility(View.GONE);

            View rl_user = parent.findViewById(R.id.rl_user);
            rl_user.setScaleY(0.5f);
            rl_user.setAlpha(0f);
            rl_user.setVisibility(View.INVISIBLE);
            parent.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);


            // Refresh is disabled while collapsed, so a pull-down reaches the header before the
            // refresh starts.
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
            }
        }

        // The toolbar margin is the same in both branches, so it is set after the branch.
        toobar_layout_params.topMargin=statusBarOffset;


        header_layout.setLayoutParams(header_layout_params);
        userhead_img.setLayoutParams(photo_params);
        view_useridentity.setLayoutParams(view_useridentity_params);
        toobar_layout.setLayoutParams(toobar_layout_params);

        // The list is pushed down by the new toolbar height plus the status offset, so it starts
        // right under the header.
        int desiredTranslation = toobar_layout_params.height + statusBarOffset;
        child.setTranslationY(desiredTranslation);

        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return startNestedScroll(parent, (RecyclerView) child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean startNestedScroll(CoordinatorLayout parent, RecyclerView child, View directTargetChild,
                                     View target, int nestedScrollAxes) {
        // A new touch scroll cancels any running settle before the scroll is accepted.
        if (scroller != null) {
            scroller.abortAnimation();
        }
        // Only vertical nested scrolls are taken, and horizontal ones pass this behavior by.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        acceptNestedScroll(parent, (RecyclerView) child, directTargetChild, target, nestedScrollAxes);
    }

    public void acceptNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild,
                                   View target, int nestedScrollAxes) {
        if (scroller != null) {
            scroller.abortAnimation();
        }
        // Cleared here so that a settle can start again when this new scroll stops.
        isAnimating = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        consumeNestedPreScroll(coordinatorLayout, (RecyclerView) child, target, dx, dy, consumed);
    }

    public void consumeNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target,
                                       int dx, int dy, int[] consumed) {
        // Only upward scrolls (dy > 0) collapse the header here, so downward scrolls reach the
        // list first.
        if (dy <= 0) {
            return;
        }

        if (scroller != null) {
            scroller.abortAnimation();
        }
        View header = getHeaderView();
        float newTranslation = header.getTranslationY() - dy;
        // The header moves only if the result stays at or above −59dp. Otherwise neither the
        // header nor the consumed count changes, and the list scrolls instead.
        if (newTranslation >= -dpToPx(child.getContext(), 59)) {
            header.setTranslationY(newTranslation);
            // Reporting all of dy as consumed keeps the list still while the header collapses.
            consumed[1] = dy;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // The 0.5 rounds to the nearest pixel. For example, 59dp at density 2.75 gives 162.25 +
        // 0.5, which truncates to 162.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        consumeNestedScroll(coordinatorLayout, (RecyclerView) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void consumeNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target,
                                    int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only downward scroll the list could not use (dyUnconsumed ≤ 0, list at its top) pulls
        // the header back open.
        if (dyUnconsumed > 0) {
            return;
        }
        if (scroller != null) {
            scroller.abortAnimation();
        }
        View header = getHeaderView();
        float newTranslation = header.getTranslationY() - dyUnconsumed;
        // The move is skipped if it would push the header below 0, its fully open position.
        if (newTranslation <= 0) {
            header.setTranslationY(newTranslation);
        }
    }

    public boolean handleFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target,
                               float velocityX, float velocityY) {
        if (scroller != null) {
            scroller.abortAnimation();
        }
        return animateHeader(velocityY);
    }


    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Returning true from the animation start consumes the fling, so the list does not fling
        // while the header animates. At either end nothing is consumed.
        return handleFling(coordinatorLayout, (RecyclerView) child, target, velocityX, velocityY);
    }



    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        settleHeader(coordinatorLayout, (RecyclerView) child, target);
    }



    public void settleHeader(CoordinatorLayout parent, RecyclerView child, View target) {
        // 800 is not above the fling cutoff, so a settle snaps to the nearer end and takes 1250
        // ms.
        if (!isAnimating) {
            animateHeader(800.0f);
        }
    }

    private boolean animateHeader(float velocity) {
        // No need to animate if we're at 0 or -height (the minimum)
        View view = getHeaderView();
        float translationY = view.getTranslationY();
        // Both ends of the travel are 0 and this −59dp, and the same bound is used in
        // consumeNestedPreScroll.
        float min=-dpToPx(view.getContext(), 59);
        if (translationY != 0 && translationY != min) {
            boolean dismiss;
            // Faster than 800 in either direction, the fling sign decides: positive velocity
            // collapses the header and negative opens it.
            if (Math.abs(velocity) > 800) {
                dismiss = velocity > 0;
            } else {
                // The header collapses when it is at least as close to min as to 0. For example,
                // at −30dp against −59dp the distances are 30 and 29, so it collapses. The speed
                // is then forced to 800.
                dismiss = !(Math.abs(translationY) < Math.abs(translationY - min));
                velocity = 800;
            }

            // Translate to 0 or the negative height
            float targetTranslation = dismiss ? min : 0;
            // The duration is 1,000,000 divided by the speed in ms. For example, 800 gives 1250 ms
            // and 2000 gives 500 ms.
            scroller.startScroll(0, (int) translationY, 0,
                    (int) (targetTranslation - translationY),
                    (int) (1000000f / Math.abs(velocity)));
            // Starts the runnable loop that steps the Scroller and moves the header.
            handler.post(scrollRunnable);
            isAnimating = true;
            return true;
        }
        return false;
    }

    private View getHeaderView() {
        // Returns null once the header view has been collected, and it throws before
        // dependsOnHeader has run, so scroll events need the dependency to be resolved first.
        return (View) dependencyRef.get();
    }
}
