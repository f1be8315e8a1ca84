/*
 * Fills one list item with a MatchingProduct (image, title, label tags, price and, in some cases,
 * a struck-through market price) and opens the product detail screen when the item is tapped. The
 * constructor binds the view fields before bindProduct can use them. Each bindProduct call resets
 * every view and attaches a new click listener that holds that product. The click handler drops
 * rapid repeat taps and products without an ID, and it reports the click to Sensors analytics on
 * every path.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProduct;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MatchingProductItemViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_matching_product_icon)
    SquareImageView ivMatchingProductIcon;
    @BindView(R.id.tv_matching_product_title)
    TextView tvMatchingProductTitle;
    @BindView(R.id.label_layout)
    LabelLayout labelLayout;
    @BindView(R.id.tv_matching_product_price)
    TuhuMediumTextView tvMatchingProductPrice;
    @BindView(R.id.tv_market_price)
    TuhuRegularTextView tvMarketPrice;
    @BindView(R.id.ll_market_price)
    LinearLayout llMarketPrice;

    public MatchingProductItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView, and bindProduct reads them, so this has to run
        // before any bind.
        ButterKnife.bind(this, itemView);
    }

    @SensorsDataInstrumented
    private void onProductClicked(MatchingProduct product, View view) {
        // A second tap that StringUtils.isFastClick flags is ignored but still tracked, so a quick
        // double tap opens the detail screen at most once.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        String productId = product.getProductID();
        // With no product ID there is nothing to open, so the tap is only tracked.
        if (TextUtils.isEmpty(productId)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // context and getActivity come from BaseViewHolder; the detail screen reads these four
        // extras under these exact keys.
        Intent intent = new Intent(context, AutomotiveProductsDetialUI.class);
        intent.putExtra("ProductID", productId);
        intent.putExtra("VariantID", product.getVariantID());
        intent.putExtra("activityId", product.getActivityID());
        intent.putExtra("type", "4");
        context.startActivity(intent);
        // The slide animation is set right after startActivity so it applies to this screen
        // change.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindProduct(MatchingProduct product) {
        // A null product hides the item's content instead of showing stale views.
        if (product == null) {
            setContentVisible(false);
            return;
        }
        setContentVisible(true);

        String image = product.getImage();
        // An empty image or title clears the view, so a recycled item does not show the previous
        // product's value.
        if (!TextUtils.isEmpty(image)) {
            loadImage(image, ivMatchingProductIcon);
        } else {
            ivMatchingProductIcon.setImageDrawable(null);
        }

        String title = product.getDisplayName();
        if (!TextUtils.isEmpty(title)) {
            tvMatchingProductTitle.setText(title);
        } else {
            tvMatchingProductTitle.setText("");
        }

        List<Label> labels = product.getTabs();
        if (labels != null && !labels.isEmpty()) {
            labelLayout.setTags(labels);
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the label row keeps its space when a product has no
            // tags.
            labelLayout.setVisibility(View.INVISIBLE);
        }

        if (product.getPrice() != null) {
            tvMatchingProductPrice.setText(CarTextUtils.buildPriceSpan(product.getPrice(),
                    20, 12, "#df3348"));
        } else {
            // Cleared so a recycled item does not keep the previous product's price.
            tvMatchingProductPrice.setText("");
        }

        // the market price is shown only when it is above the selling price
        if (!MyCenterUtil.isBlankOrNull(product.getActivityID()) &&
                CarTextUtils.parseDoubleSafe(product.getMarketingPrice())
                        - CarTextUtils.parseDoubleSafe(product.getPrice()) > 0.0) {
            // Needs a non-blank activity ID and a positive gap, for example market "199" and price
            // "159" give 40 and show it, while equal prices give 0 and hide it.
            llMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setText(CarTextUtils.buildStrikethroughSpan(product.getMarketingPrice()));
        } else {
            // GONE removes the whole market-price row, so the layout closes the gap.
            llMarketPrice.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the old one, so a tap opens the product
        // bound most recently.
        itemView.setOnClickListener(v -> onProductClicked(product, v));
    }

}
