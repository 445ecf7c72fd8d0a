/*
 * Wraps a NoScrollViewPager and a LinearLayout of dot ImageViews in a FrameLayout. The pager
 * adapter makes a fresh Holder view for each pager page and maps pager positions onto data indexes
 * by modulo. When looping, the pager offers many rounds and starts in the middle round, so there
 * are pages in both directions. shownItem remembers the data index, so a data rebuild or a looping
 * switch can restore it. A Runnable posted on this view turns the pages while turning is set.
 */
package com.ixnolin.heji.view.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;
import com.ixnolin.heji.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Banner of pages made by a CBViewHolderCreator, one per data item, with a row of indicator dots
 * over its bottom edge. It can loop past the last page, turn pages by itself and report taps.
 */
public class ConvenientBanner extends FrameLayout {
    /**
     * Auto-turn interval in milliseconds.
     */
    private static final long DEFAULT_TURNING_TIME = 3000L;
    /**
     * A looping banner offers this many rounds of its pages and starts in the middle.
     */
    private static final int LOOP_ROUNDS = 300;

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final NoScrollViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
    private List<?> datas = Collections.emptyList();
    private CBViewHolderCreator<?> holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private int indicatorSpacing;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime = DEFAULT_TURNING_TIME;
    /**
     * Data index last shown, updated on page selection and by setcurrentitem; notifyDataSetChanged
     * reads it back after the rebuild.
     */
    private int shownItem;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = pagerAdapter.getCount();
            // With no pages or one page there is nothing to turn. The task then ends without
            // reposting, so turning stays set but idle until startTurning runs again.
            if (!turning || count <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Past the last pager page it jumps to page 0. In a looping banner this is also data
            // item 0, since each whole round starts at a multiple of the data size.
            viewPager.setCurrentItem(next < count ? next : 0, true);
            // Reposts itself, so a single posted task keeps the cycle going.
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new NoScrollViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps shownItem current for swipes and automatic turns as well.
                shownItem = getCurrentRealItem();
                updateIndicators();
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public <T> ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // Null data becomes an empty list, so size checks never see null.
        this.datas = datas == null ? Collections.emptyList() : datas;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Rebuilds the pages and dots from the data list, keeping the shown item where it still exists.
     */
    public void notifyDataSetChanged() {
        // Read before the rebuild because the data may shrink. With 5 items showing item 3 and a
        // new list of 2, the banner falls back to item 0.
        int current = shownItem;
        // The adapter answers POSITION_NONE for every page, so all pages are rebuilt from the new
        // data.
        pagerAdapter.notifyDataSetChanged();
        buildIndicators();
        setcurrentitem(current < datas.size() ? current : 0);
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        // The real item is read before canLoop changes, because the offset and the page count it
        // depends on change with it.
        int current = getCurrentRealItem();
        this.canLoop = canLoop;
        pagerAdapter.notifyDataSetChanged();
        setcurrentitem(current < datas.size() ? current : 0);
        return this;
    }

    /**
     * Shows the page of data item index.
     */
    public void setcurrentitem(int index) {
        shownItem = index;
        // Jumps without animation. With 4 items and looping on, item 2 lands on pager page 4 × 150
        // + 2 = 602.
        viewPager.setCurrentItem(firstPageOffset() + index, false);
        updateIndicators();
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        // Stops only finger swipes; automatic turning and setcurrentitem still move the pages.
        viewPager.setNoScroll(!manualPageable);
        return this;
    }

    /**
     * indicatorIds: the dot drawables, [0] for other pages and [1] for the shown one;
     * spacingDp: the gap on each side of a dot.
     */
    public ConvenientBanner setPageIndicator(int[] indicatorIds, int spacingDp) {
        this.indicatorIds = indicatorIds;
        // The spacing becomes a margin on both sides of each dot, so neighbouring dots are two
        // spacings apart.
        this.indicatorSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());
        buildIndicators();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // The dots stay at the bottom; only their horizontal side changes.
        params.gravity = Gravity.BOTTOM | horizontal;
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPageIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public ConvenientBanner setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public ConvenientBanner startTurning() {
        return startTurning(autoTurningTime);
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Clears any task already posted, so repeated starts do not stack tasks.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        // Clearing the flag and removing the pending task together end the cycle.
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    private boolean loops() {
        // A single item does not loop, so it gets exactly one page.
        return canLoop && datas.size() > 1;
    }

    private int firstPageOffset() {
        // Start of the middle round: with 4 items this is 4 × 150 = 600, which leaves 600 pages on
        // each side.
        return loops() ? datas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int getCurrentRealItem() {
        // The pager page modulo the data size gives the data index. Empty data gives 0, which
        // avoids dividing by zero.
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        // Without drawables no dots are made, which also keeps updateIndicators from reading the
        // null array.
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(indicatorSpacing, 0, indicatorSpacing, 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = getCurrentRealItem();
        for (int i = 0; i < indicators.size(); i++) {
            // Drawable [1] marks the shown item and [0] marks all others.
            indicators.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Looping multiplies the data size by LOOP_ROUNDS, so 4 items give 1200 pages.
            return loops() ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Only reached when data is present, because an empty list gives a count of 0.
            final int realPosition = position % datas.size();
            // A new holder and a new view are made for each instantiated page; nothing is reused
            // after destroyItem.
            Holder<Object> holder = (Holder<Object>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the data index, not the pager page.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treating every page as gone makes notifyDataSetChanged rebuild all live pages
            // instead of keeping stale views.
            return POSITION_NONE;
        }
    }
}
