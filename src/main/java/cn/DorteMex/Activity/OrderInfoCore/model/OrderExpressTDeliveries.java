/*
 * ListItem holding one tracking entry's text and time, filled from a JSON object by praseFromJson.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;

public class OrderExpressTDeliveries implements ListItem {
    private String CompanyName;
    private String CreateTime;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonListUtils json) {
        // The JSON key "Context" fills CompanyName and "Time" fills CreateTime, so the field names
        // do not match the keys read.
        this.setCompanyName(json.getString("Context"));
        this.setCreateTime(json.getString("Time"));
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @Override
    public OrderExpressTDeliveries newObject() {
        return new OrderExpressTDeliveries();
    }
}
