/*
 * Binds the address hint layout's views to typed fields. The layout has a LinearLayout root
 * holding cancel, content, sure and title text views. Both inflate overloads load
 * R.layout.layout_address_hint and pass the new root to bind. bind looks up each child by id in a
 * fixed order and builds an instance only when all four are found. Otherwise it throws an
 * exception that names the first id it could not find.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutAddressHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final THDesignTextView txtContent;

    @NonNull
    public final TextView txtSure;

    @NonNull
    public final TuhuBoldTextView txtTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutAddressHintBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCancel,
                                     @NonNull THDesignTextView txtContent, @NonNull TextView txtSure, @NonNull TuhuBoldTextView txtTitle) {
        this.rootView = rootView;
        this.txtCancel = txtCancel;
        this.txtContent = txtContent;
        this.txtSure = txtSure;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddressHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddressHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // that suit the parent without adding the view. A true attachToParent therefore needs a
        // non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_address_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddressHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.txt_cancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            // The content and title ids come from the cn.dortemex.kf R class instead of this
            // module's R, so the inflated layout must use those ids.
            id = cn.dortemex.kf.R.id.txt_content;
            THDesignTextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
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

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutAddressHintBinding((LinearLayout) rootView, txtCancel, txtContent, txtSure,
                    txtTitle);
        }
        // Reached only through a break, so id holds the failed lookup. For example, a missing sure
        // view makes getResourceName report the txt_sure entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
