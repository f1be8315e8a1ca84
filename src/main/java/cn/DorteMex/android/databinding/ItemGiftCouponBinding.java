/*
 * Binds the item_gift_coupon layout, whose root is a RelativeLayout, into a holder with two
 * images, two THDesignTextView labels and the root itself. The inflate overloads inflate the
 * layout and pass the root to bind, and bind can also be called on a root inflated elsewhere.
 * Lookups run in a fixed order and stop at the first absent ID. That ID is turned into a readable
 * resource name in the thrown exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemGiftCouponBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageGiftBig;

    @NonNull
    public final ImageView imageGiftLittle;

    @NonNull
    public final RelativeLayout itemRetentionGiftReward;

    @NonNull
    public final THDesignTextView tvItemDescription;

    @NonNull
    public final THDesignTextView tvItemTitle;

    private ItemGiftCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageGiftBig,
            @NonNull ImageView imageGiftLittle, @NonNull RelativeLayout itemRetentionGiftReward,
            @NonNull THDesignTextView tvItemDescription, @NonNull THDesignTextView tvItemTitle) {
        this.rootView = rootView;
        this.imageGiftBig = imageGiftBig;
        this.imageGiftLittle = imageGiftLittle;
        this.itemRetentionGiftReward = itemRetentionGiftReward;
        this.tvItemDescription = tvItemDescription;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is a separate step, so a null
        // parent works when attachToParent is false.
        View root = inflater.inflate(R.layout.item_gift_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftCouponBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left with break on the first failed lookup. Falling out of it
        // reaches the error path with id still set to that view's ID.
        missingId: {
            id = R.id.image_gift_big;
            ImageView imageGiftBig = ViewBindings.findChildViewById(rootView, id);
            if (imageGiftBig == null) {
                break missingId;
            }

            id = R.id.image_gift_little;
            ImageView imageGiftLittle = ViewBindings.findChildViewById(rootView, id);
            if (imageGiftLittle == null) {
                break missingId;
            }

            // There is no lookup here because the layout's root carries this ID, so the field is
            // the root cast again and cannot be missing. A root that is not a RelativeLayout fails
            // with ClassCastException, not with the missing-ID exception.
            RelativeLayout itemRetentionGiftReward = (RelativeLayout) rootView;

            id = R.id.tv_item_description;
            THDesignTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDescription == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            THDesignTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            return new ItemGiftCouponBinding((RelativeLayout) rootView, imageGiftBig, imageGiftLittle, itemRetentionGiftReward, tvItemDescription, tvItemTitle);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so a missing
        // tv_item_title is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
