/*
 * Holds a painting price result: discounted and original totals and a recommended shop id as
 * strings, a surface summary, a list of per-service price rows, and a flag exposed through
 * isIsShowQi and setIsShowQi. The nested beans are non-static inner classes, so each refers to an
 * enclosing CarPaintingPriceAllModel. Java serialization of a nested bean therefore writes that
 * enclosing model too.
 */
package cn.DorteMex.Activity.painting.entity;

import java.io.Serializable;
import java.util.List;

public class CarPaintingPriceAllModel implements Serializable {

    /**
     * Amounts are kept as text, so any arithmetic needs the caller to parse them first.
     */
    private String discountTotalPrice;
    private String originalTotalPrice;
    private String recommendShopId;
    private SurfaceInfoBean surfaceInfo;
    private List<PriceInfoBean> priceInfo;
    /**
     * Defaults to false until setIsShowQi is called.
     */
    private boolean isShowQi;

    public boolean isIsShowQi() {
        return isShowQi;
    }

    public void setIsShowQi(boolean showQi) {
        isShowQi = showQi;
    }

    public String getDiscountTotalPrice() {
        return discountTotalPrice;
    }

    public void setDiscountTotalPrice(String discountTotalPrice) {
        this.discountTotalPrice = discountTotalPrice;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(String originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public String getRecommendShopId() {
        return recommendShopId;
    }

    public void setRecommendShopId(String recommendShopId) {
        this.recommendShopId = recommendShopId;
    }

    public SurfaceInfoBean getSurfaceInfo() {
        return surfaceInfo;
    }

    public void setSurfaceInfo(SurfaceInfoBean surfaceInfo) {
        this.surfaceInfo = surfaceInfo;
    }

    public List<PriceInfoBean> getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(List<PriceInfoBean> priceInfo) {
        this.priceInfo = priceInfo;
    }

    public class SurfaceInfoBean implements Serializable {

        /**
         * Both total and surfaces are plain text, and nothing here ties total to the size of
         * surfaces.
         */
        private String total;
        private List<String> surfaces;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<String> getSurfaces() {
            return surfaces;
        }

        public void setSurfaces(List<String> surfaces) {
            this.surfaces = surfaces;
        }
    }

    public class PriceInfoBean implements Serializable {

        private String pid;
        private String serviceName;
        private String unitPirce;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getUnitPirce() {
            return unitPirce;
        }

        public void setUnitPirce(String unitPirce) {
            this.unitPirce = unitPirce;
        }

    }
}
