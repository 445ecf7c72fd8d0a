/*
 * Shows a single header row that holds a horizontal week strip of days, with the selected day
 * scrolled into view. The needsInitialBind flag limits the full bind to calls that come after
 * refresh. Tapping a day moves the selected flag between DayRo items, redraws the two affected
 * cells and reports the new date to the listener. scrollToSelected sets scrollOnly so the next
 * bind only scrolls, and only when the selected day is not fully visible. selectDay runs the same
 * tap path from code.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.calendar.CalendarActivity;
import com.ixnolin.heji.utils.ItemDivider;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class CalendarBarAdapter extends SingleItemAdapter {
    private final List<CalendarBo.DayRo> days;
    private final CalendarDayAdapter dayAdapter;
    private final RecyclerView.ItemDecoration divider;
    private final Drawable background;
    private OnDateSelectedListener dateSelectedListener;
    /**
     * Cleared on each pass of the bind body and set again by refresh, so other rebinds of the
     * header return early and keep the strip's scroll position.
     */
    private boolean needsInitialBind = true;
    private int selectedIndex;
    private RecyclerView weekRecyclerView;
    /**
     * When true, the next bind skips the layout and listener setup and only scrolls if needed; the
     * bind then resets it to false.
     */
    private boolean scrollOnly = false;

    public CalendarBarAdapter(Context context, LayoutHelper helper, List<CalendarBo.DayRo> days) {
        super(context, helper);
        this.days = days;
        // Besides returning the index, findSelectedIndex also writes the selectedIndex field
        // whenever it finds a selected day.
        this.selectedIndex = findSelectedIndex(days);
        this.dayAdapter = new CalendarDayAdapter(days);
        ItemDivider itemDivider = new ItemDivider();
        itemDivider.setDividerSize(PhoneUtils.dp2px(context, 3f));
        itemDivider.setColor(R.color.transparent);
        divider = itemDivider;
        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.gradient(R.color.white, R.color.color_F4F4F5, 270);
        background = shapeBuilder.build();
    }

    @Override
    public void refresh() {
        needsInitialBind = true;
        this.selectedIndex = findSelectedIndex(days);
        dayAdapter.notifyDataSetChanged();
        // RecyclerView throws if an adapter is notified while it is computing layout, so in that
        // case the header update is posted to run after the current pass.
        if (weekRecyclerView != null && weekRecyclerView.isComputingLayout()) {
            weekRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(0);
                }
            });
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * Returns the first day whose selected flag is set, or 0 when none is; for example, if only
     * the third day is selected, it returns 2.
     */
    public final int findSelectedIndex(List<CalendarBo.DayRo> days) {
        int selectedIndex = 0;
        if (days != null) {
            for (int i = 0, size = days.size(); i < size; i++) {
                if (this.days.get(i).isSelected()) {
                    selectedIndex = i;
                    this.selectedIndex = selectedIndex;
                    return selectedIndex;
                }
            }
        }
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (days == null || days.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Returns early for any bind that did not follow refresh, such as the one triggered by a
        // day tap.
        if (!needsInitialBind) {
            return;
        }

        needsInitialBind = false;
        RecyclerView weekRv = (RecyclerView) holder.getView(R.id.weekRv);
        // The index is captured before the click listener is installed, so the initial callback
        // and the scroll use the selection as it stood when this bind started.
        int selectedIndexTemp = selectedIndex;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) weekRv.getLayoutManager());
        if (!scrollOnly) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setBackground(background);
            holder.setOnClickListener(R.id.allCalendarCl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarActivity.start(context);
                    YJReportTrack.trackPointEvent("80878", "27773");
                }
            });
            layoutManager = new LinearLayoutManager(weekRv.getContext(), RecyclerView.HORIZONTAL, false);
            weekRv.setLayoutManager(layoutManager);
            weekRv.setAdapter(dayAdapter);
            weekRv.setItemAnimator(null);
            // The decoration is removed before it is added, so repeated full binds do not stack
            // spacing between the days.
            weekRv.removeItemDecoration(divider);
            weekRv.addItemDecoration(divider);
            dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (dateSelectedListener != null) {
                        // The selected flag moves from the old day to the tapped day, and only
                        // those two cells are redrawn.
                        int currentSelectedIndex = selectedIndex;
                        selectedIndex = position;
                        days.get(currentSelectedIndex).setSelected(false);
                        days.get(position).setSelected(true);
                        // Keeping the flag false makes any bind caused by the parent refresh on
                        // the next line return early, so it does not scroll or reinstall
                        // listeners.
                        needsInitialBind = false;
                        CalendarBarAdapter.super.refresh();
                        dayAdapter.notifyItemChanged(currentSelectedIndex);
                        dayAdapter.notifyItemChanged(position);
                        dateSelectedListener.onDateSelected(days.get(position));
                    }
                }
            });
            // Reports the current selection on every full bind, so dateSelectedListener must
            // already be set by then.
            dateSelectedListener.onDateSelected(days.get(selectedIndexTemp));
        }
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // A full bind always scrolls. A scroll-only bind scrolls just when the selection is
            // outside the fully visible range: with days 3 to 8 visible, index 10 scrolls but
            // index 5 does not. The offset keeps a 12dp gap before the selected day.
            if (!scrollOnly || selectedIndexTemp < firstPosition || lastPosition < selectedIndexTemp) {
                layoutManager.scrollToPositionWithOffset(selectedIndexTemp, PhoneUtils.dp2px(context, 12f));
            }
        }
        scrollOnly = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_calendar_bar;
    }

    public void selectDay(CalendarBo.DayRo day) {
        if (days == null || days.isEmpty()) {
            return;
        }
        for (int i = 0, size = days.size(); i < size; i++) {
            if (days.get(i).sameDayWith(day)) {
                // Runs the day adapter's item-click path for the matching index, as if that day
                // were tapped, so the selection and the listener update the same way; matching
                // uses sameDayWith and stops at the first match.
                dayAdapter.setOnItemClick(null, i);
                refresh();
                return;
            }
        }
    }

    public void scrollToSelected() {
        // The flag is set before refresh so the bind that follows only scrolls and does not redo
        // the setup.
        scrollOnly = true;
        refresh();
    }

    public void setWeekRecyclerView(RecyclerView weekRecyclerView) {
        this.weekRecyclerView = weekRecyclerView;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarBo.DayRo date);
    }
}
