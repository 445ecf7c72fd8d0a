package com.ixnolin.heji;

import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.login.LoginModelNew;
import com.ixnolin.heji.network.net.HttpEngine;
import com.ixnolin.heji.utils.MD5Util;

import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The backend stand-in for tests, on the port that env.xml's default section gives the app (so the
 * app runs with its own setting), started once per test JVM; and waiting for the app's answers.
 */
public final class TestBackend {

    public static StubServer server;

    private TestBackend() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        String env = new String(Files.readAllBytes(Paths.get("src/main/assets/env.xml")), StandardCharsets.UTF_8);
        Matcher port = Pattern.compile("<url name=\"APP_URL\">https?://[^:/<]+:(\\d+)/").matcher(env);
        port.find(env.indexOf("<default>"));
        try {
            server = StubServer.start(Integer.parseInt(port.group(1)), Paths.get("stubs/server/data"));
            System.getProperties().put(ANSWER, (BiConsumer<String, String>) server::answer);
            System.getProperties().put(RESTORE, (Consumer<String>) server::restore);
        } catch (BindException alreadyRunning) {
            // The README's start command or another test JVM already serves the same data there.
        }
    }

    /*
     * Each graphics mode runs in its own Robolectric sandbox with its own copy of this class, and only
     * the first to start holds the server: the others reach its answer() and restore() here.
     */
    private static final String ANSWER = "heji.stub.answer";
    private static final String RESTORE = "heji.stub.restore";

    /** The stand-in answers the path with this JSON until restore(path). */
    @SuppressWarnings("unchecked")
    public static void answer(String path, String json) throws Exception {
        start();
        ((BiConsumer<String, String>) System.getProperties().get(ANSWER)).accept(path, json);
    }

    /** The stand-in answers the path from its data file again. */
    @SuppressWarnings("unchecked")
    public static void restore(String path) {
        Consumer<String> restore = (Consumer<String>) System.getProperties().get(RESTORE);
        if (restore != null) {
            restore.accept(path);
        }
    }

    /**
     * Runs the main looper (where the models deliver) until the condition holds, for at most 10 s;
     * then until the app's other requests of the moment have answered too, as a screen's parts
     * load side by side.
     */
    public static void settle(BooleanSupplier until) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (until.getAsBoolean()) {
                for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
                    Thread.sleep(10);
                    ShadowLooper.idleMainLooper();
                    boolean busy = HttpEngine.client != null && HttpEngine.client.dispatcher().runningCallsCount() > 0;
                    quiet = busy ? 0 : quiet + 1;
                }
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the app's answer did not come in time");
    }

    /** Runs the main looper for a while, with time for the stand-in's answers to arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Logs the sample user in through the app's own account login, which saves ticket, shop and user. */
    public static LoginBo login() throws Exception {
        start();
        AtomicReference<LoginBo> result = new AtomicReference<>();
        LoginModelNew.loginByAccount("demo", MD5Util.md5("demodemo1234".getBytes(StandardCharsets.UTF_8))).subscribe(result::set);
        settle(() -> result.get() != null);
        return result.get();
    }
}
