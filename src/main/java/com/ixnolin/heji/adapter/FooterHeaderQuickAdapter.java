/*
 * Passes layout id 0 to BaseQuickAdapter, so no default item layout is set and subclasses must
 * supply their own item views.
 */
package com.ixnolin.heji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class FooterHeaderQuickAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected FooterHeaderQuickAdapter() {
        super(0);
    }
}
