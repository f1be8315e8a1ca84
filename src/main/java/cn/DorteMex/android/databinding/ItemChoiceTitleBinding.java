/*
 * Gives typed access to the item_choice_title layout: a RelativeLayout root holding a TextView and
 * two views typed only as View. The inflate methods produce the view tree and hand it to bind.
 * bind resolves the three ids in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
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
 * A view binding class for the layout {@code item_choice_title.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemChoiceText;

    /**
     * Typed as plain View, so bind accepts any widget with this id, and callers get only View
     * methods on it without a cast.
     */
    @NonNull
    public final View itemChoiceViewh;

    @NonNull
    public final View itemChoiceViewv;

    private ItemChoiceTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemChoiceText, @NonNull View itemChoiceViewh, @NonNull View itemChoiceViewv) {
        this.rootView = rootView;
        this.itemChoiceText = itemChoiceText;
        this.itemChoiceViewh = itemChoiceViewh;
        this.itemChoiceViewv = itemChoiceViewv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent is used only for layout params at this point. Attaching happens after
        // inflation, so inflate always receives the layout's own top view.
        View root = inflater.inflate(R.layout.item_choice_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceTitleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            TextView itemChoiceText = ViewBindings.findChildViewById(rootView, R.id.item_choice_text);
            if (itemChoiceText == null) {
                id = R.id.item_choice_text;
                break missingId;
            }

            // Looked up only after item_choice_text was found, so an error naming this id means
            // the text view was present.
            View itemChoiceViewh = ViewBindings.findChildViewById(rootView, R.id.item_choice_viewh);
            if (itemChoiceViewh == null) {
                id = R.id.item_choice_viewh;
                break missingId;
            }

            View itemChoiceViewv = ViewBindings.findChildViewById(rootView, R.id.item_choice_viewv);
            if (itemChoiceViewv == null) {
                id = R.id.item_choice_viewv;
                break missingId;
            }

            // All three children are non-null here, matching the @NonNull contract of the
            // constructor's parameters.
            return new ItemChoiceTitleBinding((RelativeLayout) rootView, itemChoiceText, itemChoiceViewh,
                    itemChoiceViewv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
