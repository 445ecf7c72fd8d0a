// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider), which no registry here serves.
package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * A chart that draws line data.
 */
public interface LineDataProvider {
}
