/*
 * Connects the activity_topic_details layout to typed references for its RelativeLayout root and
 * thirty-three child views found by id. Either inflate overload builds the tree and passes it to
 * bind. bind first casts the root to RelativeLayout, then looks up each child in turn and builds
 * the holder only after all of them are found; a missing child ends binding with a
 * NullPointerException naming its id. Several children are custom or third-party types (icon-font
 * text views, a Lottie animation view, a SmartRefreshLayout container, a loading/empty view), and
 * each lookup depends on the layout declaring a matching type under that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.LoadingEmptyView;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTopicDetailsBinding implements ViewBinding {
    /**
     * Holds the same object as activityTopicDetails, because bind passes the one root view into
     * both parameters.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: it is the root itself cast to RelativeLayout, so anything done through
     * it affects the view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout activityTopicDetails;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final IconFontTextView iconPushClose;

    @NonNull
    public final IconFontTextView iftvClose;

    @NonNull
    public final IconFontTextView iftvComment;

    /**
     * Typed as LottieAnimationView, so the layout must declare that class or a subclass under
     * iftv_zan, or else the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView iftvZan;

    /**
     * Declared as a plain View, so any view type placed under img_author_head_line satisfies the
     * lookup.
     */
    @NonNull
    public final View imgAuthorHeadLine;

    @NonNull
    public final IconFontTextView imgShare;

    @NonNull
    public final CircularImage ivAuthorHead;

    @NonNull
    public final ImageView ivPushCircle;

    @NonNull
    public final ImageView ivSharePoster;

    @NonNull
    public final ImageView ivSharePyq;

    @NonNull
    public final ImageView ivShareWx;

    @NonNull
    public final RelativeLayout llItemLabelGroup;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llProduct;

    @NonNull
    public final RelativeLayout llPushCircleGroup;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final BBSUserLabelLayout llTopicDetailUserLabel;

    @NonNull
    public final LinearLayout lytAttention;

    /**
     * A SmartRefreshLayout container that bind requires like every other child; the layout cannot
     * leave it out without binding failing.
     */
    @NonNull
    public final SmartRefreshLayout prView;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyNum;

    @NonNull
    public final IconFontTextView tvTopicReport;

    @NonNull
    public final LoadingEmptyView viewEmptyLayout;

    @NonNull
    public final ImageView zanAnim;

    /**
     * Private; bind is its only caller and passes the arguments in field order, with the root
     * given twice, first as rootView and then as activityTopicDetails.
     */
    private ActivityTopicDetailsBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout activityTopicDetails, @NonNull LinearLayout bottom,
          @NonNull RelativeLayout head, @NonNull IconFontTextView iconPushClose,
          @NonNull IconFontTextView iftvClose, @NonNull IconFontTextView iftvComment,
          @NonNull LottieAnimationView iftvZan, @NonNull View imgAuthorHeadLine,
          @NonNull IconFontTextView imgShare, @NonNull CircularImage ivAuthorHead,
          @NonNull ImageView ivPushCircle, @NonNull ImageView ivSharePoster,
          @NonNull ImageView ivSharePyq, @NonNull ImageView ivShareWx,
          @NonNull RelativeLayout llItemLabelGroup, @NonNull LinearLayout llLike,
          @NonNull LinearLayout llProduct, @NonNull RelativeLayout llPushCircleGroup,
          @NonNull LinearLayout llReply, @NonNull BBSUserLabelLayout llTopicDetailUserLabel,
          @NonNull LinearLayout lytAttention, @NonNull SmartRefreshLayout prView,
          @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTitle,
          @NonNull RecyclerView rvList, @NonNull TextView textAttention,
          @NonNull TextView tvAuthorName, @NonNull TextView tvLikeNum, @NonNull TextView tvProduct,
          @NonNull TextView tvReply, @NonNull TextView tvReplyNum,
          @NonNull IconFontTextView tvTopicReport, @NonNull LoadingEmptyView viewEmptyLayout,
          @NonNull ImageView zanAnim) {
        this.rootView = rootView;
        this.activityTopicDetails = activityTopicDetails;
        this.bottom = bottom;
        this.head = head;
        this.iconPushClose = iconPushClose;
        this.iftvClose = iftvClose;
        this.iftvComment = iftvComment;
        this.iftvZan = iftvZan;
        this.imgAuthorHeadLine = imgAuthorHeadLine;
        this.imgShare = imgShare;
        this.ivAuthorHead = ivAuthorHead;
        this.ivPushCircle = ivPushCircle;
        this.ivSharePoster = ivSharePoster;
        this.ivSharePyq = ivSharePyq;
        this.ivShareWx = ivShareWx;
        this.llItemLabelGroup = llItemLabelGroup;
        this.llLike = llLike;
        this.llProduct = llProduct;
        this.llPushCircleGroup = llPushCircleGroup;
        this.llReply = llReply;
        this.llTopicDetailUserLabel = llTopicDetailUserLabel;
        this.lytAttention = lytAttention;
        this.prView = prView;
        this.rlShare = rlShare;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.textAttention = textAttention;
        this.tvAuthorName = tvAuthorName;
        this.tvLikeNum = tvLikeNum;
        this.tvProduct = tvProduct;
        this.tvReply = tvReply;
        this.tvReplyNum = tvReplyNum;
        this.tvTopicReport = tvTopicReport;
        this.viewEmptyLayout = viewEmptyLayout;
        this.zanAnim = zanAnim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, if wanted, happens through the
        // addView call that follows.
        View root = inflater.inflate(R.layout.activity_topic_details, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails in one of two ways: a ClassCastException at the root cast when the root is not a
     * RelativeLayout, or the NullPointerException at the end for the first child the lookups
     * cannot find.
     */
    @NonNull
    public static ActivityTopicDetailsBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one ends the search
        // and its id is reported.
        int id;
        missingId: {
            // The root is obtained by a cast rather than a lookup, because findChildViewById
            // searches only beneath the given root. The cast runs before any child lookup, so a
            // wrongly typed root fails at once even when every child exists.
            RelativeLayout activityTopicDetails = (RelativeLayout) rootView;

            // Lookups follow alphabetical id order from bottom to zan_anim, so if both ll_like and
            // zan_anim are missing, only ll_like reaches the message.
            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.head;
            RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.icon_push_close;
            IconFontTextView iconPushClose = ViewBindings.findChildViewById(rootView, id);
            if (iconPushClose == null) {
                break missingId;
            }

            id = R.id.iftv_close;
            IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
            if (iftvClose == null) {
                break missingId;
            }

            id = R.id.iftv_comment;
            IconFontTextView iftvComment = ViewBindings.findChildViewById(rootView, id);
            if (iftvComment == null) {
                break missingId;
            }

            id = R.id.iftv_zan;
            // The generic lookup takes its target type from the local variable, so a view of
            // another class under iftv_zan throws ClassCastException here instead of breaking out.
            LottieAnimationView iftvZan = ViewBindings.findChildViewById(rootView, id);
            if (iftvZan == null) {
                break missingId;
            }

            id = R.id.img_author_head_line;
            View imgAuthorHeadLine = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthorHeadLine == null) {
                break missingId;
            }

            id = R.id.img_share;
            IconFontTextView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.iv_author_head;
            CircularImage ivAuthorHead = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthorHead == null) {
                break missingId;
            }

            id = R.id.iv_push_circle;
            ImageView ivPushCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivPushCircle == null) {
                break missingId;
            }

            id = R.id.iv_share_poster;
            ImageView ivSharePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivSharePoster == null) {
                break missingId;
            }

            id = R.id.iv_share_pyq;
            ImageView ivSharePyq = ViewBindings.findChildViewById(rootView, id);
            if (ivSharePyq == null) {
                break missingId;
            }

            id = R.id.iv_share_wx;
            ImageView ivShareWx = ViewBindings.findChildViewById(rootView, id);
            if (ivShareWx == null) {
                break missingId;
            }

            id = R.id.ll_item_label_group;
            RelativeLayout llItemLabelGroup = ViewBindings.findChildViewById(rootView, id);
            if (llItemLabelGroup == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_product;
            LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
            if (llProduct == null) {
                break missingId;
            }

            id = R.id.ll_push_circle_group;
            RelativeLayout llPushCircleGroup = ViewBindings.findChildViewById(rootView, id);
            if (llPushCircleGroup == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.ll_topic_detail_user_label;
            // Custom view classes such as this label layout are found the same way; only the
            // declared local type differs.
            BBSUserLabelLayout llTopicDetailUserLabel = ViewBindings.findChildViewById(rootView, id);
            if (llTopicDetailUserLabel == null) {
                break missingId;
            }

            id = R.id.lyt_attention;
            LinearLayout lytAttention = ViewBindings.findChildViewById(rootView, id);
            if (lytAttention == null) {
                break missingId;
            }

            id = R.id.pr_view;
            // Children nested inside containers such as this refresh layout are still found by the
            // other lookups, because each search runs through the root's whole subtree.
            SmartRefreshLayout prView = ViewBindings.findChildViewById(rootView, id);
            if (prView == null) {
                break missingId;
            }

            id = R.id.rl_share;
            RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.text_attention;
            TextView textAttention = ViewBindings.findChildViewById(rootView, id);
            if (textAttention == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_product;
            TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_num;
            TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyNum == null) {
                break missingId;
            }

            id = R.id.tv_topic_report;
            IconFontTextView tvTopicReport = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicReport == null) {
                break missingId;
            }

            id = R.id.view_empty_layout;
            // Another custom type; a missing view_empty_layout ends binding just as a missing
            // built-in widget would.
            LoadingEmptyView viewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyLayout == null) {
                break missingId;
            }

            // Last lookup; only once it succeeds are all thirty-three locals known to be non-null.
            id = R.id.zan_anim;
            ImageView zanAnim = ViewBindings.findChildViewById(rootView, id);
            if (zanAnim == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly: six TextView
            // parameters sit next to one another, so swapping two of them would still compile but
            // would bind the wrong views to the fields.
            return new ActivityTopicDetailsBinding((RelativeLayout) rootView, activityTopicDetails,
                    bottom, head, iconPushClose, iftvClose, iftvComment, iftvZan, imgAuthorHeadLine,
                    imgShare, ivAuthorHead, ivPushCircle, ivSharePoster, ivSharePyq, ivShareWx,
                    llItemLabelGroup, llLike, llProduct, llPushCircleGroup, llReply,
                    llTopicDetailUserLabel, lytAttention, prView, rlShare, rlTitle, rvList,
                    textAttention, tvAuthorName, tvLikeNum, tvProduct, tvReply, tvReplyNum,
                    tvTopicReport, viewEmptyLayout, zanAnim);
        }
        // id still holds the lookup that broke out, so a missing tv_like_num yields a name in
        // package:type/entry form ending in id/tv_like_num.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown so that bind never returns null, which keeps its @NonNull contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
