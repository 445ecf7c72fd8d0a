/*
 * A plain view whose touch handling is tied to a second view set through setDataView.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/** 仅在关联的 dataView 可见时才处理触摸事件 */
public class ItemClickView extends View {

  public View dataView;

  public ItemClickView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    // A null dataView, a non-VISIBLE one, or one with alpha under 0.3 makes this view refuse every
    // event. Returning false lets the touch fall to other views.
    if (dataView == null || dataView.getVisibility() != VISIBLE || dataView.getAlpha() < 0.3f) {
      return false;
    }
    return super.dispatchTouchEvent(event);
  }

  public void setDataView(View dataView) {
    this.dataView = dataView;
  }
}
