/*
 * Inflates the car_product_promotion_layout resource and binds its LinearLayout root plus a close
 * icon, a RecyclerView and a title text into final fields. Both inflate overloads route through
 * bind, which checks the three children in turn and constructs the binding only when all are
 * present. A missing child ends in a NullPointerException carrying that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductPromotionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView couponsClose;

    @NonNull
    public final RecyclerView rvPromotionCoupons;

    @NonNull
    public final TextView tvPromotionTitle;

    private CarProductPromotionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView couponsClose,
            @NonNull RecyclerView rvPromotionCoupons,
            @NonNull TextView tvPromotionTitle) {
        this.rootView = rootView;
        this.couponsClose = couponsClose;
        this.rvPromotionCoupons = rvPromotionCoupons;
        this.tvPromotionTitle = tvPromotionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarProductPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProductPromotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs;
        // the parent only contributes LayoutParams.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.car_product_promotion_layout, parent, false);
        // A true attachToParent requires a non-null parent because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarProductPromotionLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID for the error message.
        int id;
        // With couponsClose and rvPromotionCoupons found but tvPromotionTitle absent, id was last
        // set to R.id.tv_promotion_title, so the break reports that ID.
        missingId: {
            // coupons_close comes from the imported R class; the other two IDs and the layout use
            // the fully qualified one.
            id = R.id.coupons_close;
            IconFontTextView couponsClose = ViewBindings.findChildViewById(rootView, id);
            if (couponsClose == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.rv_promotion_coupons;
            RecyclerView rvPromotionCoupons = ViewBindings.findChildViewById(rootView, id);
            if (rvPromotionCoupons == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_promotion_title;
            TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotionTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a non-LinearLayout root is detected after all three
            // lookups.
            return new CarProductPromotionLayoutBinding((LinearLayout) rootView, couponsClose,
                    rvPromotionCoupons, tvPromotionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
