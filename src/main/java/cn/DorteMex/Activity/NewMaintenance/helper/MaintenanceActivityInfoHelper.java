/*
 * Static helpers for promotional activity info on maintenance products: they compare an activity
 * before and after a price refresh, map activity type keys to short labels, look up refreshed
 * prices by pid and check selected quantities against purchase limits. The three quantity checks
 * share one shape. Each returns false on null input or when UserUtil.a().isLoggedIn() is false.
 * Each then sums the parsed count strings of entries with the same pid and compares the sum with
 * getCanBuyCount(). Only the DailySeckill and AllNetActivity keys can make them return true.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.text.TextUtils;
import android.util.Pair;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;

import java.util.List;
import java.util.Objects;

/**
 * @Des: 比较价格接口活动信息对比结果
 **/

public class MaintenanceActivityInfoHelper {
    /**
     * Alert text that compareActivityInfo returns only when the old product had activity info and
     * the refresh either drops it or returns a different one.
     */
    public static final String NOTICE_MESSAGE = "很抱歉，选购商品中，有部分商品不满足活动条件，将恢复原价";


    //活动类型：DailySeckill 天天秒杀(getActivityInfo下有canBuyCount 限购字段)  AllNetActivity 全网活动
    public enum ActivityType {
        MAINTFIXPRICE("MaintFixPrice", "保养定价"),
        MAINTDISCOUNT("MaintDiscount", "保养打折"),
        DAILYSECKILL("DailySeckill", "天天秒杀"),
        ALLNETACTIVITY("AllNetActivity", "全网活动"),;

