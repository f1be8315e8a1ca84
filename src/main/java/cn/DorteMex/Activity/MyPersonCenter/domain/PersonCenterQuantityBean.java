/*
 * Holds five count strings bound from JSON: cart, favorites, notifications, points and bookings.
 * Each getter passes its field through getFormatNum before returning it, so callers always receive
 * capped display text rather than the raw value.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;


import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

public class PersonCenterQuantityBean extends BaseBean {

    //购物车
    @SerializedName("CartNumber")
    private String cartNumber;

    //收藏
    @SerializedName("FavoritesNumber")
    private String favoritesNumber;

    //通知
    @SerializedName("PromotionNumber")
    private String promotionNumber;

    //积分
    @SerializedName("IntegralNumber")
    private String integralNumber;

    //我预约的
    @SerializedName("MyBookNumber")
    private String myBookNumber;

    public String getCartNumber() {
        return getFormatNum(cartNumber);
    }

    public String getFavoritesNumber() {
        return getFormatNum(favoritesNumber);
    }

    public String getIntegralNumber() {
        return getFormatNum(integralNumber);
    }

    public String getMyBookNumber() {
        return getFormatNum(myBookNumber);
    }

    public String getPromotionNumber() {
        return getFormatNum(promotionNumber);
    }

    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setFavoritesNumber(String favoritesNumber) {
        this.favoritesNumber = favoritesNumber;
    }

    public void setIntegralNumber(String integralNumber) {
        this.integralNumber = integralNumber;
    }

    public void setMyBookNumber(String myBookNumber) {
        this.myBookNumber = myBookNumber;
    }

    public void setPromotionNumber(String promotionNumber) {
        this.promotionNumber = promotionNumber;
    }

    /**
     * Parses with TextUtil.parseIntegerSafe, then caps and floors the result. 100000 or more
     * becomes "99999+" (e.g. 123456), a negative value such as -3 becomes "0", and anything else,
     * such as 42, comes back as its decimal text.
     */
    private String getFormatNum(String num){
        int number = TextUtil.parseIntegerSafe(num);
        if (number >= 100000) {
            return "99999+";
        } else if (number < 0) {
            return "0";
        } else {
            // Rebuilding the text from the parsed int, rather than returning the input, makes the
            // output match the number that was range-checked.
            num = number + "";
            return num;
        }
    }

}
