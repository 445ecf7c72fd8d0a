// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The view below the content that a pull up uncovers.
 */
public interface RefreshFooter extends RefreshInternal {
    /**
     * Shows whether more data can be loaded; returns whether the footer shows that.
     */
    boolean setNoMoreData(boolean noMoreData);
}
