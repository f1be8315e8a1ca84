/*
 * Fills one search-result card for a maintenance package from a SearchEasyMaintenanceBean. The
 * card shows a title, a head image, the sell price, an optional struck-through market price, a
 * description line and a generated list of product rows with colored tag chips. The constructor
 * looks up the child views once through initViews, and bindEasyMaintenance rewrites them on each
 * bind, so a reused holder shows the latest bean's content. Which beans are accepted depends on
 * the "isNewSearchApi" preference, which is read at bind time. The card is made visible only after
 * all of its content is set.
 */
package cn.DorteMex.Activity.search.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceProduct;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceTag;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import java.util.List;

public class EasyMaintenanceViewHolder extends BaseViewHolder {
    private TuhuMediumTextView titleText;
    private ImageView image;
    private LinearLayout infoLayout;
    private TuhuMediumTextView priceText;
    private TuhuRegularTextView originalPriceText;
    private TextView carText;
    private TuhuRegularTextView marketPriceIcon;

    public EasyMaintenanceViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Resolves the views once per holder so that each bind only sets content; each id has to exist
     * in the inflated item layout.
     */
    private void initViews(View itemView) {
        titleText = itemView.findViewById(R.id.tv_easy_maintenance_title);
        image = itemView.findViewById(R.id.img_easy_maintenance);
        infoLayout = itemView.findViewById(R.id.ll_easy_maintenance_info);
        priceText = itemView.findViewById(R.id.tv_easy_maintenance_price);
        originalPriceText = itemView.findViewById(R.id.tv_easy_maintenance_original_price);
        carText = itemView.findViewById(R.id.tv_easy_maintenance_car);
        marketPriceIcon = itemView.findViewById(R.id.tv_market_price_icon);
    }

