/*
 * Inflates the ranking layout and resolves its child views into public final fields, throwing a
 * NullPointerException that names the first id it cannot find. Both inflate overloads lead into
 * bind. bind looks the ids up in a fixed order, wraps the four pit slots in their own item
 * bindings, and only then calls the private constructor. Every field is set once at construction,
 * so a finished instance never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 排行榜
 */
public final class ViewCmsLegoRankBinding implements ViewBinding {
    /**
     * Same object as clRoot: bind casts the root once and passes it in both slots, and getRoot
     * hands back this reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final IconFontTextView iftvArrowRight;

    @NonNull
    public final ImageView ivRankTagLogo;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final LinearLayout llRankTag;

    @NonNull
    public final RelativeLayout llTitle;

    @NonNull
    public final TextView tvRankTagTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TuhuBoldTextView tvTitle;

    @NonNull
    public final View vPartingLine;

    /**
     * vPit0 to vPit3 are nested bindings over the four included item views. bind builds each one
     * by passing the found slot view to ItemRankModularBinding.bind.
     */
    @NonNull
    public final ItemRankModularBinding vPit0;

    @NonNull
    public final ItemRankModularBinding vPit1;

    @NonNull
    public final ItemRankModularBinding vPit2;

    @NonNull
    public final ItemRankModularBinding vPit3;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * before calling here.
     */
    private ViewCmsLegoRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull IconFontTextView iftvArrowRight,
            @NonNull ImageView ivRankTagLogo, @NonNull ImageView ivTitleBg,
            @NonNull LinearLayout llRankTag, @NonNull RelativeLayout llTitle,
            @NonNull TextView tvRankTagTitle, @NonNull TextView tvSubtitle,
            @NonNull TuhuBoldTextView tvTitle, @NonNull View vPartingLine,
            @NonNull ItemRankModularBinding vPit0, @NonNull ItemRankModularBinding vPit1,
            @NonNull ItemRankModularBinding vPit2, @NonNull ItemRankModularBinding vPit3) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.iftvArrowRight = iftvArrowRight;
        this.ivRankTagLogo = ivRankTagLogo;
        this.ivTitleBg = ivTitleBg;
        this.llRankTag = llRankTag;
        this.llTitle = llTitle;
        this.tvRankTagTitle = tvRankTagTitle;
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
    public static ViewCmsLegoRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and stays detached for the
        // caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent still lets the inflater build
        // layout params, and attaching happens separately below, so bind always receives the
        // layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.view_cms_lego_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoRankBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out to the code after it, where id still holds the
        // id that failed. Reaching the return inside means all thirteen lookups succeeded.
        missingId: {
            // Throws ClassCastException if the root is not a ConstraintLayout. clRoot is the root
            // itself, not a looked-up child, so it needs no null check.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Lookups stop at the first miss. For example, if iv_rank_tag_logo is absent, the
            // arrow has already been found but nothing after the logo is searched, and the error
            // names only the logo id.
            id = R.id.icon_arrow_right;
            // A view found under this id but of another class fails the cast with
            // ClassCastException; only a missing view reaches the named NullPointerException.
            IconFontTextView iftvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_rank_tag_logo;
            ImageView ivRankTagLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRankTagLogo == null) {
                break missingId;
            }

            id = R.id.iv_title_bg;
            ImageView ivTitleBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.ll_rank_tag;
            LinearLayout llRankTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRankTag == null) {
                break missingId;
            }

            id = R.id.ll_title;
            RelativeLayout llTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_rank_tag_title;
            TextView tvRankTagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankTagTitle == null) {
                break missingId;
            }

            // tv_subtitle and tv_title come from the cn.dortemex.kf R class, not the app R. The layout
            // must use the ids from that package or the lookup returns null.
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
            // The item binding is made only once its slot is found. If v_pit_2 turns out missing,
            // the bindings already built for slots 0 and 1 are dropped with the exception.
            ItemRankModularBinding binding_vPit0 = ItemRankModularBinding.bind(vPit0);

            id = R.id.v_pit_1;
            View vPit1 = ViewBindings.findChildViewById(rootView, id);
            if (vPit1 == null) {
                break missingId;
            }
            ItemRankModularBinding binding_vPit1 = ItemRankModularBinding.bind(vPit1);

            id = R.id.v_pit_2;
            View vPit2 = ViewBindings.findChildViewById(rootView, id);
            if (vPit2 == null) {
                break missingId;
            }
            ItemRankModularBinding binding_vPit2 = ItemRankModularBinding.bind(vPit2);

            id = R.id.v_pit_3;
            View vPit3 = ViewBindings.findChildViewById(rootView, id);
            if (vPit3 == null) {
                break missingId;
            }
            ItemRankModularBinding binding_vPit3 = ItemRankModularBinding.bind(vPit3);

            return new ViewCmsLegoRankBinding((ConstraintLayout) rootView, clRoot, iftvArrowRight,
                    ivRankTagLogo, ivTitleBg, llRankTag, llTitle, tvRankTagTitle, tvSubtitle,
                    tvTitle, vPartingLine, binding_vPit0, binding_vPit1, binding_vPit2,
                    binding_vPit3);
        }
        // getResourceName returns the full package:type/entry name, so a missing ll_title gives a
        // message ending in ":id/ll_title". If id is not a known resource, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
