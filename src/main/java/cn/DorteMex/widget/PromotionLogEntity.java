/*
 * Mutable record of seven string fields about one promotion, each with a plain getter and setter.
 * None is derived from another or checked, every field starts null, and a setter changes only its
 * own field.
 */
package cn.DorteMex.widget;

public class PromotionLogEntity {

    private String promotionId;
    private String promotionTitle;
    private String promotionName;
    private String promotionType;
    private String promotionUrl;
    private String status;
    private String content;

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
