package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The instalment plans offered for one buy count.
 */
public class PaymentInstallmentGroupInfo implements Serializable {

    private Integer buyCount;

    private List<InstallmentInfo> installmentInfos;

    public Integer getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(Integer buyCount) {
        this.buyCount = buyCount;
    }

    public List<InstallmentInfo> getInstallmentInfos() {
        return installmentInfos;
    }

    public void setInstallmentInfos(List<InstallmentInfo> installmentInfos) {
        this.installmentInfos = installmentInfos;
    }
}
