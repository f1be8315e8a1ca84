package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎列表"为你推荐"的一条推荐轮胎：商品图、展示名、价格信息和点击打开的路由
 */
public class RecommendTireBean implements Serializable {
    private String productImage;
    private String displayName;
    private PriceInfoBean priceInfo;
    private String router;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PriceInfoBean getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfoBean priceInfo) {
        this.priceInfo = priceInfo;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
