package com.ixnolin.heji.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The main screen as the app opens it (ARouter /main/Main), and a stand-in copy with chosen home popouts. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Opens /main/Main (with NORMAL_KEY = tab unless tab is -1) and lets the stand-in answer its first requests. */
    public static ActivityController<MainActivity> open(int tab) throws InterruptedException {
        Postcard postcard = ARouter.getInstance().build("/main/Main");
        if (tab != -1) {
            postcard.withInt("NORMAL_KEY", tab);
        }
        postcard.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestBackend.settle();
        return controller;
    }

    /**
     * A stand-in whose popout document shows these types (status 1) and no others, for a user who
     * already saw this month's entrance check, so the home popouts come first.
     */
    public static StubServer servePopouts(Integer... types) throws Exception {
        HJPreferences.getInstance().saveCheckEntranceTime();
        return new BackendCopy().change("performanceweb/popout.json", popout -> {
            for (JsonElement each : popout.getAsJsonArray("data")) {
                int type = each.getAsJsonObject().get("type").getAsInt();
                each.getAsJsonObject().addProperty("status", Arrays.asList(types).contains(type) ? 1 : 0);
            }
        }).serve();
    }

    /** Waits for a dialog of this class to show (the latest one shown). */
    public static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        TestBackend.settle(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A tap; ButterKnife's and RxBinding's listeners take the next one after the main looper ran. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app asked for (services skipped), or null. */
    public static Intent nextActivity() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getClassName().endsWith("Service")) {
                return next;
            }
        }
        return null;
    }

    /** The text of the last toast (CommonToast posts a YJToast). */
    public static String toastText() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.custom_msg_tv)).getText());
    }

    public static boolean isShown(MainActivity main, String tag) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
