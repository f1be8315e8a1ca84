/*
 * Carries three money amounts for a package as doubles, which Gson reads from camelCase or
 * PascalCase keys. The class computes nothing and does not check the amounts against one another.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmPackagePriceInfo implements Serializable {
    /**
     * A key missing from the JSON leaves its amount at 0.0, which cannot be told apart from a real
     * zero. The same holds for the other two amounts.
     */
    @SerializedName(value = "packageProductMoney", alternate = "PackageProductMoney")
    public double packageProductMoney;
    @SerializedName(value = "packageActivityPreferentialMoney", alternate = "PackageActivityPreferentialMoney")
    public double packageActivityPreferentialMoney;
    @SerializedName(value = "packagePayAmount", alternate = "PackagePayAmount")
    public double packagePayAmount;

    public double getPackageProductMoney() {
        return packageProductMoney;
    }

    public double getPackageActivityPreferentialMoney() {
        return packageActivityPreferentialMoney;
    }

    public double getPackagePayAmount() {
        return packagePayAmount;
    }

    public void setPackageProductMoney(double packageProductMoney) {
        this.packageProductMoney = packageProductMoney;
    }

    public void setPackageActivityPreferentialMoney(double packageActivityPreferentialMoney) {
        this.packageActivityPreferentialMoney = packageActivityPreferentialMoney;
    }

    public void setPackagePayAmount(double packagePayAmount) {
        this.packagePayAmount = packagePayAmount;
    }

    @Override
    public String toString() {
        // Writes all three amounts in declaration order.
        return "ConfirmPackagePriceInfo{" +
                "packageProductMoney=" + packageProductMoney +
                ", packageActivityPreferentialMoney=" + packageActivityPreferentialMoney +
                ", packagePayAmount=" + packagePayAmount +
                '}';
    }
}
