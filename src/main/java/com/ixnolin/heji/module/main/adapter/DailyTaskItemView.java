/*
 * Defines the contract for one task row renderer: the layout it inflates, how it fills a holder
 * for a task at a position, and how it updates only the countdown on an already-bound view.
 */
package com.ixnolin.heji.module.main.adapter;

import android.view.View;

import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.view.recycleview.ViewHolder;

public interface DailyTaskItemView {
    int getLayoutResId();

    void bindView(ViewHolder holder, DailyTaskBo task, String sourceTag, int pos);

    /**
     * Called on the main thread once per timer tick for each attached child whose tag is a
     * DailyTaskBo, with that tag as the task.
     */
    void refreshCountDown(View childView, DailyTaskBo tag);
}
