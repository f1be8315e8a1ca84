/*
 * Binds the car banner item layout: a `RelativeLayout` root holding an icon and two text views.
 * `inflate` builds the tree and calls `bind`, which looks up the three children in order. It
 * reuses the root itself as `llCarBannerItem`, so that field and `getRoot` give the same object.
 * The first child that cannot be found stops the lookup, and a NullPointerException names its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemCarBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTitleIcon;
    /**
     * Not a child view: it is the root itself, so any change made through it, such as visibility
     * or a click listener, applies to the whole item.
     */
    @NonNull
    public final RelativeLayout llCarBannerItem;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopIcon;

    private ItemCarBannerItemBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView ivTitleIcon,
                                     @NonNull RelativeLayout llCarBannerItem,
                                     @NonNull TextView tvTitle,
                                     @NonNull TextView tvTopIcon) {
        this.rootView = rootView;
        this.ivTitleIcon = ivTitleIcon;
        this.llCarBannerItem = llCarBannerItem;
        this.tvTitle = tvTitle;
        this.tvTopIcon = tvTopIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies `LayoutParams` here; attaching is done separately, and a null
        // parent with `attachToParent` true throws at `addView`.
        View root = inflater.inflate(R.layout.item_car_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // `id` tracks the current lookup, so after a break it names the missing view. Example: if
        // `iv_title_icon` is found but the title is not, the message names the title id.
        missingId:
        {
            id = R.id.iv_title_icon;
            ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            // Filled from the root without a lookup or null check. A root that is not a
            // `RelativeLayout` throws ClassCastException here, before the title and top icon are
            // looked up.
            RelativeLayout llCarBannerItem = (RelativeLayout) rootView;

            // The title id comes from the customer-service module's resources
            id = cn.dortemex.kf.R.id.tv_title;
            // The title is still searched under `rootView` like the other ids. If the layout lacks
            // it, the message below is built from this id as well.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_icon;
            TextView tvTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvTopIcon == null) {
                break missingId;
            }

            // `rootView` and `llCarBannerItem` are passed as the same reference.
            return new ItemCarBannerItemBinding((RelativeLayout) rootView, ivTitleIcon,
                    llCarBannerItem, tvTitle, tvTopIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
