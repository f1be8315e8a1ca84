/*
 * Wraps a coupon row whose root is a RelativeLayout. inflate turns the layout resource into views
 * and passes the root to bind, which finds four required children (icon, name, prices and title)
 * in that order. bind returns a holder only when all four are found. Otherwise it throws
 * NullPointerException that names the first missing id, so the public final fields are never null.
 * Callers set coupon text on the fields and add getRoot to the screen.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * 提交订单优惠券
 */
public final class LayoutOrderSubmitPriceItemCouponBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaCouponIcon;
    @NonNull
    public final TextView orderConfirmMergeUserAreaCouponName;
    @NonNull
    public final TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices;
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle;

    private LayoutOrderSubmitPriceItemCouponBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull IconFontTextView orderConfirmMergeUserAreaCouponIcon,
                                                    @NonNull TextView orderConfirmMergeUserAreaCouponName,
                                                    @NonNull TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices,
                                                    @NonNull TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle) {
        this.rootView = rootView;
        this.orderConfirmMergeUserAreaCouponIcon = orderConfirmMergeUserAreaCouponIcon;
        this.orderConfirmMergeUserAreaCouponName = orderConfirmMergeUserAreaCouponName;
        this.orderConfirmMergeUserAreaCouponPrices = orderConfirmMergeUserAreaCouponPrices;
        this.orderConfirmMergeUserAreaCouponTitle = orderConfirmMergeUserAreaCouponTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so that it returns the row's own root rather than parent;
        // passing true would make bind search and cast the container instead.
        View root = inflater.inflate(R.layout.layout_order_submit_price_item_coupon, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order; the first null breaks out with id naming that view, and
        // none of the later ids are searched.
        missingId:
        {
            id = R.id.order_confirm_merge_user_area_coupon_icon;
            IconFontTextView orderConfirmMergeUserAreaCouponIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponIcon == null) {
                break missingId;
            }

            // The full package prefix names the same R class as the import, so these three ids
            // resolve just like the icon id above.
            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_name;
            TextView orderConfirmMergeUserAreaCouponName = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponName == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_prices;
            TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponPrices == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_title;
            TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all lookups succeed; a layout
            // with a different root type throws ClassCastException.
            return new LayoutOrderSubmitPriceItemCouponBinding((RelativeLayout) rootView,
                    orderConfirmMergeUserAreaCouponIcon, orderConfirmMergeUserAreaCouponName,
                    orderConfirmMergeUserAreaCouponPrices, orderConfirmMergeUserAreaCouponTitle);
        }
        // Example: with the icon and name present but prices missing, id holds the prices id, and
        // the exception message reads "Missing required view with ID: " followed by a name of the
        // form <package>:id/order_confirm_merge_user_area_coupon_prices.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
