/*
 * Adds a reminder to the system calendar through the CalendarContract provider. findCalendarId
 * picks a calendar the app may write to. addEvent inserts an event there and then a reminder row
 * tied to the new event's id. The optional toast appears only after both inserts succeed.
 */
package com.ixnolin.heji.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.ixnolin.heji.entity.bo.ShopRemindBo;

import java.util.TimeZone;

/**
 * 往系统日历里加提醒事件（需要日历读写权限）
 */
public class CalendarEventUtils {

    /**
     * 事件从 remindBo 的时间（毫秒）开始，持续一小时，提前 remindMinutes 分钟提醒
     *
     * @param showTip 加成功后是否提示 remindBo 的提示语
     * @return 加成功为 true；没有可写的日历账户时为 false
     */
    public static boolean addEvent(Context context, ShopRemindBo remindBo, boolean showTip, String remindMinutes) {
        long calendarId = findCalendarId(context);
        if (calendarId < 0) {
            return false;
        }
        // getTime must hold epoch milliseconds as a decimal string, or Long.parseLong throws
        // NumberFormatException; the same holds for remindMinutes below. The event runs for one
        // hour, 3,600,000 ms, from that start.
        long start = Long.parseLong(remindBo.getTime());
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, remindBo.getTitle());
        event.put(CalendarContract.Events.DESCRIPTION, remindBo.getContent());
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires EVENT_TIMEZONE for non-recurring events, so the device's default
        // zone is supplied.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The reminder must point at the event row, whose id is the last segment of the Uri
        // returned by the insert. If the reminder insert fails, the event already added stays in
        // the calendar without a reminder.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, Integer.parseInt(remindMinutes));
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            return false;
        }
        if (showTip) {
            CommonTools.showToast(context, remindBo.getRemindStr());
        }
        return true;
    }

    /**
     * 第一个可写的日历账户，没有时为 -1
     */
    private static long findCalendarId(Context context) {
        // Only calendars with at least CAL_ACCESS_CONTRIBUTOR access, the level that allows adding
        // events, are returned. The first row is used, and try-with-resources closes the cursor. A
        // null cursor also falls through to -1.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
