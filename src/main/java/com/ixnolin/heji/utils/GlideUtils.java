/*
 * Wraps Glide image loading for ImageViews and plain views. An instance fixes the url, placeholder
 * and crop flags from a Builder. Its load methods start from request(), which adds the placeholder
 * as both loading and error image when it is non-zero; they then add crops, rounding, overrides or
 * transitions before calling into(). The static methods build their own requests. Rounding goes
 * through corners(), which converts dp to pixels. CircleBorder is a custom transformation whose
 * equality and disk cache key include its border settings, so images with different borders are
 * cached separately.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixnolin.heji.R;
import com.prirarix.utils.GoHandler;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片加载（Glide）。多数地方用 Builder 定好地址和占位图，build() 后再选一种加载方式；也有几个一步到位的静态方法。
 */
public class GlideUtils {

    /**
     * 圆角画在哪几个角
     */
    public enum CornerType {
        /**
         * corners() maps these values to Glide transformations: ALL rounds every corner, TOP the
         * two upper ones, and TOP_LEFT only the upper left.
         */
        ALL, TOP, TOP_LEFT
    }

    /**
     * Receives the outcome from loadImageWithCallback. onFailure can get a null exception, because
     * Glide's failure callback allows null.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(Exception e);
    }

    public static class Builder {
        /**
         * 图片地址
         */
        public String url;
        /**
         * 占位图（加载中和加载失败都显示），0 为不要
         */
        public int placeholderResId;
        /**
         * These flags only affect loadDefaultImage and loadImageThenResize, which calls it; the
         * other instance loaders ignore them.
         */
        private boolean centerCrop;
        private boolean circleCrop;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder circleCrop() {
            this.circleCrop = true;
            return this;
        }

