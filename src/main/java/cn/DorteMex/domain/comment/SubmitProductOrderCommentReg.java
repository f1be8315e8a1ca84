/*
 * Builds the request body for commenting on a product order: order id, nickname, a parent comment
 * id and a channel, plus nested rating beans for logistics, the product and the technician. Gson
 * writes each nested bean as a JSON object under its annotated key. Each nested bean class also
 * implements Serializable. Callers fill it through setters, and nothing here checks that the
 * nested beans have been set.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitProductOrderCommentReg implements Serializable {
    /**
     * NickName : string
     * OrderId : string
     * ProductCommentRate : {}
     * ProductTechnicianCommentRate : {}
     * Channel : string
     * LogisticsCommentRate : {}
     */
    @SerializedName("Channel")
    private String channel = "Android";

    /**
     * ParentCommentId : 0
     */
    @SerializedName("ParentCommentId")
    private int parentCommentId;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("OrderId")
    private String orderId;
    /**
     * The JSON key is LogisticsCommentRate although the field and its accessors carry a Bean
     * suffix; renaming the Java field leaves the JSON unchanged, while editing the annotation
     * changes the key sent.
     */
    @SerializedName("LogisticsCommentRate")
    private LogisticsCommentRateBean logisticsCommentRateBean;

    @SerializedName("ProductCommentRate")
    private ProductCommentRateBean productCommentRate;

    @SerializedName("ProductTechnicianCommentRate")
    private ProductTechnicianCommentRateBean productTechnicianCommentRate;

    /**
     * Returns Android unless setChannel replaced it; Gson keeps that initializer when reading,
     * because the class has the implicit no-argument constructor.
     */
    public String getChannel() {
        return channel;
    }

    public LogisticsCommentRateBean getLogisticsCommentRateBean() {
        return logisticsCommentRateBean;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Gives 0 when it was never set, and that 0 is serialized like any other value.
     */
    public int getParentCommentId() {
        return parentCommentId;
    }

    public ProductCommentRateBean getProductCommentRate() {
        return productCommentRate;
    }

    public ProductTechnicianCommentRateBean getProductTechnicianCommentRate() {
        return productTechnicianCommentRate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLogisticsCommentRateBean(LogisticsCommentRateBean logisticsCommentRateBean) {
        this.logisticsCommentRateBean = logisticsCommentRateBean;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setProductCommentRate(ProductCommentRateBean productCommentRate) {
        this.productCommentRate = productCommentRate;
    }

    public void setProductTechnicianCommentRate(ProductTechnicianCommentRateBean productTechnicianCommentRate) {
        this.productTechnicianCommentRate = productTechnicianCommentRate;
    }
}
