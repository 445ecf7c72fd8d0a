/*
 * Shows a one-row TabLayout header while the task list is non-empty, and remembers which tab is
 * selected so a rebind can restore it. A user tap updates the stored position and reports it to
 * the registered listener. selectTab instead sets the position from code and calls refresh to
 * rebind.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class AwardTaskTabAdapter extends SingleItemAdapter {
    private final List<DailyTaskBo> tasks;
    private int selectedPosition = 0;
    private OnTabSelectedListener listener;
    /**
     * The stored position is updated only while a listener is registered, so taps made before
     * setOnTabSelectedListener are not remembered across rebinds.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (listener != null) {
                int position = tab.getPosition();
                selectedPosition = position;
                listener.onPositionSelected(position);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public AwardTaskTabAdapter(Context context, List<DailyTaskBo> tasks) {
        super(context);
        this.tasks = tasks;
    }

    @Override
    public int getItemCount() {
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads the remembered position, which may lag the visible tab when no listener is set.
     */
    public boolean isFirstTabSelected() {
        return selectedPosition == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TabLayout tabLayout = (TabLayout) holder.getView(R.id.tabLayout);
        if (tabLayout == null) {
            return;
        }
        // The listener is detached while the saved tab is reselected, so restoring the selection
        // on bind does not fire onPositionSelected. It is then attached again so later taps report
        // normally.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectedPosition);
        if (tabAt != null) {
            tabAt.select();
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_award_task_tab;
    }

    public void selectTab(int position) {
        // Any non-zero position becomes 1, so selectTab(3) selects the second tab; only two tab
        // positions can be restored this way.
        selectedPosition = position == 0 ? 0 : 1;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onPositionSelected(int position);
    }
}
