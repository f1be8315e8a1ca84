/*
 * Gives typed access to the item_choice_context3 layout: a RelativeLayout root and one TextView
 * located by id. Inflation goes through bind, which resolves that TextView and either builds the
 * binding or throws a NullPointerException that names the missing id.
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

/**
 * A view binding class for the layout {@code item_choice_context3.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceContext3Binding implements ViewBinding {
    /**
     * Outer view returned by getRoot; itemChoiceText lives somewhere inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemChoiceText;

    private ItemChoiceContext3Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemChoiceText) {
        this.rootView = rootView;
        this.itemChoiceText = itemChoiceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceContext3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceContext3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choice_context3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceContext3Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Searches the children of rootView and their subtrees, not rootView itself. A root
            // that is not a ViewGroup therefore yields null and takes the break below.
            TextView itemChoiceText = ViewBindings.findChildViewById(rootView, R.id.item_choice_text);
            if (itemChoiceText == null) {
                id = R.id.item_choice_text;
                break missingId;
            }

            // The cast runs only after the lookup succeeds, so a root that is not a RelativeLayout
            // but has the right child throws ClassCastException here instead of the missing-view
            // error.
            return new ItemChoiceContext3Binding((RelativeLayout) rootView, itemChoiceText);
        }
        // getResourceName turns the numeric id into package:type/entry form, so the message shows
        // a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
