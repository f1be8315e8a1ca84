/*
 * Wraps the item_maintenance_product layout as an image view plus two text views. inflate creates
 * the tree and delegates to bind. bind either returns a binding whose fields are all set or throws
 * with the name of the first missing ID. The resource IDs come from two different R classes, so
 * the qualified names in this file decide which IDs are searched.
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

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds item_maintenance_product; the image ID comes from the bbs module's R while the two text
 * IDs and the layout come from cn.DorteMex.android.R.
 */
public final class ItemMaintenanceProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDisplayName;

    /**
     * Reached only from bind once all three views are found, so every field is non-null.
     */
    private ItemMaintenanceProductBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgProduct, @NonNull TextView tvCount,
            @NonNull TextView tvDisplayName) {
        this.rootView = rootView;
        this.imgProduct = imgProduct;
        this.tvCount = tvCount;
        this.tvDisplayName = tvDisplayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenanceProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenanceProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout constant is fully qualified because the plain R import points at the other
        // module's resources.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.item_maintenance_product, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenanceProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This ID resolves against com.dortemex.android.bbs.R, unlike the two lookups after it;
            // changing the import changes which ID is searched.
            id = R.id.img_product;
            ImageView imgProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            // The remaining IDs are qualified explicitly so they resolve against the same
            // resources as the layout.
            id = cn.DorteMex.android.R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tv_display_name;
            TextView tvDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after the
            // lookups succeed.
            return new ItemMaintenanceProductBinding((LinearLayout) rootView, imgProduct, tvCount,
                    tvDisplayName);
        }
        // The name is looked up through the root view's resources for whichever ID caused the
        // break. If tv_count is absent, for example, the image lookup has already passed and the
        // message names tv_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
