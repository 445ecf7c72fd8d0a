/*
 * Adapter base that routes the library's convert callback into bindItem inside a try/catch, so an
 * exception thrown while binding one row is printed and swallowed instead of propagating.
 */
package com.ixnolin.heji.hotstyle.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 可防止一些绑定属性为空引起的IndexOutBound异常
 */
public abstract class CommonBaseQuickAdapter<T, V extends BaseViewHolder> extends FooterHeaderQuickAdapter<T, V> {
    public CommonBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(V helper, T item) {
        try {
            bindItem(helper,item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void bindItem(V helper, T item);
}
