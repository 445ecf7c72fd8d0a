/*
 * Builds a two-page tabbed screen of special-recommend lists, one page per time type. After the
 * base activity runs initData2, a fresh fragment list is filled, wrapped in a pager adapter,
 * attached to the pager, and then linked to the tab view.
 */
package com.ixnolin.heji.module.tweet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SpecialRecommendPagerAdapter;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;
import com.ixnolin.heji.view.YJTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特推商品
 */
@Route(path = "/sale/SpecialRecommendList")
public class ACT_SpecialRecommendList extends BaseActivityNew {

    @BindView(R.id.tb)
    public YJTabView tabView;

    @BindView(R.id.svp_content)
    public NoScrollViewPager viewPager;

    public SpecialRecommendPagerAdapter pagerAdapter;

    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_special_recommend_list;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // No presenter; the pages load their own data through their fragments' presenters.
        return null;
    }

    @BindView(R.id.yj_title)
    public YJTitleView yjTitleView;

    @Override
    public void initData2() {
        super.initData2();
        // Cleared first so a repeated initData2 call does not stack duplicate pages.
        fragments.clear();
        // Page order sets tab order: the first tab lists time type "1", the second "0".
        fragments.add(FragmentSpecialRecommendList.newInstance("1"));
        fragments.add(FragmentSpecialRecommendList.newInstance("0"));
        pagerAdapter = new SpecialRecommendPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is attached before the tab view is linked, so the pager already holds its
        // pages at that point.
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }
}
