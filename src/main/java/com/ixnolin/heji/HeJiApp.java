/*
 * Application start-up. onCreate registers this instance and the context holders, sets up logging
 * and storage paths, and then calls loadUrls to fill the static URL fields. The report libraries
 * are set up after that, because they read REPORT_URL. Debug builds also put an env switcher view
 * on each resumed activity. getTicket keeps the decrypted ticket in memory for the process until
 * clearTicket resets it.
 */
package com.ixnolin.heji;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.env.EnvFloatView;
import com.ixnolin.heji.env.EnvManager;
import com.ixnolin.heji.env.EnvXmlParseUtil;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.utils.log.LogUtils;
import com.obleto.report.news.YJReportUtils;
import com.obleto.report.tools.ReportNewUtils;

import java.io.File;
import java.util.Map;

/**
 * The application: sets up the context holders, the logs, ARouter and the reports, and takes the
 * server addresses from the env section that EnvManager saved, or else from the "default" section
 * of assets/env.xml.
 */
public class HeJiApp extends Application {

    /** The env.xml section used while no other env was chosen. */
    public static final String DEFAULT_ENV = "default";

    /**
     * Each URL starts as "" and keeps it when neither the saved env nor env.xml supplies the key.
     */
    public static String APP_URL = "";
    public static String BASE_URL = "";
    public static String BASES_URL = "";
    public static String BASE_IMG_URL = "";
    public static String BASE_QRCODE_URL = "";
    public static String BASE_VERSION_UPDATE_URL = "";
    public static String VERSION_UPDATE_PATH = "";
    public static String OBLETO_USER = "";
    public static String YUNJIGLOBAL_URL = "";
    public static String SUBJECT_URL = "";
    public static String STATICHTTPCONFIG = "";
    public static String REPORT_URL = "";
    /** The env code the URLs came from (0 = default); a cached H5 path table of another env is dropped. */
    public static int ENV_SETTING;

    /**
     * Absolute paths, set in onCreate.
     */
    public static String PIC_STORAGE_DIR;
    public static String PIC_STORAGE_DIR_VIDEO;

    /** True while MainActivity is open. */
    public static boolean isStart;

    public static ActivityConfigBo.ActivityConfigData activityConfigData;

    /**
     * This is null until onCreate runs.
     */
    public static HeJiApp instance;

    /** The ticket as HJPreferences holds it, read once and kept until clearTicket(). */
    public String ticket;

    public static HeJiApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before any HJPreferences.getInstance() call (the first is in loadUrls), since
        // that uses Cxt.getAppContext().
        Cxt.initContext(this);
        com.prirarix.utils.Cxt.init(this);
        com.prirarix.utils.Cxt.enabled = BuildConfig.DEBUG;
        ReportNewUtils.debugEnabled = BuildConfig.DEBUG;

        KLog.getConfig().setLogDir(new File(getFilesDir(), "log").getAbsolutePath());
        LogUtils.initLogConfig(BuildConfig.DEBUG);

        // getExternalFilesDir returns null when shared storage is unavailable. The next lines then
        // fall back to "pictures" and "movies" under the internal files dir.
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File movies = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        PIC_STORAGE_DIR = (pictures != null ? pictures : new File(getFilesDir(), "pictures")).getAbsolutePath();
        PIC_STORAGE_DIR_VIDEO = (movies != null ? movies : new File(getFilesDir(), "movies")).getAbsolutePath();

        // Must run before the report setup below, which passes REPORT_URL on.
        loadUrls();

        ARouter.init(this);
        ReportNewUtils.serverUrl = REPORT_URL;
        ReportNewUtils.reportKey = BuildConfig.APPLICATION_ID;
        YJReportUtils.initReport(this, BuildConfig.APPLICATION_ID, REPORT_URL);
        // getShopId returns "" when nothing is saved, so a token is set only for a stored shop.
        if (!TextUtils.isEmpty(HJPreferences.getInstance().getShopId())) {
            ReportNewUtils.getInstance().setToken(HJPreferences.getInstance().getShopId());
        }

        if (BuildConfig.DEBUG) {
            registerActivityLifecycleCallbacks(new EnvFloatAttacher());
        }
    }

    /** The saved env's URLs, or the default section of env.xml. */
    public void loadUrls() {
        // This is never null; it is empty when EnvManager saved nothing.
        Map<String, String> urls = HJPreferences.getInstance().getLocalPath();
        // A missing key reads 0, the same code as the default env.
        ENV_SETTING = HJPreferences.getInstance().getInt(EnvManager.envCodeKey);
        if (urls.isEmpty()) {
            // The default section is used, so ENV_SETTING is reset to 0 to match it.
            urls = EnvXmlParseUtil.loadEnvUrls(this, DEFAULT_ENV);
            ENV_SETTING = 0;
        }
        // If env.xml gives no map, every URL field keeps its current value.
        if (urls == null) {
            return;
        }
        // Each key falls back to the field's current value, so a missing key keeps "" or whatever
        // an earlier call set.
        APP_URL = valueOf(urls, "APP_URL", APP_URL);
        BASE_URL = valueOf(urls, "BASE_URL", BASE_URL);
        BASES_URL = valueOf(urls, "BASES_URL", BASES_URL);
        BASE_IMG_URL = valueOf(urls, "BASE_IMG_URL", BASE_IMG_URL);
        BASE_QRCODE_URL = valueOf(urls, "BASE_QRCODE_URL", BASE_QRCODE_URL);
        BASE_VERSION_UPDATE_URL = valueOf(urls, "BASE_VERSION_UPDATE_URL", BASE_VERSION_UPDATE_URL);
        VERSION_UPDATE_PATH = valueOf(urls, "VERSION_UPDATE_PATH", VERSION_UPDATE_PATH);
        OBLETO_USER = valueOf(urls, "OBLETO_USER", OBLETO_USER);
        YUNJIGLOBAL_URL = valueOf(urls, "YUNJIGLOBAL_URL", YUNJIGLOBAL_URL);
        SUBJECT_URL = valueOf(urls, "SUBJECT_URL", SUBJECT_URL);
        STATICHTTPCONFIG = valueOf(urls, "STATICHTTPCONFIG", STATICHTTPCONFIG);
        REPORT_URL = valueOf(urls, "REPORT_URL", REPORT_URL);
    }

    public static String valueOf(Map<String, String> urls, String key, String def) {
        String value = urls.get(key);
        // Only values that are found get trimmed; the default comes back as given.
        return value == null ? def : value.trim();
    }

    public String getTicket() {
        // The first call reads and decrypts. Later calls return the cached string even if the
        // preferences change. A stored empty ticket caches "" rather than null, so it is not read
        // again.
        if (ticket == null) {
            ticket = HJPreferences.getInstance().getTicket();
        }
        return ticket;
    }

    public void clearTicket() {
        // The next getTicket() reads the preferences again.
        ticket = null;
    }

    /** Puts the debug env switcher (EnvFloatView) over every activity's content. */
    public static class EnvFloatAttacher implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // This runs on every resume. The loop below stops a second switcher being added; it
            // only checks the content view's direct children.
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof EnvFloatView) {
                    return;
                }
            }
            // The switcher is added last at full size, so it draws above the activity's own views.
            content.addView(new EnvFloatView(activity), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * The other lifecycle callbacks are left empty.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
