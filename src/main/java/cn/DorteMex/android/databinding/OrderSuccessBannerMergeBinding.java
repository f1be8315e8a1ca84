/*
 * Binds the order success banner layout, giving a typed reference to its single image view and to
 * its LinearLayout root. Both inflate methods inflate the layout and hand the root to bind, which
 * checks that the image is present and builds the instance only if it is.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * 下单成功 广告位
 */
public final class OrderSuccessBannerMergeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImageView;

    private OrderSuccessBannerMergeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bannerImageView) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderSuccessBannerMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderSuccessBannerMergeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached afterwards with
        // addView when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.order_success_banner_merge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSuccessBannerMergeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.banner_imageView;
            ImageView bannerImageView = rootView.findViewById(id);
            if (bannerImageView == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            return new OrderSuccessBannerMergeBinding((LinearLayout) rootView, bannerImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
