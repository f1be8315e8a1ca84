/*
 * Binds the item_choice_nodata layout, exposing an image view, a text view and the RelativeLayout
 * root under a field name of its own. bind finds the image and then the text by id, stopping at
 * the first one that is absent. Only then does it cast the root, which it stores twice: as
 * rootView and as nodataItem.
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
import cn.DorteMex.view.LoaderImageView;

/**
 * A view binding class for the layout {@code item_choice_nodata.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemChoiceNodataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoaderImageView choiceNodataImg;

    @NonNull
    public final TextView choiceNodataText;

    /**
     * Not a child: bind assigns the root itself here, so nodataItem and getRoot() give the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout nodataItem;

    private ItemChoiceNodataBinding(@NonNull RelativeLayout rootView,
            @NonNull LoaderImageView choiceNodataImg, @NonNull TextView choiceNodataText,
            @NonNull RelativeLayout nodataItem) {
        this.rootView = rootView;
        this.choiceNodataImg = choiceNodataImg;
        this.choiceNodataText = choiceNodataText;
        this.nodataItem = nodataItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceNodataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choice_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceNodataBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked before choiceNodataText, so when both are absent the exception names
            // choice_nodata_img only.
            LoaderImageView choiceNodataImg = ViewBindings.findChildViewById(rootView, R.id.choice_nodata_img);
            if (choiceNodataImg == null) {
                id = R.id.choice_nodata_img;
                break missingId;
            }

            TextView choiceNodataText = ViewBindings.findChildViewById(rootView, R.id.choice_nodata_text);
            if (choiceNodataText == null) {
                id = R.id.choice_nodata_text;
                break missingId;
            }

            // This cast, and the one in the constructor call, throws ClassCastException if the
            // layout's root is not a RelativeLayout. A missing child is still reported first,
            // because the lookups come earlier.
            RelativeLayout nodataItem = (RelativeLayout) rootView;

            return new ItemChoiceNodataBinding((RelativeLayout) rootView, choiceNodataImg,
                    choiceNodataText, nodataItem);
        }
        // Reached only through a break, with id holding the first missing view's id. The name is
        // read from the view's Resources, so the id must exist in that resource table or
        // getResourceName throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
