package com.ixnolin.heji.utils.drawables;

/**
 * 颜色容器
 */
public class ColorStateListBuilder {
}
