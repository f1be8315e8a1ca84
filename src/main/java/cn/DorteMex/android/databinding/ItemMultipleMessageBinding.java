/*
 * Binds the item_multiple_message layout: a RelativeLayout root, kept both as getRoot and as
 * rlMultipleItem, plus four children found by id. Callers use either inflate overload or pass an
 * inflated tree to bind directly. bind resolves each child in order and constructs the object only
 * when every lookup has succeeded. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMultipleMessageBinding implements ViewBinding {
    /**
     * getRoot returns this field; rlMultipleItem refers to the same view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The divider is kept as a plain View with no cast, so any view type under this id satisfies
     * bind.
     */
    @NonNull
    public final View dividerMultipleItem;

    @NonNull
    public final ImageView imgMultipleItemIcon;

    @NonNull
    public final RelativeLayout rlMultipleItem;

    @NonNull
    public final TextView tvMultipleItemOvertime;

    @NonNull
    public final TextView tvMultipleItemTitle;

    /**
     * The constructor is private, so the non-null fields are guaranteed by the checks in bind.
     */
    private ItemMultipleMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull View dividerMultipleItem, @NonNull ImageView imgMultipleItemIcon,
            @NonNull RelativeLayout rlMultipleItem, @NonNull TextView tvMultipleItemOvertime,
            @NonNull TextView tvMultipleItemTitle) {
        this.rootView = rootView;
        this.dividerMultipleItem = dividerMultipleItem;
        this.imgMultipleItemIcon = imgMultipleItemIcon;
        this.rlMultipleItem = rlMultipleItem;
        this.tvMultipleItemOvertime = tvMultipleItemOvertime;
        this.tvMultipleItemTitle = tvMultipleItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultipleMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is returned detached, and with no parent the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultipleMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. The parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_multiple_message, parent, false);
        // When the flag is true, parent must be non-null, or addView throws. The add is not undone
        // if bind fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultipleMessageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.divider_multiple_item;
            // No cast here, so only absence, not a different view class, can stop bind at this
            // step.
            View dividerMultipleItem = ViewBindings.findChildViewById(rootView, id);
            if (dividerMultipleItem == null) {
                break missingId;
            }

            id = R.id.img_multiple_item_icon;
            ImageView imgMultipleItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMultipleItemIcon == null) {
                break missingId;
            }

            // The root is cast directly because findChildViewById searches only below it. Example:
            // if tv_multiple_item_overtime is then missing, id holds that constant and the error
            // names it.
            RelativeLayout rlMultipleItem = (RelativeLayout) rootView;

            id = R.id.tv_multiple_item_overtime;
            TextView tvMultipleItemOvertime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleItemOvertime == null) {
                break missingId;
            }

            id = R.id.tv_multiple_item_title;
            TextView tvMultipleItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleItemTitle == null) {
                break missingId;
            }

            // Reaching here means all four lookups succeeded and the root is a RelativeLayout.
            return new ItemMultipleMessageBinding((RelativeLayout) rootView, dividerMultipleItem,
                    imgMultipleItemIcon, rlMultipleItem, tvMultipleItemOvertime, tvMultipleItemTitle);
        }
        // This is reached only by a break. The resource name of the id left over completes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
