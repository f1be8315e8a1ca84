/*
 * Holds one inflated item_love_car_electric_tools_layout view tree together with ten views found
 * inside it, so callers read fields instead of searching the tree each time. Both inflate
 * overloads end in bind. bind looks every view up by id in a fixed order and stops at the first
 * one that is absent. The constructor is private and only bind calls it, so every public field of
 * an instance is non-null and lies under the same root.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class ItemJaldaTiaElectricToolsLayoutBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the given view to
     * RelativeLayout, so the layout's root element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivToolsViolation;

    @NonNull
    public final ImageView ivToolsViolationAdd;

    @NonNull
    public final RelativeLayout layoutToolsViolation;

    @NonNull
    public final RelativeLayout layoutToolsViolationNum;

    @NonNull
    public final View lineRight;

    @NonNull
    public final TextView tvToolsViolation;

    @NonNull
    public final TuhuMediumTextView tvToolsViolationAddCode;

    @NonNull
    public final TuhuMediumTextView tvToolsViolationNum;

    @NonNull
    public final TextView tvToolsViolationTxt;

    @NonNull
    public final TuhuRegularTextView tvToolsViolationUnit;

    private ItemJaldaTiaElectricToolsLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivToolsViolation, @NonNull ImageView ivToolsViolationAdd,
            @NonNull RelativeLayout layoutToolsViolation,
            @NonNull RelativeLayout layoutToolsViolationNum, @NonNull View lineRight,
            @NonNull TextView tvToolsViolation, @NonNull TuhuMediumTextView tvToolsViolationAddCode,
            @NonNull TuhuMediumTextView tvToolsViolationNum, @NonNull TextView tvToolsViolationTxt,
            @NonNull TuhuRegularTextView tvToolsViolationUnit) {
        this.rootView = rootView;
        this.ivToolsViolation = ivToolsViolation;
        this.ivToolsViolationAdd = ivToolsViolationAdd;
        this.layoutToolsViolation = layoutToolsViolation;
        this.layoutToolsViolationNum = layoutToolsViolationNum;
        this.lineRight = lineRight;
        this.tvToolsViolation = tvToolsViolation;
        this.tvToolsViolationAddCode = tvToolsViolationAddCode;
        this.tvToolsViolationNum = tvToolsViolationNum;
        this.tvToolsViolationTxt = tvToolsViolationTxt;
        this.tvToolsViolationUnit = tvToolsViolationUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaElectricToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root's XML layout attributes are not turned into
        // layout params until some parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaElectricToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build layout params for the new root, and always
        // with attachToRoot false; with true the inflater would return parent rather than the new
        // root, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.item_love_car_electric_tools_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaElectricToolsLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so after any break the variable names exactly
        // the view that failed; e.g. with tv_tools_violation absent, the first five lookups pass
        // and id holds R.id.tv_tools_violation when control leaves the block.
        missingId: {
            id = R.id.iv_tools_violation;
            // findViewById searches rootView and all its descendants, so each of these views may
            // sit at any depth in the layout.
            ImageView ivToolsViolation = rootView.findViewById(id);
            if (ivToolsViolation == null) {
                break missingId;
            }

            id = R.id.iv_tools_violation_add;
            ImageView ivToolsViolationAdd = rootView.findViewById(id);
            if (ivToolsViolationAdd == null) {
                break missingId;
            }

            id = R.id.layout_tools_violation;
            RelativeLayout layoutToolsViolation = rootView.findViewById(id);
            if (layoutToolsViolation == null) {
                break missingId;
            }

            id = R.id.layout_tools_violation_num;
            RelativeLayout layoutToolsViolationNum = rootView.findViewById(id);
            if (layoutToolsViolationNum == null) {
                break missingId;
            }

            id = R.id.line_right;
            View lineRight = rootView.findViewById(id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.tv_tools_violation;
            TextView tvToolsViolation = rootView.findViewById(id);
            if (tvToolsViolation == null) {
                break missingId;
            }

            id = R.id.tv_tools_violation_add_code;
            TuhuMediumTextView tvToolsViolationAddCode = rootView.findViewById(id);
            if (tvToolsViolationAddCode == null) {
                break missingId;
            }

            id = R.id.tv_tools_violation_num;
            TuhuMediumTextView tvToolsViolationNum = rootView.findViewById(id);
            if (tvToolsViolationNum == null) {
                break missingId;
            }

            id = R.id.tv_tools_violation_txt;
            TextView tvToolsViolationTxt = rootView.findViewById(id);
            if (tvToolsViolationTxt == null) {
                break missingId;
            }

            id = R.id.tv_tools_violation_unit;
            TuhuRegularTextView tvToolsViolationUnit = rootView.findViewById(id);
            if (tvToolsViolationUnit == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view; the cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new ItemJaldaTiaElectricToolsLayoutBinding((RelativeLayout) rootView,
                    ivToolsViolation, ivToolsViolationAdd, layoutToolsViolation,
                    layoutToolsViolationNum, lineRight, tvToolsViolation, tvToolsViolationAddCode,
                    tvToolsViolationNum, tvToolsViolationTxt, tvToolsViolationUnit);
        }
        // Turns the int id into its full package:type/entry name so the message says which view is
        // absent rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is reported, because the ids after it are never looked up;
        // adding that view can surface the next one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
