/*
 * Maps each named A/B test to a fixed test-code string; getValue on each constant returns one
 * literal, and the enum holds no fields or other state. Java lookups such as name() and valueOf
 * use the constant names, while getValue gives the test string, and for most constants the two
 * differ, so one cannot stand in for the other. Within this enum the returned strings are all
 * distinct, though some share prefixes. Two constants, BBSRedDot and OrderDetailJava, also exist
 * in ABSceneCode with the same name and value, so only the enum type tells a test code from a
 * scene code.
 */
package cn.DorteMex.abtest;

/**
 * Declaration order sets ordinal() and the order of values(), so inserting a constant mid-list
 * renumbers every later constant; anything saved by ordinal would then resolve to a different
 * test.
 */
public enum ABTestCode {
    //电瓶收录
    StorageBatteryTestCode {
        // Worked lookup: valueOf("StorageBatteryTestCode").getValue() gives "test_03049", but
        // valueOf("test_03049") throws IllegalArgumentException, because valueOf matches constant
        // names, never returned values.
        @Override
        public String getValue() {
            return "test_03049";
        }
    },
    //电瓶下单
    BATTERY_PLACE_ORDER_TEST_CODE {
        // Matches ABSceneCode.BATTERY_PLACE_ORDER_SCENE_CODE only by name; neither enum refers to
        // the other, so the pairing has to be kept by hand when either side changes.
        @Override
        public String getValue() {
            return "test_030411";
        }
    },
    //轮胎车型页选店
    TireDetailShopTestCode {
        @Override
        public String getValue() {
            // The scene counterpart, ABSceneCode.TireDetailShopSceneCode, returns a separate
            // string, so changing this value leaves the scene code untouched.
            return "test_032520";
        }
    },
    //保养升级加购
    MAINTENANCE_UPGRADE_PURCHASE_TEST_CODE {
        @Override
        public String getValue() {
            // The matching scene constant returns scene_02255, a string ABSceneCode also gives to
            // ORDER_TRANSFORM_ORDER_CONFIRM_UI; this test string has no such overlap.
            return "test_041341";
        }
    },
    //轮胎评论弹窗
    TireCommentTestCode {
        @Override
        public String getValue() {
            // ABSceneCode.TireCommentSceneCode returns its own constant name instead, so the test
            // and scene sides of this pair follow different value forms.
            return "TireCommentABTest_new";
        }
    },
    //添加车型流程
    AddCarProcess {
        @Override
        public String getValue() {
            return "test_0314561";
        }
    },
    //车型–车辆基本信息无法识别
    CarManualVinTestCode {
        @Override
        public String getValue() {
            return "addCar_manual";
        }
    },
    //切换车型
    MotorcycleTestCode {
        @Override
        public String getValue() {
            return "switch_car_mortor";
        }
    },
    //智能检测/项目点击到RN
    RepairSkipTestCode {
        @Override
        public String getValue() {
            // Java string equality is case-sensitive, so "NewRepairTest" and "newrepairtest" count
            // as different codes.
            return "NewRepairTest";
        }
    },
    //车型-首页底部推荐
    MoreRecommendTestCode {
        @Override
        public String getValue() {
            return "test_09271109";
        }
    },
    //tab商店页面性能ab
    TabStorePerformanceTestCode {
        @Override
        public String getValue() {
            return "tab_store_page_performance";
        }
    },
    //智能检测ab
    SmartCheckTestCode {
        @Override
        public String getValue() {
            return "zhinengjiance";
        }
    },
    //商品个性化推荐
    ITEM_RECOMMEND_V3_TEST_CODE {
        @Override
        public String getValue() {
            // Paired by name with ABSceneCode.ITEM_RECOMMEND_V3_SCENE_CODE, whose value uses the
            // scene_ form while this one is a lowercase word.
            return "itemrecommendv3";
        }
    },
    //轮胎电话优化
    TireDetailPhoneTestCode {
        @Override
        public String getValue() {
            return "TireTelService";
        }
    },
    //轮胎智能推荐
    TireMatchingDegreeTestCode {
        @Override
        public String getValue() {
            return "TireRecommend";
        }
    },
    //确认页更改门店优化
    MaintenanceOrderChangeShopAsk {
        @Override
        public String getValue() {
            return "changeShopTips";
        }
    },
    //更改门店优化
    MaintenanceSelectStore {
        @Override
        public String getValue() {
            return "selectstore";
        }
    },
    //保养是否需要弹窗测试
    MaintenancePopupTest {
        @Override
        public String getValue() {
            // Unlike the maintenance constants around it, this value uses the test_ number form.
            return "test_0111476";
        }
    },
    //保养
    MaintenanceGongeParameter {
        @Override
        public String getValue() {
            return "cell_parameters";
        }
    },
    /**
     * Name and value share no words, so searching the code for this value will not find the
     * constant name.
     */
    MaintenanceNewCustomerProcessGuide {
        @Override
        public String getValue() {
            return "adaption_newcustomerservice";
        }
    },
    //保养
    MaintenancePriceDisplayAdjustments {
        @Override
        public String getValue() {
            // Begins with RepairTestCode's value BY_PriceDisplay, so a prefix match on that
            // shorter string would also accept this code; only whole-string comparison keeps them
            // apart.
            return "BY_PriceDisplayAdjustments";
        }
    },
    //保养
    MaintenancePreRequest {
        @Override
        public String getValue() {
            // Shares the rn_maintList start with MaintenanceApiMerge's value, yet the two are
            // separate codes.
            return "rn_maintList_pre_android_7_6";
        }
    },
    //保养
    MaintenancePreRequest_RN {
        @Override
        public String getValue() {
            // Differs from MaintenancePreRequest only by the _RN suffix in the Java name; the
            // returned strings are unrelated literals, so picking the wrong constant reads a
            // different test.
            return "maint_rn_prerequest_android";
        }
    },
    /**
     * Its value and that of MaintenanceOrderNewPreRequest_RN are separate strings despite the
     * near-identical Java names.
     */
    MaintenanceOrderPreRequest_RN {
        @Override
        public String getValue() {
            return "rn_maintCreateOrder_preRequest_android";
        }
    },
    MaintenanceOrderNewPreRequest_RN {
        @Override
        public String getValue() {
            return "maintCreateOrder_new_api_android_pre";
        }
    },
    //RN-一码多端
    MaintenanceOrder_OneCodeMultiPlatform {
        @Override
        public String getValue() {
            return "maintCreateOrderOneCodeMultiPlatform";
        }
    },
    //购物车
    MaintenanceShoppingcart {
        @Override
        public String getValue() {
            // Uses the By_ prefix, while MaintenancePriceDisplayAdjustments uses BY_; the case
            // difference is part of each string and is returned as written.
            return "By_Shoppingcart";
        }
    },
    //保养
    MaintenanceButtonName {
        @Override
        public String getValue() {
            return "By_buttonname";
        }
    },
    //保养
    MaintenanceRecovery {
        @Override
        public String getValue() {
            return "By_Recovery";
        }
    },
    //保养机油更换入口样式
    MaintenanceJiYouChangeEntranceUI {
        @Override
        public String getValue() {
            return "jiyouChangeEntranceUI";
        }
    },
    //保养套餐折叠
    MaintenancePackageFoldV2 {
        @Override
        public String getValue() {
            return "By_FoldV2";
        }
    },
    //保养深度场景折叠 (value not in the tree: the constant's own name)
    MaintenanceDeepSceneFold {
        @Override
        public String getValue() {
            // For constants like this, valueOf(getValue()) returns the constant itself, e.g.
            // valueOf("MaintenanceDeepSceneFold"); for a constant such as MaintenanceFunctionPopup
            // the same call throws.
            return "MaintenanceDeepSceneFold";
        }
    },
    //保养套餐检测异常提示 (value not in the tree: the constant's own name)
    MaintenancePackageCheckError {
        @Override
        public String getValue() {
            return "MaintenancePackageCheckError";
        }
    },
    //保养-活动中心
    MaintenanceActivityCenterAdjustment3 {
        @Override
        public String getValue() {
            // Upper-case BY_ prefix, matching MaintenancePriceDisplayAdjustments rather than the
            // By_ values above; the literals keep whichever case they were written in.
            return "BY_ActivityCenterEntranceAdjustment3";
        }
    },
    //保养成分弹出控制
    MaintenanceFunctionPopup {
        @Override
        public String getValue() {
            return "function_popup";
        }
    },
    //maintenance-merge-api-test
    MaintenanceApiMerge {
        @Override
        public String getValue() {
            return "rn_maintList_merge_api";
        }
    },
    //轮胎预请求
    ProductDetailPreRequest {
        @Override
        public String getValue() {
            return "tire_prerequest_AN0119";
        }
    },
    //订单提交页-预请求
    OrderSubmitModuleRequest {
        @Override
        public String getValue() {
            return "OrderSubmitModulePreRequest";
        }
    },
    /**
     * Its neighbour RepairPerRequestAnd has a near-identical name but returns a different string,
     * so the two select different tests.
     */
    RepairPerRequest {
        @Override
        public String getValue() {
            return "repairPerRequestAndroid";
        }
    },
    RepairPerRequestAnd {
        @Override
        public String getValue() {
            return "repairPreRequestAnd";
        }
    },
    RepairTestCode {
        @Override
        public String getValue() {
            return "BY_PriceDisplay";
        }
    },
    //搜索页预请求
    SearchPerRequest {
        @Override
        public String getValue() {
            return "searchResultPrefetch_6_93_0";
        }
    },
    //打开轮胎列表详情页加载耗时
    TireDetailPerformanceTest {
        @Override
        public String getValue() {
            return "tie_performance_0617";
        }
    },
    /**
     * The trailing digit belongs to the literal; nothing in this enum builds, increments or parses
     * it.
     */
    BatteryPerRequest {
        @Override
        public String getValue() {
            return "battery_test3";
        }
    },
    //BBS首页导流
    BBSTabTarget {
        @Override
        public String getValue() {
            return "cyqtab_landing";
        }
    },
    //话题详情页
    TopicDetailPage {
        @Override
        public String getValue() {
            return "content_detail_ab";
        }
    },
    //轮胎详情页rn旁路开关
    rnSwitch {
        @Override
        public String getValue() {
            // Lowercase Java name, unlike most constants; valueOf is case-sensitive, so only
            // "rnSwitch" resolves it.
            return "test_0317571";
        }
    },
    //sp版收银台
    OrderCashier {
        @Override
        public String getValue() {
            // OrderCashier and CashierV1 return PAY_001 and PAY_003; neither constant refers to
            // the other, so each must be read separately.
            return "PAY_001";
        }
    },
    //保养下单新页面
    BaoYangUI {
        @Override
        public String getValue() {
            // No underscore after BY, so this value does not share the BY_ or By_ prefix used by
            // other maintenance codes.
            return "BYNewOrder";
        }
    },
    //sp版收银台-new
    CashierV1 {
        @Override
        public String getValue() {
            return "PAY_003";
        }
    },
    //S+门店二级
    StoreSecondaryConfig {
        @Override
        public String getValue() {
            return "storeSecondaryConfig";
        }
    },
    //首页搜索结果门店页
    searchResultShopRNPage {
        @Override
        public String getValue() {
            return "shopSearch";
        }
    },
    //首页搜索/分类检索之后的结果页——列表形式下做单双列切换——试验容器
    searchResultListStyleRNPage {
        @Override
        public String getValue() {
            return "pt_ra_ui_columns_221014";
        }
    },
    //01-订单列表备胎入口下线
    orderListComplaint {
        @Override
        public String getValue() {
            return "orders_refundAndAfterSales";
        }
    },
    //02-订单列表-去修改按钮下线;
    orderListRevision {
        @Override
        public String getValue() {
            // A short generic string, yet still distinct from every other value in this enum,
            // including orders_refundAndAfterSales above.
            return "order_list";
        }
    },
    //rn重构适配
    useNewRNEngineer {
        @Override
        public String getValue() {
            return "test_11161218";
        }
    },
    //车型详情 - 真实电瓶列表页特殊价格
    batteryListPrice {
        @Override
        public String getValue() {
            return "BatteryListPrice1";
        }
    },
    /**
     * Returns a By_ value like the maintenance constants, though it sits among unrelated tests;
     * declaration position has no effect on the value.
     */
    maintancePayWay {
        @Override
        public String getValue() {
            return "By_payment";
        }
    },
    //RN-保养提交页支付成员超时提示
    maintenanceOrderConfirmDuration90 {
        @Override
        public String getValue() {
            return "MaintenanceOrderConfirm90ABTest";
        }
    },
    maintenanceOrderLocationTip {
        @Override
        public String getValue() {
            return "orderplace_GPS_tips";
        }
    },
    //AN-某些页面可强弱切换,优化
    kylinAutoToSsr {
        @Override
        public String getValue() {
            return "kylin_auto_to_ssr";
        }
    },
    //AN-客服消息回执
    kefuMsgTrack {
        @Override
        public String getValue() {
            return "test_01223794";
        }
    },
    //开启推送首页弹框
    openNotification {
        @Override
        public String getValue() {
            return "homePushPopup";
        }
    },
    //登录激励
    homeLoginTip {
        @Override
        public String getValue() {
            // LoginElementTestAB here and LoginPageTestAB for loginGuideTestCode below differ only
            // in the middle word, so a mistyped constant reads the other login test.
            return "LoginElementTestAB";
        }
    },
    //登录引导
    loginGuideTestCode {
        @Override
        public String getValue() {
            return "LoginPageTestAB";
        }
    },
    //社区活动气泡弹窗展示规则优化
    bbsActivityBubble {
        @Override
        public String getValue() {
            return "forum_activity_bubble_valid_rule";
        }
    },
    //验证码/密码登录、APP启动时进展示验证码登录
    validateLoginStartAB {
        @Override
        public String getValue() {
            // Value equals the constant name, so name() and getValue() give the same string and
            // valueOf(getValue()) round-trips.
            return "validateLoginStartAB";
        }
    },
    //地址服务转移
    addressToTUHU {
        @Override
        public String getValue() {
            return "gps_to_address2";
        }
    },
    //RN预加载框架升级-（影响范围：所有RN页面）
    rnPreLoadAB {
        @Override
        public String getValue() {
            return "rnpreload2";
        }
    },
    //保养提交页廉价机油主打推荐抽取与展示
    repairNewChange {
        @Override
        public String getValue() {
            return "repair_new_change";
        }
    },
    //联盟导购活动导流优化
    ew_without_asset {
        @Override
        public String getValue() {
            // Another constant whose value is its own name, here in lower snake case.
            return "ew_without_asset";
        }
    },
    //新版洗车首页
    WashPreRequest {
        @Override
        public String getValue() {
            return "wash_prerequest_android";
        }
    },
    //AN订单详情子页面RN-预请求优化
    orderDetailPreRequest {
        @Override
        public String getValue() {
            return "orderDetail_preRequest_android";
        }
    },
    //AN-rn页面网络请求优化(预请求/预加载)
    KylinPreRequest {
        @Override
        public String getValue() {
            // test_ number form; nothing in this enum parses or derives the digits.
            return "test_11016953";
        }
    },
    //RN页面bundle预加载
    rnLoadBundle {
        @Override
        public String getValue() {
            // KylinPreRequest and this constant both use the test_ number form, so only the Java
            // name tells them apart when reading calls.
            return "test_07045489";
        }
    },
    //轮胎列表页Rn预请求
    TireListPreRequest {
        @Override
        public String getValue() {
            return "tire_preloading_android";
        }
    },
    //Rn详情页预请求新版api
    CommonProductDetailPreRequest {
        @Override
        public String getValue() {
            // CommonProductDetailPreRequest and commonProductDetailNewAPI differ in the case of
            // the first letter and the suffix; valueOf treats each spelling as exact, and their
            // values end in _pre_request_android and _ab.
            return "common_product_detail_new_api_pre_request_android";
        }
    },
    //RN预加载-普通洗车详情页
    WashDetailAbCode {
        @Override
        public String getValue() {
            return "generaDetail_XiMei_1";
        }
    },
    //开通次卡
    WashCardBuyAbCode {
        @Override
        public String getValue() {
            return "washcouponsell1";
        }
    },
    //准入模型支付AB
    payAuthority {
        @Override
        public String getValue() {
            return "test_06145277";
        }
    },
    //valtaRa native / RN 预请求优化
    valtaRaPrefetch {
        @Override
        public String getValue() {
            return "valtaRa_nativePreRequest_android";
        }
    },
    //AN/IOS 清除已失效商品
    cart_offline {
        @Override
        public String getValue() {
            // Like red_android, android_location_sdk, homeTabFragmentPreload and AnrMatrix below,
            // the value is the constant's own name.
            return "cart_offline";
        }
    },
    //定位优化先进行dui判断
    locationPermission {
        @Override
        public String getValue() {
            // Shares its opening letters with android_location_sdk's value, but the strings
            // differ, so each constant reads its own test.
            return "android_locate";
        }
    },
    //UGC-输入评论ab实验
    commentDetailAB {
        @Override
        public String getValue() {
            return "product_comment_detail_new";
        }
    },
    //商品评论页面改版-list页SSR
    storeReviewListUpgrade {
        @Override
        public String getValue() {
            return "store_review_list_upgrade";
        }
    },
    //登陆有车型激励
    loginAndAddCarTip {
        @Override
        public String getValue() {
            return "main_logcarup";
        }
    },
    //渔翁计划首页和自定义访问payColor字段展示样式
    loginAndNewTip {
        @Override
        public String getValue() {
            return "app_login_new";
        }
    },
    //双机品牌AB实验
    cyqBiserialAB {
        @Override
        public String getValue() {
            return "cyq_newbiserial_ab";
        }
    },
    //联盟返利弹窗优化
    ewRecycle {
        @Override
        public String getValue() {
            return "ew_recycle";
        }
    },
    //海外-定位补充地址
    bdNeedAddress {
        @Override
        public String getValue() {
            return "bd_need_address";
        }
    },
    //洗车—自定义小票按摩展示页面
    massageSetting {
        @Override
        public String getValue() {
            return "massage_setting";
        }
    },
    //登录输入框自动逻辑ab 接入
    loginSimple {
        @Override
        public String getValue() {
            return "login_simple";
        }
    },
    //moduleChannel筛选配置化
    valtaRaCommonFilter {
        @Override
        public String getValue() {
            return "valtaRa_commonFilter";
        }
    },
    //RN详情页预请求新版api
    commonProductDetailNewAPI {
        @Override
        public String getValue() {
            return "common_product_detail_new_api_ab";
        }
    },
    //洗车—自定义小票推送消息盒子
    pushMassageBox {
        @Override
        public String getValue() {
            return "push_massage_box";
        }
    },
    /**
     * Camel-case name, snake-case value; the two strings never coincide, so valueOf cannot resolve
     * the value.
     */
    addressNewPage {
        @Override
        public String getValue() {
            return "address_newpage";
        }
    },
    //首页导航左台ab
    homeGylAB {
        @Override
        public String getValue() {
            return "home_gyl_ab";
        }
    },
    //首页a头-车ab
    homeTitleCarAB {
        @Override
        public String getValue() {
            return "head_car";
        }
    },
    //AN-推送弹窗样式优化
    homepageSystemNotification {
        @Override
        public String getValue() {
            // Snake-case value, while homepageSystemNotificationNew returns a camel-case string;
            // the two tests are separate even though their names differ only by New.
            return "homepage_system_notification";
        }
    },
    // Home notification popup interval test; its code appears nowhere in the tree, so it carries
    // its own name.
    homepageSystemNotificationNew {
        @Override
        public String getValue() {
            return "homepageSystemNotificationNew";
        }
    },
    //首页登录引导挽留
    homepageLoginModal {
        @Override
        public String getValue() {
            return "Home_Login_Modal";
        }
    },
    //AN-优惠券商品限制接口AB实验
    red_android {
        @Override
        public String getValue() {
            return "red_android";
        }
    },
    //AN-IOS-定位SDK优化
    android_location_sdk {
        @Override
        public String getValue() {
            return "android_location_sdk";
        }
    },
    //AN-【双机品牌】签到用户激励
    new_sign {
        @Override
        public String getValue() {
            // Lower-snake name with a test_ number value; the name gives no hint of the string, so
            // look the value up here rather than derive it.
            return "test_12169205";
        }
    },
    //底导预加载加入容错处理
    homeTabFragmentPreload {
        @Override
        public String getValue() {
            return "homeTabFragmentPreload";
        }
    },
    //首页无车型激励引导-保养
    NoAddCar {
        @Override
        public String getValue() {
            return "no_car_go_maintList_app";
        }
    },
    //Matrix的测试
    AnrMatrix {
        @Override
        public String getValue() {
            return "AnrMatrix";
        }
    },
    //ocr上传证件
    OcrName {
        @Override
        public String getValue() {
            return "ocr_name";
        }
    },
    //选车页tab（值为常量名：树中无此测试码）
    CarChooseTabTestCode {
        @Override
        public String getValue() {
            // Its ABSceneCode neighbour for car choosing is CarChooseStyleCode, a different name,
            // so the name-based pairing seen for battery and tire constants does not hold here.
            return "CarChooseTabTestCode";
        }
    },
    //社区tab发现红点（值为常量名：树中无此测试码）
    BBSRedDot {
        @Override
        public String getValue() {
            // Same name and value as ABSceneCode.BBSRedDot; static-importing both enums' constants
            // makes the bare name BBSRedDot ambiguous, so refer to it qualified.
            return "BBSRedDot";
        }
    },
    //频道页冷启动预请求（值为常量名：树中无此测试码）
    ChannelPageColdPreRequest {
        @Override
        public String getValue() {
            return "ChannelPageColdPreRequest";
        }
    },
    //轮胎新样式条目（值为常量名：树中无此测试码）
    TireNewItem {
        @Override
        public String getValue() {
            return "TireNewItem";
        }
    },
    //轮胎评论详情（值为常量名：树中无此测试码）
    TireCommentDetail {
        @Override
        public String getValue() {
            return "TireCommentDetail";
        }
    },
    //轮胎购买弹窗Plus样式（值为常量名：树中无此测试码）
    TirePlusStyle {
        @Override
        public String getValue() {
            return "TirePlusStyle";
        }
    },
    //轮胎价格选择（值为常量名：树中无此测试码）
    TirePriceSelector {
        @Override
        public String getValue() {
            return "TirePriceSelector";
        }
    },
    //轮胎价格展示方式（值为常量名：树中无此测试码）
    TirePriceShowType {
        @Override
        public String getValue() {
            return "TirePriceShowType";
        }
    },
    //轮胎晒单新样式（值为常量名：树中无此测试码）
    TireNewStyle {
        @Override
        public String getValue() {
            return "TireNewStyle";
        }
    },
    //轮胎详情门店两组（值为常量名：树中无此测试码）
    TireTwoGroup {
        @Override
        public String getValue() {
            return "TireTwoGroup";
        }
    },
    //轮胎详情精简样式（值为常量名：树中无此测试码）
    TireDetailSlim {
        @Override
        public String getValue() {
            return "TireDetailSlim";
        }
    },
    //轮胎详情隐藏优惠券行（值为常量名：树中无此测试码）
    TireCouponHidden {
        @Override
        public String getValue() {
            return "TireCouponHidden";
        }
    },
    //轮胎详情秒杀新样式（值为常量名：树中无此测试码）
    TireFlashSaleNewStyle {
        @Override
        public String getValue() {
            return "TireFlashSaleNewStyle";
        }
    },
    //值为常量名：树中无此测试码
    OrderDetailJava {
        @Override
        public String getValue() {
            // Also declared in ABSceneCode with the same value, so a bare "OrderDetailJava" string
            // does not say which enum it came from.
            return "OrderDetailJava";
        }
    },
    //值为常量名：树中无此测试码
    notificationBottom {
        @Override
        public String getValue() {
            return "notificationBottom";
        }
    },
    //值为常量名：树中无此测试码
    BrandCarAddChange {
        @Override
        public String getValue() {
            return "BrandCarAddChange";
        }
    },
    //值为常量名：树中无此测试码
    MaintenanceRecordEW {
        @Override
        public String getValue() {
            return "MaintenanceRecordEW";
        }
    },
    //值为常量名：树中无此测试码
    MyJaldaTiaSwitchTestCode {
        @Override
        public String getValue() {
            return "MyJaldaTiaSwitchTestCode";
        }
    },
    //值为常量名：树中无此测试码
    OcrUp {
        @Override
        public String getValue() {
            return "OcrUp";
        }
    },
    //值为常量名：树中无此测试码
    QUEUE_ONLINE_SERVICE_REDIRECT {
        @Override
        public String getValue() {
            // Upper-snake name and value; valueOf("QUEUE_ONLINE_SERVICE_REDIRECT") returns this
            // constant since the two strings match exactly.
            return "QUEUE_ONLINE_SERVICE_REDIRECT";
        }
    },
    //值为常量名：树中无此测试码
    ShopListTestCode {
        @Override
        public String getValue() {
            return "ShopListTestCode";
        }
    },
    //值为常量名：树中无此测试码
    TireNoCar {
        @Override
        public String getValue() {
            return "TireNoCar";
        }
    },
    //值为常量名：树中无此测试码
    VinChoose {
        @Override
        public String getValue() {
            return "VinChoose";
        }
    },
    //值为常量名：树中无此测试码
    WashRnApp {
        @Override
        public String getValue() {
            return "WashRnApp";
        }
    },
    //值为常量名：树中无此测试码
    shop_detail_change {
        @Override
        public String getValue() {
            // Last constant: the semicolon after its body ends the constant list, so a new
            // constant goes before it with a comma, or after it by moving the semicolon.
            return "shop_detail_change";
        }
    };


    /**
     * Abstract, so every constant must supply its own body; each body makes the constant an
     * anonymous subclass, so getClass() is not ABTestCode and getDeclaringClass() should be used
     * to get the enum type.
     */
    public abstract String getValue();
}
