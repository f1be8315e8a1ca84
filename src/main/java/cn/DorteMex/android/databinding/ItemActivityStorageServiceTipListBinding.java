/*
 * Binds a tip row: a LinearLayout root containing an ImageView and a TextView. inflate builds the
 * view and calls bind. bind finds the two children by id and reuses the root itself as
 * llItemActivityStorageBatteryTip. It constructs the binding only when both children exist, and
 * otherwise throws, naming the absent id.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityStorageServiceTipListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemActivityStorageBatteryTip;

    /**
     * The same object as rootView, set by casting the root in bind.
     */
    @NonNull
    public final LinearLayout llItemActivityStorageBatteryTip;

    @NonNull
    public final TextView tvItemActivityStorageBatteryTip;

    private ItemActivityStorageServiceTipListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivItemActivityStorageBatteryTip,
            @NonNull LinearLayout llItemActivityStorageBatteryTip,
            @NonNull TextView tvItemActivityStorageBatteryTip) {
        this.rootView = rootView;
        this.ivItemActivityStorageBatteryTip = ivItemActivityStorageBatteryTip;
        this.llItemActivityStorageBatteryTip = llItemActivityStorageBatteryTip;
        this.tvItemActivityStorageBatteryTip = tvItemActivityStorageBatteryTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityStorageServiceTipListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityStorageServiceTipListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even with a parent; the addView below attaches only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_activity_storage_service_tip_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityStorageServiceTipListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.iv_item_activity_storage_battery_tip;
            ImageView ivItemActivityStorageBatteryTip = ViewBindings.findChildViewById(rootView, id);
            if (ivItemActivityStorageBatteryTip == null) {
                break missingId;
            }

            // No lookup precedes this cast, and id still holds the icon's id. A wrong root type
            // shows up as ClassCastException, not as the missing-view error.
            LinearLayout llItemActivityStorageBatteryTip = (LinearLayout) rootView;

            id = R.id.tv_item_activity_storage_battery_tip;
            TextView tvItemActivityStorageBatteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvItemActivityStorageBatteryTip == null) {
                break missingId;
            }

            return new ItemActivityStorageServiceTipListBinding((LinearLayout) rootView, ivItemActivityStorageBatteryTip, llItemActivityStorageBatteryTip, tvItemActivityStorageBatteryTip);
        }
        // Reached only through a break, so id is the first of the two child ids found absent,
        // checked icon first, then text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
