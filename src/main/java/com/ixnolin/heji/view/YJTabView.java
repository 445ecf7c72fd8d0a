/*
 * A tab strip bound to a ViewPager. setupWithViewPager reads the adapter's page count and titles,
 * creates one equal-weight TextView per page with dividers between them inside a horizontal
 * LinearLayout, and registers a page listener. Scroll callbacks update currentPosition and
 * positionOffset, which onDraw combines with the width saved in onMeasure to slide a rounded
 * indicator line under the tabs. Selection recolours the titles and, when useTextWidth is set,
 * resizes the indicator to the selected title's text width. Attach and detach remove and re-add
 * the listener, and tab clicks move the pager before notifying an optional TabClickListener.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class YJTabView extends ViewGroup {

    public List<TextView> tabViews;
    public PagerAdapter pagerAdapter;
    /**
     * Set only in setupWithViewPager; onDraw divides by it only when it is positive.
     */
    public int tabCount;
    public LinearLayout tabContainer;
    public LayoutParams containerParams;
    /**
     * Width saved by onMeasure for the indicator maths in onDraw.
     */
    public int measuredWidth;

    public int currentPosition;
    /**
     * Not final because updateIndicatorWidth overwrites it with the selected title's width.
     */
    public int indicatorWidth;
    public final int indicatorHeight;
    public final int indicatorMarginBottom;
    public final int indicatorColor;
    public Paint linePaint;
    /**
     * Fraction from 0 to 1 of the scroll from currentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    public float positionOffset;
    public float indicatorOffset;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public final float textSize;
    public final int selectedTextColor;
    public final int normalTextColor;
    public final int dividerColor;
    public final boolean useTextWidth;
    public final int dividerWidth;
    public TabClickListener tabClickListener;

    public YJTabView(Context context) {
        this(context,null);
    }

    public YJTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YJTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.yj_market_YJTabView);
        // Defaults to 14dp expressed in pixels; addTabs converts it back to dp.
        textSize = ta.getDimension(R.styleable.yj_market_YJTabView_yjTabTextSize, PhoneUtils.dip2px(Cxt.getAppContext(), 14f));
        useTextWidth = ta.getBoolean(R.styleable.yj_market_YJTabView_yjTabUseTextWidth, true);
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.yj_market_YJTabView_yjTabIndicatorWidth, dpToPx(context, 50f));
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.yj_market_YJTabView_yjTabIndicatorHeight, dpToPx(context, 2f));
        indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.yj_market_YJTabView_yjTabIndicatorMarginBottom, 0);
        indicatorColor = ta.getColor(R.styleable.yj_market_YJTabView_yjTabIndicatorColor, Cxt.getColor(R.color.color_FC5751));
        selectedTextColor = ta.getColor(R.styleable.yj_market_YJTabView_yjTabSelectedTextColor, Cxt.getColor(R.color.color_FC5751));
        normalTextColor = ta.getColor(R.styleable.yj_market_YJTabView_yjTabNormalTextColor, Cxt.getColor(R.color.color_666666));
        dividerColor = ta.getColor(R.styleable.yj_market_YJTabView_yjTabDividerColor, Cxt.getColor(android.R.color.transparent));
        dividerWidth = ta.getDimensionPixelSize(R.styleable.yj_market_YJTabView_yjTabDividerWidth, dpToPx(context, 1f));
        ta.recycle();
        // Runs after the final fields are read, because the indicator paint uses indicatorHeight
        // and indicatorColor.
        initLayout();
        setBackgroundColor(Color.WHITE);
    }

    public final void initLayout() {
        tabViews = new ArrayList<>();
        initIndicatorPaint();
        initTabContainer();
        addView(tabContainer);

    }

    public final void initTabContainer() {
        tabContainer = new LinearLayout(getContext());
        // onMeasure overwrites these sizes on every pass.
        containerParams = new LinearLayout.LayoutParams(100, 100, 2.0F);
        tabContainer.setLayoutParams(containerParams);
        tabContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
    }

    public final void initIndicatorPaint(){

        linePaint = new Paint();
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke width makes the line's thickness equal indicatorHeight. Round caps extend
        // each end by half that width beyond startX and stopX.
        linePaint.setStrokeWidth(indicatorHeight);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(indicatorColor);
    }

    /**
     * Replaces the list that addTabs appends to and the page listener indexes by position, so it
     * must hold at least tabCount views.
     */
    public void setmViews(List<TextView> mViews) {
        this.tabViews = mViews;
    }

    public List<TextView> getmViews() {
        return tabViews;
    }

    public TabClickListener getTabClickListener() {
        return tabClickListener;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * The pager must already have an adapter, since its count and page titles are read
     * immediately.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.pagerAdapter = viewPager.getAdapter();
        tabCount = this.pagerAdapter.getCount();
        addTabs();
        // Sizes the indicator for the starting tab before any page callback arrives.
        updateIndicatorWidth(currentPosition);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A callback with offset exactly 0 settles on the given position with no offset.
                currentPosition = position;
                YJTabView.this.positionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Indexes up to tabCount, so tabViews must still hold that many entries.
                for (int i = 0; i < tabCount; i++) {
                    if (i == position) {
                        tabViews.get(i).setTextColor(selectedTextColor);
                    } else {
                        tabViews.get(i).setTextColor(normalTextColor);
                    }
                }
                updateIndicatorWidth(position);
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void updateIndicatorWidth(int position) {
        if (useTextWidth) {
            // Measures the title with the tab's own paint and subtracts 2dp; a 120px title at
            // density 3 gives 120-6=114px. When useTextWidth is false, the width keeps its
            // attribute value.
            TextView tabView = tabViews.get(position);
            TextPaint textPaint = tabView.getPaint();
            int textWidth = (int) Layout.getDesiredWidth(tabView.getText().toString(), 0, tabView.getText().length(), textPaint);
            indicatorWidth = textWidth - PhoneUtils.dip2px(Cxt.getAppContext(),2);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener registered only once, even if it was never
        // removed.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // tabViews is null after a detach that cleared it. Rebuilding from TextView children skips
        // the divider views, so indices again match page positions.
        if (tabViews == null) {
            tabViews = new ArrayList<>();
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View child = tabContainer.getChildAt(i);
                if (child instanceof TextView) {
                    tabViews.add((TextView) child);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // Nulling the list signals onAttachedToWindow to rebuild it; an already empty list is left
        // as is.
        if (tabViews!= null && tabViews.size()>0){
            tabViews.clear();
            tabViews = null;
        }
    }

    public final void addTabs() {
        if (tabCount > 0) {
            for (int i = 0; i < tabCount; i++) {
                final int tabIndex = i;
                AppCompatTextView tabView = new AppCompatTextView(getContext());
                tabView.setTextColor(normalTextColor);
                // The tab at currentPosition starts in the selected colour.
                if (i == currentPosition){
                    tabView.setTextColor(selectedTextColor);
                }
                // textSize is in pixels, so it is converted to dp and applied with
                // COMPLEX_UNIT_DIP, giving back about the original pixel size.
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,PhoneUtils.px2dip(Cxt.getAppContext(),textSize));
                tabView.setText(pagerAdapter.getPageTitle(i));
                tabView.setGravity(Gravity.CENTER);
                // Zero width with weight 1 splits the width left after the fixed-width dividers
                // evenly among the tabs.
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F);
                tabView.setLayoutParams(textViewParams);
                tabView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Smooth scroll; the title colours then change through onPageSelected.
                        viewPager.setCurrentItem(tabIndex,true);
                        if (tabClickListener!= null){
                            tabClickListener.onTabClick(tabIndex,v);
                        }
                    }
                });
                tabViews.add(tabView);
                tabContainer.addView(tabView);
                // Dividers go only between tabs, so n tabs get n-1 dividers, each 14dp tall.
                if (i != tabCount-1) {
                    View dividerView = new View(getContext());
                    LayoutParams dividerParams = new LayoutParams(dividerWidth, dpToPx(getContext(),14));
                    dividerView.setBackgroundColor(dividerColor);
                    dividerView.setLayoutParams(dividerParams);
                    tabContainer.addView(dividerView);
                }
            }
        }
    }

    public final int dpToPx(Context context, float dpCount) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values half up; 2dp at density 2.75 gives
        // 5.5+0.5, truncated to 6.
        return (int) (dpCount * scale + 0.5f);//四舍五入
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount > 0) {
            // With width 1080, 3 tabs, currentPosition 1, offset 0.5 and indicatorWidth 100:
            // indicatorOffset=180, startX=(180-50+180)+360=670 and stopX=(180+50+180)+360=770. The
            // first terms use integer division.
            indicatorOffset = positionOffset * measuredWidth / tabCount;
            int startX = (int) (measuredWidth/tabCount/2- indicatorWidth / 2 + indicatorOffset)+measuredWidth*currentPosition/tabCount;
            int stopX = (int) (measuredWidth/tabCount/2+indicatorWidth / 2+ indicatorOffset)+measuredWidth*currentPosition/tabCount;
            // The line sits indicatorHeight plus the bottom margin above the view's bottom edge.
            canvas.drawLine(startX,getMeasuredHeight()-indicatorHeight-indicatorMarginBottom,stopX,getMeasuredHeight()-indicatorHeight-indicatorMarginBottom,linePaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container is laid out only when the bounds changed, and it is cut short by
        // indicatorHeight to leave room for the line.
        if (changed)
            tabContainer.layout(0, 0, tabContainer.getMeasuredWidth(), tabContainer.getMeasuredHeight()-indicatorHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // AT_MOST, as with wrap_content, uses a fixed 30dp height; EXACTLY and UNSPECIFIED take
        // the spec size.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            measuredHeight = dpToPx(getContext(), 30);
        } else {
            measuredHeight = heightSpecSize;
        }

        int measuredWidth = specSize;
        containerParams.width = measuredWidth;
        containerParams.height = measuredHeight;


        tabContainer.setLayoutParams(containerParams);
        // containerParams is a LinearLayout.LayoutParams, which extends MarginLayoutParams as
        // measureChildWithMargins requires.
        measureChildWithMargins(tabContainer, widthMeasureSpec, 0, heightMeasureSpec, 0);
        this.measuredWidth = measuredWidth;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public interface TabClickListener {
        void onTabClick(int position,View view);
    }

    /**
     * Moves only the indicator; the title colours and the pager stay as they are.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        postInvalidate();
    }
}
