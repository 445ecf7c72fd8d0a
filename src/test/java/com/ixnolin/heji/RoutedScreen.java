package com.ixnolin.heji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Opens a screen the way the app asks for it (ARouter path or intent) and follows the next started activity. */
public final class RoutedScreen {

    private RoutedScreen() {
    }

    /** The intent ARouter starts for a path, as the app's callers navigate. */
    public static Intent route(String path) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names, then runs the looper while the stand-in answers. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    /** The text of the last toast the app showed (CommonToast draws it in its own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_msg_tv)).getText().toString();
    }

    /** The next activity asked for, by class name (null when none). */
    public static String nextActivity() {
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
