/*
 * Binds the item_maintenance_service layout, whose LinearLayout root holds a single text view.
 * inflate creates the tree and hands it to bind, which either returns the binding or throws if the
 * text view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenanceServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDisplayName;

    /**
     * Only bind calls this, after the text view has been found.
     */
    private ItemMaintenanceServiceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDisplayName) {
        this.rootView = rootView;
        this.tvDisplayName = tvDisplayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaintenanceServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaintenanceServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when the
        // flag is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_maintenance_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaintenanceServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a break always means tv_display_name is missing, so the
            // message below names that ID.
            id = R.id.tv_display_name;
            TextView tvDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with a ClassCastException.
            return new ItemMaintenanceServiceBinding((LinearLayout) rootView, tvDisplayName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
