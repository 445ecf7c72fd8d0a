package com.ixnolin.heji;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ARouter initialises once per class loader; Robolectric makes a new Application for every test
 * but keeps static state. Before each test's Application is created, undo ARouter's init so that
 * Application.onCreate() -> ARouter.init(app) runs again with the new Application.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            setStaticBoolean("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStaticBoolean("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStaticBoolean(String className, String field, boolean value)
            throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.setBoolean(null, value);
    }
}
