// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle), which no registry here serves.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves as it is uncovered.
 */
public enum SpinnerStyle {
    /**
     * It moves along with the content.
     */
    Translate
}
