/*
 * On manual scrolls, moves a bottom view along with the list. It also fades a title bar from fully
 * transparent to fully opaque versions of its fixed background and text colours as alpha grows
 * from 0 to 255.
 */
package com.ixnolin.heji.module.main.sales;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixnolin.heji.utils.ColorUtils;

public class NormalTitleScrollHandler implements ITitleScrollHandler {

  public View bottomView;
  public TextView titleView;
  public VirtualLayoutManager layoutManager;

  @Override public void scroll(float rvOffsetY, float alpha, boolean autoScroll) {
    if (titleView == null || layoutManager == null || bottomView == null) {
      return;
    }
    // Only manual scrolls move the bottom view, shifting it up by the layout manager's offset to
    // start.
    if (!autoScroll) {
      //手动滚动时，底部视图跟随列表偏移
      int offset = layoutManager.getOffsetToStart();
      bottomView.setTranslationY(-offset);
      if (offset > 0 && bottomView.getTranslationY() > 0) {
        bottomView.setTranslationY(0);
      }
    }
    // Alpha at or below 0 hides the title. An alpha of 127.5 gives percent 0.5, halfway along each
    // gradient, and values above 255 clamp to full colour.
    if (alpha > 0) {
      if (alpha < 0) {
        alpha = 0;
      } else if (alpha > 255) {
        alpha = 255;
      }
      titleView.setVisibility(View.VISIBLE);
      float percent = (float) alpha / 255;
      int argbBg = Color.parseColor(ColorUtils.getGradientColor("#00F43113", "#FFF43113", percent));
      titleView.setBackgroundColor(argbBg);
      int argbTitle = Color.parseColor(ColorUtils.getGradientColor("#00FFFFFF", "#FFFFFFFF", percent));
      titleView.setTextColor(argbTitle);
    } else {
      titleView.setVisibility(View.GONE);
    }
  }
}
