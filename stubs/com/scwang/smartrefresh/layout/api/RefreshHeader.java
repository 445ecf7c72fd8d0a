// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The view above the content that a pull down uncovers.
 */
public interface RefreshHeader extends RefreshInternal {
}
