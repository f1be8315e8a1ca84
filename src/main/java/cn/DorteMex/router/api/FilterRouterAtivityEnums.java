/*
 * Maps in-app pages to fixed route paths, one enum constant per page, and offers two static checks
 * over the full list of constants. getFilterRouterUri accepts a uri that exactly equals some
 * constant's getFormat() value, or any uri starting with "/rn". isSupportRNPageEmbedded accepts
 * "/rn" uris too, but otherwise only exact matches whose constant overrides
 * supportRNPageEmbedded(). Both checks scan values() in declaration order on every call and keep
 * no state between calls, so adding a route only means adding a constant with its own getFormat().
 */
package cn.dortemex.router.api;

/**
 * Each constant carries its own class body that implements the abstract getFormat(). Every path
 * shown starts with "/" and has no query part or trailing slash, because the lookups compare whole
 * strings.
 */
public enum FilterRouterAtivityEnums {

    /**
     * As the first constant in values(), "/home" matches on the first loop pass. Any uri starting
     * with "/rn" also returns on that first pass, since the prefix test runs in the same
     * iteration.
     */
    home {
        @Override
        public String getFormat() {
            return "/home";
        }
    },

    /**
     * "/tab/shopList" is a different string from shopList's "/shopList" and storeTabSecondary's
     * "/shopList/second". Each one passes only through its own constant.
     */
    tabShopList {
        @Override
        public String getFormat() {
            return "/tab/shopList";
        }
    },

    categoryHome {
        @Override
        public String getFormat() {
            return "/categoryHome";
        }
    },

    bbsSearch {
        @Override
        public String getFormat() {
            return "/bbs/search";
        }
    }
    ,

    bbsFansList {
        @Override
        public String getFormat() {
            return "/bbs/fansList";
        }
    }
    ,

    bbsEditInfo {
        @Override
        public String getFormat() {
            return "/bbs/user/edit";
        }
    }
    ,

    bbsUserFollowing {
        @Override
        public String getFormat() {
            return "/bbs/userFollowing";
        }
    }
    ,

    bbsTechUser {
        @Override
        public String getFormat() {
            return "/bbs/techUser";
        }
    }
    ,

    bbsUserComment {
        @Override
        public String getFormat() {
            return "/bbs/user/comment";
        }
    }
    ,

    /**
     * Matching is exact, not by prefix, so "/bbs/topic" does not let "/bbs/topic/create" through.
     * That path needs the separate bbsTopicCreate constant below.
     */
    bbsTopic {
        @Override
        public String getFormat() {
            return "/bbs/topic";
        }
    }
    ,
    // 社区直播页，埋点 pageUrl 同为 /bbs/live
    bbslive {
        @Override
        public String getFormat() {
            return "/bbs/live";
        }
    }
    ,
    /**
     * "/bbs/liveList" and bbslive's "/bbs/live" are two separate exact keys. Removing either one
     * rejects only that path.
     */
    bbsLiveList {
        @Override
        public String getFormat() {
            return "/bbs/liveList";
        }
    }
    ,

    bbsTopicCreate {
        @Override
        public String getFormat() {
            return "/bbs/topic/create";
        }
    }
    ,

    bbsSelectMedia {
        @Override
        public String getFormat() {
            return "/bbs/selectMedia";
        }
    }
    ,

    /**
     * "/selectMedia" sits at the root, while bbsSelectMedia above uses "/bbs/selectMedia". A uri
     * passes only if it matches one of these strings exactly.
     */
    selectMedia {
        @Override
        public String getFormat() {
            return "/selectMedia";
        }
    }
    ,

    bbsSelectMediaPreview {
        @Override
        public String getFormat() {
            return "/bbs/mediaPreview";
        }
    }
    ,

    bbsTabQA {
        @Override
        public String getFormat() {
            return "/bbs/qa";
        }
    }
    ,

    bbsTabCommunity {
        @Override
        public String getFormat() {
            return "/bbs/community";
        }
    }
    ,

    bbsTabFollow {
        @Override
        public String getFormat() {
            return "/bbs/tab/follow";
        }
    }
    ,

    bbsTabRecommend {
        @Override
        public String getFormat() {
            return "/bbs/tab/recommend";
        }
    }
    ,

    /**
     * String.equals is case-sensitive, so only the lowercase "/bbs/topiclist" passes here. A uri
     * spelled "/bbs/topicList" would match no constant and return false.
     */
    bbsTopicList {
        @Override
        public String getFormat() {
            return "/bbs/topiclist";
        }
    }
    ,

    bbsTabReview {
        @Override
        public String getFormat() {
            return "/bbs/reviews";
        }
    }
    ,

    findSimilar {
        @Override
        public String getFormat() {
            return "/findSimilar";
        }
    }
    ,

