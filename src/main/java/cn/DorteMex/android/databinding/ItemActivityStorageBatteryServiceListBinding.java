/*
 * Binds one list-item layout to typed fields: a RelativeLayout root holding three ImageViews and
 * one TextView. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each child by id and calls the private constructor only when all four are found; otherwise it
 * throws, naming the first id that is absent. The fields are final, so a binding keeps the same
 * view references for its lifetime, and callers reach the whole tree through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityStorageBatteryServiceListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconSpeed;

    @NonNull
    public final ImageView imgSpeed;

    @NonNull
    public final TextView txtHintSpeed;

    @NonNull
    public final ImageView txtSelect;

    private ItemActivityStorageBatteryServiceListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconSpeed, @NonNull ImageView imgSpeed, @NonNull TextView txtHintSpeed,
            @NonNull ImageView txtSelect) {
        this.rootView = rootView;
        this.iconSpeed = iconSpeed;
        this.imgSpeed = imgSpeed;
        this.txtHintSpeed = txtHintSpeed;
        this.txtSelect = txtSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityStorageBatteryServiceListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityStorageBatteryServiceListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, even when a parent is given, so the parent still supplies
        // layout params. Attaching happens through addView below and only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_activity_storage_battery_service_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityStorageBatteryServiceListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent the error names the
            // earliest, for example icon_speed before img_speed.
            id = R.id.icon_speed;
            ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
            if (iconSpeed == null) {
                break missingId;
            }

            id = R.id.img_speed;
            ImageView imgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeed == null) {
                break missingId;
            }

            id = R.id.txt_hint_speed;
            TextView txtHintSpeed = ViewBindings.findChildViewById(rootView, id);
            if (txtHintSpeed == null) {
                break missingId;
            }

            id = R.id.txt_select;
            ImageView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; this cast runs only after all four lookups
            // succeed, so any other root type fails with ClassCastException rather than the
            // missing-view error.
            return new ItemActivityStorageBatteryServiceListBinding((RelativeLayout) rootView, iconSpeed,
                    imgSpeed, txtHintSpeed, txtSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
