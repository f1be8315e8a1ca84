/*
 * Binds one item_love_car_maintenance view tree to its image and name views. inflate builds the
 * tree without attaching it through the inflater, then bind looks up both views by id and throws,
 * with the resource name of the first missing one, before any instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemJaldaTiaMaintenanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private ItemJaldaTiaMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is the inflated layout, not parent; attaching is done by
        // addView instead, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_love_car_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaMaintenanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // image is looked up first, so if both views are missing the exception names image.
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Reached only with both views found; the cast throws ClassCastException unless the
            // root is a LinearLayout.
            return new ItemJaldaTiaMaintenanceBinding((LinearLayout) rootView, image, name);
        }
        // Converts the numeric id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
