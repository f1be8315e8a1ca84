/*
 * Binds the layout_logistics_collage_view layout and exposes an image, action and title text
 * views, and a RelativeLayout container found under a LinearLayout root. Both inflate overloads
 * lead into bind, the only caller of the private constructor. bind resolves the four ids in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutLogisticsCollageViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four public fields are final and set once from the lookups in bind, so they refer to
     * views inside the tree that getRoot returns.
     */
    @NonNull
    public final ImageView logisticsCollage;

    @NonNull
    public final TextView logisticsCollageAction;

    @NonNull
    public final TextView logisticsCollageTitle;

    @NonNull
    public final RelativeLayout logisticsCollageView;

    private LayoutLogisticsCollageViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView logisticsCollage, @NonNull TextView logisticsCollageAction,
            @NonNull TextView logisticsCollageTitle, @NonNull RelativeLayout logisticsCollageView) {
        this.rootView = rootView;
        this.logisticsCollage = logisticsCollage;
        this.logisticsCollageAction = logisticsCollageAction;
        this.logisticsCollageTitle = logisticsCollageTitle;
        this.logisticsCollageView = logisticsCollageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLogisticsCollageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root detached and with no layout params from a
        // container, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLogisticsCollageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled below by addView rather than by the inflater, so both paths
        // hand the inflated root itself to bind and not the parent.
        View root = inflater.inflate(R.layout.layout_logistics_collage_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLogisticsCollageViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view that was not
        // found; the checks run in the order image, action, title, container.
        missingId: {
            id = R.id.logistics_collage;
            ImageView logisticsCollage = (ImageView) rootView.findViewById(id);
            if (logisticsCollage == null) {
                break missingId;
            }

            id = R.id.logistics_collage_action;
            TextView logisticsCollageAction = (TextView) rootView.findViewById(id);
            if (logisticsCollageAction == null) {
                break missingId;
            }

            id = R.id.logistics_collage_title;
            TextView logisticsCollageTitle = (TextView) rootView.findViewById(id);
            if (logisticsCollageTitle == null) {
                break missingId;
            }

            id = R.id.logistics_collage_view;
            RelativeLayout logisticsCollageView = (RelativeLayout) rootView.findViewById(id);
            if (logisticsCollageView == null) {
                break missingId;
            }

            return new LayoutLogisticsCollageViewBinding((LinearLayout) rootView, logisticsCollage,
                    logisticsCollageAction, logisticsCollageTitle, logisticsCollageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
