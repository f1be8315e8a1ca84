/*
 * Gates a prompt on two shared-preference entries, a last-shown time string and a seven-day flag,
 * and adds a near-full visibility check and a count formatter. When checkAndMarkShown returns true
 * it writes the current time and clears the flag, so the next check measures from this showing.
 */
package app.kefu2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;


import app.ui.base.BaseView;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.widget.DetailsScrollView;

public class KefuPrompt {

    public static final String TIRE_DETAIL_KEFU_KEY = "tire_detail_kefu";
    public static final String KEFU_SEVEN_DAY_KEY = "kefu_seven_day";
    public static final String PRE_SALE = "preSale";

    public static void setSevenDayFlag(Context context, boolean flag) {
        SpUtil.putBoolean(context, KEFU_SEVEN_DAY_KEY, flag);
    }

    public static boolean checkAndMarkShown(Context context) {
        boolean sevenDayFlag = SpUtil.getBoolean(context, KEFU_SEVEN_DAY_KEY, false);
        String lastShown = SpUtil.getString(context, TIRE_DETAIL_KEFU_KEY, null);
        boolean show;
        if (TextUtil.isEmpty(lastShown)) {
            show = true;
        } else {
            // With the flag off the prompt shows at most once per calendar day; with it on, the
            // day count plus one, made absolute, must exceed 7: a count of 7 gives 8 and shows, 6
            // gives 7 and does not.
            show = !TimeUtil.isToday(lastShown);
            if (sevenDayFlag) {
                // 开启七天间隔时，只按距上次展示的天数判断
                show = Math.abs(DateUtil.getDaysSinceLenient(lastShown, "yyyy-MM-dd HH:mm:ss", false) + 1) > 7;
            }
        }
        if (show) {
            SpUtil.putString(TIRE_DETAIL_KEFU_KEY, TimeUtil.getCurrentTime());
            // Clearing the flag means later calls fall back to the once-a-day rule until
            // setSevenDayFlag(context, true) runs again.
            setSevenDayFlag(context, false);
            return true;
        }
        return false;
    }

    public static boolean isItemFullyVisible(DetailsScrollView scrollView, BaseView baseView, int heightInt) {
        if (scrollView == null || baseView == null) return false;
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        View view = baseView.getView();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(scrollBounds)) return false;
        // heightInt acts as a top inset: top 100, bottom 500 and heightInt 200 count 300 visible
        // pixels, and more than 95% of the view's height must be visible.
        int heightVisible = (scrollBounds.top < heightInt) ? scrollBounds.bottom - heightInt : scrollBounds.bottom - scrollBounds.top;
        return heightVisible > view.getHeight() * 0.95f;
    }

    public static String formatCount(int count) {
        if (count <= 0) return "0";
        if (count < 10000) return count + "";
        // Example: 123456 gives "12.3万+" and 120500 gives "12万+"; from 999000 up the text is
        // capped.
        if (count < 999000.0) {
            int ten_thousand = count / 10000;
            int thousand = count % 10000 / 1000;
            return thousand > 0 ? ten_thousand + "." + thousand + "万+" : (ten_thousand + "万+");
        } else {
            return "99.9万+";
        }
    }
}
