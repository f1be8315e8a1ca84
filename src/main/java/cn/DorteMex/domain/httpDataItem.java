/*
 * Pairs an item name with a product name. praseFromJson fills both from the JSON keys ItemName and
 * ProductName, newObject returns a fresh empty instance, and toString prints both values.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Http Data Item
 *
 */
public class httpDataItem implements ListItem {
    private String ItemName ;
    private String ProductName ;

    @Override
    public String toString() {
        return "httpDataItem{" +
                "ItemName='" + ItemName + '\'' +
                ", ProductName='" + ProductName + '\'' +
                '}';
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
    
    @Override
	public void praseFromJson(JsonHelper jsonParser) {
		// A repeat call overwrites both fields with the new values; nothing is merged with what
		// was there before.
		setItemName(jsonParser.getString("ItemName"));
		setProductName(jsonParser.getString("ProductName"));
	}

    @Override
    public httpDataItem newObject() {
        return new httpDataItem();
    }
}
