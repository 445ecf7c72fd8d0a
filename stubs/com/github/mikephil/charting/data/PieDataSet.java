// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet), which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * The slices of a pie chart, one per entry.
 */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Sets the gap between slices in dp.
     */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
