package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * One maintenance package of an order: its type and name, the maintenance items chosen in it,
 * and, for a year card package, the card's extra information.
 */
public class PackageOrderType implements Serializable {

    private String PackageType;
    private String PackageName;
    private List<OrderType> Items;
    private YearCardExtentInfo yearCardExtentInfo;
    private boolean isVirtualPackage;
    private boolean isQuotationPackage;

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public List<OrderType> getItems() {
        return Items;
    }

    public void setItems(List<OrderType> items) {
        Items = items;
    }

    public YearCardExtentInfo getYearCardExtentInfo() {
        return yearCardExtentInfo;
    }

    public void setYearCardExtentInfo(YearCardExtentInfo yearCardExtentInfo) {
        this.yearCardExtentInfo = yearCardExtentInfo;
    }

    public boolean isVirtualPackage() {
        return isVirtualPackage;
    }

    public void setVirtualPackage(boolean virtualPackage) {
        isVirtualPackage = virtualPackage;
    }

    public boolean isQuotationPackage() {
        return isQuotationPackage;
    }

    public void setQuotationPackage(boolean quotationPackage) {
        isQuotationPackage = quotationPackage;
    }
}
