/*
 * Binds one service-list row whose root is a TransparentLinearLayout, exposing a FlowLayout, a
 * selection ImageView and four text views. The inflate overloads build the tree from the row
 * layout and pass it to bind, which resolves each child by id in field order and throws on the
 * first one absent. The root is exposed twice, through getRoot and as
 * llItemActivityStorageBatteryService, so both refer to the same object. The fields are final and
 * set only by the private constructor, which bind reaches only after every lookup succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.battery.widget.TransparentLinearLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityStorageServiceListBinding implements ViewBinding {
    @NonNull
    private final TransparentLinearLayout rootView;

    @NonNull
    public final FlowLayout flActivityStorageBatteryService;

    @NonNull
    public final ImageView ivItemActivityStorageBatteryServiceSelected;

    /**
     * Holds the same view instance as rootView; bind fills it by casting the root rather than by
     * an id lookup.
     */
    @NonNull
    public final TransparentLinearLayout llItemActivityStorageBatteryService;

    @NonNull
    public final TextView tvItemActivityStorageBatteryServicePlace;

    @NonNull
    public final TuhuMediumTextView tvItemActivityStorageBatteryServicePrice;

    @NonNull
    public final TuhuMediumTextView tvItemActivityStorageBatteryServicePriceRmb;

    @NonNull
    public final TextView tvItemActivityStorageBatteryServiceTime;

    private ItemActivityStorageServiceListBinding(@NonNull TransparentLinearLayout rootView,
            @NonNull FlowLayout flActivityStorageBatteryService,
            @NonNull ImageView ivItemActivityStorageBatteryServiceSelected,
            @NonNull TransparentLinearLayout llItemActivityStorageBatteryService,
            @NonNull TextView tvItemActivityStorageBatteryServicePlace,
            @NonNull TuhuMediumTextView tvItemActivityStorageBatteryServicePrice,
            @NonNull TuhuMediumTextView tvItemActivityStorageBatteryServicePriceRmb,
            @NonNull TextView tvItemActivityStorageBatteryServiceTime) {
        this.rootView = rootView;
        this.flActivityStorageBatteryService = flActivityStorageBatteryService;
        this.ivItemActivityStorageBatteryServiceSelected = ivItemActivityStorageBatteryServiceSelected;
        this.llItemActivityStorageBatteryService = llItemActivityStorageBatteryService;
        this.tvItemActivityStorageBatteryServicePlace = tvItemActivityStorageBatteryServicePlace;
        this.tvItemActivityStorageBatteryServicePrice = tvItemActivityStorageBatteryServicePrice;
        this.tvItemActivityStorageBatteryServicePriceRmb = tvItemActivityStorageBatteryServicePriceRmb;
        this.tvItemActivityStorageBatteryServiceTime = tvItemActivityStorageBatteryServiceTime;
    }

    @Override
    @NonNull
    public TransparentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityStorageServiceListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the row's root have no parent to turn them
        // into layout params, and the row is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityStorageServiceListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards serves both cases: a given parent
        // still yields layout params. attachToParent true requires a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_activity_storage_service_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityStorageServiceListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Each step overwrites id before its lookup, so when the block is left, the variable
            // names exactly the view that was not found.
            id = R.id.fl_activity_storage_battery_service;
            FlowLayout flActivityStorageBatteryService = ViewBindings.findChildViewById(rootView, id);
            if (flActivityStorageBatteryService == null) {
                break missingId;
            }

            id = R.id.iv_item_activity_storage_battery_service_selected;
            ImageView ivItemActivityStorageBatteryServiceSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivItemActivityStorageBatteryServiceSelected == null) {
                break missingId;
            }

            // The root serves as this field directly, so no lookup can fail here, but the cast
            // throws ClassCastException if the inflated root is another type. id still holds the
            // selected-icon id at this point, so any new break placed before the next assignment
            // would report the wrong view.
            TransparentLinearLayout llItemActivityStorageBatteryService = (TransparentLinearLayout) rootView;

            id = R.id.tv_item_activity_storage_battery_service_place;
            TextView tvItemActivityStorageBatteryServicePlace = ViewBindings.findChildViewById(rootView, id);
            if (tvItemActivityStorageBatteryServicePlace == null) {
                break missingId;
            }

            id = R.id.tv_item_activity_storage_battery_service_price;
            TuhuMediumTextView tvItemActivityStorageBatteryServicePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemActivityStorageBatteryServicePrice == null) {
                break missingId;
            }

            id = R.id.tv_item_activity_storage_battery_service_price_rmb;
            TuhuMediumTextView tvItemActivityStorageBatteryServicePriceRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvItemActivityStorageBatteryServicePriceRmb == null) {
                break missingId;
            }

            id = R.id.tv_item_activity_storage_battery_service_time;
            TextView tvItemActivityStorageBatteryServiceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemActivityStorageBatteryServiceTime == null) {
                break missingId;
            }

            // Reached only when all six child lookups returned non-null; the root is cast again
            // and passed both as rootView and as the llItem field.
            return new ItemActivityStorageServiceListBinding((TransparentLinearLayout) rootView, flActivityStorageBatteryService, ivItemActivityStorageBatteryServiceSelected, llItemActivityStorageBatteryService, tvItemActivityStorageBatteryServicePlace, tvItemActivityStorageBatteryServicePrice, tvItemActivityStorageBatteryServicePriceRmb, tvItemActivityStorageBatteryServiceTime);
        }
        // getResourceName turns the id into package:type/entry form, so a missing price view
        // yields a message ending in id/tv_item_activity_storage_battery_service_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
