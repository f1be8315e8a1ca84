/*
 * Binds the layout_chepin_supervalue_service tree, whose root is a RelativeLayout, to an icon-font
 * text and three text views. The inflate overloads build the tree without letting the inflater
 * attach it, then pass the layout root to bind. bind resolves each child by id in declaration
 * order and builds the holder only when none is null. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutChepinSupervalueServiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView txtIconName;

    @NonNull
    public final TextView txtServiceName;

    @NonNull
    public final TextView txtServiceNum;

    @NonNull
    public final TextView txtServicePrice;

    private LayoutChepinSupervalueServiceBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView txtIconName, @NonNull TextView txtServiceName,
            @NonNull TextView txtServiceNum, @NonNull TextView txtServicePrice) {
        this.rootView = rootView;
        this.txtIconName = txtIconName;
        this.txtServiceName = txtServiceName;
        this.txtServiceNum = txtServiceNum;
        this.txtServicePrice = txtServicePrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChepinSupervalueServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChepinSupervalueServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is done by hand so the value
        // handed to bind is the RelativeLayout root and not the parent.
        View root = inflater.inflate(R.layout.layout_chepin_supervalue_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChepinSupervalueServiceBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. If txt_service_num and
            // txt_service_price are both absent, only txt_service_num is reported.
            id = R.id.txt_icon_name;
            IconFontTextView txtIconName = ViewBindings.findChildViewById(rootView, id);
            if (txtIconName == null) {
                break missingId;
            }

            id = R.id.txt_service_name;
            TextView txtServiceName = ViewBindings.findChildViewById(rootView, id);
            if (txtServiceName == null) {
                break missingId;
            }

            id = R.id.txt_service_num;
            TextView txtServiceNum = ViewBindings.findChildViewById(rootView, id);
            if (txtServiceNum == null) {
                break missingId;
            }

            id = R.id.txt_service_price;
            TextView txtServicePrice = ViewBindings.findChildViewById(rootView, id);
            if (txtServicePrice == null) {
                break missingId;
            }

            // The cast is the only check on the root's type, and it throws ClassCastException if
            // the root is not a RelativeLayout.
            return new LayoutChepinSupervalueServiceBinding((RelativeLayout) rootView, txtIconName,
                    txtServiceName, txtServiceNum, txtServicePrice);
        }
        // id keeps the value from the lookup that failed. A tree lacking txt_service_price, for
        // example, yields a message ending in that id's package:id/txt_service_price resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
