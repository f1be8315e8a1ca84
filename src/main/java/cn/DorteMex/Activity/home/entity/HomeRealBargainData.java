/*
 * Holds the serializable data of a home bargain module: main title fields, subtitle name and
 * colour, a product count and a list of bargain products. Both this class and the nested Product
 * override hashCode to fold their fields into one int. The outer hash excludes the request id but
 * includes the count and each product's own hash, in list order.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页砍价 组件实体类
 */
public class HomeRealBargainData implements Serializable {

    private String mainTitle;
    private String mainTitleAe;
    private String mainTitleImg;
    private String requestId;
    private String subTitleColor;
    private String subTitleName;
    /**
     * Set independently of products; nothing here keeps it equal to the list size.
     */
    private int productNum;
    /**
     * Elements are serialized along with this object, which is why Product implements Serializable
     * too.
     */
    private List<Product> products;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainTitleAe() {
        return mainTitleAe;
    }

    public String getMainTitleImg() {
        return mainTitleImg;
    }

    public int getProductNum() {
        return productNum;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getSubTitleName() {
        return subTitleName;
    }

    /**
     * Five string fields are folded with multiplier 31, null counting as 0, in the order of
     * getMainTitle, getMainTitleAe, getMainTitleImg, getSubTitleName and getSubTitleColor;
     * requestId never enters.
     */
    @Override
    public int hashCode() {
        int result = (getMainTitle() != null ? getMainTitle().hashCode() : 0);
        result = 31 * result + (getMainTitleAe() != null ? getMainTitleAe().hashCode() : 0);
        result = 31 * result + (getMainTitleImg() != null ? getMainTitleImg().hashCode() : 0);
        result = 31 * result + (getSubTitleName() != null ? getSubTitleName().hashCode() : 0);
        result = 31 * result + (getSubTitleColor() != null ? getSubTitleColor().hashCode() : 0);
        // The count enters as its raw value: if the hash so far is r, productNum 3 gives 31 * r +
        // 3, so changing only the count changes the hash.
        result = 31 * result + getProductNum();
        // A null or empty list leaves the result unchanged; otherwise products are folded in list
        // order, so reordering them can change the hash.
        if (getProducts() != null && !getProducts().isEmpty()) {
            for (Product p : getProducts()) {
                result = 31 * result + (p != null ? p.hashCode() : 0);
            }
        }
        return result;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMainTitleAe(String mainTitleAe) {
        this.mainTitleAe = mainTitleAe;
    }

    public void setMainTitleImg(String mainTitleImg) {
        this.mainTitleImg = mainTitleImg;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
    }

    /**
     * One bargain item in the module's product list.
     */
    public static class Product implements Serializable {
        private String itemId;

        private String jumpUrl;

        private String mktLabel;

        private String mktLabelColor;

        private String mktLabelImg;

        private String mktLabelPriceImg;

        private String pid;

        private String pidType;

        private String productImg;

        private String takePrice;


        public String getItemId() {
            return itemId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMktLabel() {
            return mktLabel;
        }

        public String getMktLabelColor() {
            return mktLabelColor;
        }

        public String getMktLabelImg() {
            return mktLabelImg;
        }

        public String getMktLabelPriceImg() {
            return mktLabelPriceImg;
        }

        public String getPid() {
            return pid;
        }

        public String getPidType() {
            return pidType;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getTakePrice() {
            return takePrice;
        }

        /**
         * Covers all ten fields, starting from pid, so a change in any field can change the hash;
         * overflow wraps silently in int arithmetic.
         */
        @Override
        public int hashCode() {
            int result = (getPid() != null ? getPid().hashCode() : 0);
            result = 31 * result + (getMktLabelColor() != null ? getMktLabelColor().hashCode() : 0);
            result = 31 * result + (getMktLabelPriceImg() != null ? getMktLabelPriceImg().hashCode() : 0);
            result = 31 * result + (getMktLabelImg() != null ? getMktLabelImg().hashCode() : 0);
            result = 31 * result + (getMktLabel() != null ? getMktLabel().hashCode() : 0);
            result = 31 * result + (getTakePrice() != null ? getTakePrice().hashCode() : 0);
            result = 31 * result + (getJumpUrl() != null ? getJumpUrl().hashCode() : 0);
            result = 31 * result + (getProductImg() != null ? getProductImg().hashCode() : 0);
            result = 31 * result + (getItemId() != null ? getItemId().hashCode() : 0);
            result = 31 * result + (getPidType() != null ? getPidType().hashCode() : 0);
            return result;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMktLabel(String mktLabel) {
            this.mktLabel = mktLabel;
        }

        public void setMktLabelColor(String mktLabelColor) {
            this.mktLabelColor = mktLabelColor;
        }

        public void setMktLabelImg(String mktLabelImg) {
            this.mktLabelImg = mktLabelImg;
        }

        public void setMktLabelPriceImg(String mktLabelPriceImg) {
            this.mktLabelPriceImg = mktLabelPriceImg;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPidType(String pidType) {
            this.pidType = pidType;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setTakePrice(String takePrice) {
            this.takePrice = takePrice;
        }

    }
}
