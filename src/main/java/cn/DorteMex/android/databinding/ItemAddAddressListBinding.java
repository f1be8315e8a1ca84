/*
 * Holds typed references to the views of one address-list item. The two inflate methods inflate
 * the item layout and end in bind, and bind can also be called directly on a root that is already
 * inflated. bind finds ten child views by ID in order and throws at the first one it cannot find,
 * naming that ID. myAddressLayout is the one exception: it is not searched for but is taken from
 * the root itself. On success the root and all eleven views go to the private constructor, so the
 * root object is passed in twice.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemAddAddressListBinding implements ViewBinding {

    /**
     * After bind this is the same object as myAddressLayout, so both names refer to the root
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain View, so whatever view class the layout uses for this ID fits the field;
     * the line field below works the same way.
     */
    @NonNull
    public final View addressFormBottom;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final View line;

    /**
     * This field is not found by ID; bind stores the root here, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout myAddressLayout;

    @NonNull
    public final IconFontTextView setAddress;

    @NonNull
    public final LinearLayout setAddressLayout;

    @NonNull
    public final TextView tvAddressItemAddress;

    /**
     * Typed as ImageView despite its tv prefix, so the layout must supply an ImageView-compatible
     * view for this ID, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvAddressItemDefault;

    @NonNull
    public final TextView tvAddressItemName;

    @NonNull
    public final TextView tvAddressItemPhone;

    @NonNull
    public final ImageView xinfen2;

    private ItemAddAddressListBinding(@NonNull LinearLayout rootView, @NonNull View addressFormBottom, @NonNull RelativeLayout layout, @NonNull View line, @NonNull LinearLayout myAddressLayout, @NonNull IconFontTextView setAddress, @NonNull LinearLayout setAddressLayout, @NonNull TextView tvAddressItemAddress, @NonNull ImageView tvAddressItemDefault, @NonNull TextView tvAddressItemName, @NonNull TextView tvAddressItemPhone, @NonNull ImageView xinfen2) {
        this.rootView = rootView;
        this.addressFormBottom = addressFormBottom;
        this.layout = layout;
        this.line = line;
        this.myAddressLayout = myAddressLayout;
        this.setAddress = setAddress;
        this.setAddressLayout = setAddressLayout;
        this.tvAddressItemAddress = tvAddressItemAddress;
        this.tvAddressItemDefault = tvAddressItemDefault;
        this.tvAddressItemName = tvAddressItemName;
        this.tvAddressItemPhone = tvAddressItemPhone;
        this.xinfen2 = xinfen2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is forced to false here even when a parent is given; the parent is used only
        // to build layout params, and the addView below attaches the view.
        View root = inflater.inflate(R.layout.item_add_address_list, parent, false);
        // Calling with attachToParent true and a null parent throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddAddressListBinding bind(@NonNull View rootView) {
        // id keeps the ID of the lookup that failed, so the error after the block can name it.
        int id;
        // Each null lookup breaks out of this block, so the return at its end runs only when all
        // ten lookups have succeeded.
        missingId: {
            id = R.id.address_form_bottom;
            View addressFormBottom = ViewBindings.findChildViewById(rootView, id);
            if (addressFormBottom == null) {
                break missingId;
            }

            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root is cast here, before the remaining lookups, so a root that is not a
            // LinearLayout throws ClassCastException even if a later view is also missing.
            LinearLayout myAddressLayout = (LinearLayout) rootView;

            id = R.id.set_address;
            IconFontTextView setAddress = ViewBindings.findChildViewById(rootView, id);
            if (setAddress == null) {
                break missingId;
            }

            id = R.id.set_address_layout;
            LinearLayout setAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (setAddressLayout == null) {
                break missingId;
            }

            id = R.id.tv_address_item_address;
            TextView tvAddressItemAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressItemAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_item_default;
            ImageView tvAddressItemDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressItemDefault == null) {
                break missingId;
            }

            id = R.id.tv_address_item_name;
            TextView tvAddressItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressItemName == null) {
                break missingId;
            }

            id = R.id.tv_address_item_phone;
            TextView tvAddressItemPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressItemPhone == null) {
                break missingId;
            }

            id = R.id.xinfen2;
            ImageView xinfen2 = ViewBindings.findChildViewById(rootView, id);
            if (xinfen2 == null) {
                break missingId;
            }

            return new ItemAddAddressListBinding((LinearLayout) rootView, addressFormBottom, layout, line,
                    myAddressLayout, setAddress, setAddressLayout, tvAddressItemAddress, tvAddressItemDefault,
                    tvAddressItemName, tvAddressItemPhone, xinfen2);
        }
        // Example: if tv_address_item_name is missing, id holds R.id.tv_address_item_name, and
        // that resource name appears in the message; tv_address_item_phone and xinfen2 are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