    bbsTopicsOnProduct {
        @Override
        public String getFormat() {
            return "/bbs/topicsOnProduct";
        }
    }
    ,

    bbsReputationList {
        @Override
        public String getFormat() {
            return "/bbs/reputationList";
        }
    }
    ,

    bbsHuaTi {
        @Override
        public String getFormat() {
            return "/bbs/huati";
        }
    }
    ,

    my {
        @Override
        public String getFormat() {
            return "/my";
        }
    },

    selectCity {
        @Override
        public String getFormat() {
            return "/selectCity";
        }
    },

    wheelRim {
        @Override
        public String getFormat() {
            return "/wheelRim";
        }
    },

    /**
     * The constant name and the path need not agree. This returns "/wheelRim/selectSpec", while
     * the tyre spec page uses ChooseTyreTypeActivity with "/tire/selectSpec". Only getFormat()
     * takes part in matching in this file.
     */
    selectSpec {
        @Override
        public String getFormat() {
            return "/wheelRim/selectSpec";
        }
    },

    wheelRimItem {
        @Override
        public String getFormat() {
            return "/wheelRim/item";
        }
    },

    /**
     * The path here is "/accessory/category", not "/category". categoryHome and categoryList hold
     * "/categoryHome" and "/categoryList", and these three strings do not overlap.
     */
    category {
        @Override
        public String getFormat() {
            return "/accessory/category";
        }
    },
    item {
        @Override
        public String getFormat() {
            return "/accessory/item";
        }
    },
    commonProductDetail {
        @Override
        public String getFormat() {
            return "/product/detail";
        }
    },
    /**
     * Underscores are kept as they are. The comparison does no normalization, so
     * "/accessory_flagship_shop" must be passed letter for letter.
     */
    flagship {
        @Override
        public String getFormat() {
            return "/accessory_flagship_shop";
        }
    }
    ,
    flagshipSearch {
        @Override
        public String getFormat() {
            return "/accessory_flagship_shop/search";
        }
    }
    ,
    compatibleList {
        @Override
        public String getFormat() {
            return "/accessory/compatibleList";
        }
    },

    glass {
        @Override
        public String getFormat() {
            return "/glass";
        }
    },

    search {
        @Override
        public String getFormat() {
            return "/search";
        }
    },

    /**
     * This is one of three constants that override supportRNPageEmbedded() to true. As a result,
     * "/searchResult" passes isSupportRNPageEmbedded as well as getFilterRouterUri.
     */
    searchResult {
        @Override
        public String getFormat() {
            return "/searchResult";
        }

        // This override is the only reason "/searchResult" passes isSupportRNPageEmbedded. Without
        // it, the exact match would fall back to the default false.
        @Override
        public boolean supportRNPageEmbedded() {
            return true;
        }
    },

    messageCenter {
        @Override
        public String getFormat() {
            return "/messageCenter";
        }
    },


    messageDetail {
        @Override
        public String getFormat() {
            return "/messageCenter/messages";
        }
    },


    login {
        @Override
        public String getFormat() {
            return "/login";
        }
    },


    register {
        @Override
        public String getFormat() {
            return "/register";
        }
    },


    selectCountryCode {
        @Override
        public String getFormat() {
            return "/selectCountryCode";
        }
    },


    maintenance {
        @Override
        public String getFormat() {
            return "/maintenance";
        }
    },


    changeGreetValue {
        @Override
        public String getFormat() {
            return "/changeGreetValue";
        }
    },


    baoyangWebView {
        @Override
        public String getFormat() {
            return "/baoyangWebView";
        }
    },


    maintenanceSelectItem {
        @Override
        public String getFormat() {
            return "/maintenance/selectItem";
        }
    },


    /**
     * Several web-view pages use separate paths: "/webView", "/explore/webView",
     * "/baoyangWebView", "/enhancedWebView", "/thirdWebView" and "/webViewActivity". Each must be
     * listed on its own to pass.
     */
    webView {
        @Override
        public String getFormat() {
            return "/webView";
        }
    },

    articleWebView {
        @Override
        public String getFormat() {
            return "/explore/webView";
        }
    },

    /**
     * The list page owns the bare "/tire", and tire below owns "/tire/item". Since matching is
     * exact, "/tire" does not cover any deeper tire path.
     */
    tireList {
        @Override
        public String getFormat() {
            return "/tire";
        }
    },

    tire {
        @Override
        public String getFormat() {
            return "/tire/item";
        }
    },

    buyFloating {
        @Override
        public String getFormat() {
            return "/product/buy/floating";
        }
    },

    checkout {
        @Override
        public String getFormat() {
            return "/checkout";
        }
    },

