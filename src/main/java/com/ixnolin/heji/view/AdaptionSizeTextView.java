/*
 * TextView that shrinks its own text until it fits on one line: each global layout pass that finds
 * more than one line lowers the size by one pixel, and attaching or detaching re-registers or
 * drops the layout listener.
 */
package com.ixnolin.heji.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class AdaptionSizeTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

  public AdaptionSizeTextView(Context context) {
    super(context, null);
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public AdaptionSizeTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public AdaptionSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    if (getLineCount() > 1) {
      // setTextSize requests a new layout, so this listener fires again; for example 40px over two
      // lines tries 39px, then 38px, until one line remains.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Removing before adding keeps a single registration, since each constructor has already added
    // this listener.
    getViewTreeObserver().removeOnGlobalLayoutListener(this);
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    getViewTreeObserver().removeOnGlobalLayoutListener(this);
    super.onDetachedFromWindow();
  }
}
