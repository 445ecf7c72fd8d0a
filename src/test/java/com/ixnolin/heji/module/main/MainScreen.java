package com.ixnolin.heji.module.main;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.eventbus.ActivityDialogReqEventBus;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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
        Intent intent = TestScreens.nextActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestBackend.settle();
        return controller;
    }

    /** Closes the main screen as leaving the app does, then opens it again as the next start does. */
    public static ActivityController<MainActivity> reopen(ActivityController<MainActivity> last, int tab) throws InterruptedException {
        last.pause().stop().destroy();
        return open(tab);
    }

    /**
     * A stand-in whose popout document shows these types (status 1) and no others, for a user who
     * already saw this month's entrance check, so the home popouts come first.
     */
    public static StubServer servePopouts(Integer... types) throws Exception {
        return popoutsCopy(types).serve();
    }

    /** The copy servePopouts serves, for a test that changes more documents. */
    public static BackendCopy popoutsCopy(Integer... types) throws Exception {
        HJPreferences.getInstance().saveCheckEntranceTime();
        return new BackendCopy().change("performanceweb/popout.json", popout -> {
            for (JsonElement each : popout.getAsJsonArray("data")) {
                int type = each.getAsJsonObject().get("type").getAsInt();
                each.getAsJsonObject().addProperty("status", Arrays.asList(types).contains(type) ? 1 : 0);
            }
        });
    }

    /** Waits for a dialog of this class to show (the latest one shown). */
    public static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        TestBackend.settle(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** How many dialogs of this class were shown so far. */
    public static long shownCount(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    public static boolean isShown(MainActivity main, String tag) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /** Counts the requests for the home activity popups, which the popout queue posts once it is done. */
    public static class ActivityPopupRequests {
        public int count;

        public ActivityPopupRequests() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onRequest(ActivityDialogReqEventBus request) {
            count++;
        }
    }
}
