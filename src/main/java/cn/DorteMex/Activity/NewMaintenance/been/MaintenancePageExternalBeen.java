/*
 * Carries the configuration and per-vehicle data for the maintenance page as one mutable object:
 * ordered package-type arrays, a description map, notices, coupons, purchase limits, mileage
 * flags, link addresses and activity settings. It is populated through its setters and read back
 * through the matching getters; every reference field stays null, every int 0 and every boolean
 * false until its setter runs. Implementing ListItem ties it to the JsonListUtils-based list
 * parsing, whose factory hook newObject hands out a blank instance.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.NoticeBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;
import java.util.Map;

/**
 * Field spelling does not always match accessor names: isDiffMileage and isMileageFresh are
 * reached through isDiffMileage()/setDiffMileage and isMileageFresh()/setMileageFresh, and
 * HasOriginManual through getHasOriginManual, so search by accessor rather than by field when
 * tracing a value.
 */
public class MaintenancePageExternalBeen implements ListItem {

    /**
     * 保养金额提示 节点
     */
    private BottomNoticeBeen BottomNotice;

    /**
     * Navigation entries in the order they were supplied; null until setNav is called, so readers
     * must check before iterating.
     */
    private List<NavBeen> Nav;

    /**
     * Configuration for the top-right corner of the page; null when it was never supplied.
     */
    private TopRightCornerConfigBeen TopRightCornerConfig;
    /**
     * 保养包按照现有类型顺序
     */
    private String[] AccessoryGroupBaoYangTypes;
    /**
     * Package-type string array; the setter stores the caller's array and the getter returns that
     * same array, so writing into the returned array changes this bean's state for every later
     * reader.
     */
    private String[] AutoChangeBaoYangTypes;
    /**
     * 包类型描述
     */
    private Map<String, String> BaoYangPackageDescriptions;
    private String[] LevelUpBaoYangTypes;
    private String[] LevelUpPackageTypes;
    /**
     * Null and empty arrays are distinct states here: the setters take either without turning one
     * into the other, so a reader must handle both.
     */
    private String[] RecommendStrategyPackageTypes;
    /**
     * 默认包类型增项、加项图标
     */
    private String DefaultLevelUpIcon;

    /**
     * The field shares its simple name with its element type; in type position such as the
     * getter's return type the name still resolves to the class, while in expressions it means
     * this field.
     */
    private List<FixedPriceActivityPriceConfig> FixedPriceActivityPriceConfig;

    /**
     * 可以购买的换件数量
     */
    private int PurchaseLimitQuantity;
    /**
     * 额外油品赠送升数
     */
    private int OilExtraSaleVolume;

    /**
     * 保养页的提示选项
     */
    private NoticeSetting NoticeSetting;

    /**
     * 距离上次保养的公里数
     */
    private int lastDistance;
    /**
     * true表示活动保养开启，false关闭
     */
    private boolean activitySwitch;

    /**
     * 保养网点保障列表
     */
    private List<NoticeBean> guarantees;
    /**
     * 服务库列表
     */
    private List<NoticeBean> noticeSettings;
    /**
     * 保养页的优惠券列表
     */
    private List<CouponBean> coupons;
    /**
     * 保养项目对应的内容
     */
    private List<PackageTypeRelationsBean> packageTypeRelationsBeanList;
    /**
     * 原件手册零件信息及推荐项
     */
    private OriginalManualPartInfoBean originalManualPartInfo;
    /**
     * 保养记录最后的保养项目描述
     */
    private List<String> lastMaintPackages;
    /**
     * 是否是上次漂移里程
     */
    private boolean isDiffMileage;
    /**
     * 保养检测跳转地址
     */
    private String maintenanceStaticDetectionUrl;
    /**
     * 据上次保养里程
     */
    private String estimateMileage;
    /**
     * Freshness flag for the mileage; read by isMileageFresh() and written by setMileageFresh,
     * with no is prefix on the setter.
     */
    private boolean isMileageFresh;
    /**
     * 跳转到车型检测页面的URL
     */
    private String checkErrorJumpUrl;
    /**
     * 主流程降级
     */
    private boolean hasMainProcessDegraded;

