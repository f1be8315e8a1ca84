/*
 * Holds typed references to the views of one exchange-record list item so callers can fill it
 * without looking views up again. Both inflate methods inflate the item layout and end in bind,
 * and bind can also be called directly on a root that is already inflated. bind looks up nine
 * child views by ID in a fixed order and throws at the first one it cannot find, naming that ID's
 * resource. If all nine are found, it casts the root to LinearLayout and passes the root and the
 * views to the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.DinTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemAdapterIntegralExchangeRecordBinding implements ViewBinding {

    /**
     * The inflated root is kept private and exposed only through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnExchangeRecord;

    @NonNull
    public final ImageView imgExchangeProduct;

    @NonNull
    public final LinearLayout llExchangeRecord;

    @NonNull
    public final RelativeLayout rlRecordDetail;

    @NonNull
    public final DinTextView tvExchangeCouponPrice;

    @NonNull
    public final TextView tvExchangePayed;

    @NonNull
    public final TextView tvExchangeProductName;

    @NonNull
    public final TextView tvExchangeTime;

    @NonNull
    public final TuhuBoldTextView tvThirdCouponCode;

    /**
     * Only bind calls this constructor, after every lookup has returned non-null, so each public
     * field is set once and is never null.
     */
    private ItemAdapterIntegralExchangeRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExchangeRecord, @NonNull ImageView imgExchangeProduct, @NonNull LinearLayout llExchangeRecord, @NonNull RelativeLayout rlRecordDetail, @NonNull DinTextView tvExchangeCouponPrice, @NonNull TextView tvExchangePayed, @NonNull TextView tvExchangeProductName, @NonNull TextView tvExchangeTime, @NonNull TuhuBoldTextView tvThirdCouponCode) {
        this.rootView = rootView;
        this.btnExchangeRecord = btnExchangeRecord;
        this.imgExchangeProduct = imgExchangeProduct;
        this.llExchangeRecord = llExchangeRecord;
        this.rlRecordDetail = rlRecordDetail;
        this.tvExchangeCouponPrice = tvExchangeCouponPrice;
        this.tvExchangePayed = tvExchangePayed;
        this.tvExchangeProductName = tvExchangeProductName;
        this.tvExchangeTime = tvExchangeTime;
        this.tvThirdCouponCode = tvThirdCouponCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdapterIntegralExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdapterIntegralExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params that
        // suit the parent without adding the view yet; the addView below does the attaching.
        View root = inflater.inflate(R.layout.item_adapter_integral_exchange_record, parent, false);
        // Calling with attachToParent true and a null parent fails with a NullPointerException at
        // addView, so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown after the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemAdapterIntegralExchangeRecordBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // of the lookup that failed.
        int id;
        // Each null lookup breaks out of this block, so reaching the return at its end means all
        // nine views were found.
        missingId: {
            id = R.id.btn_exchange_record;
            TextView btnExchangeRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnExchangeRecord == null) {
                break missingId;
            }

            id = R.id.img_exchange_product;
            ImageView imgExchangeProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgExchangeProduct == null) {
                break missingId;
            }

            id = R.id.ll_exchange_record;
            LinearLayout llExchangeRecord = ViewBindings.findChildViewById(rootView, id);
            if (llExchangeRecord == null) {
                break missingId;
            }

            id = R.id.rl_record_detail;
            RelativeLayout rlRecordDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlRecordDetail == null) {
                break missingId;
            }

            id = R.id.tv_exchange_coupon_price;
            DinTextView tvExchangeCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeCouponPrice == null) {
                break missingId;
            }

            id = R.id.tv_exchange_payed;
            TextView tvExchangePayed = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangePayed == null) {
                break missingId;
            }

            id = R.id.tv_exchange_product_name;
            TextView tvExchangeProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeProductName == null) {
                break missingId;
            }

            id = R.id.tv_exchange_time;
            TextView tvExchangeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeTime == null) {
                break missingId;
            }

            id = R.id.tv_third_coupon_code;
            TuhuBoldTextView tvThirdCouponCode = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdCouponCode == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root passed to bind is not a
            // LinearLayout, even when every child was found.
            return new ItemAdapterIntegralExchangeRecordBinding((LinearLayout) rootView, btnExchangeRecord,
                    imgExchangeProduct, llExchangeRecord, rlRecordDetail, tvExchangeCouponPrice, tvExchangePayed,
                    tvExchangeProductName, tvExchangeTime, tvThirdCouponCode);
        }
        // Example: if img_exchange_product is absent, id still holds R.id.img_exchange_product
        // here, so the message names that resource; the seven lookups after it never run, so only
        // the first missing ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, which keeps the NonNull contract of bind
        // and of both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
