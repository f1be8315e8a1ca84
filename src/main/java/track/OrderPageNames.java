package track;

/**
 * Display name of an order type for order-page tracking (the names OrderSubmitTracker and
 * OrderTrackReporter send as orderType); an unknown type is returned unchanged.
 */
public final class OrderPageNames {

    private OrderPageNames() {
    }

    public static String pageName(String orderType) {
        if (orderType == null) {
            return null;
        }
        switch (orderType) {
            case "BaoYangPackages":
                return "保养套餐";
            case "fastRepair":
                return "快修";
            case "BaoYang":
                return "保养";
            case "ChePing":
                return "车品";
            case "Battery":
                return "蓄电池";
            case "Tires":
                return "轮胎";
            case "LunGu":
                return "轮毂";
            case "painting":
                return "喷漆";
            case "TiresPreSale":
                return "轮胎预售";
            case "ChePinPreSale":
                return "车品预售";
            default:
                return orderType;
        }
    }
}
