/*
 * Maps each configurable item to the string keys under which its value is held, once in memory and
 * once in local storage. Each constant overrides the two abstract getters at the bottom with
 * hard-coded literals, so an item's keys come only from these literals and never from the
 * constant's own name. For all but one constant the memory key and the local key are the same
 * text. Nine constants return null from getSaveLocalKey, which marks an item that has a memory key
 * but no local-storage key. No two constants share a memory key, so each key resolves to one item.
 */
package cn.DorteMex.ui;

/**
 * 已适配的所有需要进行配置的接口
 */
public enum APIConfigEnum {

    /**
     * Shows the usual pattern: both getters return the same literal, which here also matches the
     * constant name. The literals are written out separately in each method, so renaming the
     * constant leaves the stored keys unchanged, while editing only one of the two literals gives
     * the item different keys in memory and in local storage.
     */
    GulDSLTypeList {
        @Override
        public String getMemoryCacheKey() {
            return "GulDSLTypeList";
        }

        @Override
        public String getSaveLocalKey() {
            return "GulDSLTypeList";
        }
    },
    PromotionBizMark {
        @Override
        public String getMemoryCacheKey() {
            return "PromotionBizMark";
        }

        @Override
        public String getSaveLocalKey() {
            return "PromotionBizMark";
        }
    },
    /**
     * The key matches the constant name letter for letter, as it does for the entries before it.
     * Keys are compared as exact strings, so changing even the case of a literal gives a different
     * key.
     */
    FrameDropConfig {
        @Override
        public String getMemoryCacheKey() {
            return "FrameDropConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "FrameDropConfig";
        }
    },
    ColdPreRequestRouter {
        @Override
        public String getMemoryCacheKey() {
            return "ColdPreRequestRouter";
        }

        @Override
        public String getSaveLocalKey() {
            return "ColdPreRequestRouter";
        }
    },
    OAIDLoadApi {
        @Override
        public String getMemoryCacheKey() {
            return "OAIDLoadApi";
        }

        @Override
        public String getSaveLocalKey() {
            return "OAIDLoadApi";
        }
    },
    TimeoutIntervalForWriteOrRead {
        @Override
        public String getMemoryCacheKey() {
            return "TimeoutIntervalForWriteOrRead";
        }

        @Override
        public String getSaveLocalKey() {
            return "TimeoutIntervalForWriteOrRead";
        }
    },
    /**
     * First of the nine items without a local key. Callers that read getSaveLocalKey must handle
     * null here, because this constant returns a real memory key but no local one.
     */
    AndroidNewBeta {
        @Override
        public String getMemoryCacheKey() {
            return "AndroidNewBeta";
        }

        @Override
        public String getSaveLocalKey() {
            // Null rather than an empty string, so a caller can tell that no local key exists only
            // by checking for null.
            return null;
        }
    },
    /**
     * The key starts with a lowercase "r" while the constant starts with "RN", so looking up
     * name() would give "RNModuleSwitch" and not match "rnModuleSwitch".
     */
    RNModuleSwitch {
        @Override
        public String getMemoryCacheKey() {
            return "rnModuleSwitch";
        }

        @Override
        public String getSaveLocalKey() {
            return "rnModuleSwitch";
        }
    },
    /**
     * Keeps the lowercase constant name as it stands. Both keys repeat it exactly.
     */
    dradeRexRnBundle {
        @Override
        public String getMemoryCacheKey() {
            return "dradeRexRnBundle";
        }

        @Override
        public String getSaveLocalKey() {
            return "dradeRexRnBundle";
        }
    },
    /**
     * Memory only. The key differs from the constant name only in its lowercase first letter.
     */
    SearchResultStickyBannerShow {
        @Override
        public String getMemoryCacheKey() {
            return "searchResultStickyBannerShow";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Unlike its neighbours with null local keys, this switch has a local key, the same text as
     * its memory key.
     */
    isOpenGrayMode {
        @Override
        public String getMemoryCacheKey() {
            return "isOpenGrayMode";
        }

        @Override
        public String getSaveLocalKey() {
            return "isOpenGrayMode";
        }
    },
    /**
     * Memory only. Its local getter returns null, as does the one for RestrainRepeatTimes right
     * after it.
     */
    RestrainURL {
        @Override
        public String getMemoryCacheKey() {
            return "RestrainURL";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Memory only. The key is the constant name unchanged.
     */
    RestrainRepeatTimes {
        @Override
        public String getMemoryCacheKey() {
            return "RestrainRepeatTimes";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Memory only. The key "justifytextviewswitch" is all lowercase and drops the "BBS" prefix, so
     * it cannot be built from the constant name.
     */
    BBSJustifyTextViewSwitch{
        @Override
        public String getMemoryCacheKey() {
            return "justifytextviewswitch";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Memory only, with the constant name lowercased as the key.
     */
    SSRSWITCH{
        @Override
        public String getMemoryCacheKey() {
            return "ssrswitch";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Memory only. The key "selectCar_repeatCar_text" shares no text with the constant name, so
     * the literal is the only link between them.
     */
    REPEAT_CAR_TIPS{
        @Override
        public String getMemoryCacheKey() {
            return "selectCar_repeatCar_text";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * Memory only. The key "InvoiceManagementURL" is unrelated to the constant name.
     */
    URL_INVOICE_CENTER{
        @Override
        public String getMemoryCacheKey() {
            return "InvoiceManagementURL";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * The one constant whose two keys differ. The memory key is "delayedcollection" and the local
     * key is "delayedcollection_sp", so code that assumes the two keys are equal would look in the
     * wrong place for this item.
     */
    TAB_STORE_RN_DELAYED_TIME{
        @Override
        public String getMemoryCacheKey() {
            return "delayedcollection";
        }

        @Override
        public String getSaveLocalKey() {
            // The "_sp" suffix exists only on this local key. The memory key above lacks it, so
            // changing either literal alone keeps them apart.
            return "delayedcollection_sp";
        }
    },
    /**
     * Last of the nine constants whose local key is null. Every constant declared after it returns
     * a non-null local key equal to its memory key.
     */
    AB_TESTING_SW{
        @Override
        public String getMemoryCacheKey() {
            return "abtestingSW";
        }

        @Override
        public String getSaveLocalKey() {
            return null;
        }
    },
    /**
     * From here to the end, both getters of each constant return one identical non-null literal.
     */
    REACH_LOG_ID_CACHE_TIME{
        @Override
        public String getMemoryCacheKey() {
            return "reachlogidcachetime";
        }

        @Override
        public String getSaveLocalKey() {
            return "reachlogidcachetime";
        }
    },
    /**
     * The key matches the constant name exactly, underscores and capitals included.
     */
    GPS_AUTHORIZE_POPUP{
        @Override
        public String getMemoryCacheKey() {
            return "GPS_AUTHORIZE_POPUP";
        }

        @Override
        public String getSaveLocalKey() {
            return "GPS_AUTHORIZE_POPUP";
        }
    },
    PUSH_POPUP_FREQUENCY{
        @Override
        public String getMemoryCacheKey() {
            return "pushPopupFrequency";
        }

        @Override
        public String getSaveLocalKey() {
            return "pushPopupFrequency";
        }
    },
    /**
     * Both keys add an "Android" prefix that the constant name lacks.
     */
    RN_PACKAGE_PRE_LOAD{
        @Override
        public String getMemoryCacheKey() {
            return "AndroidPreLoadRNBundle";
        }

        @Override
        public String getSaveLocalKey() {
            return "AndroidPreLoadRNBundle";
        }
    },
    /**
     * Both keys are "AndroidRNErrorBackHome", which has a different word order from the constant
     * name.
     */
    RN_NATIVE_ERROR_BACK_HOME{
        @Override
        public String getMemoryCacheKey() {
            return "AndroidRNErrorBackHome";
        }

        @Override
        public String getSaveLocalKey() {
            return "AndroidRNErrorBackHome";
        }
    },
    /**
     * The key adds "Android" and joins "MIS_MATCHPARAM" into "MisMatchParam".
     */
    PRE_REQUEST_MIS_MATCHPARAM{
        @Override
        public String getMemoryCacheKey() {
            return "AndroidPreRequestMisMatchParam";
        }

        @Override
        public String getSaveLocalKey() {
            return "AndroidPreRequestMisMatchParam";
        }
    },
    APP_INSTALLED_LIST{
        @Override
        public String getMemoryCacheKey() {
            return "appInstalledList";
        }

        @Override
        public String getSaveLocalKey() {
            return "appInstalledList";
        }
    },
    KYLIN_SSR_GAP_TIME{
        @Override
        public String getMemoryCacheKey() {
            return "kylinSsrGapTime";
        }

        @Override
        public String getSaveLocalKey() {
            return "kylinSsrGapTime";
        }
    },
    KEY_EVALUATION_RULE_LINK{
        @Override
        public String getMemoryCacheKey() {
            return "evaluationRuleLink";
        }

        @Override
        public String getSaveLocalKey() {
            return "evaluationRuleLink";
        }
    },
    /**
     * The key drops the constant's "EW_" prefix and is in camel case.
     */
    EW_ADAPTIVE_KEYBOARD_NAMES{
        @Override
        public String getMemoryCacheKey() {
            return "adaptiveKeyBoardNames";
        }

        @Override
        public String getSaveLocalKey() {
            return "adaptiveKeyBoardNames";
        }
    },
    WORK_FLOW_TRACK_MONITOR_RATE{
        @Override
        public String getMemoryCacheKey() {
            return "WorkFlowTrackMonitorRate";
        }

        @Override
        public String getSaveLocalKey() {
            return "WorkFlowTrackMonitorRate";
        }
    },
    MAINTENANCE_QUESTIONNAIRE_POSITION {
        @Override
        public String getMemoryCacheKey() {
            return "MaintenanceQuestionnairePosition";
        }

        @Override
        public String getSaveLocalKey() {
            return "MaintenanceQuestionnairePosition";
        }
    },
    /**
     * The longest key, the constant name rewritten in camel case.
     */
    MAINTENANCE_PERSONALIZATION_UNIVERSAL_COUPON_PARAMS_SWITCH {
        @Override
        public String getMemoryCacheKey() {
            return "MaintenancePersonalizationUniversalCouponParamsSwitch";
        }

        @Override
        public String getSaveLocalKey() {
            return "MaintenancePersonalizationUniversalCouponParamsSwitch";
        }
    },
    BATTERY_LIST_QUESTION_INDEX_TO_RN {
        @Override
        public String getMemoryCacheKey() {
            return "batteryListQuestionIndex";
        }

        @Override
        public String getSaveLocalKey() {
            return "batteryListQuestionIndex";
        }
    },
    CATCH_REPORT_MONITOR_RATE {
        @Override
        public String getMemoryCacheKey() {
            return "CatchReportMonitorRate";
        }

        @Override
        public String getSaveLocalKey() {
            return "CatchReportMonitorRate";
        }
    },
    ZENBEDEX_SAAS_LENGTH {
        @Override
        public String getMemoryCacheKey() {
            return "ZenbeDexSaasLength";
        }

        @Override
        public String getSaveLocalKey() {
            return "ZenbeDexSaasLength";
        }
    },
    PromotionPoolPageConfig {
        @Override
        public String getMemoryCacheKey() {
            return "PromotionPoolPageConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "PromotionPoolPageConfig";
        }
    },
    /**
     * Uses "screenshot_switch". SCREENSHOT_CONFIG below uses "screenshot_config", and
     * SPECIAL_SCREENSHOT uses "specialScreenShot". The shared stem means the keys must be compared
     * in full.
     */
    SCREENSHOT_SWITCH {
        @Override
        public String getMemoryCacheKey() {
            return "screenshot_switch";
        }

        @Override
        public String getSaveLocalKey() {
            return "screenshot_switch";
        }
    },
    FIX_ROUTER_ACTIVITY_SWITCH {
        @Override
        public String getMemoryCacheKey() {
            return "FixRouterActivityCovered";
        }

        @Override
        public String getSaveLocalKey() {
            return "FixRouterActivityCovered";
        }
    },
    /**
     * The key "encryptedSign" does not contain the constant name.
     */
    API_SIGN_SWITCH {
        @Override
        public String getMemoryCacheKey() {
            return "encryptedSign";
        }

        @Override
        public String getSaveLocalKey() {
            return "encryptedSign";
        }
    },
    SCREENSHOT_CONFIG {
        @Override
        public String getMemoryCacheKey() {
            return "screenshot_config";
        }

        @Override
        public String getSaveLocalKey() {
            return "screenshot_config";
        }
    },
    SPECIAL_SCREENSHOT {
        @Override
        public String getMemoryCacheKey() {
            return "specialScreenShot";
        }

        @Override
        public String getSaveLocalKey() {
            return "specialScreenShot";
        }
    },
    GO_BACK_FORUM_SWITCH{
        @Override
        public String getMemoryCacheKey() {
            return "canGoBackForum";
        }

        @Override
        public String getSaveLocalKey() {
            return "canGoBackForum";
        }
    },
    EW_BRIDGE_TO_H5{
        @Override
        public String getMemoryCacheKey() {
            return "ewBridgeToH5";
        }

        @Override
        public String getSaveLocalKey() {
            return "ewBridgeToH5";
        }
    },
    /**
     * The key writes "_TO_" as "2", giving "kefuHtmlP2Br".
     */
    KEFU_HTML_P_TO_BR {
        @Override
        public String getMemoryCacheKey() {
            return "kefuHtmlP2Br";
        }

        @Override
        public String getSaveLocalKey() {
            return "kefuHtmlP2Br";
        }
    },
    LOGIN_SHOW_HELP_BUTTON{
        @Override
        public String getMemoryCacheKey() {
            return "loginShowHelpButton";
        }

        @Override
        public String getSaveLocalKey() {
            return "loginShowHelpButton";
        }
    },
    MY_CENTER_HEAD_MARKET_TEXT{
        @Override
        public String getMemoryCacheKey() {
            return "myCenterHeadMarketText";
        }

        @Override
        public String getSaveLocalKey() {
            return "myCenterHeadMarketText";
        }
    },
    GUESS_LIKE_LOAD_MORE_SCROLLING{
        @Override
        public String getMemoryCacheKey() {
            return "guessLikeLoadMoreScrolling";
        }

        @Override
        public String getSaveLocalKey() {
            return "guessLikeLoadMoreScrolling";
        }
    },
    /**
     * Key and constant name are identical.
     */
    CompareDistance{
        @Override
        public String getMemoryCacheKey() {
            return "CompareDistance";
        }

        @Override
        public String getSaveLocalKey() {
            return "CompareDistance";
        }
    },
    /**
     * Key and constant name are identical.
     */
    AndroidTTI{
        @Override
        public String getMemoryCacheKey() {
            return "AndroidTTI";
        }

        @Override
        public String getSaveLocalKey() {
            return "AndroidTTI";
        }
    },
    OPEN_HTTPDNS{
        @Override
        public String getMemoryCacheKey() {
            return "openHTTPDNS";
        }

        @Override
        public String getSaveLocalKey() {
            return "openHTTPDNS";
        }
    },
    /**
     * Key is the constant name in camel case.
     */
    PAINTING_CREATE_ORDER_COMBINE_API{
        @Override
        public String getMemoryCacheKey() {
            return "paintingCreateOrderCombineApi";
        }

        @Override
        public String getSaveLocalKey() {
            return "paintingCreateOrderCombineApi";
        }
    },
    GPU_ROM_INFO_CONFIG{
        @Override
        public String getMemoryCacheKey() {
            return "gpuRomInfoConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "gpuRomInfoConfig";
        }
    },
    checkLocationPermission{
        @Override
        public String getMemoryCacheKey() {
            return "checkLocationPermission";
        }

        @Override
        public String getSaveLocalKey() {
            return "checkLocationPermission";
        }
    },
    TTIPhaseUrlList{
        @Override
        public String getMemoryCacheKey() {
            return "TTIPhaseUrlList";
        }

        @Override
        public String getSaveLocalKey() {
            return "TTIPhaseUrlList";
        }
    },
    /**
     * The key "AndroidNewRNPreRequestABConfig" does not follow from the constant name.
     */
    RNPrefetchConfig{
        @Override
        public String getMemoryCacheKey() {
            return "AndroidNewRNPreRequestABConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "AndroidNewRNPreRequestABConfig";
        }
    },
    /**
     * Differs from the key of RNPrefetchConfig above, so the two items are stored apart.
     */
    JsPreRequestABConfig{
        @Override
        public String getMemoryCacheKey() {
            return "jsPreRequestABConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "jsPreRequestABConfig";
        }
    },
    /**
     * The key adds "_android" to a snake-case form of the name.
     */
    PrefetchIgnoreLocation{
        @Override
        public String getMemoryCacheKey() {
            return "prefetch_ignore_location_android";
        }

        @Override
        public String getSaveLocalKey() {
            return "prefetch_ignore_location_android";
        }
    },
    /**
     * The key drops the "Prefetch" prefix.
     */
    PrefetchLatitudeLongitudeKeys{
        @Override
        public String getMemoryCacheKey() {
            return "latitudeLongitudeKeys";
        }

        @Override
        public String getSaveLocalKey() {
            return "latitudeLongitudeKeys";
        }
    },
    PreRequestCacheDuration{
        @Override
        public String getMemoryCacheKey() {
            return "preRequestCacheDuration";
        }

        @Override
        public String getSaveLocalKey() {
            return "preRequestCacheDuration";
        }
    },
    RepeatPageInShort{
        @Override
        public String getMemoryCacheKey() {
            return "RepeatPageInShort";
        }

        @Override
        public String getSaveLocalKey() {
            return "RepeatPageInShort";
        }
    },
    RnPageCacheKeyIgnored{
        @Override
        public String getMemoryCacheKey() {
            return "rnPageCacheKeyIgnored";
        }

        @Override
        public String getSaveLocalKey() {
            return "rnPageCacheKeyIgnored";
        }
    },
    ClearPrefetchRecord{
        @Override
        public String getMemoryCacheKey() {
            return "clearPrefetchRecord";
        }

        @Override
        public String getSaveLocalKey() {
            return "clearPrefetchRecord";
        }
    },
    /**
     * The key "rnPreRequestABPage" is unrelated to "DetectRNPreRequest".
     */
    DetectRNPreRequest{
        @Override
        public String getMemoryCacheKey() {
            return "rnPreRequestABPage";
        }

        @Override
        public String getSaveLocalKey() {
            return "rnPreRequestABPage";
        }
    },
    PrefetchMultiLock{
        @Override
        public String getMemoryCacheKey() {
            return "prefetchMultiLock";
        }

        @Override
        public String getSaveLocalKey() {
            return "prefetchMultiLock";
        }
    },
    WeChatDialogStayDuration{
        @Override
        public String getMemoryCacheKey() {
            return "weChatDialogStayDuration";
        }

        @Override
        public String getSaveLocalKey() {
            return "weChatDialogStayDuration";
        }
    },
    /**
     * Its key differs from that of HomeGuessRefreshTime below only in the last word, so the two
     * remain separate entries.
     */
    HomeGuessRefreshDuration{
        @Override
        public String getMemoryCacheKey() {
            return "HomeGuessRefreshDuration";
        }

        @Override
        public String getSaveLocalKey() {
            return "HomeGuessRefreshDuration";
        }
    },
    HomeGuessRefreshTime{
        @Override
        public String getMemoryCacheKey() {
            return "HomeGuessRefreshTime";
        }

        @Override
        public String getSaveLocalKey() {
            return "HomeGuessRefreshTime";
        }
    },
    AndroidEnableDiskSizeImprove{
        @Override
        public String getMemoryCacheKey() {
            return "androidEnableDiskSizeImprove";
        }

        @Override
        public String getSaveLocalKey() {
            return "androidEnableDiskSizeImprove";
        }
    },
    /**
     * Lowercase constant. Both keys repeat its name exactly.
     */
    needJumpToast{
        @Override
        public String getMemoryCacheKey() {
            return "needJumpToast";
        }

        @Override
        public String getSaveLocalKey() {
            return "needJumpToast";
        }
    },
    showAddCarWayByVin{
        @Override
        public String getMemoryCacheKey() {
            return "showAddCarWayByVin";
        }

        @Override
        public String getSaveLocalKey() {
            return "showAddCarWayByVin";
        }
    },
    useNewSearchVehicleApi{
        @Override
        public String getMemoryCacheKey() {
            return "useNewSearchVehicleApi";
        }

        @Override
        public String getSaveLocalKey() {
            return "useNewSearchVehicleApi";
        }
    },
    withSpecialPlateNo{
        @Override
        public String getMemoryCacheKey() {
            return "withSpecialPlateNo";
        }

        @Override
        public String getSaveLocalKey() {
            return "withSpecialPlateNo";
        }
    },
    /**
     * The key "mediaSelectComponentSwitchForAndroid" shares no wording with the constant name.
     */
    needUseNewMediaSelectStyle{
        @Override
        public String getMemoryCacheKey() {
            return "mediaSelectComponentSwitchForAndroid";
        }

        @Override
        public String getSaveLocalKey() {
            return "mediaSelectComponentSwitchForAndroid";
        }
    },
    batteryPreNoLocate{
        @Override
        public String getMemoryCacheKey() {
            return "batteryPreNoLocate";
        }

        @Override
        public String getSaveLocalKey() {
            return "batteryPreNoLocate";
        }
    },
    /**
     * This key is a prefix of the next constant's key, so only a whole-string comparison keeps the
     * two items apart.
     */
    reportApiDataMiss{
        @Override
        public String getMemoryCacheKey() {
            return "reportApiDataMiss";
        }

        @Override
        public String getSaveLocalKey() {
            return "reportApiDataMiss";
        }
    },
    /**
     * Its key begins with the full key of reportApiDataMiss and adds "BlackUrlList".
     */
    reportApiDataMissBlackUrlList{
        @Override
        public String getMemoryCacheKey() {
            return "reportApiDataMissBlackUrlList";
        }

        @Override
        public String getSaveLocalKey() {
            return "reportApiDataMissBlackUrlList";
        }
    },
    loginBannerMessage{
        @Override
        public String getMemoryCacheKey() {
            return "loginBannerMessage";
        }

        @Override
        public String getSaveLocalKey() {
            return "loginBannerMessage";
        }
    },
    captchaVerifyActivityReqPathList{
        @Override
        public String getMemoryCacheKey() {
            return "captchaVerifyActivityReqPathList";
        }

        @Override
        public String getSaveLocalKey() {
            return "captchaVerifyActivityReqPathList";
        }
    },
    headerDegradeFlag{
        @Override
        public String getMemoryCacheKey() {
            return "headerDegradeFlag";
        }

        @Override
        public String getSaveLocalKey() {
            return "headerDegradeFlag";
        }
    },
    /**
     * Key and constant name are identical.
     */
    MotorcyclePageConfig{
        @Override
        public String getMemoryCacheKey() {
            return "MotorcyclePageConfig";
        }

        @Override
        public String getSaveLocalKey() {
            return "MotorcyclePageConfig";
        }
    },
    /**
     * Camel-case form of the constant name.
     */
    LAT_LNG_USE_LOCATE{
        @Override
        public String getMemoryCacheKey() {
            return "latLngUseLocate";
        }

        @Override
        public String getSaveLocalKey() {
            return "latLngUseLocate";
        }
    },
    QuickJsFileLoad{
        @Override
        public String getMemoryCacheKey() {
            return "quickJsFileLoad";
        }

        @Override
        public String getSaveLocalKey() {
            return "quickJsFileLoad";
        }
    },
    /**
     * Key and constant name are identical.
     */
    JavaUploadSwitch {
        @Override
        public String getMemoryCacheKey() {
            return "JavaUploadSwitch";
        }

        @Override
        public String getSaveLocalKey() {
            return "JavaUploadSwitch";
        }
    },
    /**
     * Last constant. A new constant added after it needs a comma after this body's closing brace
     * and must override both getters.
     */
    MotorcycleNewAddVehicleFlow {
        @Override
        public String getMemoryCacheKey() {
            return "MotorcycleNewAddVehicleFlow";
        }

        @Override
        public String getSaveLocalKey() {
            return "MotorcycleNewAddVehicleFlow";
        }
    }
    /**
     * This semicolon ends the constant list. It is required because the abstract method
     * declarations follow.
     */
    ;

    /**
     * Every constant must override this method, or the enum will not compile. Each shown override
     * returns a non-empty literal, and no two constants return the same one.
     */
    public abstract String getMemoryCacheKey();

    /**
     * Nine constants return null here, and one returns text that differs from its memory key.
     * Callers cannot assume this value is present or equal to getMemoryCacheKey.
     */
    public abstract String getSaveLocalKey();

}
