/*
 * Holds one product entry of a home-page flow, filled from JSON by praseFromJson through the
 * ListItem interface and read back through plain getters and setters.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 首页flow操作对象
 */
public class HomePageFlowProductConfigModels implements ListItem {

    /**
     * 显示名称
     */
    private String DisplayName;
    /**
     * Numeric key read with getInt, unlike the string keys Pid and PkFlashSale.
     */
    private int FkHomePageFlowConfig;
    /**
     * 商品编号
     */
    private String Pid;
    private String PkFlashSale;
    /**
     * 现价
     */
    private Double Price;
    /**
     * 商品主图片地址
     */
    private String ProductImage;
    /**
     * 优先级
     */
    private int PriorityLevel;
    /**
     * Reads each JSON key into the field of the same name; every key is read on its own, so the
     * order of these calls has no effect on the result.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setFkHomePageFlowConfig(jsonUtil.getInt("FkHomePageFlowConfig"));
        setPid(jsonUtil.getString("Pid"));
        setDisplayName(jsonUtil.getString("DisplayName"));
        setPkFlashSale(jsonUtil.getString("PkFlashSale"));
        setPrice(jsonUtil.getDouble("Price"));
        setProductImage(jsonUtil.getString("ProductImage"));
        setPriorityLevel(jsonUtil.getInt("PriorityLevel"));
    }

    /**
     * Returns a new empty instance; nothing from this object is copied into it.
     */
    @Override
    public HomePageFlowProductConfigModels newObject() {
        return new HomePageFlowProductConfigModels();
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public int getFkHomePageFlowConfig() {
        return FkHomePageFlowConfig;
    }

    public String getPid() {
        return Pid;
    }

    public String getPkFlashSale() {
        return PkFlashSale;
    }

    /**
     * Price is a boxed Double, so unlike the int fields it is null rather than 0 until
     * praseFromJson or setPrice fills it.
     */
    public Double getPrice() {
        return Price;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setFkHomePageFlowConfig(int fkHomePageFlowConfig) {
        FkHomePageFlowConfig = fkHomePageFlowConfig;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setPkFlashSale(String pkFlashSale) {
        PkFlashSale = pkFlashSale;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }
}
