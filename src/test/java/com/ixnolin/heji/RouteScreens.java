package com.ixnolin.heji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.welcome.SchemeFilterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ways into screens beside TestScreens' (an ARouter path, a router link, a link an H5 page follows) and
 * reading what they show (all toasts, dialogs, list items).
 */
public final class RouteScreens {

    private RouteScreens() {
    }

    /** Navigates to the path as the app's callers do, then creates the activity the router asked for. */
    public static <T extends Activity> T open(String path) throws ClassNotFoundException {
        ARouter.getInstance().build(path).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    /** Opens a router link (hejizixun://router/...) as the system hands it to SchemeFilterActivity. */
    public static <T extends Activity> T openLink(String link) throws ClassNotFoundException {
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return TestScreens.open(TestScreens.nextActivity());
    }

    /** An H5 page of the app (in ACT_WebView) navigating to a link, as its web view client sees it. */
    public static void followH5Link(String link) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ACT_WebView.class);
        page.putExtra("url", HeJiApp.BASE_URL + "h5/index.html");
        ACT_WebView web = Robolectric.buildActivity(ACT_WebView.class, page).setup().get();
        TestScreens.drainStarted();
        h5(web, link);
    }

    /** The page navigates to an app command, which the container's WebViewClient takes. */
    public static void h5(ACT_WebView page, String url) {
        shadowOf(page.mainWebView).getWebViewClient().shouldOverrideUrlLoading(page.mainWebView, url);
    }

    /** The texts of the toasts shown so far (the app's toasts are views with one message). */
    public static List<String> toasts() {
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(text(toast.getView()));
        }
        return texts;
    }

    /** The text of every TextView under a view, joined by "|". */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    out.append(out.length() == 0 ? "" : "|").append(child);
                }
            }
        }
        return out.toString();
    }

    /** The dialog on screen now, or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Scrolls a shown list, as a finger's swipe does, until the item at a position lies in the window,
     * and returns its view (null when the list has no such item).
     */
    public static View item(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        if (list.getAdapter() == null || position >= list.getAdapter().getItemCount()) {
            return null;
        }
        // A list whose data just changed has no holders until its next layout: the swipe waits for it.
        RecyclerView.ViewHolder holder = null;
        for (int frame = 0; holder == null && frame < 20; frame++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            return null;
        }
        TestScreens.scrollTo(holder.itemView);
        return holder.itemView;
    }

    /**
     * Scrolls a list down to the item at a position until it can scroll no further, then pulls the
     * refresh layout that holds it up, as a finger asks for the next page.
     */
    public static void pullUpBelow(RecyclerView list, int position, View refreshLayout) throws InterruptedException {
        item(list, position);
        TestBackend.settle(() -> !list.canScrollVertically(1));
        TestScreens.pull(refreshLayout, -600);
    }
}
