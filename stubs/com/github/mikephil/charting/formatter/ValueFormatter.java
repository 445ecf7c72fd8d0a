// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter), which no registry here serves.
package com.github.mikephil.charting.formatter;

/**
 * Turns a value into the text an axis shows for it.
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
