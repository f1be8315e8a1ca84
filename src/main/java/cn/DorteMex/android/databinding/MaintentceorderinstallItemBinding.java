/*
 * Binds a layout whose LinearLayout root holds three required text views. inflate creates the
 * hierarchy detached and adds it to the parent only when asked. bind resolves Remark,
 * intent_item_Remk and serviceDescription in that order and throws on the first one that is
 * absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MaintentceorderinstallItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView Remark;

    @NonNull
    public final TextView intentItemRemk;

    @NonNull
    public final TextView serviceDescription;

    private MaintentceorderinstallItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView Remark, @NonNull TextView intentItemRemk,
            @NonNull TextView serviceDescription) {
        this.rootView = rootView;
        this.Remark = Remark;
        this.intentItemRemk = intentItemRemk;
        this.serviceDescription = serviceDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaintentceorderinstallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaintentceorderinstallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root pointing at the inflated view rather than
        // the parent, which bind needs; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.maintentceorderinstall_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintentceorderinstallItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so a break leaves the missing view's id in place for
        // the message below.
        missingId: {
            id = R.id.Remark;
            TextView Remark = ViewBindings.findChildViewById(rootView, id);
            if (Remark == null) {
                break missingId;
            }

            id = R.id.intent_item_Remk;
            TextView intentItemRemk = ViewBindings.findChildViewById(rootView, id);
            if (intentItemRemk == null) {
                break missingId;
            }

            id = R.id.serviceDescription;
            TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescription == null) {
                break missingId;
            }

            // Casting to LinearLayout happens last, so a root of another type throws
            // ClassCastException only when all three children exist.
            return new MaintentceorderinstallItemBinding((LinearLayout) rootView, Remark,
                    intentItemRemk, serviceDescription);
        }
        // If only serviceDescription is missing, the first two lookups pass, id equals
        // R.id.serviceDescription, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
