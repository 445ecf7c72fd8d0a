/*
 * Static UI helpers shared across screens: opening the dialer, checking a folder for a file
 * already downloaded from a URL, finding an activity's root view, a vertically centered image
 * span, lenient integer parsing, throttled click subscriptions and a single app-wide toast. Most
 * helpers return early without effect when their activity, view or text argument is null or empty.
 * The toast field is the one piece of shared state. showToast replaces it on every call and
 * cancels the previous toast first, so at most one toast built here is held at a time.
 */
package com.ixnolin.heji.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.ixnolin.heji.dialog.ConcatStoreKeeperDialog;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.view.YJToast;
import com.prirarix.utils.GoHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CommonTools {
    /**
     * Holds the most recent toast created by showToast so that the next call can cancel it. It is
     * public and static, so any code can read or replace it.
     */
    public static YJToast toast;

    public static YJToast getToast() {
        return toast;
    }

    public static YJToast setToast(YJToast toast) {
        CommonTools.toast = toast;
        return toast;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. A null
     * activity or a null or empty number makes the method do nothing.
     */
    public static void dialPhone(Activity ac, String phone) {
        if (ac != null && !TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            ac.startActivity(intent);
        }
    }

    /**
     * Conversion is delegated to PhoneUtils.dip2px with the application context from Cxt.
     */
    public static int dpToPx(Context context, int dp) {
        return PhoneUtils.dip2px(Cxt.getAppContext(), dp);
    }

    /**
     * 检测指定文件夹中是否已存在图片
     * return 0 不存在，1存在，2外部存储不可用
     *
     * @param configSettingUrl 接口获取URL
     * @return 判断是否下载过了configSettingUrl的图片
     */
    public static int isFileDownloaded(String configSettingUrl, String path) {
        // Storage state is checked before the folder is touched. When external storage is not
        // mounted, the method returns 2 without creating the folder.
        boolean isExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isExternal) {
            return 2;
        }
        File dirFile = new File(path);
        // mkdir creates only the last path segment. If a parent folder is also missing, the folder
        // stays absent, isDirectory below is false, and the result is 0.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (File file : files) {
                try {
                    // How the URL tail is cut depends on whether the file's name holds '?'. For a
                    // URL ending in "/img/banner.png?v=2", a file named "a?banner.png" gets the
                    // tail "banner.png" and matches, returning 1. For a URL ending in
                    // "/img/banner.png", a file named "1_banner.png" takes the other branch, gets
                    // the tail "banner.png" and also matches.
                    if (file.getName().contains("?")) {
                        String downFileName = configSettingUrl.substring(configSettingUrl.lastIndexOf("/") + 1, configSettingUrl.indexOf("?"));
                        if (file.getName().endsWith(downFileName)) {
                            return 1;
                        }
                    } else {
                        String downFileName = configSettingUrl.substring(configSettingUrl.lastIndexOf("/") + 1);
                        if (file.getName().endsWith(downFileName)) {
                            return 1;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while matching skips only that file. For example, a URL
                    // with no '?' makes substring throw once a file name containing '?' is
                    // reached.
                    continue;
                }

            }
        }
        // Reached when no file matched, when the folder is empty, or when the path is not a
        // directory.
        return 0;
    }

    /**
     * 获取根布局
     */
    public static View getContentView(Activity activity) {
        // android.R.id.content is the frame that holds the activity's layout.
        View view = activity.findViewById(android.R.id.content);
        // getChildAt(0) returns null when the frame has no child yet. Null is also returned when
        // the found view is not a ViewGroup.
        if (view instanceof ViewGroup) {
            // The first child of the content frame is the view given to setContentView.
            return ((ViewGroup) view).getChildAt(0);
        }
        return null;
    }

    /**
     * Image span that draws its drawable centered in the line box and reshapes the line's font
     * metrics around it. Both draw and getSize read getDrawable().getBounds(), so the drawable
     * must have its bounds set before the span is measured or drawn.
     */
    public static class CenterImageSpan extends ImageSpan {

        /**
         * The constructor is protected, so instances come from subclasses or from this package.
         * The superclass is given a null bitmap.
         */
        protected CenterImageSpan() {
            super((Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translate from affecting text drawn after the span.
            canvas.save();
            // The drawable is centered between top and bottom. With top 0, bottom 60 and a
            // drawable 40 high, transY is (60 - 40) / 2 + 0 = 10, which leaves 10 pixels above and
            // below. bounds.bottom counts as the height only when the bounds start at 0.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable b = getDrawable();
            Rect rect = b.getBounds();
            // fm is null when only the width is asked for. In that case the metrics are left
            // untouched.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2;
                int space = fontHeight / 4;
                // Places ascent and descent around the drawable's middle, shifted up by a quarter
                // of the font height. With a font height of 48 and a drawable 40 high, centerY is
                // 20 and space is 12. That makes ascent and top -32, and descent and bottom 8.
                fm.ascent = -(centerY + space);
                fm.top = fm.ascent;
                fm.bottom = centerY - space;
                fm.descent = fm.bottom;
            }
            // The width is bounds.right, which equals the drawable's width when its bounds start
            // at x = 0.
            return rect.right;
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // 用于获取手机分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 获得宽度

        return dm.widthPixels;

    }

    /**
     * 转化int
     */
    public static int parseIntOrZero(String val) {
        return parseIntOrDefault(val, 0);
    }

    /**
     * Returns defaultVal for null or empty text and for anything Integer.parseInt rejects.
     * Examples are "12a", " 5" and "2147483648", which overflows int.
     */
    public static int parseIntOrDefault(String val, int defaultVal) {
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }
        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * throttleFirst passes the first click and drops the others within the window that click
     * opens. With second = 2, clicks at 0 s, 1 s and 2.5 s reach consumer at 0 s and 2.5 s. The
     * Disposable from subscribe is not kept, so nothing here ends the subscription.
     */
    @SuppressLint("CheckResult")
    public static void setThrottledClickListener(View targetWidget, int second, Consumer consumer) {
        if (targetWidget == null) return;
        RxView.clicks(targetWidget)
                .throttleFirst(second, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Same as setThrottledClickListener with a fixed one-second window, so a double tap within one
     * second triggers consumer once.
     */
    @SuppressLint("CheckResult")
    public static void setClickListener(View targetWidget, Consumer consumer) {
        if (targetWidget == null) return;
        RxView.clicks(targetWidget)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Nothing is shown when the activity or the inviter is null. Otherwise a new dialog is built
     * on every call.
     */
    public static void showConcatStoreKeeperDialog(Activity context, TeacherInviterListBo.TeacherInviterData inviter) {
        if (context == null || inviter == null) return;
        ConcatStoreKeeperDialog concatStoreKeeperDialog = new ConcatStoreKeeperDialog(context);
        concatStoreKeeperDialog.setInviterData(inviter);
        concatStoreKeeperDialog.show();
    }

    public static void showToast(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        // The work is posted through GoHandler.getInstance() rather than run inline, so the toast
        // field is read and replaced inside the posted task.
        GoHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast before building the next keeps only the latest
                // message on screen when calls arrive quickly.
                if (getToast() != null) {
                    getToast().cancel();
                    setToast(null);
                }
                // The toast is built with the application context, not the caller's, so the stored
                // toast does not hold the passed context.
                YJToast.Build build = new YJToast.Build(context.getApplicationContext());
                build.setMessage(message);
                setToast(build.build());
                getToast().show();
            }
        });
    }
}
