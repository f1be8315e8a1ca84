/*
 * Binds a banner item: a RelativeLayout root holding a Banner from the cn.talbelix.leftbanner
 * library and a LinearLayout. inflate builds the tree and calls bind, which requires both children
 * by id and constructs the binding only when both are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.talbelix.leftbanner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner beatuyCarouselBanner;

    /**
     * Typed as LinearLayout, so the layout must declare beatuy_carousel_rcindicaor as a
     * LinearLayout or a subclass; another type fails with ClassCastException at the assignment in
     * bind.
     */
    @NonNull
    public final LinearLayout beatuyCarouselRcindicaor;

    private ItemBeautyBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull Banner beatuyCarouselBanner, @NonNull LinearLayout beatuyCarouselRcindicaor) {
        this.rootView = rootView;
        this.beatuyCarouselBanner = beatuyCarouselBanner;
        this.beatuyCarouselRcindicaor = beatuyCarouselRcindicaor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautyBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item without a parent; the caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeautyBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here; attachToParent true with a null parent throws at the addView
        // below.
        View root = inflater.inflate(R.layout.item_beauty_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautyBannerBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // The banner is checked first, so if both views are absent the message names
            // beatuy_carousel_banner.
            id = R.id.beatuy_carousel_banner;
            Banner beatuyCarouselBanner = ViewBindings.findChildViewById(rootView, id);
            if (beatuyCarouselBanner == null) {
                break missingId;
            }

            id = R.id.beatuy_carousel_rcindicaor;
            LinearLayout beatuyCarouselRcindicaor = ViewBindings.findChildViewById(rootView, id);
            if (beatuyCarouselRcindicaor == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after both lookups succeed.
            return new ItemBeautyBannerBinding((RelativeLayout) rootView, beatuyCarouselBanner,
                    beatuyCarouselRcindicaor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
