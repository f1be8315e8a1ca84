package cn.DorteMex.Activity.MessageManage.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One message of a message-centre category: id, title, text, image, the link it opens, when it
 * was created and when it expires, and for order messages the order it is about.
 */
public class MessageDetailEntity implements ListItem {
    private String messageId;
    private String title;
    private String content;
    private String imageUrl;
    private String clickUrl;
    private String createdTime;
    private String expiredTime;
    private MessageDetailOrder messageBoxOrder;
    /** Row layout: TEXT, SMALL_IMAGE_TEXT, BIG_IMAGE_TEXT, ACTIVITY_TEXT or ORDER_TEXT. */
    private String showType;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public MessageDetailEntity newObject() {
        return new MessageDetailEntity();
    }

    /**
     * Fills this message from its JSON object (the same field names Gson reads).
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        MessageDetailEntity parsed = new Gson().fromJson(jsonHelper.json.toString(), MessageDetailEntity.class);
        if (parsed == null) {
            return;
        }
        messageId = parsed.messageId;
        title = parsed.title;
        content = parsed.content;
        imageUrl = parsed.imageUrl;
        clickUrl = parsed.clickUrl;
        createdTime = parsed.createdTime;
        expiredTime = parsed.expiredTime;
        messageBoxOrder = parsed.messageBoxOrder;
        showType = parsed.showType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public MessageDetailOrder getMessageBoxOrder() {
        return messageBoxOrder;
    }

    public void setMessageBoxOrder(MessageDetailOrder messageBoxOrder) {
        this.messageBoxOrder = messageBoxOrder;
    }

    /**
     * The order an order message is about: number, status, product image and delivery code.
     */
    public static class MessageDetailOrder implements Serializable {
        private String orderNumber;
        private String orderStatus;
        private String productImage;
        private String deliveryCode;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }
    }
}
