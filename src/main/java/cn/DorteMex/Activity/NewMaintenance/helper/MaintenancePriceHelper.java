/*
 * Works out which price string a maintenance product shows and binds it into TextViews. Each
 * resolver starts from product.getPrice() and replaces it in a fixed order: an activity price when
 * a seckill applies to the product (judged by MaintenanceActivityInfoHelper), otherwise the
 * member-plus price for black-card users when that price exists and the category is not a
 * pricing-activity item. The bind methods follow the same order for views, and bindActivityViews
 * falls back to bindPriceViews when no seckill applies. Membership is read from UserUtil on every
 * call, so results follow the current user.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.util.CarTextUtils;

public class MaintenancePriceHelper {
    /**
     * Both arguments must be non-null: product is read first, and item is read in the non-seckill
     * branch. In a seckill a non-empty activity promotion price wins over the activity price.
     * Example outside a seckill: with price "99", member-plus "88" and a non-pricing item, a
     * black-card user gets "88" and any other user gets "99".
     */
    public static String resolveDisplayPrice(NewCategoryItem item, NewProduct product) {
        String price = "";
        price = product.getPrice();
        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(item,product)) {
            price = !TextUtils.isEmpty(product.getActivityPromotionPrice()) ? product.getActivityPromotionPrice() : product.getActivityInfo().getActivityPrice();
        } else {
            if (!TextUtils.isEmpty(product.getMemberPlusPrice()) && !item.isPricingActivityItem()) {
                price = UserUtil.getInstance().isBlackCard() ? product.getMemberPlusPrice() : product.getPrice();
            } else {
                price = product.getPrice();
            }
        }
        return price;
    }

    /**
     * Price text of a product shown within its package, for exposure records. Null product gives
     * "" as in resolveDisplayPriceForItem; without a package the product alone decides.
     */
    public static String getProductPriceText(NewCategoryItem item, NewProduct product) {
        if (product == null) {
            return "";
        }
        if (item == null) {
            // With no package, false lets the member-plus price apply whenever the product has
            // one.
            return resolveDisplayPriceForItem(product, false);
        }
        return resolveDisplayPrice(item, product);
    }

    /**
     * Works without a category and recognises a seckill from the product alone. That needs a
     * non-null activity info with a non-empty activity price and a type equal to the DAILYSECKILL
     * or ALLNETACTIVITY key. Any other activity type falls through to the same member-price rule
     * used for products with no activity, with isPricingActivityItem taking the place of the
     * category flag.
     */
    public static String resolveDisplayPriceForItem(NewProduct product, boolean isPricingActivityItem) {
        if (product == null) {
            return "";
        }
        String price = "";
        price = product.getPrice();
        if (product.getActivityInfo() != null && !TextUtils.isEmpty(product.getActivityInfo().getActivityPrice())) {
            if (MaintenanceActivityInfoHelper.ActivityType.DAILYSECKILL.getKey().equals(product.getActivityInfo().getActivityType()) ||
                    MaintenanceActivityInfoHelper.ActivityType.ALLNETACTIVITY.getKey().equals(product.getActivityInfo().getActivityType())) {
                price = !TextUtils.isEmpty(product.getActivityPromotionPrice()) ? product.getActivityPromotionPrice() : product.getActivityInfo().getActivityPrice();
            } else {
                if (!TextUtils.isEmpty(product.getMemberPlusPrice()) && !isPricingActivityItem) {
                    price = UserUtil.getInstance().isBlackCard() ? product.getMemberPlusPrice() : product.getPrice();
                } else {
                    price = product.getPrice();
                }
            }
        } else {
            if (!TextUtils.isEmpty(product.getMemberPlusPrice()) && !isPricingActivityItem) {
                price = UserUtil.getInstance().isBlackCard() ? product.getMemberPlusPrice() : product.getPrice();
            } else {
                price = product.getPrice();
            }
        }
        return price;
    }

    // The price the change-product page reports as "originalPrice": the item's price before any coupon.
    public static String getOriginalPrice(NewCategoryItem item, NewProduct product) {
        return resolvePriceWithoutCoupon(item, product);
    }

    //不使用活动促销价
    public static String resolvePriceWithoutCoupon(NewCategoryItem item, NewProduct product) {
        String price = "";
        price = product.getPrice();
        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(item, product)) {
            price = product.getActivityInfo().getActivityPrice();
        } else {
            if (!TextUtils.isEmpty(product.getMemberPlusPrice()) && !item.isPricingActivityItem()) {
                price = UserUtil.getInstance().isBlackCard() ? product.getMemberPlusPrice() : product.getPrice();
            } else {
                price = product.getPrice();
            }
        }
        return price;
    }

    public static void bindPriceViews(TextView tvPrice, TextView tvMemberPrice, NewCategoryItem category, NewProduct product) {
        // Visibility is set in every branch, so these TextViews never keep a state from an earlier
        // bind. Black-card users see the member-plus price as the main price with the second view
        // blank; other users see the regular price with the member-plus price in the second view.
        if (!TextUtils.isEmpty(product.getMemberPlusPrice()) && !category.isPricingActivityItem()) {
            tvMemberPrice.setVisibility(View.VISIBLE);
            if (UserUtil.getInstance().isBlackCard()) {
                tvPrice.setText(CarTextUtils.buildPriceSpan(product.getMemberPlusPrice(), 18, 13, "#DF3348"));
                tvMemberPrice.setText("");
            } else {
                tvPrice.setText(CarTextUtils.buildPriceSpan(product.getPrice(), 18, 13, "#DF3348"));
                tvMemberPrice.setText(product.getMemberPlusPrice());
            }
        } else {
            tvPrice.setText(CarTextUtils.buildPriceSpan(product.getPrice(), 18, 13, "#DF3348"));
            tvMemberPrice.setVisibility(View.GONE);
        }
    }

    public static void bindActivityViews(TextView tvPrice, TextView tvMemberPrice, TextView tvActivityType, TextView tvCouponTip,  NewCategoryItem category, NewProduct product) {
        if(MaintenanceActivityInfoHelper.isSeckillWithinLimit(category, product)) {
            tvActivityType.setVisibility(View.VISIBLE);
            tvActivityType.setText(MaintenanceActivityInfoHelper.getActivityTypeName(product.getActivityInfo().getActivityType()));
            // The coupon tip is shown only when the activity disallows coupons.
            if (!product.getActivityInfo().isUseCoupon()) {
                tvCouponTip.setVisibility(View.VISIBLE);
            } else {
                tvCouponTip.setVisibility(View.GONE);
            }
            // Shows the activity price rather than the promotion price, and hides the member-price
            // view in this branch.
            tvPrice.setText(CarTextUtils.buildPriceSpan(product.getActivityInfo().getActivityPrice(), 18, 13, "#DF3348"));
            tvMemberPrice.setVisibility(View.GONE);
        } else {
            tvActivityType.setVisibility(View.GONE);
            tvCouponTip.setVisibility(View.GONE);
            MaintenancePriceHelper.bindPriceViews(tvPrice, tvMemberPrice, category, product);
        }
    }
}
