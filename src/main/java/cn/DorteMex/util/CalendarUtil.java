/*
 * Writes events with reminders into the Android calendar provider, and finds or deletes them by
 * title. insertEvent is the core path. It checks its input and gets a calendar id from
 * getOrCreateCalendarId, which queries, and if nothing is found creates a local calendar and
 * queries again. It then inserts the event row and a reminder row keyed by the new event id, and
 * reports the outcome to an optional CalendarEventCallback. addEvent and addEventWithCallback call
 * insertEvent with default values, while hasEvent and deleteEventsByTitle read every event row and
 * compare titles in Java.
 */
package cn.DorteMex.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

public class CalendarUtil {

    // 获取系统日历信息的URI
    private static final String CALENDARS_URI = "content://com.android.calendar/calendars";

    // 事件（Event）的URI
    private static final String EVENTS_URI = "content://com.android.calendar/events";

    // 提醒（Reminder）的URI
    private static final String REMINDERS_URI = "content://com.android.calendar/reminders";

    // 日历（Calendar）的名称
    private static final String CALENDAR_NAME = "com.example";

    // 日历（Calendar）的账户名称
    private static final String ACCOUNT_NAME = "示例日历";

    // 日历（Calendar）的账户类型
    private static final String ACCOUNT_TYPE = "com.example.android";

    // 显示名称（Display Name）
    private static final String DISPLAY_NAME = "示例日历";

    // 创建本地日历信息
    private static long createLocalCalendar(Context context) {
        // The new calendar takes the device's default zone, while insertEvent gives events a fixed
        // zone when none is passed.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // New calendars are inserted through a sync-adapter URI that names the account, which is
        // how the calendar provider accepts calendar rows.
        Uri calendarUri = Uri.parse(CALENDARS_URI).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the numeric id at the end of the returned row URI; a null URI means the
        // insert failed, and it becomes -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    // 添加日历事件， 一天事件
    public static void addEvent(Context context,String title,long time){

        // An endTime of 0 makes the event start and end at time, and a remindDay of 0 sets the
        // alert at the start; there is no callback, so the outcome is not reported.
        insertEvent(context,title,time, 0L,null,null,false,0,null,null);

    }

    // 添加日历事件
    public static void insertEvent(
            Context context,
            String title, //事件标题
            long beginTime, //开始时间 毫秒
            long endTime, //结束时间 毫秒
            String description, //描述
            String location, //位置
            boolean allDay, //全天
            int remindDay, //提前提醒天数
            String timeZone,
            CalendarEventCallback callback
    ) {
        // A null context, an empty title or a zero start time fails through the callback before
        // the provider is touched.
        if (context == null || TextUtils.isEmpty(title)|| beginTime == 0){
            notifyFailure(callback);
            return;
        }
        // 获取日历信息
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) { // 获取日历信息失败
            notifyFailure(callback);
            return;
        }

        ContentValues event = new ContentValues(); // 创建事件数据
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        // With endTime 0 the event has zero length, e.g. beginTime 5000 gives DTEND 5000.
        event.put(CalendarContract.Events.DTEND, endTime == 0 ? beginTime : endTime);

        if (!TextUtils.isEmpty(description)){
            event.put(CalendarContract.Events.DESCRIPTION, description);
        }
        if (!TextUtils.isEmpty(location)){
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
        }
        if (!TextUtils.isEmpty(timeZone)){
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
        }else {
            // Without an explicit zone, events are stored in Asia/Shanghai, not the device zone
            // used for a created calendar.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 设置事件时区
        }
        event.put(CalendarContract.Events.ALL_DAY, allDay);

        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event); // 插入事件
        if (newEvent == null) { // 插入事件失败
            notifyFailure(callback);
            return;
        }

        // 添加提醒
        ContentValues values = new ContentValues();
        // The reminder is tied to the event by the id parsed from the inserted event's URI, so the
        // event insert must succeed first.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));

        // Minutes before the start: remindDay 1 gives 1*24*60 = 1440, and remindDay 0 gives 0, an
        // alert at the start time.
        values.put(CalendarContract.Reminders.MINUTES, remindDay * 24 * 60);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
        // If this insert fails, the event row written above stays in the calendar, and the caller
        // gets onFailure.
        if (uri == null) { // 添加闹钟提醒失败直接返回
            notifyFailure(callback);
            return;
        }
        notifySuccess(callback);
        return;
    }

    // 设置回调
    public static void addEventWithCallback(Context context,String title,long time, CalendarEventCallback callback){

        // Uses the same defaults as addEvent but reports success or failure to callback.
        insertEvent(context,title,time, 0L,null,null,false,0,null,callback);

    }

    // 获取日历ID
    private static int getOrCreateCalendarId(Context context) {
        // An existing calendar is reused; a new one is created only when the query finds none.
        int calID = queryCalendarId(context);
        if (calID >= 0) { // 获取成功直接返回，否则创建新账户
            return calID;
        }

        long id = createLocalCalendar(context);
        if (id >= 0) { // 新建成功重新获取，否则失败
            // The id is looked up again instead of using the one createLocalCalendar returned, so
            // the result is whichever calendar the query lists first.
            return queryCalendarId(context);
        }
        return -1;
    }

    // 查询日历ID
    private static int queryCalendarId(Context context) {
        final Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }

        try{
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // No selection is passed, so this is the _ID of the first calendar the provider
                // returns, not necessarily one this class created.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    // 查询是否存在日历事件
    public static boolean hasEvent(Context context, String title, long startTime) {
        if (context == null || TextUtils.isEmpty(title))
            return false;

        // Fetches every event without a selection; matching happens row by row below.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return false;
        }

        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    // Title and start must both match exactly, the start to the millisecond, so an
                    // event added with time t is found only with startTime t.
                    if (title.equals(eventCursor.getString(eventCursor.getColumnIndex("title")))
                            && eventCursor.getLong(eventCursor.getColumnIndex("dtstart")) == startTime)
                        return true;

                    eventCursor.moveToNext();
                }
            }

            return false;
        } finally {
            // The finally block closes the cursor on every path, including the early return true.
            if (eventCursor != null)
                eventCursor.close();
        }
    }

    public static void deleteEventsByTitle(Context context, String title){
        if (context == null || TextUtils.isEmpty(title)){
            return;
        }
        // Like hasEvent, reads all events and filters here by exact title.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }

        try {
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    if (title.equals(eventCursor.getString(eventCursor.getColumnIndex("title")))){
                        // Each matching row is deleted through its own _id URI while the cursor
                        // goes on over the earlier query result.
                        int taskID= eventCursor.getInt(eventCursor.getColumnIndex("_id")); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), taskID);
                        int rows=context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 ends the scan and leaves later matching events in place.
                        if (rows == -1) {  //删除失败
                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null)
                eventCursor.close();
        }
    }



    /**
     * Both notify helpers accept a null callback, so callers may pass none.
     */
    private static void notifyFailure(CalendarEventCallback callback) {
        if (callback != null) callback.onFailure();
    }

    private static void notifySuccess(CalendarEventCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    /**
     * Each return path of insertEvent calls exactly one of these, once.
     */
    public interface CalendarEventCallback {
        void onFailure();
        void onSuccess();
    }
}
