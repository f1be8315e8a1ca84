/*
 * Turns an order-type code into its Chinese display label by way of the OrderType enum, and
 * returns an empty string for null, empty or unmatched codes.
 */
package cn.DorteMex.Activity.OrderSubmit.product.util;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.OrderType;

public class OrderProductUtil {

    public static String getOrderTypeName(String orderType) {
        String manTypeStr = "";
        // Null or empty codes skip the switch and keep the empty default.
        if (!MyCenterUtil.isEmpty(orderType))
            switch (OrderType.toString(orderType)) {
                case Tires:
                    manTypeStr = "轮胎";
                    break;
                case BaoYang:
                    manTypeStr = "保养";
                    break;
                case ChePing:
                    manTypeStr = "车品";
                    break;
                case typeLunGuo:
                    manTypeStr = "轮毂";
                    break;
                case Battery:
                    manTypeStr = "蓄电池";
                    break;
                case painting:
                    manTypeStr = "喷漆";
                    break;
                case TiresPreSale:
                    manTypeStr = "轮胎预售";
                    break;
                case ChePinPreSale:
                    manTypeStr = "车品预售";
                    break;
            }

        return manTypeStr;
    }
}
