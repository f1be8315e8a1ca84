package cn.DorteMex.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * Adds events with an alarm to the system calendar and looks them up again by event id. The
 * caller holds the calendar permissions.
 */
public class CalendarReminderUtil {

    /**
     * Result of {@link #addReminder}.
     */
    public interface ReminderCallback {
        void onFailed();

        /**
         * @param eventId id of the new event in the system calendar
         */
        void onAdded(long eventId);

        void onCancelled();
    }

    /**
     * @return true if the system calendar still holds the (not deleted) event of this id
     */
    public static boolean hasReminder(Context context, long eventId) {
        if (context == null || eventId <= 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events._ID + " = ? AND " + CalendarContract.Events.DELETED + " = 0",
                    new String[]{String.valueOf(eventId)}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds an event to the first writable calendar, with an alarm previousMinutes before start.
     *
     * @param start    start, ms since epoch
     * @param end      end, ms since epoch
     * @param timeZone time zone id of the event; the device zone when empty
     */
    public static void addReminder(Context context, String title, long start, long end,
                                   String description, String address, boolean isAllDay,
                                   int previousMinutes, String timeZone, ReminderCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = findWritableCalendar(resolver);
            if (calendarId < 0) {
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.EVENT_LOCATION, address);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.ALL_DAY, isAllDay ? 1 : 0);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE,
                    TextUtils.isEmpty(timeZone) ? TimeZone.getDefault().getID() : timeZone);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, Math.max(previousMinutes, 0));
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            if (callback != null) {
                callback.onAdded(eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }

    /**
     * @return id of the first visible calendar the user may add events to, or -1
     */
    private static long findWritableCalendar(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.VISIBLE + " = 1 AND "
                            + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
