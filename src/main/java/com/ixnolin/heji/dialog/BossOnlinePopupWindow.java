package com.ixnolin.heji.dialog;

import android.widget.PopupWindow;

/**
 * Plain PopupWindow subclass with no behaviour of its own.
 */
public class BossOnlinePopupWindow extends PopupWindow {
}
