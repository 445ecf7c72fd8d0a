/*
 * Launches the app under Robolectric with native graphics, as from the launcher, and walks through
 * the screens it opens. Each step builds, sets up and shows the activity named by the current
 * intent, lets the looper and the network answers settle, and saves a PNG of the decor view. It
 * then takes the next started intent that names a component. The walk stops after MAX_SCREENS
 * screens or when no further screen was started. The stub server is started first unless its port
 * is already bound.
 */
package com.ixnolin.heji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixnolin.heji.module.welcome.ActWelcome;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The README's start command: starts the backend stand-in (unless one already runs on env.xml's
 * port), launches the app from its launcher as a phone would (HeJiApp, then ActWelcome) and follows
 * each screen it opens, writing target/screens/NN-Screen.png for every one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Upper bound on the screens written, so file numbers run from 01 to 08.
     */
    public static final int MAX_SCREENS = 8;

    @Test
    public void startFromLauncher() throws Exception {
        try {
            StubServer.main(new String[0]);
        } catch (BindException alreadyRunning) {
            System.out.println("stub server already running");
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), ActWelcome.class.getName());
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            settle();
            write(activity, String.format("%02d-%s.png", n, screen.getSimpleName()));
            intent = nextScreen();
        }
    }

    /** Lets the main looper run for a while, with time for the stand-in's answers to arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real-time sleep lets answers from network threads reach the looper, and ten
            // rounds advance the looper by about one second in total.
            Thread.sleep(50);
        }
    }

    public static Intent nextScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Started intents without a component are consumed and skipped; null ends the walk.
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    public static void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has size 0, and createBitmap rejects zero sizes, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name);
    }
}
