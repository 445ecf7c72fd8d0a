package com.ixnolin.heji.view;

/**
 * Tab选中监听
 */

public interface OnTabSelectListener {
    /**
     * 选中Tab
     *
     * @param position 下标
     */
    void onTabSelected(int position);

    /**
     * 再次点击Tab回调
     *
     * @param position 下标
     */
    void onTabReselected(int position);
}
