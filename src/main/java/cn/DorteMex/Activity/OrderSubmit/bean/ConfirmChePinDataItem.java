/*
 * Holds one confirm-order block of products and gifts built from JSON. newObject supplies a blank
 * instance, and praseFromJson fills the two lists from the "Products" and "Gifts" keys, building
 * each element from a NewChePinProducts or NewChePinProductGifts prototype.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmChePinDataItem implements ListItem {

    public List<NewChePinProducts> Products;
    public List<NewChePinProductGifts> Gifts;

    /**
     * Both lists start empty, so an item that was never parsed returns empty lists instead of
     * null.
     */
    public ConfirmChePinDataItem() {
        this.Products = new ArrayList<NewChePinProducts>(0);
        this.Gifts = new ArrayList<NewChePinProductGifts>(0);
    }

    public List<NewChePinProducts> getProducts() {
        return Products;
    }

    public void setProducts(List<NewChePinProducts> products) {
        Products = products;
    }

    public List<NewChePinProductGifts> getGifts() {
        return Gifts;
    }

    public void setGifts(List<NewChePinProductGifts> gifts) {
        Gifts = gifts;
    }

    @Override
    public String toString() {
        return "ConfirmChePinDataItem{" +
                "Products=" + Products +
                ", Gifts=" + Gifts +
                '}';
    }

    @Override
    public ConfirmChePinDataItem newObject() {
        return new ConfirmChePinDataItem();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // The parser's lists replace the empty defaults; whether a missing key yields null depends
        // on JsonHelper.
        setProducts(parser.getList("Products", new NewChePinProducts()));
        setGifts(parser.getList("Gifts", new NewChePinProductGifts()));
    }
}
