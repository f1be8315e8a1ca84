/*
 * Describes one recommended product by pid, name, price and sales strategy type, all kept as text.
 * Gson writes the capitalized keys and also accepts lower-camel ones on read.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LikeProductBean implements Serializable{
    @SerializedName(value = "Pid", alternate = "pid")
    private String pid;
    /**
     * The price stays a string, so any numeric formatting or arithmetic is left to the code that
     * reads it.
     */
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "ProductName", alternate = "productName")
    private String productName;
    @SerializedName(value = "SalesStrategyType", alternate = "salesStrategyType")
    private String salesStrategyType;

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getSalesStrategyType() {
        return salesStrategyType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalesStrategyType(String salesStrategyType) {
        this.salesStrategyType = salesStrategyType;
    }
}
