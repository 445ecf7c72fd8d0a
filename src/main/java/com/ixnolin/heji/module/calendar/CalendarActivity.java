/*
 * Shows a scrollable calendar of days, fetched through CalendarPresenter, as month grids under a
 * pinned year-month title that follows scrolling. initToolbar creates the layout manager and
 * DelegateAdapter, initData2 asks the presenter to load, and onCalendarLoaded stores the data,
 * fills the seven-column week bar and calls buildMonthAdapters. That method splits the day list
 * into months, pads each month's first row with placeholders and appends a header adapter plus a
 * day-grid adapter per month, recording where each month starts. Tapping a real day posts it on
 * the default EventBus and closes the screen.
 */
package com.ixnolin.heji.module.calendar;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.calendar.adapter.CalendarDayAdapter;
import com.ixnolin.heji.module.calendar.adapter.WeekDayAdapter;
import com.ixnolin.heji.module.calendar.adapter.YearMonthInfoAdapter;
import com.ixnolin.heji.utils.CommonTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarActivity extends BaseActivityNew<CalendarPresenter> implements CalendarContract.ICalendarView{


    @BindView(R.id.yearMonthTv)
    public TextView mYearMonthTv;
    @BindView(R.id.weekBarRv)
    public RecyclerView mWeekBarRv;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    //<列表位置，年月标题>
    public final LinkedHashMap<Integer, String> monthTitles = new LinkedHashMap<>();
    /**
     * Start position of each month in list order, ascending; the scroll listener searches it from
     * the end.
     */
    public final List<Integer> monthPositions = new ArrayList<>();
    /**
     * Start position whose title is on screen; -1 so the first match on scrolling always sets the
     * text.
     */
    public int currentMonthPosition = -1;
    /**
     * Set only by a successful onCalendarLoaded; buildMonthAdapters reads it.
     */
    public CalendarBo.Data data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initData2() {
        super.initData2();
        getPresenter().loadCalendar();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Walks month starts from last to first and takes the first at or above the top
                // visible item, which is the month owning the top row. Example: starts 0, 36, 72
                // with first visible 40 give 36, and the title changes only when that start
                // differs from the last one.
                int fistVisibleItem = layoutManager.findFirstVisibleItemPosition();
                for (int i = monthPositions.size() - 1; i >= 0; i--) {
                    int monthPosition = monthPositions.get(i);
                    if (fistVisibleItem >= monthPosition) {
                        if (currentMonthPosition != monthPosition) {
                            currentMonthPosition = monthPosition;
                            mYearMonthTv.setText(monthTitles.get(monthPosition));
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Seven columns so the day names line up with the seven-column day grids below.
        mWeekBarRv.setLayoutManager(new GridLayoutManager(this, 7));
        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public String getPageId() {
        return "80879";
    }

    @Override
    public String getPointId() {
        return "27775";
    }

    /**
     * The picked day comes back as an EventBus post, not as an activity result.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, CalendarActivity.class);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    public final void buildMonthAdapters() {
        // With no data or no days nothing is built, so titles and month positions stay empty.
        if (data == null || data.getDayRoList().isEmpty()) {
            return;
        }
        List<CalendarBo.DayRo> dayRoList = data.getDayRoList();
        //<月度数据>
        List<List<CalendarBo.DayRo>> monthDataList = new ArrayList<>();
        // -1 makes the first day always open a month. Grouping is by consecutive runs, so days
        // must arrive in date order; a month that reappears later starts a second group.
        int month = -1;
        List<CalendarBo.DayRo> currentMonthList = null;
        // Counted position of the current day. The count takes one slot per shown month header, one per
        // blank cell and one per day.
        int position = -1;
        int positionOfCurrentDay = 0;
        for (CalendarBo.DayRo ro : dayRoList) {
            position += 1;
            if (ro.month != month) {
                currentMonthList = new ArrayList<>();
                monthDataList.add(currentMonthList);
                month = ro.month;
                // Every month after the first takes one slot for its header; the first month shows
                // none.
                if (monthDataList.size() > 1) {
                    position += 1;
                }
                // weekDay is the number of blank cells before the month's first day, all filled by
                // one shared placeholder object; weekDay 3 adds three blanks and advances position
                // by 3.
                int weekDay = ro.weekDay;
                if (weekDay > 0) {
                    CalendarBo.DayRo placeHolder = CalendarBo.DayRo.createPlaceHolder(ro.year, ro.month);
                    while (weekDay > 0) {
                        weekDay -= 1;
                        currentMonthList.add(placeHolder);
                        position += 1;
                    }
                }
            }
            if (ro.isCurrentDay) {
                // Subtracting day - 1 lands on the slot of the month's 1st: with three leading
                // blanks and today being the 5th, position is 7 and the result is 3.
                positionOfCurrentDay = position - ro.day + 1;
            }
            monthDataList.get(monthDataList.size() - 1).add(ro);
        }
        int index = 0;
        for (List<CalendarBo.DayRo> itmDlist : monthDataList) {
            CalendarBo.DayRo firstItem = itmDlist.get(0);
            String monthInfo = getString(R.string.format_year_month, firstItem.year, firstItem.month);
            YearMonthInfoAdapter infoAdapter = new YearMonthInfoAdapter(this, monthInfo);
            // The start is the item count before this month's adapters are added, so it is the
            // header slot for later months and 0 for the first.
            monthTitles.put(delegateAdapter.getItemCount(), monthInfo);
            monthPositions.add(delegateAdapter.getItemCount());
            if (index > 0) {
                //第一组不需要显示标题
                delegateAdapter.addAdapter(infoAdapter);
            }
            index += 1;
            CalendarDayAdapter dayAdapter = new CalendarDayAdapter(this, itmDlist);
            // A tap on a real day posts it and finishes the screen.
            dayAdapter.setOnDateSelectedListener(ro -> sendResultAndFinish(ro));
            delegateAdapter.addAdapter(dayAdapter);
            // Scrolls as soon as the items added so far cover the target; positionOfCurrentDay
            // stays 0 when no day is flagged current.
            if (positionOfCurrentDay >= 0 && positionOfCurrentDay < delegateAdapter.getItemCount()) {
                mRecyclerView.scrollToPosition(positionOfCurrentDay);
            }
        }
    }

    private void sendResultAndFinish(CalendarBo.DayRo ro) {
        EventBus.getDefault().post(ro);
        finish();
    }

    /**
     * Labels begin with Sunday to match weekDay, which counts blanks from the first column.
     */
    public final void setupWeekBar() {
        List<String> days = new ArrayList<>();
        days.add("日");
        days.add("一");
        days.add("二");
        days.add("三");
        days.add("四");
        days.add("五");
        days.add("六");
        WeekDayAdapter weekDayAdapter = new WeekDayAdapter(days);
        mWeekBarRv.setAdapter(weekDayAdapter);
    }

    @Override
    public void onCalendarLoaded(CalendarBo calendarBo) {
        // A null result, nonzero errorCode or missing data only shows a toast; presenter failures
        // reach this method as the default error object.
        if (calendarBo == null || calendarBo.errorCode != 0 || calendarBo.getData() == null) {
            CommonTools.showToast(this, "请求失败");
            return;
        }
        // The week bar is filled only once data arrives, right before the months are built.
        this.data = calendarBo.getData();
        setupWeekBar();
        buildMonthAdapters();
    }
}
