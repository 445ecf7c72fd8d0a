/*
 * A tab bar of equal-width text tabs with an underline under the selected tab. The constructor
 * reads titles, colours, text size and line settings from TabBar attributes. initView then builds
 * one TextView per title and applies the line drawable and height, and observeLayout waits for the
 * first layout with real widths to place the underline. A click finds the tab's index by tag,
 * sizes the line to the text, scrolls the line container to that tab and recolours all tabs, which
 * also notifies the listener.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;

import java.util.ArrayList;
import java.util.List;

public class ViewTabView extends FrameLayout implements View.OnClickListener {

    public View rootView;
    public TextView bottomLine;
    public final List<String> tabs = new ArrayList<>();
    public LinearLayout tabContainer;
    /**
     * 下划线容器
     */
    public RelativeLayout bottomContainer;
    public Context context;
    /**
     * TabView尺寸[文字大小]
     */
    public int tabTextSize = 14;
    /**
     * 文字颜色[代码设定]
     */
    public int normalColor = Color.parseColor("#666666");
    public int selectedColor = Color.parseColor("#D02C52");
    /**
     * 线条高度
     */
    public int lineHeight = 2;
    /**
     * 线条图片
     */
    public int lineDrawableId = R.color.color_D02C52;
    /**
     * 当前下标[设定]
     */
    public int currentIndex = 0;
    public OnTabSelectedListener onTabSelectedListener;
    /**
     * Width in px of one tab, taken from the selected TextView. It stays 0 until the first layout,
     * and observeLayout uses that as its trigger.
     */
    public int tabWidth;
    /**
     * 标记文字是否是粗体
     */
    public boolean boldText = true;
    /**
     * 是否作为图标绘制（否则作为背景图片）
     */
    public boolean drawLineAsIcon = false;

    public ViewTabView(Context context) {
        // Chains with null attrs, so defaults apply and no titles exist.
        this(context, null);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the XML root's layout attributes are not applied; the root
        // is added with addView at the end.
        rootView = LayoutInflater.from(context).inflate(R.layout.viewpager_tab, null);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_tv_container);
        bottomLine = (TextView) rootView.findViewById(R.id.bottom_select_line);
        bottomContainer = (RelativeLayout) rootView.findViewById(R.id.bottom_select_container);
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.tab_layout);
        //初始化设置Tab
        setTabs(tabs);
        // lineHeight is in px from the attribute; 0, the value when the attribute is not set,
        // keeps the layout's own height.
        if (lineHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            layoutParams.height = lineHeight;
            bottomContainer.setLayoutParams(layoutParams);
        }
        //设置线条图片
        if (lineDrawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(lineDrawableId);
            //是否作为图标绘制
            if (drawLineAsIcon) {
                bottomLine.setBackgroundDrawable(null);
                bottomLine.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                bottomLine.setBackgroundDrawable(drawable);
            }
        }
        addView(rootView);
    }

    /**
     * 描述：更新选中状态颜色变化
     */
    public final void updateBottomLine(int currentTabIndex) {
        // Null when the index is out of range, and then nothing changes.
        TextView textView = (TextView) tabContainer.getChildAt(currentTabIndex);
        if (textView == null) return;
        // For example, a 180px tab with 60px of text gives a margin of 60 on each side and a 60px
        // line centred under the text.
        int textWidth = (int) textView.getPaint().measureText(tabs.get(currentTabIndex));
        tabWidth = textView.getWidth();
        int margin = (tabWidth - textWidth) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        bottomLine.setWidth(textWidth);
        updateTabColors(currentTabIndex);
    }

    public void observeLayout() {
        final ViewTreeObserver vto = tabContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: only while tabWidth is still 0 and tabs exist, and then it removes
                // itself.
                if (tabWidth == 0 && tabContainer.getChildCount() > 0) {
                    updateBottomLine(currentIndex);
                    // A negative scroll shifts the content right; index 2 with tabWidth 180
                    // scrolls to -360, putting the line under the third tab.
                    bottomContainer.scrollTo(tabWidth * -1 * currentIndex, 0);
                    tabContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    //更新颜色
    public final void updateTabColors(int selectedIndex) {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tb = (TextView) tabContainer.getChildAt(i);
            if (tb == null) {
                continue;
            }
            tb.setTextColor(selectedIndex == i ? selectedColor : normalColor);
            if (boldText) {
                tb.getPaint().setFakeBoldText(selectedIndex == i);
            }
        }
        // Fires on every recolour, including the first placement after layout, not only on clicks.
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tabContainer.getChildAt(selectedIndex), selectedIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the title, so duplicate titles match more than once and the last match
        // becomes currentIndex.
        if (tabs.size() <= 0) return;
        String tag = (String) v.getTag();
        for (int i = 0; i < tabs.size(); i++) {
            if (tag.equals(tabs.get(i))) {
                currentIndex = i;
                updateBottomLine(i);
                bottomContainer.scrollTo(tabWidth * -1 * currentIndex, 0);
            }
        }
    }

    public void setBoldText(boolean boldText) {
        this.boldText = boldText;
    }

    public String getTab(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return tabs.get(index);
    }

    /**
     * 设置监听事件
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * 设置Tab
     */
    public void setTabs(List<String> tabs) {
        // Null or empty input keeps the current tabs and views.
        if (tabs == null || tabs.size() <= 0) {
            return;
        }
        tabContainer.removeAllViews();
        // Each tab has weight 1 out of the tab count, so all tabs share the width equally.
        tabContainer.setWeightSum(tabs.size());
        for (String tab : tabs) {
            TextView tabTv = new TextView(context);
            tabTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabTv.setTextColor(normalColor);
            // setTextSize with no unit treats the value as sp.
            tabTv.setTextSize(tabTextSize);
            tabTv.setGravity(Gravity.CENTER);
            tabTv.setOnClickListener(this);
            tabTv.setTag(tab);
            tabTv.setText(tab);
            tabContainer.addView(tabTv);
        }
        // When initView passes this.tabs itself, the lists are equal and the copy is skipped;
        // otherwise clear would empty the source before addAll.
        if (!this.tabs.equals(tabs) || !this.tabs.containsAll(tabs)) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }
    }

    public ViewTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBar, defStyleAttr, 0);
        CharSequence[] tabTexts = typedArray.getTextArray(R.styleable.TabBar_tabBarTitles);
        if (tabTexts != null) {
            for (CharSequence tab : tabTexts) {
                if (tab != null)
                    tabs.add(tab.toString());
            }
        }
        float density = getResources().getDisplayMetrics().density;
        // Turns the px dimension back into density-free units. 28px at density 2 gives 14, and the
        // default of 14 * density comes back as 14.
        tabTextSize = (int) (typedArray.getDimensionPixelSize(R.styleable.TabBar_tabBarTextSize, (int) (tabTextSize * density)) / density);
        normalColor = typedArray.getColor(R.styleable.TabBar_tabBarNormalColor, normalColor);
        selectedColor = typedArray.getColor(R.styleable.TabBar_tabBarSelectedColor, selectedColor);
        drawLineAsIcon = typedArray.getBoolean(R.styleable.TabBar_tabBarDrawLineAsIcon, false);
        lineDrawableId = typedArray.getResourceId(R.styleable.TabBar_tabBarLineDrawable, lineDrawableId);
        // Defaults to 0, so without the attribute initView keeps the layout's line height.
        lineHeight = typedArray.getDimensionPixelSize(R.styleable.TabBar_tabBarLineHeight, 0);
        typedArray.recycle();
        // Attributes must be read before initView builds the views, and observeLayout needs the
        // tabContainer that initView finds.
        initView(context);
        observeLayout();
    }

    /**
     * 选择Tab回调
     */
    public interface OnTabSelectedListener {
        void onTabSelected(View selectedContainer, int selectedIndex);
    }
}
