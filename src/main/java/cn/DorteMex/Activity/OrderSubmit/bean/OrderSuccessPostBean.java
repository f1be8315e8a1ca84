package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * Request body of the order success page (OrderInfoAllLoadService.getOrderInfoSuccessCompletePage):
 * the channel, the order id without its "TH" prefix and the source path the page was opened from.
 * The JSON keys are the field names, camelCase like the neighbouring post beans (ShopPostData,
 * OrderModulePostData); the tree does not give them.
 */
public class OrderSuccessPostBean implements Serializable {

    private String channel;
    private String orderId;
    private String sourcePath;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}
