/*
 * Binds a RelativeLayout item holding three text views and a dot view. inflate creates the tree
 * and passes its root to bind. bind reuses the root as rlContainer, finds four required children
 * by id, and returns a binding with them in final fields. A missing child raises a
 * NullPointerException naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemPersonCenterNumTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDot;
    private ItemPersonCenterNumTextBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvDescription,
            @NonNull TextView tvNum,
            @NonNull TextView tvTitle, @NonNull View viewDot) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.tvDescription = tvDescription;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
        this.viewDot = viewDot;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemPersonCenterNumTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemPersonCenterNumTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root is returned. When attachToParent is
        // true the root is added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_person_center_num_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPersonCenterNumTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout rlContainer = (RelativeLayout) rootView;
            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }
            // Read from the cn.dortemex.kf R class, unlike the other ids here.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_dot;
            // No cast is applied, so a view of any type carrying this id is accepted.
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }
            return new ItemPersonCenterNumTextBinding((RelativeLayout) rootView, rlContainer,
                    tvDescription, tvNum, tvTitle, viewDot);
        }
        // Builds the package:type/name text of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
