/*
 * Pairs a type string with a nested shop info block; getTestItem builds a sample with type shop
 * and the shop info sample.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

public class TireAfterSalesCardShopBean extends BaseBean{

    /**
     * Free-form string; no fixed set of values is enforced here.
     */
    private String type;
    private TireAfterSalesCardShopInfoBean info;
    public static TireAfterSalesCardShopBean getTestItem(){
        TireAfterSalesCardShopBean item = new TireAfterSalesCardShopBean();
        item.setType("shop");
        item.setInfo(TireAfterSalesCardShopInfoBean.getTestItem());
        return item;
    }

    public TireAfterSalesCardShopInfoBean getInfo() {
        return info;
    }



    public String getType() {
        return type;
    }

    public void setInfo(TireAfterSalesCardShopInfoBean info) {
        this.info = info;
    }

    public void setType(String type) {
        this.type = type;
    }
}
