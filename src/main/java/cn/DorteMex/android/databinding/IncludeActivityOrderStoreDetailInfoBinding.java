/*
 * Holds typed references to the views of the store detail info layout, so callers can reach them
 * without doing their own lookups. Instances come only from bind. It can run on an existing view
 * tree, or via inflate, which first builds the tree from
 * R.layout.include_activity_order_store_detail_info and then binds it. bind looks up eighteen
 * child IDs in a fixed order and builds the object only if all are found. Otherwise it throws a
 * NullPointerException naming the first ID that was missing. All fields are final and checked
 * non-null before construction, so the references stay fixed for the life of the object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * The constructor is private, so bind is the only path to an instance; that is what guarantees
 * every public field below is non-null.
 */
public final class IncludeActivityOrderStoreDetailInfoBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it is kept private and exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnNavigation;

    @NonNull
    public final ImageView ivActivityOrderStoreDetailStar;

    /**
     * Held as a TextView: bind assigns the findViewById result to this type, so the view with this
     * ID in the layout must be a TextView or subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView ivActivityOrderStoreDetailStoreTag;

    @NonNull
    public final ImageView ivActivityOrderStoreDirect;

    @NonNull
    public final ImageView ivActivityOrderStoreTiger;

    @NonNull
    public final RelativeLayout llActivityOrderStoreDetailMultiTag;

    @NonNull
    public final LinearLayout llActivityStoreDetailAmountRoot;

    @NonNull
    public final RelativeLayout rlActivityStoreDetailStoreDesc;

    /**
     * Typed as the IconFontTextView from cn.DorteMex.view.textview, so the view under this ID in
     * the layout must be that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final IconFontTextView shopBeautifyPromotionArrow;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreAddress;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreCommentAmount;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreCommentAmountText;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreDistance;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreOrderAmount;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreOrderAmountText;

    @NonNull
    public final TextView tvActivityOrderStoreDetailStoreTitle;

    @NonNull
    public final View vActivityOrderStoreDetailStoreAmountDivider;

    @NonNull
    public final View viewActivityOrderStoreDetailMultiTagDivider;

    /**
     * Only stores references; every null check happens in bind before this runs, which is why all
     * parameters can be marked non-null.
     */
    private IncludeActivityOrderStoreDetailInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnNavigation, @NonNull ImageView ivActivityOrderStoreDetailStar,
            @NonNull TextView ivActivityOrderStoreDetailStoreTag,
            @NonNull ImageView ivActivityOrderStoreDirect, @NonNull ImageView ivActivityOrderStoreTiger,
            @NonNull RelativeLayout llActivityOrderStoreDetailMultiTag,
            @NonNull LinearLayout llActivityStoreDetailAmountRoot,
            @NonNull RelativeLayout rlActivityStoreDetailStoreDesc,
            @NonNull IconFontTextView shopBeautifyPromotionArrow,
            @NonNull TextView tvActivityOrderStoreDetailStoreAddress,
            @NonNull TextView tvActivityOrderStoreDetailStoreCommentAmount,
            @NonNull TextView tvActivityOrderStoreDetailStoreCommentAmountText,
            @NonNull TextView tvActivityOrderStoreDetailStoreDistance,
            @NonNull TextView tvActivityOrderStoreDetailStoreOrderAmount,
            @NonNull TextView tvActivityOrderStoreDetailStoreOrderAmountText,
            @NonNull TextView tvActivityOrderStoreDetailStoreTitle,
            @NonNull View vActivityOrderStoreDetailStoreAmountDivider,
            @NonNull View viewActivityOrderStoreDetailMultiTagDivider) {
        this.rootView = rootView;
        this.btnNavigation = btnNavigation;
        this.ivActivityOrderStoreDetailStar = ivActivityOrderStoreDetailStar;
        this.ivActivityOrderStoreDetailStoreTag = ivActivityOrderStoreDetailStoreTag;
        this.ivActivityOrderStoreDirect = ivActivityOrderStoreDirect;
        this.ivActivityOrderStoreTiger = ivActivityOrderStoreTiger;
        this.llActivityOrderStoreDetailMultiTag = llActivityOrderStoreDetailMultiTag;
        this.llActivityStoreDetailAmountRoot = llActivityStoreDetailAmountRoot;
        this.rlActivityStoreDetailStoreDesc = rlActivityStoreDetailStoreDesc;
        this.shopBeautifyPromotionArrow = shopBeautifyPromotionArrow;
        this.tvActivityOrderStoreDetailStoreAddress = tvActivityOrderStoreDetailStoreAddress;
        this.tvActivityOrderStoreDetailStoreCommentAmount = tvActivityOrderStoreDetailStoreCommentAmount;
        this.tvActivityOrderStoreDetailStoreCommentAmountText = tvActivityOrderStoreDetailStoreCommentAmountText;
        this.tvActivityOrderStoreDetailStoreDistance = tvActivityOrderStoreDetailStoreDistance;
        this.tvActivityOrderStoreDetailStoreOrderAmount = tvActivityOrderStoreDetailStoreOrderAmount;
        this.tvActivityOrderStoreDetailStoreOrderAmountText = tvActivityOrderStoreDetailStoreOrderAmountText;
        this.tvActivityOrderStoreDetailStoreTitle = tvActivityOrderStoreDetailStoreTitle;
        this.vActivityOrderStoreDetailStoreAmountDivider = vActivityOrderStoreDetailStoreAmountDivider;
        this.viewActivityOrderStoreDetailMultiTagDivider = viewActivityOrderStoreDetailMultiTagDivider;
    }

    /**
     * Returns the LinearLayout that bind received, the top of the layout; every other field is a
     * view found beneath this root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached, so
     * the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static IncludeActivityOrderStoreDetailInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeActivityOrderStoreDetailInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, so inflate returns the layout's own root rather than
        // the parent. The parent is still passed so LayoutInflater can build layout params for the
        // root from it.
        View root = inflater.inflate(R.layout.include_activity_order_store_detail_info, parent, false);
        // Attaching is done here by hand; attachToParent true with a null parent makes
        // parent.addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a missing ID throws while the root is already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static IncludeActivityOrderStoreDetailInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently being tried; when one returns null, this is the
        // value the exception message reports.
        int id;
        // Labelled block: each lookup is nested inside the previous one's success, so the first
        // null drops out of every if to the break below and on to the throw. Only the innermost
        // success returns from inside the block.
        missingId: {
            // id is set before each findViewById, not after, so it already names the view that
            // turned out missing. Example: if btn_navigation is found but
            // iv_activity_order_store_detail_star is not, id holds the star ID and the message
            // names it.
            id = R.id.btn_navigation;
            // findViewById searches rootView itself and its descendants; lookups follow the field
            // order, and only the first missing ID is reported even if several are absent.
            LinearLayout btnNavigation = rootView.findViewById(R.id.btn_navigation);
            if (btnNavigation != null) {
                id = R.id.iv_activity_order_store_detail_star;
                ImageView ivActivityOrderStoreDetailStar = rootView.findViewById(R.id.iv_activity_order_store_detail_star);
                if (ivActivityOrderStoreDetailStar != null) {
                    id = R.id.iv_activity_order_store_detail_store_tag;
                    TextView ivActivityOrderStoreDetailStoreTag = rootView.findViewById(R.id.iv_activity_order_store_detail_store_tag);
                    if (ivActivityOrderStoreDetailStoreTag != null) {
                        id = R.id.iv_activity_order_store_direct;
                        ImageView ivActivityOrderStoreDirect = rootView.findViewById(R.id.iv_activity_order_store_direct);
                        if (ivActivityOrderStoreDirect != null) {
                            id = R.id.iv_activity_order_store_tiger;
                            ImageView ivActivityOrderStoreTiger = rootView.findViewById(R.id.iv_activity_order_store_tiger);
                            if (ivActivityOrderStoreTiger != null) {
                                id = R.id.ll_activity_order_store_detail_multi_tag;
                                RelativeLayout llActivityOrderStoreDetailMultiTag = rootView.findViewById(R.id.ll_activity_order_store_detail_multi_tag);
                                if (llActivityOrderStoreDetailMultiTag != null) {
                                    id = R.id.ll_activity_store_detail_amount_root;
                                    LinearLayout llActivityStoreDetailAmountRoot = rootView.findViewById(R.id.ll_activity_store_detail_amount_root);
                                    if (llActivityStoreDetailAmountRoot != null) {
                                        id = R.id.rl_activity_store_detail_store_desc;
                                        RelativeLayout rlActivityStoreDetailStoreDesc = rootView.findViewById(R.id.rl_activity_store_detail_store_desc);
                                        if (rlActivityStoreDetailStoreDesc != null) {
                                            id = R.id.shop_beautify_promotion_arrow;
                                            IconFontTextView shopBeautifyPromotionArrow = rootView.findViewById(R.id.shop_beautify_promotion_arrow);
                                            if (shopBeautifyPromotionArrow != null) {
                                                id = R.id.tv_activity_order_store_detail_store_address;
                                                TextView tvActivityOrderStoreDetailStoreAddress = rootView.findViewById(R.id.tv_activity_order_store_detail_store_address);
                                                if (tvActivityOrderStoreDetailStoreAddress != null) {
                                                    id = R.id.tv_activity_order_store_detail_store_comment_amount;
                                                    TextView tvActivityOrderStoreDetailStoreCommentAmount = rootView.findViewById(R.id.tv_activity_order_store_detail_store_comment_amount);
                                                    if (tvActivityOrderStoreDetailStoreCommentAmount != null) {
                                                        id = R.id.tv_activity_order_store_detail_store_comment_amount_text;
                                                        TextView tvActivityOrderStoreDetailStoreCommentAmountText = rootView.findViewById(R.id.tv_activity_order_store_detail_store_comment_amount_text);
                                                        if (tvActivityOrderStoreDetailStoreCommentAmountText != null) {
                                                            id = R.id.tv_activity_order_store_detail_store_distance;
                                                            TextView tvActivityOrderStoreDetailStoreDistance = rootView.findViewById(R.id.tv_activity_order_store_detail_store_distance);
                                                            if (tvActivityOrderStoreDetailStoreDistance != null) {
                                                                id = R.id.tv_activity_order_store_detail_store_order_amount;
                                                                TextView tvActivityOrderStoreDetailStoreOrderAmount = rootView.findViewById(R.id.tv_activity_order_store_detail_store_order_amount);
                                                                if (tvActivityOrderStoreDetailStoreOrderAmount != null) {
                                                                    id = R.id.tv_activity_order_store_detail_store_order_amount_text;
                                                                    TextView tvActivityOrderStoreDetailStoreOrderAmountText = rootView.findViewById(R.id.tv_activity_order_store_detail_store_order_amount_text);
                                                                    if (tvActivityOrderStoreDetailStoreOrderAmountText != null) {
                                                                        id = R.id.tv_activity_order_store_detail_store_title;
                                                                        TextView tvActivityOrderStoreDetailStoreTitle = rootView.findViewById(R.id.tv_activity_order_store_detail_store_title);
                                                                        if (tvActivityOrderStoreDetailStoreTitle != null) {
                                                                            id = R.id.v_activity_order_store_detail_store_amount_divider;
                                                                            View vActivityOrderStoreDetailStoreAmountDivider = rootView.findViewById(R.id.v_activity_order_store_detail_store_amount_divider);
                                                                            if (vActivityOrderStoreDetailStoreAmountDivider != null) {
                                                                                id = R.id.view_activity_order_store_detail_multi_tag_divider;
                                                                                View viewActivityOrderStoreDetailMultiTagDivider = rootView.findViewById(R.id.view_activity_order_store_detail_multi_tag_divider);
                                                                                if (viewActivityOrderStoreDetailMultiTagDivider != null) {
                                                                                    // Reached only when all eighteen lookups succeeded.
                                                                                    // The root is cast to LinearLayout here, last, so a
                                                                                    // root of another type passes every lookup and then
                                                                                    // fails with ClassCastException.
                                                                                    return new IncludeActivityOrderStoreDetailInfoBinding((LinearLayout) rootView, btnNavigation, ivActivityOrderStoreDetailStar, ivActivityOrderStoreDetailStoreTag, ivActivityOrderStoreDirect, ivActivityOrderStoreTiger, llActivityOrderStoreDetailMultiTag, llActivityStoreDetailAmountRoot, rlActivityStoreDetailStoreDesc, shopBeautifyPromotionArrow, tvActivityOrderStoreDetailStoreAddress, tvActivityOrderStoreDetailStoreCommentAmount, tvActivityOrderStoreDetailStoreCommentAmountText, tvActivityOrderStoreDetailStoreDistance, tvActivityOrderStoreDetailStoreOrderAmount, tvActivityOrderStoreDetailStoreOrderAmountText, tvActivityOrderStoreDetailStoreTitle, vActivityOrderStoreDetailStoreAmountDivider, viewActivityOrderStoreDetailMultiTagDivider);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; leaves the block with id still set to
            // that lookup's ID.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message;
        // throwing instead of returning means no caller ever holds a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
