/*
 * Binds the phone layout, a LinearLayout root with a CardView and a RecyclerView child, to typed
 * fields. The inflate overloads load R.layout.layout_address_phone and call bind. bind finds the
 * card first and the list second, and throws naming whichever id it fails on first.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutAddressPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView lytImage;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutAddressPhoneBinding(@NonNull LinearLayout rootView, @NonNull CardView lytImage,
                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.lytImage = lytImage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddressPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddressPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the view is added separately below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_address_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddressPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.lyt_image;
            CardView lytImage = ViewBindings.findChildViewById(rootView, id);
            if (lytImage == null) {
                break missingId;
            }

            // If both views are missing, only lyt_image is reported, since the lookups stop at the
            // first failure.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new LayoutAddressPhoneBinding((LinearLayout) rootView, lytImage, recyclerView);
        }
        // getResourceName gives the id's package:type/name for the message and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
