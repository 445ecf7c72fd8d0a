// Stand-in for MPAndroidChart (com.github.mikephil.charting.highlight.Highlight), which no registry here serves.
package com.github.mikephil.charting.highlight;

/**
 * The highlighted entry: its x value and the index of its data set.
 */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