    // The fields below are read by MaintenanceActivityV8 and filled by MaintenanceSimplePresenterImpl
    // from the lower-camel keys it reads (activityList, allCategoryConfigModel, appPackageDetailUrl,
    // bynkLimitQuantity, hasOriginManual, maintenanceRecordFresh, maintenanceRecordUrl, manualInfoUrl,
    // couponCentreConfig); the field names follow the upper-camel style of the older fields.
    /**
     * 保养页活动（好友助力等），按展示标记筛选
     */
    private List<cn.DorteMex.domain.RewardActivityBean> ActivityList;
    /**
     * "查看全部品类"入口与提示配置
     */
    private MaintenanceAllCategoryConfigModel AllCategoryConfigModel;
    /**
     * 套餐详情页地址
     */
    private String AppPackageDetailUrl;
    /**
     * 保养内孔单次限购数量
     */
    private int BynkLimitQuantity;
    /**
     * 保养内孔单次限购数量（nkdk），MaintenanceSimplePresenterImpl 从 nkdkLimitQuantity 读取并写入
     */
    private int NkdkLimitQuantity;
    /**
     * 服务类商品单次限购数量，MaintenanceSimplePresenterImpl 从 serviceProductLimitQuantity 读取并写入
     */
    private int ServiceProductLimitQuantity;
    /**
     * 是否有原厂手册
     */
    private boolean HasOriginManual;
    /**
     * 保养记录是否新鲜（近期有更新）
     */
    private boolean MaintenanceRecordFresh;
    /**
     * 保养记录页地址
     */
    private String MaintenanceRecordUrl;
    /**
     * 原厂手册页地址
     */
    private String ManualInfoUrl;
    /**
     * 领券中心入口配置
     */
    private CouponCentreConfigBean CouponCentreConfig;
    /**
     * 疲劳度配置（弹窗展示频控），MaintenanceSimplePresenterImpl 从 fatigueConfig 读取并写入
     */
    private cn.DorteMex.domain.FatigueConfigBean FatigueConfig;
    /**
     * 活动入口配置，MaintenanceSimplePresenterImpl 从 activityConfigModel 读取并写入
     */
    private MaintenanceActivityConfigModel ActivityConfigModel;
    /**
     * 城市活动入口配置，MaintenanceSimplePresenterImpl 从 cityActivityConfigModel 读取并写入
     */
    private MaintenanceActivityConfigModel CityActivityConfigModel;

    /**
     * Fatigue configuration, null until set; the type is written fully qualified because it lives
     * in the domain package and is not imported, as with RewardActivityBean.
     */
    public cn.DorteMex.domain.FatigueConfigBean getFatigueConfig() {
        return FatigueConfig;
    }

    public void setFatigueConfig(cn.DorteMex.domain.FatigueConfigBean fatigueConfig) {
        FatigueConfig = fatigueConfig;
    }

    public MaintenanceActivityConfigModel getActivityConfigModel() {
        return ActivityConfigModel;
    }

    public void setActivityConfigModel(MaintenanceActivityConfigModel activityConfigModel) {
        ActivityConfigModel = activityConfigModel;
    }

    /**
     * The city and the general activity configurations are two separate references of the same
     * type; setting one never changes the other.
     */
    public MaintenanceActivityConfigModel getCityActivityConfigModel() {
        return CityActivityConfigModel;
    }

    public void setCityActivityConfigModel(MaintenanceActivityConfigModel cityActivityConfigModel) {
        CityActivityConfigModel = cityActivityConfigModel;
    }

    public CouponCentreConfigBean getCouponCentreConfig() {
        return CouponCentreConfig;
    }

    public void setCouponCentreConfig(CouponCentreConfigBean couponCentreConfig) {
        CouponCentreConfig = couponCentreConfig;
    }

    /**
     * Returns the stored list itself, so filtering or sorting it in place alters what later
     * callers of this getter see.
     */
    public List<cn.DorteMex.domain.RewardActivityBean> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(List<cn.DorteMex.domain.RewardActivityBean> activityList) {
        ActivityList = activityList;
    }

    public MaintenanceAllCategoryConfigModel getAllCategoryConfigModel() {
        return AllCategoryConfigModel;
    }

    public void setAllCategoryConfigModel(MaintenanceAllCategoryConfigModel allCategoryConfigModel) {
        AllCategoryConfigModel = allCategoryConfigModel;
    }

    public String getAppPackageDetailUrl() {
        return AppPackageDetailUrl;
    }

    public void setAppPackageDetailUrl(String appPackageDetailUrl) {
        AppPackageDetailUrl = appPackageDetailUrl;
    }

    /**
     * Limit as a plain int: 0 both when it was never set and when zero was supplied, so the bean
     * alone cannot tell the two apart; the same holds for the Nkdk and service-product limits.
     */
    public int getBynkLimitQuantity() {
        return BynkLimitQuantity;
    }

