/*
 * Holds one featured shop service read from JSON: ServiceId, ServersName, Price, ServersType and
 * CanIndividualSale, all as strings. Reading the price through getPrice normalizes it to two
 * decimal places and writes that result back into the field.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.math.BigDecimal;

/**
 * 商家特色服务项目实体
 */
public class ShopServices implements ListItem {

    /**
     * ServiceId, ServersName and Price start as empty strings, so their getters give no null
     * unless a setter stores one; ServersType and CanIndividualSale start null.
     */
    private String ServiceId = "";
    private String ServersName = "";
    private String Price = "";
    private String ServersType;    // 利润类型
    private String CanIndividualSale;   //是否可以单独出售


    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        this.ServiceId = serviceId;
    }

    public String getServersName() {
        return ServersName;
    }

    public void setServersName(String servicesName) {
        this.ServersName = servicesName;
    }

    /**
     * Parses Price; when parsing throws (null, empty or non-numeric text) or the value is zero,
     * Price becomes "0.00". It then rounds half up to two places and stores that string. Example:
     * "12.345" becomes "12.35", "8" becomes "8.00", "abc" becomes "0.00".
     */
    public String getPrice() {

        try {
            double price = Double.parseDouble(Price);
            if (Double.valueOf(price) == 0) {
                Price = "0.00";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Price = "0.00";
        }

        // Overwrites the field, so toString shows the raw value before the first getPrice call and
        // the rounded one after it.
        Price = new BigDecimal(Price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getServersType() {
        return ServersType;
    }

    public void setServersType(String servicesType) {
        ServersType = servicesType;
    }

    public String getCanIndividualSale() {
        return CanIndividualSale;
    }

    public void setCanIndividualSale(String canIndividualSale) {
        CanIndividualSale = canIndividualSale;
    }

    @Override
    public String toString() {
        return "ShopServices{" +
                "ServiceId='" + ServiceId + '\'' +
                ", ServersName='" + ServersName + '\'' +
                ", Price='" + Price + '\'' +
                ", ServersType='" + ServersType + '\'' +
                ", CanIndividualSale='" + CanIndividualSale + '\'' +
                '}';
    }

    @Override
    public ShopServices newObject() {
        return new ShopServices();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // Stores Price exactly as read; rounding happens later, when getPrice is called.
        setPrice(reader.getString("Price"));
        setServersName(reader.getString("ServersName"));
        setServiceId(reader.getString("ServiceId"));
        setCanIndividualSale(reader.getString("CanIndividualSale"));
        setServersType(reader.getString("ServersType"));
    }

}
