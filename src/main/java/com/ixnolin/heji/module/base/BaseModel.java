/*
 * Static helpers for model classes: they build service objects against the app's base URL through
 * HttpEngine and apply the standard threading to Observables.
 */
package com.ixnolin.heji.module.base;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.network.net.HttpEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel {

	public static String getAppUrl() {
		return HeJiApp.APP_URL;
	}

	public static <T> T createDefaultApi(Class<T> apiService) {
		return createApi(apiService, getAppUrl());
	}

	public static <T> T createApi(Class<T> apiService, String baseUrl) {
		return HttpEngine.getService(apiService, baseUrl);
	}

	/**
	 * Work is subscribed on the IO scheduler, and results are delivered on the Android main
	 * thread.
	 */
	public static <T> Observable<T> applySchedulers(Observable<T> upstream) {
		return upstream.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Same as createDefaultApi; transform likewise only delegates to applySchedulers.
	 */
	public static <T> T createService(Class<T> apiService) {
		return createDefaultApi(apiService);
	}

	public static <T> Observable<T> transform(Observable<T> upstream) {
		return applySchedulers(upstream);
	}
}
