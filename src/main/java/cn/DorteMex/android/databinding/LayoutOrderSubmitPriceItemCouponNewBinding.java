/*
 * Holds the views of a coupon row built from its own layout resource, with a RelativeLayout root.
 * Compared with the other coupon binding, it adds an image view and uses a different text view
 * type for the prices. inflate produces the view tree and hands the root to bind, which resolves
 * five required children in a fixed order and fails fast on the first one missing. Because the
 * only constructor is private and reached only from bind, every field of an instance refers to a
 * real view inside getRoot's tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * 提交订单优惠券
 */
public final class LayoutOrderSubmitPriceItemCouponNewBinding implements ViewBinding {

    /**
     * Private, reachable through getRoot only; its RelativeLayout type comes from the cast in
     * bind.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgCoupon;
    @NonNull
    public final IconFontTextView orderConfirmMergeUserAreaCouponIcon;
    @NonNull
    public final TextView orderConfirmMergeUserAreaCouponName;
    @NonNull
    public final TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices;
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle;

    /**
     * Stores the already-validated views; it performs no lookup or check itself.
     */
    private LayoutOrderSubmitPriceItemCouponNewBinding(@NonNull RelativeLayout rootView,
                                                       @NonNull ImageView imgCoupon,
                                                       @NonNull IconFontTextView orderConfirmMergeUserAreaCouponIcon,
                                                       @NonNull TextView orderConfirmMergeUserAreaCouponName,
                                                       @NonNull TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices,
                                                       @NonNull TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle) {
        this.rootView = rootView;
        this.imgCoupon = imgCoupon;
        this.orderConfirmMergeUserAreaCouponIcon = orderConfirmMergeUserAreaCouponIcon;
        this.orderConfirmMergeUserAreaCouponName = orderConfirmMergeUserAreaCouponName;
        this.orderConfirmMergeUserAreaCouponPrices = orderConfirmMergeUserAreaCouponPrices;
        this.orderConfirmMergeUserAreaCouponTitle = orderConfirmMergeUserAreaCouponTitle;
    }

    /**
     * The returned root is the view to attach to a container; the public fields all live beneath
     * it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root; with true, inflate would return
        // parent, and bind would look up ids under the container instead of this row.
        View root = inflater.inflate(R.layout.layout_order_submit_price_item_coupon_new, parent, false);
        // Requires a non-null parent when the flag is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitPriceItemCouponNewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so when a check fails and breaks out of the block, id
        // names the view that was missing.
        missingId:
        {
            // img_coupon is checked first, so a layout lacking it fails with this id even if other
            // views are missing too.
            id = R.id.img_coupon;
            ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
            if (imgCoupon == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_user_area_coupon_icon;
            IconFontTextView orderConfirmMergeUserAreaCouponIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponIcon == null) {
                break missingId;
            }

            // The qualified R is the same class as the imported one, so this and the next two ids
            // resolve the same way as R.id.img_coupon.
            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_name;
            TextView orderConfirmMergeUserAreaCouponName = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponName == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_prices;
            TuhuMediumTextView orderConfirmMergeUserAreaCouponPrices = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponPrices == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_title;
            TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserAreaCouponTitle == null) {
                break missingId;
            }

            // The root cast happens only after all five views are found; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new LayoutOrderSubmitPriceItemCouponNewBinding((RelativeLayout) rootView, imgCoupon,
                    orderConfirmMergeUserAreaCouponIcon, orderConfirmMergeUserAreaCouponName,
                    orderConfirmMergeUserAreaCouponPrices, orderConfirmMergeUserAreaCouponTitle);
        }
        // Example: with img_coupon and the icon present but the name view missing, id holds the
        // name id, and the message reads "Missing required view with ID: " followed by a name of
        // the form <package>:id/order_confirm_merge_user_area_coupon_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
