package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * One instalment plan of the tire purchase: number of terms, price and fee texts, and whether it is
 * interest free.
 */
public class InstallmentInfo implements Serializable {

    private Integer installmentNum;

    private String installmentPriceContent;

    private String installmentCommissionContent;

    private Boolean freeInterestFlag;

    public Integer getInstallmentNum() {
        return installmentNum;
    }

    public void setInstallmentNum(Integer installmentNum) {
        this.installmentNum = installmentNum;
    }

    public String getInstallmentPriceContent() {
        return installmentPriceContent;
    }

    public void setInstallmentPriceContent(String installmentPriceContent) {
        this.installmentPriceContent = installmentPriceContent;
    }

    public String getInstallmentCommissionContent() {
        return installmentCommissionContent;
    }

    public void setInstallmentCommissionContent(String installmentCommissionContent) {
        this.installmentCommissionContent = installmentCommissionContent;
    }

    public Boolean getFreeInterestFlag() {
        return freeInterestFlag;
    }

    public void setFreeInterestFlag(Boolean freeInterestFlag) {
        this.freeInterestFlag = freeInterestFlag;
    }
}
