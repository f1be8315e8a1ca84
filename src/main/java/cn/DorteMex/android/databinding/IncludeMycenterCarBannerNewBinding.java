/*
 * Binds include_mycenter_car_banner_new, a FrameLayout holding a MyCenterCarBannerNew and a
 * RoundCornerIndicaor, to two typed fields. Both inflate overloads pass the inflated root to bind.
 * bind looks up the children in order and throws a NullPointerException naming the first one
 * absent. The ids banner_my_car and indicator_my_car are the same ones looked up by
 * IncludeMycenterCarBannerBinding, but here the banner field is typed MyCenterCarBannerNew.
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

import cn.DorteMex.Activity.MyPersonCenter.view.MyCenterCarBannerNew;
import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

public final class IncludeMycenterCarBannerNewBinding implements ViewBinding {
    /**
     * The root of the bound tree, held as a FrameLayout because bind casts it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MyCenterCarBannerNew bannerMyCar;

    @NonNull
    public final RoundCornerIndicaor indicatorMyCar;

    private IncludeMycenterCarBannerNewBinding(@NonNull FrameLayout rootView,
            @NonNull MyCenterCarBannerNew bannerMyCar, @NonNull RoundCornerIndicaor indicatorMyCar) {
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
    public static IncludeMycenterCarBannerNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMycenterCarBannerNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching manually keeps the returned view the
        // layout root that bind searches.
        View root = inflater.inflate(R.layout.include_mycenter_car_banner_new, parent, false);
        // A null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMycenterCarBannerNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.banner_my_car;
            // Because the lookup is generic, a banner_my_car view in this layout that is not a
            // MyCenterCarBannerNew throws ClassCastException on assignment.
            MyCenterCarBannerNew bannerMyCar = ViewBindings.findChildViewById(rootView, id);
            if (bannerMyCar == null) {
                break missingId;
            }

            // When this lookup fails, id still holds R.id.indicator_my_car, so that name appears
            // in the error.
            id = R.id.indicator_my_car;
            RoundCornerIndicaor indicatorMyCar = ViewBindings.findChildViewById(rootView, id);
            if (indicatorMyCar == null) {
                break missingId;
            }

            // The cast requires a FrameLayout at the top of the layout.
            return new IncludeMycenterCarBannerNewBinding((FrameLayout) rootView, bannerMyCar,
                    indicatorMyCar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
