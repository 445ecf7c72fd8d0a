/*
 * Shows a row of up to seven day tabs, each a radio button with its day and a label with its
 * month, above a ViewPager holding one fragment per day. bindViewHolder looks up the views, spaces
 * the tabs for seven slots and registers this view as both page-change and checked-change
 * listener; setData then fills the tabs from date strings and installs the fragment adapter. The
 * two listeners keep tab and page in step: checking a tab moves the pager and selecting a page
 * checks the matching tab. Tabs map to pages by fixed position 0 to 6, so dates past the seventh
 * get no tab.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.FragmentAdapter;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.base.YJBaseItemView;

import java.util.List;

/**
 * Description :  每周首页底部TAB分类
 */
public class WeekReceiptsTabView extends YJBaseItemView implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Seven tabs, one per page position 0 to 6.
     */
    public RadioButton radioButton1;
    public RadioButton radioButton2;
    public RadioButton radioButton3;
    public RadioButton radioButton4;
    public RadioButton radioButton5;
    public RadioButton radioButton6;
    public RadioButton radioButton7;
    /**
     * tvAmountSingle and tvAmountUnit hold the month labels of tabs one and two; textView3 to
     * textView7 hold those of tabs three to seven.
     */
    public TextView tvAmountSingle;
    public TextView tvAmountUnit;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView textView7;
    public ViewPager viewPager;
    /**
     * Null until setData runs; onCheckedChanged throws while it is null.
     */
    public FragmentAdapter<BaseFragmentNew> adapter;
    public RadioGroup tabGroup;

    public WeekReceiptsTabView(@NonNull Context context) {
        super(context);
    }

    public WeekReceiptsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekReceiptsTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.week_receipts_tab_view;
    }

    @Override
    public void bindViewHolder(GenericViewHolder holder) {
        radioButton1 = (RadioButton) holder.getView(R.id.rb_01);
        radioButton2 = (RadioButton) holder.getView(R.id.rb_02);
        radioButton3 = (RadioButton) holder.getView(R.id.rb_03);
        radioButton4 = (RadioButton) holder.getView(R.id.rb_04);
        radioButton5 = (RadioButton) holder.getView(R.id.rb_05);
        radioButton6 = (RadioButton) holder.getView(R.id.rb_06);
        radioButton7 = (RadioButton) holder.getView(R.id.rb_07);
        tvAmountSingle = (TextView) holder.getView(R.id.tv_amount_single);
        tvAmountUnit = (TextView) holder.getView(R.id.tv_amount_unit);
        textView3 = (TextView) holder.getView(R.id.tv3);
        textView4 = (TextView) holder.getView(R.id.tv4);
        textView5 = (TextView) holder.getView(R.id.tv5);
        textView6 = (TextView) holder.getView(R.id.tv6);
        textView7 = (TextView) holder.getView(R.id.tv7);
        viewPager = (ViewPager) holder.getView(R.id.viewpager);
        // A limit of 7 keeps up to seven pages on each side alive, so every day of the week stays
        // created while swiping.
        viewPager.setOffscreenPageLimit(7);
        tabGroup = (RadioGroup) holder.getView(R.id.rg);
        // Lays out seven slots until setData knows the real count; it must run after all fourteen
        // views above are found, since it sets params on each.
        updateItemLayout(7);
        // Listeners are attached before any adapter exists, so a tab checked before setData
        // reaches onCheckedChanged and throws.
        bindListeners();
    }

    /**
     * Throws when fragmentManager is null or the fragment list is empty, and returns without
     * change when dates is empty or has fewer entries than fragments, so every page has a date. A
     * null dates array fails at dates.length.
     */
    public void setData(String[] dates, int currentItem, FragmentManager fragmentManager, List<BaseFragmentNew> fragmentList) {
        if (fragmentManager == null) {
            throw new RuntimeException("fragmentManager 为空异常");
        }
        if (CollectionUtils.isEmpty(fragmentList)) {
            throw new RuntimeException("fragments不能为空");
        }
        if (dates.length == 0 || fragmentList.size() > dates.length) {
            return;
        }
        // Re-spaces the tabs for the real count, e.g. five dates give five wider slots. Tabs are
        // only made visible here; those past dates.length keep the visibility the layout gave
        // them.
        updateItemLayout(dates.length);
        for (int i = 0; i < dates.length; i++) {
            // 去掉月份前导零
            String month = DateUtils.getMonthOfDate(dates[i]).replaceFirst("^0", "") + "月";
            String day = DateUtils.getDayOfMonth(dates[i]);
            switch (i) {
                case 0:
                    radioButton1.setText(day);
                    radioButton1.setVisibility(VISIBLE);
                    tvAmountSingle.setVisibility(VISIBLE);
                    tvAmountSingle.setText(month);
                    break;
                case 1:
                    radioButton2.setText(day);
                    radioButton2.setVisibility(VISIBLE);
                    tvAmountUnit.setVisibility(VISIBLE);
                    tvAmountUnit.setText(month);
                    break;
                case 2:
                    radioButton3.setText(day);
                    radioButton3.setVisibility(VISIBLE);
                    textView3.setVisibility(VISIBLE);
                    textView3.setText(month);
                    break;

                case 3:
                    radioButton4.setText(day);
                    radioButton4.setVisibility(VISIBLE);
                    textView4.setVisibility(VISIBLE);
                    textView4.setText(month);
                    break;
                case 4:
                    radioButton5.setText(day);
                    radioButton5.setVisibility(VISIBLE);
                    textView5.setVisibility(VISIBLE);
                    textView5.setText(month);
                    break;
                case 5:
                    radioButton6.setText(day);
                    radioButton6.setVisibility(VISIBLE);
                    textView6.setVisibility(VISIBLE);
                    textView6.setText(month);
                    break;
                case 6:
                    radioButton7.setText(day);
                    radioButton7.setVisibility(VISIBLE);
                    textView7.setVisibility(VISIBLE);
                    textView7.setText(month);
                    break;
            }
        }
        // adapter is assigned before setCurrentItem because that can fire onPageSelected, which
        // checks a tab and so calls onCheckedChanged, which throws while adapter is null.
        adapter = new FragmentAdapter<>(fragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
        // An out-of-range currentItem is ignored and the pager keeps its current page.
        if (currentItem < adapter.getCount()) {
            viewPager.setCurrentItem(currentItem);
        }

        adapter.notifyDataSetChanged();
    }

    public final void bindListeners() {
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    public void updateItemLayout(int itemCount) {
        // Each slot is (screen width − 30dp) / itemCount, and each 30dp-wide view gets half the
        // leftover as margin on each side. E.g. a 1080px screen at density 3: 30dp = 90px, slot =
        // 990 / 7 = 141, margin = (141 − 90) / 2 = 25. An itemCount of 0 would divide by zero;
        // setData returns before passing it.
        int pageMargin = (PhoneUtils.getScreenWidth(context) - PhoneUtils.dip2px(context, 30)) / itemCount;
        int cardWidthDp = PhoneUtils.dip2px(context, 30);
        // Computed in double then truncated, so an odd leftover loses a pixel; a slot narrower
        // than 30dp gives a negative margin.
        int margin = (int) (((pageMargin + 0.0d) - (cardWidthDp + 0.0d)) / 2);
        // All fourteen views get the same 30dp width and the same margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtils.dip2px(context, 30), ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        radioButton1.setLayoutParams(params);
        radioButton2.setLayoutParams(params);
        radioButton3.setLayoutParams(params);
        radioButton4.setLayoutParams(params);
        radioButton5.setLayoutParams(params);
        radioButton6.setLayoutParams(params);
        radioButton7.setLayoutParams(params);
        tvAmountSingle.setLayoutParams(params);
        tvAmountUnit.setLayoutParams(params);
        textView3.setLayoutParams(params);
        textView4.setLayoutParams(params);
        textView5.setLayoutParams(params);
        textView6.setLayoutParams(params);
        textView7.setLayoutParams(params);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (adapter == null) {
            throw new RuntimeException("请先绑定Fragment");
        }
        // Tab ids map to pages 0 to 6; any other id does nothing. Setting the page that is already
        // current fires no onPageSelected, which ends the round trip with the method below.
        switch (checkedId) {
            case R.id.rb_01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_02:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_03:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_04:
                viewPager.setCurrentItem(3);
                break;
            case R.id.rb_05:
                viewPager.setCurrentItem(4);
                break;
            case R.id.rb_06:
                viewPager.setCurrentItem(5);
                break;
            case R.id.rb_07:
                viewPager.setCurrentItem(6);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Checking a tab that is already checked fires no change, so the round trip with
        // onCheckedChanged stops after one step. Positions above 6 leave the tabs unchanged.
        switch (position) {
            case 0:
                radioButton1.setChecked(true);
                break;
            case 1:
                radioButton2.setChecked(true);
                break;
            case 2:
                radioButton3.setChecked(true);
                break;
            case 3:
                radioButton4.setChecked(true);
                break;
            case 4:
                radioButton5.setChecked(true);
                break;
            case 5:
                radioButton6.setChecked(true);
                break;
            case 6:
                radioButton7.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
