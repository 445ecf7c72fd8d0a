/*
 * Supplies banner pages. createView builds one full-size, centre-cropped image view, and updateUI
 * loads an image address into it with rounded corners. updateUI uses the view kept from the last
 * createView call, so createView must run first.
 */
package com.ixnolin.heji.module.main.sales;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;

public class MaterialImageHolder implements Holder<String> {
  public ImageView imageView;

  @Override public View createView(Context context) {
    //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
    imageView = new ImageView(context);
    imageView.setContentDescription("轮播广告");
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    imageView.setLayoutParams(layoutParams);
    return imageView;
  }

  @Override public void updateUI(Context context, int position, String data) {
    //数据绑定
    GlideUtils.Builder builder = GlideUtils.newBuilder();
    builder.setPlaceholderResId(R.color.color_F0F0F0);
    // All four corners are rounded with a radius argument of 4.
    builder.build().loadRoundedCorners(imageView, data, 4, GlideUtils.CornerType.ALL);
  }
}
