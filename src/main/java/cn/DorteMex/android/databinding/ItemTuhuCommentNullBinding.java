/*
 * Binds a layout whose LinearLayout root has no children needing typed access, so the holder
 * carries only the root. bind checks for null and casts, and the inflate overloads create the tree
 * and pass its root through bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemTuhuCommentNullBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemTuhuCommentNullBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTuhuCommentNullBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException with message rootView instead of building a holder around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no child lookups, the only failure left is a ClassCastException when the root is
        // not a LinearLayout.
        return new ItemTuhuCommentNullBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemTuhuCommentNullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuhuCommentNullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tuhu_comment_null, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
