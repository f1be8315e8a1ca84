/*
 * Turns order-related text into display values: one method keeps only the digit characters of a
 * string, and the other maps an order type string to a Chinese category label through the ordinal
 * of the OrderType constant that OrderType.toString returns. Both methods return an empty string
 * for blank or null input.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.util;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.OrderType;
import cn.DorteMex.util.CarTextUtils;

public class OrderTypeTextUtil {
    /**
     * 过滤文字中的中文描述，只保留数字
     */
    public static String filterChineseText(String text){
        try {
            if (!MyCenterUtil.isBlankOrNull(text)) {
                StringBuffer sb = new StringBuffer();
                // When the whole text already passes CarTextUtils.isDigitsOnly, it is copied as
                // is. Otherwise each character is tested on its own and only the passing ones are
                // kept, so text with no digits yields an empty string.
                if(!CarTextUtils.isDigitsOnly(text)){
                    for(char c : text.toCharArray()){
                        if(CarTextUtils.isDigitsOnly(c+"")){
                            sb.append(c);
                        }
                    }
                }else{
                    sb.append(text);
                }
                return sb.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * 根据传入的类型，返回类型名称
     */
    public static String getOrderTypeName(String orderTypeStr) {
        if (!MyCenterUtil.isBlankOrNull(orderTypeStr)) {
            // 按 OrderType 的序号取对应名称
            int ordinal = OrderType.toString(orderTypeStr).ordinal();
            switch (ordinal) {
                case 0:
                    return "保养";
                case 1:
                    return "保养套餐";
                case 2:
                    return "轮胎";
                case 3:
                    return "车品";
                case 4:
                    return "轮毂";
                case 6:
                    return "蓄电池";
                case 7:
                    return "喷漆";
                case 11:
                    return "车品预售";
                case 12:
                    return "轮胎预售";
            }
        }
        return "";
    }
}
