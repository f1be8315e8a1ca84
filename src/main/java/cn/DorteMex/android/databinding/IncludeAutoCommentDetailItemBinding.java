/*
 * Binds one inflated comment-detail item: a LinearLayout root and eleven child views, each held in
 * a typed field. Callers get an instance only through inflate or bind. inflate inflates
 * R.layout.include_auto_comment_detail_item and passes the root to bind; bind can also be called
 * directly on a root that is already inflated. bind looks up every child by id in a fixed order.
 * It either returns a binding holding all of them or throws, naming the first id it could not
 * find, so a returned binding never has a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.AutomotiveProducts.View.CheckMoreTextLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeAutoCommentDetailItemBinding implements ViewBinding {
    /**
     * The inflated root is private and is reached through getRoot, which returns it as a
     * LinearLayout rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckMoreTextLayout layoutComment;

    @NonNull
    public final LinearLayout llItemStoreCommentReply;

    @NonNull
    public final LinearLayout llItemStoreCommentTuhuReply;

    @NonNull
    public final RecyclerView rvAddCommentImg;

    @NonNull
    public final RecyclerView rvCommentImg;

    @NonNull
    public final TextView tvCheckMore;

    @NonNull
    public final THDesignTextView tvItemAddCommentDelay;

    @NonNull
    public final THDesignTextView tvItemCommentAddComment;

    @NonNull
    public final THDesignTextView tvItemCommentService;

    @NonNull
    public final THDesignTextView tvItemStoreCommentReply;

    @NonNull
    public final THDesignTextView tvItemTuhuCommentReply;

    /**
     * The constructor is private, so bind is the only way to build a binding; it stores views that
     * bind has already checked and does not check them again.
     */
    private IncludeAutoCommentDetailItemBinding(@NonNull LinearLayout rootView,
            @NonNull CheckMoreTextLayout layoutComment,
            @NonNull LinearLayout llItemStoreCommentReply,
            @NonNull LinearLayout llItemStoreCommentTuhuReply,
            @NonNull RecyclerView rvAddCommentImg, @NonNull RecyclerView rvCommentImg,
            @NonNull TextView tvCheckMore, @NonNull THDesignTextView tvItemAddCommentDelay,
            @NonNull THDesignTextView tvItemCommentAddComment,
            @NonNull THDesignTextView tvItemCommentService,
            @NonNull THDesignTextView tvItemStoreCommentReply,
            @NonNull THDesignTextView tvItemTuhuCommentReply) {
        this.rootView = rootView;
        this.layoutComment = layoutComment;
        this.llItemStoreCommentReply = llItemStoreCommentReply;
        this.llItemStoreCommentTuhuReply = llItemStoreCommentTuhuReply;
        this.rvAddCommentImg = rvAddCommentImg;
        this.rvCommentImg = rvCommentImg;
        this.tvCheckMore = tvCheckMore;
        this.tvItemAddCommentDelay = tvItemAddCommentDelay;
        this.tvItemCommentAddComment = tvItemCommentAddComment;
        this.tvItemCommentService = tvItemCommentService;
        this.tvItemStoreCommentReply = tvItemStoreCommentReply;
        this.tvItemTuhuCommentReply = tvItemTuhuCommentReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAutoCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAutoCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater still uses parent to build layout
        // params but never attaches. With true, inflate would return the parent, and bind would
        // then search the wrong view.
        View root = inflater.inflate(R.layout.include_auto_comment_detail_item, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of include_auto_comment_detail_item. ViewBindings.findChildViewById
     * searches the views below rootView, not rootView itself. A root that is not a LinearLayout
     * passes every lookup and then fails with ClassCastException at the cast in the final
     * constructor call.
     */
    @NonNull
    public static IncludeAutoCommentDetailItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still holding the lookup that failed. For example, if both rv_comment_img and
        // tv_check_more are absent, the break at rv_comment_img comes first and only that name is
        // reported.
        missingId: {
            id = R.id.layout_comment;
            // Assigning the result to a typed local casts it. A view of an incompatible class
            // under this id therefore throws ClassCastException instead of the missing-view error.
            CheckMoreTextLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }

            id = R.id.ll_item_store_comment_reply;
            LinearLayout llItemStoreCommentReply = ViewBindings.findChildViewById(rootView, id);
            if (llItemStoreCommentReply == null) {
                break missingId;
            }

            id = R.id.ll_item_store_comment_tuhu_reply;
            LinearLayout llItemStoreCommentTuhuReply = ViewBindings.findChildViewById(rootView, id);
            if (llItemStoreCommentTuhuReply == null) {
                break missingId;
            }

            id = R.id.rv_add_comment_img;
            RecyclerView rvAddCommentImg = ViewBindings.findChildViewById(rootView, id);
            if (rvAddCommentImg == null) {
                break missingId;
            }

            id = R.id.rv_comment_img;
            RecyclerView rvCommentImg = ViewBindings.findChildViewById(rootView, id);
            if (rvCommentImg == null) {
                break missingId;
            }

            id = R.id.tv_check_more;
            TextView tvCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckMore == null) {
                break missingId;
            }

            id = R.id.tv_item_add_comment_delay;
            THDesignTextView tvItemAddCommentDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAddCommentDelay == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_add_comment;
            THDesignTextView tvItemCommentAddComment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentAddComment == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_service;
            THDesignTextView tvItemCommentService = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentService == null) {
                break missingId;
            }

            id = R.id.tv_item_store_comment_reply;
            THDesignTextView tvItemStoreCommentReply = ViewBindings.findChildViewById(rootView, id);
            if (tvItemStoreCommentReply == null) {
                break missingId;
            }

            id = R.id.tv_item_tuhu_comment_reply;
            THDesignTextView tvItemTuhuCommentReply = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTuhuCommentReply == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null.
            return new IncludeAutoCommentDetailItemBinding((LinearLayout) rootView, layoutComment,
                    llItemStoreCommentReply, llItemStoreCommentTuhuReply, rvAddCommentImg,
                    rvCommentImg, tvCheckMore, tvItemAddCommentDelay, tvItemCommentAddComment,
                    tvItemCommentService, tvItemStoreCommentReply, tvItemTuhuCommentReply);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor the inflate methods declare it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
