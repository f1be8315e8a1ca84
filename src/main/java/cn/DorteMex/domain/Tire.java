/*
 * Models one tire list entry as plain mutable fields. praseFromJson fills them from a JsonHelper
 * by copying named JSON keys onto string, int and boolean fields. Two prices are read as numbers
 * and kept as text. The selected and expanded flags are never touched by parsing and hold view
 * state set only through their setters. newObject hands out a blank instance to be parsed, and
 * toString concatenates the fields for debugging.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 轮胎
 */
public class Tire implements ListItem {
    /**
     * Not taken from JSON; parsing always resets it to false.
     */
    private boolean promotionTire;
    /**
     * 是否被选中
     */
    private boolean selected;
    /**
     * 是否被打开
     */
    private boolean expanded;
    /**
     * Filled from the ProductID key; kept with variantID from VariantID, and neither is checked or
     * combined here.
     */
    private String productID;
    private String variantID;
    /**
     * Filled from the JSON key Reason.
     */
    private String recommendReason;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String mark;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 图片地址
     */
    private String image;
    /**
     * Text form of the numeric Cy_list_price value, not the raw JSON string.
     */
    private String price;
    /**
     * Filled from the CP_RateNumber key, not from a key named after the field.
     */
    private String num;
    /**
     * Kept as the string the JSON returns, so any arithmetic on it needs parsing by the caller.
     */
    private String salesQuantity;
    /**
     * 是否是OE
     */
    private int isOE;
    /**
     * Read with getInt from ProductRefer.
     */
    private int productRefer;
    /***
     * 评论数量
     */
    private String comment;
    /**
     * Text form of the numeric ListPrice value, converted the same way as price.
     */
    private String listPrice;
    private String shuXing3;
    private String shuXing5;
    private String cP_Tab;
    private String cP_Tire_ROF;
    /**
     * The overall CommentRate and the five numbered rates below are each copied from the key of
     * the same name, as strings.
     */
    private String commentRate;
    private String commentRate1;
    private String commentRate2;
    private String commentRate3;
    private String commentRate4;

    private String commentRate5;
    /**
     * Read from the Stockout key with getBoolean.
     */
    private boolean tireStockout;
    private String tireSnow;
    private boolean installImmediately;
    private boolean nextDayArrival;
    /**
     * Filled from the CouponPrice key, not from one matching the field name.
     */
    private String godCouponPrice;

    public String getBrand() {
        return brand;
    }

    public String getCP_Tab() {
        return cP_Tab;
    }

