/*
 * Every logging call ends in print(level, tag, message). print replaces an empty tag with
 * DEFAULT_TAG, writes to logcat while the console switch is on and the level passes consoleFilter,
 * and appends to a file while the log switch is on and a log directory is set. The varargs forms
 * first join their arguments with processBody. processTagAndHead resolves the tag the same way and
 * can add the calling place. CONFIG is one shared mutable instance that is read on every call, so
 * a setting changes all later calls.
 */
package com.ixnolin.heji.utils.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: lines go to logcat (levels at or above the console filter, while the console
 * switch is on) and, while the log switch is on, to the day's file that LogcatService uploads.
 */
public final class KLog {

    public static final String DEFAULT_TAG = "HeJi";
    /** Body types of processBody (the high nibble of LogUtils' type). */
    public static final int BODY_TEXT = 0x10;

    /**
     * Its fields are public and can be written directly; only setLogDir adds the trailing
     * separator.
     */
    public static final Config CONFIG = new Config();

    private KLog() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void log(Object... messages) {
        print(Log.DEBUG, DEFAULT_TAG, processBody(BODY_TEXT, messages));
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(Object... messages) {
        log(messages);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void error(Object... messages) {
        print(Log.ERROR, DEFAULT_TAG, processBody(BODY_TEXT, messages));
    }

    public static void error(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void print(String message) {
        print(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void print(int level, String tag, String message) {
        tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        if (CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            // Prefixing "" turns a null message into the text "null".
            Log.println(level, tag, "" + message);
        }
        // consoleFilter does not apply here, so every level reaches the file while logSwitch is
        // on. logDir only gates the write; the path comes from LogUtils.getLogFileName.
        if (CONFIG.logSwitch && !TextUtils.isEmpty(CONFIG.logDir)) {
            writeToFile(level, tag, message);
        }
    }

    /**
     * Synchronized on the KLog class, so concurrent calls to this method append whole lines one
     * after another.
     */
    public static synchronized void writeToFile(int level, String tag, String message) {
        File file = new File(LogUtils.getLogFileName());
        file.getParentFile().mkdirs();
        // The time uses the default time zone; a new SimpleDateFormat per call means no formatter
        // is shared between threads.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            // Log.VERBOSE is 2, so level minus 2 indexes "VDIWEA": ERROR (6) gives E and ASSERT
            // (7) gives A, and levels out of range clamp to V or A. A line reads time, letter,
            // "/", tag, ": ", message.
            writer.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - 2))) + "/" + tag + ": " + message + "\n");
        } catch (IOException ignore) {
        }
    }

    /** The tag (the default one when empty) and, with the head switch on, the calling place. */
    public static TagHead processTagAndHead(String tag) {
        String head = "";
        if (CONFIG.logHeadSwitch) {
            // Frame 0 is this method, so stack[3] is three calls up; with three frames or fewer
            // the head stays empty.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            if (stack.length > 3) {
                head = stack[3].getClassName() + "." + stack[3].getMethodName() + "(" + stack[3].getFileName()
                        + ":" + stack[3].getLineNumber() + ") ";
            }
        }
        return new TagHead(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, head);
    }

    /** Joins the objects into one text; a Throwable gives its full stack trace. */
    public static String processBody(int type, Object... objects) {
        // A null varargs array, as from log((Object[]) null), gives "null"; a single null element
        // also gives "null", through String.valueOf.
        if (objects == null) {
            return "null";
        }
        StringBuilder body = new StringBuilder();
        for (Object object : objects) {
            if (body.length() > 0) {
                // BODY_TEXT joins with spaces and any other type with newlines: log("a", 1) gives
                // "a 1".
                body.append(type == BODY_TEXT ? " " : "\n");
            }
            body.append(object instanceof Throwable ? ThrowableUtils.getFullStackTrace((Throwable) object) : String.valueOf(object));
        }
        return body.toString();
    }

    public static class TagHead {
        public final String tag;
        public final String head;

        public TagHead(String tag, String head) {
            this.tag = tag;
            this.head = head;
        }
    }

    public static class Config {
        public boolean logSwitch = true;
        public boolean consoleSwitch = true;
        public boolean logHeadSwitch = true;
        /**
         * VERBOSE is the lowest level, so by default every level passes to logcat.
         */
        public int consoleFilter = Log.VERBOSE;
        public String logDir = "";
        public String filePrefix = "heji";

        public String getLogDir() {
            return logDir;
        }

        public Config setLogDir(String logDir) {
            // Adds a trailing separator, so "/x/logs" becomes "/x/logs/"; a null argument throws.
            this.logDir = logDir.endsWith(File.separator) ? logDir : logDir + File.separator;
            return this;
        }

        public String getFilePrefix() {
            return filePrefix;
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }
    }
}
