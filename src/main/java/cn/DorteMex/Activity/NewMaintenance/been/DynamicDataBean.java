package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam;

/**
 * The dynamic part of the maintenance page answered by getDynamicData: prices, preferential
 * amounts, install services, package prices, the matched shop and its arrival time and install types.
 */
public class DynamicDataBean implements Serializable {

    private String requestId;
    private String showToast;
    private boolean isShowInstallService;
    private DynamicDataPriceBean priceInfo;
    private PreferentialInfo preferentialInfo;
    private List<InstallService> installServices;
    private List<DynamicDataPackageInfoBean> packageInfo;
    private MaintenanceShopInfoBean shopInfo;
    private MaintenanceArrivalTimeInfoBean arrivalTimeInfo;
    private List<MaintenanceShopInstallTypeBean> installTypes;
    /**
     * Whether the prices are in the new price display; read by MaintenanceActivityV8. The tree
     * gives no JSON key, so the name follows the lower-camel fields of this bean.
     */
    private boolean isNewPrice;

    public boolean isNewPrice() {
        return isNewPrice;
    }

    public void setNewPrice(boolean newPrice) {
        this.isNewPrice = newPrice;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getShowToast() {
        return showToast;
    }

    public void setShowToast(String showToast) {
        this.showToast = showToast;
    }

    public boolean isShowInstallService() {
        return isShowInstallService;
    }

    public void setShowInstallService(boolean showInstallService) {
        isShowInstallService = showInstallService;
    }

    public DynamicDataPriceBean getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(DynamicDataPriceBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public PreferentialInfo getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(PreferentialInfo preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public List<InstallService> getInstallServices() {
        return installServices;
    }

    public void setInstallServices(List<InstallService> installServices) {
        this.installServices = installServices;
    }

    public List<DynamicDataPackageInfoBean> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(List<DynamicDataPackageInfoBean> packageInfo) {
        this.packageInfo = packageInfo;
    }

    public MaintenanceShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(MaintenanceShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public MaintenanceArrivalTimeInfoBean getArrivalTimeInfo() {
        return arrivalTimeInfo;
    }

    public void setArrivalTimeInfo(MaintenanceArrivalTimeInfoBean arrivalTimeInfo) {
        this.arrivalTimeInfo = arrivalTimeInfo;
    }

    public List<MaintenanceShopInstallTypeBean> getInstallTypes() {
        return installTypes;
    }

    public void setInstallTypes(List<MaintenanceShopInstallTypeBean> installTypes) {
        this.installTypes = installTypes;
    }

    /**
     * The preferential amounts of the current selection: the coupon rule applied, the activity and
     * total preferential money with its lines, the best usable coupon and the next coupon level.
     */
    public static class PreferentialInfo implements Serializable {

        private String ruleGUID;
        private double activityPreferentialMoney;
        private double preferentialMoney;
        private double totalPreferentialMoney;
        private List<MaintenancePriceDetail> preferentialMoneyList;
        private MaintenanceCouponRequestParam maxCanUseCoupon;
        private MaintenanceCouponRequestParam nextLevelCoupon;
        // Price summary of the primary selection; wire key not in the tree: the field name, as its neighbours.
        private PrimaryPriceSummary primaryPriceSummary;
        // The coupon/preferential banner of the bottom bar; wire key not in the tree: the field name.
        private MaintenancePreferentialBannerInfoBean preferentialBannerInfo;
        // Price info per scene (matched to the page's scenes by sceneId); wire key not in the tree:
        // the field name, camelCase as its neighbours.
        private List<ScenePriceInfo> scenePriceInfos;

        public List<ScenePriceInfo> getScenePriceInfos() {
            return scenePriceInfos;
        }

        public void setScenePriceInfos(List<ScenePriceInfo> scenePriceInfos) {
            this.scenePriceInfos = scenePriceInfos;
        }

        public String getRuleGUID() {
            return ruleGUID;
        }

        public void setRuleGUID(String ruleGUID) {
            this.ruleGUID = ruleGUID;
        }

        public double getActivityPreferentialMoney() {
            return activityPreferentialMoney;
        }

        public void setActivityPreferentialMoney(double activityPreferentialMoney) {
            this.activityPreferentialMoney = activityPreferentialMoney;
        }

        public double getPreferentialMoney() {
            return preferentialMoney;
        }

        public void setPreferentialMoney(double preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }

        public double getTotalPreferentialMoney() {
            return totalPreferentialMoney;
        }

        public void setTotalPreferentialMoney(double totalPreferentialMoney) {
            this.totalPreferentialMoney = totalPreferentialMoney;
        }

        public List<MaintenancePriceDetail> getPreferentialMoneyList() {
            return preferentialMoneyList;
        }

        public void setPreferentialMoneyList(List<MaintenancePriceDetail> preferentialMoneyList) {
            this.preferentialMoneyList = preferentialMoneyList;
        }

        public MaintenanceCouponRequestParam getMaxCanUseCoupon() {
            return maxCanUseCoupon;
        }

        public void setMaxCanUseCoupon(MaintenanceCouponRequestParam maxCanUseCoupon) {
            this.maxCanUseCoupon = maxCanUseCoupon;
        }

        public MaintenanceCouponRequestParam getNextLevelCoupon() {
            return nextLevelCoupon;
        }

        public void setNextLevelCoupon(MaintenanceCouponRequestParam nextLevelCoupon) {
            this.nextLevelCoupon = nextLevelCoupon;
        }

        public PrimaryPriceSummary getPrimaryPriceSummary() {
            return primaryPriceSummary;
        }

        public void setPrimaryPriceSummary(PrimaryPriceSummary primaryPriceSummary) {
            this.primaryPriceSummary = primaryPriceSummary;
        }

        public MaintenancePreferentialBannerInfoBean getPreferentialBannerInfo() {
            return preferentialBannerInfo;
        }

        public void setPreferentialBannerInfo(MaintenancePreferentialBannerInfoBean preferentialBannerInfo) {
            this.preferentialBannerInfo = preferentialBannerInfo;
        }
    }
}
