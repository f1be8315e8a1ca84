package cn.DorteMex.Activity.MyHome;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;

/**
 * Event logging and jumps of the old home screens (title bar, maintenance reminder card, task
 * lists). The log calls report through {@link EventTracker} with the tree's event names
 * (clickElement/showElement) and properties named as their parameters; where a caller passes no
 * element id, the method's own name is the elementId. The reminder card opens the maintenance page
 * for its remind type, and a floor built from a handler and its JSON content jumps through
 * {@link MyHomeJumpUtil}'s dispatchJump with the given car.
 */
public class HomeEventLogger {

    private static final HomeEventLogger INSTANCE = new HomeEventLogger();

    public static HomeEventLogger getInstance() {
        return INSTANCE;
    }

    /** The maintenance reminder card was shown. */
    public static void logEvent(Context context, String content) {
        report("showElement", "logEvent", "content", content);
    }

    /** The maintenance reminder card was closed. */
    public static void logClickEvent(Context context, String content) {
        report("clickElement", "logClickEvent", "content", content);
    }

    /** The maintenance reminder card was tapped. */
    public static void logRemindClick(Context context) {
        report("clickElement", "logRemindClick", null, null);
    }

    /** A title-bar entry (city, car, message, search) was tapped. */
    public void logEvent(Activity activity, String elementId, String content) {
        report("clickElement", elementId, "content", content);
    }

    public void logClick(Context context, String elementId, String content) {
        report("clickElement", elementId, "content", content);
    }

    public void logRemindType(Activity activity, String remindType) {
        report("clickElement", "logRemindType", "remindType", remindType);
    }

    /** The home city changed; source is "GPS" or "User". */
    public void logCityChange(Activity activity, String city, String source) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", "logCityChange");
            properties.put("city", city);
            properties.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().logEvent("clickElement", properties);
    }

    /** Opens the maintenance page for the reminder's remind type with the reminder's car. */
    public void openRemind(Activity activity, PriviRaDetailModel car, String remindType) {
        if (activity == null) {
            return;
        }
        MyHomeJumpUtil.getInstance().jumpToMaintenance(activity, car, remindType);
    }

    /**
     * Builds a floor from the Android target and its JSON parameter text, parsed as
     * {@link MyHomeJumpUtil#parseJumpParam(String, String)} does.
     */
    public AdvertiseFloor createFloor(String appoperateval, String param) {
        ActivityJumpParam jumpParam = MyHomeJumpUtil.getInstance().parseJumpParam(appoperateval, param);
        AdvertiseFloor floor = new AdvertiseFloor();
        floor.setAppoperateval(jumpParam.getAppoperateval());
        floor.setKeyvaluelenth(jumpParam.getKeyvaluelenth());
        floor.setJumph5url(jumpParam.getJumph5url());
        return floor;
    }

    /** Jumps to the floor's target with the given car (null: none). */
    public void openFloor(Activity activity, AdvertiseFloor floor, PriviRaDetailModel car, boolean isAnimated) {
        if (activity == null || floor == null) {
            return;
        }
        ActivityJumpParam jumpParam = new ActivityJumpParam();
        jumpParam.setAppoperateval(floor.getAppoperateval());
        jumpParam.setKeyvaluelenth(floor.getKeyvaluelenth());
        jumpParam.setJumph5url(floor.getJumph5url());
        MyHomeJumpUtil.getInstance().dispatchJump(activity, jumpParam, car, isAnimated);
    }

    private static void report(String eventName, String elementId, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            if (key != null) {
                properties.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().logEvent(eventName, properties);
    }
}
