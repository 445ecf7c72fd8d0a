// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieData), which no registry here serves.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
