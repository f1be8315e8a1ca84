/*
 * Binds include_mycenter_car_banner, a FrameLayout holding a MyCenterCarBanner and a
 * RoundCornerIndicaor, to two typed fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks both children in order and throws a NullPointerException with the
 * first missing id's name. Otherwise it builds the binding around the root cast to FrameLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.MyCenterCarBanner;
import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

public final class IncludeMycenterCarBannerBinding implements ViewBinding {
    /**
     * The root of the bound tree, held as a FrameLayout because bind casts it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MyCenterCarBanner bannerMyCar;

    @NonNull
    public final RoundCornerIndicaor indicatorMyCar;

    private IncludeMycenterCarBannerBinding(@NonNull FrameLayout rootView,
            @NonNull MyCenterCarBanner bannerMyCar, @NonNull RoundCornerIndicaor indicatorMyCar) {
        this.rootView = rootView;
        this.bannerMyCar = bannerMyCar;
        this.indicatorMyCar = indicatorMyCar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMycenterCarBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMycenterCarBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, which bind needs.
        // Attaching follows separately.
        View root = inflater.inflate(R.layout.include_mycenter_car_banner, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMycenterCarBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // If banner_my_car is found but indicator_my_car is not, id is R.id.indicator_my_car
            // at the break, and that view is named in the error.
            id = R.id.banner_my_car;
            MyCenterCarBanner bannerMyCar = ViewBindings.findChildViewById(rootView, id);
            if (bannerMyCar == null) {
                break missingId;
            }

            id = R.id.indicator_my_car;
            RoundCornerIndicaor indicatorMyCar = ViewBindings.findChildViewById(rootView, id);
            if (indicatorMyCar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a FrameLayout.
            return new IncludeMycenterCarBannerBinding((FrameLayout) rootView, bannerMyCar,
                    indicatorMyCar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
