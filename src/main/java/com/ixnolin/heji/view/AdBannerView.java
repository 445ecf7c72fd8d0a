/*
 * Banner page holder that shows one image: createView builds a full-size ImageView stretched with
 * FIT_XY and keeps it in a field, and updateUI loads that page's URL into the same view through
 * GlideUtils with a rectangular placeholder.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;

public class AdBannerView implements Holder<String> {

    public ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setContentDescription("轮播广告");
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
      GlideUtils.Builder builder = GlideUtils.newBuilder();
      builder.setUrl(data);
      builder.setPlaceholderResId(R.mipmap.placeholde_rectangle);
      // Relies on createView having run first, since it loads into the stored imageView.
      builder.build().loadDefaultImage(imageView);
    }
}
