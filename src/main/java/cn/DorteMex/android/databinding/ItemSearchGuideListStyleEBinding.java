/*
 * Wraps the item_search_guide_list_style_e layout so callers get its child views as typed fields
 * instead of repeated lookups. The two inflate methods build the view tree and hand its root to
 * bind. bind looks up every required child by ID, wraps the two included rank-tag views in their
 * own ItemRankTagBinding, and passes everything to the private constructor. Instances come only
 * from bind, so a built binding has every field set. A missing child ends in a
 * NullPointerException that names its ID.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSearchGuideListStyleEBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flRankUgc;

    @NonNull
    public final TuhuBoldTextView goodsName;

    @NonNull
    public final ImageView imgPsoriasis;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final ShapeableImageView ivGuideMain;

    @NonNull
    public final CardView layoutProductImg;

    /**
     * Holds a nested binding rather than a view: the view found under ll_engine_oil_tag is passed
     * to ItemRankTagBinding.bind, and its children are reached through this object.
     */
    @NonNull
    public final ItemRankTagBinding llEngineOilTag;

    @NonNull
    public final ItemRankTagBinding llRank;

    @NonNull
    public final LinearLayout searchResultAttributeLl;

    @NonNull
    public final LabelLayout tabTopOfPrice;

    @NonNull
    public final TextView tvTitleTag1;

    @NonNull
    public final TextView tvTitleTag2;

    @NonNull
    public final View vBottom;

    /**
     * Private, so every instance comes from bind after each argument has passed its null check;
     * the constructor only stores references.
     */
    private ItemSearchGuideListStyleEBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flRankUgc, @NonNull TuhuBoldTextView goodsName,
            @NonNull ImageView imgPsoriasis, @NonNull ImageView ivGoods,
            @NonNull ShapeableImageView ivGuideMain, @NonNull CardView layoutProductImg,
            @NonNull ItemRankTagBinding llEngineOilTag, @NonNull ItemRankTagBinding llRank,
            @NonNull LinearLayout searchResultAttributeLl, @NonNull LabelLayout tabTopOfPrice,
            @NonNull TextView tvTitleTag1, @NonNull TextView tvTitleTag2, @NonNull View vBottom) {
        this.rootView = rootView;
        this.flRankUgc = flRankUgc;
        this.goodsName = goodsName;
        this.imgPsoriasis = imgPsoriasis;
        this.ivGoods = ivGoods;
        this.ivGuideMain = ivGuideMain;
        this.layoutProductImg = layoutProductImg;
        this.llEngineOilTag = llEngineOilTag;
        this.llRank = llRank;
        this.searchResultAttributeLl = searchResultAttributeLl;
        this.tabTopOfPrice = tabTopOfPrice;
        this.tvTitleTag1 = tvTitleTag1;
        this.tvTitleTag2 = tvTitleTag2;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchGuideListStyleEBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchGuideListStyleEBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent only serves to generate layout params for
        // the root, and bind runs on the same root whether or not the addView below happens.
        View root = inflater.inflate(R.layout.item_search_guide_list_style_e, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchGuideListStyleEBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Labelled block: every failed lookup breaks out to the error path after the block, and
        // control reaches the return only when all lookups succeeded. Lookups run in the listed
        // order, so the first absent ID is the one reported.
        missingId: {
            id = R.id.fl_rank_ugc;
            FrameLayout flRankUgc = rootView.findViewById(R.id.fl_rank_ugc);
            if (flRankUgc == null) {
                break missingId;
            }

            id = R.id.goods_name;
            TuhuBoldTextView goodsName = rootView.findViewById(R.id.goods_name);
            if (goodsName == null) {
                break missingId;
            }

            id = R.id.img_psoriasis;
            ImageView imgPsoriasis = rootView.findViewById(R.id.img_psoriasis);
            if (imgPsoriasis == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            ImageView ivGoods = rootView.findViewById(R.id.iv_goods);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.iv_guide_main;
            ShapeableImageView ivGuideMain = rootView.findViewById(R.id.iv_guide_main);
            if (ivGuideMain == null) {
                break missingId;
            }

            id = R.id.layout_product_img;
            CardView layoutProductImg = rootView.findViewById(R.id.layout_product_img);
            if (layoutProductImg == null) {
                break missingId;
            }

            id = R.id.ll_engine_oil_tag;
            View llEngineOilTag = rootView.findViewById(R.id.ll_engine_oil_tag);
            if (llEngineOilTag == null) {
                break missingId;
            }
            // The included view is wrapped right after its null check, so the nested binding is
            // only built from a view that exists.
            ItemRankTagBinding binding_llEngineOilTag = ItemRankTagBinding.bind(llEngineOilTag);

            id = R.id.ll_rank;
            View llRank = rootView.findViewById(R.id.ll_rank);
            if (llRank == null) {
                break missingId;
            }
            ItemRankTagBinding binding_llRank = ItemRankTagBinding.bind(llRank);

            id = R.id.search_result_attribute_ll;
            LinearLayout searchResultAttributeLl = rootView.findViewById(R.id.search_result_attribute_ll);
            if (searchResultAttributeLl == null) {
                break missingId;
            }

            id = R.id.tab_top_of_price;
            LabelLayout tabTopOfPrice = rootView.findViewById(R.id.tab_top_of_price);
            if (tabTopOfPrice == null) {
                break missingId;
            }

            id = R.id.tv_title_tag_1;
            TextView tvTitleTag1 = rootView.findViewById(R.id.tv_title_tag_1);
            if (tvTitleTag1 == null) {
                break missingId;
            }

            id = R.id.tv_title_tag_2;
            TextView tvTitleTag2 = rootView.findViewById(R.id.tv_title_tag_2);
            if (tvTitleTag2 == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            View vBottom = rootView.findViewById(R.id.v_bottom);
            if (vBottom == null) {
                break missingId;
            }

            // The cast assumes the given view is this layout's LinearLayout root; a different root
            // type throws ClassCastException here, after all lookups have passed.
            return new ItemSearchGuideListStyleEBinding((LinearLayout) rootView, flRankUgc,
                    goodsName, imgPsoriasis, ivGoods, ivGuideMain, layoutProductImg,
                    binding_llEngineOilTag, binding_llRank, searchResultAttributeLl,
                    tabTopOfPrice, tvTitleTag1, tvTitleTag2, vBottom);
        }
        // id still holds the ID that failed. For example, if goods_name is absent the block breaks
        // with id set to that ID, and getResourceName yields a name of the form
        // package:id/goods_name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
