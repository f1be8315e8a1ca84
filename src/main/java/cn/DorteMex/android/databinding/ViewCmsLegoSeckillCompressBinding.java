/*
 * Wraps one inflated layout in an object whose final fields hold its views, so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, which resolves every required
 * view by id in a fixed order and calls the private constructor only once all of them are found.
 * Four child areas are kept as nested ItemModularSeckillCompressBinding objects built from the
 * child views found by id, not as plain views. A missing view stops bind with an exception naming
 * its id, and a view of the wrong type fails its cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCmsLegoSeckillCompressBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind fills it and clRoot from the same cast of the view passed in,
     * so both fields refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final IconFontTextView iftvArrowRight;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final RelativeLayout llTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TuhuBoldTextView tvTitle;

    @NonNull
    public final View vPartingLine;

    /**
     * Each of the four vPit fields is a nested binding over the child view with the matching v_pit
     * id, so that child's own views are reached through it rather than through this class.
     */
    @NonNull
    public final ItemModularSeckillCompressBinding vPit0;

    @NonNull
    public final ItemModularSeckillCompressBinding vPit1;

    @NonNull
    public final ItemModularSeckillCompressBinding vPit2;

    @NonNull
    public final ItemModularSeckillCompressBinding vPit3;

    private ViewCmsLegoSeckillCompressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull IconFontTextView iftvArrowRight, @NonNull ImageView ivTitleBg,
            @NonNull RelativeLayout llTitle, @NonNull TextView tvSubtitle, @NonNull TuhuBoldTextView tvTitle,
            @NonNull View vPartingLine, @NonNull ItemModularSeckillCompressBinding vPit0,
            @NonNull ItemModularSeckillCompressBinding vPit1, @NonNull ItemModularSeckillCompressBinding vPit2,
            @NonNull ItemModularSeckillCompressBinding vPit3) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.iftvArrowRight = iftvArrowRight;
        this.ivTitleBg = ivTitleBg;
        this.llTitle = llTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vPartingLine = vPartingLine;
        this.vPit0 = vPit0;
        this.vPit1 = vPit1;
        this.vPit2 = vPit2;
        this.vPit3 = vPit3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so no layout parameters are created for the root from its layout
     * attributes; use the three-argument form when those attributes matter.
     */
    @NonNull
    public static ViewCmsLegoSeckillCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoSeckillCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate with attachToRoot true
        // returns the parent instead of the layout root, and bind must receive the root; the
        // parent is still passed so the root's layout attributes get parameters from it. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_cms_lego_seckill_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sets id before each lookup, so a break out of the labeled block leaves id naming the first
     * view not found; for example, if iv_title_bg is absent, iftv_arrow_right has been found and
     * id still holds R.id.iv_title_bg when the message is built. A view of the wrong type fails
     * its cast with ClassCastException instead.
     */
    @NonNull
    public static ViewCmsLegoSeckillCompressBinding bind(@NonNull View rootView) {
        // The root itself is the clRoot view, taken by cast rather than lookup, so a root that is
        // not a ConstraintLayout fails here with ClassCastException before any id is checked.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.iftv_arrow_right;
            IconFontTextView iftvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.ll_title;
            RelativeLayout llTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            // The title ids come from the cn.dortemex.kf R class, not cn.DorteMex.android. Changing the
            // import would resolve to a different id.
            id = cn.dortemex.kf.R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title;
            TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_partingLine;
            View vPartingLine = ViewBindings.findChildViewById(rootView, id);
            if (vPartingLine == null) {
                break missingId;
            }

            id = R.id.v_pit_0;
            View vPit0 = ViewBindings.findChildViewById(rootView, id);
            if (vPit0 == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, before v_pit_1
            // through v_pit_3 are looked up.
            ItemModularSeckillCompressBinding binding_vPit0 = ItemModularSeckillCompressBinding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemModularSeckillCompressBinding binding_vPit1 = ItemModularSeckillCompressBinding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemModularSeckillCompressBinding binding_vPit2 = ItemModularSeckillCompressBinding.bind(vPit2);

            id = R.id.v_pit_3;
            View vPit3 = ViewBindings.findChildViewById(rootView, id);
            if (vPit3 == null) {
                break missingId;
            }
            ItemModularSeckillCompressBinding binding_vPit3 = ItemModularSeckillCompressBinding.bind(vPit3);

            return new ViewCmsLegoSeckillCompressBinding((ConstraintLayout) rootView, clRoot, iftvArrowRight,
                    ivTitleBg, llTitle, tvSubtitle, tvTitle, vPartingLine, binding_vPit0, binding_vPit1, binding_vPit2,
                    binding_vPit3);
        }
        // getResourceName turns the numeric id into package:type/name form, so the message names
        // the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
