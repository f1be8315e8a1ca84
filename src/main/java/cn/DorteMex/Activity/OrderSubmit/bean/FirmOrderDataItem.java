/*
 * Describes one package of an order: its type, its name, and lists of products, install services
 * and gifts. It can be filled two ways. Gson accepts lower- or upper-case keys. The ListItem path
 * praseFromJson reads the capitalised keys through JsonHelper. Where the getters have a guard,
 * they shield callers from a null list or name.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FirmOrderDataItem implements ListItem {
    @SerializedName(value = "packageType", alternate = {"PackageType"})
    public String PackageType;

    @SerializedName(value = "packageName", alternate = {"PackageName"})
    public String PackageName;

    /**
     * Starts as an empty list, so an object built with new, or deserialized without this key,
     * reports no products rather than null. A setter can still put null here.
     */
    @SerializedName(value = "products", alternate = {"Products"})
    public List<NewOrderProduct> Products = new ArrayList<>(0);

    @SerializedName(value = "installServices", alternate = {"InstallServices"})
    public List<NewInstallService> InstallServices = new ArrayList<>(0);

    @SerializedName(value = "gifts", alternate = {"Gifts"})
    public List<NewOrderProductGifts> Gifts = new ArrayList<>(0);


    public List<NewOrderProductGifts> getGifts() {
        return Gifts;
    }

    /**
     * A null field yields a new empty list that is not stored back. Items added to that returned
     * list are therefore lost.
     */
    public List<NewInstallService> getInstallServices() {
        if (InstallServices == null) {
            return new ArrayList<>();
        }
        return InstallServices;
    }

    /**
     * The name passes through TextUtil.nullToEmpty before it is returned, while getPackageType
     * returns its field unchanged.
     */
    public String getPackageName() {
        return TextUtil.nullToEmpty(PackageName);
    }

    public String getPackageType() {
        return PackageType;
    }

    public List<NewOrderProduct> getProducts() {
        if (Products == null) {
            return new ArrayList<>();
        }
        return Products;
    }

    @Override
    public FirmOrderDataItem newObject() {
        return new FirmOrderDataItem();
    }

    /**
     * Fills every field from the capitalised keys only. Each list is read with a fresh instance of
     * its element type passed alongside the key. The setters replace the default empty lists with
     * whatever the helper returns.
     */
    @Override
    public void praseFromJson(JsonHelper helper) {

        setPackageName(helper.getString("PackageName"));

        setPackageType(helper.getString("PackageType"));

        setProducts(helper.getItemListField("Products", new NewOrderProduct()));

        setInstallServices(helper.getItemListField("InstallServices", new NewInstallService()));

        setGifts(helper.getItemListField("Gifts", new NewOrderProductGifts()));
    }

    public void setGifts(List<NewOrderProductGifts> gifts) {
        Gifts = gifts;
    }

    public void setInstallServices(List<NewInstallService> installServices) {
        InstallServices = installServices;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public void setProducts(List<NewOrderProduct> products) {
        Products = products;
    }

    @Override
    public String toString() {
        return "FirmOrderDataItem{" +
                "PackageType='" + PackageType + '\'' +
                ", PackageName='" + PackageName + '\'' +
                ", Products=" + Products +
                ", InstallServices=" + InstallServices +
                ", Gifts=" + Gifts +
                '}';
    }
}
