package cn.DorteMex.Activity.AutomotiveProducts.Entity;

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
}
