/*
 * A store-property model built from JSON: three lists of BeautifyAndServer items, three brand-name
 * lists from a nested Brands object, and a list of shop classifications. praseFromJson first
 * unwraps an outer Data object when one is present, then fills the lists.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 门店属性实体模型
 *
 */
public class ShopProperty implements ListItem {

    private List<BeautifyAndServer> Groupon;
    private List<BeautifyAndServer> Beautify;
    private List<BeautifyAndServer> Server;
    private List<String> Brands1;
    private List<String> Brands2;
    private List<String> Brands3;
    private List<String> ShopClassifications;

    private static final long serialVersionUID = -245050188639030047L;

    public List<BeautifyAndServer> getGroupon() {
        return Groupon;
    }

    public void setGroupon(List<BeautifyAndServer> shops) {
        this.Groupon = shops;
    }

    public List<BeautifyAndServer> getBeautify() {
        return Beautify;
    }

    /**
     * Merges the group-buy items into this list. With both lists present, Groupon's items are
     * appended after the given ones, so 3 beauty and 2 group-buy items give 5. If no list is
     * given, Beautify points at the very same list as Groupon. addAll changes the given list
     * itself.
     */
    public void setBeautify(List<BeautifyAndServer> shops) {
        Beautify = shops;
        if (Beautify != null) {
            if (Groupon != null) {
                Beautify.addAll(Groupon);
            }
        } else {
            Beautify = Groupon;
        }

    }

    public List<BeautifyAndServer> getServer() {
        return Server;
    }

    public void setServer(List<BeautifyAndServer> Server) {
        this.Server = Server;
    }

    public List<String> getBrands1() {
        return Brands1;
    }

    public void setBrands1(List<String> brands1) {
        Brands1 = brands1;
    }

    public List<String> getBrands3() {
        return Brands3;
    }

    public void setBrands3(List<String> brands3) {
        Brands3 = brands3;
    }

    public List<String> getBrands2() {
        return Brands2;
    }

    public void setBrands2(List<String> brands2) {
        Brands2 = brands2;
    }

    public List<String> getShopClassifications() {
        return ShopClassifications;
    }

    public void setShopClassifications(List<String> Classifications) {
        ShopClassifications = Classifications;
    }

    @Override
    public ShopProperty newObject() {
        return new ShopProperty();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {

        // Recurses on the inner Data object, so {"Data":{...}} and the bare inner object parse to
        // the same result.
        if (jp.has("Data")) {
            praseFromJson(new JsonHelper(jp.getJsonObject("Data")));
        } else {
            // Groupon must be set before Beautify, because setBeautify merges whatever Groupon
            // holds at that moment; swapping these lines would drop the merge.
            setGroupon(JsonHelper.parseList(jp.getArray("Groupon"), new BeautifyAndServer()));
            setBeautify(JsonHelper.parseList(jp.getArray("Beauty"), new BeautifyAndServer()));
            setServer(JsonHelper.parseList(jp.getArray("Services"), new BeautifyAndServer()));
            // The three brand lists are read by their literal keys inside Brands.
            JsonHelper j = new JsonHelper(jp.getJsonObject("Brands"));
            setBrands1(j.getStringList("1轮胎形象店预装门头"));
            setBrands2(j.getStringList("2机油品牌预装门头"));
            setBrands3(j.getStringList("3美容及其它"));
            setShopClassifications(jp.getStringList("ShopClassifications"));
        }
    }
}