        public GlideUtils build() {
            return new GlideUtils(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Values are copied from the Builder once, so later changes to the Builder do not reach a
     * built instance.
     */
    private final String url;
    private final int placeholderResId;
    private final boolean centerCrop;
    private final boolean circleCrop;

    private GlideUtils(Builder builder) {
        url = builder.url;
        placeholderResId = builder.placeholderResId;
        centerCrop = builder.centerCrop;
        circleCrop = builder.circleCrop;
    }

    /**
     * 按 Builder 的设置加载（centerCrop、circleCrop 设了才做）
     */
    public void loadDefaultImage(ImageView imageView) {
        RequestBuilder<Drawable> request = request(imageView, url);
        // Each flag is applied only when it is set. With neither flag, Glide picks a
        // transformation from the ImageView's scaleType.
        if (centerCrop) {
            request = request.centerCrop();
        }
        if (circleCrop) {
            request = request.circleCrop();
        }
        request.into(imageView);
    }

    /**
     * 淡入显示
     */
    public void loadCrossFadeImage(ImageView imageView) {
        // The image cross-fades in from the placeholder; no crop flags are applied here.
        request(imageView, url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 圆形，外面描一圈边
     *
     * @param borderWidth 边宽（dp），0 为不描边
     */
    public void loadCircleImage(ImageView imageView, float borderWidth, int borderColor) {
        // borderWidth is in dp and is converted with the display density; for example, 2 dp at
        // density 3.0 is 6 px. CircleBorder then crops the image to a circle and strokes the
        // border inside it.
        int borderPx = Math.round(borderWidth * imageView.getResources().getDisplayMetrics().density);
        request(imageView, url).transform(new CircleBorder(borderPx, borderColor)).into(imageView);
    }

    /**
     * 先 centerCrop 再四角圆角
     *
     * @param radius 圆角（px）
     */
    public void loadRoundedCornersOnly(ImageView imageView, int radius) {
        // The radius is kept at least 1 because RoundedCorners rejects a radius of 0. CenterCrop
        // runs first, so the corners are cut on the final cropped size.
        request(imageView, url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }

    /**
     * 加载 url，按 cornerType 画圆角
     *
     * @param radiusDp 圆角（dp）
     */
    public void loadRoundedCorners(ImageView imageView, String url, int radiusDp, CornerType cornerType) {
        // The url argument is used instead of the Builder's url, but the Builder's placeholder
        // still applies through request().
        request(imageView, url).transform(new CenterCrop(), corners(imageView, radiusDp, cornerType)).into(imageView);
    }

    /**
     * 同 loadRoundedCorners，图片来自资源
     */
    public void loadResourceRoundedCorners(ImageView imageView, int resId, int radiusDp, CornerType cornerType) {
        // The drawable resource is loaded directly, so neither the Builder's url nor its
        // placeholder is used.
        Glide.with(imageView).load(resId).transform(new CenterCrop(), corners(imageView, radiusDp, cornerType)).into(imageView);
    }

    /**
     * 按给定尺寸（px）取图，centerCrop 后画圆角（px）
     */
    public void loadRoundedResized(ImageView imageView, int width, int height, int radius) {
        // override fetches the image at width by height pixels whatever the view's size, and the
        // crop and rounding then apply at that size.
        request(imageView, url).override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }

    /**
     * 先把 ImageView 改成 size × size（px），再加载
     */
    public void loadImageThenResize(ImageView imageView, int size) {
        // The view needs layout params already set. setLayoutParams requests a new layout, and
        // Glide waits for the measured size, so the image is sized to size × size.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
        loadDefaultImage(imageView);
    }

    public void showBitmap(Bitmap bitmap, ImageView imageView) {
        // An in-memory bitmap goes through Glide so that it replaces any pending load on this
        // view; no placeholder or crop is applied.
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    private RequestBuilder<Drawable> request(View view, String url) {
        // Glide.with(view) ties the request to the lifecycle of the screen hosting the view, so
        // the request is paused or cleared along with it.
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholderResId != 0) {
            // 0 is never a valid resource id, so it means no placeholder; any other value is
            // passed to both placeholder and error.
            request = request.placeholder(placeholderResId).error(placeholderResId);
        }
        return request;
    }

    private static BitmapTransformation corners(View view, int radiusDp, CornerType cornerType) {
        // radiusDp is converted to pixels and kept at least 1; for example, 8 dp at density 2.75
        // is 22 px. GranularRoundedCorners takes its radii in the order top-left, top-right,
        // bottom-right, bottom-left. TOP therefore rounds the first two corners, and TOP_LEFT only
        // the first.
        float radius = Math.max(1, radiusDp * view.getResources().getDisplayMetrics().density);
        switch (cornerType) {
            case TOP:
                return new GranularRoundedCorners(radius, radius, 0, 0);
            case TOP_LEFT:
                return new GranularRoundedCorners(radius, 0, 0, 0);
            default:
                // ALL uses RoundedCorners with the radius rounded to an int.
                return new RoundedCorners(Math.round(radius));
        }
    }

    public static void showImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 原图尺寸加载，不按 ImageView 缩放
     */
    public static void loadOriginalImage(Context context, String url, ImageView imageView) {
        // SIZE_ORIGINAL makes Glide decode at the source image's full size, which can take much
        // more memory for large pictures.
        Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).into(imageView);
    }

    /**
     * @param placeholderResId 加载中和失败时显示的资源（图片或颜色）
     */
    public static void displayImageOrDefault(String url, ImageView imageView, int placeholderResId) {
        Glide.with(imageView).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    /**
     * 圆形头像，默认头像占位
     */
    public static void displayHeadImage(ImageView imageView, String url) {
        // circleCrop is set, so loadDefaultImage crops the image round, and the given placeholder
        // shows both while loading and on failure.
        newBuilder().setUrl(url).setPlaceholderResId(R.mipmap.defalut_head_icon).circleCrop().build().loadDefaultImage(imageView);
    }

    /**
     * 四角圆角（dp），方形占位图
     */
    public static void loadRoundImage(ImageView imageView, String url, int radiusDp) {
        newBuilder().setPlaceholderResId(R.mipmap.placeholde_square).build()
                .loadRoundedCorners(imageView, url, radiusDp, CornerType.ALL);
    }

    /**
     * 指定尺寸（px，不大于 0 时按 ImageView 的尺寸）、四角圆角（dp，0 为直角）加载，listener 可为 null
     */
    public static void loadSizedRoundedImage(String url, int width, int height, int radiusDp, ImageView imageView,
                                             int placeholderResId, RequestListener listener) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url).placeholder(placeholderResId);
        // A radius of 0 or less skips rounding and uses a plain centerCrop. Without this branch,
        // corners() would always round by at least 1 px.
        request = radiusDp > 0 ? request.transform(new CenterCrop(), corners(imageView, radiusDp, CornerType.ALL))
                : request.centerCrop();
        // The size is overridden only when both sizes are positive; otherwise Glide waits for the
        // ImageView's measured size.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.listener(listener).into(imageView);
    }

    public static void loadImageWithListener(String url, ImageView imageView, RequestListener listener) {
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId, RequestListener listener) {
        Glide.with(imageView).load(url).placeholder(placeholderResId).listener(listener).into(imageView);
    }

    /**
     * 加载结果回调给 callback（主线程）
     *
     * @param placeholder 可为 null
     */
    public static void loadImageWithCallback(String url, ImageView imageView, Drawable placeholder, final Callback callback) {
        // Both callbacks return false, so Glide still updates the target itself, showing the image
        // or the error state. Returning true would stop Glide from setting the result.
        Glide.with(imageView).load(url).placeholder(placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onFailure(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess();
                return false;
            }
        }).into(imageView);
    }

    /**
     * 先下载进缓存，之后显示时不用再等网络
     */
    public static void preloadImage(Context context, String url) {
        // preload() fills Glide's caches without any view target.
        Glide.with(context).load(url).preload();
    }

    /**
     * 取位图交给 consumer（主线程）；失败时给 null
     */
    public static void loadBitmap(Context context, String url, final Consumer<Bitmap> consumer) {
        // Glide calls back on the main thread. RxJava's Consumer.accept declares Exception, so
        // accept catches and prints anything the consumer throws instead of letting it reach
        // Glide's callback.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                accept(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                accept(null);
            }

            // Nothing needs releasing here because the target keeps no reference to the bitmap it
            // handed on.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            private void accept(Bitmap bitmap) {
                try {
                    consumer.accept(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 图片设成 view 的背景
     */
    public static void loadBackgroundImage(String url, View view) {
        // A CustomViewTarget binds the request to the view, so a newer load into the same view
        // replaces this one.
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            // On failure the view keeps its current background.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the resource, the background becomes the placeholder, which is
                // null here because none is set, so the released image is no longer drawn.
                getView().setBackground(placeholder);
            }
        });
    }

    /**
     * 清内存缓存；Glide 要求在主线程做，所以从别的线程调用时转到主线程
     */
    public static void clearMemoryCache(final Context context) {
        GoHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    /**
     * 圆形裁剪后描边
     */
    private static class CircleBorder extends BitmapTransformation {
        /**
         * ID feeds hashCode and the disk cache key, so bitmaps from this transformation do not
         * collide with those of other transformations.
         */
        private static final String ID = "com.ixnolin.heji.utils.GlideUtils.CircleBorder";
        private final int borderWidth;
        private final int borderColor;

        CircleBorder(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The border is drawn straight onto the circle-cropped bitmap that comes from Glide's
            // pool.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            if (borderWidth > 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                paint.setColor(borderColor);
                float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
                // A stroke is centred on its path, so the circle is drawn half a border width
                // inside the edge to keep the whole stroke within the bitmap. For example, a 200
                // px image with a 6 px border strokes radius 97, covering 94 to 100.
                new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
            }
            return circle;
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations when reusing memory-cached results. Two CircleBorders
            // with the same width and colour are therefore treated as the same, and hashCode must
            // agree with this.
            return o instanceof CircleBorder && ((CircleBorder) o).borderWidth == borderWidth
                    && ((CircleBorder) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + borderWidth * 31 + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key covers ID, width and colour, so changing either setting produces a
            // separately cached image.
            messageDigest.update((ID + borderWidth + "," + borderColor).getBytes(StandardCharsets.UTF_8));
        }
    }
}
