/*
 * Lists the names of handlers exposed over the JavaScript bridge, each constant returning its
 * bridge string through getName. In every constant but getShareMediaConfigList that string equals
 * the identifier, so valueOf on a bridge string resolves to the matching constant in all other
 * cases. Bodies exist only to override the abstract getName, and declaration order fixes ordinal()
 * and the order values() returns, so inserting a constant mid-list shifts the ordinals after it.
 */
package cn.DorteMex.util.jsbridge;

public enum JsBridgeNameEnums {
    /**
     * wap快捷加车
     */
    fastAddCar {
        // Returns a literal rather than name(), so renaming the constant alone leaves the bridge
        // string unchanged; the literal has to be edited too to keep the two equal.
        @Override
        public String getName() {
            return "fastAddCar";
        }
    },
    /**
     * 获取页面实例id
     */
    getPageInstanceId {
        @Override
        public String getName() {
            return "getPageInstanceId";
        }
    },

    /**
     * 绑定微信号
     */
    bindWechat {
        @Override
        public String getName() {
            return "bindWechat";
        }
    },

    /**
     * 获取默认车型
     */
    getDefaultCarFromJS {
        @Override
        public String getName() {
            return "getDefaultCarFromJS";
        }
    },

    /**
     * 设置默认车型
     */
    fastChangeDefaultCarFromJS {
        @Override
        public String getName() {
            return "fastChangeDefaultCarFromJS";
        }
    },

    /**
     * 设置默认车型
     */
    setDefaultCarWithCarId {
        // Shares the set-default-car note with fastChangeDefaultCarFromJS and changeCarFromH5, yet
        // each of the three returns its own distinct bridge string.
        @Override
        public String getName() {
            return "setDefaultCarWithCarId";
        }
    },

    /**
     * 设置默认车型
     */
    changeCarFromH5 {
        @Override
        public String getName() {
            return "changeCarFromH5";
        }
    },

    /**
     * 选择门店位置
     */
    selectStorePoi {
        @Override
        public String getName() {
            return "selectStorePoi";
        }
    },
    /**
     * 打开发布话题选择弹窗
     */
    openPublishTopicSelectDialog {
        @Override
        public String getName() {
            return "openPublishTopicSelectDialog";
        }
    },
    /**
     * 选择并上传图片
     */
    selectAndUploadImages {
        @Override
        public String getName() {
            return "selectAndUploadImages";
        }
    },
    /**
     * 获取设备id
     */
    getDeviceID {
        // Strings are exact-case: this returns getDeviceID with upper-case ID, which equals()
        // distinguishes from getDeviceId.
        @Override
        public String getName() {
            return "getDeviceID";
        }
    },

    /**
     * From here down to thbOpenLocationSetting the constants carry no note; each still returns a
     * string identical to its identifier.
     */
    getNetWorkStatus {
        @Override
        public String getName() {
            return "getNetWorkStatus";
        }
    },

    /**
     * The one exception: getName yields toShareMediaConfig, so valueOf on that string throws
     * IllegalArgumentException, and valueOf on the identifier finds a constant whose getName no
     * longer matches it; resolving this handler needs a comparison against getName.
     */
    getShareMediaConfigList {
        @Override
        public String getName() {
            return "toShareMediaConfig";
        }
    },

    getLocationServiceStatus {
        @Override
        public String getName() {
            return "getLocationServiceStatus";
        }
    },

    setLocationService {
        @Override
        public String getName() {
            return "setLocationService";
        }
    },

    getLocationStatus {
        @Override
        public String getName() {
            return "getLocationStatus";
        }
    },

    setLocation {
        @Override
        public String getName() {
            return "setLocation";
        }
    },

    checkCalendarPermission {
        @Override
        public String getName() {
            return "checkCalendarPermission";
        }
    },

    addCalendarEvent {
        @Override
        public String getName() {
            return "addCalendarEvent";
        }
    },

    hadAddedCalendarEvent {
        @Override
        public String getName() {
            return "hadAddedCalendarEvent";
        }
    },

    setCalendarPermission {
        @Override
        public String getName() {
            return "setCalendarPermission";
        }
    },

    setCalendarService {
        @Override
        public String getName() {
            return "setCalendarService";
        }
    },

    getUserCalendarStatus {
        @Override
        public String getName() {
            return "getUserCalendarStatus";
        }
    },

    setUserCalendarStatus {
        @Override
        public String getName() {
            return "setUserCalendarStatus";
        }
    },

    getSystemLocation {
        @Override
        public String getName() {
            return "getSystemLocation";
        }
    },

    openLocationPermissionSetting {
        @Override
        public String getName() {
            return "openLocationPermissionSetting";
        }
    },

