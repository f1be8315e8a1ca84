/*
 * Gives typed access to the child views of one inflated layout whose root is a LinearLayout: two
 * THDesignButtonView buttons, a LinearLayout and a TextView. Either inflate creates the view tree
 * and passes its root to bind, or a caller hands an already inflated root to bind directly. bind
 * finds each child once, in a fixed order, and the private constructor stores them in final
 * fields, so an instance never changes after it is built.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.dortemex.kf.R;

public final class LayoutOrderDetailBatteryPhoneBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, stored after the cast to LinearLayout; getRoot
     * returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final THDesignButtonView btn1;

    @NonNull
    public final THDesignButtonView btn2;

    @NonNull
    public final LinearLayout lytContactName;

    @NonNull
    public final TextView txtTitle;

    private LayoutOrderDetailBatteryPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull THDesignButtonView btn1, @NonNull THDesignButtonView btn2,
            @NonNull LinearLayout lytContactName, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.lytContactName = lytContactName;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater builds no container layout params for the root, and the new
     * root is left detached for the caller to add to a hierarchy.
     */
    @NonNull
    public static LayoutOrderDetailBatteryPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailBatteryPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by the addView below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_detail_battery_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailBatteryPhoneBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception below.
        int id;
        missingId: {
            id = R.id.btn1;
            THDesignButtonView btn1 = rootView.findViewById(R.id.btn1);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            THDesignButtonView btn2 = rootView.findViewById(R.id.btn2);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.lyt_contact_name;
            LinearLayout lytContactName = rootView.findViewById(R.id.lyt_contact_name);
            if (lytContactName == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(R.id.txt_title);
            if (txtTitle == null) {
                break missingId;
            }

            return new LayoutOrderDetailBatteryPhoneBinding((LinearLayout) rootView, btn1, btn2,
                    lytContactName, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
