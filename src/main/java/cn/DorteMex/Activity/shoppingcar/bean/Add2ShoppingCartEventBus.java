package cn.DorteMex.Activity.shoppingcar.bean;

/**
 * 加入购物车成功的事件（粘性），带新加入条目的 itemId，购物车页收到后定位并刷新该条目
 */
public class Add2ShoppingCartEventBus {

    private String itemId;

    public Add2ShoppingCartEventBus(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
