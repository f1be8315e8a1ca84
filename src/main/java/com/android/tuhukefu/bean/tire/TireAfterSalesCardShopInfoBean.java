/*
 * Holds a shop's name, address, phone number and a button label, all as strings, plus a factory
 * for a sample shop.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireAfterSalesCardShopInfoBean extends BaseBean{

    private String shopName;
    private String shopAddress;
    private String button;
    /**
     * A plain string, not validated or formatted as a phone number here.
     */
    private String shopTel;

    /**
     * Sets all four fields on a new instance each call; the sample address is long and repeats its
     * text twice.
     */
    public static TireAfterSalesCardShopInfoBean getTestItem(){
        TireAfterSalesCardShopInfoBean item = new TireAfterSalesCardShopInfoBean();
        item.setShopName("示例养车门店(示例路店)");
        item.setShopAddress("示例省示例市示例区示例路1号(近示例大酒店示例省示例市示例区示例路1号(近示例大酒店");
        item.setButton("拨打电话");
        item.setShopTel("10000000000");
        return item;
    }


    public String getButton() {
        return button;
    }


    public String getShopAddress() {
        return shopAddress;
    }


    public String getShopName() {
        return shopName;
    }


    public String getShopTel() {
        return shopTel;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }
}
