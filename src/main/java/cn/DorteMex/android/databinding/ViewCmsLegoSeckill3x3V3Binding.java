/*
 * Inflates view_cms_lego_seckill_3x3_v3 and binds its title image, title row and three pit slots
 * to public final fields. Each slot is wrapped in an ItemModularSeckill3x3V3Binding. The inflate
 * overloads both finish in bind, which resolves ids one after another and throws a
 * NullPointerException naming the first id it fails to find.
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
 * 3宫格秒杀
 */
public final class ViewCmsLegoSeckill3x3V3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * vPit0 to vPit2 are the nested slot bindings, created in bind from the views under v_pit_0,
     * v_pit_1 and v_pit_2.
     */
    @NonNull
    public final ItemModularSeckill3x3V3Binding vPit0;

    @NonNull
    public final ItemModularSeckill3x3V3Binding vPit1;

    @NonNull
    public final ItemModularSeckill3x3V3Binding vPit2;

    /**
     * Private. bind calls it only after every lookup returned a view, which keeps all fields
     * non-null.
     */
    private ViewCmsLegoSeckill3x3V3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivTitle,
            @NonNull LinearLayout llTitle, @NonNull ItemModularSeckill3x3V3Binding vPit0,
            @NonNull ItemModularSeckill3x3V3Binding vPit1,
            @NonNull ItemModularSeckill3x3V3Binding vPit2) {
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
    public static ViewCmsLegoSeckill3x3V3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoSeckill3x3V3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. A supplied parent only provides layout params,
        // attaching is a separate addView, and bind gets the layout's root either way.
        View root = inflater.inflate(R.layout.view_cms_lego_seckill_3x3_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoSeckill3x3V3Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // A null from any lookup breaks out to the throw after this block, with id still set to
        // the one that was missing.
        missingId: {
            // The cast fails with ClassCastException if the root is not a ConstraintLayout. This
            // root is reused as clRoot and needs no null check.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Searched in the order iv_title, ll_title, v_pit_0 to v_pit_2. A missing v_pit_0
            // means iv_title and ll_title were found but no slot binding gets built.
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
            // Slot binding made straight after its view is found. If a later slot is missing, this
            // binding is discarded with the exception.
            ItemModularSeckill3x3V3Binding binding_vPit0 = ItemModularSeckill3x3V3Binding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemModularSeckill3x3V3Binding binding_vPit1 = ItemModularSeckill3x3V3Binding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemModularSeckill3x3V3Binding binding_vPit2 = ItemModularSeckill3x3V3Binding.bind(vPit2);

            return new ViewCmsLegoSeckill3x3V3Binding((ConstraintLayout) rootView, clRoot, ivTitle,
                    llTitle, binding_vPit0, binding_vPit1, binding_vPit2);
        }
        // Converts the numeric id into its package:type/entry name, so a missing iv_title reports
        // a name ending in ":id/iv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
