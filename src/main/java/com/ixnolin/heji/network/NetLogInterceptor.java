/*
 * Implements an OkHttp interceptor that builds a bordered multi-line text for each call. The text
 * covers the device network (IP address, network type and, off Wi-Fi, two carrier names), the
 * request URL with its ticket value stripped, and the request body. It then proceeds with the
 * chain and appends the response code, message and elapsed time. All of this, chain.proceed
 * included, runs under a lock on the class object, so calls through any instance of this
 * interceptor are handled one at a time. getOperatorName caches the SIM subscriber ID on the
 * instance once a read returns non-null.
 */
package com.ixnolin.heji.network;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixnolin.heji.HeJiApp;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import com.prirarix.utils.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class NetLogInterceptor implements Interceptor {
    /**
     * Cached subscriber ID; null means not read yet or the read was denied, so getOperatorName
     * asks TelephonyManager again on its next call.
     */
    private String subscriberId = null;
    private static final String lineSeparator = System.getProperty("line.separator");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response;
        synchronized (NetLogInterceptor.class) {
            // Start time is taken before any text is built, so the reported duration covers the
            // network and body formatting as well as the network call itself.
            long t1 = System.nanoTime();

            StringBuilder builder = new StringBuilder();
            builder.append("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            builder.append(lineSeparator);
            builder.append("║ ");
            builder.append("网络IP地址: "+NetworkUtils.getIpAddress(true));
            builder.append(lineSeparator);

            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(HeJiApp.getInstance().getApplicationContext());
            builder.append("║ ");
            builder.append("网络类型: "+type.value());
            builder.append(lineSeparator);
            // Carrier lines are added only when the type is not Wi-Fi: one comes from the
            // subscriber ID prefix in getOperatorName, the other from NetworkUtils.
            if (type!= NetworkUtils.NetworkType.NETWORK_WIFI){
                builder.append("║ ");
                builder.append("网络运营商1:"+getOperatorName(HeJiApp.getInstance().getApplicationContext()));
                builder.append(lineSeparator);

                builder.append("║ ");
                builder.append("网络运营商2:"+NetworkUtils.getNetworkOperatorName(HeJiApp.getInstance().getApplicationContext()));
                builder.append(lineSeparator);
            }

            Request request = chain.request();
            if (request != null) {
                Buffer buffer = new Buffer();
                HttpUrl httpUrl = request.url();
                // queryParameter gives the first ticket value or null, and removing "ticket=" plus
                // that value blanks it in the printed URL: "/a?x=1&ticket=abc" prints as
                // "/a?x=1&". With no ticket the text searched for is "ticket=null".
                String ticket = httpUrl.queryParameter("ticket");
                builder.append("║ ");
                builder.append(String.format("请求链接: %s", httpUrl.toString().replace("ticket="+ticket,"")));
                builder.append(lineSeparator);

                RequestBody body = request.body();
                if (body != null) {
                    // Serialises the body into a separate local Buffer so its text can be read for
                    // the log.
                    body.writeTo(buffer);
                    // Makes form-style bodies readable: "a=1&b=2" becomes "a = 1, b = 2".
                    String params = buffer.readString(Charset.forName("UTF-8"))
                            .replaceAll("&", ", ").replaceAll("=", " = ");
                    String contentType = String.valueOf(body.contentType());
                    // A null content type becomes the string "null" through String.valueOf;
                    // multipart bodies are never printed, only a placeholder.
                    if (contentType.contains("multipart")){
                        builder.append("Request参数");
                        builder.append("Params { Pictures }");
                        builder.append(lineSeparator);
                    }else {
                        builder.append("Request参数");
                        String decoded;
                        try {
                            // A malformed percent sequence makes decode throw
                            // IllegalArgumentException, and the undecoded text is kept instead.
                            decoded = URLDecoder.decode(params, "utf-8");
                        } catch (IllegalArgumentException e) {
                            decoded = params;
                        }
                        builder.append(String.format("Params { %s }", decoded));
                        builder.append(lineSeparator);
                    }
                }
            }
            // Runs the rest of the chain while still holding the class lock, so another request
            // waits until this response returns; an IOException here leaves the method with
            // nothing more appended.
            response = chain.proceed(request);
            StringBuilder stringBuilder = new StringBuilder(builder.toString());
            if (request != null) {
                if (response != null) {
                    // Nanoseconds divided by 1e6 give milliseconds to one decimal, e.g. 12,345,678
                    // ns prints as 12.3 ms; a null message prints as Success.
                    long t2 = System.nanoTime();

                    stringBuilder.append("║ ")
                            .append("请求结果:")
                            .append(String.format("{ Code = %d, Message = %s }"
                                    , response.code(), response.message() == null ? "Success" : response.message()))
                            .append(" 耗时:")
                            .append(String.format("%.1f ms", (t2 - t1) / 1e6d))
                            .append(lineSeparator)
                            .append("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
                }
            }
            return response;
        }
    }
    /**
     * 获取运营商名字
     *
     * @param context 上下文
     * @return 运营商名字
     */
    public String getOperatorName(Context context) {
        // Default label, returned when the ID cannot be read, is empty, or matches none of the
        // listed prefixes.
        String name = "未知";
        // Reads the ID only while the cache is null; any non-null result, even an empty string, is
        // kept for the life of the instance.
        if (subscriberId == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getSubscriberId throws SecurityException when the app lacks the required
                // phone-state permission; the default label is then returned and the cache stays
                // null, so the read is tried again next call.
                subscriberId = telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
                return name;
            }
        }
        if (TextUtils.isEmpty(subscriberId)) {
            return name;
        }
        //    移动：46000    46002   46007
        //    联通：46001    46006
        //    电信：46003    46005
        if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002") || subscriberId.startsWith("46007")) {
            name = "中国移动";
        } else if (subscriberId.startsWith("46001") || subscriberId.startsWith("46006")) {
            name = "中国联通";
        } else if (subscriberId.startsWith("46003") || subscriberId.startsWith("46005")) {
            name = "中国电信";
        }
        return name;
    }
}
