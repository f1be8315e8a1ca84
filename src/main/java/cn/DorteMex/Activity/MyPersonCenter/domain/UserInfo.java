/*
 * Holds the personal-center counts for orders at each status, plus cart, evaluation and shop-reply
 * counts, filled from one JSON object through the ListItem contract. newObject supplies a blank
 * instance, and praseFromJson then copies each integer from its JSON key into the matching field
 * through the setters. The getters only read those fields back.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class UserInfo implements ListItem {
    private int WaitingCount;
    private int ShippedCount;
    private int PromotionCount;
    private int ReceiveCount;
    private int InstallCount;

    private int CommentCount;
    private int CartCount;
    private int OrderEvaluationCount;

    private int ShopReplyCount;

     public int getCartCount() {
        return CartCount;
    }
   public int getCommentCount() {
        return CommentCount;
    }
     public int getInstallCount() {
        return InstallCount;
    }
    public int getOrderEvaluationCount() {
        return OrderEvaluationCount;
    }

    public int getPromotionCount() {
        return PromotionCount;
    }

    public int getReceiveCount() {
        return ReceiveCount;
    }

    public int getShippedCount() {
        return ShippedCount;
    }

    public int getShopReplyCount() {
        return ShopReplyCount;
    }

    public int getWaitingCount() {
        return WaitingCount;
    }

    @Override
    public UserInfo newObject() {
        return new UserInfo();
    }

    @Override
    public void praseFromJson(JsonListUtils jsonListUtils) {
        // Several fields read a key whose name differs from the field: ShippedCount reads
        // WaitShipCount, WaitingCount reads WaitPayCount, ReceiveCount reads WaitReceiveCount,
        // InstallCount reads WaitInstallCount and CommentCount reads WaitCommentCount. Renaming
        // either a field or a key means changing both sides.
        setPromotionCount(jsonListUtils.getInt("PromotionCount"));
        setShippedCount(jsonListUtils.getInt("WaitShipCount"));
        setWaitingCount(jsonListUtils.getInt("WaitPayCount"));
        setReceiveCount(jsonListUtils.getInt("WaitReceiveCount"));
        setInstallCount(jsonListUtils.getInt("WaitInstallCount"));
        setCommentCount(jsonListUtils.getInt("WaitCommentCount"));
        setOrderEvaluationCount(jsonListUtils.getInt("OrderEvaluationCount"));
        setCartCount(jsonListUtils.getInt("CartCount"));

        // Each setter writes only its own field, so the order of these reads does not affect the
        // result.
        setShopReplyCount(jsonListUtils.getInt("ShopReplyCount"));

    }

    public void setInstallCount(int installCount) {
        InstallCount = installCount;
    }
    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }
    public void setOrderEvaluationCount(int orderEvaluationCount) {
        OrderEvaluationCount = orderEvaluationCount;
    }

    public void setPromotionCount(int promotionCount) {
        PromotionCount = promotionCount;
    }

    public void setReceiveCount(int receiveCount) {
        ReceiveCount = receiveCount;
    }

    public void setShippedCount(int shippedCount) {
        ShippedCount = shippedCount;
    }

    public void setShopReplyCount(int shopReplyCount) {
        ShopReplyCount = shopReplyCount;
    }

    public void setWaitingCount(int waitingCount) {
        WaitingCount = waitingCount;
    }
    public void setCartCount(int cartCount) {
        CartCount = cartCount;
    }

    @Override
    public String toString() {
        // Prints all nine counts under their field names, not under the JSON keys they were parsed
        // from.
        return "UserInfo{" + "WaitingCount=" + WaitingCount + ", ShippedCount=" + ShippedCount + ", PromotionCount=" + PromotionCount + ", ReceiveCount=" + ReceiveCount + ", InstallCount=" + InstallCount + ", CommentCount=" + CommentCount + ", OrderEvaluationCount=" + OrderEvaluationCount + ", CartCount=" + CartCount + ", ShopReplyCount=" + ShopReplyCount + '}';
    }
}
