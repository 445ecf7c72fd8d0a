// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.ILineDataSet), which no registry here serves.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A set of entries drawn as one line.
 */
public interface ILineDataSet {
}
