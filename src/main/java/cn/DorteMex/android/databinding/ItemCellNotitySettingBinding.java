/*
 * Binds the item_cell_notity_setting layout. inflate creates the view tree, and bind resolves two
 * required children by id and reuses the LinearLayout root itself as llOpenNotification. It then
 * builds the instance or throws an exception naming the first id not found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemCellNotitySettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOpenNotification;

    /**
     * Same object as the root returned by getRoot; bind casts the root rather than looking it up.
     */
    @NonNull
    public final LinearLayout llOpenNotification;

    @NonNull
    public final TextView tvOpenNotification;

    private ItemCellNotitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenNotification,
            @NonNull LinearLayout llOpenNotification, @NonNull TextView tvOpenNotification) {
        this.rootView = rootView;
        this.btnOpenNotification = btnOpenNotification;
        this.llOpenNotification = llOpenNotification;
        this.tvOpenNotification = tvOpenNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no parent, and the view is not attached.
     */
    @NonNull
    public static ItemCellNotitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCellNotitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below, so the inflater uses parent only for layout params; a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_cell_notity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCellNotitySettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        missingId:
        {
            id = R.id.btn_open_notification;
            Button btnOpenNotification = rootView.findViewById(id);
            if (btnOpenNotification == null) {
                break missingId;
            }

            // A cast, not a lookup: it throws ClassCastException if the root is not a
            // LinearLayout, before tv_open_notification is checked.
            LinearLayout llOpenNotification = (LinearLayout) rootView;

            id = R.id.tv_open_notification;
            TextView tvOpenNotification = rootView.findViewById(id);
            if (tvOpenNotification == null) {
                break missingId;
            }

            return new ItemCellNotitySettingBinding((LinearLayout) rootView, btnOpenNotification, llOpenNotification,
                    tvOpenNotification);
        }
        // If btn_open_notification is absent, id still holds its value, so that is the name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
