/*
 * Binds the views of the include_layout_search_box layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind checks that every required
 * child exists before it builds the object through the private constructor. getRoot returns the
 * view that bind cast to LinearLayout, so a layout whose top element is another type fails inside
 * bind. The fields are final and set once, so a binding always reflects the view tree it was built
 * from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Include 搜索框
 */

public final class IncludeLayoutSearchBoxBinding implements ViewBinding {
    /**
     * This is the same object the caller passed to bind, only cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final RelativeLayout btnDeleteContainer;

    @NonNull
    public final EditText etShopSearch;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final ImageView imgBack;

    private IncludeLayoutSearchBoxBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel, @NonNull RelativeLayout btnDeleteContainer,
            @NonNull EditText etShopSearch, @NonNull FrameLayout flBack,
            @NonNull ImageView imgBack) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDeleteContainer = btnDeleteContainer;
        this.etShopSearch = etShopSearch;
        this.flBack = flBack;
        this.imgBack = imgBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is not placed in any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachToRoot
        // is forced to false so the call returns the layout's own root rather than the parent. The
        // add is then done by hand below.
        View root = inflater.inflate(R.layout.include_layout_search_box, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always receives the layout root here, because attaching happened separately.
        return bind(root);
    }

    @NonNull
    public static IncludeLayoutSearchBoxBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // id is written before each lookup. If btn_cancel is found but btn_delete_container is
            // not, id still holds R.id.btn_delete_container when the break runs, and the error
            // names that view.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_delete_container;
            RelativeLayout btnDeleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteContainer == null) {
                break missingId;
            }

            id = R.id.et_shop_search;
            EditText etShopSearch = ViewBindings.findChildViewById(rootView, id);
            if (etShopSearch == null) {
                break missingId;
            }

            id = R.id.fl_back;
            FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new IncludeLayoutSearchBoxBinding((LinearLayout) rootView, btnCancel,
                    btnDeleteContainer, etShopSearch, flBack, imgBack);
        }
        // Turns the numeric id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