    /**
     * "/checkout/success" needs its own constant because "/checkout" above matches only that exact
     * string.
     */
    success {
        @Override
        public String getFormat() {
            return "/checkout/success";
        }
    },

    placeOrder {
        @Override
        public String getFormat() {
            return "/placeOrder";
        }
    },

    selectShop {
        @Override
        public String getFormat() {
            return "/placeOrder/selectShop";
        }
    },
    changeShop {
        @Override
        public String getFormat() {
            return "/order/changeShop";
        }
    },

    itemList {
        @Override
        public String getFormat() {
            return "/placeOrder/itemList";
        }
    },
    /**
     * "/orders" and "/order" on the next constant are different keys. The check
     * "/orders".equals("/order") is false, so one does not stand in for the other.
     */
    orders {
        @Override
        public String getFormat() {
            return "/orders";
        }
    },
    order {
        @Override
        public String getFormat() {
            return "/order";
        }
    },
    orderShip {
        @Override
        public String getFormat() {
            return "/order/ship";
        }
    },

    moneyTrace {
        @Override
        public String getFormat() {
            return "/order/moneyTrace";
        }
    },

    refundSelectService {
        @Override
        public String getFormat() {
            return "/order/refund/selcetedService";
        }
    },
    refundApply {
        @Override
        public String getFormat() {
            return "/order/refund/apply";
        }
    },

    refundDetail {
        @Override
        public String getFormat() {
            return "/order/refund/detail";
        }
    },

    /**
     * This refund path starts with "/refund", while the other refund pages sit under
     * "/order/refund". A uri is accepted only under the exact prefix written here.
     */
    appointmentPickUpService {
        @Override
        public String getFormat() {
            return "/refund/appointmentPickUpService";
        }
    },

    /**
     * The path "/order/editLogisticsInfo" does not follow the constant name. Callers must pass the
     * path string, not anything built from the name.
     */
    refundLogisticsInfo {
        @Override
        public String getFormat() {
            return "/order/editLogisticsInfo";
        }
    },

    /**
     * Constant names here mix upper and lower case, as in InvoiceSuccess. Matching ignores names
     * entirely, so this has no effect on lookups.
     */
    InvoiceSuccess {
        @Override
        public String getFormat() {
            return "/order/invoice/success";
        }
    },

    InvoiceSelectOrders {
        @Override
        public String getFormat() {
            return "/order/invoice/selectOrders";
        }
    },
    comment {
        @Override
        public String getFormat() {
            return "/comment";
        }
    },
    shopCommentList {
        @Override
        public String getFormat() {
            return "/shop/comments";
        }
    },
    extraComment {
        @Override
        public String getFormat() {
            return "/extraComment";
        }
    },
    commentSuccess {
        @Override
        public String getFormat() {
            return "/commentComplete";
        }
    },

    trace {
        @Override
        public String getFormat() {
            return "/order/trace";
        }
    },

    refundList {
        @Override
        public String getFormat() {
            return "/refundList";
        }
    },

    reqeustAfterSale {
        @Override
        public String getFormat() {
            return "/order/reqeustAfterSale";
        }
    },

    ChooseTyreTypeActivity {
        @Override
        public String getFormat() {
            return "/tire/selectSpec";
        }
    },

    /**
     * "/carProfile" is the root that many later constants extend, such as "/carProfile/cars" and
     * "/carProfile/refuel/add". Each deeper path still needs its own entry.
     */
    MyJaldaTiaActivity {
        @Override
        public String getFormat() {
            return "/carProfile";
        }
    },

    PerfectArchives {
        @Override
        public String getFormat() {
            return "/carProfile/perfectArchives";
        }
    },

    WatchArchives {
        @Override
        public String getFormat() {
            return "/carProfile/checkArchives";
        }
    },


    CarProfileBaseInfo {
        @Override
        public String getFormat() {
            return "/carProfile/archives/carBasic";
        }
    },

    CarProfileLicenseInfo {
        @Override
        public String getFormat() {
            return "/carProfile/archives/drivingLicense";
        }
    },
    CarProfileMoreInfo {
        @Override
        public String getFormat() {
            return "/carProfile/archives/more";
        }
    },

    /**
     * MyGarageActivity maps to "/carProfile/cars". A uri is compared against this string, never
     * against the constant name.
     */
    MyGarageActivity {
        @Override
        public String getFormat() {
            return "/carProfile/cars";
        }
    },
    OilConsumption {
        @Override
        public String getFormat() {
            return "/carProfile/refuel";
        }
    },


    //oilAdd
    AddOilConsumption {
        @Override
        public String getFormat() {
            return "/carProfile/refuel/add";
        }
    },
    CarMaintenanceListActivity {
        @Override
        public String getFormat() {
            return "/carProfile/maintenanceRecords";
        }
    },