    /**
     * With the new search API any non-null bean is shown, while the other path also requires
     * isEasyMaintenance() to be true. A rejected bean hides the card and returns without touching
     * the views.
     */
    public void bindEasyMaintenance(SearchEasyMaintenanceBean bean) {
        if (PreferenceUtil2.getBoolean("isNewSearchApi")) {
            if (bean == null) {
                setVisible(false);
                return;
            }
        } else {
            if (bean == null || !bean.isEasyMaintenance()) {
                setVisible(false);
                return;
            }
        }
        titleText.setText(bean.getTitle());
        // A null or empty head picture URL falls back to def_image, so a recycled ImageView does
        // not keep the previous bean's picture.
        if (!TextUtils.isEmpty(bean.getHeadPicUrl())) {
            GlideImageLoader.fromContext(context).loadImage(bean.getHeadPicUrl(), image);
        } else {
            image.setImageResource(R.drawable.def_image);
        }

        CharSequence sellPrice = CarTextUtils.formatPriceSpan(bean.getSellPrice(), 20, 13, "#ffdf3348");
        priceText.setText(sellPrice);

        // Both prices are parsed only so they can be compared, and the displayed text still comes
        // from the original strings. For example, market "299" and sell "199" give 299 > 199, so
        // the icon shows and "299" is drawn struck through. Equal prices hide the icon and blank
        // the text.
        double marketPrice = CarTextUtils.parseDoubleSafe(bean.getMarketPrice());
        double sellPriceDouble = CarTextUtils.parseDoubleSafe(bean.getSellPrice());
        if (marketPrice > sellPriceDouble) {
            marketPriceIcon.setVisibility(View.VISIBLE);
            originalPriceText.setText(CarTextUtils.buildStrikethroughSpan(bean.getMarketPrice()));
        } else {
            marketPriceIcon.setVisibility(View.GONE);
            originalPriceText.setText("");
        }

        carText.setText(bean.getDescription());

        // Clears the rows from the previous bind; without this, a recycled holder would append the
        // new product rows below the old ones.
        infoLayout.removeAllViews();

        List<SearchEasyMaintenanceProduct> productList = bean.getProductList();
        if (productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                SearchEasyMaintenanceProduct searchEasyMaintenanceProduct = productList.get(i);
                if (searchEasyMaintenanceProduct != null && !TextUtils.isEmpty(searchEasyMaintenanceProduct.getProductName())) {
                    TextView infoItem = new TextView(context);
                    // The color is chosen by list index, so only the entry at index 0 can get
                    // color333333. If that entry is null or has no name it is skipped, and every
                    // row that is drawn uses color666666.
                    if (i == 0) {
                        infoItem.setTextColor(context.getResources().getColor(R.color.color333333));
                    } else {
                        infoItem.setTextColor(context.getResources().getColor(R.color.color666666));
                    }
                    infoItem.setTextSize(13);
                    infoItem.setMaxLines(1);
                    infoItem.setEllipsize(TextUtils.TruncateAt.END);
                    StringBuilder title = new StringBuilder();
                    // The numeric count decides whether a quantity suffix is added, but the
                    // appended text is getCount() followed by getUnit(). For example, name "Oil",
                    // count "4" and unit "L" yield "Oil x4L", and a count of zero or less shows
                    // the name alone.
                    if (searchEasyMaintenanceProduct.getCountNum() > 0) {
                        title.append(searchEasyMaintenanceProduct.getProductName()).append(" x").append(searchEasyMaintenanceProduct.getCount()).append(searchEasyMaintenanceProduct.getUnit());
                    } else {
                        title.append(searchEasyMaintenanceProduct.getProductName());
                    }
                    infoItem.setText(title.toString());
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each product row gets a 4dp bottom margin, and its tag row, if any, is added
                    // right after it so the tags sit under their product.
                    param.setMargins(0, 0, 0, DensityUtil2.dpToPxSystem(4));
                    infoLayout.addView(infoItem, param);
                    if (searchEasyMaintenanceProduct.getTagList() != null && searchEasyMaintenanceProduct.getTagList().size() > 0) {
                        LinearLayout tagsLayout = new LinearLayout(context);
                        tagsLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams tagsLayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        // One params object is shared by every chip in this row, giving each a 4dp
                        // right margin and an 8dp bottom margin.
                        tagsLayoutParams.setMargins(0, 0, DensityUtil2.dpToPxSystem(4), DensityUtil2.dpToPxSystem(8));
                        for (int j = 0; j < searchEasyMaintenanceProduct.getTagList().size(); j++) {
                            SearchEasyMaintenanceTag tagBean = searchEasyMaintenanceProduct.getTagList().get(j);
                            if (tagBean != null) {
                                String tag = tagBean.getTag();
                                if (!TextUtils.isEmpty(tag)) {
                                    // Default chip color used when the tag's own color string is
                                    // empty; the same string drives both the text color and the
                                    // stroke.
                                    String tagColor = "#FF8D97F7";
                                    if (!TextUtils.isEmpty(tagBean.getColor())) {
                                        tagColor = tagBean.getColor();
                                    }
                                    TextView tagText = new TextView(context);
                                    tagText.setText(tag);
                                    tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                    tagText.setTextColor(ColorUtil.parseColorWithDefault(tagColor, 0));
                                    tagText.setBackgroundResource(R.drawable.bg_shape_white_solid_blue_stroke_radius_2);
                                    // mutate() gives this chip its own drawable state, so setting
                                    // its stroke and fill does not change other views that use the
                                    // same background resource. The cast requires that resource to
                                    // inflate to a GradientDrawable.
                                    GradientDrawable gradientDrawable = (GradientDrawable) tagText.getBackground().mutate();
                                    gradientDrawable.setStroke(DensityUtil2.dpToPxSystem(0.5f), ColorUtil.parseColorWithDefault(tagColor, 0));
                                    gradientDrawable.setColor(ColorUtil.parseColorWithDefault("#FFFFFF", 0));
                                    tagText.setLayoutParams(tagsLayoutParams);
                                    tagsLayout.addView(tagText);
                                }
                            }

                        }
                        infoLayout.addView(tagsLayout);

                    }


                }
            }
        }
        // Shown only after every view has been populated for this bean.
        setVisible(true);

    }
}
