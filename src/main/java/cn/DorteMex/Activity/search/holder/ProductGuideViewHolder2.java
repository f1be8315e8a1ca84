/*
 * Binds a product guide card that adds two assist images, curated tag labels and an attribute row
 * on top of ProductGuideViewHolder's content. bind lets the parent fill its views first and stops
 * on a null product. It then sets or clears each extra section, so a reused holder shows this
 * product's state for each one. Attribute entries without a title or description are removed from
 * the product's list, and the row appears only when at least two valid entries remain.
 */
package cn.DorteMex.Activity.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.view.LabelLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductGuideViewHolder2 extends ProductGuideViewHolder {
    private LabelLayout labelLayout;
    private ImageView goodsTwoImage;
    private ImageView goodsThreeImage;
    private LinearLayout attributeLayout;

    public ProductGuideViewHolder2(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        labelLayout = itemView.findViewById(R.id.guide_tag);
        attributeLayout = itemView.findViewById(R.id.search_result_attribute_ll);
        goodsTwoImage = itemView.findViewById(R.id.iv_goods_two);
        goodsThreeImage = itemView.findViewById(R.id.iv_goods_three);
    }

    @Override
    public void bind(Product product, int flag, boolean isHasSearch, PriviRaDetailModel priviRaDetailModel) {
        super.bind(product, flag, isHasSearch, priviRaDetailModel);

        if (product == null) {
            return;
        }
        // Both assist pictures come from the new auto-guide info; the loader is asked to round the
        // first on its top-right corner and the second on its bottom-right corner.
        if (product.getNewAutoGuideInfo() != null) {
            goodsTwoImage.setVisibility(View.VISIBLE);
            goodsThreeImage.setVisibility(View.VISIBLE);
            imageLoader.loadRoundedWithSize(product.getNewAutoGuideInfo().getAssistPictureFirst(), goodsTwoImage,
                    0, 4, GlideRoundTransform.CornerType.TOP_RIGHT);
            imageLoader.loadRoundedWithSize(product.getNewAutoGuideInfo().getAssistPictureSecond(), goodsThreeImage,
                    0, 4, GlideRoundTransform.CornerType.BOTTOM_RIGHT);
        } else {
            // Clears the drawables as well as hiding the views, so the previous product's pictures
            // are gone if these views are shown again.
            goodsTwoImage.setImageDrawable(null);
            goodsThreeImage.setImageDrawable(null);
            goodsTwoImage.setVisibility(View.GONE);
            goodsThreeImage.setVisibility(View.GONE);
        }

        List<String> tags = product.getPgcTags();
        if (tags == null || tags.isEmpty()) {
            // An empty tag list hides the label layout here, whereas ProductCommentViewHolder
            // clears the labels instead.
            labelLayout.setVisibility(View.GONE);
        } else {
            List<Label> labels = new ArrayList<>();
            for (String tag : tags) {
                Label label = new Label();
                label.setShortTab(tag);
                label.setColor("FFDFDA");
                label.setFontColor("FF270A");
                labels.add(label);
            }
            labelLayout.setVisibility(View.VISIBLE);
            labelLayout.setLabels(labels);
        }

        if (attributeLayout != null) {
            // Visible by default and emptied for reuse; the branches below hide it and drop its
            // background when fewer than two attributes are usable.
            attributeLayout.setVisibility(View.VISIBLE);
            attributeLayout.removeAllViews();
            List<ProductAttribute> attributeList = product.getProductAttributes();
            if (attributeList == null || attributeList.size() < 2) {
                attributeLayout.setVisibility(View.GONE);
                attributeLayout.setBackground(null);
            } else {
                // Filtering edits the list from getProductAttributes in place. For example, 3
                // entries where one has an empty title leave 2, which still shows a two-item row
                // with one divider.
                Iterator<ProductAttribute> iterator = attributeList.iterator();
                while (iterator.hasNext()) {
                    ProductAttribute attribute = iterator.next();
                    if (attribute == null || TextUtils.isEmpty(attribute.getTitle())
                            || TextUtils.isEmpty(attribute.getDescription())) {
                        iterator.remove();
                    }
                }

                if (attributeList.size() >= 2) {
                    // At most three attributes are drawn, dividers go only between them, and the
                    // last one is flagged for createAttributeView.
                    int maxNum = Math.min(3, attributeList.size());
                    for (int i = 0; i < maxNum; i++) {
                        ProductAttribute attribute = attributeList.get(i);
                        attributeLayout.addView(createAttributeView(attribute, i == maxNum - 1));
                        if (i != maxNum - 1) {
                            attributeLayout.addView(createDivider());
                        }
                    }
                    attributeLayout.setBackgroundResource(R.drawable.product_attribute_bg);
                } else {
                    attributeLayout.setVisibility(View.GONE);
                    attributeLayout.setBackground(null);
                }
            }
        }
    }
}