    MaintenanceManualActivity {
        @Override
        public String getFormat() {
            return "/carProfile/maintenanceManual";
        }
    },
    NewMaintenanceManualActivity {
        @Override
        public String getFormat() {
            return "/carProfile/maintenanceManualNew";
        }
    },
    //添加车辆
    CarBrandActivity {
        @Override
        public String getFormat() {
            return "/addCar";
        }
    },
    CarResultContentActivity {
        @Override
        public String getFormat() {
            return "/carResultContent";
        }
    },

    //shop
    shopList {
        @Override
        public String getFormat() {
            return "/shopList";
        }
    },
    shopSearch {
        @Override
        public String getFormat() {
            return "/shop/search";
        }

    },
    shopSearchResult {
        @Override
        public String getFormat() {
            return "/shop/searchResult";
        }
    },
    shopMapView {
        @Override
        public String getFormat() {
            return "/shopMapView";
        }
    },
    shopListMapView {
        @Override
        public String getFormat() {
            return "/shopListMapView";
        }
    },
    carParameters {
        @Override
        public String getFormat() {
            return "/carParameters";
        }
    },
    scanLicense {
        @Override
        public String getFormat() {
            return "/carProfile/scanResult";
        }
    },
    StorageBatteryActivity {
        @Override
        public String getFormat() {
            return "/battery";
        }
    },
    coupons {
        @Override
        public String getFormat() {
            return "/coupons";
        }
    },
    jifen {
        @Override
        public String getFormat() {
            return "/jifen";
        }
    },
    jifenDetail {
        @Override
        public String getFormat() {
            return "/jifenDetail";
        }
    },
    promoteCode {
        @Override
        public String getFormat() {
            return "/promoteCode";
        }
    },
    /**
     * A path segment may begin with a digit. "/3rdPartyPrivilege/records" is an ordinary string to
     * equals, and thirdPartyDetail uses the differently shaped "/3rdItemDetail".
     */
    thirdPartyRecordList {
        @Override
        public String getFormat() {
            return "/3rdPartyPrivilege/records";
        }
    },
    thirdPartyDetail {
        @Override
        public String getFormat() {
            return "/3rdItemDetail";
        }
    },
    jifenItemDetail {
        @Override
        public String getFormat() {
            return "/jifenItemDetail";
        }
    },
    /**
     * shopDetail further down returns the same "/shop". For getFilterRouterUri the duplicate
     * changes nothing, since either match returns true. Neither constant overrides
     * supportRNPageEmbedded(), so isSupportRNPageEmbedded("/shop") is false.
     */
    shop {
        @Override
        public String getFormat() {
            return "/shop";
        }
    },
    /**
     * The constant kefu maps to "/customerService/session", while kefuChat and kefuChatTest use
     * "/kefu/chat" and "/kefu/test".
     */
    kefu {
        @Override
        public String getFormat() {
            return "/customerService/session";
        }
    },
    carCertify {
        @Override
        public String getFormat() {
            return "/carCertify";
        }
    },
    carCertifyConfirm {
        @Override
        public String getFormat() {
            return "/carCertifyConfirm";
        }
    },
    carCertifyAppeal {
        @Override
        public String getFormat() {
            return "/carCertify/appeal";
        }
    },
    uploadIDCard {
        @Override
        public String getFormat() {
            return "/carCertify/appeal/uploadIDCard";
        }
    },
    carCertifyResult {
        @Override
        public String getFormat() {
            return "/carCertify/result";
        }
    },
    shareDefault {
        @Override
        public String getFormat() {
            return "/share";
        }
    },
    cart {
        @Override
        public String getFormat() {
            return "/cart";
        }
    },
    coudan {
        @Override
        public String getFormat() {
            return "/coudan";
        }
    },
    personalInfo {
        @Override
        public String getFormat() {
            return "/personalInfo";
        }
    },
    blackVipCenter {
        @Override
        public String getFormat() {
            return "/memberPlus";
        }
    },
    exclusiveCoupons {
        @Override
        public String getFormat() {
            return "/member/exclusiveCoupons";
        }
    },
    fav {
        @Override
        public String getFormat() {
            return "/fav";
        }
    },
    browseHistory {
        @Override
        public String getFormat() {
            return "/browseHistory";
        }
    },
    VIP {
        @Override
        public String getFormat() {
            return "/promoteCode/VIP";
        }
    },

