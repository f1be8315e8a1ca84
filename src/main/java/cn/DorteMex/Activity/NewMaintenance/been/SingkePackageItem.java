/*
 * Holds one package entry read from JSON: praseFromJson copies six string fields, each from the
 * key of the same name, and a list of NewProduct from "Products", all through the setters.
 * newObject hands out a new empty instance of the same type, and toString prints every field, with
 * the product list in its own toString form.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class SingkePackageItem implements ListItem {
    private String InAdapteReason;
    private String BaoYangType;
    private String Property;
    private String DataTip;
    private String ZhName;
    private String ResultType;
    /**
     * Null until setProducts or praseFromJson sets it; getProducts returns this same list
     * reference, not a copy.
     */
    private List<NewProduct> Products;

    public String getBaoYangType() {
        return BaoYangType;
    }

    public String getDataTip() {
        return DataTip;
    }

    public String getInAdapteReason() {
        return InAdapteReason;
    }

    public List<NewProduct> getProducts() {
        return Products;
    }

    public String getProperty() {
        return Property;
    }

    public String getResultType() {
        return ResultType;
    }

    public String getZhName() {
        return ZhName;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setInAdapteReason(json.getString("InAdapteReason"));
        setBaoYangType(json.getString("BaoYangType"));
        setProperty(json.getString("Property"));
        setDataTip(json.getString("DataTip"));
        setZhName(json.getString("ZhName"));
        setResultType(json.getString("ResultType"));
        // getList is given the key and a new NewProduct instance; whatever list it returns, null
        // included, is stored as is.
        setProducts(json.getList("Products", new NewProduct()));

    }

    public void setBaoYangType(String baoYangType) {
        BaoYangType = baoYangType;
    }

    public void setDataTip(String dataTip) {
        DataTip = dataTip;
    }

    public void setInAdapteReason(String inAdapteReason) {
        InAdapteReason = inAdapteReason;
    }

    public void setProducts(List<NewProduct> products) {
        Products = products;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public void setResultType(String resultType) {
        ResultType = resultType;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    @Override
    public SingkePackageItem newObject() {
        // The new instance has every field null until praseFromJson or the setters fill it.
        return new SingkePackageItem();
    }

    @Override
    public String toString() {
        return "SingkePackageItem{" +
                "InAdapteReason='" + InAdapteReason + '\'' +
                ", BaoYangType='" + BaoYangType + '\'' +
                ", Property='" + Property + '\'' +
                ", DataTip='" + DataTip + '\'' +
                ", ZhName='" + ZhName + '\'' +
                ", ResultType='" + ResultType + '\'' +
                ", Products=" + Products +
                '}';
    }
}