    public void setBynkLimitQuantity(int bynkLimitQuantity) {
        BynkLimitQuantity = bynkLimitQuantity;
    }

    public int getNkdkLimitQuantity() {
        return NkdkLimitQuantity;
    }

    public void setNkdkLimitQuantity(int nkdkLimitQuantity) {
        NkdkLimitQuantity = nkdkLimitQuantity;
    }

    public int getServiceProductLimitQuantity() {
        return ServiceProductLimitQuantity;
    }

    public void setServiceProductLimitQuantity(int serviceProductLimitQuantity) {
        ServiceProductLimitQuantity = serviceProductLimitQuantity;
    }

    /**
     * Boolean read through a get-prefixed accessor rather than an is-prefixed one, as with
     * getMaintenanceRecordFresh; false when never set.
     */
    public boolean getHasOriginManual() {
        return HasOriginManual;
    }

    public void setHasOriginManual(boolean hasOriginManual) {
        HasOriginManual = hasOriginManual;
    }

    public boolean getMaintenanceRecordFresh() {
        return MaintenanceRecordFresh;
    }

    public void setMaintenanceRecordFresh(boolean maintenanceRecordFresh) {
        MaintenanceRecordFresh = maintenanceRecordFresh;
    }

    public String getMaintenanceRecordUrl() {
        return MaintenanceRecordUrl;
    }

    public void setMaintenanceRecordUrl(String maintenanceRecordUrl) {
        MaintenanceRecordUrl = maintenanceRecordUrl;
    }

    public String getManualInfoUrl() {
        return ManualInfoUrl;
    }

    public void setManualInfoUrl(String manualInfoUrl) {
        ManualInfoUrl = manualInfoUrl;
    }

    /**
     * Array returned as stored, null when never set, which callers must treat apart from an empty
     * array.
     */
    public String[] getAccessoryGroupBaoYangTypes() {
        return AccessoryGroupBaoYangTypes;
    }

    public String[] getAutoChangeBaoYangTypes() {
        return AutoChangeBaoYangTypes;
    }

    /**
     * Returns the stored map itself; under the usual Map contract a lookup for a type with no
     * entry gives null, so callers need a fallback description.
     */
    public Map<String, String> getBaoYangPackageDescriptions() {
        return BaoYangPackageDescriptions;
    }

    public BottomNoticeBeen getBottomNotice() {
        return BottomNotice;
    }

