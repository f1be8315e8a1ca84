/*
 * Binds one inflated layout whose root is a LinearLayout, exposing ten descendants found by ID
 * plus the root itself as final fields. inflate builds the tree without letting the inflater
 * attach it and passes it to bind. bind resolves each child by ID in a fixed order, returns a
 * binding only if all are found, and otherwise throws naming the first missing ID. The root is
 * held twice, as rootView and as llTalent.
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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code layout_talent_assessment.xml} layout file.
 */
public final class LayoutTalentAssessmentBinding implements ViewBinding {
    /**
     * Backs getRoot; the same object is stored in llTalent, since bind passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView iftTalent;

    @NonNull
    public final CircularImage imgTalentHead;

    @NonNull
    public final ImageView ivBigTalent;

    @NonNull
    public final CircularImage ivV;

    /**
     * Not found by ID: it is the root view itself, so it has no missing-ID check and is never null
     * once bind's cast succeeds.
     */
    @NonNull
    public final LinearLayout llTalent;

    @NonNull
    public final RelativeLayout rlHead;

    @NonNull
    public final RelativeLayout rlTalentContent;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvTalent;

    @NonNull
    public final TextView tvTalentContent;

    @NonNull
    public final TuhuBoldTextView tvTalentTitle;

    /**
     * The constructor is private; bind is its only caller and invokes it once every lookup has
     * produced a non-null view.
     */
    private LayoutTalentAssessmentBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iftTalent, @NonNull CircularImage imgTalentHead,
            @NonNull ImageView ivBigTalent, @NonNull CircularImage ivV,
            @NonNull LinearLayout llTalent, @NonNull RelativeLayout rlHead,
            @NonNull RelativeLayout rlTalentContent, @NonNull TextView tvIp, @NonNull TextView tvTalent,
            @NonNull TextView tvTalentContent, @NonNull TuhuBoldTextView tvTalentTitle) {
        this.rootView = rootView;
        this.iftTalent = iftTalent;
        this.imgTalentHead = imgTalentHead;
        this.ivBigTalent = ivBigTalent;
        this.ivV = ivV;
        this.llTalent = llTalent;
        this.rlHead = rlHead;
        this.rlTalentContent = rlTalentContent;
        this.tvIp = tvIp;
        this.tvTalent = tvTalent;
        this.tvTalentContent = tvTalentContent;
        this.tvTalentTitle = tvTalentTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the LayoutTalentAssessmentBinding without a parent.
     */
    @NonNull
    public static LayoutTalentAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the LayoutTalentAssessmentBinding, and optionally adds it as
     * a child of {@code parent} with {@code attachToParent}.
     *
     * @param inflater  The layout inflater to be used.
     * @param parent  An optional parent view that can be used as the root when attaching to a parent.
     * @param attachToParent  Whether to attach the inflated view to {@code parent} or not.
     */
    @NonNull
    public static LayoutTalentAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so a non-null parent only supplies
        // LayoutParams here and the return value stays the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.layout_talent_assessment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this throw NullPointerException; the
            // add also happens before bind checks the children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the LayoutTalentAssessmentBinding to an already inflated {@link View}.
     * <p>
     * <em>Note:</em> The {@link View} passed into this binding must already be completely inflated or
     * this will throw a {@link NullPointerException}.
     */
    @NonNull
    public static LayoutTalentAssessmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // A failed lookup breaks to the code after this block with id set to that view's ID; for
        // instance, if the first four are found but rl_head is missing, the error names rl_head.
        missingId: {
            id = R.id.ift_talent;
            IconFontTextView iftTalent = ViewBindings.findChildViewById(rootView, id);
            if (iftTalent == null) {
                break missingId;
            }

            id = R.id.img_talent_head;
            CircularImage imgTalentHead = ViewBindings.findChildViewById(rootView, id);
            if (imgTalentHead == null) {
                break missingId;
            }

            id = R.id.iv_big_talent;
            ImageView ivBigTalent = ViewBindings.findChildViewById(rootView, id);
            if (ivBigTalent == null) {
                break missingId;
            }

            id = R.id.iv_v;
            CircularImage ivV = ViewBindings.findChildViewById(rootView, id);
            if (ivV == null) {
                break missingId;
            }

            // Because the root is cast here, between the lookups, a non-LinearLayout root fails
            // with ClassCastException after the first four lookups but before rl_head and the
            // later IDs are checked.
            LinearLayout llTalent = (LinearLayout) rootView;

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.rl_talent_content;
            RelativeLayout rlTalentContent = ViewBindings.findChildViewById(rootView, id);
            if (rlTalentContent == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_talent;
            TextView tvTalent = ViewBindings.findChildViewById(rootView, id);
            if (tvTalent == null) {
                break missingId;
            }

            id = R.id.tv_talent_content;
            TextView tvTalentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTalentContent == null) {
                break missingId;
            }

            id = R.id.tv_talent_title;
            TuhuBoldTextView tvTalentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTalentTitle == null) {
                break missingId;
            }

            // All ten lookups succeeded; rootView is cast again for the root parameter, giving the
            // same object as llTalent.
            return new LayoutTalentAssessmentBinding((LinearLayout) rootView, iftTalent, imgTalentHead,
                    ivBigTalent, ivV, llTalent, rlHead, rlTalentContent, tvIp, tvTalent,
                    tvTalentContent, tvTalentTitle);
        }
        // This runs only after a break, so id is the ID whose lookup returned null;
        // getResourceName gives its package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
