/*
 * Maps an order-type code to its Chinese display label.
 */
package tracking.util;

import cn.DorteMex.util.StringUtil;

public class OrderUtil {
    public static String getOrderTypeName(String orderType) {
        // Null or empty input returns early, which also keeps the switch from throwing on a null
        // string.
        if (StringUtil.isEmpty(orderType)) {
            return "";
        }
        String orderTypeName = "";
        // Matching is exact and case-sensitive: "painting" must be lowercase, and "Painting" or
        // any unknown code falls through to the empty string.
        switch (orderType) {
            case "BaoYang":
                orderTypeName = "保养";
                break;
            case "Tires":
                orderTypeName = "轮胎";
                break;
            case "TiresPreSale":
                orderTypeName = "轮胎预售";
                break;
            case "painting":
                orderTypeName = "喷漆";
                break;
            case "typeLunGuo":
                orderTypeName = "轮毂";
                break;
            case "Battery":
                orderTypeName = "蓄电池";
                break;
            case "ChePing":
                orderTypeName = "车品";
                break;
            case "ChePinPreSale":
                orderTypeName = "车品预售";
                break;
        }
        return orderTypeName;
    }
}
