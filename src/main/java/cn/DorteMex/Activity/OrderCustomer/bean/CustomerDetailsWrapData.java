package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The after-sale details page data returned for an after-sale request.
 * JSON keys not in the tree: PascalCase as the neighbouring wrap beans (CustomerLogisticsWrapData
 * "Data", CustomerLogisticsData "Remark"/"Products"), named after what customer_details_layout shows.
 */
public class CustomerDetailsWrapData implements Serializable {

    @SerializedName("Data")
    private Details data;

    public Details getData() {
        return data;
    }

    public void setData(Details data) {
        this.data = data;
    }

    public static class Details implements Serializable {
        @SerializedName(value = "StatusText", alternate = "statusText")
        private String statusText;
        @SerializedName(value = "CreateTime", alternate = "createTime")
        private String createTime;
        @SerializedName(value = "Reason", alternate = "reason")
        private String reason;
        @SerializedName(value = "Describe", alternate = "describe")
        private String describe;
        @SerializedName(value = "ServicePhone", alternate = "servicePhone")
        private String servicePhone;
        @SerializedName(value = "Products", alternate = "products")
        private List<Product> products;

        public String getStatusText() {
            return statusText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReason() {
            return reason;
        }

        public String getDescribe() {
            return describe;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    public static class Product implements Serializable {
        @SerializedName(value = "ProductName", alternate = "productName")
        private String productName;
        @SerializedName(value = "Num", alternate = "num")
        private int num;
        @SerializedName(value = "ProductImage", alternate = "productImage")
        private String productImage;

        public String getProductName() {
            return productName;
        }

        public int getNum() {
            return num;
        }

        public String getProductImage() {
            return productImage;
        }
    }
}
