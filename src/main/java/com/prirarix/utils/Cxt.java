package com.prirarix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Context holder.
 */
public class Cxt {
  public static boolean enabled;
  public static Context appContext;
  public static Resources resources;

  /**
   * Gets app context.
   *
   * @return the app context
   */
  public static Context getAppContext() {
    // Fails fast with a clear message if init was never called.
    Objects.requireNonNull(appContext, "must set() Cxt");
    return appContext;
  }

  public static Resources getResources() {
    if(resources == null){
      // The Resources object is looked up once and then reused on later calls.
      resources = appContext.getResources();
    }
    return resources;
  }

  /**
   * Gets string.
   *
   * @param resId the res id
   * @return the string
   */
  public static String getString(int resId) {
    return appContext.getString(resId);
  }

  /**
   * 获取color
   *
   * @param id id
   * @return the color
   */
  public static int getColor(int id) {
    return getResources().getColor(id);
  }

  /**
   * 获取屏幕宽，高信息;
   * @return 屏幕宽，高
   */
  public static DisplayMetrics getDisplayMetrics(){
    return getResources().getDisplayMetrics();
  }

  /**
   * Is enabled boolean.
   *
   * @return the boolean
   */
  public static boolean isEnabled() {
    return enabled;
  }

  public static void init(Context context) {
    // Keeps the application context rather than the caller's, so a passed Activity is not held.
    appContext = context.getApplicationContext();
  }

}
