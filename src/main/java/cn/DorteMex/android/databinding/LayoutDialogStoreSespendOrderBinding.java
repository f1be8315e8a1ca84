/*
 * Wraps the view tree of the layout_dialog_store_sespend_order layout in an object that holds
 * typed references to its confirm, content and title views. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already-inflated
 * root to bind directly. bind looks up each child by id and fails fast if any is absent, so a
 * binding that exists holds only non-null views.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class LayoutDialogStoreSespendOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TuhuMediumTextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    private LayoutDialogStoreSespendOrderBinding(@NonNull LinearLayout rootView,
            @NonNull TuhuMediumTextView confirm, @NonNull TextView content,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogStoreSespendOrderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogStoreSespendOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when the caller asks to attach, so
        // here the parent only supplies layout params and the explicit addView below does the
        // attaching; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_dialog_store_sespend_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogStoreSespendOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // naming the first view that was not found.
        missingId: {
            id = R.id.confirm;
            TuhuMediumTextView confirm = (TuhuMediumTextView) rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new LayoutDialogStoreSespendOrderBinding((LinearLayout) rootView, confirm,
                    content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
