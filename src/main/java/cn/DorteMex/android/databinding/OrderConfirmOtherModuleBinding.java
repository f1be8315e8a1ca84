/*
 * Binds the views of order_confirm_other_module directly onto a caller's parent instead of onto a
 * root of its own. inflate adds the layout's views into the given parent and then runs bind on
 * that parent, so getRoot returns the parent and every lookup searches the parent's whole tree.
 * bind can also be called on any view that already contains the five ids.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;

import java.util.Objects;

public final class OrderConfirmOtherModuleBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, because the root is whatever container bind was given:
     * the caller's parent when the binding comes from inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout orderConfirmMergeProductOtherParent;

    @NonNull
    public final TextView orderPowerDescription;

    @NonNull
    public final ImageView orderPowerImageRoundCorner;

    @NonNull
    public final FrameLayout orderPowerInsurance;

    @NonNull
    public final TextView orderPowerTitle;

    private OrderConfirmOtherModuleBinding(@NonNull View rootView,
            @NonNull LinearLayout orderConfirmMergeProductOtherParent,
            @NonNull TextView orderPowerDescription, @NonNull ImageView orderPowerImageRoundCorner,
            @NonNull FrameLayout orderPowerInsurance, @NonNull TextView orderPowerTitle) {
        this.rootView = rootView;
        this.orderConfirmMergeProductOtherParent = orderConfirmMergeProductOtherParent;
        this.orderPowerDescription = orderPowerDescription;
        this.orderPowerImageRoundCorner = orderPowerImageRoundCorner;
        this.orderPowerInsurance = orderPowerInsurance;
        this.orderPowerTitle = orderPowerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmOtherModuleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with a NullPointerException whose message is parent, since the views can
        // only be added into an existing parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent and returns parent, so
        // the return value is not needed.
        inflater.inflate(R.layout.order_confirm_other_module, parent);
        // findViewById returns the first match in the parent's tree. If the parent already holds a
        // view with one of these ids, that view may be bound instead of the newly added one.
        return bind(parent);
    }

    @NonNull
    public static OrderConfirmOtherModuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.order_confirm_merge_product_other_parent;
            LinearLayout orderConfirmMergeProductOtherParent = rootView.findViewById(id);
            if (orderConfirmMergeProductOtherParent == null) {
                break missingId;
            }

            id = R.id.order_power_description;
            TextView orderPowerDescription = rootView.findViewById(id);
            if (orderPowerDescription == null) {
                break missingId;
            }

            id = R.id.order_power_image_roundCorner;
            ImageView orderPowerImageRoundCorner = rootView.findViewById(id);
            if (orderPowerImageRoundCorner == null) {
                break missingId;
            }

            id = R.id.order_power_insurance;
            FrameLayout orderPowerInsurance = rootView.findViewById(id);
            if (orderPowerInsurance == null) {
                break missingId;
            }

            id = R.id.order_power_title;
            TextView orderPowerTitle = rootView.findViewById(id);
            if (orderPowerTitle == null) {
                break missingId;
            }

            // No cast of the root is made, so any View containing all five ids produces a binding.
            return new OrderConfirmOtherModuleBinding(rootView, orderConfirmMergeProductOtherParent,
                    orderPowerDescription, orderPowerImageRoundCorner, orderPowerInsurance,
                    orderPowerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
