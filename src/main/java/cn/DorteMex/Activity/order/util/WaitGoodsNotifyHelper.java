/*
 * Decides when the order center shows the hint to turn on notifications, and records the user's
 * choice in preferences. shouldShowWaitGoodsNotify reads a stored day under waitGoods and a state
 * under waitState. A new day resets the state to open, and once the hint is closed it stays hidden
 * for the rest of that day. closeNotifyHint and openNotifySettings write the state and report
 * click events, and openNotifySettings also opens the app's system settings page. Two unrelated
 * helpers sit alongside: a bundle name reader and a ViewPager scroller swap.
 */
package cn.DorteMex.Activity.order.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.OrderCenterCore.content.ViewPagerScroller;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.event.EventModule;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil.SP_KEY;
import cn.dortemex.util.Util;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Random;

public class WaitGoodsNotifyHelper {

    /**
     * 从 bundle 取名字，取值出错时返回随机字母
     *
     * @param bundle 取名字的 bundle
     */
    public static String getBundleName(Bundle bundle) {
        // The default is a random capital letter from A to E (65 plus 0 to 4). It is returned only
        // when getString throws, as with a null bundle; a missing key returns null instead.
        String name = String.valueOf((char) (new Random().nextInt(5) + 65));
        try {
            name = bundle.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void setViewPagerScroller(
            Context context,
            ViewPager viewPager,
            int time
    ) {
        try {
            // Replaces ViewPager's private mScroller by reflection, so page changes use
            // ViewPagerScroller with the given time. If the field cannot be found or set, the
            // error is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(context, time);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldShowWaitGoodsNotify(Context context,
                                                    EventModule module) {
        // No hint is shown when notifications are already on, when the context or module is null
        // or invalid, or when the module type is not 2.
        if (context == null
                || module == null
                || Util.isContextInvalid(context)
                || NotifyMsgHelper.isNotificationEnabled(context) ||
                module.getType() != 2) {
            return false;
        }
        SP_KEY spTuHuSetting = SP_KEY.TH_TABLE;
        String waitGoods = PreferenceUtil.getString(context,
                "waitGoods", null, spTuHuSetting);
        String date = DateUtil.getCurrentDate();
        // On first use, today is stored with state open and the hint is shown.
        if (CarTextUtils.isEmptyOrNull(waitGoods)) {
            saveWaitGoodsAndState(context, date, "open", spTuHuSetting);
            return true;
        } else {
            Date old = DateUtil.parseDate(waitGoods);
            Date curr = new Date();
            // On a new day the stored date is refreshed with state "open", so a later close on
            // that day hides the hint.
            if (TimeUtil.isSameDay(old, curr)) {
                return !"close".equals(CarTextUtils.emptyIfBlank(PreferenceUtil.getString(context,
                        "waitState", null, spTuHuSetting)));
            }
            // On a different day, the stored day and state are reset to open, so a close from an
            // earlier day no longer hides the hint.
            saveWaitGoodsAndState(context, date, "open", spTuHuSetting);
            return true;
        }
    }

    /**
     * 保存提示的日期
     *
     * @param context  context
     * @param date     日期
     * @param spTuHuSetting 偏好表
     */
    public static void saveWaitGoods(
            Context context,
            String date, SP_KEY spTuHuSetting
    ) {
        PreferenceUtil.putString(context, "waitGoods", date, spTuHuSetting);
    }

    /**
     * 保存提示的日期和开关状态
     *
     * @param context  context
     * @param date     日期
     * @param state    开关状态
     * @param spTuHuSetting 偏好表
     */
    public static void saveWaitGoodsAndState(
            Context context,
            String date,
            String state, SP_KEY spTuHuSetting
    ) {
        // The day is written before the state, and both go to the same preference table.
        saveWaitGoods(context, date, spTuHuSetting);
        saveWaitState(context, state, spTuHuSetting);
    }


    /**
     * 保存提示展示的状态
     *
     * @param context  context
     * @param state    开关状态
     * @param spTuHuSetting 偏好表
     */
    public static void saveWaitState(
            Context context,
            String state, SP_KEY spTuHuSetting
    ) {
        PreferenceUtil.putString(context, "waitState", state, spTuHuSetting);
    }

    /**
     * 关闭用户的订单中心的开启推送动态
     *
     * @param context 上下文
     */
    public static void closeNotifyHint(Context context) {
        // 关闭通知埋点
        OrderActionTracker.trackEvent("common_close_notification_hint");
        // Only the state changes and the stored day is kept, so the hint stays hidden until
        // shouldShowWaitGoodsNotify sees a different day.
        saveWaitState(context, "close", SP_KEY.TH_TABLE);
    }

    /**
     * 打开系统通知选项页面
     *
     * @param context 上下文
     */
    public static void openNotifySettings(Context context) {
        // 打开状态
        saveWaitState(context, "open", SP_KEY.TH_TABLE);
        // 打开通知埋点
        OrderActionTracker.trackEvent("common_open_notification_hint");
        // 跳转应用详情设置页
        Intent intentDetail = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the settings page start from a context that is not an
        // Activity.
        intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDetail.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intentDetail.setData(Uri.fromParts("package", context.getPackageName(),
                null));

        // closeNotifyHint runs after the settings page is started. The state written as open above
        // therefore ends as close, and a close event is reported right after the open event.
        context.startActivity(intentDetail);
        // 关闭弹框
        closeNotifyHint(context);
    }

}
