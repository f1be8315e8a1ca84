/*
 * Inflates the item_hot_category layout and binds its image and label views. The root LinearLayout
 * is stored twice, once as the root and once as llCategory. bind checks the image first, then the
 * label, and throws naming whichever one is absent.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHotCategoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivCategory;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final TextView tvCategory;

    /**
     * bind passes the same object for linearLayout and linearLayout2, so getRoot() and llCategory
     * refer to one view.
     */
    private ItemHotCategoryBinding(@NonNull LinearLayout linearLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.ivCategory = shapeableImageView;
        this.llCategory = linearLayout2;
        this.tvCategory = textView;
    }

    @NonNull
    public static ItemHotCategoryBinding bind(@NonNull View view) {
        // id starts on the image's ID, so a missing image is reported without the label ever being
        // looked up.
        int id = R.id.iv_category;
        ShapeableImageView shapeableImageView = (ShapeableImageView) view.findViewById(R.id.iv_category);
        if (shapeableImageView != null) {
            // The root view itself serves as the category container
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) view.findViewById(R.id.tv_category);
            if (textView != null) {
                return new ItemHotCategoryBinding(linearLayout, shapeableImageView, linearLayout, textView);
            }
            // id switches to the label's ID only after that lookup has failed, so the message
            // below names tv_category.
            id = R.id.tv_category;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHotCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHotCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done manually below. With attachToParent true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.item_hot_category, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
