/*
 * Shows one tab view per ViewPager page in a horizontally scrolling strip and draws an indicator
 * under the selected tab. setAdapter and setViewPager each rebuild the tabs once both a
 * TabsAdapter and a pager are set; the tab views come from the TabsAdapter, but their count comes
 * from the pager's own adapter. Page scroll callbacks from the pager update selectedTab and
 * pageOffset, which onDraw reads to slide the indicator between tabs, and they also recentre the
 * strip. In the other direction, a tab click or the end of a user drag of the strip selects a
 * pager page. Detecting the end of a drag needs a Handler supplied through setHandler.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.TabsAdapter;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;

public class ScrollingTabsView extends HorizontalScrollView
{

    /**
     * Callback told the index of a clicked tab, called before the pager is moved.
     */
    public interface TabClickListener
    {
        void onTabClick(int tabIndex);
    }

    public final Context context;
    /**
     * Set only when the styled indicator attribute is a BitmapDrawable; when non-null, onDraw
     * draws this bitmap instead of the rounded rectangle.
     */
    public Bitmap indicatorBitmap = null;

    public final Paint indicatorPaint;
    /**
     * Starts in indicatorTextColor, but onDraw sets it to a fixed translucent color after every
     * draw, so later frames use that color.
     */
    public final Paint linePaint;

    public final LinearLayout tabContainer;

    /**
     * Holds the same views as tabContainer in page order; populateTabs clears and refills both
     * together.
     */
    public final ArrayList<View> tabViews = new ArrayList<>();
    public TabsAdapter adapter;

    public ViewPager viewPager;
    /**
     * Page count read from the pager's adapter in populateTabs; zero makes onDraw,
     * scrollToTabWithOffset and setCurrentTab return early.
     */
    public int tabCount;

    public TabClickListener tabClickListener;

    public int indicatorColor = 0xfff10d3b;
    public int indicatorTextColor = 0xffe7e7e7;
    /**
     * Pixel values. indicatorHeight starts at 2dp and the width and height setters convert dp,
     * while indicatorMargin is stored as given. An indicatorWidth of zero means the indicator
     * spans the tab minus a fixed inset.
     */
    public int indicatorHeight = 0;
    public int indicatorWidth = 0;
    public int indicatorMargin = 0;

    public int tabPaddingStart = 12;
    public int tabPaddingEnd = 12;
    public int dividerWidth = 1;

    public final Drawable indicatorDrawable;

    public ViewPager.OnPageChangeListener pageChangeListener;
    public final PageListener pageListener = new PageListener();

    /**
     * Written by PageListener.onPageScrolled; onDraw slides the indicator from tab selectedTab
     * toward selectedTab + 1 by pageOffset.
     */
    public int selectedTab = 0;
    public float pageOffset = 0;

    /**
     * Whole-number density multiplier from integer division: 480 dpi / 160 gives 3, but 240 dpi /
     * 160 gives 1.
     */
    public final int densityScale;
    /**
     * Last target passed to smoothScrollTo by scrollToTabWithOffset, used to skip repeated scrolls
     * to the same spot.
     */
    public int scrollTarget = 0;

    /**
     * Set from the first onPageScrolled position and not changed again in this class.
     */
    public int lastPage = -1;

    // reused for drawing the indicator
    public RectF indicatorRect = new RectF();

    public ScrollingTabsView(Context context) {
        this(context, null);
    }

    public ScrollingTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface ScrollViewListener {
        void onScrollStateChanged(ScrollType scrollState);
    }

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollingTabsView scrollView, int x, int y, int oldx, int oldy);
    }

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    /**
     * Driven by onTouchEvent and scrollRunnable: TOUCH_SCROLL while a finger moves, FLING while
     * polling still sees the strip moving, and IDLE once it stops.
     */
    public ScrollType scrollType = ScrollType.IDLE;
    public ScrollViewListener scrollViewListener;
    public ScrollChangedListener scrollChangedListener;
    public Handler handler;

    /**
     * Without a handler the end of a drag is never detected, so dragging the strip does not change
     * the pager page.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Default paddings are given in dp and multiplied by density first; the styled attributes read
     * afterwards replace them with their own pixel sizes. defStyle reaches obtainStyledAttributes
     * but not the superclass constructor.
     */
    public ScrollingTabsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        this.context = context;
        indicatorHeight = PhoneUtils.dp2px(context, 2.0f);
        densityScale =
            context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;

        tabPaddingStart = (int) (getResources().getDisplayMetrics().density * tabPaddingStart);
        tabPaddingEnd = (int) (getResources().getDisplayMetrics().density * tabPaddingEnd);
        dividerWidth = (int) (getResources().getDisplayMetrics().density * dividerWidth);

        final TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.ViewPagerExtensions, defStyle, 0);

        indicatorTextColor = a.getColor(R.styleable.ViewPagerExtensions_scrollingTabsTextColor, indicatorTextColor);
        tabPaddingStart = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_scrollingTabsPaddingStart, tabPaddingStart);
        tabPaddingEnd = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_scrollingTabsPaddingEnd, tabPaddingEnd);

        indicatorDrawable = a.getDrawable(R.styleable.ViewPagerExtensions_scrollingTabsIndicator);
        if ((indicatorDrawable != null) && (indicatorDrawable instanceof BitmapDrawable)){
            indicatorBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
        }

        a.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(indicatorTextColor);
        linePaint.setStrokeWidth(1);

        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        tabContainer = new LinearLayout(context);

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.setPadding(0, PhoneUtils.dp2px(context, 6.0f), 0, PhoneUtils.dp2px(context, 6.0f));
        tabContainer.setLayoutParams(lp);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
    }
    public void setScrollView(boolean isS) {

    }

    /**
     * Tabs are built only once a pager is also set, so the two setters can be called in either
     * order.
     */
    public void setAdapter(TabsAdapter a)
    {
        adapter = a;

        if ((viewPager != null) && (adapter != null)) {
            populateTabs();
        }
    }

    /**
     * Set view pager
     *
     * @param vp view pager
     */
    public void setViewPager(ViewPager vp)
    {
        // Replaces any listener the pager had with pageListener; callers who want page events use
        // setOnPageChangeListener, and pageListener forwards to that listener.
        viewPager = vp;
        viewPager.setOnPageChangeListener(pageListener);
        if ((viewPager != null) && (adapter != null)) {
            populateTabs();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public void setIndicatorColor(final int indicatorColor)
    {
        this.indicatorColor = indicatorColor;
    }
    /**
     * Takes dp and stores pixels, unlike setIndicatorMargin, which stores its argument unchanged.
     */
    public void setIndicatorHeight(final int indicatorHeight)
    {
        this.indicatorHeight = PhoneUtils.dp2px(context,indicatorHeight);
    }
    public void setIndicatorMargin(final int indicatorMargin)
    {
        this.indicatorMargin = indicatorMargin;
    }
    public void setIndicatorWidth(final int indicatorWidth)
    {
        this.indicatorWidth =  PhoneUtils.dp2px(context,indicatorWidth);
    }
    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Rebuilds the strip from scratch and expects viewPager to be non-null. If the pager has no
     * adapter yet, no tabs are added and tabCount keeps its previous value.
     */
    public final void populateTabs()
    {
        tabContainer.removeAllViews();
        tabViews.clear();

        if (adapter == null) {
            return;
        }

        if (viewPager.getAdapter() != null) {
            tabCount = viewPager.getAdapter().getCount();

            for (int i = 0; i < tabCount; i++) {
                View tv = adapter.createTabView(i);
                tabContainer.addView(tv);
                tv.setFocusable(true);
                tabViews.add(tv);
                // Copied into a final local so each click listener keeps its own index.
                final int tabIndex = i;
                tv.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        try {
                            // getTag here reads the strip's own tag. A Boolean false disables all
                            // tab clicks; a tag of any other type throws, is logged, and the click
                            // goes ahead.
                            if (getTag() != null && !((Boolean) getTag())) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(tabIndex);
                        }
                        // Choosing the page that is already current only refreshes the tab styles;
                        // otherwise the pager jumps to the page without animation.
                        if (viewPager.getCurrentItem() == tabIndex) {
                            updateTabStyles(tabIndex);
                        } else {
                            viewPager.setCurrentItem(tabIndex,false);
                        }
                    }
                });
            }
        }

        // Tab positions are known only after layout, so the first scroll to the current tab waits
        // for one global layout pass and then unregisters the listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                selectedTab = viewPager.getCurrentItem();
                scrollToTabWithOffset(selectedTab, 0);
            }
        });
        // Styles are applied at once, without waiting for layout.
        updateTabStyles(viewPager.getCurrentItem());
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (isInEditMode() || (tabCount == 0)) {
            return;
        }

        final int height = getHeight();


        // Reset on every frame because the end of onDraw leaves indicatorPaint in a translucent
        // color.
        indicatorPaint.setColor(indicatorColor);


        // default: line below current tab
        View currentTab = tabContainer.getChildAt(selectedTab);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if ((pageOffset > 0f) && (selectedTab < (tabCount - 1))) {

            // Example: the current tab spans 0..100 and the next spans 100..200, so a pageOffset
            // of 0.25 gives lineLeft 25 and lineRight 125. The last tab has no next tab, so it
            // gets no interpolation.
            View nextTab = tabContainer.getChildAt(selectedTab + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (pageOffset * nextTabLeft + (1f - pageOffset) * lineLeft);
            lineRight = (pageOffset * nextTabRight + (1f - pageOffset) * lineRight);
        }

        // With a fixed width the span is trimmed equally around its centre: 25..125 with a width
        // of 40 gives padding 30 and a result of 55..95. Otherwise 15 px times densityScale is
        // removed from each side.
        if (indicatorWidth>0){
            float padding = (lineRight - lineLeft - indicatorWidth) / 2.0f;
            lineRight = lineRight - padding;
            lineLeft = lineLeft + padding;
        }else{
            lineRight = lineRight - 15 * densityScale;
            lineLeft = lineLeft + 15 * densityScale;
        }

        // Bitmap mode draws a thin line near the bottom across the whole scrolled width, then the
        // bitmap with its left edge at lineLeft; lineRight is not used in this branch.
        if (indicatorBitmap != null){
            canvas.drawLine(0-Math.abs(this.getScrollX()),height-PhoneUtils
                            .dp2px(Cxt.getAppContext(),0.5f),
                    this.getWidth()+Math.abs(this.getScrollX()),
                    height,linePaint);
            canvas.drawBitmap(indicatorBitmap, lineLeft, (height - indicatorHeight -
                    indicatorMargin), indicatorPaint);

        }else {
            // The rectangle sits indicatorMargin above the bottom, is indicatorHeight tall, and
            // has 4 px corners.
            indicatorRect.set(lineLeft, height - indicatorHeight - indicatorMargin,
                    lineRight, height - indicatorMargin);
            canvas.drawRoundRect(indicatorRect,4,4,indicatorPaint);
        }
        indicatorPaint.setColor(0x1A000000);
        linePaint.setColor(0x1A000000);
    }

    /**
     * Scrolls so the tab's left edge, shifted by offset, sits 52 px from the strip's left edge.
     * The first tab with no positive offset instead aligns flush. Offsets outside -12..12 are
     * ignored.
     */
    public void scrollToTabWithOffset(int tabIndex, int offset)
    {

        if (tabCount == 0) {
            return;
        }
        if (offset > 12) {
            return;
        }
        if (offset < -12) {
            return;
        }
        int newTarget = tabContainer.getChildAt(tabIndex).getLeft() + offset;

        if (tabIndex > 0 || offset > 0) {
            newTarget -= 52;
        }

        // Skips the scroll when the target is unchanged.
        if (newTarget != scrollTarget) {
            scrollTarget = newTarget;
            smoothScrollTo(scrollTarget, getScrollY());
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null){
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces the caller's horizontal overscroll limit with a fixed 100 px and keeps the vertical
     * one.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int maxOverScrollX2 = 100;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX2, maxOverScrollY, isTouchEvent);
    }

    public LinearLayout getLayoutView(){
        return tabContainer;
    }

    /**
     * Estimates which tab sits at the strip's left edge by dividing the scroll position by the
     * first tab's width, so it expects equal-width tabs that are LinearLayouts. Rounds to the
     * nearest tab: scrollX 250 with width 100 gives 2 with remainder 50, which stays 2, while 260
     * gives 3.
     */
    public int getPointPosition() {
        //通过LinearLayout获取对应的子View
        LinearLayout linearLayout = (LinearLayout) tabContainer.getChildAt(0);
        int scrollX = getScrollX();

        int number = scrollX / linearLayout.getWidth();

        int remain = scrollX % linearLayout.getWidth();
        if (remain > linearLayout.getWidth() / 2) {
            number = number + 1;
        }
        String message = "number=" + number;
        return number;
    }

    /**
     * Records the pager's scroll state and passes pager events on to pageChangeListener. Scrolled
     * and selected events are passed on only while the pager is not being dragged.
     */
    public class PageListener implements ViewPager.OnPageChangeListener
    {
        public int scrollState;

        private PageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels)
        {
            if (lastPage == -1) {
                lastPage = position;
            }
            // Recorded even while dragging so the indicator follows the finger; the invalidate
            // below redraws it.
            selectedTab = position;
            pageOffset = positionOffset;

            // Recentres the strip only once the pager is settling or idle.
            if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                setCurrentTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        }
    }

    /**
     * Centres tab i using the screen width rather than this view's width. With a 1080 px screen
     * and a 200 px tab, roll is 440, so the target is the tab's left edge minus 440. Skipped while
     * a strip fling is being tracked, so the strip is not moved under it.
     */
    private void setCurrentTab(int i) {

        if (this.tabCount == 0) {
            return;
        }
        if (scrollType != ScrollType.FLING) {
            //计算出横向滑动的画布，进行偏移实现居中显示
            int center = getResources().getDisplayMetrics().widthPixels;
            //通过索引获取对应的子View
            View childRect = tabContainer.getChildAt(i);
            int roll = (int) ((center - childRect.getWidth()) / 2);
            smoothScrollTo(childRect.getLeft() - roll, getScrollY());
        }

    }
    /**
     * Starting value far from any real scroll position, so the first poll after a touch ends sees
     * movement.
     */
    public int scrollLastX = -9999999;

    /**
     * Polls every 50 ms after ACTION_UP, and two equal scroll positions in a row mean the strip
     * has stopped. The tab found by getPointPosition is then selected in the pager, or restyled if
     * it is already current, and polling stops.
     */
    public final Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (handler == null) return;
            if (getScrollX() == scrollLastX) {
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
                int index = getPointPosition();
                if (viewPager.getCurrentItem() == index) {
                    updateTabStyles(index);
                } else {
                    viewPager.setCurrentItem(index,false);
                }
                handler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
            }
            scrollLastX = getScrollX();
            if (handler != null) {
                handler.postDelayed(this, 50);
            }
        }
    };

    /**
     * A move cancels any pending poll and marks TOUCH_SCROLL, and lifting the finger starts
     * polling. Other actions change nothing here, and the superclass still handles every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {

                if (handler != null) {
                    handler.post(scrollRunnable);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                scrollType = ScrollType.TOUCH_SCROLL;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStateChanged(scrollType);
                }
                if (handler != null) {
                    handler.removeCallbacks(scrollRunnable);
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 更新样式
     */
    public void updateTabStyles(int tab)
    {

        // Only RelativeLayout children whose first child is a TextView get styled. p counts every
        // child, so it always equals i. Each call assigns fresh layout params, and the selected
        // tab gets bold text and a different color resource.
        for (
            int i = 0, p = 0; i < tabContainer.getChildCount(); i++) {
            View v = tabContainer.getChildAt(i);

            if (v instanceof RelativeLayout) {

                View child = ((RelativeLayout) v).getChildAt(0);

                if (child instanceof TextView) {
                    TextView today = (TextView) child;
                    if (p == tab) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.bottomMargin = 0;
                        today.setTextSize(14f);
                        today.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        today.setLayoutParams(layoutParams);
                        today.setGravity(Gravity.CENTER_VERTICAL);
                        today.setTextColor(getResources().getColor(R.color.text_F10D3B));
                    } else {
                        today.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        today.setTextSize(14f);
                        today.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        today.setGravity(Gravity.CENTER_VERTICAL);
                        today.setTextColor(getResources().getColor(R.color.text_black_34));
                    }

                }

            }
            p++;
        }
    }

    /**
     * Adds only right padding and leaves the indicator as it is.
     */
    public void setClassTableStyle(int width) {
        tabContainer.setPadding(0,0,width,0);
    }

    /**
     * A color of 0 has zero alpha, so the rounded indicator becomes invisible; the tab row also
     * gets equal side padding.
     */
    public void setTimeTableStyle(int width) {
        indicatorColor = 0;
        tabContainer.setPadding(width,0,width,0);
    }
}
