/*
 * Turns a horizontal ViewPager into a vertical one. The page transformer cancels each page's
 * horizontal slide and moves it by its height instead. Touch events have x and y swapped, scaled
 * to the view's size, before the pager's horizontal gesture code sees them.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends NoScrollViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	private void init() {
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public class VerticalPageTransformer implements ViewPager.PageTransformer{

		private VerticalPageTransformer() {}

		@Override
		public void transformPage(View page, float position) {
			if (position < -1){
				page.setAlpha(0);
			}else if (position <= 1){
				page.setAlpha(1);
				// At position 0.5 the page is pushed back left by half its width, cancelling the
				// pager's own offset, and moved down by half its height.
				page.setTranslationX(page.getWidth() * -position);
				float yPosition = position * page.getHeight();
				page.setTranslationY(yPosition);
			}else {
				page.setAlpha(0);
			}
		}
	}

	private MotionEvent swapXY(MotionEvent ev){
		//获取View的宽高
		float width = getWidth();
		float height = getHeight();
		//设置x,y坐标
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX()/ width) * height;

		ev.setLocation(newX,newY);
		return ev;
	}

	/**
	 * 拦截触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		MotionEvent newEvent = swapXY(ev);
		boolean intercept = super.onInterceptTouchEvent(newEvent);
		//再次交换，恢复原始坐标
		swapXY(ev);
		return intercept;
	}

	/**
	 * 处理触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
