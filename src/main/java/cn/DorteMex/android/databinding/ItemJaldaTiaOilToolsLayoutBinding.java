/*
 * Holds one inflated item_love_car_oil_tools_layout view tree and the ten views found inside it.
 * Both inflate overloads route into bind. bind looks up every view by id in a fixed order, leaves
 * the labelled block at the first null result, and turns that id into the exception message.
 * Instances come only from bind through the private constructor, so all public fields are non-null
 * and share one root.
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

public final class ItemJaldaTiaOilToolsLayoutBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; it must be a RelativeLayout because bind casts the given
     * view to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivOilToolsMaintain;

    @NonNull
    public final ImageView ivOilToolsMaintainAdd;

    @NonNull
    public final RelativeLayout layoutOilToolsMaintain;

    @NonNull
    public final RelativeLayout layoutOilToolsMaintainNum;

    @NonNull
    public final View lineRight;

    @NonNull
    public final TextView tvOilToolsMaintain;

    @NonNull
    public final TuhuMediumTextView tvOilToolsMaintainCode;

    @NonNull
    public final TuhuMediumTextView tvOilToolsMaintainNum;

    @NonNull
    public final TextView tvOilToolsMaintainTxt;

    @NonNull
    public final TuhuRegularTextView tvOilToolsMaintainUnit;

    /**
     * Private, and called only from bind after every argument has passed its null check.
     */
    private ItemJaldaTiaOilToolsLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivOilToolsMaintain, @NonNull ImageView ivOilToolsMaintainAdd,
            @NonNull RelativeLayout layoutOilToolsMaintain,
            @NonNull RelativeLayout layoutOilToolsMaintainNum, @NonNull View lineRight,
            @NonNull TextView tvOilToolsMaintain, @NonNull TuhuMediumTextView tvOilToolsMaintainCode,
            @NonNull TuhuMediumTextView tvOilToolsMaintainNum, @NonNull TextView tvOilToolsMaintainTxt,
            @NonNull TuhuRegularTextView tvOilToolsMaintainUnit) {
        this.rootView = rootView;
        this.ivOilToolsMaintain = ivOilToolsMaintain;
        this.ivOilToolsMaintainAdd = ivOilToolsMaintainAdd;
        this.layoutOilToolsMaintain = layoutOilToolsMaintain;
        this.layoutOilToolsMaintainNum = layoutOilToolsMaintainNum;
        this.lineRight = lineRight;
        this.tvOilToolsMaintain = tvOilToolsMaintain;
        this.tvOilToolsMaintainCode = tvOilToolsMaintainCode;
        this.tvOilToolsMaintainNum = tvOilToolsMaintainNum;
        this.tvOilToolsMaintainTxt = tvOilToolsMaintainTxt;
        this.tvOilToolsMaintainUnit = tvOilToolsMaintainUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaOilToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root's XML layout attributes give it no layout params
        // until some parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaOilToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: with true the inflater returns parent, not the new
        // root, and bind would cast and search the wrong view; parent still lets the inflater
        // build layout params for the root.
        View root = inflater.inflate(R.layout.item_love_car_oil_tools_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaOilToolsLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Every step writes its id before the lookup, so the id left after a break is the one that
        // failed; e.g. if tv_oil_tools_maintain_code is absent, six lookups pass and id holds
        // R.id.tv_oil_tools_maintain_code.
        missingId: {
            id = R.id.iv_oil_tools_maintain;
            // findViewById searches rootView and all its descendants, so these views may be nested
            // at any depth.
            ImageView ivOilToolsMaintain = rootView.findViewById(id);
            if (ivOilToolsMaintain == null) {
                break missingId;
            }

            id = R.id.iv_oil_tools_maintain_add;
            ImageView ivOilToolsMaintainAdd = rootView.findViewById(id);
            if (ivOilToolsMaintainAdd == null) {
                break missingId;
            }

            id = R.id.layout_oil_tools_maintain;
            RelativeLayout layoutOilToolsMaintain = rootView.findViewById(id);
            if (layoutOilToolsMaintain == null) {
                break missingId;
            }

            id = R.id.layout_oil_tools_maintain_num;
            RelativeLayout layoutOilToolsMaintainNum = rootView.findViewById(id);
            if (layoutOilToolsMaintainNum == null) {
                break missingId;
            }

            // line_right is the same id name the electric tools layout uses; lookups are per tree,
            // so the two layouts do not clash.
            id = R.id.line_right;
            View lineRight = rootView.findViewById(id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.tv_oil_tools_maintain;
            TextView tvOilToolsMaintain = rootView.findViewById(id);
            if (tvOilToolsMaintain == null) {
                break missingId;
            }

            id = R.id.tv_oil_tools_maintain_code;
            TuhuMediumTextView tvOilToolsMaintainCode = rootView.findViewById(id);
            if (tvOilToolsMaintainCode == null) {
                break missingId;
            }

            id = R.id.tv_oil_tools_maintain_num;
            TuhuMediumTextView tvOilToolsMaintainNum = rootView.findViewById(id);
            if (tvOilToolsMaintainNum == null) {
                break missingId;
            }

            id = R.id.tv_oil_tools_maintain_txt;
            TextView tvOilToolsMaintainTxt = rootView.findViewById(id);
            if (tvOilToolsMaintainTxt == null) {
                break missingId;
            }

            id = R.id.tv_oil_tools_maintain_unit;
            TuhuRegularTextView tvOilToolsMaintainUnit = rootView.findViewById(id);
            if (tvOilToolsMaintainUnit == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ItemJaldaTiaOilToolsLayoutBinding((RelativeLayout) rootView, ivOilToolsMaintain,
                    ivOilToolsMaintainAdd, layoutOilToolsMaintain, layoutOilToolsMaintainNum,
                    lineRight, tvOilToolsMaintain, tvOilToolsMaintainCode, tvOilToolsMaintainNum,
                    tvOilToolsMaintainTxt, tvOilToolsMaintainUnit);
        }
        // getResourceName gives the readable package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is reported, because the remaining lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
