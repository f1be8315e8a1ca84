/*
 * Holds one recommended tire as read from JSON, exposing each value through a getter and setter
 * pair. praseFromJson fills every field from a JsonHelper, and nested objects go into new
 * PeltaVikEntity, ProductStatisticEntity and TireImageEntity instances. newObject gives a new
 * empty instance that praseFromJson can then fill. toString prints every field in the order it is
 * parsed. isOnSale and isOnsale, along with their setters, read and write the same onSale field.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ForceRecommendTireEntity implements ListItem {

    /**
     * Filled from the JSON key "NextDayArrival".
     */
    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    /**
     * Filled from "CouponPrice" and kept as the raw string, with no numeric parsing.
     */
    public String getGodCouponPrice() {
        return godCouponPrice;
    }

    public void setGodCouponPrice(String godCouponPrice) {
        this.godCouponPrice = godCouponPrice;
    }

    /**
     * Raw string from the "TireSnow" key.
     */
    public String getTireSnow() {
        return tireSnow;
    }

    public void setTireSnow(String tireSnow) {
        this.tireSnow = tireSnow;
    }

    public boolean isInstallImmediately() {
        return installImmediately;
    }

    public void setInstallImmediately(boolean installImmediately) {
        this.installImmediately = installImmediately;
    }

    public String getShuXing3() {
        return shuXing3;
    }

    public void setShuXing3(String shuXing3) {
        this.shuXing3 = shuXing3;
    }

    public String getShuXing5() {
        return shuXing5;
    }

    public void setShuXing5(String shuXing5) {
        this.shuXing5 = shuXing5;
    }

    /**
     * Shares the onSale field with isOnsale, so a change through either pair shows in both.
     */
    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    /**
     * Filled from the nested "Size" object.
     */
    public PeltaVikEntity getPeltaVikEntity() {
        return peltaVikEntity;
    }

    public void setPeltaVikEntity(PeltaVikEntity peltaVikEntity) {
        this.peltaVikEntity = peltaVikEntity;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    /**
     * Filled from the JSON key "ROF".
     */
    public boolean isAntiFlatTire() {
        return antiFlatTire;
    }

    public void setAntiFlatTire(boolean antiFlatTire) {
        this.antiFlatTire = antiFlatTire;
    }

    /**
     * Filled from the JSON key "Type".
     */
    public String getTireType() {
        return tireType;
    }

    public void setTireType(String tireType) {
        this.tireType = tireType;
    }

    public String getTirePattern() {
        return tirePattern;
    }

    public void setTirePattern(String tirePattern) {
        this.tirePattern = tirePattern;
    }

    /**
     * Filled from the JSON key "Reason".
     */
    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    /**
     * Filled from the nested "ProductStatistics" object.
     */
    public ProductStatisticEntity getProductStatisticEntity() {
        return productStatisticEntity;
    }

    public void setProductStatisticEntity(ProductStatisticEntity productStatisticEntity) {
        this.productStatisticEntity = productStatisticEntity;
    }

    /**
     * Filled from the JSON key "CP_Tab".
     */
    public String getCpTab() {
        return cpTab;
    }

    public void setCpTab(String cpTab) {
        this.cpTab = cpTab;
    }

    public boolean isUsedInAdaptation() {
        return isUsedInAdaptation;
    }

    public void setUsedInAdaptation(boolean usedInAdaptation) {
        isUsedInAdaptation = usedInAdaptation;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Integer id read from "Oid", separate from the string productID and pid.
     */
    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Filled from the JSON key "IsOE".
     */
    public boolean isOriginalEquip() {
        return isOriginalEquip;
    }

    public void setOriginalEquip(boolean originalEquip) {
        isOriginalEquip = originalEquip;
    }

    public int getProductRefer() {
        return productRefer;
    }

    public void setProductRefer(int productRefer) {
        this.productRefer = productRefer;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    /**
     * Price is a double, while marketingPrice is read with getInt and stored as an int.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(int marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    /**
     * Filled from the JSON key "Brand".
     */
    public String getTireBrand() {
        return tireBrand;
    }

    public void setTireBrand(String tireBrand) {
        this.tireBrand = tireBrand;
    }

    /**
     * Filled from the JSON key "Unit".
     */
    public String getTireUnit() {
        return tireUnit;
    }

    public void setTireUnit(String tireUnit) {
        this.tireUnit = tireUnit;
    }

    /**
     * Same field as isOnSale. praseFromJson writes it through this pair from the "Onsale" key.
     */
    public boolean isOnsale() {
        return onSale;
    }

    public void setOnsale(boolean onsale) {
        this.onSale = onsale;
    }

    public boolean isTireStockout() {
        return tireStockout;
    }

    public void setTireStockout(boolean tireStockout) {
        this.tireStockout = tireStockout;
    }

    /**
     * Filled from the nested "Image" object.
     */
    public TireImageEntity getTireImageEntity() {
        return tireImageEntity;
    }

    public void setTireImageEntity(TireImageEntity tireImageEntity) {
        this.tireImageEntity = tireImageEntity;
    }

    /**
     * The fields below are read together by praseFromJson and printed by toString. Any new field
     * needs a line in both to be parsed and shown.
     */
    private String shuXing3;

    private String shuXing5;

    /**
     * Written from "Onsale" and reachable through both the isOnSale and isOnsale accessor pairs.
     */
    private boolean onSale;

    /**
     * Holds the parsed "Size" object.
     */
    private PeltaVikEntity peltaVikEntity;

    private String speedRating;

    private String loadIndex;

    /**
     * Set from the boolean "ROF" key.
     */
    private boolean antiFlatTire;

    private String tireType;

    private String tirePattern;

    private String recommendReason;

    private String variantID;

    private ProductStatisticEntity productStatisticEntity;

    private String cpTab;

    /**
     * The "is" prefix is kept on the field, while its accessors are isUsedInAdaptation and
     * setUsedInAdaptation.
     */
    private boolean isUsedInAdaptation;

    private boolean isShow;

    private int oid;

    private String productID;

    private String pid;

    private String category;

    private String definitionName;

    private String displayName;

    /**
     * Set from the boolean "IsOE" key.
     */
    private boolean isOriginalEquip;

    private int productRefer;

    private boolean invoice;

    private double price;

    /**
     * Integer, unlike the double price field.
     */
    private int marketingPrice;

    private String tireBrand;

    private String tireUnit;

    /**
     * Holds the parsed "Image" object.
     */
    private TireImageEntity tireImageEntity;

    private boolean tireStockout;

    private String tireSnow;

    private boolean installImmediately;

    /**
     * Coupon price as a string from the "CouponPrice" key.
     */
    private String godCouponPrice;

    private boolean nextDayArrival;

    /**
     * Returns a new instance with all fields unset, for the caller to fill with praseFromJson.
     */
    @Override
    public ForceRecommendTireEntity newObject() {
        return new ForceRecommendTireEntity();
    }

    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        this.setShuXing3(jsonParser.getString("ShuXing3"));
        this.setShuXing5(jsonParser.getString("ShuXing5"));
        // A new PeltaVikEntity is passed in for the parser to fill from the "Size" object.
        this.setPeltaVikEntity(jsonParser.getObject("Size", new PeltaVikEntity()));
        this.setSpeedRating(jsonParser.getString("SpeedRating"));
        this.setLoadIndex(jsonParser.getString("LoadIndex"));
        // JSON keys differ from field names in several places. "ROF" sets antiFlatTire, "Type"
        // tireType, "Reason" recommendReason and "IsOE" isOriginalEquip.
        this.setAntiFlatTire(jsonParser.getBoolean("ROF"));
        this.setTireType(jsonParser.getString("Type"));
        this.setTirePattern(jsonParser.getString("Pattern"));
        this.setRecommendReason(jsonParser.getString("Reason"));
        this.setVariantID(jsonParser.getString("VariantID"));
        this.setProductStatisticEntity(jsonParser.getObject("ProductStatistics", new ProductStatisticEntity()));
        this.setCpTab(jsonParser.getString("CP_Tab"));
        this.setUsedInAdaptation(jsonParser.getBoolean("IsUsedInAdaptation"));
        this.setShow(jsonParser.getBoolean("IsShow"));
        this.setOid(jsonParser.getInt("Oid"));
        this.setProductID(jsonParser.getString("ProductID"));
        this.setPid(jsonParser.getString("Pid"));
        this.setCategory(jsonParser.getString("Category"));
        this.setDefinitionName(jsonParser.getString("DefinitionName"));
        this.setDisplayName(jsonParser.getString("DisplayName"));
        this.setOriginalEquip(jsonParser.getBoolean("IsOE"));
        this.setProductRefer(jsonParser.getInt("ProductRefer"));
        this.setInvoice(jsonParser.getBoolean("Invoice"));
        // Price is read as a double and MarketingPrice as an int, so any fraction in
        // MarketingPrice depends on how getInt handles it.
        this.setPrice(jsonParser.getDouble("Price"));
        this.setMarketingPrice(jsonParser.getInt("MarketingPrice"));
        // "Brand" and "Unit" fill tireBrand and tireUnit.
        this.setTireBrand(jsonParser.getString("Brand"));
        this.setTireUnit(jsonParser.getString("Unit"));
        // Uses the lower-case-s setter, but it writes the same onSale field as setOnSale.
        this.setOnsale(jsonParser.getBoolean("Onsale"));
        this.setTireImageEntity(jsonParser.getObject("Image", new TireImageEntity()));
        this.setTireStockout(jsonParser.getBoolean("Stockout"));
        this.setTireSnow(jsonParser.getString("TireSnow"));
        this.setInstallImmediately(jsonParser.getBoolean("InstallImmediately"));
        // "CouponPrice" goes into the field named godCouponPrice.
        this.setGodCouponPrice(jsonParser.getString("CouponPrice"));
        this.setNextDayArrival(jsonParser.getBoolean("NextDayArrival"));
    }

    @Override
    public String toString() {
        return "ForceRecommendTireEntity{" +
                "shuXing3='" + shuXing3 + '\'' +
                ", shuXing5='" + shuXing5 + '\'' +
                ", peltaVikEntity=" + peltaVikEntity +
                ", speedRating='" + speedRating + '\'' +
                ", loadIndex='" + loadIndex + '\'' +
                ", antiFlatTire=" + antiFlatTire +
                ", tireType='" + tireType + '\'' +
                ", tirePattern='" + tirePattern + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", variantID='" + variantID + '\'' +
                ", productStatisticEntity=" + productStatisticEntity +
                ", cpTab='" + cpTab + '\'' +
                ", isUsedInAdaptation=" + isUsedInAdaptation +
                ", isShow=" + isShow +
                ", oid=" + oid +
                ", productID='" + productID + '\'' +
                ", pid='" + pid + '\'' +
                ", category='" + category + '\'' +
                ", definitionName='" + definitionName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", isOriginalEquip=" + isOriginalEquip +
                ", productRefer=" + productRefer +
                ", invoice=" + invoice +
                ", price=" + price +
                ", marketingPrice=" + marketingPrice +
                ", tireBrand='" + tireBrand + '\'' +
                ", tireUnit='" + tireUnit + '\'' +
                ", onSale=" + onSale +
                ", tireImageEntity=" + tireImageEntity +
                ", tireStockout=" + tireStockout +
                ", tireSnow='" + tireSnow + '\'' +
                ", installImmediately=" + installImmediately +
                ", godCouponPrice='" + godCouponPrice + '\'' +
                ", nextDayArrival=" + nextDayArrival +
                '}';
    }
}
