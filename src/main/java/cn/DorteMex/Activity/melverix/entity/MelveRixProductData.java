/*
 * Body of the product response: a result type, the region the result applies to, and the list of
 * product items. Gson maps each field from the key named in its annotation.
 */
package cn.DorteMex.Activity.melverix.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MelveRixProductData implements Serializable{

        @SerializedName("resultType")
        private String resultType;
        /**
         * provinceId : 1
         * cityId : 2
         * districtId : 3
         */

        @SerializedName("regionInfo")
        private RegionInfo regionInfo;

        /**
         * The payload key is "products", not the Java name. If the key is missing, Gson leaves
         * this list null, so check for null before iterating it.
         */
        @SerializedName("products")
        private List<MelveRixProductItem> productItemList;

        public List<MelveRixProductItem> getProductItemList() {
            return productItemList;
        }

        public void setProductItemList(List<MelveRixProductItem> productItemList) {
            this.productItemList = productItemList;
        }

        public RegionInfo getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(RegionInfo regionInfo) {
            this.regionInfo = regionInfo;
        }

        public String getResultType() {
            return resultType;
        }

        public void setResultType(String resultType) {
            this.resultType = resultType;
        }

}
