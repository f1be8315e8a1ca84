/*
 * Fills one search-result row for an easy-maintenance package from a SearchEasyMaintenanceBean:
 * the title, a header image, the sell price and an optional market price, a description line, and
 * a list of product rows built at run time. The constructor binds the annotated view fields
 * through ButterKnife, and bindData then writes into those fields. Because the holder is reused
 * across beans, each pass clears or overwrites whatever an earlier bind left behind. The row is
 * shown only after every view has been filled.
 */
package cn.DorteMex.Activity.search.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.base.adapter.holder.BaseProductViewHolder;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceProduct;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceTag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import java.util.List;

public class ResultEasyMaintenanceHolder extends BaseProductViewHolder {

    @BindView(R.id.tv_easy_maintenance_title)
    TuhuMediumTextView tvEasyMaintenanceTitle;
    @BindView(R.id.img_easy_maintenance)
    ImageView imgEasyMaintenance;
    @BindView(R.id.ll_easy_maintenance_info)
    LinearLayout llEasyMaintenanceInfo;
    @BindView(R.id.tv_easy_maintenance_price)
    TuhuMediumTextView tvEasyMaintenancePrice;
    @BindView(R.id.tv_easy_maintenance_original_price)
    TuhuRegularTextView tvEasyMaintenanceOriginalPrice;
    @BindView(R.id.tv_easy_maintenance_car)
    TextView tvEasyMaintenanceCar;
    @BindView(R.id.tv_market_price_icon)
    TuhuRegularTextView tvMarketPriceIcon;

    public ResultEasyMaintenanceHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Hides the row and returns early for unusable data; otherwise it overwrites every bound view
     * and rebuilds the product list container from scratch.
     */
    public void bindData(SearchEasyMaintenanceBean data) {
        // With the new search API switched on, only a null bean hides the row. When the config is
        // absent or the switch is off, the bean must also report isEasyMaintenance().
        if (ConfigHolder.configure != null && ConfigHolder.configure.isNewSearchApi()) {
            if (data == null) {
                setVisible(false);
                return;
            }
        } else if (data == null || !data.isEasyMaintenance()) {
            setVisible(false);
            return;
        }
        tvEasyMaintenanceTitle.setText(data.getTitle());
        // If the header URL is null or empty, the default image is set instead, so a reused row
        // never keeps the previous bean's picture.
        if (!TextUtils.isEmpty(data.getHeadPicUrl())) {
            ImageLoader.with(mContext).load(data.getHeadPicUrl(), imgEasyMaintenance);
        } else {
            imgEasyMaintenance.setImageResource(R.drawable.def_image);
        }
        // The sell price is rendered as a spannable, using two text sizes and a fixed color passed
        // to StringUtil.
        tvEasyMaintenancePrice.setText(StringUtil.getPriceSpannable(data.getSellPrice(), 20, 13, "#ffdf3348"));
        // Both prices are compared as doubles. For example, a market price of "299" against a sell
        // price of "199" shows the icon and the struck price, while equal values take the else
        // branch.
        if (StringUtil.toDouble(data.getMarketPrice()) > StringUtil.toDouble(data.getSellPrice())) {
            tvMarketPriceIcon.setVisibility(View.VISIBLE);
            tvEasyMaintenanceOriginalPrice.setText(StringUtil.formatPriceText(data.getMarketPrice()));
        } else {
            tvMarketPriceIcon.setVisibility(View.GONE);
            // The old text is cleared explicitly, because a recycled row would otherwise still
            // show the previous bean's market price.
            tvEasyMaintenanceOriginalPrice.setText("");
        }
        tvEasyMaintenanceCar.setText(data.getDescription());
        // Dynamic rows from the last bind are removed first; without this, product lines would
        // pile up each time the holder is reused.
        llEasyMaintenanceInfo.removeAllViews();
        List<SearchEasyMaintenanceProduct> productList = data.getProductList();
        if (productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                SearchEasyMaintenanceProduct product = productList.get(i);
                if (product != null && !TextUtils.isEmpty(product.getProductName())) {
                    TextView textView = new TextView(mContext);
                    // The darker color depends on the list index, not on the number of rows drawn.
                    // If product 0 is null or has no name, no row gets the darker color.
                    if (i == 0) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color333333));
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    }
                    textView.setTextSize(13);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // With a positive count number, the name is followed by " x", the count and
                    // the unit, e.g. name "Oil", count 4 and unit "L" give "Oil x4L". Otherwise
                    // the name is shown alone.
                    textView.setText(product.getCountNum() > 0 ? product.getProductName() + " x" + product.getCount() + product.getUnit() : product.getProductName());
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, 0, 0, DensityUtil.dp2px(4.0f));
                    llEasyMaintenanceInfo.addView(textView, param);
                    if (product.getTagList() != null && product.getTagList().size() > 0) {
                        LinearLayout tagLinearLayout = new LinearLayout(mContext);
                        tagLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // One LayoutParams instance is shared by every tag in this row, giving
                        // each tag a right gap and a bottom gap.
                        params.setMargins(0, 0, DensityUtil.dp2px(4.0f), DensityUtil.dp2px(8.0f));
                        for (int n = 0; n < product.getTagList().size(); n++) {
                            SearchEasyMaintenanceTag tagInfo = product.getTagList().get(n);
                            if (tagInfo != null) {
                                String content = tagInfo.getTag();
                                if (!TextUtils.isEmpty(content)) {
                                    // An empty tag color falls back to a fixed default. The same
                                    // color string drives both the text and the border.
                                    String color = TextUtils.isEmpty(tagInfo.getColor()) ? "#FF8D97F7" : tagInfo.getColor();
                                    TextView tvTag = new TextView(mContext);
                                    tvTag.setText(content);
                                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                    tvTag.setTextColor(ColorUtil.parseColor(color, 0));
                                    tvTag.setBackgroundResource(R.drawable.bg_shape_white_solid_blue_stroke_radius_2);
                                    // mutate() gives this tag its own drawable state, so the
                                    // stroke and fill set next do not leak into other views that
                                    // use the same background resource.
                                    GradientDrawable gradientDrawable = (GradientDrawable) tvTag.getBackground().mutate();
                                    gradientDrawable.setStroke(DensityUtil.dp2px(0.5f), ColorUtil.parseColor(color, 0));
                                    gradientDrawable.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                                    tvTag.setLayoutParams(params);
                                    tagLinearLayout.addView(tvTag);
                                }
                            }
                        }
                        // The tag row sits directly under its product line, and it is added even
                        // if every tag in it was skipped.
                        llEasyMaintenanceInfo.addView(tagLinearLayout);
                    }
                }
            }
        }
        // The row becomes visible only on this path, after all content has been written.
        setVisible(true);
    }

}
