/*
 * A Scroller that ignores any requested duration and always scrolls for its own duration field,
 * 1000 ms unless changed. bindToPager sets it into a ViewPager's private scroller field by
 * reflection, so page changes animate at that speed.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScrollTools extends Scroller {

    public ViewPagerScrollTools(Context context){
        super(context);
    }

    public int duration = 1000;

    /**
     * 设置ViewPager
     */
    public void bindToPager(ViewPager viewpager) {
        try {
            //ViewPager中的Scroller字段mScroller
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            //在反射时，可以通过该方法来指示反射的对象是否允许在使用时取消Java语言检查访问
            mScroller.setAccessible(true);
            // Any failure, such as no field by that name, is only printed, and the pager keeps its
            // own scroller.
            mScroller.set(viewpager, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setDuration(int span){
        this.duration = span;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped in favour of the field, so every scroll takes the same
        // time whatever the pager asks for.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
