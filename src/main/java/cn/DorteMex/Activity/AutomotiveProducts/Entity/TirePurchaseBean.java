package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductInfo;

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
}
