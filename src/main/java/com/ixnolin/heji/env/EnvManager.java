/*
 * Switches the app to another environment. switchEnv reads that environment's URL set from the
 * bundled XML on an IO thread. Then, on the main thread, it saves the URLs and the environment
 * code, clears login and report state and calls back. Env holds each environment's display name,
 * the XML section it maps to, and the numeric code stored under envCodeKey.
 */
package com.ixnolin.heji.env;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obleto.report.news.YJReportUtils;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Description：环境切换管理
 */
public class EnvManager {

    public static String envCodeKey = "env_code";

    /**
     * 获取当前环境代号
     */
    public static int getCurrentEnvCode() {
        return 3;
    }

    public interface EnvCallBack {
        void onEnvSwitched();
    }

    @SuppressLint("CheckResult")
    public static void switchEnv(Context context, Env env, EnvCallBack back) {
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                Map<String, String> envMaps = EnvXmlParseUtil.loadEnvUrls(context, env.value);
                if (envMaps != null) {
                    emitter.onNext(envMaps);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                HJPreferences.getInstance().setLocalPath(map);
                HJPreferences.getInstance().setInt(envCodeKey, env.code);
                //如果切换环境需要清除下票据重新登录
                HJPreferences.getInstance().clearTicket();
                HJPreferences.getInstance().setUserInfo(null);
                HeJiApp.getInstance().clearTicket();
                HJPreferences.getInstance().clearShopId();
                ReportNewUtils.getInstance().setToken("");

                YJReportUtils.logoutAnalytics();

                back.onEnvSwitched();
            }
        });

    }

    /**
     * code is the number saved and later looked up, and value names the section in env.xml.
     */
    public enum Env {
        DEV("开发", "devTest", 1),
        TEST("Test2", "debug", 2),
        GAMMA("伽玛", "gamma", 6),
        RELEASE("内测", "releaseDebug", 4),
        DOCKER("Test1", "docker", 7);

        public String evnName;
        public String value;
        public int code;

        Env(String evnName, String value, int code) {
            this.evnName = evnName;
            this.value = value;
            this.code = code;
        }


        /**
         * Linear search that returns the first constant with a matching code, or null: ofEnv(6)
         * gives GAMMA and ofEnv(5) gives null.
         */
        public static Env ofEnv(int code) {
            Env[] envList = Env.values();
            for (int i = 0, z = envList.length; i < z; i++) {
                if (envList[i].code == code) {
                    return envList[i];
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        public String getEvnName() {
            return evnName;
        }

        public String getValue() {
            return value;
        }
    }
}