    tirePk {
        @Override
        public String getFormat() {
            return "/tire/pk";
        }
    },
    shopServiceComment {
        @Override
        public String getFormat() {
            return "/shop/service/comment";
        }
    },
    shopServiceDetail {
        @Override
        public String getFormat() {
            return "/shop/item";
        }
    },
    maintenancePackages {
        @Override
        public String getFormat() {
            return "/placeOrder/maintenancePackages";
        }
    },
    skillGroup {
        @Override
        public String getFormat() {
            return "/tuhuImService/skillGroup";
        }
    },
    kefuChat {
        @Override
        public String getFormat() {
            return "/kefu/chat";
        }
    },
    /**
     * Nothing in this file treats test or debug paths differently. "/kefu/test", "/test",
     * "/test/index" and similar pass getFilterRouterUri like any other listed path.
     */
    kefuChatTest {
        @Override
        public String getFormat() {
            return "/kefu/test";
        }
    },
    imageVideoBrowser {
        @Override
        public String getFormat() {
            return "/imageVideoBrowser";
        }
    },
    //评论详情及列表
    tireCommentDetail {
        @Override
        public String getFormat() {
            return "/tire/item/comments/comment";
        }
    },
    /**
     * The tyre comment list is "/tire/item/comments/list". autoCommentActivity uses the same tail
     * under "/accessory", so the two differ only in their first segment.
     */
    tireCommentList {
        @Override
        public String getFormat() {
            return "/tire/item/comments/list";
        }
    },

    hubCommentDetail {
        @Override
        public String getFormat() {
            return "/wheelRim/item/comments/comment";
        }
    },

    mdCommentDetail {
        @Override
        public String getFormat() {
            return "/shop/commentDetail";
        }
    },
    accessoryCommentDetail {
        @Override
        public String getFormat() {
            return "/accessory/item/comments/comment";
        }
    },


    smartDevice {
        @Override
        public String getFormat() {
            return "/explore/smartDevice";
        }
    },

    addSmartDeviceHome {
        @Override
        public String getFormat() {
            return "/explore/addSmartDeviceHome";
        }
    }
    ,
    shopLive {
        @Override
        public String getFormat() {
            return "/shop/live";
        }
    },
    feedbackSelect {
        @Override
        public String getFormat() {
            return "/screenshotFeedbackSelect";
        }
    },

    feebBackEdit {
        @Override
        public String getFormat() {
            return "/screenshotFeedbackForm";
        }
    },

    painting {
        @Override
        public String getFormat() {
            return "/painting";
        }
    },

    scanQRCode {
        @Override
        public String getFormat() {
            return "/scanQRCode";
        }
    },
    selectService {
        @Override
        public String getFormat() {
            return "/maintenance/selectService";
        }
    },
    test {
        @Override
        public String getFormat() {
            return "/test";
        }
    },
    /**
     * "/selectCar" and FastAddCarBrandActivity's "/quickSelectCar" are unrelated strings. Neither
     * is a prefix of the other, and neither passes for the other.
     */
    selectCar {
        @Override
        public String getFormat() {
            return "/selectCar";
        }
    },
    FastAddCarBrandActivity {
        @Override
        public String getFormat() {
            return "/quickSelectCar";
        }
    },
    beauty {
        @Override
        public String getFormat() {
            return "/beautyHome";
        }
    },
    wash {
        @Override
        public String getFormat() {
            return "/wash";
        }
    },
    washCategory {
        @Override
        public String getFormat() {
            return "/wash/category";
        }
    },
    beautyList {
        @Override
        public String getFormat() {
            return "/beautyHome/shopList";
        }
    },
    miniProgram {
        @Override
        public String getFormat() {
            return "/wechatMiniProgram";
        }
    },
    enhancedWebView {
        @Override
        public String getFormat() {
            return "/enhancedWebView";
        }
    },
    thirdWebView {
        @Override
        public String getFormat() {
            return "/thirdWebView";
        }
    },
    deliveryVehicle {
        @Override
        public String getFormat() {
            return "/placeOrder/door2doorPickupInfoEdit";
        }
    },
    addressList {
        @Override
        public String getFormat() {
            return "/placeOrder/addressList";
        }
    },
    liveroom {
        @Override
        public String getFormat() {
            return "/liveroom";
        }
    },
    /**
     * The painting shop list uses "/painting/shops", a child of painting's "/painting". Each must
     * match exactly on its own.
     */
    paingShopList {
        @Override
        public String getFormat() {
            return "/painting/shops";
        }
    },
    technician {
        @Override
        public String getFormat() {
            return "/shop/techUsers";
        }
    },
    guideTireList {
        @Override
        public String getFormat() {
            return "/guidetire";
        }
    },
    tireSaleNotice {
        @Override
        public String getFormat() {
            return "/saleNotice";
        }
    },
    roadAssit {
        @Override
        public String getFormat() {
            return "/roadAssit";
        }
    },
    settings {
        @Override
        public String getFormat() {
            return "/settings";
        }
    },
    payAuthority {
        @Override
        public String getFormat() {
            return "/settings/payAuthority";
        }
    },
    payAuthorityDetail {
        @Override
        public String getFormat() {
            return "/settings/payAuthority/detail";
        }
    },
    notifications {
        @Override
        public String getFormat() {
            return "/settings/notifications";
        }
    },
    accountSafe {
        @Override
        public String getFormat() {
            return "/settings/accountSafe";
        }
    },
    commonSettings {
        @Override
        public String getFormat() {
            return "/settings/commonSettings";
        }
    },
    privacySetting {
        @Override
        public String getFormat() {
            return "/settings/privacy";
        }
    },
    bindMobile {
        @Override
        public String getFormat() {
            return "/bindMobile";
        }
    },
    bindMobileSuccess {
        @Override
        public String getFormat() {
            return "/bindMobileSuccess";
        }
    },
    storeTabSecondary {
        @Override
        public String getFormat() {
            return "/shopList/second";
        }
    },
    bbsImage {
        @Override
        public String getFormat() {
            return "/bbs/image";
        }
    },
    /**
     * This constant returns "/shop/searchAddress", while commonPoiSearch near the end returns
     * "/poiSearch". The names look alike but the keys are different.
     */
    poiSearch {
        @Override
        public String getFormat() {
            return "/shop/searchAddress";
        }
    },
    photoView {
        @Override
        public String getFormat() {
            return "/photo/view";
        }
    },

