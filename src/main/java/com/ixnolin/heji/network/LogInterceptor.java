/*
 * Times each call and writes one line to KLog after the response arrives. When disabled, it passes
 * the request through untouched. If proceed throws, nothing is logged.
 */
package com.ixnolin.heji.network;

import com.ixnolin.heji.utils.log.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, URL, status and time when enabled.
 */
public class LogInterceptor implements Interceptor {

    /**
     * Fixed at construction, so logging cannot be switched on or off for an existing client.
     */
    public final boolean enabled;

    public LogInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        KLog.log(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
