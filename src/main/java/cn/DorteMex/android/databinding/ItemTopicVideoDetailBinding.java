/*
 * Binds one inflated item layout, rooted at a ConstraintLayout, to 48 typed, non-null child
 * references. These include a TXCloudVideoView, a SeekBar, two LottieAnimationViews, two
 * SmallBangViews, a RecyclerView, several icon-font text views and many TextViews. inflate builds
 * the view tree from the layout resource and hands it to bind. bind looks up each child by ID in a
 * fixed alphabetical order, then passes them all to the private constructor. If any lookup fails,
 * no binding is built and bind throws naming the first absent ID. The class only holds references;
 * it sets no listeners, text, adapters or visibility.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.tools.view.BaselineLastLineTextView;
import cn.DorteMex.Activity.forum.tools.view.NoScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * The only way to get an instance is through inflate or bind, so every public field is final and
 * points at a view that bind found.
 */
public final class ItemTopicVideoDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottom;

    @NonNull
    public final IconFontTextView btnStart;

    @NonNull
    public final FrameLayout flSubject;

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final IconFontTextView iftvClose;

    @NonNull
    public final IconFontTextView iftvComment;

    @NonNull
    public final IconFontTextView iftvFollowCar;

    /**
     * Typed as LottieAnimationView, unlike the IconFontTextView fields whose names share the iftv
     * prefix, so callers must use the animation view's API on it.
     */
    @NonNull
    public final LottieAnimationView iftvZan;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final ImageView imageSilence;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final IconFontTextView imgShare;

    @NonNull
    public final CircularImage ivAuthorHead;

    @NonNull
    public final ImageView ivBackForeground;

    @NonNull
    public final LinearLayout layoutBottomTime;

    /**
     * A SmallBangView from an external library; screemLikeCenter below has the same type.
     */
    @NonNull
    public final SmallBangView likeHeart;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final LinearLayout lytAttention;

    @NonNull
    public final LinearLayout lytGood;

    /**
     * The video view type from the com.tencent.rtmp library, bound here like any other child view.
     */
    @NonNull
    public final TXCloudVideoView playerCloudView;

    @NonNull
    public final ImageView playerIvCover;

    @NonNull
    public final RelativeLayout rlXhsTitle;

    /**
     * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvHotSubject;

    @NonNull
    public final LottieAnimationView screemIftvZan;

    @NonNull
    public final SmallBangView screemLikeCenter;

    /**
     * A plain SeekBar; bind attaches no change listener, so progress handling must be wired by the
     * caller.
     */
    @NonNull
    public final SeekBar seekbarNew;

    /**
     * NoScrollView comes from the app's forum tools package; bind treats it like any other
     * required child.
     */
    @NonNull
    public final NoScrollView svTopicText;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView tvAuthorName;

    /**
     * Declared as BaselineLastLineTextView, so the view under tv_body must be of that class or a
     * subclass, or bind's lookup fails with a cast error.
     */
    @NonNull
    public final BaselineLastLineTextView tvBody;

    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final TextView tvGoodNum;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvPackUp;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReplyNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopicDate;

    @NonNull
    public final TextView tvTopicPageViewNum;

    @NonNull
    public final TextView tvZ;

    @NonNull
    public final TextView txtCurrent;

    @NonNull
    public final TextView txtTotal;

    /**
     * Held as plain View, so only View methods are available without a cast; vTextBg and vTopEdge
     * are the same.
     */
    @NonNull
    public final View vBottomEdge;

    @NonNull
    public final View vTextBg;

    @NonNull
    public final View vTopEdge;

    @NonNull
    public final ImageView zanAnim;

    /**
     * Called only from bind, which passes the 48 children in the same order as the parameter list.
     * Swapping two arguments of the same type would still compile but bind the wrong views.
     */
    private ItemTopicVideoDetailBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RelativeLayout bottom, @NonNull IconFontTextView btnStart,
                                        @NonNull FrameLayout flSubject, @NonNull RelativeLayout head,
                                        @NonNull IconFontTextView iftvClose,
                                        @NonNull IconFontTextView iftvComment,
                                        @NonNull IconFontTextView iftvFollowCar,
                                        @NonNull LottieAnimationView iftvZan, @NonNull ImageView imageBg,
                                        @NonNull ImageView imageSilence, @NonNull ImageView imageStart,
                                        @NonNull ImageView imgLoading, @NonNull IconFontTextView imgShare,
                                        @NonNull CircularImage ivAuthorHead,
                                        @NonNull ImageView ivBackForeground,
                                        @NonNull LinearLayout layoutBottomTime,
                                        @NonNull SmallBangView likeHeart, @NonNull LinearLayout llLike,
                                        @NonNull LinearLayout llReply, @NonNull LinearLayout lytAttention,
                                        @NonNull LinearLayout lytGood,
                                        @NonNull TXCloudVideoView playerCloudView,
                                        @NonNull ImageView playerIvCover, @NonNull RelativeLayout rlXhsTitle,
                                        @NonNull RecyclerView rvHotSubject,
                                        @NonNull LottieAnimationView screemIftvZan,
                                        @NonNull SmallBangView screemLikeCenter,
                                        @NonNull SeekBar seekbarNew, @NonNull NoScrollView svTopicText,
                                        @NonNull TextView textAttention, @NonNull TextView tvAuthorName,
                                        @NonNull BaselineLastLineTextView tvBody,
                                        @NonNull TextView tvCarType, @NonNull TextView tvGoodNum,
                                        @NonNull TextView tvLikeNum, @NonNull TextView tvPackUp,
                                        @NonNull TextView tvReply, @NonNull TextView tvReplyNum,
                                        @NonNull TextView tvTitle, @NonNull TextView tvTopicDate,
                                        @NonNull TextView tvTopicPageViewNum, @NonNull TextView tvZ,
                                        @NonNull TextView txtCurrent, @NonNull TextView txtTotal,
                                        @NonNull View vBottomEdge, @NonNull View vTextBg,
                                        @NonNull View vTopEdge, @NonNull ImageView zanAnim) {
        // No checks here because bind has already turned away every null lookup before this runs.
        this.rootView = rootView;
        this.bottom = bottom;
        this.btnStart = btnStart;
        this.flSubject = flSubject;
        this.head = head;
        this.iftvClose = iftvClose;
        this.iftvComment = iftvComment;
        this.iftvFollowCar = iftvFollowCar;
        this.iftvZan = iftvZan;
        this.imageBg = imageBg;
        this.imageSilence = imageSilence;
        this.imageStart = imageStart;
        this.imgLoading = imgLoading;
        this.imgShare = imgShare;
        this.ivAuthorHead = ivAuthorHead;
        this.ivBackForeground = ivBackForeground;
        this.layoutBottomTime = layoutBottomTime;
        this.likeHeart = likeHeart;
        this.llLike = llLike;
        this.llReply = llReply;
        this.lytAttention = lytAttention;
        this.lytGood = lytGood;
        this.playerCloudView = playerCloudView;
        this.playerIvCover = playerIvCover;
        this.rlXhsTitle = rlXhsTitle;
        this.rvHotSubject = rvHotSubject;
        this.screemIftvZan = screemIftvZan;
        this.screemLikeCenter = screemLikeCenter;
        this.seekbarNew = seekbarNew;
        this.svTopicText = svTopicText;
        this.textAttention = textAttention;
        this.tvAuthorName = tvAuthorName;
        this.tvBody = tvBody;
        this.tvCarType = tvCarType;
        this.tvGoodNum = tvGoodNum;
        this.tvLikeNum = tvLikeNum;
        this.tvPackUp = tvPackUp;
        this.tvReply = tvReply;
        this.tvReplyNum = tvReplyNum;
        this.tvTitle = tvTitle;
        this.tvTopicDate = tvTopicDate;
        this.tvTopicPageViewNum = tvTopicPageViewNum;
        this.tvZ = tvZ;
        this.txtCurrent = txtCurrent;
        this.txtTotal = txtTotal;
        this.vBottomEdge = vBottomEdge;
        this.vTextBg = vTextBg;
        this.vTopEdge = vTopEdge;
        this.zanAnim = zanAnim;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view given to bind, already cast to ConstraintLayout there.
        return rootView;
    }

    @NonNull
    public static ItemTopicVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached root. With no parent, no parent is available to build
        // layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the layout's own root rather than the
        // parent; parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_topic_video_detail, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // The child lookups and the root cast happen in bind, so inflate fails the same way bind
        // does when the layout lacks a required view.
        return bind(root);
    }

    @NonNull
    public static ItemTopicVideoDetailBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its resource name.
        int id;
        // A break from any failed lookup skips the return and lands on the throw below. The block
        // never ends normally, because its last statement returns.
        missingId: {
            // id is set before each findViewById so that, on a break, it still equals the ID that
            // was just tried.
            id = R.id.bottom;
            // findViewById searches rootView and its descendants and returns the generic type
            // requested. A view of another class under this ID throws ClassCastException instead
            // of returning null.
            RelativeLayout bottom = rootView.findViewById(R.id.bottom);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.btn_start;
            IconFontTextView btnStart = rootView.findViewById(R.id.btn_start);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.fl_subject;
            FrameLayout flSubject = rootView.findViewById(R.id.fl_subject);
            if (flSubject == null) {
                break missingId;
            }

            id = R.id.head;
            RelativeLayout head = rootView.findViewById(R.id.head);
            if (head == null) {
                break missingId;
            }

            id = R.id.iftv_close;
            IconFontTextView iftvClose = rootView.findViewById(R.id.iftv_close);
            if (iftvClose == null) {
                break missingId;
            }

            id = R.id.iftv_comment;
            IconFontTextView iftvComment = rootView.findViewById(R.id.iftv_comment);
            if (iftvComment == null) {
                break missingId;
            }

            id = R.id.iftv_follow_car;
            IconFontTextView iftvFollowCar = rootView.findViewById(R.id.iftv_follow_car);
            if (iftvFollowCar == null) {
                break missingId;
            }

            // A missing animation view fails the whole bind, not just this field, like every other
            // lookup.
            id = R.id.iftv_zan;
            LottieAnimationView iftvZan = rootView.findViewById(R.id.iftv_zan);
            if (iftvZan == null) {
                break missingId;
            }

            id = R.id.image_bg;
            ImageView imageBg = rootView.findViewById(R.id.image_bg);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.image_silence;
            ImageView imageSilence = rootView.findViewById(R.id.image_silence);
            if (imageSilence == null) {
                break missingId;
            }

            id = R.id.image_start;
            ImageView imageStart = rootView.findViewById(R.id.image_start);
            if (imageStart == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ImageView imgLoading = rootView.findViewById(R.id.img_loading);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.img_share;
            IconFontTextView imgShare = rootView.findViewById(R.id.img_share);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.iv_author_head;
            CircularImage ivAuthorHead = rootView.findViewById(R.id.iv_author_head);
            if (ivAuthorHead == null) {
                break missingId;
            }

            id = R.id.iv_back_foreground;
            ImageView ivBackForeground = rootView.findViewById(R.id.iv_back_foreground);
            if (ivBackForeground == null) {
                break missingId;
            }

            id = R.id.layout_bottom_time;
            LinearLayout layoutBottomTime = rootView.findViewById(R.id.layout_bottom_time);
            if (layoutBottomTime == null) {
                break missingId;
            }

            id = R.id.like_heart;
            SmallBangView likeHeart = rootView.findViewById(R.id.like_heart);
            if (likeHeart == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(R.id.ll_like);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            LinearLayout llReply = rootView.findViewById(R.id.ll_reply);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.lyt_attention;
            LinearLayout lytAttention = rootView.findViewById(R.id.lyt_attention);
            if (lytAttention == null) {
                break missingId;
            }

            id = R.id.lyt_good;
            LinearLayout lytGood = rootView.findViewById(R.id.lyt_good);
            if (lytGood == null) {
                break missingId;
            }

            // If player_cloud_view is absent, the 21 views before it were found, but no binding is
            // built and the error names this ID.
            id = R.id.player_cloud_view;
            TXCloudVideoView playerCloudView = rootView.findViewById(R.id.player_cloud_view);
            if (playerCloudView == null) {
                break missingId;
            }

            id = R.id.player_iv_cover;
            ImageView playerIvCover = rootView.findViewById(R.id.player_iv_cover);
            if (playerIvCover == null) {
                break missingId;
            }

            id = R.id.rl_xhs_title;
            RelativeLayout rlXhsTitle = rootView.findViewById(R.id.rl_xhs_title);
            if (rlXhsTitle == null) {
                break missingId;
            }

            id = R.id.rv_hot_subject;
            RecyclerView rvHotSubject = rootView.findViewById(R.id.rv_hot_subject);
            if (rvHotSubject == null) {
                break missingId;
            }

            id = R.id.screem_iftv_zan;
            LottieAnimationView screemIftvZan = rootView.findViewById(R.id.screem_iftv_zan);
            if (screemIftvZan == null) {
                break missingId;
            }

            id = R.id.screem_like_center;
            SmallBangView screemLikeCenter = rootView.findViewById(R.id.screem_like_center);
            if (screemLikeCenter == null) {
                break missingId;
            }

            id = R.id.seekbar_new;
            SeekBar seekbarNew = rootView.findViewById(R.id.seekbar_new);
            if (seekbarNew == null) {
                break missingId;
            }

            id = R.id.sv_topic_text;
            NoScrollView svTopicText = rootView.findViewById(R.id.sv_topic_text);
            if (svTopicText == null) {
                break missingId;
            }

            id = R.id.text_attention;
            TextView textAttention = rootView.findViewById(R.id.text_attention);
            if (textAttention == null) {
                break missingId;
            }

            // tv_author_name is also used in another item layout. Lookup is scoped to rootView, so
            // each binding finds only its own copy.
            id = R.id.tv_author_name;
            TextView tvAuthorName = rootView.findViewById(R.id.tv_author_name);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_body;
            BaselineLastLineTextView tvBody = rootView.findViewById(R.id.tv_body);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_car_type;
            TextView tvCarType = rootView.findViewById(R.id.tv_car_type);
            if (tvCarType == null) {
                break missingId;
            }

            id = R.id.tv_good_num;
            TextView tvGoodNum = rootView.findViewById(R.id.tv_good_num);
            if (tvGoodNum == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = rootView.findViewById(R.id.tv_like_num);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_pack_up;
            TextView tvPackUp = rootView.findViewById(R.id.tv_pack_up);
            if (tvPackUp == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(R.id.tv_reply);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_num;
            TextView tvReplyNum = rootView.findViewById(R.id.tv_reply_num);
            if (tvReplyNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_date;
            TextView tvTopicDate = rootView.findViewById(R.id.tv_topic_date);
            if (tvTopicDate == null) {
                break missingId;
            }

            id = R.id.tv_topic_page_view_num;
            TextView tvTopicPageViewNum = rootView.findViewById(R.id.tv_topic_page_view_num);
            if (tvTopicPageViewNum == null) {
                break missingId;
            }

            id = R.id.tv_z;
            TextView tvZ = rootView.findViewById(R.id.tv_z);
            if (tvZ == null) {
                break missingId;
            }

            id = R.id.txt_current;
            TextView txtCurrent = rootView.findViewById(R.id.txt_current);
            if (txtCurrent == null) {
                break missingId;
            }

            id = R.id.txt_total;
            TextView txtTotal = rootView.findViewById(R.id.txt_total);
            if (txtTotal == null) {
                break missingId;
            }

            id = R.id.v_bottom_edge;
            View vBottomEdge = rootView.findViewById(R.id.v_bottom_edge);
            if (vBottomEdge == null) {
                break missingId;
            }

            id = R.id.v_text_bg;
            View vTextBg = rootView.findViewById(R.id.v_text_bg);
            if (vTextBg == null) {
                break missingId;
            }

            id = R.id.v_top_edge;
            View vTopEdge = rootView.findViewById(R.id.v_top_edge);
            if (vTopEdge == null) {
                break missingId;
            }

            // Last of the 48 checks; passing it means every required child exists.
            id = R.id.zan_anim;
            ImageView zanAnim = rootView.findViewById(R.id.zan_anim);
            if (zanAnim == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all children are found. A root of
            // another type fails here with ClassCastException rather than with the missing-view
            // message.
            return new ItemTopicVideoDetailBinding((ConstraintLayout) rootView, bottom, btnStart,
                    flSubject, head, iftvClose, iftvComment, iftvFollowCar, iftvZan, imageBg,
                    imageSilence, imageStart, imgLoading, imgShare, ivAuthorHead, ivBackForeground,
                    layoutBottomTime, likeHeart, llLike, llReply, lytAttention, lytGood,
                    playerCloudView, playerIvCover, rlXhsTitle, rvHotSubject, screemIftvZan,
                    screemLikeCenter, seekbarNew, svTopicText, textAttention, tvAuthorName, tvBody,
                    tvCarType, tvGoodNum, tvLikeNum, tvPackUp, tvReply, tvReplyNum, tvTitle,
                    tvTopicDate, tvTopicPageViewNum, tvZ, txtCurrent, txtTotal, vBottomEdge,
                    vTextBg, vTopEdge, zanAnim);
        }
        // Worked case: if both bottom and tv_title are absent, the first lookup fails and id stays
        // R.id.bottom, so only bottom is named. Adding it back reveals tv_title on the next run.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry name, which is appended to the fixed
        // prefix. It throws NotFoundException instead if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
