/*
 * Binds the customer_item_logistics layout. The binding exposes no child fields, only its
 * LinearLayout root. inflate creates the tree, and bind wraps that root without any id lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class CustomerItemLogisticsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private CustomerItemLogisticsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerItemLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerItemLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.customer_item_logistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerItemLogisticsBinding bind(@NonNull View rootView) {
        // With no lookups to fail, this explicit check is bind's only guard. A non-null root that
        // is not a LinearLayout fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CustomerItemLogisticsBinding((LinearLayout) rootView);
    }
}
