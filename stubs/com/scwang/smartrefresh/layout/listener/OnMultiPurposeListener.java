// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Follows the header as it moves. Heights are in pixels; extendHeight is how far past its height
 * the header can be pulled.
 */
public interface OnMultiPurposeListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);
}
