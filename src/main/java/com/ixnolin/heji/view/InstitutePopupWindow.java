/*
 * A PopupWindow subclass that declares no members of its own.
 */
package com.ixnolin.heji.view;

import android.widget.PopupWindow;

public class InstitutePopupWindow extends PopupWindow {
}
