package cn.DorteMex.util;

import android.content.Context;

/**
 * 拨打电话：打开拨号盘并填入号码，由用户确认拨出，不需要通话权限；实现见 PhoneUtil
 */
public class PhoneCallUtil {

    public static void call(Context context, String phone) {
        PhoneUtil.dialPhone(context, phone);
    }

    public static void callPhone(Context context, String phone) {
        PhoneUtil.dialPhone(context, phone);
    }

    public static void dial(Context context, String phone) {
        PhoneUtil.dialPhone(context, phone);
    }
}
