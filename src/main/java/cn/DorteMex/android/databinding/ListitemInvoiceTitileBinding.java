/*
 * Binds a list-item layout whose LinearLayout root also fills the parent field, with one typed
 * child, txtSelect; inflate builds the tree and passes its root to bind.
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

public final class ListitemInvoiceTitileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final TextView txtSelect;

    private ListitemInvoiceTitileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout parent, @NonNull TextView txtSelect) {
        this.rootView = rootView;
        this.parent = parent;
        this.txtSelect = txtSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemInvoiceTitileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemInvoiceTitileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_invoice_titile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemInvoiceTitileBinding bind(@NonNull View rootView) {
        // The root view itself is the "parent" layout.
        LinearLayout parent = (LinearLayout) rootView;

        // The root is cast rather than looked up because findChildViewById only searches beneath
        // the root's children; a non-LinearLayout root fails with ClassCastException before this
        // lookup.
        int id = R.id.txt_select;
        TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
        if (txtSelect == null) {
            // With one required view no labeled block is needed; the message carries the full
            // resource name of txt_select.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and parent are the same object, so getRoot and parent return one view.
        return new ListitemInvoiceTitileBinding((LinearLayout) rootView, parent, txtSelect);
    }
}
