/*
 * Binds the item_header_list_preload layout: a RelativeLayout root holding a CircularImage and a
 * plain View. inflate produces the tree and delegates to bind. bind resolves the two children by
 * ID, reuses the root as productslistItem, and returns the holder or throws with the name of the
 * first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ItemHeaderListPreloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularImage ivCircle;

    @NonNull
    public final RelativeLayout productslistItem;

    /**
     * This field is typed only as View, so callers that need a specific subclass must cast it
     * themselves.
     */
    @NonNull
    public final View productslistView;

    private ItemHeaderListPreloadBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularImage ivCircle, @NonNull RelativeLayout productslistItem,
            @NonNull View productslistView) {
        this.rootView = rootView;
        this.ivCircle = ivCircle;
        this.productslistItem = productslistItem;
        this.productslistView = productslistView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderListPreloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderListPreloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent for its layout params, but the inflater does
        // not attach it; attaching is the explicit step below.
        View root = inflater.inflate(R.layout.item_header_list_preload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderListPreloadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_circle;
            CircularImage ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            // The root itself is productslistItem, so no lookup or null check is needed. getRoot
            // and this field return the same object.
            RelativeLayout productslistItem = (RelativeLayout) rootView;

            id = R.id.productslist_view;
            View productslistView = ViewBindings.findChildViewById(rootView, id);
            if (productslistView == null) {
                break missingId;
            }

            return new ItemHeaderListPreloadBinding((RelativeLayout) rootView, ivCircle, productslistItem, productslistView);
        }
        // Reached only through a break, after id was set to the lookup that returned null: either
        // iv_circle or productslist_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
