// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * A vertical axis of a line chart, at its left or right.
 */
public class YAxis extends AxisBase {
}
