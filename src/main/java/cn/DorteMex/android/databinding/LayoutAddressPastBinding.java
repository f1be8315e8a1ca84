/*
 * Binds the eleven views of the past-address layout under a RelativeLayout root. The views are a
 * title, cancel and sure text views, four txtHint text views, and four THDesignTextView fields for
 * name, phone, area and address. The inflate overloads load R.layout.layout_address_past and
 * delegate to bind. bind resolves the ids one at a time, in the order the constructor takes them.
 * It stops at the first view it cannot find and throws with that view's resource name. Every field
 * is final and non-null once constructed, so callers can use each hint and value view without null
 * checks.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutAddressPastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final THDesignTextView txtAddress;

    @NonNull
    public final THDesignTextView txtArea;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtHintAddress;

    @NonNull
    public final TextView txtHintArea;

    @NonNull
    public final TextView txtHintName;

    @NonNull
    public final TextView txtHintPhone;

    @NonNull
    public final THDesignTextView txtName;

    @NonNull
    public final THDesignTextView txtPhone;

    @NonNull
    public final TextView txtSure;

    @NonNull
    public final TuhuBoldTextView txtTitle;

    /**
     * Private: bind is the only caller and passes only views it has already found.
     */
    private LayoutAddressPastBinding(@NonNull RelativeLayout rootView,
                                     @NonNull THDesignTextView txtAddress, @NonNull THDesignTextView txtArea,
                                     @NonNull TextView txtCancel, @NonNull TextView txtHintAddress, @NonNull TextView txtHintArea,
                                     @NonNull TextView txtHintName, @NonNull TextView txtHintPhone, @NonNull THDesignTextView txtName,
                                     @NonNull THDesignTextView txtPhone, @NonNull TextView txtSure, @NonNull TuhuBoldTextView txtTitle) {
        this.rootView = rootView;
        this.txtAddress = txtAddress;
        this.txtArea = txtArea;
        this.txtCancel = txtCancel;
        this.txtHintAddress = txtHintAddress;
        this.txtHintArea = txtHintArea;
        this.txtHintName = txtHintName;
        this.txtHintPhone = txtHintPhone;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtSure = txtSure;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddressPastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddressPastBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only; adding happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_address_past, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddressPastBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The address view is looked up by a literal number instead of an R field, so it
            // matches only while the layout's view carries that exact id. If no view does,
            // getResourceName is called on this same number, which throws
            // Resources.NotFoundException if it names no resource.
            id = 2131303741;
            THDesignTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txt_area;
            THDesignTextView txtArea = ViewBindings.findChildViewById(rootView, id);
            if (txtArea == null) {
                break missingId;
            }

            // Cancel and sure use this module's R; the title further down uses the cn.dortemex.kf
            // R class.
            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_hint_address;
            TextView txtHintAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtHintAddress == null) {
                break missingId;
            }

            id = R.id.txt_hint_area;
            TextView txtHintArea = ViewBindings.findChildViewById(rootView, id);
            if (txtHintArea == null) {
                break missingId;
            }

            id = R.id.txt_hint_name;
            TextView txtHintName = ViewBindings.findChildViewById(rootView, id);
            if (txtHintName == null) {
                break missingId;
            }

            id = R.id.txt_hint_phone;
            TextView txtHintPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtHintPhone == null) {
                break missingId;
            }

            id = R.id.txt_name;
            THDesignTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Like the address view, the phone view uses a literal id, which must equal the id the
            // layout gives that view.
            id = 2131303851;
            THDesignTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            id = R.id.txt_sure;
            TextView txtSure = ViewBindings.findChildViewById(rootView, id);
            if (txtSure == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TuhuBoldTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new LayoutAddressPastBinding((RelativeLayout) rootView, txtAddress, txtArea, txtCancel,
                    txtHintAddress, txtHintArea, txtHintName, txtHintPhone, txtName, txtPhone, txtSure,
                    txtTitle);
        }
        // id holds the first lookup that failed. For example, if both area and name are missing,
        // only txt_area is reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
