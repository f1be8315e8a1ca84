/*
 * Describes a discount as several display labels, a description, two integer counts and a per-user
 * purchase limit flag. It has plain accessors and no logic.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class DiscountInfoBean implements Serializable {

    private String description;

    private String discountLimitLabel;

    /**
     * This is a primitive int, so a missing value reads as 0 and can't be told apart from a real
     * zero stock. The same holds for userVisibleNum.
     */
    private int discountStock;

    private String discountStockLimitLabel;

    private String discountUserLimitLabel;

    /**
     * Defaults to false when never set. Its accessors carry a doubled prefix,
     * isIsUserPurchaseLimit and setIsUserPurchaseLimit, and keep those names even if the field is
     * renamed.
     */
    private boolean isUserPurchaseLimit;

    private String limitLabel;

    private int userVisibleNum;

    public String getDescription() {
        return description;
    }

    public String getDiscountLimitLabel() {
        return discountLimitLabel;
    }

    public int getDiscountStock() {
        return discountStock;
    }

    public String getDiscountStockLimitLabel() {
        return discountStockLimitLabel;
    }

    public String getDiscountUserLimitLabel() {
        return discountUserLimitLabel;
    }

    public String getLimitLabel() {
        return limitLabel;
    }

    public int getUserVisibleNum() {
        return userVisibleNum;
    }

    public boolean isIsUserPurchaseLimit() {
        return isUserPurchaseLimit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountLimitLabel(String discountLimitLabel) {
        this.discountLimitLabel = discountLimitLabel;
    }

    public void setDiscountStock(int discountStock) {
        this.discountStock = discountStock;
    }

    public void setDiscountStockLimitLabel(String discountStockLimitLabel) {
        this.discountStockLimitLabel = discountStockLimitLabel;
    }

    public void setDiscountUserLimitLabel(String discountUserLimitLabel) {
        this.discountUserLimitLabel = discountUserLimitLabel;
    }

    public void setIsUserPurchaseLimit(boolean isUserPurchaseLimit) {
        this.isUserPurchaseLimit = isUserPurchaseLimit;
    }

    public void setLimitLabel(String limitLabel) {
        this.limitLabel = limitLabel;
    }

    public void setUserVisibleNum(int userVisibleNum) {
        this.userVisibleNum = userVisibleNum;
    }
}
