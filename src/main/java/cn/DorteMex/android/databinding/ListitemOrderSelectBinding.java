/*
 * Binds the single-row listitem_order_select layout, whose only required child is the txt_select
 * text view inside a LinearLayout root. inflate builds the row and hands it to bind, which fails
 * with the view's resource name if txt_select is absent.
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
public final class ListitemOrderSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtSelect;

    private ListitemOrderSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtSelect) {
        this.rootView = rootView;
        this.txtSelect = txtSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemOrderSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is neither attached nor sized by a parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemOrderSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the row root as the return value. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.listitem_order_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemOrderSelectBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.txt_select;
            TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            // With only one lookup, a failure here is always reported as txt_select.
            if (txtSelect == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new ListitemOrderSelectBinding((LinearLayout) rootView, txtSelect);
        }
        // The id is turned into a readable "package:id/name" string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
