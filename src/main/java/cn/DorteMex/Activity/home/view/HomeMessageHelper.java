package cn.DorteMex.Activity.home.view;

import android.app.Activity;
import android.widget.TextView;

import com.android.tuhukefu.KeFuSessionManager;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.Activity.MessageManage.entity.ResetMessageNum;
import cn.DorteMex.util.ScreenUtil;

/**
 * Unread badge of the home message entry: the customer-service unread count plus the home
 * message count when one is known. The tree holds no request for the home message count, so
 * unreadCount stays -1 (unknown) until a caller sets it and only the customer-service count shows.
 */
public class HomeMessageHelper {

    public static int unreadCount = -1;

    public static int getTotalUnread() {
        int unread = KeFuSessionManager.getInstance().getUnreadCount();
        return unreadCount == -1 ? unread : unread + unreadCount;
    }

    public static void showMessageCount(Activity activity, TextView tipView) {
        if (tipView == null) {
            return;
        }
        ScreenUtil.setMsgCount(tipView, String.valueOf(getTotalUnread()));
    }

    /**
     * Shows the count in tipView when one is given; otherwise posts it as a sticky ResetMessageNum,
     * which the home title view subscribes to.
     */
    public static void refreshUnreadBadge(Activity activity, TextView tipView) {
        if (tipView != null) {
            showMessageCount(activity, tipView);
        } else {
            EventBus.getDefault().postSticky(new ResetMessageNum(String.valueOf(getTotalUnread())));
        }
    }
}
