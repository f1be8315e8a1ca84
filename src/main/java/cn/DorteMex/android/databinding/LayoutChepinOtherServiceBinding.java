/*
 * Binds the layout_chepin_other_service tree, rooted in a LinearLayout, exposing an image, a
 * RecyclerView and a text view as public fields. The inflate overloads create the tree and defer
 * to bind. bind checks the three children in order and throws with the resource name of the first
 * missing one. The root itself is cast, not searched, so a root of another type fails with
 * ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutChepinOtherServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView orderConfirmMergeOptionalImageView;

    @NonNull
    public final RecyclerView recylerView;

    @NonNull
    public final TextView superValueContent;

    private LayoutChepinOtherServiceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView orderConfirmMergeOptionalImageView,
            @NonNull RecyclerView recylerView, @NonNull TextView superValueContent) {
        this.rootView = rootView;
        this.orderConfirmMergeOptionalImageView = orderConfirmMergeOptionalImageView;
        this.recylerView = recylerView;
        this.superValueContent = superValueContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChepinOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChepinOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so the returned view is the layout root and bind's
        // cast to LinearLayout applies. Attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.layout_chepin_other_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChepinOtherServiceBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.order_confirm_merge_optional_imageView;
            ImageView orderConfirmMergeOptionalImageView = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeOptionalImageView == null) {
                break missingId;
            }

            // This id is read from the fully qualified app R class, while its neighbours come from
            // R.id.
            id = cn.DorteMex.android.R.id.recyler_view;
            // bind only locates the list and sets no adapter or layout manager on it.
            RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
            if (recylerView == null) {
                break missingId;
            }

            id = R.id.super_value_content;
            TextView superValueContent = ViewBindings.findChildViewById(rootView, id);
            if (superValueContent == null) {
                break missingId;
            }

            // This cast runs only after all three children are found, so a root of the wrong type
            // surfaces here and not as a missing id.
            return new LayoutChepinOtherServiceBinding((LinearLayout) rootView,
                    orderConfirmMergeOptionalImageView, recylerView, superValueContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
