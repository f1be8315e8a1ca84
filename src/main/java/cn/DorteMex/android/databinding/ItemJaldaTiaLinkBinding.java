/*
 * Binds one item_love_car_link view tree to its hint, image, title and reminder views, and exposes
 * the root once more under the name itemClick. inflate creates the tree and passes it to bind.
 * bind checks each looked-up view in order and throws, naming the first id that is missing, before
 * it calls the private constructor.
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

import cn.DorteMex.android.R;

public final class ItemJaldaTiaLinkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout itemClick;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvRemind;

    private ItemJaldaTiaLinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView hint,
            @NonNull ImageView image, @NonNull RelativeLayout itemClick,
            @NonNull TextView title, @NonNull TextView tvRemind) {
        this.rootView = rootView;
        this.hint = hint;
        this.image = image;
        this.itemClick = itemClick;
        this.title = title;
        this.tvRemind = tvRemind;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the new root itself; with attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_love_car_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.hint;
            TextView hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Not looked up by id: itemClick is rootView itself, so it can never be missing and it
            // is the same object getRoot returns, and a listener set on either is set on both.
            RelativeLayout itemClick = (RelativeLayout) rootView;

            // The title lookup comes after itemClick, so the id reported for a missing view is
            // hint, image, title or tv_remind, never the root.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_remind;
            TextView tvRemind = rootView.findViewById(id);
            if (tvRemind == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout, the same cast
            // already used for itemClick.
            return new ItemJaldaTiaLinkBinding((RelativeLayout) rootView, hint, image, itemClick,
                    title, tvRemind);
        }
        // Only the first missing id is named; later lookups are skipped once the block is left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
