/*
 * Callbacks that a reward plan screen implements to receive month state.
 */
package com.ixnolin.heji.view;

public interface RewardPlanViewInterface {
    void setCurrentMonth(boolean flag);

    void setCurrentYearMonth(String currentYearMonth);

    void setFrameMonth(String frameMonth);

}
