/*
 * Holds references to the child views of an order-confirmation product row so callers can fill
 * them without looking them up again. bindViews resolves the product, price, count, gift and
 * explanation views from one inflated row. bind resolves the views of a package row into a
 * separate group of fields. Both methods write countText, so whichever runs last decides which
 * view it points to.
 */
package cn.DorteMex.Activity.OrderSubmit.product.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public class ProductItemViewHolder {
    //  总共view
    public RelativeLayout wrapLayout;
    public FrameLayout imageContainer;
    public ImageView productImage;
    public IconFontTextView fontIcon;
    //            商品名称
    public TextView productName;
    //            商品金额
    public TextView price;
    //            商品数量
    public TextView countText;
    public RelativeLayout itemParent;
    public IconFontTextView moreIcon;
    //          商品或赠品类型
    public TextView productType;
    public TextView confirmName;
    //          商品价格
    public TuhuRegularTextView priceRegular;
    //          商品数量
    public TuhuRegularTextView countRegular;
    public IconFontTextView tireIcon;
    public LinearLayout nameParent;
    //          赠品标题
    public TextView giftsTitle;
    public TextView giftsName;
    //          规格
    public TuhuRegularTextView giftsStandard;
    //          赠品价格
    public TuhuRegularTextView giftsPrice;
    //          赠品数量
    public TuhuRegularTextView giftsCount;
    //          说明面板
    public LinearLayout explainWrap;

    // Views of one package row (order_confirm_explain_item), bound by bind.
    public LinearLayout container;
    public TextView typeText;
    public TextView nameText;
    public TextView feeView;
    public TextView secondaryView;
    public IconFontTextView markView;

    /**
     * Each field gets whatever findViewById returns for its id, and an id missing from itemView's
     * hierarchy leaves that field null. Callers must expect null for any view that a given row
     * layout lacks.
     */
    public void bindViews(@NonNull View itemView) {
        wrapLayout = itemView.findViewById(R.id.order_confirm_merge_wrap);
        imageContainer = itemView.findViewById(R.id.order_confirm_merge_product_image_View);
        productImage = itemView.findViewById(R.id.order_confirm_merge_product_imageView);
        fontIcon = itemView.findViewById(R.id.font_icon_image);
        productName = itemView.findViewById(R.id.order_confirm_merge_product_name);
        price = itemView.findViewById(R.id.order_confirm_merge_product);
        countText = itemView.findViewById(R.id.order_confirm_merge_product_count);
        itemParent = itemView.findViewById(R.id.order_confirm_merge_product_item_parent);
        moreIcon = itemView.findViewById(R.id.order_detail_more_ico);
        productType = itemView.findViewById(R.id.order_detail_product_type);
        confirmName = itemView.findViewById(R.id.order_confirm_product_name);
        // Resolves the same id as price, so both fields name one view. The generic findViewById
        // casts to the field type, so that view must be a TuhuRegularTextView or this line throws
        // ClassCastException.
        priceRegular = itemView.findViewById(R.id.order_confirm_merge_product);
        // Uses the same id as countText, so after bindViews alone both fields refer to one view; a
        // later bind call moves only countText.
        countRegular = itemView.findViewById(R.id.order_confirm_merge_product_count);
        tireIcon = itemView.findViewById(R.id.order_confirm_merge_product_tire_ico);
        nameParent = itemView.findViewById(R.id.order_confirm_merge_product_name_parent);
        // bind also uses these gift ids. When both methods run on the same itemView, giftsTitle,
        // giftsName, giftsStandard and giftsPrice point to the same views as typeText, nameText,
        // secondaryView and feeView.
        giftsTitle = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_title);
        giftsName = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_name);
        giftsStandard = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_standard);
        giftsPrice = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_prices);
        giftsCount = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_count);
        explainWrap = itemView.findViewById(R.id.order_confirm_merge_product_tire_explain_wrap);
    }

    /**
     * Binds a package row of order_confirm_explain_item: its parent, type label, name, fee,
     * specification, count and mark. Each call overwrites these fields and countText.
     */
    public void bind(@NonNull View itemView) {
        // Only bind sets container, typeText, nameText, feeView, secondaryView and markView, so
        // they stay null until it is called.
        container = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_parent);
        typeText = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_title);
        nameText = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_name);
        feeView = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_prices);
        secondaryView = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_standard);
        // Example: after bindViews and then bind on one row, countText moves from the product
        // count view to the gifts count view, while countRegular keeps the product count view.
        countText = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_count);
        // Uses the same id as tireIcon, so markView and tireIcon name one view if bindViews also
        // ran on this itemView.
        markView = itemView.findViewById(R.id.order_confirm_merge_product_tire_ico);
    }
}
