/*
 * Binds the layout_shop_filter_floating layout, holding its LinearLayout root, one RecyclerView
 * and two Buttons. inflate creates the tree and passes it to bind. bind must find all three
 * children by id before it builds the binding; otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class LayoutShopFilterFloatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvIndex;

    @NonNull
    public final Button rvOk;

    @NonNull
    public final Button rvReset;

    /**
     * The constructor is private, so a binding exists only after bind has checked all three views
     * for null.
     */
    private LayoutShopFilterFloatingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvIndex,
            @NonNull Button rvOk, @NonNull Button rvReset) {
        this.rootView = rootView;
        this.rvIndex = rvIndex;
        this.rvOk = rvOk;
        this.rvReset = rvReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root has no parent and no layout
     * params taken from one.
     */
    @NonNull
    public static LayoutShopFilterFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static LayoutShopFilterFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, not the parent, so bind is
        // given the view it expects.
        View root = inflater.inflate(R.layout.layout_shop_filter_floating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShopFilterFloatingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order rv_index, rv_ok, rv_reset. For example, if only rv_ok is
        // absent, rv_index passes, id holds rv_ok at the break, and the message names it without
        // rv_reset ever being checked.
        missingId: {
            id = R.id.rv_index;
            RecyclerView rvIndex = rootView.findViewById(id);
            if (rvIndex == null) {
                break missingId;
            }

            id = R.id.rv_ok;
            Button rvOk = rootView.findViewById(id);
            if (rvOk == null) {
                break missingId;
            }

            id = R.id.rv_reset;
            Button rvReset = rootView.findViewById(id);
            if (rvReset == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutShopFilterFloatingBinding((LinearLayout) rootView, rvIndex, rvOk, rvReset);
        }
        // Reached only through a break, with id set to the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
