package cn.DorteMex.Activity.NewMaintenance.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Activity a maintenance product takes part in (daily seckill, all-net activity, fixed price...):
 * its id and type, the activity price, how many one user may buy and whether coupons still apply.
 * Two infos are equal when all their fields are, which is how a refreshed price is told apart
 * from the one the page holds.
 */
public class ProductActivityInfo implements Serializable {

    @SerializedName(value = "activityId", alternate = "ActivityId")
    private String activityId;
    @SerializedName(value = "activityPrice", alternate = "ActivityPrice")
    private String activityPrice;
    @SerializedName(value = "activityType", alternate = "ActivityType")
    private String activityType;
    @SerializedName(value = "canBuyCount", alternate = "CanBuyCount")
    private int canBuyCount;
    @SerializedName(value = "useCoupon", alternate = "UseCoupon")
    private boolean useCoupon;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getCanBuyCount() {
        return canBuyCount;
    }

    public void setCanBuyCount(int canBuyCount) {
        this.canBuyCount = canBuyCount;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductActivityInfo that = (ProductActivityInfo) o;
        return canBuyCount == that.canBuyCount
                && useCoupon == that.useCoupon
                && Objects.equals(activityId, that.activityId)
                && Objects.equals(activityPrice, that.activityPrice)
                && Objects.equals(activityType, that.activityType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activityId, activityPrice, activityType, canBuyCount, useCoupon);
    }
}
