/*
 * Holds typed references to the views of the item_small_order_pay_list layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which finds the five required children
 * below the root and builds the binding only when all of them are present. The references are
 * final and set once in the private constructor, so a binding describes one view tree for its
 * whole life.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemSmallOrderPayListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bootemView;

    @NonNull
    public final ImageView payImage;

    @NonNull
    public final ImageView payImageSelected;

    @NonNull
    public final RelativeLayout payLayout;

    @NonNull
    public final TextView payText;

    private ItemSmallOrderPayListBinding(@NonNull LinearLayout rootView,
            @NonNull View bootemView,
            @NonNull ImageView payImage,
            @NonNull ImageView payImageSelected,
            @NonNull RelativeLayout payLayout,
            @NonNull TextView payText) {
        this.rootView = rootView;
        this.bootemView = bootemView;
        this.payImage = payImage;
        this.payImageSelected = payImageSelected;
        this.payLayout = payLayout;
        this.payText = payText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmallOrderPayListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmallOrderPayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than the parent, while a given parent still supplies layout params. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_small_order_pay_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallOrderPayListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.bootem_view;
            View bootemView = ViewBindings.findChildViewById(rootView, id);
            if (bootemView == null) {
                break missingId;
            }

            id = R.id.pay_image;
            ImageView payImage = ViewBindings.findChildViewById(rootView, id);
            if (payImage == null) {
                break missingId;
            }

            id = R.id.pay_image_selected;
            ImageView payImageSelected = ViewBindings.findChildViewById(rootView, id);
            if (payImageSelected == null) {
                break missingId;
            }

            id = R.id.pay_layout;
            RelativeLayout payLayout = ViewBindings.findChildViewById(rootView, id);
            if (payLayout == null) {
                break missingId;
            }

            id = R.id.pay_text;
            TextView payText = ViewBindings.findChildViewById(rootView, id);
            if (payText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and it runs
            // only after all five children were found.
            return new ItemSmallOrderPayListBinding((LinearLayout) rootView, bootemView, payImage,
                    payImageSelected, payLayout, payText);
        }
        // For example, if pay_image is the first child missing, the later lookups are skipped and
        // the message ends with the resource name in package:id/pay_image form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
