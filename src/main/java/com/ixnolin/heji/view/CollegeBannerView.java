/*
 * Supplies the page view for an image banner. createView builds one full-size, center-cropped
 * ImageView, and updateUI loads the page's image URL into it with a placeholder.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;

public class CollegeBannerView implements Holder<String> {

    /**
     * Holds the view from the latest createView; updateUI draws into it, so it relies on
     * createView having run first on the same instance.
     */
    public ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setContentDescription("轮播广告");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(data);
        builder.setPlaceholderResId(R.mipmap.placeholde_rectangle);
        builder.build().loadDefaultImage(imageView);
    }
}
