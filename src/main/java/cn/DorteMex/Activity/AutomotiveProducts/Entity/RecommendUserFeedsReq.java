package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.home.UserFeedsReq;

import java.io.Serializable;
import java.util.List;

/**
 * 猜你喜欢 request of the product detail page: the common feed request plus prdTypeList, where
 * prdType is the first-level category and prdType2 the second-level categories under it.
 */
public class RecommendUserFeedsReq extends UserFeedsReq {

    private List<PrdTypeModel> prdTypeList;

    public List<PrdTypeModel> getPrdTypeList() {
        return prdTypeList;
    }

    public void setPrdTypeList(List<PrdTypeModel> prdTypeList) {
        this.prdTypeList = prdTypeList;
    }

    /**
     * Same fields and constructor order as UserFeedsReq.AreaInfo (province, city, provinceId,
     * cityId).
     */
    public static class AreaInfo extends UserFeedsReq.AreaInfo {

        public AreaInfo(String province, String city, String provinceId, String cityId) {
            super(province, city, provinceId, cityId);
        }
    }

    public static class PrdTypeModel implements Serializable {

        private String prdType;

        private List<PrdType2ModelList> prdType2ModelList;

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public List<PrdType2ModelList> getPrdType2ModelList() {
            return prdType2ModelList;
        }

        public void setPrdType2ModelList(List<PrdType2ModelList> prdType2ModelList) {
            this.prdType2ModelList = prdType2ModelList;
        }
    }

    public static class PrdType2ModelList implements Serializable {

        private String prdType2;

        public String getPrdType2() {
            return prdType2;
        }

        public void setPrdType2(String prdType2) {
            this.prdType2 = prdType2;
        }
    }
}
