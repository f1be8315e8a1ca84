/*
 * Shared constants for first-use guides and a disclaimer page; as interface fields they are
 * implicitly public, static and final.
 */
package app.guide;

public interface GuideSettings {

    /**
     * 轮胎检测新手引导key
     */
    String tireCheckGuideKey = "show_tire_check_guide";
    /**
     * 价格选择器新手引导key
     */
    String priceSelectorGuideKey = "show_price_selector_guide";
    /**
     * 免责声明页面地址
     */
    String disclaimerUrl = "https://res.example/StaticPage/disclaimer/indexv2.html";
    /**
     * 新手引导版本
     */
    int guideVersion = 2;
}
