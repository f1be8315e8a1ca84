/*
 * Binds include_mycenter_banner, a LinearLayout holding a MyCenterBanner, an ImageView, a
 * RoundCornerIndicaor and a FrameLayout, to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the four children in declaration order and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.MyCenterBanner;
import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

/**
 *          我的 个人中心
 */
public final class IncludeMycenterBannerBinding implements ViewBinding {
    /**
     * The root of the bound tree, set from the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyCenterBanner banner1;

    @NonNull
    public final ImageView imgBannerOnlyOne;

    @NonNull
    public final RoundCornerIndicaor indicator1;

    @NonNull
    public final FrameLayout layoutBannerContainer;

    private IncludeMycenterBannerBinding(@NonNull LinearLayout rootView,
            @NonNull MyCenterBanner banner1, @NonNull ImageView imgBannerOnlyOne,
            @NonNull RoundCornerIndicaor indicator1, @NonNull FrameLayout layoutBannerContainer) {
        this.rootView = rootView;
        this.banner1 = banner1;
        this.imgBannerOnlyOne = imgBannerOnlyOne;
        this.indicator1 = indicator1;
        this.layoutBannerContainer = layoutBannerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMycenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root carries no parent-derived layout params
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMycenterBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done manually so the inflater
        // returns this layout's root for bind.
        View root = inflater.inflate(R.layout.include_mycenter_banner, parent, false);
        // The caller must pass a non-null parent when asking to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMycenterBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.banner1;
            // findChildViewById is generic, so a view with this id that is not a MyCenterBanner
            // fails with ClassCastException on assignment, not with the missing-view error.
            MyCenterBanner banner1 = ViewBindings.findChildViewById(rootView, id);
            if (banner1 == null) {
                break missingId;
            }

            id = R.id.imgBannerOnlyOne;
            ImageView imgBannerOnlyOne = ViewBindings.findChildViewById(rootView, id);
            if (imgBannerOnlyOne == null) {
                break missingId;
            }

            id = R.id.indicator1;
            RoundCornerIndicaor indicator1 = ViewBindings.findChildViewById(rootView, id);
            if (indicator1 == null) {
                break missingId;
            }

            // The last lookup. If it fails after the three before it succeed, id holds
            // R.id.layoutBannerContainer when the error is built.
            id = R.id.layoutBannerContainer;
            FrameLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout.
            return new IncludeMycenterBannerBinding((LinearLayout) rootView, banner1,
                    imgBannerOnlyOne, indicator1, layoutBannerContainer);
        }
        // Converts the id recorded before the break into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
