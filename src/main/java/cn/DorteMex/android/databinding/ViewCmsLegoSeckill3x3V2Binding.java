/*
 * Inflates view_cms_lego_seckill_3x3_v2 and resolves its title image, title row and three pit
 * slots into final fields. Each pit slot gets its own ItemModularSeckill3x3V2Binding. Both inflate
 * overloads call bind, which searches the ids one at a time and raises a NullPointerException
 * carrying the resource name of the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 3宫格秒杀V2
 */
public final class ViewCmsLegoSeckill3x3V2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * The three slot bindings vPit0 to vPit2 are each made in bind from the view found under the
     * matching v_pit id.
     */
    @NonNull
    public final ItemModularSeckill3x3V2Binding vPit0;

    @NonNull
    public final ItemModularSeckill3x3V2Binding vPit1;

    @NonNull
    public final ItemModularSeckill3x3V2Binding vPit2;

    /**
     * Reached only from bind, after all five lookups succeeded, so no argument here is null.
     */
    private ViewCmsLegoSeckill3x3V2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivTitle,
            @NonNull LinearLayout llTitle, @NonNull ItemModularSeckill3x3V2Binding vPit0,
            @NonNull ItemModularSeckill3x3V2Binding vPit1,
            @NonNull ItemModularSeckill3x3V2Binding vPit2) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivTitle = ivTitle;
        this.llTitle = llTitle;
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
    public static ViewCmsLegoSeckill3x3V2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoSeckill3x3V2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. A given parent lends its layout params, and the addView call
        // below does the attaching, so the returned binding is rooted at the layout's own top
        // view.
        View root = inflater.inflate(R.layout.view_cms_lego_seckill_3x3_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoSeckill3x3V2Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Any lookup that returns null jumps past the return to the throw below, carrying the
        // current value of id.
        missingId: {
            // Throws ClassCastException unless the layout root is a ConstraintLayout. The root
            // doubles as clRoot, so it is never looked up.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Checked in order iv_title, ll_title, v_pit_0, v_pit_1, v_pit_2. If iv_title is
            // absent, nothing else is searched and the message names iv_title.
            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.v_pit_0;
            View vPit0 = ViewBindings.findChildViewById(rootView, id);
            if (vPit0 == null) {
                break missingId;
            }
            // The slot view must exist before its item binding is created. A miss on a later slot
            // throws and drops the bindings already made.
            ItemModularSeckill3x3V2Binding binding_vPit0 = ItemModularSeckill3x3V2Binding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemModularSeckill3x3V2Binding binding_vPit1 = ItemModularSeckill3x3V2Binding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemModularSeckill3x3V2Binding binding_vPit2 = ItemModularSeckill3x3V2Binding.bind(vPit2);

            return new ViewCmsLegoSeckill3x3V2Binding((ConstraintLayout) rootView, clRoot, ivTitle,
                    llTitle, binding_vPit0, binding_vPit1, binding_vPit2);
        }
        // getResourceName yields the full package:type/entry string, so a missing v_pit_2 produces
        // a message ending in ":id/v_pit_2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
