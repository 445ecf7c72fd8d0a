package com.prirarix.utils;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class IMEUtils {
  /**
   * Runnable to show the soft input.
   */
  public static final class ShowImeRunnable implements Runnable {
    public View view;

    @Override
    public void run() {
      // This shows the keyboard with SHOW_FORCED through showSoftInput.
      showSoftInput(view);
    }
  }

  /**
   * Runnable to hide the soft input.
   */
  public static final class HideImeRunnable implements Runnable {
    public View view;

    @Override
    public void run() {
      hideSoftInput(view);
    }
  }

  /**
   * Hides the soft input of the window that holds this view.
   *
   * @param view the view whose window hides the ime
   */
  public static void hideSoftInput(View view) {
    // A null view and a missing input method service are both ignored.
    if (view == null) {
      return;
    }
    final InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    imm.hideSoftInputFromWindow(view.getWindowToken(),
        0,
        new ResultReceiver(new Handler()) {
          @Override
          public void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
              // If the soft input is still hanging around, try forcing it
              // to hide a second time...
              toggleSoftInput();
            }
          }
        });
  }

  /**
   * Request the soft input view of this view to show.
   *
   * @param view the view to show the ime
   */
  public static void showSoftInput(View view) {
    // Shows the keyboard with the forced flag.
    IMEUtils.showSoftInputWithFlags(view, InputMethodManager.SHOW_FORCED);
  }

  /**
   * Used to show the soft input view with flags value.
   *
   * @param view  the view to show the ime
   * @param flags the show flags of InputMethodManager
   */
  public static void showSoftInputWithFlags(View view, int flags) {
    if (view == null) {
      return;
    }
    final InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
    if (imm == null) { return; }
    // The view is made focusable and focused first, because the keyboard is shown for the focused
    // view.
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);
    view.requestFocus();

    imm.showSoftInput(view,
        flags,
        new ResultReceiver(new Handler()) {
          @Override
          public void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
              // If the soft input is still hanging around, try forcing it
              // to show a second time...
              toggleSoftInput();
            }
          }
        });
  }

  /**
   * Toggles the soft input.
   */
  public static void toggleSoftInput() {
    // This uses the application context, so Cxt.init must run first or getAppContext throws.
    InputMethodManager imm = (InputMethodManager)Cxt.getAppContext().getSystemService(Service.INPUT_METHOD_SERVICE);
    // Toggle the soft input state.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

}
