package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One product of a small maintenance package (TireServiceSuperValueItemInfos.getPackages): its
 * display name and how many of it the package holds.
 */
public class TireServicePackageProduct implements Serializable {

    private String displayName;
    private int num;
    /** Package product kind; 2 is a priced product listed in the price detail. */
    private int packageType;
    private String pid;
    private TireServiceSuperValueItemInfos.PriceInfo priceInfo;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public TireServiceSuperValueItemInfos.PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(TireServiceSuperValueItemInfos.PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }
}
