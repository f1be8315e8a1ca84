/*
 * Maps the item_modular_rank_3 layout onto typed fields: a shapeable product image and two design
 * text views under a RelativeLayout root. inflate creates the views and passes the root to bind,
 * which looks up the three children in order. bind either returns a complete instance or throws on
 * the first missing one. getRoot then returns the root to be placed in a parent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularRank3Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView ivRankProduct;

    @NonNull
    public final THDesignTextView tvRankDesc;

    @NonNull
    public final THDesignTextView tvRankTitle;

    private ItemModularRank3Binding(@NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull THDesignTextView tHDesignTextView, @NonNull THDesignTextView tHDesignTextView2) {
        this.rootView = relativeLayout;
        this.ivRankProduct = shapeableImageView;
        this.tvRankDesc = tHDesignTextView;
        this.tvRankTitle = tHDesignTextView2;
    }

    @NonNull
    public static ItemModularRank3Binding bind(@NonNull View view) {
        // i is updated before each lookup. If the image is found but tv_rank_desc is not, i holds
        // R.id.tv_rank_desc, tv_rank_title is skipped, and the thrown message names tv_rank_desc.
        int i = R.id.iv_rank_product;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_rank_product);
        if (shapeableImageView != null) {
            i = R.id.tv_rank_desc;
            THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_rank_desc);
            if (tHDesignTextView != null) {
                i = R.id.tv_rank_title;
                THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_rank_title);
                if (tHDesignTextView2 != null) {
                    // The constructor takes desc before title, so the two same-typed text
                    // arguments must keep this order.
                    return new ItemModularRank3Binding((RelativeLayout) view, shapeableImageView, tHDesignTextView, tHDesignTextView2);
                }
            }
        }
        // getResourceName converts i into a package:id/entry name so the failure shows which child
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemModularRank3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemModularRank3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root itself; a requested attach
        // happens afterwards through addView.
        View viewInflate = layoutInflater.inflate(R.layout.item_modular_rank_3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
