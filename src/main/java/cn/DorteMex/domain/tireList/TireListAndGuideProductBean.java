/*
 * Describes one product row in a tire list or guide: ids, brand, pattern name, image, price,
 * several tag lists, stock state, size and screen flags such as expanded, selected and
 * typePosition. It can hold another instance of itself through recommendProduct. Apart from
 * isStockOut, which merges a boolean flag with a status code, each member simply reads or writes a
 * field.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

public class TireListAndGuideProductBean implements Serializable {
    private String activityId;
    private List<TireListGuideTagInfoBean> adapterTags;//适配标签列表
    private List<TireListGuideTagInfoBean> biTags;//赠送BI标签列表
    private String brand;//品牌
    private String displayName;//花纹名称
    private boolean expanded;//是否展开
    /**
     * Gson binds this under the key isOe, while the accessors are named isOe and setOe.
     */
    private boolean isOe;
    private boolean hasVideo;//是否有视频
    private List<TireListGuideTagInfoBean> logisticsTags;//物流标签列表
    private List<TireListGuideTagInfoBean> mktTags;//营销标签列表
    private int originalSetTopType;//轮胎置顶类型
    private String pid;
    private PriceInfoBean priceInfo;//价格信息
    private String productId;//主商品id
    private String productImage;//商品图片
    private String productImageLabelUrl;//商品图片标签url地址
    //牛皮癣广告规则
    private String psoriasisImg;
    //牛皮癣广告推荐商品数据
    private TireListAndGuideProductBean recommendProduct;
    //轮胎尺寸查询无轮胎数据提示信息数据
    private SearchTireListResultTip searchResultTip;
    private boolean selected;//是否被选中
    private List<TireListGuideTagInfoBean> sellPointTags;//轮胎特点卖点标签
    private boolean stockOut;//新版是否缺货
    private int stockOutStatus;//是否缺货 0 有货(不用显示) ,1 无货需要登记 ,2 现货充足(不用显示) ,3 登记完成
    private List<TireListGuideTagInfoBean> tirePropertyTags;//轮胎属性标签列表
    private PeltaVikBean peltaVik;//轮胎尺寸
    private int typePosition;//本地数据的tab位置
    private String variantId;

    public String getActivityId() {
        return activityId;
    }

    public List<TireListGuideTagInfoBean> getAdapterTags() {
        return adapterTags;
    }

    public List<TireListGuideTagInfoBean> getBiTags() {
        return biTags;
    }

    public String getBrand() {
        return brand;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<TireListGuideTagInfoBean> getLogisticsTags() {
        return logisticsTags;
    }

    public List<TireListGuideTagInfoBean> getMktTags() {
        return mktTags;
    }

    public int getOriginalSetTopType() {
        return originalSetTopType;
    }

    public String getPid() {
        return pid;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductImageLabelUrl() {
        return productImageLabelUrl;
    }

    public String getPsoriasisImg() {
        return psoriasisImg;
    }

    /**
     * Returns a nested instance of this same class, which may hold another in turn; code that
     * walks the chain must stop at null.
     */
    public TireListAndGuideProductBean getRecommendProduct() {
        return recommendProduct;
    }

    public SearchTireListResultTip getSearchResultTip() {
        return searchResultTip;
    }

    public List<TireListGuideTagInfoBean> getSellPointTags() {
        return sellPointTags;
    }

    /**
     * Raw status code; use isStockOut for the combined answer.
     */
    public int getStockOutStatus() {
        return stockOutStatus;
    }

    public List<TireListGuideTagInfoBean> getTirePropertyTags() {
        return tirePropertyTags;
    }

    /**
     * Null when the peltaVik key is missing.
     */
    public PeltaVikBean getPeltaVik() {
        return peltaVik;
    }

    public int getTypePosition() {
        return typePosition;
    }

    public String getVariantId() {
        return variantId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isOe() {
        return isOe;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True when stockOut is set, or when the status code is 1 or 3. Example: stockOut false with
     * status 2 gives false, while status 3 gives true even though registration is complete. A
     * missing status stays 0 and, on its own, gives false.
     */
    public boolean isStockOut() {
        return stockOut || stockOutStatus == 1 || stockOutStatus == 3;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAdapterTags(List<TireListGuideTagInfoBean> adapterTags) {
        this.adapterTags = adapterTags;
    }

    public void setBiTags(List<TireListGuideTagInfoBean> biTags) {
        this.biTags = biTags;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * expanded and selected are ordinary fields, so Gson and Java serialization carry them along
     * with the server data.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setLogisticsTags(List<TireListGuideTagInfoBean> logisticsTags) {
        this.logisticsTags = logisticsTags;
    }

    public void setMktTags(List<TireListGuideTagInfoBean> mktTags) {
        this.mktTags = mktTags;
    }

    public void setOe(boolean oe) {
        isOe = oe;
    }

    public void setOriginalSetTopType(int originalSetTopType) {
        this.originalSetTopType = originalSetTopType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductImageLabelUrl(String productImageLabelUrl) {
        this.productImageLabelUrl = productImageLabelUrl;
    }

    public void setPsoriasisImg(String psoriasisImg) {
        this.psoriasisImg = psoriasisImg;
    }

    public void setRecommendProduct(TireListAndGuideProductBean recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setSearchResultTip(SearchTireListResultTip searchResultTip) {
        this.searchResultTip = searchResultTip;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSellPointTags(List<TireListGuideTagInfoBean> sellPointTags) {
        this.sellPointTags = sellPointTags;
    }

    /**
     * Sets only the boolean flag. isStockOut still returns true while stockOutStatus is 1 or 3, so
     * clearing the out-of-stock state needs both setters.
     */
    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    public void setStockOutStatus(int stockOutStatus) {
        this.stockOutStatus = stockOutStatus;
    }

    public void setTirePropertyTags(List<TireListGuideTagInfoBean> tirePropertyTags) {
        this.tirePropertyTags = tirePropertyTags;
    }

    public void setPeltaVik(PeltaVikBean peltaVik) {
        this.peltaVik = peltaVik;
    }

    /**
     * typePosition is not transient, so Gson writes and reads it like the other fields.
     */
    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }
}
