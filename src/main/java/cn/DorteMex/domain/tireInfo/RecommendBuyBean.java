package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 购买方式开关的推荐商品：推荐理由，以及点击时打开的商品（路由优先，否则按商品/规格 id 打开详情）
 */
public class RecommendBuyBean implements Serializable {
    private String reason;
    private String pid;
    private String productId;
    private String variantId;
    private String router;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
