/*
 * Declares the AB test names as String constants inside a source-retained annotation type.
 * ABTestStorage.getAbNames reads these fields by reflection, so each constant declared here joins
 * the name list that ABTestBase checks against its limit of 25. Lookups in ABTestStorage compare
 * names with TextUtils.equals, which is case-sensitive, so the spelling and case must match stored
 * names exactly.
 */
package cn.DorteMex.abtest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ABName {

    /**
     * 所有的AB名称
     */
    String PAINT_POPUP_TEST = "paintpopuptestt";

    String ORDER_POPUP = "orderpopup";

    String BUNDLE_DETAIL = "bundledetail";

    String PACKAGE_PROCESS = "packageprocess";

    String MAINTENANCE_VIDEO = "maintenancevideo";

    String ENHANCED_WEBVIEW = "enhancedwebview";

    String PAINT_POPUP_ORDER = "paintpopuporder";

    String HOME_GUESS = "homeguess";

    String BEAUTY_HOME_WEBVIEW = "beautyHomeWebview";

    String TOPIC_DETAIL_AB_TEST = "TopicDetailABtest";

    String PLACE_ORDER_TIRE = "placeordertire";

    String TIRE_LIST_DAOGOU = "tirelistdaogouen";

    String COLLECT_COUPONS_TIRE = "collectcouponstire";

    String MAINTENANCE_PRICE = "maintenanceprice";

    String TIRE_LIST_REACTIVE = "tirelistreactive";

    String TIRE_BUY_THREE_GET_ONE = "tirebuythreegetone";

    String MAINTENANCE_LIVE = "maintenancelive";

    String WASH_RESERVE = "washreserve";

    String STOREFRONT = "storefront";

    String TRACK_UPLOAD = "TrackUpload";

    String TIRE_PATTERN_REVIEW_B = "tirepatternreviewb";

    String ORDER_LIST_AB_TEST = "OrderListABTest";

    String TIRE_DETAIL_SHOP = "tiredetailshop";

    String UPGRADE_PURCHASE = "upgradepurchase";

    /**
     * This is the 25th name, which fills the limit; a 26th non-empty constant would make
     * ABTestBase.init throw.
     */
    String ORDER_TRANSFORM = "orderTransform";

}
