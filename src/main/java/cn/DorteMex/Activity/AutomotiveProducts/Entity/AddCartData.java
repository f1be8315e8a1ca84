package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Answer to an add-to-cart request: the cart item id on success, and the message to show when the
 * add was refused.
 */
public class AddCartData extends BaseBean {

    private String itemId;
    private String lowerMessage;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLowerMessage() {
        return lowerMessage;
    }

    public void setLowerMessage(String lowerMessage) {
        this.lowerMessage = lowerMessage;
    }
}