    webViewActivity {
        @Override
        public String getFormat() {
            return "/webViewActivity";
        }
    },

    orderStoreDetailActivity {
        @Override
        public String getFormat() {
            return "/placeOrder/selectShop/shopDetail";
        }
    },

    CaseStudyActivity {
        @Override
        public String getFormat() {
            return "/autoproduct/case";
        }
    },

    /**
     * Three constants cover community pages: "/bbs/carcommunity", "/bbs/carcommunity/detail" and
     * "/circles/detail". Matching uses only these strings, so a Fragment or Activity suffix in a
     * name changes nothing.
     */
    CarCirclesDetailFragment {
        @Override
        public String getFormat() {
            return "/bbs/carcommunity";
        }
    },

    BBSCommunityRankingFragment {
        @Override
        public String getFormat() {
            return "/bbs/community/ranking";
        }
    },

    CarCirclesDetailActivity {
        @Override
        public String getFormat() {
            return "/bbs/carcommunity/detail";
        }
    },

    /**
     * "/circles/detail" does not share the "/bbs" prefix of the other community paths. It passes
     * only through this constant.
     */
    CarCirclesDetailActivity2 {
        @Override
        public String getFormat() {
            return "/circles/detail";
        }
    },

    AddressModificationActivity {
        @Override
        public String getFormat() {
            return "/order/updateReceivingInfo";
        }
    },

