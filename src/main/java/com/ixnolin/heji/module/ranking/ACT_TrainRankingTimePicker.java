/*
 * Lets the user choose a time span for the training ranking and returns it to the caller as an
 * activity result. selectionType holds one of two modes. Mode 1 shows year and month wheels and
 * reports a single start date. Mode 0 shows month-day wheels, or year-month-day when the window
 * crosses a year, and reports a start and an end date; selectingField says which of the two the
 * wheel is editing. handleData must run before either mode is set up, because it fixes
 * currentDate, the bounds and dateType that the picker builders and the formatting read. Every
 * wheel change arrives in timeSelectChangeListener, which writes startDate or endDate and calls
 * updateWeek to move the other end when the pair fails inSevenDays.
 */
package com.ixnolin.heji.module.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.StatusBarUtil4Color;
import com.ixnolin.heji.view.pickerview.MyTimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/team/TrainRankingTimePicker")
public class ACT_TrainRankingTimePicker extends BaseActivityNew {
    @BindView(R.id.paddingView)
    public View paddingView;//补充view
    @BindView(R.id.timepicker)
    public LinearLayout mTimePicker;
    @BindView(R.id.txv_cancel)
    public TextView mTxvCancel;
    @BindView(R.id.txv_complete)
    public TextView mTxvComplete;
    @BindView(R.id.tv_to)
    public TextView mTvTo;
    @BindView(R.id.layout_end_time)
    public RelativeLayout mLayoutEndTime;
    @BindView(R.id.img_delete)
    public ImageView mImgDelete;
    @BindView(R.id.tv_selection)
    public TextView mTvSelection;
    @BindView(R.id.tv_start_time)
    public TextView mTvStartTime;
    @BindView(R.id.line_start_time)
    public View mLineStartTime;
    @BindView(R.id.layout_start_time)
    public RelativeLayout mLayoutStartTime;
    @BindView(R.id.tv_end_time)
    public TextView mTvEndTime;
    @BindView(R.id.line_end_time)
    public View mLineEndTime;

    /**
     * The chosen range. Only startDate is used in mode 1; in mode 0 both must be set before
     * completeSelection returns a result.
     */
    public Date startDate;
    public Date endDate;

    public int selectionType = 1;//时间类型 1-日 0-月
    public int selectingField = 0;//正在选择的时间field  0-未选择 1-开始时间 2-结束时间
    public int dateType = 0;//日期类型 0-同年 1-跨年

    /**
     * Reference date for the page: taken from the currentTime extra when positive, otherwise the
     * moment the activity was created, and raised to the server-open time if earlier. getToday
     * reads this value instead of the clock.
     */
    public Date currentDate = new Date();
    /**
     * Set by handleData to the first day of the month given by addMonthsAndDays(currentDate, -2,
     * 0); maxCalendar is set to a Calendar at currentDate.
     */
    public Calendar minCalendar;//日历上面可选的最早时间
    public Calendar maxCalendar;//日历上面可选的最晚时间

    @Override
    public int getLayoutId() {
        return R.layout.act_train_ranking_time_picker;
    }

    @Override
    public void initViews() {
        // Order matters: handleData fills the bounds and dateType that initDailySelection and the
        // picker builders read, so the page opens in mode 1.
        initStateLayout();
        handleData();
        initDailySelection();
    }

