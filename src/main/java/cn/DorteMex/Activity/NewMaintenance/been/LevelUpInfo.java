package cn.DorteMex.Activity.NewMaintenance.been;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Upgrade offer for one product of a maintenance item: the product it upgrades to, how many of the new
 * one replace one of the old (unitRatio), the badge icon, and the text shown around the price (prefix + price + suffix2).
 */
public class LevelUpInfo implements Serializable {

    @SerializedName(value = "NewProduct", alternate = "newProduct")
    private NewProduct newProduct;
    @SerializedName(value = "UnitRatio", alternate = "unitRatio")
    private double unitRatio;
    @SerializedName(value = "Icon", alternate = "icon")
    private String icon;
    @SerializedName(value = "Prefix", alternate = "prefix")
    private String prefix;
    @SerializedName(value = "Suffix2", alternate = "suffix2")
    private String suffix2;

    public NewProduct getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(NewProduct newProduct) {
        this.newProduct = newProduct;
    }

    public double getUnitRatio() {
        return unitRatio;
    }

    public void setUnitRatio(double unitRatio) {
        this.unitRatio = unitRatio;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix2() {
        return suffix2;
    }

    public void setSuffix2(String suffix2) {
        this.suffix2 = suffix2;
    }
}
