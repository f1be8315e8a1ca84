/*
 * Gives typed access to the right-hand tag layout: a RelativeLayout root holding a tip image and a
 * bold text tag. Both inflate overloads delegate to bind, which resolves each child by id and
 * builds the holder only once every lookup succeeds.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class VHomeHeadRightTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRightTagTip;

    @NonNull
    public final TuhuBoldTextView tvRightTag;

    private VHomeHeadRightTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRightTagTip, @NonNull TuhuBoldTextView tvRightTag) {
        this.rootView = rootView;
        this.ivRightTagTip = ivRightTagTip;
        this.tvRightTag = tvRightTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VHomeHeadRightTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no container, so the inflated root has no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VHomeHeadRightTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout's root; attaching is then
        // done by hand, and this requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.v_home_head_right_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VHomeHeadRightTagBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_right_tag_tip;
            // findViewById searches the root and all of its descendants, so a matching id anywhere
            // in the tree satisfies the lookup.
            ImageView ivRightTagTip = rootView.findViewById(id);
            if (ivRightTagTip == null) {
                break missingId;
            }

            id = R.id.tv_right_tag;
            TuhuBoldTextView tvRightTag = rootView.findViewById(id);
            if (tvRightTag == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which throws ClassCastException for any other
            // root type.
            return new VHomeHeadRightTagBinding((RelativeLayout) rootView, ivRightTagTip, tvRightTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
