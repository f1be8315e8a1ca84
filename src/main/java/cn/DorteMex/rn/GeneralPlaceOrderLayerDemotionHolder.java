/*
 * Holds one process-wide boolean flag behind static accessors, together with string constants for
 * message, module and parameter keys and values. The flag is volatile, so a value written through
 * setDemoted on one thread is seen by later isDemoted calls on other threads.
 */
package cn.DorteMex.rn;

/**
 * 提交订单面板降级状态持有类
 */
public final class GeneralPlaceOrderLayerDemotionHolder {

    public static final String MESSAGE_KEY = "GeneralPlaceOrderLayerDemotion";

    public static final String MODULE_NEW_PLACE_ORDER_LAYER = "NewPlaceOrderLayer";

    public static final String PARAM_NEW_PLACE_ORDER_LAYER = "maintNewPlaceOrderLayer";

    public static final String PARAM_MAINT_INTO_GENERAL_PLACE_ORDER_LAYER_AB_CODE = "maintIntoGeneralPlaceOrderLayerABCode";

    public static final String PARAM_TRANSLUCENT_THEME = "translucentTheme";


    public static final String VALUE_TRANSLUCENT = "translucent";


    private static volatile boolean demoted;

    private GeneralPlaceOrderLayerDemotionHolder() {}


    public static boolean isDemoted() {
        return demoted;
    }

    public static void setDemoted(boolean demoted) {
        GeneralPlaceOrderLayerDemotionHolder.demoted = demoted;
    }
}
