/*
 * Binds the item_standard layout, whose LinearLayout root doubles as the staandardLayout field and
 * which holds one TextView, staandard_tx. inflate creates the view tree, and bind resolves the
 * text view, throwing with its resource name if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStandardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind assigns both from the one root.
     */
    @NonNull
    public final LinearLayout staandardLayout;

    @NonNull
    public final TextView staandardTx;

    private ItemStandardBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout staandardLayout, @NonNull TextView staandardTx) {
        this.rootView = rootView;
        this.staandardLayout = staandardLayout;
        this.staandardTx = staandardTx;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStandardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the inflater returns the item root, which bind casts.
        View root = inflater.inflate(R.layout.item_standard, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStandardBinding bind(@NonNull View rootView) {
        // The root view itself is the standard layout.
        LinearLayout staandardLayout = (LinearLayout) rootView;

        // The cast above runs first, so a root of the wrong type fails with ClassCastException
        // before the id lookup.
        int id;
        missingId: {
            id = R.id.staandard_tx;
            TextView staandardTx = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (staandardTx == null) {
                break missingId;
            }

            return new ItemStandardBinding((LinearLayout) rootView, staandardLayout, staandardTx);
        }
        // Reached only when staandard_tx is not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