    autoCommentActivity {
        @Override
        public String getFormat() {
            return "/accessory/item/comments/list";
        }
    },
    /**
     * This is the same "/shop" string as the shop constant. Removing one of the two would not
     * change what either static check returns.
     */
    shopDetail {
        @Override
        public String getFormat() {
            return "/shop";
        }
    },
    //预约单
    appointmentDetailActivity {
        // "/order/booking/detail" and "/order/booking" on the next constant are two separate exact
        // keys.
        @Override
        public String getFormat() {
            return "/order/booking/detail";
        }
    },
    appointmentActivity{
        @Override
        public String getFormat() {
            return "/order/booking";
        }
    },//订单常见问题
    orderFAQActivity{
        @Override
        public String getFormat() {
            return "/order/faq";
        }
    },
    storeAlbumActivity{
        @Override
        public String getFormat() {
            return "/shopDetail/photos";
        }
    },
    /**
     * "/rn/test" starts with "/rn", so both static checks return true for it from the prefix test
     * alone. This constant does not change their results.
     */
    reactNativeDebugActivity {
        @Override
        public String getFormat() {
            return "/rn/test";
        }
    },
    jsPreRequestTestActivity {
        @Override
        public String getFormat() {
            return "/test/jsPreRequest";
        }
    },
    /**
     * "/rn/page" is accepted by both checks through the "/rn" prefix even without this entry. For
     * the same reason, supportRNPageEmbedded() does not matter for it.
     */
    reactNativeActivity{
        @Override
        public String getFormat() {
            return "/rn/page";
        }
    },
    adPreview{
        @Override
        public String getFormat() {
            return "/adPreview";
        }
    },
    Invoice {
        @Override
        public String getFormat() {
            return "/order/invoice/selectType";
        }
    },
    orderComment {
        @Override
        public String getFormat() {
            return "/order/comment";
        }
    },
    dynamicDebug {
        @Override
        public String getFormat() {
            return "/dynamicDebug";
        }
    },
    debugManager {
        @Override
        public String getFormat() {
            return "/test/index";
        }
    },
    debugRNPackInfo {
        @Override
        public String getFormat() {
            return "/debug/rnPackInfo";
        }
    }, aeTest {
        // aeTest starts on the line that closes debugRNPackInfo. It is still a normal separate
        // constant for "/test/ae".
        @Override
        public String getFormat() {
            return "/test/ae";
        }
    },
    /**
     * The method body's layout does not matter. Only the returned "/placeOrder/addressEdit" is
     * compared.
     */
    editorAddress{
        @Override
        public String getFormat(){
            return "/placeOrder/addressEdit";
        }
    },
    myPersonCenter{       //个人中心
        @Override
        public String getFormat() {
            return "/my/center";
        }
    },
    fillInVehicleCondition{
        @Override
        public String getFormat() {
            return "/carProfile/fillInVehicleCondition";
        }
    },
    /**
     * "/rn/vehicle/certification" and the next constant's "/rn/vehicle/certificationResult" pass
     * both checks through the "/rn" prefix.
     */
    rnCertification{
        @Override
        public String getFormat() {
            return "/rn/vehicle/certification";
        }
    },
    rnCertifyStatus{
        @Override
        public String getFormat() {
            return "/rn/vehicle/certificationResult";
        }
    },
    /**
     * Despite the rn prefix in its name, this path is "/vehicle/ownerRightDetail". So it passes
     * getFilterRouterUri only by exact match, and isSupportRNPageEmbedded returns false for it
     * because there is no override.
     */
    rnOwnerRightDetail{
        @Override
        public String getFormat() {
            return "/vehicle/ownerRightDetail";
        }
    },
    /**
     * This is the same situation as rnOwnerRightDetail. "/vehicle/unbindCertification" does not
     * start with "/rn", so it does not pass isSupportRNPageEmbedded.
     */
    rnUnbindCertification{
        @Override
        public String getFormat(){
            return "/vehicle/unbindCertification";
        }
    },
    standardProductList{
        @Override
        public String getFormat() {
            return "/standardProductList";
        }
    },
    discountChannel{
        @Override
        public String getFormat() {
            return "/discountChannel";
        }
    },
    categoryList{
        @Override
        public String getFormat() {
            return "/categoryList";
        }
    },
    /**
     * carAssistant is the second of the three constants that opt in to RN embedding through the
     * override below.
     */
    carAssistant{
        @Override
        public String getFormat() {
            return "/carAssistant";
        }
        // Returning true here makes isSupportRNPageEmbedded("/carAssistant") true. Without it,
        // that call would fall through every constant and return false.
        @Override
        public boolean supportRNPageEmbedded() {
            return true;
        }
    },
    commonDetailVideoExplain{
        @Override
        public String getFormat() {
            return "/commonDetailVideoExplain";
        }
    },
    commonDetailDiscountLayer{
        @Override
        public String getFormat() {
            return "/commonDetailDiscountLayer";
        }
    },
    /**
     * The tyre variant lives at "/tire/item/video". The generic "/commonDetailVideoExplain" above
     * does not match it.
     */
    commonDetailVideoExplainForTire{
        @Override
        public String getFormat() {
            return "/tire/item/video";
        }
    },
    batteryHotMind{
        @Override
        public String getFormat() {
            return "/battery/batteryHotMind";
        }
    },
    batteryCouponCenter{
        @Override
        public String getFormat() {
            return "/battery/couponCenter";
        }
    },
    batteryExpectTime{
        @Override
        public String getFormat() {
            return "/battery/expectTime";
        }
    },

    onsiteTaskExpectTime {
        @Override
        public String getFormat() {
            return "/onsiteTask/expectTime";
        }
    },
    /**
     * Path segments here use upper case, as in "/addressLib/PopWindow". Because equals is
     * case-sensitive, "/addresslib/popwindow" would be rejected.
     */
    addressLibPopWindow{
        @Override
        public String getFormat() {
            return "/addressLib/PopWindow";
        }
    },
    addressLibListManageAddress{
        @Override
        public String getFormat() {
            return "/addressLib/ManageAddress";
        }
    },
    /**
     * Despite its name, this returns "/addressList". The constant addressList returns
     * "/placeOrder/addressList", so these two keys do not collide.
     */
    addressLibList{
        @Override
        public String getFormat() {
            return "/addressList";
        }
    },
    retainPopWindow{
        @Override
        public String getFormat() {
            return "/retainPopup";
        }
    },
    /**
     * "/coupon" and "/coupons" are both listed. Neither passes for the other, because
     * "/coupon".equals("/coupons") is false.
     */
    coupon{
        @Override
        public String getFormat() {
            return "/coupon";
        }
    },
    batteryModelView{
        @Override
        public String getFormat() {
            return "/battery/modelView";
        }
    },
    batteryAddressSearch{
        @Override
        public String getFormat() {
            return "/battery/addressSearch";
        }
    },
    carProperty{
        @Override
        public String getFormat() {
            return "/carProperty";
        }
    },
    repair{
        @Override
        public String getFormat() {
            return "/repair";
        }
    },
    videoDetail{
        @Override
        public String getFormat() {
            return "/videoDetail";
        }
    },
    placeOrderLayer {
        @Override
        public String getFormat() {
            return "/placeOrder/layer";
        }
    },

