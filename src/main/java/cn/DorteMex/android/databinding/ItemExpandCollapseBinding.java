/*
 * Holds direct references to the views of the item_expand_collapse layout, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also take a root
 * that was inflated elsewhere. bind finds four child views by ID, casts the root to LinearLayout
 * and returns a holder whose fields never change. If any child is missing, construction stops with
 * an exception that names that ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.expandable.AlignTextView;

public final class ItemExpandCollapseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlignTextView expandableText;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final TextView tvExpand;

    private ItemExpandCollapseBinding(@NonNull LinearLayout rootView,
            @NonNull AlignTextView expandableText, @NonNull ImageView ivExpand,
            @NonNull LinearLayout llExpand, @NonNull TextView tvExpand) {
        this.rootView = rootView;
        this.expandableText = expandableText;
        this.ivExpand = ivExpand;
        this.llExpand = llExpand;
        this.tvExpand = tvExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned without being attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachment off so it can supply the root's layout params, and
        // attaching is done by hand below. That step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_expand_collapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpandCollapseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the first
        // missing ID. The order is expandable_text, iv_expand, ll_expand, tv_expand.
        missingId: {
            id = R.id.expandable_text;
            AlignTextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ll_expand;
            LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            return new ItemExpandCollapseBinding((LinearLayout) rootView, expandableText, ivExpand, llExpand, tvExpand);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
