/*
 * Helpers for store business lines: an order gate that shows a notice when ordering is blocked,
 * and two lookups that map numeric service ids to two-letter codes and codes to English category
 * names. The lookups chain, so getCategoryName(getServiceCode(2)) gives "maint". Not every code
 * links up: "LG" and "CT" have no category and return "".
 */
package score;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.NotifyMsgHelper;

public class BusinessLineUtil {

    /**
     * Returns true when ordering is allowed; otherwise shows a notice matching the business status.
     */
    public static boolean checkOrderAllowed(Context context, int supportService, int businessStatus) {
        // A supportService of 0 allows ordering for any businessStatus without a notice; every
        // other value blocks ordering and returns false after one message.
        if (supportService == 0) return true;
        switch (businessStatus) {
            case 0:
            // Status 0 and any unrecognised status share the ordering-paused notice, so
            // businessStatus 7 shows it too.
            default:
                NotifyMsgHelper.showMessage(context, "门店暂停接单，您可选择其他门店。", false);
                break;
            case 1:
                NotifyMsgHelper.showMessage(context, "新店近期开业，暂不支持下单，敬请关注", false);
                break;
            case 2:
                NotifyMsgHelper.showMessage(context, "暂停营业期间不可下单，敬请谅解", false);
                break;
        }
        return false;
    }

    public static String getServiceCode(int service) {
        switch (service) {
            case 1:
                return "TR"; // == 轮胎
            case 2:
                return "BY"; // == 保养
            case 5:
                return "PQ"; // == 喷漆
            case 10:
                return "LG";
            case 11:
                return "CT";
            case 78:
                return "FW"; // == 安装
            default:
                return "";
        }
    }

    public static String getCategoryName(String serviceCode) {
        // Returning early on empty input also keeps a null code out of the string switch, which
        // would throw NullPointerException.
        if (TextUtils.isEmpty(serviceCode)) {
            return "";
        }
        String categoryName = "";
        switch (serviceCode) {
            case "BY":
                categoryName = "maint";
                break;
            case "FW":
                categoryName = "install";
                break;
            case "GZ":
                categoryName = "refit";
                break;
            case "MR":
                categoryName = "beauty";
                break;
            case "PQ":
                categoryName = "paint";
                break;
            case "TR":
                categoryName = "tire";
                break;
            case "QT":
                categoryName = "other";
                break;
        }
        return categoryName;

    }
}
