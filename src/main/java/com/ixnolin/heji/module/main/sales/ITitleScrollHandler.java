/*
 * Callback that lets a screen restyle its title area from the list's scroll offset and an alpha
 * value.
 */
package com.ixnolin.heji.module.main.sales;

public interface ITitleScrollHandler {
    void scroll(float offset, float alpha, boolean autoScroll);
}
