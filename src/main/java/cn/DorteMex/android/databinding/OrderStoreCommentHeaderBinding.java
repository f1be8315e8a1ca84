/*
 * Holds typed references to the views of the store comment header layout, so callers can fill in
 * the total score, rating bar, environment, service and skill texts, comment type text and tag
 * flow without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind on a root they already have. bind looks up each
 * required child by id and builds the instance through the private constructor only when every
 * lookup succeeds. All fields are final and set once, so a binding stays tied to the one view tree
 * it was bound to, and a new tree needs a new bind call.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

/**
 * 店铺评价页面头部：店铺总分、环境、服务、技术，总评价类型
 */
public final class OrderStoreCommentHeaderBinding implements ViewBinding {

    /**
     * The inflated top-level LinearLayout that getRoot returns; it is the same object as
     * rootCommentHeaderView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout flOrderStoreActivityCommentTags;

    @NonNull
    public final ImageView ivActivityOrderStoreDetailOnlyHasComment;

    @NonNull
    public final LinearLayout llActivityOrderStoreDetailOnlyHasComment;

    @NonNull
    public final RatingBar ratingBarActivityOrderStoreDetailComment;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot refer to
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootCommentHeaderView;

    @NonNull
    public final TextView tvActivityOrderStoreDetailCommentType;

    @NonNull
    public final TextView tvActivityOrderStoreDetailEnvironment;

    @NonNull
    public final TextView tvActivityOrderStoreDetailScore;

    @NonNull
    public final TextView tvActivityOrderStoreDetailService;

    @NonNull
    public final TextView tvActivityOrderStoreDetailSkill;

    /**
     * Private so that instances come only from bind, which has checked every view argument for
     * null before passing it in.
     */
    private OrderStoreCommentHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flOrderStoreActivityCommentTags,
            @NonNull ImageView ivActivityOrderStoreDetailOnlyHasComment,
            @NonNull LinearLayout llActivityOrderStoreDetailOnlyHasComment,
            @NonNull RatingBar ratingBarActivityOrderStoreDetailComment,
            @NonNull LinearLayout rootCommentHeaderView,
            @NonNull TextView tvActivityOrderStoreDetailCommentType,
            @NonNull TextView tvActivityOrderStoreDetailEnvironment,
            @NonNull TextView tvActivityOrderStoreDetailScore,
            @NonNull TextView tvActivityOrderStoreDetailService,
            @NonNull TextView tvActivityOrderStoreDetailSkill) {
        this.rootView = rootView;
        this.flOrderStoreActivityCommentTags = flOrderStoreActivityCommentTags;
        this.ivActivityOrderStoreDetailOnlyHasComment = ivActivityOrderStoreDetailOnlyHasComment;
        this.llActivityOrderStoreDetailOnlyHasComment = llActivityOrderStoreDetailOnlyHasComment;
        this.ratingBarActivityOrderStoreDetailComment = ratingBarActivityOrderStoreDetailComment;
        this.rootCommentHeaderView = rootCommentHeaderView;
        this.tvActivityOrderStoreDetailCommentType = tvActivityOrderStoreDetailCommentType;
        this.tvActivityOrderStoreDetailEnvironment = tvActivityOrderStoreDetailEnvironment;
        this.tvActivityOrderStoreDetailScore = tvActivityOrderStoreDetailScore;
        this.tvActivityOrderStoreDetailService = tvActivityOrderStoreDetailService;
        this.tvActivityOrderStoreDetailSkill = tvActivityOrderStoreDetailSkill;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
     * against any container and nothing is attached; the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static OrderStoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root gets layout params that fit that parent, and
     * always with attach set to false, then adds the root with addView when asked; this way the
     * returned root is the inflated layout and not the parent. When attachToParent is true, parent
     * must be non-null, because addView is called on it.
     */
    @NonNull
    public static OrderStoreCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_store_comment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, but the root itself must be a
     * LinearLayout, or the cast in the rootCommentHeaderView step throws ClassCastException.
     */
    @NonNull
    public static OrderStoreCommentHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in field order and stop at the first null, so when several views are missing
        // only the first is named; for example, with both the rating bar and the skill text
        // absent, the message names the rating bar id.
        missingId: {
            id = R.id.fl_order_store_activity_comment_tags;
            FlowLayout flOrderStoreActivityCommentTags = rootView.findViewById(id);
            if (flOrderStoreActivityCommentTags == null) {
                break missingId;
            }

            id = R.id.iv_activity_order_store_detail_only_has_comment;
            ImageView ivActivityOrderStoreDetailOnlyHasComment = rootView.findViewById(id);
            if (ivActivityOrderStoreDetailOnlyHasComment == null) {
                break missingId;
            }

            id = R.id.ll_activity_order_store_detail_only_has_comment;
            LinearLayout llActivityOrderStoreDetailOnlyHasComment = rootView.findViewById(id);
            if (llActivityOrderStoreDetailOnlyHasComment == null) {
                break missingId;
            }

            id = R.id.rating_bar_activity_order_store_detail_comment;
            RatingBar ratingBarActivityOrderStoreDetailComment = rootView.findViewById(id);
            if (ratingBarActivityOrderStoreDetailComment == null) {
                break missingId;
            }

            // The root gets no lookup and no null check; it is cast directly, so a root of another
            // type throws ClassCastException here instead of the missing-view exception.
            LinearLayout rootCommentHeaderView = (LinearLayout) rootView;

            id = R.id.tv_activity_order_store_detail_comment_type;
            TextView tvActivityOrderStoreDetailCommentType = rootView.findViewById(id);
            if (tvActivityOrderStoreDetailCommentType == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_detail_environment;
            TextView tvActivityOrderStoreDetailEnvironment = rootView.findViewById(id);
            if (tvActivityOrderStoreDetailEnvironment == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_detail_score;
            TextView tvActivityOrderStoreDetailScore = rootView.findViewById(id);
            if (tvActivityOrderStoreDetailScore == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_detail_service;
            TextView tvActivityOrderStoreDetailService = rootView.findViewById(id);
            if (tvActivityOrderStoreDetailService == null) {
                break missingId;
            }

            id = R.id.tv_activity_order_store_detail_skill;
            TextView tvActivityOrderStoreDetailSkill = rootView.findViewById(id);
            if (tvActivityOrderStoreDetailSkill == null) {
                break missingId;
            }

            // Reached only when all nine lookups have returned non-null views.
            return new OrderStoreCommentHeaderBinding((LinearLayout) rootView,
                    flOrderStoreActivityCommentTags, ivActivityOrderStoreDetailOnlyHasComment,
                    llActivityOrderStoreDetailOnlyHasComment,
                    ratingBarActivityOrderStoreDetailComment, rootCommentHeaderView,
                    tvActivityOrderStoreDetailCommentType, tvActivityOrderStoreDetailEnvironment,
                    tvActivityOrderStoreDetailScore, tvActivityOrderStoreDetailService,
                    tvActivityOrderStoreDetailSkill);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
