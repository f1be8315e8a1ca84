/*
 * Holds an order confirmation's entries as seven separate lists of ConfirmData, one per kind:
 * products, services, coupons, self-chosen coupons and coupon packs, gifts, delivery fees and
 * deduction fees. Each getter replaces a null list with a new empty one before returning it.
 * Setters store whatever list they are given. getListClear empties every list in place so the same
 * instance can be refilled.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmList implements Serializable {

    private List<ConfirmData> productList = new ArrayList<>();
    private List<ConfirmData> serviceList = new ArrayList<>();
    private List<ConfirmData> couponList = new ArrayList<>();
    // 自选券,券包
    private List<ConfirmData> couponDiscountList = new ArrayList<>();
    private List<ConfirmData> giftsList = new ArrayList<>();
    private List<ConfirmData> deliveryFeeList = new ArrayList<>();// 物流费用
    private List<ConfirmData> integralFeeList = new ArrayList<>();// 抵扣费用

    /**
     * Accepts any number of lists and clears each in place; a null array or a null entry is
     * skipped rather than throwing, so fields left null by a setter are tolerated.
     */
    private void onConfirmListClear(List<ConfirmData>... result) {
        if (result != null && result.length > 0) {
            for (List<ConfirmData> result1 : result) {
                if (result1 != null) {
                    result1.clear();
                }
            }
        }
    }

    /**
     * Every getter uses the same lazy fallback: if a setter stored null, the next call installs
     * and returns a fresh empty list, so callers can add to the result without a null check.
     */
    public List<ConfirmData> getCouponList() {
        if (couponList == null) {
            couponList = new ArrayList<>();
        }
        return couponList;
    }

    public List<ConfirmData> getDeliveryFeeList() {
        if (deliveryFeeList == null) {
            deliveryFeeList = new ArrayList<>();
        }
        return deliveryFeeList;
    }


    public List<ConfirmData> getDiscountCouponList() {
        if(couponDiscountList == null){
            couponDiscountList = new ArrayList<>();
        }
        return couponDiscountList;
    }
    public List<ConfirmData> getGiftsList() {
        if (giftsList == null) {
            giftsList = new ArrayList<>();
        }
        return giftsList;
    }

    public List<ConfirmData> getIntegralFeeList() {
        if (integralFeeList == null) {
            integralFeeList = new ArrayList<>();
        }
        return integralFeeList;
    }

    /**
     * Empties the lists without replacing them, so any outside code holding one of these lists,
     * including a list passed to a setter, sees it emptied too; null fields stay null until their
     * getter runs.
     */
    public void getListClear() {
        onConfirmListClear(productList, serviceList, couponList, couponDiscountList, giftsList, deliveryFeeList, integralFeeList);

    }

    public List<ConfirmData> getProductList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        return productList;
    }

    public List<ConfirmData> getServiceList() {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        return serviceList;
    }

    /**
     * Setters keep the caller's list object itself, with no copy, and accept null.
     */
    public void setCouponList(List<ConfirmData> couponList) {
        this.couponList = couponList;
    }

    public void setDeliveryFeeList(List<ConfirmData> deliveryFeeList) {
        this.deliveryFeeList = deliveryFeeList;
    }


    public void setDiscountCouponList(List<ConfirmData> couponDiscountList) {
        this.couponDiscountList = couponDiscountList;
    }

    public void setGiftsList(List<ConfirmData> giftsList) {
        this.giftsList = giftsList;
    }

    public void setIntegralFeeList(List<ConfirmData> integralFeeList) {
        this.integralFeeList = integralFeeList;
    }

    public void setProductList(List<ConfirmData> productList) {
        this.productList = productList;
    }

    public void setServiceList(List<ConfirmData> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of through the getters, so a null list prints as
        // "null" rather than as an empty list.
        StringBuilder result = new StringBuilder();
        result.append("ConfirmList{");
        result.append("productList=").append(productList);
        result.append(", serviceList=").append(serviceList);
        result.append(", couponList=").append(couponList);
        result.append(", couponDiscountList=").append(couponDiscountList);
        result.append(", giftsList=").append(giftsList);
        result.append(", deliveryFeeList=").append(deliveryFeeList);
        result.append(", integralFeeList=").append(integralFeeList);
        result.append('}');
        return result.toString();
    }
}
