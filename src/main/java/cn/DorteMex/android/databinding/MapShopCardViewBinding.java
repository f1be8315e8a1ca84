/*
 * Binds a layout whose LinearLayout root contains two LinearLayout containers and two views of a
 * custom type from the app's widget package. inflate inflates detached and can add the root to a
 * parent. bind resolves the four ids in order and either returns an immutable instance or throws
 * for the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class MapShopCardViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout shopMapViewMoreDiscount;

    @NonNull
    public final LinearLayout shopMapViewNavigation;

    /**
     * Typed as the custom widget class, so the matching element in the layout must be that class
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final TuhuBoldTextView tvDiscount;

    @NonNull
    public final TuhuBoldTextView tvNavigation;

    private MapShopCardViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout shopMapViewMoreDiscount,
            @NonNull LinearLayout shopMapViewNavigation, @NonNull TuhuBoldTextView tvDiscount,
            @NonNull TuhuBoldTextView tvNavigation) {
        this.rootView = rootView;
        this.shopMapViewMoreDiscount = shopMapViewMoreDiscount;
        this.shopMapViewNavigation = shopMapViewNavigation;
        this.tvDiscount = tvDiscount;
        this.tvNavigation = tvNavigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapShopCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapShopCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the new root, which bind
        // needs; the parent only contributes layout params here.
        View root = inflater.inflate(R.layout.map_shop_card_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapShopCardViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so when a lookup breaks out, id identifies the
        // view that was missing.
        missingId: {
            id = R.id.shopMapView_more_discount;
            LinearLayout shopMapViewMoreDiscount = ViewBindings.findChildViewById(rootView, id);
            if (shopMapViewMoreDiscount == null) {
                break missingId;
            }

            id = R.id.shopMapView_navigation;
            LinearLayout shopMapViewNavigation = ViewBindings.findChildViewById(rootView, id);
            if (shopMapViewNavigation == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TuhuBoldTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_navigation;
            TuhuBoldTextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigation == null) {
                break missingId;
            }

            // All four lookups have passed by here, so the cast to LinearLayout is the only check
            // left that can fail.
            return new MapShopCardViewBinding((LinearLayout) rootView, shopMapViewMoreDiscount,
                    shopMapViewNavigation, tvDiscount, tvNavigation);
        }
        // For instance, if tv_discount is absent, the two container lookups succeed, id ends as
        // R.id.tv_discount, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
