/*
 * Base adapter whose convert runs the subclass's convertHolder inside a try block; an Exception is
 * printed and skipped, leaving that holder's views as they were, while an Error still propagates.
 */
package com.ixnolin.heji.module.hotstyle.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.hotstyle.base.FooterHeaderQuickAdapter;

import java.util.List;

public abstract class CommonBaseQuickAdapter<T,V extends BaseViewHolder> extends FooterHeaderQuickAdapter<T,V> {

    public CommonBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(V helper, T item) {
        try {
            convertHolder(helper,item);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 子类的绑定逻辑，由convert用try,catch包住
     * 防止出现Adapter里面产生异常，崩溃整个应用
     */
    public abstract void convertHolder(V helper , T item);

}
