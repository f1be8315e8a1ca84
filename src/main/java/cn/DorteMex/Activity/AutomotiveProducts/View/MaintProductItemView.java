/*
 * Builds one row for a chosen product from a ProductX. Only the constructor that takes a product
 * inflates the layout into this view, looks up the child views and then fills them. bindView sets
 * the image, the name, the price with its currency sign, an optional reference price, the
 * suggestion tips, an "x"-prefixed count and a row of outlined tag chips. The other three
 * constructors neither inflate nor set a product, so bindView returns at once on views built
 * through them.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductX;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Tag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.util.DensityUtil;

/**
 * 类描述：已选定产品 item view
 */

public class MaintProductItemView extends LinearLayout {
    ImageView tv_product_image;
    TextView tv_product_name;
    TextView tv_product_price;
    TextView tv_product_price_unit;
    TextView tv_reference_rmb, tv_reference_price;
    TextView tv_count_hint;
    LinearLayout ll_buy_num;
    TextView tv_display_buy_count;
    FlowLayout ll_product_tag;
    /**
     * Set only by the product constructor and used by bindView to get the ImageLoader instance.
     */
    private Context context;
    private ProductX product;

    public MaintProductItemView(Context context) {
        super(context);
    }


    public MaintProductItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaintProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaintProductItemView(Context context, ProductX product) {
        super(context);
        this.context = context;
        this.product = product;
        // Inflating, then initView, then bindView is the order the code needs, because bindView
        // writes into the child views that initView looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.maint_product_item_view, this);
        initView(view);
        bindView();
    }

    /**
     * Builds one tag chip: the same parsed tag colour is used for both the text and the 0.5dp
     * outline, and the 4dp right margin spaces chips apart inside the FlowLayout.
     */
    private void addTag(Tag tag) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dp2px(getContext(), 4f);
        textView.setLayoutParams(params);
        textView.setText(StringUtils.safeString(tag.getTag()));
        textView.setTextColor(ColorUtil.parseColor(getContext(), StringUtils.safeString(tag.getTagColor())));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dp2px(getContext(), 0.5f), ColorUtil.parseColor(getContext(), StringUtils.safeString(tag.getTagColor())));
        // The radius is in raw pixels, unlike the stroke width and padding, which are converted
        // from dp.
        gradientDrawable.setCornerRadius(8f);
        textView.setPadding(DensityUtil.dp2px(getContext(), 2f), DensityUtil.dp2px(getContext(), 1f), DensityUtil.dp2px(getContext(), 2f), DensityUtil.dp2px(getContext(), 1f));
        textView.setBackground(gradientDrawable);
        ll_product_tag.addView(textView);
    }

    private void initView(View view) {
        tv_product_image = view.findViewById(R.id.tv_product_image);
        tv_product_name = view.findViewById(cn.dortemex.kf.R.id.tv_product_name);
        tv_product_price = view.findViewById(cn.dortemex.kf.R.id.tv_product_price);
        tv_product_price_unit = view.findViewById(R.id.tv_product_price_unit);
        tv_reference_rmb = view.findViewById(R.id.tv_reference_rmb);
        tv_reference_price = view.findViewById(R.id.tv_reference_price);
        tv_count_hint = view.findViewById(cn.dortemex.kf.R.id.tv_count_hint);
        ll_buy_num = view.findViewById(R.id.ll_buy_num);
        tv_display_buy_count = view.findViewById(R.id.tv_display_buy_count);
        ll_product_tag = view.findViewById(R.id.ll_product_tag);
    }

    @SuppressLint("SetTextI18n")
    public void bindView() {
        // With no product, nothing is bound and the child views keep the values from the layout.
        if (product == null) return;
        ImageLoader.getInstance(context)
                .loadRoundedImage(product.getSkuImage(), tv_product_image, 4);
        tv_product_name.setText(product.getDisplayName());
        // The sign is set first and cleared in the no-price branch, so a currency sign never shows
        // without a price.
        tv_product_price_unit.setText("¥");
        if (product.getPrice() != null) {
            tv_product_price.setText("" + StringUtils.formatDecimal(product.getPrice().doubleValue()));
        } else {
            tv_product_price.setText("");
            tv_product_price_unit.setText("");
        }

        // The reference price and its currency label are shown and hidden together.
        if (product.getReferencePrice() != null) {
            tv_reference_price.setVisibility(View.VISIBLE);
            tv_reference_rmb.setVisibility(View.VISIBLE);
            tv_reference_price.setText(StringUtils.formatReferencePrice(String.valueOf(product.getReferencePrice())));
        } else {
            tv_reference_price.setVisibility(View.GONE);
            tv_reference_rmb.setVisibility(View.GONE);
        }

        tv_count_hint.setText(product.getSuggestTips());
        // For example, a count of 3 shows as "x3".
        tv_display_buy_count.setText(new StringBuilder("x").append(product.getCount()).toString());

        // Old chips are removed before adding, so calling bindView again does not duplicate them;
        // null entries in the list are skipped.
        if (product.getTags() != null && product.getTags().size() > 0) {
            ll_product_tag.removeAllViews();
            ll_product_tag.setVisibility(View.VISIBLE);
            for (int i = 0; i < product.getTags().size(); i++) {
                if (product.getTags().get(i) != null) {
                    addTag(product.getTags().get(i));
                }
            }
        } else {
            // With no tags the old chips stay attached; only the container is hidden.
            ll_product_tag.setVisibility(View.GONE);
        }
    }
}
