/*
 * Wraps an inflated layout with a RelativeLayout root that holds a circle image and a bold text
 * tag, and gives typed access to both children. Both inflate overloads end in bind, and existing
 * views can be passed to bind directly. Bind checks that every child is present before it builds
 * the holder, so a constructed instance never has a null field.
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

public final class VHomeHeadLeftTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeftCircle;

    @NonNull
    public final TuhuBoldTextView tvLeftTag;

    private VHomeHeadLeftTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftCircle, @NonNull TuhuBoldTextView tvLeftTag) {
        this.rootView = rootView;
        this.ivLeftCircle = ivLeftCircle;
        this.tvLeftTag = tvLeftTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VHomeHeadLeftTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VHomeHeadLeftTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.v_home_head_left_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VHomeHeadLeftTagBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_left_circle;
            ImageView ivLeftCircle = rootView.findViewById(id);
            if (ivLeftCircle == null) {
                break missingId;
            }

            id = R.id.tv_left_tag;
            TuhuBoldTextView tvLeftTag = rootView.findViewById(id);
            if (tvLeftTag == null) {
                break missingId;
            }

            // Even when both children are found, this cast throws ClassCastException if the given
            // view is not a RelativeLayout.
            return new VHomeHeadLeftTagBinding((RelativeLayout) rootView, ivLeftCircle, tvLeftTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
