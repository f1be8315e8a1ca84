/*
 * Turns the item_choice_context1 layout into an object holding its RelativeLayout root, an icon
 * text view, a LinearLayout and a TextView found by id. Both inflate overloads lead to bind, which
 * looks up the three children in a fixed order. When all are found it builds the instance through
 * the private constructor; otherwise it throws, naming the first id it could not find. All fields
 * are final and set once in the constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * A view binding class for the layout {@code item_choice_context1.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceContext1Binding implements ViewBinding {
    /**
     * Same object that getRoot returns, held as a RelativeLayout because bind casts the inflated
     * root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView itemChoiceImg;

    @NonNull
    public final LinearLayout itemChoiceLayout;

    @NonNull
    public final TextView itemChoiceText;

    private ItemChoiceContext1Binding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView itemChoiceImg, @NonNull LinearLayout itemChoiceLayout,
            @NonNull TextView itemChoiceText) {
        this.rootView = rootView;
        this.itemChoiceImg = itemChoiceImg;
        this.itemChoiceLayout = itemChoiceLayout;
        this.itemChoiceText = itemChoiceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceContext1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_* attributes from the XML are dropped until a later addView gives it the parent's
        // default params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceContext1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build layout params. Attaching
        // is done by hand below, which lets this call return the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_choice_context1, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this call throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceContext1Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // findChildViewById is generic, so a view with this id but of another type fails with
            // ClassCastException at this assignment rather than returning null.
            IconFontTextView itemChoiceImg = ViewBindings.findChildViewById(rootView, R.id.item_choice_img);
            if (itemChoiceImg == null) {
                id = R.id.item_choice_img;
                break missingId;
            }

            LinearLayout itemChoiceLayout = ViewBindings.findChildViewById(rootView, R.id.item_choice_layout);
            if (itemChoiceLayout == null) {
                id = R.id.item_choice_layout;
                break missingId;
            }

            TextView itemChoiceText = ViewBindings.findChildViewById(rootView, R.id.item_choice_text);
            if (itemChoiceText == null) {
                id = R.id.item_choice_text;
                break missingId;
            }

            return new ItemChoiceContext1Binding((RelativeLayout) rootView, itemChoiceImg,
                    itemChoiceLayout, itemChoiceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
