/*
 * Posts report events to ReportNewUtils.serverUrl: postReport wraps the arguments in a
 * ReportNewBaseBean, and postJson serializes any object with Gson into one form field named
 * jsonData and enqueues an asynchronous OkHttp POST. The Gson and OkHttpClient are created on
 * first use and then reused across calls.
 */
package com.obleto.report.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obleto.report.bo.ReportNewBaseBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReportNewRequest {
    public static ReportNewRequest instance;

    /**
     * Creates the instance on the first call, checking again inside the class lock.
     */
    public static ReportNewRequest getInstance() {
        if (instance == null) {
            synchronized (ReportNewRequest.class) {
                if (instance == null) {
                    instance = new ReportNewRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions from building the bean or the request, such as an unusable serverUrl, are caught
     * and printed here.
     */
    public void postReport(String eventId, String eventType, String accountId, String eventvalue, ReportNewBaseBean.KVBo extBo) {
        try {
            ReportNewBaseBean reportNewBaseBean = new ReportNewBaseBean(eventId, eventType, accountId, eventvalue, extBo);
            postJson(reportNewBaseBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public OkHttpClient client;
    public Gson gson;

    public void postJson(Object bean) {
        final Map<String, String> map = new HashMap<String, String>();
        if (gson == null) {
            gson = new Gson();
        }
        String jsonData = "";
        jsonData = gson.toJson(bean);
        map.put("jsonData", jsonData);
        if (ReportNewUtils.debugEnabled) {
            String debugJson = "" + gson.toJson(bean);
        }
        String serverUrl = ReportNewUtils.serverUrl;
        if (client == null) {
            client = new OkHttpClient();
        }

        //封装Form表单
        FormBody.Builder bodyBuiler = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Empty values are left out; Gson output is never empty, so jsonData is always sent.
            if (!TextUtils.isEmpty(value)) {
                bodyBuiler.add(key, value);
            }
        }


        Request request = new Request.Builder().url(serverUrl).post(bodyBuiler.build()).build();
        //执行网络请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response frees its connection for reuse.
                response.close();
            }
        });
    }
}
