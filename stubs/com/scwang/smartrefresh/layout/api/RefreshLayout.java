// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout.api;

/**
 * A refresh layout as its listeners, header and footer see it.
 */
public interface RefreshLayout {
}
