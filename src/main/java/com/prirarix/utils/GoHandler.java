/*
 * Lazily creates one Handler bound to the main looper, so work posted through it runs on the main
 * thread.
 */
package com.prirarix.utils;

import android.os.Handler;
import android.os.Looper;

public class GoHandler extends Handler {
  public GoHandler(Looper looper) {
    super(looper);
  }

  public static GoHandler instance;
  public static GoHandler getInstance() {
    if (instance == null) {
      synchronized (GoHandler.class) {
        if (instance == null) {
          instance = new GoHandler(Looper.getMainLooper());
        }
      }
    }
    return instance;
  }
}
