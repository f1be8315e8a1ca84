/*
 * Binds a service section whose RelativeLayout root holds a RecyclerView and a title TextView.
 * inflate builds the tree from its layout resource and calls bind, which looks up both views by id
 * and wraps them with the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortemex.kf.R;

public final class LayoutOrderSubmitModuleServiceBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView txtTitle;

    private LayoutOrderSubmitModuleServiceBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.recyclerview = recyclerView;
        this.txtTitle = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout id is fully qualified because the imported R class is a different generated
        // class from the one that owns this layout. When z is true the parent is attached by hand
        // and must be non-null.
        View inflate = layoutInflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_module_service, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutOrderSubmitModuleServiceBinding bind(@NonNull View view) {
        // i tracks the id being looked up. Example: if recyclerview is found but txt_title is not,
        // i holds txt_title's id when the throw runs, and the message names it.
        int i = cn.DorteMex.android.R.id.recyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.txt_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // Reached only when both lookups succeed. The root is then cast to RelativeLayout,
                // so a root of another class fails with ClassCastException at this point.
                return new LayoutOrderSubmitModuleServiceBinding((RelativeLayout) view, recyclerView, textView);
            }
        }
        // Either null lookup ends here, and the second lookup is skipped when the first fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
