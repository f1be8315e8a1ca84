/*
 * Binds the layout_order_tracking_phone_dialog layout, a LinearLayout holding a cancel text and a
 * phone text, to typed fields. inflate creates the tree and passes its root to bind. bind requires
 * txt_cancel and then txt_phone, and constructs the binding only when both exist.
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

/**
 * 视图Binding类
 */
public final class LayoutOrderTrackingPhoneDialogBinding implements ViewBinding {
    /**
     * The root is kept private and is reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtPhone;

    private LayoutOrderTrackingPhoneDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtCancel, @NonNull TextView txtPhone) {
        this.rootView = rootView;
        this.txtCancel = txtCancel;
        this.txtPhone = txtPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderTrackingPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderTrackingPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root. Manual attaching
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_order_tracking_phone_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderTrackingPhoneDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_phone;
            TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new LayoutOrderTrackingPhoneDialogBinding((LinearLayout) rootView, txtCancel,
                    txtPhone);
        }
        // id is the first missing one. If txt_cancel is absent, txt_phone is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
