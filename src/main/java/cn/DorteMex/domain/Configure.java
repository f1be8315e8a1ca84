/*
 * Holds one snapshot of server-sent feature switches, display texts and links, filled by
 * praseFromJson from a JsonHelper and read by callers through getters. Most values are kept as raw
 * strings, and a few helpers turn a "1" or 1 into a boolean. Some setters reach beyond the
 * instance: setNewO2OSiteActive copies its value into a static field on TuHuStateManager,
 * setHomeWaterfallShortcut publishes a flag through LiveData on TaskExecutor, and the circle chat
 * tips and onelogin values go through SpUtil preferences. Those three kinds of state outlive this
 * object and are shared by every Configure instance.
 */
package cn.DorteMex.domain;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.util.TaskExecutor;

import com.core.android.CoreApplication;

/**
 * The class is marked deprecated, so every use of it raises a compiler warning, but parsing and
 * the getters still behave normally.
 */
@Deprecated
public class Configure implements ListItem {

    /**
     * Defaults to "1", so a fresh instance reports customer service as on. praseFromJson sets it
     * to null when the key is missing, and isKefuServiceOff then returns true.
     */
    private String xiaoneng = "1";// 1 表示可以联系客服
    private String meirongorder;// 0 表示不进入订洗车单
    private String luntaibaoyangorder;// 0表示不进入轮胎保养
    private String ordertime;//  0表示不进入预约安装
    private String kefukaiguan;// 紧急情况
    private String tirepostfree;// 提供 轮胎邮费
    private String nonBlackPurchaseCopy;//替换安装后若脏胎需额外付费50元
    private String descriptioncarproductfreefeewithdeliver;// 购物车
    private String orderfourwheel; // 是否进入四轮定位；
    private String ordercoupon; // 是否显示优惠券
    private String TireInsuranceHint;// 1现金券、2变相打折券
    private String TireBookHint;// 1可预约，0不可预约
    private String WheelBookHint;// 1可预约，0不可预约
    private String MaintainBookHint; // 1可预约，0不可预约
    private String DaoLujiuYuan; // 1道路救援要钱，0道路救援不要钱
    private String vinmatch;// 扫码匹配车型  1表示开启功能
    private String MaintainRecord;// 我的保养记录开关 1开启，0不开启
    private String CouponName;// 优惠券更改名称
    /**
     * Kept as a primitive int, so it is 0 until a setHwlogin overload is called; praseFromJson
     * never sets it.
     */
    private int hwlogin;//华为登录开关 0不需要弹出登陆框 1需要
    private String orderpositionmap;// 定位开关
    private String Invoice_OrderConfirm;// 是否显示发票信息
    private String MessageBox_Permission;
    private String cartCouponButton;// 购物车优惠券
    private String TirePK; //轮胎比较按钮开关
    /**
     * Every write through setNewO2OSiteActive is also copied to TuHuStateManager.newO2OSiteActive,
     * so both places hold the last value parsed or set.
     */
    private int newO2OSiteActive;  //O2O新地图按钮开关，1为可点击，其他会盖住不可点，还要比较城市
    private String TireListLuntaixian; //轮胎抽线
    private int tireListTime;//首页轮胎点击时间(ms)
    private int tireDetailTime;//轮胎详情点击时间(ms)
    private String jiyanlogin; //极验登录开关
    private String ChooseCarHint; //选车提示
    private String carGoodsPageContent; //汽车用品列表页底部 文案
    /**
     * This and the popup flag default to true and are not touched by praseFromJson, so they stay
     * true unless a setter is called.
     */
    private boolean showAndroidHomeAE = true; //安卓首页AE的开关
    private boolean showAndroidHomePopupAE = true; //安卓启动页AE的开关
    private String betaTestData = null; //安卓首页AE的内容
    private String dianzifapiao; // 电子发票开关
    private boolean homeVersion; // 是否启用新版首页
    private boolean showBBSZhongcao = true; //是否显示话题种草
    private String buyPlusLink; //购买plus的链接地址
    private String topOriginal; //发布原创的置顶开关
    private String forceRecommendPic;//发现出现强推的图片
    private String tigerService;//虎牙
    private String homeHLTBadgeColors;//首页健康提醒角标

    /**
     * Not read in praseFromJson, so it stays 0 unless setTireDetailRec is called.
     */
    private int tireDetailRec; // 轮胎详情推荐

