/*
 * Contract for a loader that reports and toggles whether more data can load.
 */
package com.ixnolin.heji.module.laboratory;

public interface DataLoadInterface {
    /**
     * 是否能加载更多
     */
    boolean canLoadMore();

    /**
     * 设置是否可以加载更多
     */
    void setLoadMore(boolean loadMore);
}
