// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * What a header or footer may ask of the layout that holds it.
 */
public interface RefreshKernel {
    /**
     * Paints the area that the header or footer uncovers with the colour; 0 paints nothing.
     */
    void requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor);

    /**
     * Measures the header or footer again, after its content changed size.
     */
    void requestRemeasureHeightFor(@NonNull RefreshInternal internal);
}
