/*
 * Binds the include_fragment_car_detail_get_coupons layout, whose LinearLayout root also serves as
 * llCarGoodsGetCoupons, plus its llGifts child. Both inflate overloads end in bind, which requires
 * the ll_gifts child and throws if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarDetailGetCouponsBinding implements ViewBinding {

    /**
     * Same object as rootView, since bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout llCarGoodsGetCoupons;

    @NonNull
    public final LinearLayout llGifts;

    @NonNull
    private final LinearLayout rootView;

    private IncludeFragmentCarDetailGetCouponsBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.llCarGoodsGetCoupons = linearLayout2;
        this.llGifts = linearLayout3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeFragmentCarDetailGetCouponsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeFragmentCarDetailGetCouponsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaches only through the addView below and only when z is true, which then needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.include_fragment_car_detail_get_coupons, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeFragmentCarDetailGetCouponsBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // This is the only lookup, so the exception below always names ll_gifts; a root that is
        // not a LinearLayout fails the cast above before this search runs.
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_gifts);
        if (linearLayout2 != null) {
            return new IncludeFragmentCarDetailGetCouponsBinding(linearLayout, linearLayout, linearLayout2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_gifts)));
    }
}
