/*
 * Holds shared constants: two string keys for guide flags, a disclaimer page location, and a
 * default tab index of 2.
 */
package cn.DorteMex.Activity.TirChoose.filter;

public interface TirChooseConfig {
    /**
     * 价格选择引导
     */
    String SHOW_PRICE_SELECTOR_GUIDE = "show_price_selector_guide";

    String SHOW_TIRE_CHECK_GUIDE = "show_tire_check_guide";//是否需要显示轮胎检测指导
    String DISCLAIMER_URL = "https://res.tirestore.example/StaticPage/disclaimer/indexv2.html";

    int DEFAULT_TAB = 2;
}
