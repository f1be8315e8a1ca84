/*
 * Binds the add-address button layout, a LinearLayout root with a single THDesignButtonView child,
 * to a typed field. The inflate overloads load R.layout.layout_address_module_button and call
 * bind. bind requires the button under R.id.btn_add_address and otherwise throws an exception
 * naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

public final class LayoutAddressModuleButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final THDesignButtonView btnAddAddress;

    private LayoutAddressModuleButtonBinding(@NonNull LinearLayout rootView,
                                             @NonNull THDesignButtonView btnAddAddress) {
        this.rootView = rootView;
        this.btnAddAddress = btnAddAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddressModuleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddressModuleButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params; adding the view is left
        // to the check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_address_module_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddressModuleButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.btn_add_address;
            // Only one view is looked up, so any failure here always reports btn_add_address.
            THDesignButtonView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAddress == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new LayoutAddressModuleButtonBinding((LinearLayout) rootView, btnAddAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
