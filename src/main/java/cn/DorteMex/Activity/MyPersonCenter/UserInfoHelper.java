package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.util.ScreenUtil;

/**
 * Shows the member's VIP mark from ScreenUtil.isVip (set from the VIP info request).
 */
final class UserInfoHelper {

    private UserInfoHelper() {
    }

    static void showVipInfo(Context context, ImageView vipIcon, TextView nickView) {
        if (vipIcon != null) {
            vipIcon.setVisibility(ScreenUtil.isVip ? View.VISIBLE : View.GONE);
        }
    }
}
