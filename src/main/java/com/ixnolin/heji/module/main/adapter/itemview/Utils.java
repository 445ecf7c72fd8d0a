/*
 * Formats millisecond durations and epoch timestamps into short strings for the task rows' status
 * labels; every formatter uses the shared two-digit padding.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import java.util.Calendar;
import java.util.Date;

public class Utils {

    /**
     * Splits the duration into days, hours, minutes and seconds. For example, 90061000 gives
     * "01天01:01:01", while 3661000 leaves out the day part and gives "01:01:01".
     */
    public static String formatCountDown(long countDown) {

        long day = countDown / (24 * 60 * 60 * 1000);
        long hour = (countDown % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long minute = (countDown % (60 * 60 * 1000) / (60 * 1000));
        long second = (countDown % (60 * 1000) / 1000);

        String stDay = padTwoDigits(day);
        String stHour = padTwoDigits(hour);
        String stMinute = padTwoDigits(minute);
        String stSecond = padTwoDigits(second);

        StringBuilder countDownSb = new StringBuilder();

        if (day != 0) {
            countDownSb.append(stDay).append("天");
        }
        countDownSb.append(stHour).append(":").append(stMinute).append(":").append(stSecond);

        return countDownSb.toString();
    }

    /**
     * Uses the default time zone and shows only the day of the month, with no month; for example,
     * the 5th at 9:07 gives "5日 09:07开始".
     */
    public static String formatStartTime(long startTime) {

        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(startTime));

        int monthDay = ca.get(Calendar.DAY_OF_MONTH);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);

        return monthDay + "日 " + padTwoDigits(hour) + ":" + padTwoDigits(minute) + "开始";
    }

    /**
     * Gives the same three fields as an array, with the day left unpadded.
     */
    public static String[] formatDateParts(long startTime) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(startTime));

        int monthDay = ca.get(Calendar.DAY_OF_MONTH);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);

        return new String[]{
                "" + monthDay,
                padTwoDigits(hour),
                padTwoDigits(minute)
        };
    }

    public static String padTwoDigits(long value) {
        // Values below 1, including negatives, become "00", values from 1 to 9 get a leading zero,
        // and larger values are left as they are; for example, 5 gives "05" and 123 gives "123".
        return value < 10 && value >= 1 ? "0" + value : value < 1 ? "00" : "" + value;
    }

}
