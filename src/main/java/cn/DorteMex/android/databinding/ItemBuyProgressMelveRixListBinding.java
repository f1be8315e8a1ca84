/*
 * Turns one product list item layout into a binding object with typed fields, so callers can reach
 * its views without repeated lookups. `inflate` builds the view tree from a layout resource and
 * passes the root to `bind`. `bind` looks up fifteen child views by id and passes them, with the
 * root, to the private constructor. The lookup fails fast: the first id it cannot find ends the
 * search, and a NullPointerException reports that id by resource name. So any binding that is
 * returned has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;

public final class ItemBuyProgressMelveRixListBinding implements ViewBinding {
    /**
     * Root of the item, kept private and reached only through `getRoot`. `bind` casts the view it
     * receives to `LinearLayout` to fill this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItemIcon;
    @NonNull
    public final ImageView ivItemSelected;
    @NonNull
    public final ImageView ivRecommend;
    @NonNull
    public final LinearLayout llAddressDelivery;
    @NonNull
    public final LinearLayout llAutofoilProduct;
    @NonNull
    public final LinearLayout llDiscountPrice;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final TextView tvAd;
    @NonNull
    public final TextView tvAddressDelivery;
    /**
     * Each field's declared class is enforced in `bind`: if the view under that id is of another
     * class, the assignment there throws ClassCastException rather than returning a binding.
     */
    @NonNull
    public final BlackCardTextView tvBlackCardPrice;
    /**
     * Declared as a `RelativeLayout` even though the name starts like the text fields, so the view
     * under `tv_black_card_price_parent` must be a `RelativeLayout`.
     */
    @NonNull
    public final RelativeLayout tvBlackCardPriceParent;
    /**
     * `tvOriginalPrice` and `tvPrice` are typed as `ArialTextView`, so the layout must use that
     * class for both ids.
     */
    @NonNull
    public final ArialTextView tvOriginalPrice;
    @NonNull
    public final ArialTextView tvPrice;
    @NonNull
    public final TextView tvPriceRmb;
    @NonNull
    public final TextView tvProductName;

    /**
     * Private, so `bind` is the only way to create an instance, and the non-null fields rest on
     * the checks made there.
     */
    private ItemBuyProgressMelveRixListBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView ivItemIcon,
                                                @NonNull ImageView ivItemSelected,
                                                @NonNull ImageView ivRecommend,
                                                @NonNull LinearLayout llAddressDelivery,
                                                @NonNull LinearLayout llAutofoilProduct,
                                                @NonNull LinearLayout llDiscountPrice,
                                                @NonNull LinearLayout llPrice,
                                                @NonNull TextView tvAd,
                                                @NonNull TextView tvAddressDelivery,
                                                @NonNull BlackCardTextView tvBlackCardPrice,
                                                @NonNull RelativeLayout tvBlackCardPriceParent,
                                                @NonNull ArialTextView tvOriginalPrice,
                                                @NonNull ArialTextView tvPrice,
                                                @NonNull TextView tvPriceRmb,
                                                @NonNull TextView tvProductName) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.ivItemSelected = ivItemSelected;
        this.ivRecommend = ivRecommend;
        this.llAddressDelivery = llAddressDelivery;
        this.llAutofoilProduct = llAutofoilProduct;
        this.llDiscountPrice = llDiscountPrice;
        this.llPrice = llPrice;
        this.tvAd = tvAd;
        this.tvAddressDelivery = tvAddressDelivery;
        this.tvBlackCardPrice = tvBlackCardPrice;
        this.tvBlackCardPriceParent = tvBlackCardPriceParent;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvPriceRmb = tvPriceRmb;
        this.tvProductName = tvProductName;
    }

    /**
     * Returns the same `LinearLayout` that `bind` received; adapters or callers add this view to
     * the screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and no attach. With a null parent the inflater has no
     * `LayoutParams` to build for the root, so the root-level `layout_` attributes in the XML take
     * effect only once a parent assigns params.
     */
    @NonNull
    public static ItemBuyProgressMelveRixListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBuyProgressMelveRixListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching `LayoutParams` for the
        // root. Attaching is done below as a separate step, so `bind` always receives the item
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_buy_progress_auto_glass_list, parent, false);
        // With `attachToParent` true and a null parent, `addView` throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemBuyProgressMelveRixListBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so after a break it names the first view
        // that was missing. Example: if `iv_item_icon` is found but `iv_item_selected` is not, the
        // block exits with `id` equal to `R.id.iv_item_selected`, and that name appears in the
        // message.
        int id;
        // Labeled block in place of nested ifs. Each `break missingId` skips the return at the end
        // and falls through to the throw below the block.
        missingId:
        {
            id = R.id.iv_item_icon;
            ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon == null) {
                break missingId;
            }

            id = R.id.iv_item_selected;
            ImageView ivItemSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSelected == null) {
                break missingId;
            }

            id = R.id.iv_recommend;
            ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommend == null) {
                break missingId;
            }

            id = R.id.ll_address_delivery;
            LinearLayout llAddressDelivery = ViewBindings.findChildViewById(rootView, id);
            if (llAddressDelivery == null) {
                break missingId;
            }

            id = R.id.ll_autofoil_product;
            LinearLayout llAutofoilProduct = ViewBindings.findChildViewById(rootView, id);
            if (llAutofoilProduct == null) {
                break missingId;
            }

            id = R.id.ll_discount_price;
            LinearLayout llDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountPrice == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tv_address_delivery;
            TextView tvAddressDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressDelivery == null) {
                break missingId;
            }

            id = R.id.tv_black_card_price;
            BlackCardTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackCardPrice == null) {
                break missingId;
            }

            id = R.id.tv_black_card_price_parent;
            RelativeLayout tvBlackCardPriceParent = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackCardPriceParent == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            ArialTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            ArialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_rmb;
            TextView tvPriceRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceRmb == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            // The root is cast only after all fifteen lookups succeed; a root that is not a
            // `LinearLayout` throws ClassCastException here.
            return new ItemBuyProgressMelveRixListBinding((LinearLayout) rootView, ivItemIcon,
                    ivItemSelected, ivRecommend, llAddressDelivery, llAutofoilProduct,
                    llDiscountPrice, llPrice, tvAd, tvAddressDelivery, tvBlackCardPrice,
                    tvBlackCardPriceParent, tvOriginalPrice, tvPrice, tvPriceRmb, tvProductName);
        }
        // Reached only through a break. `getResourceName` turns the int id into its full
        // `package:type/entry` name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