    /**
     * "/rn/repair/channel" passes both checks through the "/rn" prefix. repair's "/repair" is
     * accepted only by its own exact match.
     */
    repairChannel {
        @Override
        public String getFormat() {
            return "/rn/repair/channel";
        }
    },
    repairMainAppeal{
        @Override
        public String getFormat() {
            return "/repair/mainAppeal";
        }
    },
    repairSearch{
        @Override
        public String getFormat() {
            return "/repair/search";
        }
    },
    /**
     * Overrides supportRNPageEmbedded(), so "/valtaRa" passes isSupportRNPageEmbedded.
     */
    valtaRa {
        @Override
        public String getFormat() {
            return "/valtaRa";
        }
        @Override
        public boolean supportRNPageEmbedded() {
            return true;
        }
    },
    signDebug {
        @Override
        public String getFormat() {
            return "/signDebug";
        }
    },
    commonPoiSearch {
        @Override
        public String getFormat() {
            return "/poiSearch";
        }
    },
    onlineService {
        @Override
        public String getFormat() {
            return "/onlineService";
        }
    },
    /**
     * queue is the last constant, and the semicolon after its body ends the constant list. A new
     * constant must go before that semicolon, with a comma after the previous body.
     */
    queue {
        @Override
        public String getFormat() {
            return "/queue";
        }
    };

    /**
     * Every constant must implement this method, or the enum does not compile. The result must not
     * be null, because both static checks call equals on it.
     */
    public abstract String getFormat();

    /**
     * Returns true if uri exactly equals some constant's path or starts with "/rn". For example,
     * "/home" and "/rn/anything" return true, while "/home/" and "/Home" return false. A null uri
     * throws NullPointerException at the startsWith call.
     */
    public static boolean getFilterRouterUri(String uri) {
        // values() returns the constants in declaration order. Since any match returns true at
        // once, the order does not change the result, only how many comparisons run.
        for (FilterRouterAtivityEnums enums : FilterRouterAtivityEnums.values()) {
            // The comparison is whole-string and case-sensitive, with no trimming or query
            // stripping. For example, "/cart?x=1" does not match cart's "/cart".
            if (enums.getFormat().equals(uri)) {
                return true;
            }
            //所有 /rn 开头的路由均放行
            else if (uri.startsWith("/rn")) {
                // The prefix test is on raw text, so "/rnx" returns true as well. It runs in the
                // first iteration, so any "/rn" uri returns after a single comparison against
                // home.
                return true;
            }
        }
        // This is reached only when no constant matched and uri does not start with "/rn". It also
        // covers a uri like "/shop/" that differs from "/shop" only by a trailing slash.
        return false;
    }

    /**
     * Returns true only for a uri whose exactly matching constant overrides
     * supportRNPageEmbedded() to true, or for any uri starting with "/rn". Here that means
     * "/searchResult", "/carAssistant", "/valtaRa" and every "/rn" path. An exact match on a
     * constant without the override does not stop the scan, so a later constant with the same path
     * could still return true. A null uri throws NullPointerException, the same as in
     * getFilterRouterUri.
     */
    public static  boolean isSupportRNPageEmbedded(String uri){
        // Example: for "/searchResult", the scan reaches the searchResult constant, finds both
        // conditions true, and returns true. Because the prefix test runs on every pass, the
        // result does not depend on the order of the constants.
        for(FilterRouterAtivityEnums enums : FilterRouterAtivityEnums.values()){
            // The && means a path match alone is not enough. For "/home", home matches but its
            // supportRNPageEmbedded() is false, so the code moves on to the prefix test.
            if(enums.getFormat().equals(uri) && enums.supportRNPageEmbedded()){
                return true;
            } else if (uri.startsWith("/rn")) {
                return true;
            }
        }
        // Example: "/home" fails the override test on home, fails the "/rn" test on every pass,
        // and ends here with false.
        return false;
    }

    /**
     * Defaults to false. A constant opts in by overriding this method, as searchResult,
     * carAssistant and valtaRa do. Changing this default would make every listed path pass
     * isSupportRNPageEmbedded.
     */
    public boolean supportRNPageEmbedded(){
        return false;
    }

}