        ActivityType(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Compared with getActivityType() strings by the methods below, so it must match the
         * server's activity type string exactly.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 开关
     */
    public static boolean enabled = true;


    /**
     * 活动信息是否有变化
     *
     * @param oldNewProduct      activityInfo 老数据
     * @param refreshProductPrice activityInfo 新数据
     * @return Pair(activityStateChange, alertText)
     * activityStateChange true:活动有变化 false:活动没有变化
     * alertText 空字符串:没有提示
     */
    public static Pair<Boolean, String> compareActivityInfo(NewProduct oldNewProduct, RefreshProductPriceResult.RefreshProductPrice refreshProductPrice) {
        // A missing product or refresh result counts as no change with no alert.
        if (oldNewProduct == null || refreshProductPrice == null) {
            return new Pair<>(false, "");
        }

        if (oldNewProduct.getActivityInfo() == null && refreshProductPrice.getActivityInfo() == null) {
            return new Pair<Boolean, String>(false, "");
        }

        // Gaining an activity is reported as a change but with an empty alert; only a lost or
        // altered activity yields NOTICE_MESSAGE.
        if (oldNewProduct.getActivityInfo() == null && refreshProductPrice.getActivityInfo() != null) {
            return new Pair<Boolean, String>(true, "");
        }

        if (oldNewProduct.getActivityInfo() != null && refreshProductPrice.getActivityInfo() == null) {
            return new Pair<Boolean, String>(true, NOTICE_MESSAGE);
        }

        // Both sides are non-null here, so the outcome rests on the activity info class's own
        // equals.
        if (Objects.equals(oldNewProduct.getActivityInfo(), refreshProductPrice.getActivityInfo())) {
            return new Pair<Boolean, String>(false, "");
        } else {
            return new Pair<Boolean, String>(true, NOTICE_MESSAGE);
        }
    }


    /**
     * Returns a short label only for the two limited-purchase types; any other key, including
     * null, gives an empty string because key.equals(null) is false.
     */
    public static String getActivityTypeName(String activityType){
        if (ActivityType.DAILYSECKILL.key.equals(activityType)){
            return "秒杀";
        }else if(ActivityType.ALLNETACTIVITY.key.equals(activityType)){
            return "活动";
        }else {
            return "";
        }
    }



    /**
     * 从 刷新价格的 api 里面根据 pid 找到对应的项目
     */
    public static RefreshProductPriceResult.RefreshProductPrice findPriceByPid(List<RefreshProductPriceResult.RefreshProductPrice> refreshProductPrices, String pid) {
        // Returns the first entry whose pid matches, skipping null entries; a null list, an empty
        // list or no match gives null.
        if (refreshProductPrices == null || refreshProductPrices.size() == 0) {
            return null;
        }

        for (RefreshProductPriceResult.RefreshProductPrice rpp : refreshProductPrices) {
            if (rpp != null && TextUtils.equals(pid, rpp.getPid())) {
                return rpp;
            }
        }
        return null;
    }

    /**
     * 判断秒杀商品是否达到限购数量
     */
    public static boolean isQuotaReached(NewCategoryItem categoryItem, NewProduct item) {
        if(categoryItem == null || item == null){
            return false;
        }
        // Quota checks only run when UserUtil.a().isLoggedIn() is true; otherwise it always reports false.
        if (!UserUtil.a().isLoggedIn()){
            return false;
        }
        // 定价、打折活动项以及没有活动价的商品不判断
        if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem() || item.getActivityInfo() == null || TextUtils.isEmpty(item.getActivityInfo().getActivityPrice())){
            return false;
        }
        // Sums the counts of every used item with the same pid as item, e.g. used counts "1" and
        // "2" with canBuyCount 3 give 3 >= 3, so a DailySeckill item is reported as reached.
        int totalCount = 0;
        try {
            for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
                // An empty pid on item skips every entry, leaving the total at 0.
                if (usedItem == null || TextUtils.isEmpty(item.getPid()) || usedItem.getProduct() == null || !item.getPid().equals(usedItem.getProduct().getPid())) {
                    continue;
                }
                // A null or non-numeric count makes parseInt throw NumberFormatException, which is
                // caught below and ends in false.
                totalCount += Integer.parseInt(usedItem.getProduct().getCount());
            }
            //当前是否为活动商品(天天秒杀、全网活动)
            if ((ActivityType.DAILYSECKILL.key.equals(item.getActivityInfo().getActivityType()) ||
                    ActivityType.ALLNETACTIVITY.key.equals(item.getActivityInfo().getActivityType())) &&
                    (totalCount >= item.getActivityInfo().getCanBuyCount())) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断活动商品(天天秒杀、全网活动)的已选数量是否未超过限购数量
     */
    public static boolean isSeckillWithinLimit(NewCategoryItem categoryItem, NewProduct item){
        if(categoryItem == null || item == null){
            return false;
        }
        if (!UserUtil.a().isLoggedIn()){
            return false;
        }
        // 定价、打折活动项以及没有活动价的商品不判断
        if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem() || item.getActivityInfo() == null || TextUtils.isEmpty(item.getActivityInfo().getActivityPrice())){
            return false;
        }
        // Same summing as isQuotaReached, but the limit test below is strict, so a total exactly
        // equal to the limit (3 of 3) still counts as within the limit.
        int totalCount = 0;
        try {
            for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
                if (usedItem == null || TextUtils.isEmpty(item.getPid()) || usedItem.getProduct() == null || !item.getPid().equals(usedItem.getProduct().getPid())) {
                    continue;
                }
                totalCount += Integer.parseInt(usedItem.getProduct().getCount());
            }
            if (totalCount > item.getActivityInfo().getCanBuyCount()){
                // 超过限购数量不能购买
                return false;
            }
        } catch (NumberFormatException e) {
            // After a parse failure the limit comparison is skipped and the result depends only on
            // the activity type.
            e.printStackTrace();
        }
        //当前是否为活动商品(天天秒杀、全网活动)
        return (ActivityType.DAILYSECKILL.key.equals(item.getActivityInfo().getActivityType()) ||
                ActivityType.ALLNETACTIVITY.key.equals(item.getActivityInfo().getActivityType()));
    }

    /**
     * 判断用户选的数量加上购物车已有数量是否未超过限购数量
     */
    public static boolean isSeckillWithinCart(boolean isQuick, boolean oldQuick, List<NewProduct> cart, NewProduct product) {
        // Either quick flag being set gives false before any count is read.
        if (isQuick || oldQuick || product == null || cart == null) {
            return false;
        }
        if (!UserUtil.a().isLoggedIn()){
            return false;
        }
        // Unlike the two checks above, this one does not look at the activity price, only at
        // whether activity info exists.
        if (product.getActivityInfo() == null){
            return false;
        }
        int totalCount = 0;
        try {
            // Starts from the product's own count, then adds the counts of cart entries with the
            // same pid; e.g. own "2" plus cart "1" with canBuyCount 3 gives 3, which is not over
            // the limit, so the type decides.
            totalCount = Integer.parseInt(product.getCount());
            for (NewProduct cartProduct : cart) {
                if (cartProduct == null || TextUtils.isEmpty(product.getPid()) || !product.getPid().equals(cartProduct.getPid())) {
                    continue;
                }
                totalCount += Integer.parseInt(cartProduct.getCount());
            }

            if (totalCount > product.getActivityInfo().getCanBuyCount()) {
                return false;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Also reached after a NumberFormatException, in which case the limit was not checked.
        return (ActivityType.DAILYSECKILL.key.equals(product.getActivityInfo().getActivityType()) ||
                ActivityType.ALLNETACTIVITY.key.equals(product.getActivityInfo().getActivityType()));
    }
}
