/*
 * Binds the views of the order_battery_receive layout to typed fields. inflate() adds the layout's
 * content into a caller's parent and passes that parent to bind(). bind() looks up six required
 * children by id in a fixed order. The first one it cannot find stops binding with a
 * NullPointerException that names that id, so a returned holder has every field set. When built
 * through inflate(), the holder's root is the caller's parent, not a view created by the layout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderBatteryReceiveBinding implements ViewBinding {

    /**
     * The view that bind() searched; after inflate() this is the caller's parent, which can also
     * hold children unrelated to this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView itemBatteryContent;

    @NonNull
    public final ImageView itemBatteryReceiveMake;

    @NonNull
    public final FrameLayout itemBatteryReceiveParent;

    @NonNull
    public final RelativeLayout itemBatteryShapeRadius;

    @NonNull
    public final TextView itemBatteryStatus;

    @NonNull
    public final TextView itemBatteryTime;

    private OrderBatteryReceiveBinding(@NonNull View rootView, @NonNull TextView itemBatteryContent,
            @NonNull ImageView itemBatteryReceiveMake,
            @NonNull FrameLayout itemBatteryReceiveParent,
            @NonNull RelativeLayout itemBatteryShapeRadius, @NonNull TextView itemBatteryStatus,
            @NonNull TextView itemBatteryTime) {
        this.rootView = rootView;
        this.itemBatteryContent = itemBatteryContent;
        this.itemBatteryReceiveMake = itemBatteryReceiveMake;
        this.itemBatteryReceiveParent = itemBatteryReceiveParent;
        this.itemBatteryShapeRadius = itemBatteryShapeRadius;
        this.itemBatteryStatus = itemBatteryStatus;
        this.itemBatteryTime = itemBatteryTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBatteryReceiveBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break out of the labelled block
        // the message can name exactly the view that was absent.
        int id;
        missingId:
        {
            id = R.id.item_battery_content;
            // findChildViewById searches only among rootView's descendants and returns null when
            // rootView is not a ViewGroup, so such a root fails on this first id.
            TextView itemBatteryContent = ViewBindings.findChildViewById(rootView, id);
            if (itemBatteryContent == null) {
                break missingId;
            }

            id = R.id.item_battery_receive_make;
            ImageView itemBatteryReceiveMake = ViewBindings.findChildViewById(rootView, id);
            if (itemBatteryReceiveMake == null) {
                break missingId;
            }

            id = R.id.item_battery_receive_parent;
            FrameLayout itemBatteryReceiveParent = ViewBindings
                    .findChildViewById(rootView, id);
            if (itemBatteryReceiveParent == null) {
                break missingId;
            }

            id = R.id.item_battery_shape_radius;
            RelativeLayout itemBatteryShapeRadius = ViewBindings.findChildViewById(rootView, id);
            if (itemBatteryShapeRadius == null) {
                break missingId;
            }

            id = R.id.item_battery_status;
            TextView itemBatteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemBatteryStatus == null) {
                break missingId;
            }

            id = R.id.item_battery_time;
            TextView itemBatteryTime = ViewBindings.findChildViewById(rootView, id);
            if (itemBatteryTime == null) {
                break missingId;
            }

            return new OrderBatteryReceiveBinding(rootView, itemBatteryContent,
                    itemBatteryReceiveMake, itemBatteryReceiveParent, itemBatteryShapeRadius,
                    itemBatteryStatus, itemBatteryTime);
        }
        // Example: if item_battery_status is absent, the first four lookups succeed, id is left at
        // R.id.item_battery_status, and the message ends with that resource's name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderBatteryReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check turns a null parent
        // into a named failure before inflate is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent and returns parent, so
        // bind() has to search parent rather than a separate layout root.
        inflater.inflate(R.layout.order_battery_receive, parent);
        return bind(parent);
    }
}
