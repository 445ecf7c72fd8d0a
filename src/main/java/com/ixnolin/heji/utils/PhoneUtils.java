/*
 * Static helpers that read the current Resources' display metrics and platform dimensions, the
 * window's flags and insets, this package's PackageInfo and the device's ANDROID_ID, and that
 * start the storage permission request. Unit conversions multiply or divide by a density and add
 * 0.5 before truncating, to round. The permission request and the settings screen share
 * REQUEST_CODE_PERMISSION, so one code covers both results.
 */
package com.ixnolin.heji.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

/**
 * Screen sizes and units, the app's version, the device's ids and the storage permission request.
 */
public final class PhoneUtils {

    /**
     * Shared by requestPermissions and openAppSettings, so onRequestPermissionsResult and
     * onActivityResult can check a single code.
     */
    public static final int REQUEST_CODE_PERMISSION = 0x1001;

    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private PhoneUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28 px. For negative dp the cast
        // truncates toward zero.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    /**
     * dp2px, dpToPx and dipToPx all return dip2px's result.
     */
    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // Example: 28 px at density 2.75 is 10.18 + 0.5, cast to 10 dp.
        return (int) (px / getDisplayMetrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels with
        // larger system text.
        return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimensionPixelSize(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimensionPixelSize(context, "navigation_bar_height");
    }

    @SuppressLint("DiscouragedApi")
    public static int getDimensionPixelSize(Context context, String androidDimen) {
        // getIdentifier returns 0 when the platform has no dimen by that name, and the result is
        // then 0.
        int id = context.getResources().getIdentifier(androidDimen, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** What the content sits below: the status bar when it is drawn over (immersive), else nothing. */
    public static float getTopInset(Activity activity, boolean immersive) {
        // Example: immersive true without FLAG_FULLSCREEN gives the status bar height. With the
        // flag set, or immersive false, it gives 0.
        return immersive && !isFullScreen(activity) ? getStatusBarHeight(activity) : 0f;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** A notch (display cutout) at the top of the screen, API 28 and later. */
    public static boolean isNotchScreen(Activity activity) {
        // getRootWindowInsets is null until the decor view is attached, so an early call reports
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow().getDecorView().getRootWindowInsets() == null) {
            return false;
        }
        return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
    }

    /** Full-screen windows keep their own layout, so the immersive status bar is skipped for them. */
    public static boolean skipImmersiveStatusBar(Activity activity) {
        return isFullScreen(activity);
    }

    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Missing package info gives an empty name; getVersionCode gives 0 in the same case.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Null is returned only on NameNotFoundException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null ANDROID_ID becomes an empty string, so callers can concatenate the result
        // directly.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Brand, model and system of the device, as the server's hierarchy call takes it. */
    public static String getDeviceInfo(Context context) {
        // Format: MANUFACTURER MODEL;Android RELEASE;id, with a space only between manufacturer
        // and model.
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";" + getDeviceId(context);
    }

    public static String getPhoneInfo(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // One comma-separated line: brand, model, system release with API level, app version,
        // screen pixels and device id.
        return "brand=" + Build.BRAND + ", model=" + Build.MODEL + ", android=" + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), app=" + getVersionName(context)
                + ", screen=" + dm.widthPixels + "x" + dm.heightPixels + ", deviceId=" + getDeviceId(context);
    }

    public static void requestPermissions(Activity activity) {
        // The user's answer arrives in the activity's onRequestPermissionsResult with
        // REQUEST_CODE_PERMISSION.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_PERMISSION);
    }

    /** Opens this app's system settings; the answer comes to onActivityResult with REQUEST_CODE_PERMISSION. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE_PERMISSION);
    }
}