    /**
     * Stays null after parsing, because praseFromJson never reads an update key.
     */
    private String otterAppUpdateEnable = null;//otter升级是否开启
    private boolean tireGuideList;//轮胎列表导购弹窗开关
    /**
     * Starts at 10 and is not parsed from JSON, so getTireLiveTime returns 10 until
     * setTireLiveTime runs.
     */
    private int tireLiveTime = 10;//推广点客直播退出间隔时间
    private String PlusBuyOrder;//PLUS购买中状态及倒计时H5  ‘1’表示开启
    private String maintenanceCreateOrder;//新增维修表单字段（历史命名），"1"表示开启，"0"表示关闭。
    /**
     * Only a cache: getCircleModuleChatTips reloads it from preferences on every call, so a value
     * assigned here is not read back without going through SpUtil.
     */
    private String circleModuleChatTips;//发现首页聊天小红点
    private boolean showTireSecurityInsurance;//轮胎立即购买页是否开启轮胎隐患险
    private String carProfileJumpUrl;//车辆信息跳转地址
    private boolean isNewPaintApi;//是否走美容项目新接口
    private String HomeWaterfallShortcut;//首页tab快捷入口是否开启
    private String myDegrade;
    private String privacyPolicyVersion;
    /**
     * 标记是否显示隐私相关信息
     * 1——显示，0——不显示，默认显示
     */
    private int privacyPolicyMarkShow = 1;
    /**
     * May stay null or empty after parsing; getPrivacyPolicyMarkSetting then returns
     * AppState.DEFAULT_PRIVACY_POLICY_MARK_SETTING in its place.
     */
    private String privacyPolicyMarkSetting;
    //是否开启一键登录
    private int onelogin;
    //配置强制登录次数
    private int forcedLoginTimes;
    //配置GPS引导页
    private int gpsGuideReshow;
    /**
     * Filled from the JSON key "baoyangjiluxinban", not from a key that matches this field name.
     */
    private String maintRecordEwUrl;
    private String messageBoxModuleConfig;
    /**
     * Has no getter; callers read it only through isRnModuleSwitchOpen, which is true just for the
     * exact string "1".
     */
    private String rnModuleSwitch;
    /**
     * Stored as an int but read only as a boolean, where 1 means enabled and any other value, for
     * example 2 or 0, means disabled.
     */
    private int rnFeatureIsEnable;
    /**
     * Not filled by praseFromJson; it changes only through setBottom_login.
     */
    private String bottom_login;

    //首页tab快捷入口是否展示
    private MutableLiveData<Boolean> isEnableHomeWaterfallShortcut = new MutableLiveData<>();

    public String getXiaoneng() {
        return xiaoneng;
    }

    /**
     * TextUtils.equals treats null safely, so null, "", "0" and every string other than "1" return
     * true (service off); only "1" returns false.
     */
    public boolean isKefuServiceOff(){
        return !TextUtils.equals("1", xiaoneng);
    }

    public String getMeirongorder() {
        return meirongorder;
    }

