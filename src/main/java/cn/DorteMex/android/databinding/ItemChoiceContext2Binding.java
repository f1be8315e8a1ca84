/*
 * Wraps the item_choice_context2 layout, whose root is itself an XRecyclerView, in a binding
 * object. inflate creates the view and hands it to bind, which casts it without any id lookup, so
 * binding never fails because a child is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * A view binding class for the layout {@code item_choice_context2.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceContext2Binding implements ViewBinding {
    @NonNull
    private final XRecyclerView rootView;

    /**
     * Refers to the very same XRecyclerView as rootView; there is no separate child view behind
     * this name.
     */
    @NonNull
    public final XRecyclerView choiceContext2Recycler;

    private ItemChoiceContext2Binding(@NonNull XRecyclerView rootView,
            @NonNull XRecyclerView choiceContext2Recycler) {
        this.rootView = rootView;
        this.choiceContext2Recycler = choiceContext2Recycler;
    }

    @Override
    @NonNull
    public XRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceContext2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceContext2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choice_context2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceContext2Binding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here,
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        XRecyclerView choiceContext2Recycler = (XRecyclerView) rootView;

        return new ItemChoiceContext2Binding((XRecyclerView) rootView, choiceContext2Recycler);
    }
}
