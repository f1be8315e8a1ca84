/*
 * Binds one item_love_car_recommend_info view tree to its goods image, content and title views.
 * inflate creates the tree and passes it to bind. bind checks the three lookups in order, image
 * then content then title, and throws with the first missing id's name before the private
 * constructor can run, so a returned instance always has all three views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemJaldaTiaRecommendInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRecommendGoodsImg;

    @NonNull
    public final TextView tvRecommendGoodsContent;

    @NonNull
    public final TextView tvRecommendGoodsTitle;

    private ItemJaldaTiaRecommendInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivRecommendGoodsImg, @NonNull TextView tvRecommendGoodsContent,
            @NonNull TextView tvRecommendGoodsTitle) {
        this.rootView = rootView;
        this.ivRecommendGoodsImg = ivRecommendGoodsImg;
        this.tvRecommendGoodsContent = tvRecommendGoodsContent;
        this.tvRecommendGoodsTitle = tvRecommendGoodsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJaldaTiaRecommendInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJaldaTiaRecommendInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the new root; parent, when given, only supplies
        // layout params, and attaching happens through addView.
        View root = inflater.inflate(R.layout.item_love_car_recommend_info, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJaldaTiaRecommendInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order fixes which id is reported: if both the content and title views are
            // absent, the message names tv_recommend_goods_content.
            id = R.id.iv_recommend_goods_img;
            ImageView ivRecommendGoodsImg = rootView.findViewById(id);
            if (ivRecommendGoodsImg == null) {
                break missingId;
            }

            id = R.id.tv_recommend_goods_content;
            TextView tvRecommendGoodsContent = rootView.findViewById(id);
            if (tvRecommendGoodsContent == null) {
                break missingId;
            }

            id = R.id.tv_recommend_goods_title;
            TextView tvRecommendGoodsTitle = rootView.findViewById(id);
            if (tvRecommendGoodsTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ItemJaldaTiaRecommendInfoBinding((LinearLayout) rootView, ivRecommendGoodsImg,
                    tvRecommendGoodsContent, tvRecommendGoodsTitle);
        }
        // Resolves the numeric id to its package:type/entry name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
