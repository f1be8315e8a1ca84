/*
 * Binds the comment header layout: a RelativeLayout root and seventeen child views, each held in a
 * typed field. inflate builds R.layout.include_auto_common_header and hands its root to bind; bind
 * can also be called directly on a root that is already inflated. bind looks up the children one
 * by one in a fixed order and stops at the first missing id, throwing with that id's resource
 * name. As a result, every field of a returned binding is non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;

public final class IncludeAutoCommonHeaderBinding implements ViewBinding {
    /**
     * The header root is private and is exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularImage civItemCommentAvatar;

    @NonNull
    public final ImageView ivBlackCard;

    @NonNull
    public final ImageView ivCommentGoodTag;

    /**
     * Declared as THDesignTextView even though its name prefix matches the ImageView fields around
     * it. The declared type is what bind's assignment checks, so code using this field must treat
     * it as that type.
     */
    @NonNull
    public final THDesignTextView ivItemCommentMine;

    @NonNull
    public final ImageView ivItemCommentSameCar;

    @NonNull
    public final ImageView ivSuperCard;

    @NonNull
    public final LinearLayout llCommentSameCar;

    @NonNull
    public final LinearLayout llName;

    /**
     * The only RatingBar in the header. tvItemCommentRating is a separate view, and both have to
     * be updated if rating display changes.
     */
    @NonNull
    public final RatingBar rbItemComment;

    @NonNull
    public final THDesignTextView tvItemCommentCarInfo;

    @NonNull
    public final THDesignTextView tvItemCommentName;

    @NonNull
    public final TextView tvItemCommentPidName;

    @NonNull
    public final THDesignTextView tvItemCommentRating;

    @NonNull
    public final THDesignTextView tvItemCommentSameCarInfo;

    @NonNull
    public final THDesignTextView tvItemCommentStoreAndTime;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
     * is checked.
     */
    @NonNull
    public final View viewHeaderSplit;

    /**
     * Also a plain View, with the same presence-only check as viewHeaderSplit.
     */
    @NonNull
    public final View viewProductLine;

    /**
     * The constructor is private, so bind is the only way to build a binding. The argument order
     * here must match the order in bind's return statement, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    private IncludeAutoCommonHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularImage civItemCommentAvatar, @NonNull ImageView ivBlackCard,
            @NonNull ImageView ivCommentGoodTag, @NonNull THDesignTextView ivItemCommentMine,
            @NonNull ImageView ivItemCommentSameCar, @NonNull ImageView ivSuperCard,
            @NonNull LinearLayout llCommentSameCar, @NonNull LinearLayout llName,
            @NonNull RatingBar rbItemComment, @NonNull THDesignTextView tvItemCommentCarInfo,
            @NonNull THDesignTextView tvItemCommentName, @NonNull TextView tvItemCommentPidName,
            @NonNull THDesignTextView tvItemCommentRating,
            @NonNull THDesignTextView tvItemCommentSameCarInfo,
            @NonNull THDesignTextView tvItemCommentStoreAndTime, @NonNull View viewHeaderSplit,
            @NonNull View viewProductLine) {
        this.rootView = rootView;
        this.civItemCommentAvatar = civItemCommentAvatar;
        this.ivBlackCard = ivBlackCard;
        this.ivCommentGoodTag = ivCommentGoodTag;
        this.ivItemCommentMine = ivItemCommentMine;
        this.ivItemCommentSameCar = ivItemCommentSameCar;
        this.ivSuperCard = ivSuperCard;
        this.llCommentSameCar = llCommentSameCar;
        this.llName = llName;
        this.rbItemComment = rbItemComment;
        this.tvItemCommentCarInfo = tvItemCommentCarInfo;
        this.tvItemCommentName = tvItemCommentName;
        this.tvItemCommentPidName = tvItemCommentPidName;
        this.tvItemCommentRating = tvItemCommentRating;
        this.tvItemCommentSameCarInfo = tvItemCommentSameCarInfo;
        this.tvItemCommentStoreAndTime = tvItemCommentStoreAndTime;
        this.viewHeaderSplit = viewHeaderSplit;
        this.viewProductLine = viewProductLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns RelativeLayout, narrowing ViewBinding's View return type, so callers can use
        // RelativeLayout methods without casting.
        return rootView;
    }

    @NonNull
    public static IncludeAutoCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the header detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAutoCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the header root itself, which bind
        // needs. The parent is still used to build layout params.
        View root = inflater.inflate(R.layout.include_auto_common_header, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent must then be non-null or addView
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the header's RelativeLayout. If it is not, the cast in the final return
     * throws ClassCastException, but only after all seventeen lookups have succeeded.
     */
    @NonNull
    public static IncludeAutoCommonHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves this block with id set to the lookup that failed. If, say, ll_name and
        // rb_item_comment are both absent, only ll_name is reported, because it is checked first.
        missingId: {
            id = R.id.civ_item_comment_avatar;
            // The typed local casts the result, so a view of an incompatible class under this id
            // throws ClassCastException rather than reaching the missing-view path.
            CircularImage civItemCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civItemCommentAvatar == null) {
                break missingId;
            }

            id = R.id.iv_black_card;
            ImageView ivBlackCard = ViewBindings.findChildViewById(rootView, id);
            if (ivBlackCard == null) {
                break missingId;
            }

            id = R.id.iv_comment_good_tag;
            ImageView ivCommentGoodTag = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentGoodTag == null) {
                break missingId;
            }

            id = R.id.iv_item_comment_mine;
            THDesignTextView ivItemCommentMine = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCommentMine == null) {
                break missingId;
            }

            id = R.id.iv_item_comment_same_car;
            ImageView ivItemCommentSameCar = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCommentSameCar == null) {
                break missingId;
            }

            id = R.id.iv_super_card;
            ImageView ivSuperCard = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperCard == null) {
                break missingId;
            }

            id = R.id.ll_comment_same_car;
            LinearLayout llCommentSameCar = ViewBindings.findChildViewById(rootView, id);
            if (llCommentSameCar == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.rb_item_comment;
            RatingBar rbItemComment = ViewBindings.findChildViewById(rootView, id);
            if (rbItemComment == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_car_info;
            THDesignTextView tvItemCommentCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_name;
            THDesignTextView tvItemCommentName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentName == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_pid_name;
            TextView tvItemCommentPidName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentPidName == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_rating;
            THDesignTextView tvItemCommentRating = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentRating == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_same_car_info;
            THDesignTextView tvItemCommentSameCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentSameCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_item_comment_store_and_time;
            THDesignTextView tvItemCommentStoreAndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCommentStoreAndTime == null) {
                break missingId;
            }

            id = R.id.view_header_split;
            View viewHeaderSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderSplit == null) {
                break missingId;
            }

            id = R.id.view_product_line;
            View viewProductLine = ViewBindings.findChildViewById(rootView, id);
            if (viewProductLine == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view.
            return new IncludeAutoCommonHeaderBinding((RelativeLayout) rootView,
                    civItemCommentAvatar, ivBlackCard, ivCommentGoodTag, ivItemCommentMine,
                    ivItemCommentSameCar, ivSuperCard, llCommentSameCar, llName, rbItemComment,
                    tvItemCommentCarInfo, tvItemCommentName, tvItemCommentPidName,
                    tvItemCommentRating, tvItemCommentSameCarInfo, tvItemCommentStoreAndTime,
                    viewHeaderSplit, viewProductLine);
        }
        // Converts the failing numeric id into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor inflate declares it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
