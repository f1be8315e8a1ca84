/*
 * Holds one package of a confirmed order: its type, its name, and lists of products, install
 * services and gifts. praseFromJson fills all five fields from the keys of the same names, and
 * each list element is built from a NewOrderProduct, NewInstallService or NewOrderProductGifts
 * prototype. newObject supplies a blank instance so that a parser can use one item as a factory.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderDataItem implements ListItem {

    /**
     * Type and name are left null until parsing and are not set by the constructor.
     */
    public String PackageType;
    public String PackageName;
    public List<NewOrderProduct> Products;
    public List<NewInstallService> InstallServices;
    public List<NewOrderProductGifts> Gifts;

    /**
     * All three lists start empty, so code that reads an unparsed item gets empty lists rather
     * than null.
     */
    public ConfirmOrderDataItem() {
        this.Products = new ArrayList<NewOrderProduct>(0);
        this.InstallServices = new ArrayList<NewInstallService>(0);
        this.Gifts = new ArrayList<NewOrderProductGifts>(0);
    }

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

    public List<NewOrderProduct> getProducts() {
        return Products;
    }

    public void setProducts(List<NewOrderProduct> products) {
        Products = products;
    }

    public List<NewInstallService> getInstallServices() {
        return InstallServices;
    }

    public void setInstallServices(List<NewInstallService> installServices) {
        InstallServices = installServices;
    }

    public List<NewOrderProductGifts> getGifts() {
        return Gifts;
    }

    public void setGifts(List<NewOrderProductGifts> gifts) {
        Gifts = gifts;
    }

    @Override
    public ConfirmOrderDataItem newObject() {
        return new ConfirmOrderDataItem();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setPackageName(parser.getString("PackageName"));
        setPackageType(parser.getString("PackageType"));
        // The parser's lists replace the empty defaults; whether a missing key gives null or an
        // empty list depends on JsonHelper.
        setProducts(parser.getList("Products", new NewOrderProduct()));
        setInstallServices(parser.getList("InstallServices", new NewInstallService()));
        setGifts(parser.getList("Gifts", new NewOrderProductGifts()));
    }

    @Override
    public String toString() {
        return "ConfirmOrderDataItem{" +
                "PackageType='" + PackageType + '\'' +
                ", PackageName='" + PackageName + '\'' +
                ", Products=" + Products +
                ", InstallServices=" + InstallServices +
                ", Gifts=" + Gifts +
                '}';
    }
}