    public String getLuntaibaoyangorder() {
        return luntaibaoyangorder;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getKefukaiguan() {
        return kefukaiguan;
    }

    public String getTirepostfree() {
        return tirepostfree;
    }

    public String getNonBlackPurchaseCopy() {
        return nonBlackPurchaseCopy;
    }

    public void setNonBlackPurchaseCopy(String nonBlackPurchaseCopy) {
        this.nonBlackPurchaseCopy = nonBlackPurchaseCopy;
    }

    public String getDescriptioncarproductfreefeewithdeliver() {
        return descriptioncarproductfreefeewithdeliver;
    }

    public String getOrderfourwheel() {
        return orderfourwheel;
    }

    public String getOrdercoupon() {
        return ordercoupon;
    }

    public String getTireInsuranceHint() {
        return TireInsuranceHint;
    }

    public String getTireBookHint() {
        return TireBookHint;
    }

    public String getWheelBookHint() {
        return WheelBookHint;
    }

    public String getMaintainBookHint() {
        return MaintainBookHint;
    }

    public String getDaoLujiuYuan() {
        return DaoLujiuYuan;
    }

    public String getVinmatch() {
        return vinmatch;
    }

    /**
     * Returns true only for "1". praseFromJson never sets vinmatch, so after parsing this is false
     * unless setVinmatch("1") was called.
     */
    public boolean isShowScanChooseCar() {
        return TextUtils.equals("1",vinmatch);
    }

    public String getMaintainRecord() {
        return MaintainRecord;
    }

    public String getCouponName() {
        return CouponName;
    }

    /**
     * Boxes the primitive field, so the returned Integer is never null; it is 0 when nothing has
     * set it.
     */
    public Integer getHwlogin() {
        return hwlogin;
    }

    public String getOrderpositionmap() {
        return orderpositionmap;
    }

    public String getInvoice_OrderConfirm() {
        return Invoice_OrderConfirm;
    }

    public String getMessageBox_Permission() {
        return MessageBox_Permission;
    }

    public String getCartCouponButton() {
        return cartCouponButton;
    }

    public void setCartCouponButton(String cartCouponButton) {
        this.cartCouponButton = cartCouponButton;
    }

    public String getTirePK() {
        return TirePK;
    }

    public void setTirePK(String tirePK) {
        TirePK = tirePK;
    }

    public String getTireListLuntaixian() {
        return TireListLuntaixian;
    }

    public void setTireListLuntaixian(String tireListLuntaixian) {
        TireListLuntaixian = tireListLuntaixian;
    }

    public String getJiyanlogin() {
        return jiyanlogin;
    }

    public void setJiyanlogin(String jiyanlogin) {
        this.jiyanlogin = jiyanlogin;
    }

    public String getChooseCarHint() {
        return ChooseCarHint;
    }

    public void setChooseCarHint(String chooseCarHint) {
        ChooseCarHint = chooseCarHint;
    }

    public String getCarGoodsPageContent() {
        return carGoodsPageContent;
    }

    public void setCarGoodsPageContent(String carGoodsPageContent) {
        this.carGoodsPageContent = carGoodsPageContent;
    }

    public boolean isShowAndroidHomeAE() {
        return showAndroidHomeAE;
    }

    public void setShowAndroidHomeAE(boolean showAndroidHomeAE) {
        this.showAndroidHomeAE = showAndroidHomeAE;
    }

    public boolean isShowAndroidHomePopupAE() {
        return showAndroidHomePopupAE;
    }

    public void setShowAndroidHomePopupAE(boolean showAndroidHomePopupAE) {
        this.showAndroidHomePopupAE = showAndroidHomePopupAE;
    }

    public String getBetaTestData() {
        return betaTestData;
    }

    public void setBetaTestData(String betaTestData) {
        this.betaTestData = betaTestData;
    }

    public String getDianzifapiao() {
        return dianzifapiao;
    }

    public void setDianzifapiao(String dianzifapiao) {
        this.dianzifapiao = dianzifapiao;
    }

    public boolean isHomeVersion() {
        return homeVersion;
    }

    public void setHomeVersion(boolean homeVersion) {
        this.homeVersion = homeVersion;
    }

    public boolean isShowBBSZhongcao() {
        return showBBSZhongcao;
    }

    public void setShowBBSZhongcao(boolean showBBSZhongcao) {
        this.showBBSZhongcao = showBBSZhongcao;
    }

    public String getBuyPlusLink() {
        return buyPlusLink;
    }

    public void setBuyPlusLink(String buyPlusLink) {
        this.buyPlusLink = buyPlusLink;
    }

    public String getTopOriginal() {
        return topOriginal;
    }

    public void setTopOriginal(String topOriginal) {
        this.topOriginal = topOriginal;
    }

    public String getForceRecommendPic() {
        return forceRecommendPic;
    }

    public void setForceRecommendPic(String forceRecommendPic) {
        this.forceRecommendPic = forceRecommendPic;
    }


    public String getTigerService() {
        return tigerService;
    }

    public void setTigerService(String tigerService) {
        this.tigerService = tigerService;
    }

    public String getHomeHLTBadgeColors() {
        return homeHLTBadgeColors;
    }

    public void setHomeHLTBadgeColors(String homeHLTBadgeColors) {
        this.homeHLTBadgeColors = homeHLTBadgeColors;
    }

    /**
     * Returns this instance's value. The static copy in TuHuStateManager can differ if another
     * Configure instance was set later.
     */
    public int getNewO2OSiteActive() {
        return newO2OSiteActive;
    }

    /**
     * The static write makes the last call on any instance win globally; praseFromJson passes the
     * parsed "IsNewO2OSiteActive" value through here.
     */
    public void setNewO2OSiteActive(int newO2OSiteActive) {
        this.newO2OSiteActive = newO2OSiteActive;
        TuHuStateManager.newO2OSiteActive = newO2OSiteActive;
    }

    public int getTireListTime() {
        return tireListTime;
    }

    public void setTireListTime(int tireListTime) {
        this.tireListTime = tireListTime;
    }

    public int getTireDetailTime() {
        return tireDetailTime;
    }

    public void setTireDetailTime(int tireDetailTime) {
        this.tireDetailTime = tireDetailTime;
    }

    public int getTireDetailRec() {
        return tireDetailRec;
    }

    public void setTireDetailRec(int tireDetailRec) {
        this.tireDetailRec = tireDetailRec;
    }

    public String getOtterAppUpdateEnable() {
        return otterAppUpdateEnable;
    }

    public void setOtterAppUpdateEnable(String otterAppUpdateEnable) {
        this.otterAppUpdateEnable = otterAppUpdateEnable;
    }

    public boolean isTireGuideList() {
        return tireGuideList;
    }

    public void setTireGuideList(boolean tireGuideList) {
        this.tireGuideList = tireGuideList;
    }

    /**
     * Returns the default 10 unless setTireLiveTime has run, because parsing does not touch this
     * field.
     */
    public int getTireLiveTime() {
        return tireLiveTime;
    }

    public void setTireLiveTime(int tireLiveTime) {
        this.tireLiveTime = tireLiveTime;
    }

    public String getPlusBuyOrder() {
        return PlusBuyOrder;
    }

    public void setPlusBuyOrder(String plusBuyOrder) {
        PlusBuyOrder = plusBuyOrder;
    }

    public String getMaintenanceCreateOrder() {
        return maintenanceCreateOrder;
    }

    public void setMaintenanceCreateOrder(String maintenanceCreateOrder) {
        this.maintenanceCreateOrder = maintenanceCreateOrder;
    }

    /**
     * Reads the "circle_module_chat_tips" preference every time, defaulting to "" when it has
     * never been written, and overwrites the in-memory field with that value before returning it.
     */
    public String getCircleModuleChatTips(Context context) {
        String tips = SpUtil.getString(context, "circle_module_chat_tips", "");
        circleModuleChatTips = tips;
        return circleModuleChatTips;
    }

    /**
     * Persists the value first under "circle_module_chat_tips" and then updates the field, so a
     * later getCircleModuleChatTips call, even on another instance, returns this value.
     */
    public void setCircleModuleChatTips(Context context, String circleModuleChatTips) {
        SpUtil.putString(context, "circle_module_chat_tips", circleModuleChatTips);
        this.circleModuleChatTips = circleModuleChatTips;
    }
    public boolean isShowTireSecurityInsurance() {
        return showTireSecurityInsurance;
    }

    public void setShowTireSecurityInsurance(boolean showTireSecurityInsurance) {
        this.showTireSecurityInsurance = showTireSecurityInsurance;
    }

    public String getCarProfileJumpUrl() {
        return carProfileJumpUrl;
    }

    public void setCarProfileJumpUrl(String carProfileJumpUrl) {
        this.carProfileJumpUrl = carProfileJumpUrl;
    }

    public boolean isNewPaintApi() {
        return isNewPaintApi;
    }

    public void setNewPaintApi(boolean newPaintApi) {
        isNewPaintApi = newPaintApi;
    }

    /**
     * Returns the same object as getIsEnableHomeWaterfallShortcut, typed as read-only LiveData so
     * observers cannot push values. It holds no value until setHomeWaterfallShortcut's posted task
     * runs.
     */
    public LiveData<Boolean> getHomeWaterfallShortcut() {
        return isEnableHomeWaterfallShortcut;
    }

    /**
     * Exposes the mutable holder itself, so any caller with it can set the shortcut flag without
     * going through setHomeWaterfallShortcut.
     */
    public MutableLiveData<Boolean> getIsEnableHomeWaterfallShortcut() {
        return isEnableHomeWaterfallShortcut;
    }

    public String getMyDegrade() {
        return myDegrade;
    }

    public void setMyDegrade(String myDegrade) {
        this.myDegrade = myDegrade;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public int getPrivacyPolicyMarkShow() {
        return privacyPolicyMarkShow;
    }

    public void setPrivacyPolicyMarkShow(int privacyPolicyMarkShow) {
        this.privacyPolicyMarkShow = privacyPolicyMarkShow;
    }

    /**
     * Both null and "" fall back to AppState.DEFAULT_PRIVACY_POLICY_MARK_SETTING, so callers never
     * receive an empty setting from here.
     */
    public String getPrivacyPolicyMarkSetting() {
        if (TextUtils.isEmpty(privacyPolicyMarkSetting)) return AppState.DEFAULT_PRIVACY_POLICY_MARK_SETTING;
        return privacyPolicyMarkSetting;
    }

    public void setPrivacyPolicyMarkSetting(String privacyPolicyMarkSetting) {
        this.privacyPolicyMarkSetting = privacyPolicyMarkSetting;
    }
    /**
     * Reads the "onelogin" preference through CoreApplication.getInstance() with default 0 and
     * ignores any in-memory field. The value therefore persists across launches and is the same
     * for every instance.
     */
    public int getOnelogin() {
        return SpUtil.getInt(CoreApplication.getInstance(), "onelogin", 0);
    }

    /**
     * Writes only to preferences under "onelogin"; nothing in memory changes, so getOnelogin is
     * the single source for this flag.
     */
    public void setOnelogin(int onelogin) {
        SpUtil.putInt(CoreApplication.getInstance(), "onelogin", onelogin);
    }

    public int getForcedLoginTimes() {
        return forcedLoginTimes;
    }

    public void setForcedLoginTimes(int forcedLoginTimes) {
        this.forcedLoginTimes = forcedLoginTimes;
    }

    public int getGpsGuideReshow() {
        return gpsGuideReshow;
    }

    public void setGpsGuideReshow(int gpsGuideReshow) {
        this.gpsGuideReshow = gpsGuideReshow;
    }

    public String getMessageBoxModuleConfig() {
        return messageBoxModuleConfig;
    }

    public void setMessageBoxModuleConfig(String messageBoxModuleConfig) {
        this.messageBoxModuleConfig = messageBoxModuleConfig;
    }

    public void setRnModuleSwitch(String rnModuleSwitch) {
        this.rnModuleSwitch = rnModuleSwitch;
    }

    /**
     * Comparison is exact and case-sensitive; null or " 1" give false.
     */
    public boolean isRnModuleSwitchOpen() {
        return TextUtils.equals(rnModuleSwitch, "1");
    }

    /**
     * Only the exact value 1 enables the feature; for example, 0, -1 or 2 all give false.
     */
    public boolean isRnFeatureIsEnable() {
        return rnFeatureIsEnable == 1;
    }

    public void setRnFeatureIsEnable(int rnFeatureIsEnable) {
        this.rnFeatureIsEnable = rnFeatureIsEnable;
    }

    /**
     * Every call overwrites the parsed fields, so values from an earlier parse are not kept. Keys
     * checked with hasKey fall back to null, "" or "0" when absent; the others take whatever
     * JsonHelper returns for a missing key. Several fields, such as vinmatch, hwlogin and
     * HomeWaterfallShortcut, are not read here at all. Parsing has side effects: it updates
     * TuHuStateManager's static value and the "onelogin" preference.
     */
    @Override
    public void praseFromJson(JsonHelper jh) {
        // A missing key sets the field to null rather than keeping its current value.
        setLuntaibaoyangorder(jh.hasKey("luntaibaoyangorder") ? jh.getString("luntaibaoyangorder") : null);
        setMeirongorder(jh.hasKey("meirongorder") ? jh.getString("meirongorder") : null);
        setOrdertime(jh.hasKey("ordertime") ? jh.getString("ordertime") : null);
        // When "xiaoneng" is absent this stores null over the default "1", so isKefuServiceOff
        // turns true after parsing.
        setXiaoneng(jh.hasKey("xiaoneng") ? jh.getString("xiaoneng") : null);
        setKefukaiguan(jh.hasKey("kefukaiguan") ? jh.getString("kefukaiguan") : null);
        setTirepostfree(jh.hasKey("tirepostfree") ? jh.getString("tirepostfree") : null);
        setOrderpositionmap(jh.hasKey("orderpositionmap") ? jh.getString("orderpositionmap") : null);
        // No hasKey guard here, so an absent key yields JsonHelper.getString's own result for
        // missing keys.
        setDescriptioncarproductfreefeewithdeliver(jh.getString("descriptioncarproductfreefeewithdeliver"));
        setOrderfourwheel(jh.hasKey("orderfourwheel") ? jh.getString("orderfourwheel") : null);
        setOrdercoupon(jh.hasKey("ordercoupon") ? jh.getString("ordercoupon") : null);
        setTireInsuranceHint(jh.hasKey("TireInsuranceHint") ? jh.getString("TireInsuranceHint") : null);
        setTireBookHint(jh.hasKey("TireBookHint") ? jh.getString("TireBookHint") : null);
        setWheelBookHint(jh.getString("WheelBookHint"));
        // Unlike the keys above, a missing key here gives "" instead of null, and the next two
        // lines do the same.
        setMaintainBookHint(jh.hasKey("MaintainBookHint") ? jh.getString("MaintainBookHint") : "");
        // The JSON key "DaoLuJiuYuan" differs in case from the field name DaoLujiuYuan; both must
        // stay as they are for the value to arrive.
        setDaoLujiuYuan(jh.hasKey("DaoLuJiuYuan") ? jh.getString("DaoLuJiuYuan") : "");
        setCouponName(jh.hasKey("CouponName") ? jh.getString("CouponName") : "");
        // A missing key defaults to "0" rather than null or "".
        setInvoice_OrderConfirm(jh.hasKey("Invoice_OrderConfirm") ? jh.getString("Invoice_OrderConfirm") : "0");
        setMessageBox_Permission(jh.getString("MessageBox_Permission"));
        setTirePK(jh.getString("TirePK"));
        setTireListLuntaixian(jh.getString("TireListLuntaixian"));
        setJiyanlogin(jh.getString("jiyanlogin"));
        // The JSON key starts with a capital C, unlike the field cartCouponButton.
        setCartCouponButton(jh.getString("CartCouponButton"));
        // The JSON key "carproductdetailmoduleinfo" feeds carGoodsPageContent, so the two names do
        // not match.
        setCarGoodsPageContent(jh.getString("carproductdetailmoduleinfo"));
        // The JSON key "PlusBuyGuide" feeds buyPlusLink.
        setBuyPlusLink(jh.getString("PlusBuyGuide"));
        setTopOriginal(jh.getString("TopOriginal"));
        setForceRecommendPic(jh.getString("ForceRecommendPic"));
        setTigerService(jh.getString("TigerService"));
        // Goes through the setter rather than the field, so the parsed number also lands in
        // TuHuStateManager.newO2OSiteActive.
        setNewO2OSiteActive(jh.getInt("IsNewO2OSiteActive"));
        setNonBlackPurchaseCopy(jh.getString("NonBlackPurchaseCopy"));
        setRnFeatureIsEnable(jh.getInt("rnFeatureIsEnable"));
        setPlusBuyOrder(jh.getString("PlusBuyOrder"));
        setMaintenanceCreateOrder(jh.hasKey("newMaintenanceCreateOrder") ? jh.getString("newMaintenanceCreateOrder") : "0");//如果key存在获取value,否则返回0
        setCarProfileJumpUrl(jh.getString("carProfileJumpUrl"));
        // Read as a JSON boolean, unlike most switches here, which are "1"/"0" strings.
        setNewPaintApi(jh.getBoolean("isNewPaintApi"));
        setMyDegrade(jh.getString("MyDegrade"));
        // Overwrites the default of 1 with the parsed int, so the default only survives until the
        // first parse.
        setPrivacyPolicyMarkShow(jh.getInt("privacyPolicyMarkShow"));
        // Stored raw, even if empty; the getter applies the AppState default when read.
        setPrivacyPolicyMarkSetting(jh.getString("privacyPolicyMarkSetting"));
        setPrivacyPolicyVersion(jh.getString("privacyPolicyVersion"));
        // Goes to preferences via setOnelogin, so this parsed value outlives the instance and is
        // seen by every Configure.
        setOnelogin(jh.getInt("onelogin"));
        setForcedLoginTimes(jh.getInt("forcedLoginTimes"));
        setGpsGuideReshow(jh.getInt("gpsGuideReshow"));
        // The JSON key "baoyangjiluxinban" feeds maintRecordEwUrl.
        setMaintRecordEwUrl(jh.getString("baoyangjiluxinban"));
        setMessageBoxModuleConfig(jh.getString("messageBoxModuleConfig"));
        setRnModuleSwitch(jh.getString("rnModuleSwitch"));
    }

    public String getBottom_login() {
        return bottom_login;
    }

    public void setBottom_login(String bottom_login) {
        this.bottom_login = bottom_login;
    }

    public void setMessageBox_Permission(String messageBox_Permission) {
        MessageBox_Permission = messageBox_Permission;
    }

    public void setInvoice_OrderConfirm(String invoice_OrderConfirm) {
        Invoice_OrderConfirm = invoice_OrderConfirm;
    }

    public void setOrdercoupon(String ordercoupon) {
        this.ordercoupon = ordercoupon;
    }

    public void setOrderfourwheel(String orderfourwheel) {
        this.orderfourwheel = orderfourwheel;
    }

    public void setDescriptioncarproductfreefeewithdeliver(
            String descriptioncarproductfreefeewithdeliver) {
        this.descriptioncarproductfreefeewithdeliver = descriptioncarproductfreefeewithdeliver;
    }

    public void setXiaoneng(String xiaoneng) {
        this.xiaoneng = xiaoneng;
    }

    public void setMeirongorder(String meirongorder) {
        this.meirongorder = meirongorder;
    }

    public void setLuntaibaoyangorder(String luntaibaoyangorder) {
        this.luntaibaoyangorder = luntaibaoyangorder;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setKefukaiguan(String kefukaiguan) {
        this.kefukaiguan = kefukaiguan;
    }


    public void setTireInsuranceHint(String tireInsuranceHint) {
        TireInsuranceHint = tireInsuranceHint;
    }

    public void setTireBookHint(String tireBookHint) {
        TireBookHint = tireBookHint;
    }

    public void setWheelBookHint(String wheelBookHint) {
        WheelBookHint = wheelBookHint;
    }

    public void setTirepostfree(String tirepostfree) {
        this.tirepostfree = tirepostfree;
    }

    /**
     * Unboxes its argument, so passing a null Integer throws a NullPointerException. A call with a
     * plain int literal picks the int overload below instead.
     */
    public void setHwlogin(Integer integer) {
        hwlogin = integer;
    }

    public void setHwlogin(int hwlogin) {
        this.hwlogin = hwlogin;
    }

    /**
     * Returns a new instance carrying only field defaults, such as xiaoneng "1",
     * privacyPolicyMarkShow 1 and tireLiveTime 10. The preference-backed onelogin and circle chat
     * tips are not reset.
     */
    @Override
    public Configure newObject() {
        return new Configure();
    }

    public void setOrderpositionmap(String orderpositionmap) {
        this.orderpositionmap = orderpositionmap;
    }

    public void setMaintainRecord(String maintainRecord) {
        MaintainRecord = maintainRecord;
    }

    public void setVinmatch(String vinmatch) {
        this.vinmatch = vinmatch;
    }

    public void setMaintainBookHint(String maintainBookHint) {
        MaintainBookHint = maintainBookHint;
    }

    public void setDaoLujiuYuan(String daoLujiuYuan) {
        DaoLujiuYuan = daoLujiuYuan;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public String getMaintRecordEwUrl() {
        return maintRecordEwUrl;
    }

    public void setMaintRecordEwUrl(String maintRecordEwUrl) {
        this.maintRecordEwUrl = maintRecordEwUrl;
    }

    /**
     * The raw string is stored immediately, but the LiveData update is queued. The boolean is
     * computed before queuing and captured as final, so for example "1" posts true and null or "0"
     * posts false, whatever the field holds when the task runs.
     */
    public void setHomeWaterfallShortcut(String homeWaterfallShortcut) {
        HomeWaterfallShortcut = homeWaterfallShortcut;
        //是否展示首页快捷入口
        final boolean isHomeWaterfallShortcut = "1".equals(homeWaterfallShortcut);
        // MutableLiveData.setValue throws when called off the main thread, so the update runs
        // inside a task given to TaskExecutor.execute2, and the thread that task runs on decides
        // whether the call succeeds.
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                isEnableHomeWaterfallShortcut.setValue(isHomeWaterfallShortcut);
            }
        });
    }


    /**
     * For logging only. The LiveData entry prints the holder object's own toString, not its
     * current Boolean value, and onelogin prints the in-memory field rather than the preference
     * that getOnelogin reads.
     */
    @Override
    public String toString() {
        return "Configure{" +
                "xiaoneng='" + xiaoneng + '\'' +
                ", meirongorder='" + meirongorder + '\'' +
                ", luntaibaoyangorder='" + luntaibaoyangorder + '\'' +
                ", ordertime='" + ordertime + '\'' +
                ", kefukaiguan='" + kefukaiguan + '\'' +
                ", tirepostfree='" + tirepostfree + '\'' +
                ", nonBlackPurchaseCopy='" + nonBlackPurchaseCopy + '\'' +
                ", descriptioncarproductfreefeewithdeliver='" + descriptioncarproductfreefeewithdeliver + '\'' +
                ", orderfourwheel='" + orderfourwheel + '\'' +
                ", ordercoupon='" + ordercoupon + '\'' +
                ", TireInsuranceHint='" + TireInsuranceHint + '\'' +
                ", TireBookHint='" + TireBookHint + '\'' +
                ", WheelBookHint='" + WheelBookHint + '\'' +
                ", MaintainBookHint='" + MaintainBookHint + '\'' +
                ", DaoLujiuYuan='" + DaoLujiuYuan + '\'' +
                ", vinmatch='" + vinmatch + '\'' +
                ", MaintainRecord='" + MaintainRecord + '\'' +
                ", CouponName='" + CouponName + '\'' +
                ", hwlogin=" + hwlogin +
                ", orderpositionmap='" + orderpositionmap + '\'' +
                ", Invoice_OrderConfirm='" + Invoice_OrderConfirm + '\'' +
                ", MessageBox_Permission='" + MessageBox_Permission + '\'' +
                ", cartCouponButton='" + cartCouponButton + '\'' +
                ", TirePK='" + TirePK + '\'' +
                ", TireListLuntaixian='" + TireListLuntaixian + '\'' +
                ", tireListTime=" + tireListTime +
                ", tireDetailTime=" + tireDetailTime +
                ", jiyanlogin='" + jiyanlogin + '\'' +
                ", ChooseCarHint='" + ChooseCarHint + '\'' +
                ", carGoodsPageContent='" + carGoodsPageContent + '\'' +
                ", showAndroidHomeAE=" + showAndroidHomeAE +
                ", showAndroidHomePopupAE=" + showAndroidHomePopupAE +
                ", betaTestData='" + betaTestData + '\'' +
                ", showBBSZhongcao=" + showBBSZhongcao +
                ", buyPlusLink='" + buyPlusLink + '\'' +
                ", topOriginal='" + topOriginal + '\'' +
                ", forceRecommendPic='" + forceRecommendPic + '\'' +
                ", tigerService='" + tigerService + '\'' +
                ", homeHLTBadgeColors='" + homeHLTBadgeColors + '\'' +
                ", tireDetailRec=" + tireDetailRec +
                ", tireGuideList=" + tireGuideList +
                ", newO2OSiteActive=" + newO2OSiteActive +
                ", rnFeatureIsEnable=" + rnFeatureIsEnable +
                ", PlusBuyOrder='" + PlusBuyOrder + '\'' +
                ", maintenanceCreateOrder='" + maintenanceCreateOrder + '\'' +
                ", tireLiveTime=" + tireLiveTime +
                ", showTireSecurityInsurance=" + showTireSecurityInsurance +
                ", carProfileJumpUrl='" + carProfileJumpUrl + '\'' +
                ", isNewPaintApi=" + isNewPaintApi +
                ", isEnableHomeWaterfallShortcut=" + isEnableHomeWaterfallShortcut +
                ", HomeWaterfallShortcut='" + HomeWaterfallShortcut + '\'' +
                ", myDegrade='" + myDegrade + '\'' +
                ", privacyPolicyMarkShow='" + privacyPolicyMarkShow + '\'' +
                ", privacyPolicyMarkSetting='" + privacyPolicyMarkSetting + '\'' +
                ", privacyPolicyVersion='" + privacyPolicyVersion + '\'' +
                ", onelogin='" + onelogin + '\'' +
                ", forcedLoginTimes='" + forcedLoginTimes + '\'' +
                ", gpsGuideReshow='" + gpsGuideReshow + '\'' +
                '}';
    }
}
