/*
 * Binds the layout_order_screen layout, a list with reset and confirm text views below it, to
 * typed fields. inflate builds the tree and delegates to bind. bind requires the recycler,
 * txt_restting and txt_sure children, checked in that order. On success the private constructor
 * stores them alongside the LinearLayout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * 视图Binding类
 */
public final class LayoutOrderScreenBinding implements ViewBinding {
    /**
     * The root is exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView txtRestting;

    @NonNull
    public final TextView txtSure;

    private LayoutOrderScreenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
            @NonNull TextView txtRestting, @NonNull TextView txtSure) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.txtRestting = txtRestting;
        this.txtSure = txtSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root, not the parent, is returned and can be bound.
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_order_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderScreenBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.recycler;
            // The view under recycler must be a RecyclerView, or the inferred cast throws
            // ClassCastException.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.txt_restting;
            TextView txtRestting = ViewBindings.findChildViewById(rootView, id);
            if (txtRestting == null) {
                break missingId;
            }

            id = R.id.txt_sure;
            TextView txtSure = ViewBindings.findChildViewById(rootView, id);
            if (txtSure == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all three lookups have
            // passed.
            return new LayoutOrderScreenBinding((LinearLayout) rootView, recycler, txtRestting,
                    txtSure);
        }
        // The message names only the first missing view. If recycler and txt_sure are both absent,
        // only recycler is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
