/*
 * Shows in-window messages through AppMsg for an Activity, and does nothing when the Activity is
 * null or finishing. The yellow tip and the padded toast share the static tipsToast, and the
 * yellow tip cancels whatever is stored there before it shows its own. The custom and padded
 * toasts pass through isRapidRepeat first, so between them they show at most one message per
 * second; the yellow tip skips that gate.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

public class DialogUtils {
    /**
     * Last message made by showYellowTips or showPaddedToast; only showYellowTips cancels it
     * before replacing it.
     */
    private static AppMsg tipsToast;
    private static long lastShowTime;

    private static final int MIN_INTERVAL = 1000;

    /**
     * Accepts a call and records its time, unless less than MIN_INTERVAL ms have passed since the
     * last accepted call. A rejected call leaves the time alone, so steady tapping cannot push the
     * window forward: accepted at 5000, then 5400 is rejected and 6000 is accepted, since 1000 is
     * not under 1000.
     */
    public static boolean isRapidRepeat() {
        long current = System.currentTimeMillis();
        long interval = current - lastShowTime;
        // A zero or negative gap counts as accepted, as in a repeat within the same millisecond or
        // a clock set back.
        if (0 < interval && interval < MIN_INTERVAL) {
            return true;
        }
        lastShowTime = current;
        return false;
    }




    /**
     * 黄色提示
     */
    public static void showYellowTips(Activity activity, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppMsg.AppMsgConfig ts = new AppMsg.AppMsgConfig(3000, R.color.car_info_tips_yellow);
        if (tipsToast != null)
            tipsToast.cancel();

        tipsToast = AppMsg.makeText(activity, title, ts);
        tipsToast.setAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        tipsToast.show();
    }

    /**
     * 自定义toast样式
     */
    public static void showCustomToast(Activity activity, int gravity, int padding, int duration, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isRapidRepeat()) {
            return;
        }
        AppMsg appMsg = new AppMsg(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tost_message_layout, null);
        TextView msg = view.findViewById(com.dortemex.ui.R.id.message);
        RelativeLayout.LayoutParams lp;
        // Positive padding wraps the text; otherwise the size comes from AppConfig.launchCount
        // with integer division, so 720 gives 360 by 196 px.
        if (padding > 0) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new RelativeLayout.LayoutParams(AppConfig.launchCount / 2, AppConfig.launchCount * 98 / 360);
        }
        int pd = DensityUtil2.dpToPx(activity, padding);
        lp.setMargins(pd, pd, pd, pd);
        msg.setText(message);
        msg.setLayoutParams(lp);
        appMsg.setView(view);
        appMsg.setDuration(duration);
        appMsg.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            // Bottom toasts get a window 28% of the screen height, e.g. 560 px on a 2000 px
            // screen.
            appMsg.getLayoutParams().height = (int) (DensityUtil2.getScreenHeight(activity) * 0.28);
        }
        appMsg.setPersistent(true);
        appMsg.show();
    }


    public static void showPaddedToast(Activity activity, int leftPadding, int topPadding, int rightPadding, int bottomPadding, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isRapidRepeat()) {
            return;
        }
        AppMsg.AppMsgConfig ts = new AppMsg.AppMsgConfig(3000, R.color.car_info_tips_yellow);
        tipsToast = AppMsg.makeText(activity, content, ts);
        TextView tv = tipsToast.getView().findViewById(android.R.id.message);
        tv.setPadding(DensityUtil2.dpToPx(activity, 15.0f), DensityUtil2.dpToPx(activity, 8.0f), 0, DensityUtil2.dpToPx(activity, 8.0f));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins go in as given, without the dpToPx step that showCustomToast applies.
        lp.setMargins(leftPadding, topPadding, rightPadding, bottomPadding);
        tv.setLayoutParams(lp);
        tv.setText(content);
        tipsToast.setAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        tipsToast.show();
    }


}
