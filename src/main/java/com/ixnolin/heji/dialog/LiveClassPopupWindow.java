/*
 * Declares an abstract class holding an empty nested LayoutGravity class.
 */
package com.ixnolin.heji.dialog;

public abstract class LiveClassPopupWindow {
    public static class LayoutGravity {
    }
}
