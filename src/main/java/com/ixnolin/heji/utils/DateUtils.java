/*
 * Formats and parses dates for display. Millisecond timestamps and yyyy-MM-dd or yyyy-MM text
 * become strings in dash, dot or Chinese layouts, and a few helpers compare days or months or
 * compute month bounds. Formatting and calendar arithmetic use the default time zone and locale.
 * Most methods swallow failures and return an empty string, the input unchanged, or a
 * current-month fallback instead of throwing, and many of the long-based formatters treat zero or
 * negative values as no time.
 */
package com.ixnolin.heji.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：时间处理
 */
public class DateUtils {
    /**
     * Formatters created once and shared by every caller; the public ones can also be read or
     * reassigned from outside.
     */
    public static SimpleDateFormat dotDateWithSuffixFormat = new SimpleDateFormat("yyyy.M.d获得");
    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");
    public static SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static SimpleDateFormat flashSaleTimeFormat = new SimpleDateFormat("H:mm开抢");
    private static SimpleDateFormat dateTimeForamt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat flashSaleDateTimeFormat = new SimpleDateFormat("M月d日 H:mm开抢");

    /**
     * 获取最近7天（含今天）的日期，格式为 MM + 拼接符 + dd
     *
     * @param dataKey 拼接符号，如"-"
     */
    public static List<String> getLast7DaysKeys(String dataKey) {
        // Index 0 is today and index 6 is six days back. Each entry takes its month and day from a
        // fresh Calendar moved back i days, so month ends roll over by themselves: with "-" on the
        // third of a month the keys run 03-03, 03-02, 03-01, then the last days of the previous
        // month.
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // 取得系统当前时间
            Calendar cal = Calendar.getInstance();
            // 取得时间偏移量：
            cal.add(Calendar.DAY_OF_MONTH, -i);
            // Calendar months are zero-based, hence the +1; both month and day are padded to two
            // digits.
            String key = (cal.get(Calendar.MONTH) + 1) + "";
            if (Integer.parseInt(key) < 10) {
                key = "0" + key;
            }
            int date = cal.get(Calendar.DATE);
            String day;
            if (date < 10) {
                day = "0" + date;
            } else {
                day = date + "";
            }
            days.add(key + dataKey + day);
        }
        return days;
    }

    /**
     * Returns the two-digit day of a yyyy-MM-dd text, or an empty string when it cannot be parsed.
     */
    public static String getDayOfMonth(String inputDate) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = parseFormat.parse(inputDate);
            SimpleDateFormat format = new SimpleDateFormat("dd");
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTodayCompact() {
        return formatDate(new Date(System.currentTimeMillis()), "yyyyMMdd");
    }

    public static String getFirstDayOfMonth() {
        Calendar c = Calendar.getInstance();
        // Adding zero months leaves the calendar unchanged; only the day is moved to 1.
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /**
     * Returns MM-dd for the first day of the month named by yyyy-MM text, such as 02-01 for month
     * 2. Empty text, text without a dash, a missing month part or non-numbers fall back to the
     * current month's first day. The year only selects the calendar and is not part of the output.
     */
    public static String getMonthStartDate(String yyyy_MM) {
        if (TextUtils.isEmpty(yyyy_MM) || !yyyy_MM.contains("-")) {
            return getFirstDayOfMonth();
        }
        try {
            String[] strings = yyyy_MM.split("-");
            int year = Integer.parseInt(strings[0]);
            int month = Integer.parseInt(strings[1]);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
            String date = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(c.getTime());
            return TextUtils.isEmpty(date) ? getFirstDayOfMonth() : date;
        } catch (Exception e) {
            e.printStackTrace();
            return getFirstDayOfMonth();
        }
    }


    public static String getLastDayOfMonth() {
        Calendar c = Calendar.getInstance();
        // Moving to next month and then setting day 0 lets the lenient calendar step back to the
        // last day of the current month: in April this gives 04-30.
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 0);
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /**
     * Same input rules and fallbacks as getMonthStartDate, but returns the month's last day: month
     * 2 gives 02-29 in a leap year and 02-28 otherwise.
     */
    public static String getMonthEndDate(String yyyy_MM) {
        if (TextUtils.isEmpty(yyyy_MM) || !yyyy_MM.contains("-")) {
            return getLastDayOfMonth();
        }
        try {
            String[] strings = yyyy_MM.split("-");
            int year = Integer.parseInt(strings[0]);
            int month = Integer.parseInt(strings[1]);
            Calendar c = Calendar.getInstance();
            // Day 1 first, so today's day of month (say 31) cannot carry a shorter month (February)
            // into the next one.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            String date = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(c.getTime());
            return TextUtils.isEmpty(date) ? getLastDayOfMonth() : date;
        } catch (Exception e) {
            e.printStackTrace();
            return getLastDayOfMonth();
        }
    }

    /**
     * Two-digit month of a yyyy-MM-dd text, or an empty string when it cannot be parsed.
     */
    public static String getMonthOfDate(String inputDate) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = parseFormat.parse(inputDate);
            SimpleDateFormat format = new SimpleDateFormat("MM");
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Labels a sale start. When the target falls on the same calendar day as startTimeInMillis,
     * only the time is shown, e.g. 9:05开抢; otherwise month and day are shown too, e.g. 3月2日
     * 9:05开抢.
     */
    public static String formatTimeOrDate(long targetTimeInMillis, long startTimeInMillis) {
        Date targetDate = null;
        try {
            targetDate = new Date(targetTimeInMillis);
            // Days are compared as yyyy-MM-dd strings in the default time zone, so equal strings
            // mean the same local calendar day.
            String targetDateString = dashDateFormat.format(new Date(targetTimeInMillis));
            String todayDateString = dashDateFormat.format(new Date(startTimeInMillis));
            return targetDateString.compareTo(todayDateString) == 0 ? flashSaleTimeFormat.format(targetDate) : flashSaleDateTimeFormat.format(targetDate);
        } catch (Exception e) {
            // After a failure the full month-day form is tried once more before falling through to
            // an empty string.
            if (targetDate != null) {
                try {
                    return flashSaleDateTimeFormat.format(targetDate);
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Months are added before days, and adding a month clamps to the shorter month's end: from the
     * 31st, one month and one day lands on the day after the next month's last day.
     */
    public static Calendar addMonthsAndDays(Date date, int month, int day) {
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(date);
        nowDate.add(Calendar.MONTH, month);
        nowDate.add(Calendar.DATE, day);
        return nowDate;
    }

    /**
     * True only when the timestamp falls in the current year and month; 0 is read as no time and
     * gives false.
     */
    public static boolean isSameMonth(long timeMillis) {
        boolean result = false;
        if (timeMillis == 0) {
            return false;
        }
        Calendar curDate = Calendar.getInstance();
        Calendar targetDate = Calendar.getInstance();
        targetDate.setTimeInMillis(timeMillis); //指定目标时间
        if (targetDate.get(Calendar.YEAR) == curDate.get(Calendar.YEAR)
                && targetDate.get(Calendar.MONTH) == curDate.get(Calendar.MONTH)) {
            result = true;
        }
        return result;
    }

    /**
     * 是否同一天（年月日都相同）
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // A null date makes formatDate return an empty string, so two nulls compare as the same
        // day, while a null against a real date does not.
        return formatDate(date1, "yyyy-MM-dd").equals(formatDate(date2, "yyyy-MM-dd"));
    }

    public static String formatDashDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // format accepts the long boxed as a Number and reads it as milliseconds.
        return format.format(time);
    }

    public static String formatDateTimeMinute(long time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDate(Date date, String dateFormat) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps only the year and month of an 8-character yyyyMMdd text and drops the day: 12345678
     * with 年 and 月 gives 1234年56月. Any other length, null or empty input gives an empty string.
     */
    public static String insertDateSeparators(String date, String separatorForYear, String separatorForMonth){
        if (TextUtils.isEmpty(date) || date.length() != 8) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(20);
        stringBuffer.append(date.subSequence(0,4)).append(separatorForYear)
                .append(date.subSequence(4,6)).append(separatorForMonth);
        return stringBuffer.toString();
    }

    public static String formatChineseYearMonth(String date) {
        // Dashes are removed first, so only a full yyyy-MM-dd text reaches 8 characters; a yyyy-MM
        // text has 6 and yields an empty string.
        return insertDateSeparators(date.replaceAll("-", ""), "年", "月");
    }

    /**
     * Any formatting failure is printed and an empty string is returned, as in the two methods
     * below.
     */
    public static String formatDotDateTime(long time) {
        String ret = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
            ret = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public static String formatChineseMonthDayMillis(long time) {
        String ret = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            ret = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatDotDateTimeSeconds(long time) {
        String ret = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
            ret = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reformats yyyy-MM-dd text as MM.dd; text that cannot be parsed is returned as given.
     */
    public static String formatDotMonthDayFromText(String yyyyMMdd) {
        if (TextUtils.isEmpty(yyyyMMdd)) {
            return "";
        }
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat destFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());
        Date date;
        try {
            date = srcFormat.parse(yyyyMMdd);
            yyyyMMdd = destFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yyyyMMdd;
    }

    /**
     * Same as formatDotMonthDayFromText, but in the MM月dd日 layout, and any exception returns the
     * input as given.
     */
    public static String formatChineseMonthDayText(String yyyyMMdd) {
        if (TextUtils.isEmpty(yyyyMMdd)) {
            return "";
        }
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat destFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        Date date;
        try {
            date = srcFormat.parse(yyyyMMdd);
            yyyyMMdd = destFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yyyyMMdd;
    }

    /**
     * The string holds epoch milliseconds; text that is not a long gives an empty string.
     */
    public static String formatMonthDayFromMillis(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        String ret = "";
        try {
            Date date = new Date(Long.valueOf(millis));
            ret = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatDotMonthDayFromMillis(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        String ret = "";
        try {
            Date date = new Date(Long.valueOf(millis));
            ret = new SimpleDateFormat("MM.dd", Locale.getDefault()).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 格式化成 12:00
     */
    public static String formatHourMinute(long startTimeInMillis) {
        // Zero and negative times mean no time and give an empty string, as in the other long
        // formatters below.
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "HH:mm");
    }

    /**
     * 格式化成yyyy年MM月
     */
    public static String formatYearMonth(Date date){
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(date);
    }

    /**
     * 格式化成yyyy年MM月dd日
     */
    public static String formatFullChineseDate(Date date){
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    /**
     * 格式化成 yyyy.MM.dd
     */
    public static String formatDotDate(long startTimeInMillis) {
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy.MM.dd");
    }

    /**
     * 格式化成 yyyy.MM.dd
     */
    public static String formatDotDateFromMillis(String millis) {
        // Millisecond text that cannot be read as a long gives an empty string instead of an
        // exception.
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        long startTimeInMillis;
        try {
            startTimeInMillis = Long.valueOf(millis);
        } catch (Exception e) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy.MM.dd");
    }

    /**
     * 格式化成yyyy-MM
     */
    public static String formatYearMonthDash(long startTimeInMillis){
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy-MM");
    }

    /**
     * 格式化成MM月dd日
     */
    public static String formatChineseMonthDayDate(Date date){
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date);
    }

    /**
     * 格式化成yyyy-MM-dd HH:mm
     */
    public static String formatDashDateTimeMinute(long startTimeInMillis) {
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy-MM-dd HH:mm");
    }

    /**
     * 格式化成yyyy-MM-dd HH:mm:ss
     */
    public static String formatDashDateTimeSeconds(long startTimeInMillis) {
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDotMonthDay(long startTimeInMillis) {
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "MM.dd");
    }

    public static String formatDashDateOrEmpty(long startTimeInMillis) {
        if (startTimeInMillis <= 0) {
            return "";
        }
        return formatDate(new Date(startTimeInMillis), "yyyy-MM-dd");
    }

    /**
     * 相对nowDate（为空时取今天），如果targetDate是次日返回 明日，是同一天返回 今日，否则返回 MM月dd日；解析失败返回targetDate
     *
     * @param targetDate 格式 yyyy-MM-dd
     */
    public static String formatRelativeDay(String targetDate, String nowDate) {
        try {
            Calendar tomorrowDate = Calendar.getInstance();
            tomorrowDate.setTime(TextUtils.isEmpty(nowDate) ? new Date(System.currentTimeMillis())
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(nowDate));

            Calendar inputDate = Calendar.getInstance();
            inputDate.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(targetDate));

            // A target on the reference day is labelled 今日 and one on the next day 明日.
            // All other cases fall through to MM月dd日.
            if (inputDate.get(Calendar.YEAR) == tomorrowDate.get(Calendar.YEAR)) {
                // A day-of-year difference only means something within one year, hence the year
                // check first.
                int diff = inputDate.get(Calendar.DAY_OF_YEAR) - tomorrowDate.get(Calendar.DAY_OF_YEAR);

                if (diff == 0) {
                    return "今日";
                } else if (diff == 1) {
                    return "明日";
                }
            }
            // Covers the year boundary that the same-year check misses: with the reference on the
            // last day of a year, a target on the first day of the next year still gets 明日.
            tomorrowDate.add(Calendar.DATE, 1);
            if (inputDate.get(Calendar.YEAR) == tomorrowDate.get(Calendar.YEAR)
                    && inputDate.get(Calendar.DAY_OF_YEAR) == tomorrowDate.get(Calendar.DAY_OF_YEAR)) {
                return "明日";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If either text cannot be parsed, the target text is returned unchanged.
            return targetDate;
        }
        return formatChineseMonthDayText(targetDate);
    }

    /**
     * True when targetDate lies in the same calendar year as the reference day (nowDate, or now
     * when empty) and on or after it; a later year, an earlier day or unparsable text all give
     * false.
     */
    public static boolean isSameYearAndNotPast(String targetDate, String nowDate) {
        try {
            Calendar tomorrowDate = Calendar.getInstance();
            tomorrowDate.setTime(TextUtils.isEmpty(nowDate) ? new Date(System.currentTimeMillis())
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(nowDate));

            Calendar inputDate = Calendar.getInstance();
            inputDate.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(targetDate));

            if (inputDate.get(Calendar.YEAR) == tomorrowDate.get(Calendar.YEAR)) {
                int diff = inputDate.get(Calendar.DAY_OF_YEAR) - tomorrowDate.get(Calendar.DAY_OF_YEAR);

                if (diff >= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * @param time 是long的时间，注意不是Date
     * @return yyyy年M月d日
     */
    public static String formatChineseDate(long time) {
        try {
            Date date = new Date();
            date.setTime(time);
            // Uses the shared chineseDateFormat, so month and day are not padded, e.g. 3月2日 after
            // the year.
            return chineseDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @param time 是long的时间，注意不是Date
     * @return yyyy.M.d获得
     */
    public static String formatDotDateWithSuffix(long time) {
        try {
            Date date = new Date();
            date.setTime(time);
            return dotDateWithSuffixFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /** Minutes and seconds, the minutes running on past an hour: 3,725,000 ms gives "62:05". */
    public static String formatMinutesSeconds(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
