/*
 * Carries the personal-center counters for one user: orders in each state, coupons, cart items,
 * evaluations and shop replies. praseFromJson fills them from one JSON object, and newObject
 * returns a new empty instance. Every counter is a primitive int, so each is 0 until it is parsed
 * or set.
 */
package cn.DorteMex.Activity.MyPersonCenter.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class UserInfo implements ListItem {
    
    private int WaitingCount;//待支付
    private int ShippedCount;//待发货
    private int PromotionCount;//优惠劵
    private int CartCount;//购物车
    private int ReceiveCount;//待收货
    private int InstallCount;//待安装
    private int CommentCount;//待评价
    private int OrderEvaluationCount;//评价
    private int ShopReplyCount;

    public int getShopReplyCount() {
        return ShopReplyCount;
    }

    public void setShopReplyCount(int shopReplyCount) {
        ShopReplyCount = shopReplyCount;
    }

    public int getOrderEvaluationCount() {
        return OrderEvaluationCount;
    }

    public void setOrderEvaluationCount(int orderEvaluationCount) {
        OrderEvaluationCount = orderEvaluationCount;
    }

    public int getCartCount() {
        return CartCount;
    }

    public void setCartCount(int cartCount) {
        CartCount = cartCount;
    }

    public int getWaitingCount() {
        return WaitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        WaitingCount = waitingCount;
    }

    public int getShippedCount() {
        return ShippedCount;
    }

    public void setShippedCount(int shippedCount) {
        ShippedCount = shippedCount;
    }

    public int getPromotionCount() {
        return PromotionCount;
    }

    public void setPromotionCount(int promotionCount) {
        PromotionCount = promotionCount;
    }
    
    public int getReceiveCount() {
        return ReceiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        ReceiveCount = receiveCount;
    }

    public int getInstallCount() {
        return InstallCount;
    }

    public void setInstallCount(int installCount) {
        InstallCount = installCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    

    /**
     * Lists all nine counters, which makes it easy to compare a parsed object against the JSON it
     * came from.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "WaitingCount=" + WaitingCount +
                ", ShippedCount=" + ShippedCount +
                ", PromotionCount=" + PromotionCount +
                ", ReceiveCount=" + ReceiveCount +
                ", InstallCount=" + InstallCount +
                ", CommentCount=" + CommentCount +
                ", OrderEvaluationCount=" + OrderEvaluationCount +
                ", CartCount=" + CartCount +
                ", ShopReplyCount=" + ShopReplyCount +
                '}';
    }

    /**
     * The return type is narrowed to UserInfo, so callers need no cast.
     */
    @Override
    public UserInfo newObject() {
        return new UserInfo();
    }

    /**
     * Several JSON keys differ from the field names. WaitShipCount goes to ShippedCount,
     * WaitPayCount to WaitingCount, WaitReceiveCount to ReceiveCount, WaitInstallCount to
     * InstallCount and WaitCommentCount to CommentCount. The other four keys match their fields.
     * Renaming a field therefore does not change which key it reads; the key strings here must
     * change as well.
     */
    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        setPromotionCount(jsonParser.getInt("PromotionCount"));
        setShippedCount(jsonParser.getInt("WaitShipCount"));
        setWaitingCount(jsonParser.getInt("WaitPayCount"));
        setReceiveCount(jsonParser.getInt("WaitReceiveCount"));
        setInstallCount(jsonParser.getInt("WaitInstallCount"));
        setCommentCount(jsonParser.getInt("WaitCommentCount"));
        setOrderEvaluationCount(jsonParser.getInt("OrderEvaluationCount"));
        setCartCount(jsonParser.getInt("CartCount"));
        setShopReplyCount(jsonParser.getInt("ShopReplyCount"));
    }
}
