// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieEntry), which no registry here serves.
package com.github.mikephil.charting.data;

/**
 * One slice's value of a pie chart.
 */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
