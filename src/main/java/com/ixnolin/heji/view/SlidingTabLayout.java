/*
 * Keeps a horizontal row of TextView tabs in step with a ViewPager. setViewPager builds the
 * adapter and the tabs. A tap goes through onTabClick to setCurrentTab, and page changes come back
 * through updateTabs, which restyles the tabs, scrolls the chosen tab toward the center and
 * redraws. currentTab is the state shared by updateTabs, onTabClick and onDraw.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles over a ViewPager of fragments, with a line under the selected tab. Tapping a
 * tab shows its page and tells the OnTabSelectListener (onTabReselected for the tab already
 * shown); swiping the pager moves the selection along.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFFFF5347;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    /**
     * Index of the highlighted tab, set only by updateTabs. onDraw reads it to place the indicator
     * line.
     */
    private int currentTab;
    /**
     * Tab width in pixels; 0 or less means each tab wraps its content.
     */
    private int tabFixWidth;
    /**
     * The first tab is a placeholder: tapping it does nothing.
     */
    private boolean canotSelectFirstPosition;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets this view's own onDraw run, so the indicator line is painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    private int dp(float value) {
        // Converts dp to pixels, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Every tab gets this width in pixels; 0 lets each tab wrap its title.
     */
    public void setTabFixWidth(int tabFixWidth) {
        this.tabFixWidth = tabFixWidth;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Existing tabs get the new params too, so the width can be set before or after
            // setViewPager.
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setCanotSelectFirstPosition(boolean canotSelectFirstPosition) {
        this.canotSelectFirstPosition = canotSelectFirstPosition;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return new LinearLayout.LayoutParams(tabFixWidth > 0 ? tabFixWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Gives the pager an adapter over the fragments and makes one tab per title.
     */
    public void setViewPager(ViewPager viewPager, List<String> titles, FragmentActivity activity, final ArrayList<Fragment> fragments) {
        this.viewPager = viewPager;
        // The page count comes from fragments and the tab count from titles; the two lists are
        // matched by index.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Swipes reach the tabs through this listener. It only restyles the tabs and never calls
        // the OnTabSelectListener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Old tabs are dropped, so repeated calls do not stack rows of tabs.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Each tab's click handler holds its own final copy of the loop index.
            tabsContainer.addView(tab, tabLayoutParams());
        }
        // Highlights the tab of whatever page the pager already shows.
        updateTabs(viewPager.getCurrentItem());
    }

    private void onTabClick(int position) {
        // With the flag set, a tap on the first tab is ignored entirely, with no callback.
        if (position == 0 && canotSelectFirstPosition) {
            return;
        }
        if (position == currentTab) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselected(position);
            }
            return;
        }
        // The page moves before the listener hears about it, so the listener already sees the new
        // page.
        setCurrentTab(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(position);
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            // If the page really changes, onPageSelected also runs updateTabs. The call below
            // covers the cases with no pager or with the same page.
            viewPager.setCurrentItem(position);
        }
        updateTabs(position);
    }

    private void updateTabs(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 14);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's center meets the view's center. A tab at left 300 that is 100
            // wide, in a view 400 wide, scrolls to 300 - 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // When there is no tab at currentTab, for example before any tabs exist, no line is drawn.
        if (tab == null) {
            return;
        }
        int indicatorWidth = dp(16);
        // The line is 16 dp wide and centered on the tab, and it is 3 dp high at the bottom edge.
        int left = tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2;
        canvas.drawRect(left, getHeight() - dp(3), left + indicatorWidth, getHeight(), indicatorPaint);
    }
}
