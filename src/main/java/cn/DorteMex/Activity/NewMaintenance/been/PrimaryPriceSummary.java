package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;

/**
 * Price summary of the primary (recommended) selection in DynamicDataBean.PreferentialInfo: take
 * price, preferential amount, reference price, install service fee, the preferential lines and
 * the split preferential detail. Read by the bottom bar and the preferential detail panel. Wire
 * keys not in the tree: the field names, as in its neighbours of the dynamic data. Every value may
 * be absent.
 */
public class PrimaryPriceSummary implements Serializable {

    private Double takePrice;
    private Double preferentialPrice;
    private Double referencePrice;
    private Double installServiceFee;
    private List<PreferentialMoney> preferentialMoneyList;
    private DynamicDataBean.PreferentialInfo preferentialInfo;

    public Double getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(Double takePrice) {
        this.takePrice = takePrice;
    }

    public Double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(Double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public Double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(Double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public Double getInstallServiceFee() {
        return installServiceFee;
    }

    public void setInstallServiceFee(Double installServiceFee) {
        this.installServiceFee = installServiceFee;
    }

    public List<PreferentialMoney> getPreferentialMoneyList() {
        return preferentialMoneyList;
    }

    public void setPreferentialMoneyList(List<PreferentialMoney> preferentialMoneyList) {
        this.preferentialMoneyList = preferentialMoneyList;
    }

    public DynamicDataBean.PreferentialInfo getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(DynamicDataBean.PreferentialInfo preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }
}