    public String getCheckErrorJumpUrl() {
        return checkErrorJumpUrl;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public String getDefaultLevelUpIcon() {
        return DefaultLevelUpIcon;
    }

    public String getEstimateMileage() {
        return estimateMileage;
    }

    public List<FixedPriceActivityPriceConfig> getFixedPriceActivityPriceConfig() {
        return FixedPriceActivityPriceConfig;
    }

    public List<NoticeBean> getGuarantees() {
        return guarantees;
    }

    public int getLastDistance() {
        return lastDistance;
    }

    public List<String> getLastMaintPackages() {
        return lastMaintPackages;
    }

    public String[] getLevelUpBaoYangTypes() {
        return LevelUpBaoYangTypes;
    }

    public String[] getLevelUpPackageTypes() {
        return LevelUpPackageTypes;
    }

    public String getMaintenanceStaticDetectionUrl() {
        return maintenanceStaticDetectionUrl;
    }

    public List<NavBeen> getNav() {
        return Nav;
    }

    public NoticeSetting getNoticeSetting() {
        return NoticeSetting;
    }

    public List<NoticeBean> getNoticeSettings() {
        return noticeSettings;
    }

    public int getOilExtraSaleVolume() {
        return OilExtraSaleVolume;
    }

    public OriginalManualPartInfoBean getOriginalManualPartInfo() {
        return originalManualPartInfo;
    }

    public List<PackageTypeRelationsBean> getPackageTypeRelationsBeanList() {
        return packageTypeRelationsBeanList;
    }

    public int getPurchaseLimitQuantity() {
        return PurchaseLimitQuantity;
    }

    public String[] getRecommendStrategyPackageTypes() {
        return RecommendStrategyPackageTypes;
    }

    public TopRightCornerConfigBeen getTopRightCornerConfig() {
        return TopRightCornerConfig;
    }

    /**
     * False by default, so a bean whose setter was never called reads as switched off.
     */
    public boolean isActivitySwitch() {
        return activitySwitch;
    }

    /**
     * Reads the field isDiffMileage; the matching setter is setDiffMileage.
     */
    public boolean isDiffMileage() {
        return isDiffMileage;
    }

    public boolean isHasMainProcessDegraded() {
        return hasMainProcessDegraded;
    }

    public boolean isMileageFresh() {
        return isMileageFresh;
    }

    public void setAccessoryGroupBaoYangTypes(String[] accessoryGroupBaoYangTypes) {
        AccessoryGroupBaoYangTypes = accessoryGroupBaoYangTypes;
    }

    public void setActivitySwitch(boolean activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public void setAutoChangeBaoYangTypes(String[] autoChangeBaoYangTypes) {
        AutoChangeBaoYangTypes = autoChangeBaoYangTypes;
    }

    public void setBaoYangPackageDescriptions(Map<String, String> baoYangPackageDescriptions) {
        BaoYangPackageDescriptions = baoYangPackageDescriptions;
    }

    public void setBottomNotice(BottomNoticeBeen bottomNotice) {
        BottomNotice = bottomNotice;
    }

    public void setCheckErrorJumpUrl(String checkErrorJumpUrl) {
        this.checkErrorJumpUrl = checkErrorJumpUrl;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setDefaultLevelUpIcon(String defaultLevelUpIcon) {
        DefaultLevelUpIcon = defaultLevelUpIcon;
    }

    public void setDiffMileage(boolean diffMileage) {
        isDiffMileage = diffMileage;
    }

    public void setEstimateMileage(String estimateMileage) {
        this.estimateMileage = estimateMileage;
    }

    public void setFixedPriceActivityPriceConfig(List<FixedPriceActivityPriceConfig> fixedPriceActivityPriceConfig) {
        FixedPriceActivityPriceConfig = fixedPriceActivityPriceConfig;
    }

    public void setGuarantees(List<NoticeBean> guarantees) {
        this.guarantees = guarantees;
    }

    public void setHasMainProcessDegraded(boolean hasMainProcessDegraded) {
        this.hasMainProcessDegraded = hasMainProcessDegraded;
    }

    public void setLastDistance(int lastDistance) {
        this.lastDistance = lastDistance;
    }

    public void setLastMaintPackages(List<String> lastMaintPackages) {
        this.lastMaintPackages = lastMaintPackages;
    }

    public void setLevelUpBaoYangTypes(String[] levelUpBaoYangTypes) {
        LevelUpBaoYangTypes = levelUpBaoYangTypes;
    }

    public void setLevelUpPackageTypes(String[] levelUpPackageTypes) {
        LevelUpPackageTypes = levelUpPackageTypes;
    }

    public void setMaintenanceStaticDetectionUrl(String maintenanceStaticDetectionUrl) {
        this.maintenanceStaticDetectionUrl = maintenanceStaticDetectionUrl;
    }

    public void setMileageFresh(boolean mileageFresh) {
        isMileageFresh = mileageFresh;
    }

    public void setNav(List<NavBeen> nav) {
        Nav = nav;
    }

    public void setNoticeSetting(NoticeSetting noticeSetting) {
        NoticeSetting = noticeSetting;
    }

    public void setNoticeSettings(List<NoticeBean> noticeSettings) {
        this.noticeSettings = noticeSettings;
    }

    public void setOilExtraSaleVolume(int oilExtraSaleVolume) {
        OilExtraSaleVolume = oilExtraSaleVolume;
    }

    public void setOriginalManualPartInfo(OriginalManualPartInfoBean originalManualPartInfo) {
        this.originalManualPartInfo = originalManualPartInfo;
    }

    public void setPackageTypeRelationsBeanList(List<PackageTypeRelationsBean> packageTypeRelationsBeanList) {
        this.packageTypeRelationsBeanList = packageTypeRelationsBeanList;
    }

    public void setPurchaseLimitQuantity(int purchaseLimitQuantity) {
        PurchaseLimitQuantity = purchaseLimitQuantity;
    }

    public void setRecommendStrategyPackageTypes(String[] recommendStrategyPackageTypes) {
        RecommendStrategyPackageTypes = recommendStrategyPackageTypes;
    }

    public void setTopRightCornerConfig(TopRightCornerConfigBeen topRightCornerConfig) {
        TopRightCornerConfig = topRightCornerConfig;
    }

    @Override
    public void praseFromJson(JsonListUtils jsonListUtils) {

    }

    /**
     * Factory called through ListItem to get a fresh instance: every field of the result is at its
     * default and nothing is shared with this object.
     */
    @Override
    public MaintenancePageExternalBeen newObject() {
        return new MaintenancePageExternalBeen();
    }

}
