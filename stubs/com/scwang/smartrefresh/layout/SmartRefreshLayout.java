// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
// no registry here serves.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Hosts a content view with a refresh header above it and a load-more footer below it. Pulling
 * the content down past the header's height and letting go refreshes; pulling it up past the
 * footer's height, or scrolling it to its end, loads more. The listener is called once the header
 * or footer is open, and it stays open until finishRefresh or finishLoadMore.
 * <p>
 * Children: a child implementing RefreshHeader is the header, one implementing RefreshFooter the
 * footer, and the first other child the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * A refresh or load stays open at least this long before finishing with the default delay.
     */
    private static final int MIN_OPEN_MILLIS = 300;
    /**
     * The content follows this share of the finger's travel.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final Paint backgroundPaint = new Paint();
    private final Kernel kernel = new Kernel();

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight = DensityUtil.dp2px(100);
    private int footerHeight = DensityUtil.dp2px(60);
    private boolean headerHeightSet;
    private int headerInitializedHeight = -1;
    private int footerInitializedHeight = -1;
    private float headerMaxDragRate = 2.5f;
    private int headerBackgroundColor;
    private int footerBackgroundColor;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCaller;
    private boolean enableAutoLoadMore = true;
    /**
     * Bouncing past an edge is off by default in this stub, while the library's SmartRefreshLayout
     * has over-scroll bounce on by default. A pull at an edge where refreshing or loading is off
     * does nothing here until setEnableOverScrollBounce(true) is called.
     */
    private boolean enableOverScrollBounce;

    private int reboundDuration = 300;
    private Interpolator reboundInterpolator = new DecelerateInterpolator();
    private ValueAnimator reboundAnimator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    /**
     * How far the content is moved: down while the header shows, up (negative) while the footer
     * shows.
     */
    private int spinner;
    private long openedAt;

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    /**
     * Loads more when the content has been scrolled to its end.
     */
    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Auto load here needs the content to scroll back up, through canScroll(content, -1).
            // So a list too short to fill the layout never loads more by itself. The library by
            // default also loads more when the content does not fill a page.
            if (enableAutoLoadMore && enableLoadMore && loadMoreListener != null && state == RefreshState.None
                    && spinner == 0 && content != null && !canScroll(content, 1) && canScroll(content, -1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    /**
     * Takes the header, footer and content from the children.
     */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) {
                continue;
            }
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                enableLoadMore = enableLoadMore || !loadMoreSetByCaller;
            } else if (content == null) {
                content = child;
            }
        }
    }

    /**
     * Replaces the header with one as wide as the layout and as high as it measures.
     */
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        headerInitializedHeight = -1;
        headerBackgroundColor = 0;
        addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Sets the header's height in dp, overriding the height it measures.
     */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = DensityUtil.dp2px(heightDp);
        headerHeightSet = true;
        headerInitializedHeight = -1;
        requestLayout();
        return this;
    }

    /**
     * Sets how far the header can be pulled, as a multiple of its height.
     */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        headerInitializedHeight = -1;
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Whether scrolling the content to its end loads more without a pull.
     */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Whether the content can be pulled past an edge where refreshing or loading is off; it
     * springs back on release.
     */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) {
        reboundInterpolator = interpolator;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Sets the load-more listener; loading more turns on unless setEnableLoadMore turned it off.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || !loadMoreSetByCaller;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /**
     * Finishes refreshing once it has been open a moment.
     */
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(remainingOpenMillis(), success);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int holdMillis = header != null ? header.onFinish(SmartRefreshLayout.this, success) : 0;
                close(RefreshState.RefreshFinish, holdMillis, false);
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Loading) {
                    return;
                }
                setState(RefreshState.LoadFinish);
                int holdMillis = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                close(RefreshState.LoadFinish, holdMillis, success);
            }
        }, remainingOpenMillis());
        return this;
    }

    private int remainingOpenMillis() {
        return (int) Math.max(0, Math.min(MIN_OPEN_MILLIS, MIN_OPEN_MILLIS - (System.currentTimeMillis() - openedAt)));
    }

    /**
     * After holdMillis, springs the content back. After a successful load the content scrolls on
     * by the footer's height, so the new rows come into view.
     */
    private void close(final RefreshState finishState, int holdMillis, final boolean scrollContent) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != finishState) {
                    return;
                }
                View scrollable = scrollContent && content != null ? findScrollable(content) : null;
                if (scrollable != null) {
                    scrollable.scrollBy(0, -spinner);
                }
                setState(RefreshState.None);
                animateSpinner(0, null);
            }
        }, holdMillis);
    }

    private void startRefresh() {
        int maxDrag = maxDragHeight(headerHeight, headerMaxDragRate);
        if (header != null) {
            header.onReleased(this, headerHeight, maxDrag);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(header, headerHeight, maxDrag);
            }
        }
        animateSpinner(headerHeight, new Runnable() {
            @Override
            public void run() {
                openedAt = System.currentTimeMillis();
                setState(RefreshState.Refreshing);
                if (header != null) {
                    header.onStartAnimator(SmartRefreshLayout.this, headerHeight, maxDragHeight(headerHeight, headerMaxDragRate));
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (footer != null) {
            footer.onReleased(this, footerHeight, maxDragHeight(footerHeight, headerMaxDragRate));
        }
        animateSpinner(-footerHeight, new Runnable() {
            @Override
            public void run() {
                openedAt = System.currentTimeMillis();
                setState(RefreshState.Loading);
                if (footer != null) {
                    footer.onStartAnimator(SmartRefreshLayout.this, footerHeight, maxDragHeight(footerHeight, headerMaxDragRate));
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private static int maxDragHeight(int height, float rate) {
        return (int) (height * rate);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    /**
     * Springs the content to target, then runs onEnd.
     */
    private void animateSpinner(int target, final Runnable onEnd) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        if (spinner == target) {
            reboundAnimator = null;
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(reboundDuration);
        animator.setInterpolator(reboundInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animator) {
                    reboundAnimator = null;
                }
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
    }

    /**
     * Moves the content, header and footer by value and tells the header or footer.
     */
    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.getView().setTranslationY(value);
            if (value >= 0) {
                int maxDrag = maxDragHeight(headerHeight, headerMaxDragRate);
                float percent = headerHeight > 0 ? value / (float) headerHeight : (value > 0 ? 1f : 0f);
                header.onMoving(isDragging, percent, value, headerHeight, maxDrag);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderMoving(header, isDragging, percent, value, headerHeight, maxDrag);
                }
            }
        }
        if (footer != null) {
            footer.getView().setTranslationY(value);
            if (value <= 0) {
                float percent = footerHeight > 0 ? -value / (float) footerHeight : (value < 0 ? 1f : 0f);
                footer.onMoving(isDragging, percent, -value, footerHeight, maxDragHeight(footerHeight, headerMaxDragRate));
            }
        }
        invalidate();
    }

    // ---- touch ----

    /**
     * Whether a vertical move of dy may pull the content: towards an edge it has reached, with
     * refreshing, loading or bouncing on there.
     */
    private boolean canPull(float dy) {
        if (state != RefreshState.None || content == null) {
            return false;
        }
        if (dy > 0) {
            return (enableRefresh || enableOverScrollBounce) && !canScroll(content, -1);
        }
        return (enableLoadMore || enableOverScrollBounce) && !canScroll(content, 1);
    }

    /**
     * Whether the view or a shown view inside it can still scroll that way (-1 up, 1 down). A
     * scrolling list or scroll view answers for itself, not by the rows inside it.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The view, or the first shown view inside it, that scrolls vertically.
     */
    private static View findScrollable(View view) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = child.getVisibility() == VISIBLE ? findScrollable(child) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - downY;
        if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX) && canPull(dy)) {
            dragging = true;
            pullingDown = dy > 0;
            downY = event.getY();
            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // Kept so that a pull on an empty part of the layout still arrives.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event);
                    return true;
                }
                drag(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void drag(MotionEvent event) {
        int pulled = (int) ((event.getY() - downY) * DRAG_RATE);
        if (pullingDown) {
            int value = Math.max(0, Math.min(maxDragHeight(headerHeight, headerMaxDragRate), pulled));
            if (enableRefresh) {
                setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            moveSpinner(value, true);
            if (header != null && header.isSupportHorizontalDrag()) {
                header.onHorizontalDrag(event.getX() / Math.max(1, getWidth()), (int) event.getX(), getWidth());
            }
        } else {
            // The footer's pull limit is the footer height times headerMaxDragRate, and the same
            // product goes to the footer's onReleased, onStartAnimator, onMoving and
            // onInitialized. The library keeps a separate footer drag rate, set by
            // setFooterMaxDragRate, so there changing the header's rate leaves the footer alone.
            int value = Math.min(0, Math.max(-maxDragHeight(footerHeight, headerMaxDragRate), pulled));
            if (enableLoadMore) {
                setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            moveSpinner(value, true);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isHeaderOrFooter(child)) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        setMeasuredDimension(resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (header != null) {
            int measured = measureInternal(header.getView(), childWidthSpec, headerHeightSet ? headerHeight : -1);
            if (!headerHeightSet && measured > 0) {
                headerHeight = measured;
            }
        }
        if (footer != null) {
            int measured = measureInternal(footer.getView(), childWidthSpec, -1);
            if (measured > 0) {
                footerHeight = measured;
            }
        }
    }

    /**
     * Measures a header or footer: at fixedHeight when that is set, else at its own height.
     * Returns the height it measures to, or -1 when its height is given.
     */
    private int measureInternal(View view, int widthSpec, int fixedHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (fixedHeight >= 0) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
            return -1;
        }
        if (params.height > 0) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            return params.height;
        }
        if (params.height == LayoutParams.MATCH_PARENT) {
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(view == footerView() ? footerHeight : headerHeight, MeasureSpec.EXACTLY));
            return -1;
        }
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    private View footerView() {
        return footer != null ? footer.getView() : null;
    }

    private boolean isHeaderOrFooter(View child) {
        return (header != null && child == header.getView()) || child == footerView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else if (child == footerView()) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            } else {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + params.leftMargin;
                int childTop = top + params.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
        initializeInternals();
        moveSpinner(spinner, false);
    }

    /**
     * Tells the header and footer their heights the first time and whenever those change.
     */
    private void initializeInternals() {
        if (header != null && headerInitializedHeight != headerHeight) {
            headerInitializedHeight = headerHeight;
            header.onInitialized(kernel, headerHeight, maxDragHeight(headerHeight, headerMaxDragRate));
        }
        if (footer != null && footerInitializedHeight != footerHeight) {
            footerInitializedHeight = footerHeight;
            footer.onInitialized(kernel, footerHeight, maxDragHeight(footerHeight, headerMaxDragRate));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (spinner > 0 && headerBackgroundColor != 0) {
            backgroundPaint.setColor(headerBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + spinner, backgroundPaint);
        } else if (spinner < 0 && footerBackgroundColor != 0) {
            backgroundPaint.setColor(footerBackgroundColor);
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(0, bottom + spinner, getWidth(), bottom, backgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children added in code rather than inflated are sorted out here.
        if (content == null) {
            // Only children found here become the header and footer. With no RefreshHeader or
            // RefreshFooter child and no setRefreshHeader call, this stub shows none. The library
            // instead builds a default header and footer through its creators when none is given.
            findParts();
        }
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    /**
     * Lets the header and footer change how the layout draws and measures them.
     */
    private class Kernel implements RefreshKernel {
        @Override
        public void requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            if (internal == header) {
                headerBackgroundColor = backgroundColor;
            } else if (internal == footer) {
                footerBackgroundColor = backgroundColor;
            }
            invalidate();
        }

        @Override
        public void requestRemeasureHeightFor(@NonNull RefreshInternal internal) {
            requestLayout();
        }
    }
}
