/*
 * Wraps one shared OkHttp client with 30-second connect, write and read timeouts, and queues
 * asynchronous GET requests on it. Every request is tagged with its URL, so cancelByTag can stop
 * all calls for one download at once, including every one of its range parts.
 */
package com.obleto.prirarix.ud.download;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 请求OKhttp
 */
public class DownloadOkHttp {

    public static DownloadOkHttp INSTANCE;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    public static DownloadOkHttp getInstance() {
        if (INSTANCE == null) {
            synchronized(DownloadOkHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadOkHttp();
                }
            }
        }
        return INSTANCE;
    }
    public OkHttpClient client;

    private DownloadOkHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /********************** 自定义方法 ************************/
    public void cancelByTag(Object tag) {
        // Queued calls are checked first and then running ones, so a matching call is cancelled
        // whether or not the dispatcher has started it. The tag must not be null, since equals is
        // called on it.
        List<Call> queueCalls = client.dispatcher().queuedCalls();
        for (Call c : queueCalls) {
            if (tag.equals(c.request().tag())) {
                c.cancel();
            }
        }
        List<Call> runnableCalls = client.dispatcher().runningCalls();
        for (Call c : runnableCalls) {
            if (tag.equals(c.request().tag())) {
                c.cancel();
            }
        }
    }
    /********************* 公共请求方法 ************************/
    public final void execute(Request request, Callback callback) {
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not on the
        // caller's thread.
        client.newCall(request).enqueue(callback);
    }

    public void get(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .tag(url)
                .build();
        execute(request, callback);
    }

    /**
     * Both bounds are inclusive: start 0 and end 499 ask for the first 500 bytes.
     */
    public void getRange(String url, long start, long end, Callback callback) {
        /**
         * RANGE 下载请求
         */
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + start + "-" + end)
                .url(url)
                .tag(url)
                .build();
        execute(request, callback);
    }

    /**
     * DownloadTask uses this plain request only to learn the file's length before splitting it.
     */
    public void getSimple(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .tag(url)
                .build();
        execute(request, callback);
    }
}
