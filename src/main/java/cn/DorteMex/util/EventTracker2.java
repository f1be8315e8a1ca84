package cn.DorteMex.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import cn.DorteMex.util.StringUtils;

import tracking.TrackingManager;

public class EventTracker2 {

    /**
     * A single instance is created when the class loads.
     */
    private static EventTracker2 INSTANCE = new EventTracker2();

    private EventTracker2() {
    }

    public static EventTracker2 getInstance() {
        return INSTANCE;
    }

    /**
     * 跟踪点击事件，内容以"Content"为键
     * @param context
     * @param screenName 页面名称
     * @param title 标题
     * @param content 内容
     * @param eventId 事件ID
     */
    public void sendContentEvent(Context context, String screenName, String title, String content, String eventId) {
        // content is sent under the key "Content". sendContentEventByKey differs only in taking
        // eventId before content.
        JSON jsonObject = StringUtils.newJsonObject("Content", content);
        TrackingManager.getInstance().trackClick(eventId,jsonObject.toJSONString());
    }

    /**
     * 跟踪点击事件，内容以"Content"为键
     * @param context
     * @param screenName 页面名称
     * @param title 标题
     * @param eventId 事件ID
     * @param content 内容
     */
    public void sendContentEventByKey(Context context, String screenName, String title, String eventId, String content) {
        JSON jsonObject = StringUtils.newJsonObject("Content", content);
        TrackingManager.getInstance().trackClick(eventId,jsonObject.toJSONString());
    }

    /**
     * 跟踪点击事件，obj原样作为内容上报，需要保证obj是json
     * @param context
     * @param screenName 页面名称
     * @param title 标题
     * @param var 事件ID
     * @param obj 内容
     */
    public void sendRawEvent(Context context, String screenName, String title, String var, String obj) {
        // obj goes out unchanged, so the caller must pass JSON text.
        TrackingManager.getInstance().trackClick(var,obj);

    }




}
