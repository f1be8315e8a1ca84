/*
 * Binds the fragment_bbs_topic_reply layout, whose root is a ConstraintLayout, to fourteen typed
 * fields. Both inflate overloads inflate the layout without attaching it during inflation and hand
 * the root to bind. bind resolves each id in declaration order and wraps the rl_all_reply_tab
 * include in an IncludeTopicReplyHeadBinding. It calls the private constructor only when every
 * lookup has succeeded. A missing id ends the sequence at once, so later views are not looked up,
 * and bind throws a NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentBbsTopicReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottom;

    /**
     * A ConstraintLayout Guideline, which only anchors sibling constraints and draws nothing. bind
     * still requires it, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline g40;

    /**
     * This IconFontTextView is the com.core.android.widget type, while txtGallery below uses the
     * cn.DorteMex.view.textview class of the same simple name; the two are not interchangeable.
     */
    @NonNull
    public final IconFontTextView replyDelete;

    /**
     * Holds the nested binding built from the included view under rl_all_reply_tab, not the view
     * itself.
     */
    @NonNull
    public final IncludeTopicReplyHeadBinding rlAllReplyTab;

    @NonNull
    public final RelativeLayout rlPushReply;

    @NonNull
    public final RelativeLayout rltTop;

    @NonNull
    public final RelativeLayout rlytReply;

    @NonNull
    public final RecyclerView rvReply;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView txtGallery;

    @NonNull
    public final TextView txtPublish;

    @NonNull
    public final TextView txtSumReply;

    /**
     * vBlank and viewLine are typed as plain View, so any view class with those ids satisfies
     * bind.
     */
    @NonNull
    public final View vBlank;

    @NonNull
    public final View viewLine;

    /**
     * Parameter order must match the single call in bind. txtPublish and txtSumReply are both
     * TextView, and vBlank and viewLine are both View, so swapping either pair would still compile
     * but bind the wrong views.
     */
    private FragmentBbsTopicReplyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottom, @NonNull Guideline g40,
            @NonNull IconFontTextView replyDelete, @NonNull IncludeTopicReplyHeadBinding rlAllReplyTab,
            @NonNull RelativeLayout rlPushReply, @NonNull RelativeLayout rltTop,
            @NonNull RelativeLayout rlytReply, @NonNull RecyclerView rvReply,
            @NonNull TextView tvReply, @NonNull cn.DorteMex.view.textview.IconFontTextView txtGallery,
            @NonNull TextView txtPublish, @NonNull TextView txtSumReply, @NonNull View vBlank,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.g40 = g40;
        this.replyDelete = replyDelete;
        this.rlAllReplyTab = rlAllReplyTab;
        this.rlPushReply = rlPushReply;
        this.rltTop = rltTop;
        this.rlytReply = rlytReply;
        this.rvReply = rvReply;
        this.tvReply = tvReply;
        this.txtGallery = txtGallery;
        this.txtPublish = txtPublish;
        this.txtSumReply = txtSumReply;
        this.vBlank = vBlank;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBbsTopicReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBbsTopicReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params suited to that parent, while false
        // keeps the returned view the layout root.
        View root = inflater.inflate(R.layout.fragment_bbs_topic_reply, parent, false);
        if (attachToParent) {
            // addView runs only when attachToParent is true, and in that case parent must be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBbsTopicReplyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottom;
            RelativeLayout bottom = (RelativeLayout) rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.g_40;
            Guideline g40 = (Guideline) rootView.findViewById(id);
            if (g40 == null) {
                break missingId;
            }

            id = R.id.reply_delete;
            // Casts to the com.core.android.widget class imported at the top, unlike the
            // txt_gallery lookup further down.
            IconFontTextView replyDelete = (IconFontTextView) rootView.findViewById(id);
            if (replyDelete == null) {
                break missingId;
            }

            id = R.id.rl_all_reply_tab;
            // Looked up as a plain View because it is passed straight to
            // IncludeTopicReplyHeadBinding.bind.
            View rlAllReplyTab = rootView.findViewById(id);
            if (rlAllReplyTab == null) {
                break missingId;
            }
            // Created only after the null check above; the remaining lookups continue after it.
            IncludeTopicReplyHeadBinding binding_rlAllReplyTab = IncludeTopicReplyHeadBinding.bind(rlAllReplyTab);

            id = R.id.rl_push_reply;
            RelativeLayout rlPushReply = (RelativeLayout) rootView.findViewById(id);
            if (rlPushReply == null) {
                break missingId;
            }

            id = R.id.rlt_top;
            RelativeLayout rltTop = (RelativeLayout) rootView.findViewById(id);
            if (rltTop == null) {
                break missingId;
            }

            id = R.id.rlyt_reply;
            RelativeLayout rlytReply = (RelativeLayout) rootView.findViewById(id);
            if (rlytReply == null) {
                break missingId;
            }

            id = R.id.rv_reply;
            RecyclerView rvReply = (RecyclerView) rootView.findViewById(id);
            if (rvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = (TextView) rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.txt_gallery;
            // Cast to the cn.DorteMex.view.textview class; a layout declaring a different
            // IconFontTextView here would fail with ClassCastException.
            cn.DorteMex.view.textview.IconFontTextView txtGallery = (cn.DorteMex.view.textview.IconFontTextView) rootView.findViewById(id);
            if (txtGallery == null) {
                break missingId;
            }

            id = R.id.txt_publish;
            TextView txtPublish = (TextView) rootView.findViewById(id);
            if (txtPublish == null) {
                break missingId;
            }

            id = R.id.txt_sum_reply;
            TextView txtSumReply = (TextView) rootView.findViewById(id);
            if (txtSumReply == null) {
                break missingId;
            }

            id = R.id.v_blank;
            View vBlank = rootView.findViewById(id);
            if (vBlank == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentBbsTopicReplyBinding((ConstraintLayout) rootView, bottom, g40,
                    replyDelete, binding_rlAllReplyTab, rlPushReply, rltTop, rlytReply, rvReply,
                    tvReply, txtGallery, txtPublish, txtSumReply, vBlank, viewLine);
        }
        // Reached only through a break, so id is the first absent view in declaration order. For
        // example, with bottom and g_40 present but reply_delete absent, the message names
        // reply_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