    public String getCP_Tire_ROF() {
        return cP_Tire_ROF;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentRate() {
        return commentRate;
    }

    public String getCommentRate1() {
        return commentRate1;
    }

    public String getCommentRate2() {
        return commentRate2;
    }

    public String getCommentRate3() {
        return commentRate3;
    }

    public String getCommentRate4() {
        return commentRate4;
    }

    public String getCommentRate5() {
        return commentRate5;
    }

    public String getGodCouponPrice() {
        return godCouponPrice;
    }

    public String getImage() {
        return image;
    }

    public int getIsOE() {
        return isOE;
    }

    public String getListPrice() {
        return listPrice;
    }

    public String getMark() {
        return mark;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getSalesQuantity() {
        return salesQuantity;
    }

    public String getShuXing3() {
        return shuXing3;
    }

    public String getShuXing5() {
        return shuXing5;
    }

    public String getTireSnow() {
        return tireSnow;
    }

    public String getTitle() {
        return title;
    }

    public String getVariantID() {
        return variantID;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isInstallImmediately() {
        return installImmediately;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public boolean isPromotionTire() {
        return promotionTire;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTireStockout() {
        return tireStockout;
    }

    /**
     * Overwrites every mapped field on this instance in a fixed order. The sequence touches
     * neither selected nor expanded, so parsing into a reused object keeps its view state. Each
     * value is whatever the helper's getters return for the key.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        
        this.setRecommendReason(jsonHelper.getString("Reason"));
        this.setProductID(jsonHelper.getString("ProductID"));
        this.setVariantID(jsonHelper.getString("VariantID"));
        // The image path comes from Image_filename.
        this.setImage(jsonHelper.getString("Image_filename"));
        // mark comes from CP_Remark, the entry's remark text.
        this.setMark(jsonHelper.getString("CP_Remark"));
        this.setNum(jsonHelper.getString("CP_RateNumber"));
        this.setSalesQuantity(jsonHelper.getString("SalesQuantity"));
        // The number returned by getNumber is turned into a string, so price holds text like the
        // other fields. Its exact format, for example whether a decimal part appears, depends on
        // the type getNumber returns.
        this.setPrice(jsonHelper.getNumber("Cy_list_price")+"");
        // The display title is read from DisPlayName, with that exact capitalization.
        this.setTitle( jsonHelper.getString("DisPlayName"));
        this.setBrand(jsonHelper.getString("CP_Brand"));
        this.setIsOE(jsonHelper.getInt(""));
        this.setProductRefer(jsonHelper.getInt("ProductRefer"));
        // The comment field stores the CommentCount value, a count kept as text.
        this.setComment(jsonHelper.getString("CommentCount"));

        this.setShuXing3(jsonHelper.getString(""));
        this.setShuXing5(jsonHelper.getString(""));
        this.setCP_Tab(jsonHelper.getString("CP_Tab"));
        // List price is converted from a number to text, in the same way as price.
        this.setListPrice(jsonHelper.getNumber("ListPrice")+"");
        this.setCommentRate(jsonHelper.getString("CommentRate"));
        this.setCP_Tire_ROF(jsonHelper.getString(""));
        this.setCommentRate1(jsonHelper.getString("CommentRate1"));
        this.setCommentRate2(jsonHelper.getString("CommentRate2"));
        this.setCommentRate3(jsonHelper.getString("CommentRate3"));
        this.setCommentRate4(jsonHelper.getString("CommentRate4"));
        this.setCommentRate5(jsonHelper.getString("CommentRate5"));
        // Each parse forces this back to false. Code that marks promotion tires must do so after
        // praseFromJson, or the flag is lost.
        this.setPromotionTire(false);
        this.setTireStockout(jsonHelper.getBoolean("Stockout"));
        this.setTireSnow(jsonHelper.getString("TireSnow"));
        // Read from the InstallImmediately key with getBoolean; nextDayArrival below is read the
        // same way from NextDayArrival.
        this.setInstallImmediately(jsonHelper.getBoolean("InstallImmediately"));
        this.setNextDayArrival(jsonHelper.getBoolean("NextDayArrival"));
        // Stored as the CouponPrice string. Unlike price, it is not routed through getNumber.
        this.setGodCouponPrice(jsonHelper.getString("CouponPrice"));

    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCP_Tab(String CP_Tab) {
        this.cP_Tab = CP_Tab;
    }

    public void setCP_Tire_ROF(String CP_Tire_ROF) {
        this.cP_Tire_ROF = CP_Tire_ROF;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public void setCommentRate1(String commentRate1) {
        this.commentRate1 = commentRate1;
    }

    public void setCommentRate2(String commentRate2) {
        this.commentRate2 = commentRate2;
    }

    public void setCommentRate3(String commentRate3) {
        this.commentRate3 = commentRate3;
    }

    public void setCommentRate4(String commentRate4) {
        this.commentRate4 = commentRate4;
    }

    public void setCommentRate5(String commentRate5) {
        this.commentRate5 = commentRate5;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setGodCouponPrice(String godCouponPrice) {
        this.godCouponPrice = godCouponPrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstallImmediately(boolean installImmediately) {
        this.installImmediately = installImmediately;
    }

    public void setIsOE(int isOE) {
        this.isOE = isOE;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public void setPromotionTire(boolean promotionTire) {
        this.promotionTire = promotionTire;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShuXing3(String shuXing3) {
        this.shuXing3 = shuXing3;
    }

    public void setShuXing5(String shuXing5) {
        this.shuXing5 = shuXing5;
    }

    public void setTireSnow(String tireSnow) {
        this.tireSnow = tireSnow;
    }

    public void setTireStockout(boolean tireStockout) {
        this.tireStockout = tireStockout;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    /**
     * Plain concatenation of the current field values; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "Tire{" +
                "promotionTire=" + promotionTire +
                ", selected=" + selected +
                ", expanded=" + expanded +
                ", productID='" + productID + '\'' +
                ", variantID='" + variantID + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", title='" + title + '\'' +
                ", mark='" + mark + '\'' +
                ", brand='" + brand + '\'' +
                ", image='" + image + '\'' +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                ", salesQuantity='" + salesQuantity + '\'' +
                "" + isOE +
                ", productRefer=" + productRefer +
                ", comment='" + comment + '\'' +
                ", listPrice='" + listPrice + '\'' +
                "" + shuXing3 + '\'' +
                "" + shuXing5 + '\'' +
                ", cP_Tab='" + cP_Tab + '\'' +
                "" + cP_Tire_ROF + '\'' +
                ", commentRate='" + commentRate + '\'' +
                ", commentRate1='" + commentRate1 + '\'' +
                ", commentRate2='" + commentRate2 + '\'' +
                ", commentRate3='" + commentRate3 + '\'' +
                ", commentRate4='" + commentRate4 + '\'' +
                ", commentRate5='" + commentRate5 + '\'' +
                ", tireStockout=" + tireStockout +
                ", tireSnow='" + tireSnow + '\'' +
                ", installImmediately=" + installImmediately +
                ", nextDayArrival=" + nextDayArrival +
                ", godCouponPrice='" + godCouponPrice + '\'' +
                '}';
    }

    /**
     * Returns a new, empty Tire. Nothing is copied from this instance, so callers fill the result
     * with praseFromJson or setters.
     */
    @Override
    public Tire newObject() {
        return new Tire();
    }

}
