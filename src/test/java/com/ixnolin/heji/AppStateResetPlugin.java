package com.ixnolin.heji;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for every test but keeps static state, which on a phone
 * lives as long as the process. Before each test's Application is created this undoes what the
 * last one left: ARouter's init (so HeJiApp.onCreate -> ARouter.init runs again with the new
 * Application), the HJPreferences and UrlPreference instances over the last test's preferences
 * (and H5UrlManager, read from them), WXUtils (which registers with WeChat only if WeChat was
 * installed when it was made), the preloaded activity config, the EventBus with the last
 * test's subscribers, the course audio's play state, the stack of open activities, and RxJava's
 * scheduler threads (the war room's one-second countdowns of a screen a test left open would tick
 * on into the next tests and lay out that old screen while the next test sets up). Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class AppStateResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setStatic("com.ixnolin.heji.HJPreferences", "instance", null);
            setStatic("com.ixnolin.heji.preference.UrlPreference", "instance", null);
            setStatic("com.ixnolin.heji.common.H5UrlManager", "instance", null);
            setStatic("com.ixnolin.heji.hjpush.PushMsgManager", "instance", null);
            setStatic("com.ixnolin.heji.hjpush.OrderPlayerNew", "instance", null);
            setStatic("com.ixnolin.heji.utils.WXUtils", "instance", null);
            setStatic("com.ixnolin.heji.HeJiApp", "activityConfigData", null);
            setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            setStatic("com.ixnolin.heji.view.audio.AudioService", "playState", "audio_state_stop");
            Class<?> managers = Class.forName("com.ixnolin.heji.utils.ActivityManagers");
            ((List<?>) managers.getField("activities").get(managers.getField("INSTANCE").get(null))).clear();
            Class<?> schedulers = Class.forName("io.reactivex.schedulers.Schedulers");
            schedulers.getMethod("shutdown").invoke(null);
            schedulers.getMethod("start").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String className, String field, Object value)
            throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
