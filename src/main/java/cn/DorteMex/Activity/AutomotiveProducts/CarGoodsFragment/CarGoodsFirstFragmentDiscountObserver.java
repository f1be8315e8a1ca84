/*
 * Applies the discount result to the fragment's discount row, title label and description text,
 * and reports title, type and rule to firstCallBack when one is set. A failed reply, a null body,
 * missing discount info or missing activity info all hide the row and report ("", -1, -1). With
 * activity info present it calls markCouponLoaded and hides the gifts row, so the coupon
 * observer's display gives way to the discount.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;

import net.tsz.afinal.common.observable.BaseObserver;

class CarGoodsFirstFragmentDiscountObserver extends BaseObserver {
    final CarGoodsFirstFragment fragment;

    CarGoodsFirstFragmentDiscountObserver(CarGoodsFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(boolean isSuccess, Object data) {
        Discount discount = (Discount) data;
        if (isSuccess && discount != null && discount.getDiscountInfo() != null) {
            DiscountInfo discountInfo = discount.getDiscountInfo();
            DiscountActivityInfo activityInfo = discountInfo.activityInfo;
            if (activityInfo == null) {
                this.fragment.discountContainer.setVisibility(View.GONE);
                if (this.fragment.firstCallBack != null) {
                    this.fragment.firstCallBack.onDiscountLoaded("", -1, -1);
                }
                CarGoodsFirstFragment.hideLoading(this.fragment);
            } else {
                String label = activityInfo.discountLabel;
                boolean discountFixed = activityInfo.discountFixed;
                // A fixed discount uses the escaped literal as its label, and so does a blank
                // label, so the title label is never set to empty text.
                if (discountFixed || TextUtils.isEmpty(label)) {
                    label = "\u6298";
                }
                CarGoodsFirstFragment.setDiscountTitleText(this.fragment, label);
                String title = activityInfo.title;
                String description = discountInfo.description;
                // The row needs a title or a description; if both are blank it is hidden, though
                // the label text was already set above.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                    this.fragment.discountContainer.setVisibility(View.GONE);
                } else {
                    this.fragment.discountContainer.setVisibility(View.VISIBLE);
                    // A null title shows as empty text; a description alone is still enough to
                    // make the row visible.
                    this.fragment.discountText.setText(title == null ? "" : title);
                    if (TextUtils.isEmpty(description)) {
                        this.fragment.descriptionText.setVisibility(View.GONE);
                    } else {
                        this.fragment.descriptionText.setVisibility(View.VISIBLE);
                        this.fragment.descriptionText.setText(description);
                    }
                }
                if (this.fragment.firstCallBack != null) {
                    int type = discountInfo.type;
                    int rule = activityInfo.rule;
                    // A disabled rule is reported as -1, the same value sent when no discount
                    // exists: rule 3 with ruleEnabled false reports -1, with it true reports 3.
                    if (!activityInfo.ruleEnabled) {
                        rule = -1;
                    }
                    this.fragment.firstCallBack.onDiscountLoaded(title, type, rule);
                }
                // When a discount exists the gifts row is hidden after markCouponLoaded.
                CarGoodsFirstFragment.markCouponLoaded(this.fragment);
                this.fragment.getGiftsLayout.setVisibility(View.GONE);
                CarGoodsFirstFragment.hideLoading(this.fragment);
            }
            // Every branch calls hideLoading once.
            return;
        }
        // Reached on a failed request, a null body or null discount info.
        this.fragment.discountContainer.setVisibility(View.GONE);
        if (this.fragment.firstCallBack != null) {
            this.fragment.firstCallBack.onDiscountLoaded("", -1, -1);
        }
        CarGoodsFirstFragment.hideLoading(this.fragment);
    }
}
