/*
 * Binds the view_cms_lego layout: a ConstraintLayout root with title views (background image,
 * title, subtitle, arrow icon), two pit images and a parting line. Both inflate overloads feed the
 * inflated root into bind, which searches for eight children in a fixed order and throws a
 * NullPointerException with the name of the first missing id. A returned binding therefore has
 * every field non-null, and clRoot is the same object as getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewCmsLegoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final IconFontTextView iftvArrowRight;

    @NonNull
    public final ImageView ivPit1;

    @NonNull
    public final ImageView ivPit2;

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

    private ViewCmsLegoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull IconFontTextView iftvArrowRight,
            @NonNull ImageView ivPit1, @NonNull ImageView ivPit2, @NonNull ImageView ivTitleBg,
            @NonNull RelativeLayout llTitle, @NonNull TextView tvSubtitle,
            @NonNull TuhuBoldTextView tvTitle, @NonNull View vPartingLine) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.iftvArrowRight = iftvArrowRight;
        this.ivPit1 = ivPit1;
        this.ivPit2 = ivPit2;
        this.ivTitleBg = ivTitleBg;
        this.llTitle = llTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vPartingLine = vPartingLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsLegoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsLegoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the root gets layout params that fit it, but attaching is left to
        // the check below, where a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.view_cms_lego, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsLegoBinding bind(@NonNull View rootView) {
        int id;
        // Every break below lands after this block, with id naming the lookup that came back null.
        missingId: {
            // The root is cast before the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iftv_arrow_right;
            IconFontTextView iftvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iftvArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_pit_1;
            ImageView ivPit1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPit1 == null) {
                break missingId;
            }

            id = R.id.iv_pit_2;
            ImageView ivPit2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPit2 == null) {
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

            // tvSubtitle and tvTitle use ids from cn.dortemex.kf.R while the rest use
            // cn.DorteMex.android.R.
            id = cn.dortemex.kf.R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title;
            // tvTitle must be of the bold text view type declared for the field; a plain TextView
            // under this id fails the cast rather than the null check.
            TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_parting_line;
            // vPartingLine is kept as a plain View, so any view type under this id is accepted.
            View vPartingLine = ViewBindings.findChildViewById(rootView, id);
            if (vPartingLine == null) {
                break missingId;
            }

            // The constructor arguments follow the field order, with the root passed both as
            // rootView and as clRoot.
            return new ViewCmsLegoBinding((ConstraintLayout) rootView, clRoot, iftvArrowRight,
                    ivPit1, ivPit2, ivTitleBg, llTitle, tvSubtitle, tvTitle, vPartingLine);
        }
        // For example, if ll_title is missing, the three image checks before it have passed, the
        // message names ll_title, and tv_subtitle and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
