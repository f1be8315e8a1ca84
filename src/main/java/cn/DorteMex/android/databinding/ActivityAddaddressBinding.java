/*
 * Binds the activity_addaddress layout, whose root must be a LinearLayout, to eleven typed
 * child-view fields. Data flows one way. inflate creates the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind looks each child up by id in declaration order and
 * passes the results to the private constructor. The fields are final and set only there, so once
 * a binding exists none of its views change. A layout lacking any listed id fails at bind time
 * with a NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddaddressBinding implements ViewBinding {
    /**
     * Kept as a LinearLayout because bind casts the root to that type, which lets getRoot return
     * the narrower type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlideSwitch checkboxSelect;

    @NonNull
    public final EditText editAddressAddress;

    @NonNull
    public final EditText editAddressName;

    @NonNull
    public final EditText editAddressPhone;

    @NonNull
    public final LinearLayout llAddressLocation;

    @NonNull
    public final LinearLayout llAddressTishi;

    @NonNull
    public final RelativeLayout llCheckAddressDefault;

    @NonNull
    public final LinearLayout llHide;

    @NonNull
    public final LinearLayout searchListSort;

    @NonNull
    public final TextView tvAddressLocation;

    @NonNull
    public final TextView tvAddressTopTip;

    /**
     * Reached only from bind, after every lookup has returned a non-null view, so no field of a
     * constructed binding is null.
     */
    private ActivityAddaddressBinding(@NonNull LinearLayout rootView,
            @NonNull SlideSwitch checkboxSelect, @NonNull EditText editAddressAddress,
            @NonNull EditText editAddressName, @NonNull EditText editAddressPhone,
            @NonNull LinearLayout llAddressLocation, @NonNull LinearLayout llAddressTishi,
            @NonNull RelativeLayout llCheckAddressDefault, @NonNull LinearLayout llHide,
            @NonNull LinearLayout searchListSort, @NonNull TextView tvAddressLocation,
            @NonNull TextView tvAddressTopTip) {
        this.rootView = rootView;
        this.checkboxSelect = checkboxSelect;
        this.editAddressAddress = editAddressAddress;
        this.editAddressName = editAddressName;
        this.editAddressPhone = editAddressPhone;
        this.llAddressLocation = llAddressLocation;
        this.llAddressTishi = llAddressTishi;
        this.llCheckAddressDefault = llCheckAddressDefault;
        this.llHide = llHide;
        this.searchListSort = searchListSort;
        this.tvAddressLocation = tvAddressLocation;
        this.tvAddressTopTip = tvAddressTopTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller attaches it, for example by passing getRoot() to an activity's
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only lets the root's layout params be built.
        // Attaching is done separately by addView, so the view returned and bound is always the
        // layout's own root, not the parent. A caller passing attachToParent true must also pass a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_addaddress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddaddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in declaration order, and the first null leaves the block with id still
        // naming that view, so the later lookups are skipped. Each result is cast to its field
        // type; a view with the right id but a different class raises ClassCastException rather
        // than the missing-view error.
        missingId: {
            id = R.id.checkbox_select;
            SlideSwitch checkboxSelect = (SlideSwitch) ViewBindings.findChildViewById(rootView, id);
            if (checkboxSelect == null) {
                break missingId;
            }

            id = R.id.edit_address_address;
            EditText editAddressAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editAddressAddress == null) {
                break missingId;
            }

            id = R.id.edit_address_name;
            EditText editAddressName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editAddressName == null) {
                break missingId;
            }

            id = R.id.edit_address_phone;
            EditText editAddressPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editAddressPhone == null) {
                break missingId;
            }

            id = R.id.ll_address_location;
            LinearLayout llAddressLocation =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddressLocation == null) {
                break missingId;
            }

            id = R.id.ll_address_tishi;
            LinearLayout llAddressTishi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddressTishi == null) {
                break missingId;
            }

            id = R.id.ll_check_address_default;
            RelativeLayout llCheckAddressDefault =
                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCheckAddressDefault == null) {
                break missingId;
            }

            id = R.id.ll_hide;
            LinearLayout llHide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHide == null) {
                break missingId;
            }

            id = R.id.search_list_sort;
            LinearLayout searchListSort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchListSort == null) {
                break missingId;
            }

            id = R.id.tv_address_location;
            TextView tvAddressLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLocation == null) {
                break missingId;
            }

            id = R.id.tv_address_top_tip;
            TextView tvAddressTopTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTopTip == null) {
                break missingId;
            }

            // This cast is what requires the layout root itself to be a LinearLayout. Calling bind
            // on another kind of view that holds all eleven children throws ClassCastException
            // here.
            return new ActivityAddaddressBinding((LinearLayout) rootView, checkboxSelect,
                    editAddressAddress, editAddressName, editAddressPhone, llAddressLocation,
                    llAddressTishi, llCheckAddressDefault, llHide, searchListSort,
                    tvAddressLocation, tvAddressTopTip);
        }
        // getResourceName turns the int id back into its package:type/entry form. For a missing
        // ll_hide, the message ends in ":id/ll_hide", which points to the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
