/*
 * Binds the munal_table_row layout, a LinearLayout root holding a left_fx view and a TextView
 * under the platform id android.R.id.text1, to typed fields. Both inflate overloads end in bind,
 * and bind can also take a row that was inflated elsewhere. Either way, both children are looked
 * up once and the references are kept for the binding's life.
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

import cn.DorteMex.android.R;

public final class MunalTableRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View leftFx;

    @NonNull
    public final TextView text1;

    private MunalTableRowBinding(@NonNull LinearLayout rootView, @NonNull View leftFx,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.leftFx = leftFx;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MunalTableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MunalTableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it only supplies layout params. Attaching is done by
        // hand next, so attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.munal_table_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MunalTableRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.left_fx;
            View leftFx = rootView.findViewById(id);
            if (leftFx == null) {
                break missingId;
            }

            id = android.R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            // Reached only when both lookups passed. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new MunalTableRowBinding((LinearLayout) rootView, leftFx, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
