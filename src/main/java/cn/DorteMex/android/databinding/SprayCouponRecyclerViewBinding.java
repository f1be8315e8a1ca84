/*
 * Binds the spray_coupon_recycler_view layout, whose LinearLayout root also serves as the
 * sprayRecyclerBackground field. bind looks up only the two child views, a TextView and an
 * IconFontTextView, and throws a NullPointerException naming the first missing one. The root needs
 * no lookup and is cast directly.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class SprayCouponRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sprayCouponText;

    @NonNull
    public final IconFontTextView sprayLogisticsIco;

    /**
     * Refers to the same object as rootView, so any change made through it, such as a new
     * background, applies to the root.
     */
    @NonNull
    public final LinearLayout sprayRecyclerBackground;

    private SprayCouponRecyclerViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView sprayCouponText, @NonNull IconFontTextView sprayLogisticsIco,
            @NonNull LinearLayout sprayRecyclerBackground) {
        this.rootView = rootView;
        this.sprayCouponText = sprayCouponText;
        this.sprayLogisticsIco = sprayLogisticsIco;
        this.sprayRecyclerBackground = sprayRecyclerBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SprayCouponRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SprayCouponRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spray_coupon_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SprayCouponRecyclerViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, which names its ID.
        int id;
        missingId: {
            // Checked first, so when both children are absent the message names spray_coupon_text.
            id = R.id.spray_coupon_text;
            TextView sprayCouponText = ViewBindings.findChildViewById(rootView, id);
            if (sprayCouponText == null) {
                break missingId;
            }

            id = R.id.spray_logistics_ico;
            IconFontTextView sprayLogisticsIco = ViewBindings.findChildViewById(rootView, id);
            if (sprayLogisticsIco == null) {
                break missingId;
            }

            // The root is not searched by ID because findChildViewById looks only below the root.
            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have succeeded.
            LinearLayout sprayRecyclerBackground = (LinearLayout) rootView;

            return new SprayCouponRecyclerViewBinding((LinearLayout) rootView, sprayCouponText,
                    sprayLogisticsIco, sprayRecyclerBackground);
        }
        // Reached only through a break, with id holding whichever of the two IDs failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
