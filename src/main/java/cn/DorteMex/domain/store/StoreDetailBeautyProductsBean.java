/*
 * Wraps the beauty products of one shop: a Data block with the shop id, a label list and a list of
 * StoreBeautify products. Gson accepts both spellings of each key. The spelling it writes follows
 * each annotation's value, which is lowercase for most inner fields.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetailBeautyProductsBean extends BaseBean {

    /**
     * The field name is capitalised, but the annotation fixes the keys, so only Data or data bind
     * to it.
     */
    @SerializedName(alternate = {"data"}, value = "Data")
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Here the lowercase key is primary and the PascalCase key is the alternate, the reverse
         * of the outer Data field.
         */
        @SerializedName(alternate = {"ShopId"}, value = "shopId")
        private int ShopId;
        @SerializedName(alternate = {"Labels"}, value = "labels")
        private List<LabelsBean> Labels;
        @SerializedName(alternate = {"Products"}, value = "products")
        private List<StoreBeautify> Products;

        public List<LabelsBean> getLabels() {
            return Labels;
        }

        public List<StoreBeautify> getProducts() {
            return Products;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setLabels(List<LabelsBean> Labels) {
            this.Labels = Labels;
        }

        public void setProducts(List<StoreBeautify> Products) {
            this.Products = Products;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public static class LabelsBean {

            @SerializedName(alternate = {"Color"}, value = "color")
            private String Color;
            @SerializedName(alternate = {"Description"}, value = "description")
            private String Description;
            /**
             * Unlike Color and Description, PascalCase is primary here, so Gson writes
             * SalesStrategyType while the sibling keys come out lowercase.
             */
            @SerializedName(alternate = {"salesStrategyType"}, value = "SalesStrategyType")
            private String SalesStrategyType;

            public String getColor() {
                return Color;
            }

            public String getDescription() {
                return Description;
            }

            public String getSalesStrategyType() {
                return SalesStrategyType;
            }

            public void setColor(String Color) {
                this.Color = Color;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public void setSalesStrategyType(String SalesStrategyType) {
                this.SalesStrategyType = SalesStrategyType;
            }
        }
    }
}
