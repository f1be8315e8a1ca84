/*
 * Binds the view_cms_lego_rank_3 layout: a ConstraintLayout root with a title container, a
 * description text and three pit views. Each pit view is passed to ItemModularRank3Binding.bind,
 * so the three pits are exposed as nested bindings instead of raw views. Both inflate overloads
 * lead to bind, which checks the children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ViewCmsLegoRank3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final THDesignTextView tvCardDesc;

    @NonNull
    public final ItemModularRank3Binding vPit0;

    @NonNull
    public final ItemModularRank3Binding vPit1;

    @NonNull
    public final ItemModularRank3Binding vPit2;

    private ViewCmsLegoRank3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llTitle,
            @NonNull THDesignTextView tvCardDesc, @NonNull ItemModularRank3Binding vPit0,
            @NonNull ItemModularRank3Binding vPit1, @NonNull ItemModularRank3Binding vPit2) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.llTitle = llTitle;
        this.tvCardDesc = tvCardDesc;
        this.vPit0 = vPit0;
        this.vPit1 = vPit1;
        this.vPit2 = vPit2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsLegoRank3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoRank3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cms_lego_rank_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoRank3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clRoot is the root cast directly, so it is the same object getRoot returns.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_desc;
            THDesignTextView tvCardDesc = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardDesc == null) {
                break missingId;
            }

            // Each pit's presence is checked here first, so a missing pit is reported by this
            // method under its own id before any nested bind runs for it.
            id = R.id.v_pit_0;
            View vPit0 = ViewBindings.findChildViewById(rootView, id);
            if (vPit0 == null) {
                break missingId;
            }
            // The nested binding for v_pit_0 is built before v_pit_1 is looked up, so nested binds
            // run in pit order, interleaved with the presence checks.
            ItemModularRank3Binding binding_vPit0 = ItemModularRank3Binding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemModularRank3Binding binding_vPit1 = ItemModularRank3Binding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemModularRank3Binding binding_vPit2 = ItemModularRank3Binding.bind(vPit2);

            // The nested bindings, not the raw pit views, are stored in vPit0 to vPit2.
            return new ViewCmsLegoRank3Binding((ConstraintLayout) rootView, clRoot, llTitle,
                    tvCardDesc, binding_vPit0, binding_vPit1, binding_vPit2);
        }
        // Only the ids checked in this method can appear in the message; for example, a missing
        // v_pit_2 is reported after v_pit_0 and v_pit_1 have already been bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
