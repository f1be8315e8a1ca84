/*
 * Wraps the inflated layout_room_good_message hierarchy, a LinearLayout root, and exposes ten
 * descendant views as typed final fields: two images, a price row, a RelativeLayout parent, and
 * several price, title and hint text views. Both inflate overloads end in bind, which resolves the
 * ten views by id in a fixed order, then casts the root and calls the private constructor. The
 * binding holds no other state and sets no content; bind either returns with every field non-null
 * or throws naming the first missing id.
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
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 直播间商品信息.
 * 
 * */
public final class LayoutRoomGoodMessageBinding implements ViewBinding {

    /**
     * Cast from the bound view only in bind's last step; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and set once by the constructor; bind never constructs with
     * a missing view, so none of them is null.
     */
    @NonNull
    public final ImageView ivGoodsLogo;

    @NonNull
    public final ImageView ivLiveGoodsPriceCard;

    @NonNull
    public final LinearLayout llLiveGoodsPrice;

    /**
     * Declared as RelativeLayout, so the view under its id must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout lytParent;

    @NonNull
    public final TextView tvLiveGoodsPrice;

    @NonNull
    public final TextView tvLiveGoodsPriceCard;

    /**
     * Its class must match the view declared in the layout, or the generic lookup in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final TuhuMediumTextView tvLiveGoodsPriceComment;

    @NonNull
    public final TextView tvLiveGoodsPriceOver;

    @NonNull
    public final TextView tvLiveGoodsTitle;

    @NonNull
    public final TextView txtProductHint;

    /**
     * Private, so bind is the only way to build an instance; the arguments are stored unchecked.
     */
    private LayoutRoomGoodMessageBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView ivGoodsLogo,
                                         @NonNull ImageView ivLiveGoodsPriceCard,
                                         @NonNull LinearLayout llLiveGoodsPrice,
                                         @NonNull RelativeLayout lytParent,
                                         @NonNull TextView tvLiveGoodsPrice,
                                         @NonNull TextView tvLiveGoodsPriceCard,
                                         @NonNull TuhuMediumTextView tvLiveGoodsPriceComment,
                                         @NonNull TextView tvLiveGoodsPriceOver,
                                         @NonNull TextView tvLiveGoodsTitle,
                                         @NonNull TextView txtProductHint) {
        this.rootView = rootView;
        this.ivGoodsLogo = ivGoodsLogo;
        this.ivLiveGoodsPriceCard = ivLiveGoodsPriceCard;
        this.llLiveGoodsPrice = llLiveGoodsPrice;
        this.lytParent = lytParent;
        this.tvLiveGoodsPrice = tvLiveGoodsPrice;
        this.tvLiveGoodsPriceCard = tvLiveGoodsPriceCard;
        this.tvLiveGoodsPriceComment = tvLiveGoodsPriceComment;
        this.tvLiveGoodsPriceOver = tvLiveGoodsPriceOver;
        this.tvLiveGoodsTitle = tvLiveGoodsTitle;
        this.txtProductHint = txtProductHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomGoodMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached shorthand: a null parent means no parent-generated layout params and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomGoodMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's own root; attaching here would
        // make inflate return parent instead.
        View root = inflater.inflate(R.layout.layout_room_good_message, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomGoodMessageBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so it names the missing view once a null result drops
        // control out of the block.
        int id;
        missingId:
        {
            // Every lookup in this method goes through an R.id name; findChildViewById searches
            // only the descendants, never the root itself.
            id = R.id.iv_goods_logo;
            ImageView ivGoodsLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodsLogo != null) {
                id = R.id.iv_live_goods_price_card;
                ImageView ivLiveGoodsPriceCard = ViewBindings.findChildViewById(rootView, id);
                if (ivLiveGoodsPriceCard != null) {
                    id = R.id.ll_live_goods_price;
                    LinearLayout llLiveGoodsPrice = ViewBindings.findChildViewById(rootView, id);
                    if (llLiveGoodsPrice != null) {
                        // This ID comes from the com.dortemex.android.bbs R class, not the app's own;
                        // the layout must use that same ID for the lookup to succeed.
                        id = com.dortemex.android.bbs.R.id.lyt_parent;
                        RelativeLayout lytParent = ViewBindings.findChildViewById(rootView, id);
                        if (lytParent != null) {
                            id = R.id.tv_live_goods_price;
                            TextView tvLiveGoodsPrice = ViewBindings.findChildViewById(rootView, id);
                            if (tvLiveGoodsPrice != null) {
                                id = R.id.tv_live_goods_price_card;
                                TextView tvLiveGoodsPriceCard = ViewBindings.findChildViewById(rootView, id);
                                if (tvLiveGoodsPriceCard != null) {
                                    id = R.id.tv_live_goods_price_comment;
                                    TuhuMediumTextView tvLiveGoodsPriceComment = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLiveGoodsPriceComment != null) {
                                        id = R.id.tv_live_goods_price_over;
                                        TextView tvLiveGoodsPriceOver = ViewBindings.findChildViewById(rootView, id);
                                        if (tvLiveGoodsPriceOver != null) {
                                            id = R.id.tv_live_goods_title;
                                            TextView tvLiveGoodsTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvLiveGoodsTitle != null) {
                                                id = R.id.txt_product_hint;
                                                TextView txtProductHint = ViewBindings.findChildViewById(rootView, id);
                                                if (txtProductHint != null) {
                                                    // The cast and the constructor call run only after
                                                    // all ten lookups succeed. Arguments must follow the
                                                    // constructor's order, since several adjacent
                                                    // parameters share a type and a swap would still
                                                    // compile.
                                                    return new LayoutRoomGoodMessageBinding((LinearLayout) rootView,
                                                            ivGoodsLogo, ivLiveGoodsPriceCard, llLiveGoodsPrice,
                                                            lytParent, tvLiveGoodsPrice, tvLiveGoodsPriceCard,
                                                            tvLiveGoodsPriceComment, tvLiveGoodsPriceOver,
                                                            tvLiveGoodsTitle, txtProductHint);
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
        // Example: if txt_product_hint is absent, nine lookups pass and the tenth returns null,
        // and this line resolves that id's resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
