/*
 * Hosts one inflated item layout inside a FrameLayout. Every constructor funnels into the
 * three-argument one, which inflates the subclass layout through a GenericViewHolder, adds its
 * root view as a child and then lets the subclass bind data. Child click listeners go through that
 * same holder.
 */
package com.ixnolin.heji.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ixnolin.heji.view.GenericViewHolder;

/**
 * 可封装具体item_view
 */
public abstract class YJBaseItemView extends FrameLayout {
    public Context context;
    public GenericViewHolder viewHolder;

    public YJBaseItemView(@NonNull Context context) {
        this(context, null);
    }

    public YJBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJBaseItemView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.context = context;
        init(context);
    }

    /**
     * 初始化布局
     */
    public final void init(Context context) {
        // Runs during construction, so getLayoutId and bindViewHolder execute before any subclass
        // field initializers; neither may rely on subclass instance state.
        viewHolder = new GenericViewHolder(context, getLayoutId());
        addView(viewHolder.getRootView());
        bindViewHolder(viewHolder);
    }

    /**
     * 子view绑定数据
     */
    public abstract void bindViewHolder(GenericViewHolder viewHolder);

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 为item布局中的子view设置点击监听
     */
    public void setChildClickListener(int viewId, View.OnClickListener onClickListener){
        // viewHolder is assigned by the constructor, so this works as soon as the view exists.
        viewHolder.setOnClickListener(viewId, onClickListener);
    }

}
