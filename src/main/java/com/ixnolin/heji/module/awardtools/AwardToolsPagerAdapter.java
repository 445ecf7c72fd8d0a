/*
 * Builds a new AwardToolsItemView for each pager page, binding it to the shared bean, the page
 * position and the success callback, and removes that view from the container when the page is
 * destroyed.
 */
package com.ixnolin.heji.module.awardtools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixnolin.heji.entity.bo.FastTaskCardBo;

public class AwardToolsPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final FastTaskCardBo.DataBean mData;
    private final AwardToolsPassWordPop.OnSuccessCallBack onSuccessCallBack;

    public AwardToolsPagerAdapter(Activity activity, FastTaskCardBo.DataBean data, AwardToolsPassWordPop.OnSuccessCallBack onSuccessCallBack) {
        mActivity = activity;
        mData = data;
        this.onSuccessCallBack = onSuccessCallBack;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself, so identity comparison matches pages to views.
        return view == o;
    }

    @Override
    public int getCount() {
        // A null bean, null list or empty list still yields one page, whose item view shows its
        // empty tip.
        if (mData == null) {
            return 1;
        }
        if (mData.fastTaskCard == null) {
            return 1;
        }
        if (mData.fastTaskCard.size() == 0) {
            return 1;
        }
        return mData.fastTaskCard.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A fresh view per page is bound here, so each page gets its own watchers and parsed
        // values.
        AwardToolsItemView view = new AwardToolsItemView(mActivity);
        view.bindData(mData, position, onSuccessCallBack);
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
