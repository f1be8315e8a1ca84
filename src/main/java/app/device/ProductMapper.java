/*
 * Translates product type strings into a Chinese display name, a numeric type id and a category
 * code. Each method uses its own case-sensitive switch, so the three can disagree about which
 * types they know. Blank or unrecognised input gives "", 0 or "other" respectively.
 */
package app.device;

import cn.DorteMex.util.TextUtil;

public class ProductMapper {
    /**
     * These hold the same strings getCategoryCode returns for the Tires and BaoYang families; none
     * of the methods here reads them.
     */
    public static String tireCode = "tire";
    public static String baoyangCode = "baoyang";

    public static String getProductName(String productType) {
        if (!TextUtil.isBlankText(productType)) {
            switch (productType) {
                case "Tires":
                    return "轮胎";
                case "BaoYang":
                    return "保养";
                case "BaoYangPackages":
                    return "保养套餐";
                case "ChePing":
                    return "车品";
                case "TiresPreSale":
                    return "轮胎预售";
                case "ChePinPreSale":
                    return "车品预售";
                case "painting":
                    return "喷漆";
                case "Battery":
                    return "蓄电池";
                case "typeLunGuo":
                    return "轮毂";
            }
        }
        return "";
    }

    public static int toTypeId(String productType) {
        if (!TextUtil.isBlankText(productType)) {
            switch (productType) {
                case "Tires":
                    return 1;
                case "BaoYang":
                // BaoYang and BaoYangPackages share id 2, while the pre-sale types get their own
                // ids, 7 and 8.
                case "BaoYangPackages":
                    return 2;
                case "typeLunGuo":
                    return 3;
                case "Battery":
                    return 4;
                case "ChePing":
                    return 5;
                case "painting":
                    return 6;
                case "ChePinPreSale":
                    return 7;
                case "TiresPreSale":
                    return 8;
            }
        }
        return 0;
    }

    public static String getCategoryCode(String type) {
        if (!TextUtil.isBlankText(type)) {
            switch (type) {
                case "Tires":
                // Pre-sale types map to the code of their base type, so "TiresPreSale" gives
                // "tire"; "beauty" is known here but not by the other two methods.
                case "TiresPreSale":
                    return "tire";
                case "BaoYang":
                case "BaoYangPackages":
                    return "baoyang";
                case "Battery":
                    return "battery";
                case "ChePing":
                case "ChePinPreSale":
                    return "autoproduct";
                case "painting":
                    return "painting";
                // TODO: 补充其他品类的code
                case "typeLunGuo":
                    return "hub";
                case "beauty":
                    return "beauty";
                // Any other non-blank type also gives "other", matching the blank case.
                default:
                    return "other";
            }
        }
        return "other";
    }
}
