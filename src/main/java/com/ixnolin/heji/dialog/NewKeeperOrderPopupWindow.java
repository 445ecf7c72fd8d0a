package com.ixnolin.heji.dialog;

import android.widget.PopupWindow;

/**
 * A plain PopupWindow subclass with nothing added.
 */
public class NewKeeperOrderPopupWindow extends PopupWindow {
}