    @Override
    public @Nullable
    IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.img_delete, R.id.tv_selection, R.id.layout_start_time, R.id.layout_end_time, R.id.txv_cancel, R.id.txv_complete})
    public void onClick(View view) {
        // The start and end layouts respond only in mode 0, since mode 1 hides the end field. The
        // delete icon always resets to mode 0 with both dates cleared.
        switch (view.getId()) {
            case R.id.img_delete:
                initMonthSelection();
                break;
            case R.id.tv_selection:
                if (selectionType == 1) {
                    initMonthSelection();
                } else {
                    initDailySelection();
                }
                break;
            case R.id.layout_start_time:
                if (selectionType == 0) {
                    initStartTime();
                }
                break;
            case R.id.layout_end_time:
                if (selectionType == 0) {
                    initEndTime();
                }
                break;
            case R.id.txv_cancel:
                finish();
                break;
            case R.id.txv_complete:
                completeSelection();
                break;
            default:
                break;
        }
    }

    public final void initStateLayout() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil4Color.setLightMode(this);
        // Sizing the spacer to the status bar height keeps content below the translucent status
        // bar set two lines above.
        paddingView.getLayoutParams().height = PhoneUtils.getStatusBarHeight(getApplicationContext());
    }

    public final void handleData() {
        // A missing or non-positive extra leaves currentDate at the creation time.
        long time = getIntent().getLongExtra("currentTime", 0);
        if (time > 0) currentDate = new Date(time);

        Calendar calendar = getServeOpen();
        Calendar current = Calendar.getInstance();
        current.setTime(currentDate);

        // Example: a currentTime earlier than the server-open time moves currentDate up to that
        // time, so the bounds derived below start from it.
        if (current.getTimeInMillis() < calendar.getTimeInMillis()) {
            current.setTime(calendar.getTime());
            currentDate = current.getTime();
        }
        minCalendar = DateUtils.addMonthsAndDays(currentDate, -2, 0);
        // Snapping to day 1 widens the lower bound to the start of that month. set(year, month,
        // day) leaves the time-of-day fields unchanged.
        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), 1);
        maxCalendar = getToday();
        // dateType becomes 1 when the lower bound lies in an earlier year than currentDate.
        // dealDate and initTimePicker then add the year to the text and the wheels.
        if (minCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR))
            dateType = 0;
        else
            dateType = 1;
    }

    public final Calendar getToday() {
        // Builds a new Calendar on each call, so callers may change it without touching
        // currentDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        return calendar;
    }

    public final int getColorCompat(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * 获取图上显示的时间限制，不早于开服时间
     */
    public final Calendar dealCalendar(Calendar calendar) {
        // Returns either the server-open Calendar or the very instance passed in, not a copy.
        Calendar serveOpen = getServeOpen();
        if (calendar.getTimeInMillis() < serveOpen.getTimeInMillis())
            return serveOpen;
        else
            return calendar;
    }

    /**
     * 服务器开服时间
     */
    public final Calendar getServeOpen() {
        Calendar serverOpen = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the time of day at the current clock, so
        // the bound carries the time this method ran.
        serverOpen.set(2018, 6, 1);
        return serverOpen;
    }

    /**
     * 是否一周7天
     */
    public final boolean inSevenDays(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int daysInYear1 = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        calendar.setTime(date2);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar.get(Calendar.YEAR);
        // Only the next calendar year is bridged; a later year, or a date2 in an earlier year,
        // gives false. Example: day1 364 in a 365-day year and day2 3 of the next year becomes
        // 368, a gap of 4, so true.
        if (year2 == year1 + 1)
            day2 += daysInYear1;
        else if (year2 != year1)
            return false;
        // Compares day-of-year, counting on into the next year. Example: day1 100 and day2 106
        // gives true; day2 107 or 99 gives false.
        if ((day2 - day1) >= 0 && (day2 - day1) <= 6)
            return true;
        else
            return false;

    }

    /**
     * 选择"月"按钮
     */
    public final void initMonthSelection() {
        // This local shadows the field. It is the selected wheel value, the first day of
        // maxCalendar's month, while the field supplies the lower bound.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), 1);
        initTimePicker(minCalendar, this.minCalendar, maxCalendar);
        // Both dates start empty in mode 0, so completeSelection refuses until the user has set
        // them.
        startDate = null;
        endDate = null;
        mImgDelete.setVisibility(View.VISIBLE);
        mTvTo.setVisibility(View.VISIBLE);
        mLayoutEndTime.setVisibility(View.VISIBLE);
        mTvStartTime.setTextColor(getColorCompat(R.color.color_9A9A9A));
        mLineStartTime.setBackgroundColor(getColorCompat(R.color.color_9A9A9A));
        mTvEndTime.setTextColor(getColorCompat(R.color.color_9A9A9A));
        mLineEndTime.setBackgroundColor(getColorCompat(R.color.color_9A9A9A));
        mTvSelection.setText(getResources().getString(R.string.monthly_selection));
        mTvStartTime.setText(getResources().getString(R.string.start_time));
        mTvEndTime.setText(getResources().getString(R.string.end_time));
        selectionType = 0;
        // 0 means no field is being edited; timeSelectChangeListener then treats the first wheel
        // change as a start change.
        selectingField = 0;
    }

    /**
     * 选择"日"按钮
     */
    public final void initDailySelection() {
        // The year-month wheel is built before startDate is set. Until the wheel moves, startDate
        // stays currentDate with its full time of day.
        initDaisyPicker();
        startDate = currentDate;
        endDate = null;
        mImgDelete.setVisibility(View.GONE);
        mTvTo.setVisibility(View.GONE);
        mLayoutEndTime.setVisibility(View.GONE);
        mTvStartTime.setTextColor(getColorCompat(R.color.color_FC5751));
        mLineStartTime.setBackgroundColor(getColorCompat(R.color.color_FC5751));
        mTvSelection.setText(getResources().getString(R.string.daily_selection));
        mTvStartTime.setText(DateUtils.formatYearMonth(currentDate));
        selectionType = 1;
        selectingField = 1;
    }

    /**
     * 点击开始时间
     */
    public final void initStartTime() {
        Calendar calendar;
        // Set before updateWeek runs, so updateWeek adjusts endDate rather than startDate.
        selectingField = 1;
        if (startDate == null) {
            calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // With no earlier choice the start defaults to day 1 of currentDate's month, and that
            // date is stored at once.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
            startDate = calendar.getTime();
        } else {
            calendar = DateUtils.addMonthsAndDays(startDate, 0, 0);
        }
        initTimePicker(calendar, this.minCalendar, maxCalendar);
        mTvStartTime.setText(dealDate(calendar.getTime()));
        mTvStartTime.setTextColor(getColorCompat(R.color.color_FC5751));
        mLineStartTime.setBackgroundColor(getColorCompat(R.color.color_FC5751));
        mTvEndTime.setTextColor(getColorCompat(R.color.color_9A9A9A));
        mLineEndTime.setBackgroundColor(getColorCompat(R.color.color_9A9A9A));
        // If endDate is missing or fails inSevenDays against this start, updateWeek rewrites it.
        updateWeek();
    }

    /**
     * 点击结束时间
     */
    public final void initEndTime() {
        Calendar calendar;
        selectingField = 2;
        if (endDate != null) {
            calendar = DateUtils.addMonthsAndDays(endDate, 0, 0);
        } else {
            calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // The default end is day 7 of currentDate's month. Example: with currentDate on the
            // 3rd, day 7 lies after maxCalendar, so the end becomes maxCalendar itself.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 7);
            if (calendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
                calendar = maxCalendar;
            }
            endDate = calendar.getTime();
        }
        initTimePicker(calendar, this.minCalendar, maxCalendar);
        mTvEndTime.setText(dealDate(calendar.getTime()));
        mTvStartTime.setTextColor(getColorCompat(R.color.color_9A9A9A));
        mLineStartTime.setBackgroundColor(getColorCompat(R.color.color_9A9A9A));
        mTvEndTime.setTextColor(getColorCompat(R.color.color_FC5751));
        mLineEndTime.setBackgroundColor(getColorCompat(R.color.color_FC5751));
        updateWeek();
    }

    public final void completeSelection() {
        // Mode 0 needs both dates; if one is missing, a toast is shown and the page stays open.
        if (selectionType == 0) {
            if (startDate == null || endDate == null) {
                CommonToast.show(getString(R.string.choice_time_tips));
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectionType", selectionType);
        // Times are sent as epoch milliseconds, and only when set. Mode 1 never assigns endDate,
        // so it sends no endTime.
        if (startDate != null) intent.putExtra("startTime", startDate.getTime());
        if (endDate != null) intent.putExtra("endTime", endDate.getTime());
        intent.putExtra("dateType", dateType);
        setResult(1001, intent);
        finish();
    }

    /**
     * 按日期类型格式化时间选择控件上显示的时间
     */
    public final String dealDate(Date date) {
        String selectDate;
        // dateType 0 leaves the year out of the text because the whole window lies in one year.
        if (dateType == 0)
            selectDate = DateUtils.formatChineseMonthDayDate(date);
        else
            selectDate = DateUtils.formatFullChineseDate(date);
        return selectDate;
    }

    /**
     * 获取时间控件上最小允许的时间
     */
    public final Calendar pickerStartDate() {
        // Same lower bound as minCalendar, but raised to the server-open time. updateWeek uses it
        // so a start pushed back from the end stays inside the wheel's range.
        Calendar calendar = DateUtils.addMonthsAndDays(currentDate, -2, 0);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        return dealCalendar(calendar);
    }

    /**
     * 日选择器
     */
    public final void initDaisyPicker() {
        // Unlike minCalendar, this lower bound is not snapped to day 1. Both ends pass through
        // dealCalendar, and the wheel opens on the upper bound.
        Calendar firstCalendar = dealCalendar(DateUtils.addMonthsAndDays(currentDate, -2, 0));
        Calendar lastCalendar = dealCalendar(getToday());
        // The flags follow the labels year, month, day, hour, minute, second, so only the year and
        // month wheels are shown.
        buildTimePicker(new boolean[]{true, true, false, false, false, false}, lastCalendar, firstCalendar, lastCalendar);
    }

    /**
     * 周 选择时最终确定时间
     */
    public final void updateWeek() {
        if (selectingField == 1) {
            //开始日期变化
            if (this.endDate == null || !inSevenDays(startDate, endDate)) {
                // Start changed: if the end is missing or the pair fails inSevenDays, the end is
                // moved to addMonthsAndDays(startDate, 0, 6), capped at getToday.
                Calendar calendar = DateUtils.addMonthsAndDays(startDate, 0, 6);
                if (getToday().before(calendar))
                    calendar = getToday();
                endDate = calendar.getTime();
                mTvEndTime.setText(dealDate(endDate));
            }
        } else if (selectingField == 2) {
            //结束日期变化
            if (startDate == null || !inSevenDays(startDate, endDate)) {
                // End changed: if the start is missing or the pair fails inSevenDays, the start is
                // moved to addMonthsAndDays(endDate, 0, -6), but no earlier than pickerStartDate.
                Calendar calendar = DateUtils.addMonthsAndDays(endDate, 0, -6);
                Calendar firstCalendar = pickerStartDate();
                if (calendar.before(firstCalendar))
                    calendar = firstCalendar;
                startDate = calendar.getTime();
                mTvStartTime.setText(dealDate(startDate));
            }
        }
    }

    /**
     * 选择器选择监听
     */
    public final OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {

        }
    };

    /**
     * 选择器选择日期变化监听
     */
    public final OnTimeSelectChangeListener timeSelectChangeListener = new OnTimeSelectChangeListener() {
        @Override
        public void onTimeSelectChanged(Date date) {
            // Returns early once unbind has nulled the views, so a late wheel event does not write
            // to cleared fields.
            if (mTvStartTime == null)
                return;
            // Mode 1 has a single value, so the wheel always writes startDate.
            if (selectionType == 1) {
                startDate = date;
                mTvStartTime.setText(DateUtils.formatYearMonth(date));
            } else if (selectionType == 0) {
                if (selectingField == 1) {    //开始日期变化
                    startDate = date;
                    mTvStartTime.setText(dealDate(date));
                    updateWeek();
                } else if (selectingField == 2) {  //结束日期变化
                    endDate = date;
                    mTvEndTime.setText(dealDate(date));
                    updateWeek();
                } else if (selectingField == 0) {  //未选择时按开始日期处理
                    // A wheel change in mode 0 before either field was tapped is taken as a start
                    // change, and the start field is highlighted to match.
                    selectingField = 1;
                    mTvStartTime.setTextColor(getColorCompat(R.color.color_FC5751));
                    mLineStartTime.setBackgroundColor(getColorCompat(R.color.color_FC5751));
                    mTvEndTime.setTextColor(getColorCompat(R.color.color_9A9A9A));
                    mLineEndTime.setBackgroundColor(getColorCompat(R.color.color_9A9A9A));
                    startDate = date;
                    mTvStartTime.setText(dealDate(date));
                    updateWeek();
                }
            }
        }
    };

    /**
     * 初始化时间选择控件
     *
     * @param minCalendar 选中的时间
     * @param minTime     可选的最早时间
     * @param maxTime     可选的最晚时间
     */
    public final void initTimePicker(Calendar minCalendar, Calendar minTime, Calendar maxTime) {
        // First the lower bound is kept at or below the upper one. Then the selected date is
        // placed between them, and only after that are both bounds raised to the server-open time
        // by dealCalendar. Example: a selected date after maxTime is replaced by maxTime.
        if (minTime.getTimeInMillis() > maxTime.getTimeInMillis())
            minTime = maxTime;
        if (minCalendar.getTimeInMillis() < minTime.getTimeInMillis())
            minCalendar = minTime;
        if (minCalendar.getTimeInMillis() > maxTime.getTimeInMillis())
            minCalendar = maxTime;
        minTime = dealCalendar(minTime);
        maxTime = dealCalendar(maxTime);
        boolean[] type;
        // dateType 0 shows the month and day wheels; dateType 1 adds the year, since the window
        // then crosses a year boundary.
        if (dateType == 0)
            type = new boolean[]{false, true, true, false, false, false};
        else
            type = new boolean[]{true, true, true, false, false, false};
        buildTimePicker(type, minCalendar, minTime, maxTime);
    }

    /**
     * 创建时间选择控件
     */
    public final void buildTimePicker(boolean[] type, Calendar date, Calendar minTime, Calendar maxTime) {
        // A new builder is made on each call, so every mode or field switch rebuilds the wheel
        // with fresh flags, selection and range. The fields are written from the change listener
        // set below.
        MyTimePickerBuilder myTimePickerBuilder = new MyTimePickerBuilder(this, timeSelectListener);
        myTimePickerBuilder.setType(type);
        myTimePickerBuilder.setDividerColor(getColorCompat(R.color.color_DDDDDD));
        myTimePickerBuilder.setDate(date);
        myTimePickerBuilder.setRangeDate(minTime, maxTime);
        myTimePickerBuilder.setLineSpacingMultiplier(2.2f);
        // With mTimePicker as the decor view and isDialog false, the wheel is laid out inside the
        // page rather than in a dialog.
        myTimePickerBuilder.setDecorView(mTimePicker);
        myTimePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        myTimePickerBuilder.isDialog(false);
        myTimePickerBuilder.setTimeSelectChangeListener(timeSelectChangeListener);
        myTimePickerBuilder.build();
    }
}
