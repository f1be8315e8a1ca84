/*
 * Translates product type keys into three forms: a numeric type id, a Chinese display label and a
 * category code. Matching is exact and case-sensitive. Null, empty or unknown keys give 0, "" and
 * "other" respectively.
 */
package device.identity;

import cn.DorteMex.util.CarTextUtils;

public class ProductTypeMapper {
    /**
     * 产品类型对应值
     *
     * 轮胎	1
     * 保养	2
     * 轮毂	3
     * 蓄电池	4
     * 车品	5
     * 喷漆	6
     * 车品预售	7
     * 轮胎预售	8
     */
    public static int toTypeId(String type) {
        // "BaoYang" and "BaoYangPackages" both map to 2, although toDisplayName gives them
        // different labels. "beauty" has a category code but gets 0 here.
        if (CarTextUtils.isEmptyOrNull(type)) {
            return 0;
        } else {
            if ("Tires".equals(type)) {
                return 1;
            }
            if ("BaoYang".equals(type) || "BaoYangPackages".equals(type)) {
                return 2;
            }
            if ("typeLunGuo".equals(type)) {
                return 3;
            }
            if ("Battery".equals(type)) {
                return 4;
            }
            if ("ChePing".equals(type)) {
                return 5;
            }
            if ("painting".equals(type)) {
                return 6;
            }
            if ("ChePinPreSale".equals(type)) {
                return 7;
            }
            if ("TiresPreSale".equals(type)) {
                return 8;
            }
        }
        return 0;
    }


    /**
     * Each key recognised by toTypeId has its own label here; any other key, including "beauty",
     * gives "".
     */
    public static String toDisplayName(String type) {
        if (CarTextUtils.isEmptyOrNull(type)) {
            return "";
        }
        switch (type) {
            case "Tires":
                return "轮胎";
            case "BaoYang":
                return "保养";
            case "BaoYangPackages":
                return "保养套餐";
            case "typeLunGuo":
                return "轮毂";
            case "Battery":
                return "蓄电池";
            case "ChePing":
                return "车品";
            case "painting":
                return "喷漆";
            case "ChePinPreSale":
                return "车品预售";
            case "TiresPreSale":
                return "轮胎预售";
        }
        return "";
    }

    /**
     * Pre-sale types share the category of their base product, so "TiresPreSale" gives "tire" and
     * "ChePinPreSale" gives "autoproduct". "beauty" is recognised only by this method.
     */
    public static String toCategoryCode(String type) {
        if (CarTextUtils.isEmptyOrNull(type)) {
            return "other";
        }
        switch (type) {
            case "Tires":
            case "TiresPreSale":
                return "tire";
            case "BaoYang":
            case "BaoYangPackages":
                return "baoyang";
            case "typeLunGuo":
                return "hub";
            case "Battery":
                return "battery";
            case "ChePing":
            case "ChePinPreSale":
                return "autoproduct";
            case "painting":
                return "painting";
            case "beauty":
                return "beauty";
            default:
                return "other";
        }
    }
}
