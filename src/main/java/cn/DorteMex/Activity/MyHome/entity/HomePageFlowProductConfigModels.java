/*
 * Models one product entry of a home-page flow configuration. newObject creates the entry, and
 * praseFromJson fills it from seven JSON keys through the setters. FkHomePageFlowConfig and
 * PriorityLevel are read as ints, Price is read as a Double, and the remaining fields are read as
 * strings.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class HomePageFlowProductConfigModels implements ListItem {

    private int FkHomePageFlowConfig;
    private String ProductImage;

    private String Pid;
    private String DisplayName;

    private String PkFlashSale;

    /**
     * Price is a boxed Double and stays null until it is set. Unboxing getPrice on an instance
     * that was never filled throws a NullPointerException.
     */
    private Double Price;
    private int PriorityLevel; //优先级配置


    @Override
    public HomePageFlowProductConfigModels newObject() {
        return new HomePageFlowProductConfigModels();
    }

    /**
     * Each key is written to a separate field, so the setters can be reordered without changing
     * the result. Pid and PkFlashSale stay as text and are not converted to numbers.
     */
    @Override
    public void praseFromJson(JsonHelper parser) {
        setFkHomePageFlowConfig(parser.getInt("FkHomePageFlowConfig"));
        setPid(parser.getString("Pid"));
        setDisplayName(parser.getString("DisplayName"));
        setPkFlashSale(parser.getString("PkFlashSale"));
        setPrice(parser.getDouble("Price"));
        setProductImage(parser.getString("ProductImage"));
        setPriorityLevel(parser.getInt("PriorityLevel"));
    }

    public int getFkHomePageFlowConfig() {
        return FkHomePageFlowConfig;
    }

    public void setFkHomePageFlowConfig(int fkHomePageFlowConfig) {
        FkHomePageFlowConfig = fkHomePageFlowConfig;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getPkFlashSale() {
        return PkFlashSale;
    }

    public void setPkFlashSale(String pkFlashSale) {
        PkFlashSale = pkFlashSale;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }
}
