/*
 * Adds spacing between RecyclerView items, using the intrinsic size of a divider drawable as the
 * gap.
 */
package com.ixnolin.heji.module.materialselect.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;

public class PicSelectAdapterDecoration extends RecyclerView.ItemDecoration {
  public final Drawable divider;
  public PicSelectAdapterDecoration() {
    divider = Cxt.getAppContext().getResources()
        .getDrawable(R.drawable.divider_809a9a9a_4px);
  }

  @Override
  public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    //设置左右偏移，注意这里使用getIntrinsicWidth()方法
    int left = divider.getIntrinsicWidth();
    //设置上下偏移，注意这里使用的是getIntrinsicHeight()方法
    int top = divider.getIntrinsicHeight();
    // Every item gets a top gap equal to the drawable height. All but the first item also get a
    // left gap equal to its width, so there is no gap before position 0.
    outRect.set(itemPosition == 0 ? 0 : left, top, 0, 0);

  }
}
