/*
 * Binds the item_order_logistics_banner layout, which holds an icon, a module name, a container
 * and three text lines, to typed fields. inflate creates the view tree and hands its root to bind.
 * bind resolves the six children in a fixed order and builds the instance only when every one is
 * present. Five ids come from the app's R; tv_title comes from a second R class, so the layout
 * must use that package's id for the title view.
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

/**
 * 视图Binding类
 */
public final class ItemOrderLogisticsBannerBinding implements ViewBinding {
    /**
     * The root is returned by getRoot. It is a different object from rlContainer, which is a
     * nested RelativeLayout found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView moduleName;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemOrderLogisticsBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgIcon, @NonNull TextView moduleName,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvDescription,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.moduleName = moduleName;
        this.rlContainer = rlContainer;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderLogisticsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload never attaches the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderLogisticsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout's own root as the return value. The
        // parent is only used for layout params, and attaching is done below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_logistics_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderLogisticsBannerBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.module_name;
            TextView moduleName = ViewBindings.findChildViewById(rootView, id);
            if (moduleName == null) {
                break missingId;
            }

            id = R.id.rl_container;
            // rlContainer must be a RelativeLayout descendant of the root. A view of another type
            // under rl_container raises ClassCastException at this assignment.
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This id comes from cn.dortemex.kf.R, not the app's own R, so the view must carry that
            // package's id to be found.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout for this cast to succeed.
            return new ItemOrderLogisticsBannerBinding((RelativeLayout) rootView, imgIcon,
                    moduleName, rlContainer, tvDescription, tvTime, tvTitle);
        }
        // getResourceName returns the "package:id/name" form of whichever id failed. A missing
        // title view is therefore reported under the package of the second R class, not the app's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
