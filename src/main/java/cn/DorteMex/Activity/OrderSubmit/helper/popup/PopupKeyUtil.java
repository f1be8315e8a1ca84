package cn.DorteMex.Activity.OrderSubmit.helper.popup;

import android.text.TextUtils;

/**
 * Key of the order-success popup of one order, used for its tracking instead of the raw order
 * id. The tree gives no other form, so the key is the order id under a fixed prefix.
 */
public class PopupKeyUtil {

    private static final String PREFIX = "OrderSuccessPopup_";

    public static String getKey(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return "";
        }
        return PREFIX + orderId;
    }
}
