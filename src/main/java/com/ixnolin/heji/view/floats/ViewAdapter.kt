/*
 * Loads an image source of several types into a view, either as its content or as its background,
 * and exposes this to data binding as the imageSrc attribute for ImageViews. Strings starting with
 * # become solid colour drawables, other strings load through GlideUtils, Bitmaps and Drawables
 * are set directly, and Ints go through a chain of attempts. Any other type, including null,
 * leaves the view unchanged.
 */
package com.ixnolin.heji.view.floats

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.ixnolin.heji.R
import com.ixnolin.heji.utils.ColorUtils
import com.ixnolin.heji.utils.Cxt
import com.ixnolin.heji.utils.GlideUtils

object ViewAdapter {

    @JvmStatic
    @BindingAdapter("imageSrc")
    fun setImageSrc(targetView: ImageView,value: Any?){
        loadImage(targetView, value, asBackground = false)
    }

    fun loadImage(view: View, source: Any?, asBackground: Boolean) {
        when (source) {
            is String -> {
                // A # string becomes a ColorDrawable, with Color.TRANSPARENT passed to parseColor
                // as the fallback. For content on a view that is not an ImageView, nothing is set.
                if (source.startsWith("#")) {
                    try {
                        val drawable = ColorDrawable(ColorUtils.parseColor(source, Color.TRANSPARENT))
                        if (asBackground) {
                            view.background = drawable
                        } else if(view is ImageView){
                            view.setImageDrawable(drawable)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    // Content for a non-ImageView is ignored, while an ImageView shows the square
                    // placeholder while the URL loads.
                    if (asBackground) {
                        GlideUtils.loadBackgroundImage(source, view)
                    } else if (view is ImageView) {
                        GlideUtils.newBuilder().apply {
                            url = source
                            placeholderResId = R.mipmap.placeholde_square
                        }.build().loadDefaultImage(view)
                    }
                }
            }
            is Bitmap -> {
                // A view that cannot show content gets the bitmap as its background instead, even
                // when content was asked for.
                if (asBackground || view !is ImageView) {
                    view.background = BitmapDrawable(view.resources, source)
                } else {
                    view.setImageBitmap(source)
                }
            }
            is Drawable -> {
                if (asBackground || view !is ImageView) {
                    view.background = source
                } else {
                    view.setImageDrawable(source)
                }
            }
            is Int -> {
                // The Int is first treated as a resource id. On failure, content tries it as a raw
                // colour and then through Cxt.getColor, while background retries the resource and
                // then a raw colour.
                try {
                    if (asBackground || view !is ImageView) {
                        view.setBackgroundResource(source)
                    } else {
                        view.setImageResource(source)
                    }
                } catch (e: Exception) {
                    try {
                        if (asBackground || view !is ImageView) {
                            view.setBackgroundResource(source)
                        } else {
                            // Content reaches this step only after setImageResource threw; the Int
                            // is then drawn as an ARGB colour, e.g. 0xFFFF0000 gives opaque red.
                            view.setImageDrawable(ColorDrawable(source))
                        }
                    } catch (ex: Exception) {
                        try {
                            if (asBackground || view !is ImageView) {
                                view.setBackgroundColor(source)
                            } else {
                                // As the last attempt for content, the Int is read as a colour
                                // resource through Cxt, and a failure here is only logged.
                                view.setImageDrawable(ColorDrawable(Cxt.getColor(source)))
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }

                }

            }
        }
    }
}
