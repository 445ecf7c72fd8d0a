package com.ixnolin.heji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Steps the screen tests share: open what the app asked for, tap, read toasts, have WeChat on the phone. */
public final class TestScreens {

    private TestScreens() {
    }

    /** The next activity the app asked for, or null. */
    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next activity the app asked for, or null. */
    public static String nextActivityName() {
        Intent next = nextActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Drops what the app asked for so far. */
    public static void drainStarted() {
        while (nextActivity() != null) {
        }
    }

    /** Creates, starts and resumes the activity of an intent the app built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** When the last tap went down, on the wall clock that BaseActivityNew's tap guard reads. */
    private static long lastTap;

    /** A finger's tap at the centre of a view that shows (see tap). */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        tap(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * A finger's tap at a point of a view that shows (x, y from the view's top left): refused
     * (AssertionError) when the view is not shown, has no size, draws nothing or the point lies
     * outside its window; otherwise a touch down and up at that point goes to the view's window, so
     * whatever lies over the view there takes it, as on a phone. Taps come more than 300 ms apart, as
     * BaseActivityNew only takes those. The app's Rx click listeners and ButterKnife's take it once
     * the main looper ran.
     */
    public static void tap(View view, int x, int y) {
        ShadowLooper.idleMainLooper();
        String name = view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + idName(view));
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " does not show: a finger can't tap it");
        }
        if (!drawsSomething(view)) {
            throw new AssertionError(name + " draws nothing: a finger can't find it");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        View window = view.getRootView();
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || !visible.contains(x, y) || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError(name + "'s tapped point lies outside the window: a finger can't tap it");
        }
        long wait = lastTap + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(down);
        lastTap = System.currentTimeMillis();
        window.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    /** The layout groups that draw only their children. */
    private static final List<Class<?>> PLAIN_GROUPS = Arrays.asList(FrameLayout.class, LinearLayout.class, RelativeLayout.class, ConstraintLayout.class);

    /** Whether a view puts something on the screen: a background, an image, text or a child that does. */
    public static boolean drawsSomething(View view) {
        if (view.getBackground() != null) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || Arrays.stream(text.getCompoundDrawables()).anyMatch(d -> d != null);
        }
        if (PLAIN_GROUPS.contains(view.getClass())) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0 && drawsSomething(child)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "#" + view.getId();
        }
    }

    /**
     * Scrolls the scroll views and lists that hold a view, as a finger's swipe does, until the whole
     * view (or as much as fits) lies in its window.
     */
    public static void scrollTo(View view) {
        ShadowLooper.idleMainLooper();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** A finger drag over the layout by the given distance (down when positive, up when negative). */
    public static void pull(View layout, int distance) {
        long t = SystemClock.uptimeMillis();
        int from = distance > 0 ? 100 : 700;
        int step = distance > 0 ? 20 : -20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int moved = step; Math.abs(moved) <= Math.abs(distance); moved += step) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(moved), MotionEvent.ACTION_MOVE, 100, from + moved, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, from + distance, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Whether a view shows to the user: shown, laid out with a size, and wholly inside its window. */
    public static boolean onScreen(View view) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    /** Where a view's top lies in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A text view's text as it draws: each run of one size, then that size in sp, e.g. "¥(12)99(20)". */
    public static String sizedText(TextView view) {
        CharSequence text = view.getText();
        StringBuilder out = new StringBuilder();
        SpannableString spans = new SpannableString(text);
        String last = null;
        for (int i = 0; i < text.length(); i++) {
            TextPaint paint = new TextPaint();
            paint.set(view.getPaint());
            for (MetricAffectingSpan span : spans.getSpans(i, i + 1, MetricAffectingSpan.class)) {
                span.updateMeasureState(paint);
            }
            String size = "(" + Math.round(paint.getTextSize() / view.getResources().getDisplayMetrics().density) + ")";
            if (last != null && !size.equals(last)) {
                out.append(last);
            }
            out.append(text.charAt(i));
            last = size;
        }
        return out.append(last).toString();
    }

    /** The shown views under root of the given type, in layout order. */
    public static <T extends View> List<T> shownOfType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.isShown() && type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shownOfType(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Whether a view that measures itself is laid out at least as tall as it asks to be at its width. */
    public static boolean tallEnough(View view) {
        int height = view.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        return height > 0 && height >= view.getMeasuredHeight();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast, the app's own toast view (YJToast) included. */
    public static String latestToast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.custom_msg_tv);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** What WeChat's provider was asked by the SDK since installWeChat (uri and arguments). */
    public static final List<String> weChatQueries = new CopyOnWriteArrayList<>();

    /** A phone app's content provider that only answers reads; writes change nothing. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** WeChat's side of the SDK requests that go through its content provider: kept, unanswered. */
    public static class WeChatProvider extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            weChatQueries.add(uri + " " + Arrays.toString(selectionArgs));
            return null;
        }
    }

    /**
     * Puts WeChat on the phone as far as its SDK looks (the package signed as the SDK expects
     * WeChat to be, a launcher activity and its provider), so the app's calls go on to the requests
     * the SDK sends to WeChat.
     */
    public static void installWeChat() throws ReflectiveOperationException {
        weChatQueries.clear();
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new WeChatProvider());
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(packageManager).installPackage(weChat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(packageManager).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(launcher, main);
    }
}
