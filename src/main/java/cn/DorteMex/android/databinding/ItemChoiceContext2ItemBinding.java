/*
 * Binds the item_choice_context2_item layout, which is a single TextView that serves as both the
 * root and the only named view. The inflate overloads create that view and pass it to bind, which
 * checks it for null and casts it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

/**
 * A view binding class for the layout {@code item_choice_context2_item.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceContext2ItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same TextView instance as rootView, so setting text through either reference changes the one
     * view.
     */
    @NonNull
    public final TextView itemChoiceText;

    private ItemChoiceContext2ItemBinding(@NonNull TextView rootView,
            @NonNull TextView itemChoiceText) {
        this.rootView = rootView;
        this.itemChoiceText = itemChoiceText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceContext2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceContext2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the parent supply layout params without adding
        // the view; addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.item_choice_context2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceContext2ItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is done; the root must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView itemChoiceText = (TextView) rootView;

        return new ItemChoiceContext2ItemBinding((TextView) rootView, itemChoiceText);
    }
}
