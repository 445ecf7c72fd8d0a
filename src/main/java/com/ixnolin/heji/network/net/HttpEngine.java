/*
 * getService caches one Retrofit per base URL string in RETROFITS, and every Retrofit shares one
 * lazily built OkHttpClient. The map also serves as the list of service hosts: TicketInterceptor
 * compares a request's host with the hosts parsed from its keys. A host therefore receives the
 * ticket only after getService has been called for some base URL on it. The map is a plain HashMap
 * reached from callers and OkHttp threads, so every method that touches it synchronizes on the
 * class.
 */
package com.ixnolin.heji.network.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.network.LogInterceptor;
import com.ixnolin.heji.network.net.adapters.BooleanDefaultAdapter;
import com.ixnolin.heji.network.net.adapters.FloatDefault0Adapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of the app, one Retrofit per base URL. Every request to the host of
 * a registered base URL carries the logged-in ticket as the query parameter "ticket".
 */
public final class HttpEngine {

    public static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static OkHttpClient client;

    private HttpEngine() {
    }

    public static synchronized <T> T getService(Class<T> service, String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            // Scalars is added before Gson, so String and primitive bodies are handled as plain
            // text before Gson is asked.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        // Only the Retrofit is cached; each call creates a new service proxy.
        return retrofit.create(service);
    }

    /**
     * Interceptors run in the order added. LogInterceptor receives the request after
     * TicketInterceptor has changed it, so the logged URL includes the ticket.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TicketInterceptor())
                    .addInterceptor(new LogInterceptor(com.prirarix.utils.Cxt.isEnabled()))
                    .build();
        }
        return client;
    }

    private static synchronized boolean isServiceHost(HttpUrl url) {
        for (String baseUrl : RETROFITS.keySet()) {
            // Each key is parsed again on every request. A key that does not parse gives null and
            // is skipped.
            HttpUrl base = HttpUrl.parse(baseUrl);
            // Only the host is compared, so any port or path on the same host counts as a service
            // host.
            if (base != null && base.host().equalsIgnoreCase(url.host())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new Gson on each call. Gson looks adapters up by exact type, so each adapter is
     * registered for both the boxed and the primitive type.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanDefaultAdapter())
                .registerTypeAdapter(boolean.class, new BooleanDefaultAdapter())
                .registerTypeAdapter(Float.class, new FloatDefault0Adapter())
                .registerTypeAdapter(float.class, new FloatDefault0Adapter())
                .create();
    }

    /** Adds ticket=&lt;the logged-in ticket&gt; to every request to a service host that has none. */
    public static class TicketInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String ticket = HeJiApp.getInstance().getTicket();
            // An existing ticket parameter is kept as it is, even if it differs from the current
            // ticket.
            if (TextUtils.isEmpty(ticket) || request.url().queryParameter("ticket") != null
                    || !isServiceHost(request.url())) {
                return chain.proceed(request);
            }
            // addQueryParameter appends and encodes: /list?page=2 becomes
            // /list?page=2&ticket=<value>.
            HttpUrl url = request.url().newBuilder().addQueryParameter("ticket", ticket).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
