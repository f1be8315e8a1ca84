package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AdaptationInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TipsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the tire detail purchase layer: the product shown in it and the instalment plans per buy
 * count.
 */
public class TirePurchaseBean implements Serializable {

    private TireProductInfo productInfo;

    private List<PaymentInstallmentGroupInfo> paymentInstallmentGroupInfos;

    /**
     * The activity and the price per buy count of the purchase layer, as the tire price module
     * (PriceTireModule) carries them; keys are the field names, as there.
     */
    private TireActivityInfo activityInfo;

    private List<PriceSelectors> priceSelectors;

    public TireProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(TireProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public List<PaymentInstallmentGroupInfo> getPaymentInstallmentGroupInfos() {
        return paymentInstallmentGroupInfos;
    }

    public void setPaymentInstallmentGroupInfos(List<PaymentInstallmentGroupInfo> paymentInstallmentGroupInfos) {
        this.paymentInstallmentGroupInfos = paymentInstallmentGroupInfos;
    }

    public TireActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(TireActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<PriceSelectors> getPriceSelectors() {
        return priceSelectors;
    }

    public void setPriceSelectors(List<PriceSelectors> priceSelectors) {
        this.priceSelectors = priceSelectors;
    }

    // The parts the tire purchase sheet (PurchaseTireDialogFragment) reads besides the above: the
    // car adaptation row, the toast to show on opening, the tips per row (type 9 = the count tip),
    // the services the tire comes with and the shops to pick from. JSON keys not in the tree: the
    // field names, as the keys above.
    private AdaptationInfo adaptationInfo;

    private Tips tips;

    private List<TipsInfo> tipInfos;

    private List<ServiceInfo> services;

    private List<ShopInfo> shopInfos;

    public AdaptationInfo getAdaptationInfo() {
        return adaptationInfo;
    }

    public void setAdaptationInfo(AdaptationInfo adaptationInfo) {
        this.adaptationInfo = adaptationInfo;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    public List<TipsInfo> getTipInfos() {
        return tipInfos;
    }

    public void setTipInfos(List<TipsInfo> tipInfos) {
        this.tipInfos = tipInfos;
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    public void setServices(List<ServiceInfo> services) {
        this.services = services;
    }

    public List<ShopInfo> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<ShopInfo> shopInfos) {
        this.shopInfos = shopInfos;
    }

    /** The toast the purchase sheet shows when it opens (empty = none). */
    public static class Tips implements Serializable {

        private String toast;

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
