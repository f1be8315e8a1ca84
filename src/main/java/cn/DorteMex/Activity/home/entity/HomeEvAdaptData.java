/*
 * Holds the serializable data of a home-page card: header image, titles, middle text and colour, a
 * jump link and a list of products. Its hashCode, and that of the nested Product, fold the fields
 * into one int, leaving out the request id and, for products, the image URL.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;
import java.util.List;

public class HomeEvAdaptData implements Serializable {

    private String headImageUrl;

    private String jumpUrl;

    private String mainTitle;

    /**
     * Kept as text; this class does no colour parsing.
     */
    private String middleColor;

    private String middleText;

    private String requestId;

    private String subTitle;

    /**
     * Elements are serialized with this object, so Product must stay Serializable or serializing a
     * non-empty list throws NotSerializableException.
     */
    private List<Product> productList;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMiddleColor() {
        return middleColor;
    }

    public String getMiddleText() {
        return middleText;
    }

    public List<Product> getProductList() {
        return productList;
    }


    public String getRequestId() {
        return requestId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0 and int
     * overflow wrapping. requestId is skipped, so two objects that differ only there hash alike.
     */
    @Override
    public int hashCode() {
        int result = (getMainTitle() != null ? getMainTitle().hashCode() : 0);
        result = 31 * result + (getHeadImageUrl() != null ? getHeadImageUrl().hashCode() : 0);
        result = 31 * result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
        result = 31 * result + (getJumpUrl() != null ? getJumpUrl().hashCode() : 0);
        result = 31 * result + (getMiddleText() != null ? getMiddleText().hashCode() : 0);
        result = 31 * result + (getMiddleColor() != null ? getMiddleColor().hashCode() : 0);
        // A null list and an empty list add nothing and hash the same. Each null element still
        // shifts the result: after a prefix r, a list holding one null gives 31 * r.
        if (getProductList() != null && !getProductList().isEmpty()) {
            for (Product p : getProductList()) {
                result = 31 * result + (p != null ? p.hashCode() : 0);
            }
        }
        return result;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMiddleColor(String middleColor) {
        this.middleColor = middleColor;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * One product entry inside the card, serialized as part of the outer object's list.
     */
    public static class Product implements Serializable {
        private String content;

        private String headImageUrl;

        private String jumpUrl;

        private String productId;

        private String productType;

        private String takePrice;

        public String getContent() {
            return content;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public String getTakePrice() {
            return takePrice;
        }

        /**
         * Uses the same 31-multiplier fold over id, type, content, jump link and price, in that
         * order. headImageUrl is left out, so changing only the image keeps the hash.
         */
        @Override
        public int hashCode() {
            int result = (getProductId() != null ? getProductId().hashCode() : 0);
            result = 31 * result + (getProductType() != null ? getProductType().hashCode() : 0);
            result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
            result = 31 * result + (getJumpUrl() != null ? getJumpUrl().hashCode() : 0);
            result = 31 * result + (getTakePrice() != null ? getTakePrice().hashCode() : 0);
            return result;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setTakePrice(String takePrice) {
            this.takePrice = takePrice;
        }
    }
}
