/*
 * Binds the four TextViews of include_layout_tire_by_status to fields of a binding rooted at a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or bind
 * a view that already exists, and both routes end in bind. bind fails with a NullPointerException
 * that names the first absent id. Lookups run in a fixed order: the two by-status left and right
 * views, then the two tire-status left and right views. The private constructor only stores what
 * bind found, so a binding can only exist with all four views present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeLayoutTireByStatusBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIncludeLayoutByStatusLeft;

    @NonNull
    public final TextView tvIncludeLayoutByStatusRight;

    @NonNull
    public final TextView tvIncludeLayoutTireStatusLeft;

    @NonNull
    public final TextView tvIncludeLayoutTireStatusRight;

    private IncludeLayoutTireByStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvIncludeLayoutByStatusLeft,
            @NonNull TextView tvIncludeLayoutByStatusRight,
            @NonNull TextView tvIncludeLayoutTireStatusLeft,
            @NonNull TextView tvIncludeLayoutTireStatusRight) {
        this.rootView = rootView;
        this.tvIncludeLayoutByStatusLeft = tvIncludeLayoutByStatusLeft;
        this.tvIncludeLayoutByStatusRight = tvIncludeLayoutByStatusRight;
        this.tvIncludeLayoutTireStatusLeft = tvIncludeLayoutTireStatusLeft;
        this.tvIncludeLayoutTireStatusRight = tvIncludeLayoutTireStatusRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLayoutTireByStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLayoutTireByStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the caller passed, so the inflater returns the layout
        // root and not the parent. bind needs that root to search under.
        View root = inflater.inflate(R.layout.include_layout_tire_by_status, parent, false);
        // A true attachToParent with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLayoutTireByStatusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups stop at the first miss. If only tv_include_layout_tire_status_right is
            // absent, the first three succeed, id ends as that last id, and it is reported.
            id = R.id.tv_include_layout_by_status_left;
            TextView tvIncludeLayoutByStatusLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvIncludeLayoutByStatusLeft == null) {
                break missingId;
            }

            id = R.id.tv_include_layout_by_status_right;
            TextView tvIncludeLayoutByStatusRight = ViewBindings.findChildViewById(rootView, id);
            if (tvIncludeLayoutByStatusRight == null) {
                break missingId;
            }

            id = R.id.tv_include_layout_tire_status_left;
            TextView tvIncludeLayoutTireStatusLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvIncludeLayoutTireStatusLeft == null) {
                break missingId;
            }

            id = R.id.tv_include_layout_tire_status_right;
            TextView tvIncludeLayoutTireStatusRight = ViewBindings.findChildViewById(rootView, id);
            if (tvIncludeLayoutTireStatusRight == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout, and any other
            // root type throws ClassCastException here.
            return new IncludeLayoutTireByStatusBinding((LinearLayout) rootView,
                    tvIncludeLayoutByStatusLeft, tvIncludeLayoutByStatusRight,
                    tvIncludeLayoutTireStatusLeft, tvIncludeLayoutTireStatusRight);
        }
        // Maps the id left by the failed lookup to its resource name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
