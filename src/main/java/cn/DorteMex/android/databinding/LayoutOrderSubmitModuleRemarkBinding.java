/*
 * Binds the order remark block. inflate builds it from its layout resource, and bind finds the
 * single EditText below the root. The root LinearLayout is stored both as rootView and as
 * lytParent, so those two fields always hold the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutOrderSubmitModuleRemarkBinding implements ViewBinding {
    @NonNull
    public final EditText chepinEditText;
    @NonNull
    public final LinearLayout lytParent;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only creator. The first and third arguments are the same root
     * instance.
     */
    private LayoutOrderSubmitModuleRemarkBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.chepinEditText = editText;
        this.lytParent = linearLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderSubmitModuleRemarkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitModuleRemarkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attached by hand after an unattached inflate, so bind receives the new view. A true z
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_order_submit_module_remark, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutOrderSubmitModuleRemarkBinding bind(@NonNull View view) {
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.chepin_edit_text);
        if (editText != null) {
            // The root is cast only after the EditText is found. A missing chepin_edit_text is
            // reported before a wrong root class would be.
            LinearLayout linearLayout = (LinearLayout) view;
            return new LayoutOrderSubmitModuleRemarkBinding(linearLayout, editText, linearLayout);
        }
        // With one lookup the missing id is known, and it is named directly in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chepin_edit_text)));
    }
}
