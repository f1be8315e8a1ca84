/*
 * Response carrying one cart, read from the "CartDetail" key, plus whatever fields BaseBean
 * declares.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取购物车数据
 */
public class CartDetailBean extends BaseBean {

    /**
     * Null when the response has no such key.
     */
    @SerializedName("CartDetail")
    private CartDetail cartDetail;

    public CartDetail getCartDetail() {
        return cartDetail;
    }

    public void setCartDetail(CartDetail cartDetail) {
        this.cartDetail = cartDetail;
    }
}
