/*
 * Inflates the view_cms_lego_seckill layout and resolves its header views and four pit slots into
 * public final fields. Each slot is wrapped in an ItemModularSeckillBinding. Both inflate
 * overloads end in bind. bind walks ten ids in a fixed order and, if any is missing, throws a
 * NullPointerException naming it. Otherwise it passes everything to the private constructor, so a
 * built instance holds no null field.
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

/**
 * 秒杀
 */
public final class ViewCmsLegoSeckillBinding implements ViewBinding {
    /**
     * The same view as clRoot: bind casts the root once and passes it for both, and getRoot
     * returns it.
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
     * Nested bindings for the four slots, each created in bind from the view under v_pit_0 to
     * v_pit_3.
     */
    @NonNull
    public final ItemModularSeckillBinding vPit0;

    @NonNull
    public final ItemModularSeckillBinding vPit1;

    @NonNull
    public final ItemModularSeckillBinding vPit2;

    @NonNull
    public final ItemModularSeckillBinding vPit3;

    /**
     * Only bind calls this, after all ten lookups succeeded.
     */
    private ViewCmsLegoSeckillBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull IconFontTextView iftvArrowRight,
            @NonNull ImageView ivTitleBg, @NonNull RelativeLayout llTitle,
            @NonNull TextView tvSubtitle, @NonNull TuhuBoldTextView tvTitle,
            @NonNull View vPartingLine, @NonNull ItemModularSeckillBinding vPit0,
            @NonNull ItemModularSeckillBinding vPit1, @NonNull ItemModularSeckillBinding vPit2,
            @NonNull ItemModularSeckillBinding vPit3) {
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

    @NonNull
    public static ViewCmsLegoSeckillBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoSeckillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent only lends layout
        // params, and the addView below attaches the view, so bind works on the layout's own root.
        View root = inflater.inflate(R.layout.view_cms_lego_seckill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoSeckillBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Labeled block: each null lookup breaks to the throw after it with id holding the missing
        // value. Falling through to the return means every view was found.
        missingId: {
            // Throws ClassCastException if the root is not a ConstraintLayout. clRoot is that
            // root, not a child, so it has no null check.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Lookups run icon_arrow_right, iv_title_bg, ll_title, tv_subtitle, tv_title,
            // v_parting_line, then v_pit_0 to v_pit_3. If ll_title is missing, the two before it
            // were found and the seven after it are never searched.
            id = R.id.icon_arrow_right;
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

            // tv_subtitle and tv_title resolve through cn.dortemex.kf.R, not the app R. The layout ids
            // must match that package's values.
            id = cn.dortemex.kf.R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title;
            // If the view under tv_title is some other class, this cast throws ClassCastException
            // rather than the named NullPointerException.
            TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_parting_line;
            View vPartingLine = ViewBindings.findChildViewById(rootView, id);
            if (vPartingLine == null) {
                break missingId;
            }

            id = R.id.v_pit_0;
            View vPit0 = ViewBindings.findChildViewById(rootView, id);
            if (vPit0 == null) {
                break missingId;
            }
            // The slot's item binding is built only after the slot view is found. A miss on a
            // later slot throws, and the bindings made so far are dropped.
            ItemModularSeckillBinding binding_vPit0 = ItemModularSeckillBinding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemModularSeckillBinding binding_vPit1 = ItemModularSeckillBinding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemModularSeckillBinding binding_vPit2 = ItemModularSeckillBinding.bind(vPit2);

            id = R.id.v_pit_3;
            View vPit3 = ViewBindings.findChildViewById(rootView, id);
            if (vPit3 == null) {
                break missingId;
            }
            ItemModularSeckillBinding binding_vPit3 = ItemModularSeckillBinding.bind(vPit3);

            return new ViewCmsLegoSeckillBinding((ConstraintLayout) rootView, clRoot,
                    iftvArrowRight, ivTitleBg, llTitle, tvSubtitle, tvTitle, vPartingLine,
                    binding_vPit0, binding_vPit1, binding_vPit2, binding_vPit3);
        }
        // getResourceName gives the package:type/entry name, so a missing v_parting_line yields a
        // message ending in ":id/v_parting_line". An id unknown to the resources throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