    /**
     * The thb prefix is part of the bridge string, so this is a separate entry from
     * openLocationPermissionSetting, not another spelling of it.
     */
    thbOpenLocationSetting {
        @Override
        public String getName() {
            return "thbOpenLocationSetting";
        }
    },
    /**
     * 车牌号快捷添加爱车
     */
    plateNoAddCar{

        @Override
        public String getName() {
            return "plateNoAddCar";
        }
    },
    /**
     * 跳转车辆信息修改页面
     */
    editCarBaseInfo{

        @Override
        public String getName() {
            return "editCarBaseInfo";
        }
    },
    /**
     * 登陆
     */
    checkLogin{

        @Override
        public String getName() {
            return "checkLogin";
        }
    },
    setCurrentVCCanGoBack{

        @Override
        public String getName() {
            return "setCurrentVCCanGoBack";
        }
    },

    getAddressIdForSelectList {

        @Override
        public String getName() {
            return "getAddressIdForSelectList";
        }
    },

    setCurrentVCBackToTargetUrl {

        @Override
        public String getName() {
            return "setCurrentVCBackToTargetUrl";
        }
    },

    getCacheLocation {

        @Override
        public String getName() {
            return "getCacheLocation";
        }
    },
    /**
     * requestCurrentLocation and getCacheLocation are distinct bridge names; nothing in this enum
     * ties either to getSystemLocation or the other location entries.
     */
    requestCurrentLocation{

        @Override
        public String getName() {
            return "requestCurrentLocation";
        }
    },

    showCircleTopAuthor {

        @Override
        public String getName() {
            return "showCircleTopAuthor";
        }
    },
    /**
     * 获取订单门店信息
     */
    toGetOrderShopInfo {

        @Override
        public String getName() {
            return "toGetOrderShopInfo";
        }
    },
    getOrderShopDetail {

        @Override
        public String getName() {
            return "getOrderShopDetail";
        }
    },
    //获取VIN码
    getVinCodeFromJS {

        // One of three constants, with getDefaultCarFromJS and fastChangeDefaultCarFromJS, whose
        // FromJS suffix is part of the bridge string itself.
        @Override
        public String getName() {
            return "getVinCodeFromJS";
        }
    },




    //同步圈子动态状态
    syncCircleFeedState{
        // Its note sits in a line comment rather than Javadoc, so it does not appear in generated
        // documentation for the constant.
        @Override
        public String getName() {
            return "syncCircleFeedState";
        }
    },

    /**
     * 打开保养超级卡订单
     */
    openMaintainanceSuperCardOrder {
        @Override
        public String getName() {
            return "openMaintainanceSuperCardOrder";
        }
    },

    /**
     * 强制切换竖屏
     */
    forcePortrait {
        @Override
        public String getName() {
            return "forcePortrait";
        }
    },

    /**
     * 开启导航
     */
    startNavigation {
        @Override
        public String getName() {
            return "startNavigation";
        }
    },

    /**
     * 打开通知弹窗
     */
    openNotificationDialog {
        @Override
        public String getName() {
            return "openNotificationDialog";
        }
    },
    /**
     * 跳转至充电支付
     */
    toChargePay {
        @Override
        public String getName() {
            return "toChargePay";
        }
    },
    /**
     * 发送页面消息
     */
    postEventMsg {
        @Override
        public String getName() {
            return "postEventMsg";
        }
    },

    /**
     * 添加媒体
     */
    addMedias {
        @Override
        public String getName() {
            return "addMedias";
        }
    },
    /**
     * 生成页面快照图片
     */
    snapshotImage {
        @Override
        public String getName() {
            return "snapshotImage";
        }
    },
    /**
     * 是否使用X5内核
     */
    isX5Core {
        // Like every entry, this only names the handler; the enum holds no state or logic about
        // the bridge beyond the string.
        @Override
        public String getName() {
            return "isX5Core";
        }
    },

    /**
     * 获取活动标识符
     */
    getPromotionIdentifier {
        @Override
        public String getName() {
            return "getPromotionIdentifier";
        }
    },
    /**
     * 预览图片
     */
    previewImage {
        @Override
        public String getName() {
            return "previewImage";
        }
    },
    /**
     * 调起微信客服
     */
    openWeChatKeFu {
        @Override
        public String getName() {
            return "openWeChatKeFu";
        }
    },
    /**
     * 角标消除
     */
    clearTabbarRedPoint{
        @Override
        public String getName() {
            return "clearTabbarRedPoint";
        }
    }



    /**
     * Ends the constant list; a new constant goes above it, after a comma following
     * clearTabbarRedPoint's closing brace.
     */
    ;

    /**
     * Abstract, so every constant must supply a body overriding it; a constant added without one
     * does not compile.
     */
    public abstract String getName();
}
