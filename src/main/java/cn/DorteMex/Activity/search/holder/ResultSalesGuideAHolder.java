/*
 * Extends the sales-guide result row with two extra guide images, a row of tag labels and an
 * attribute strip. bindProduct first lets the parent bind the shared content, then fills these
 * extra views. It clears or hides each one whenever the product gives no data for it, so reused
 * holders show nothing stale.
 */
package cn.DorteMex.Activity.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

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

public class ResultSalesGuideAHolder extends ResultSalesGuideHolder {

    /*pgc标签*/
    @BindView(R.id.guide_tag)
    LabelLayout pgc_tag;

    @BindView(R.id.search_result_attribute_ll)
    LinearLayout mLlProductAttribute;
    @BindView(R.id.iv_goods_two)
    ImageView goodsImgTwo;
    @BindView(R.id.iv_goods_three)
    ImageView goodsImgThree;

    public ResultSalesGuideAHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindProduct(Product data, int pos, boolean isHistory, PriviRaDetailModel pCar) {
        // The parent bind runs first, even for null data, and only the extra views are skipped
        // when data is null.
        super.bindProduct(data, pos, isHistory, pCar);

        if (data == null) return;

        // Both extra images are blanked before loading. Without this, a product with no guide info
        // would keep the previous product's pictures.
        goodsImgTwo.setImageDrawable(null);
        goodsImgThree.setImageDrawable(null);
        if (data.getNewAutoGuideInfo() != null) {
            imageLoader.loadRoundCornerImage(data.getNewAutoGuideInfo().getAssistPictureFirst(), goodsImgTwo, 0, 4, GlideRoundTransform.CornerType.TOP_RIGHT);
            imageLoader.loadRoundCornerImage(data.getNewAutoGuideInfo().getAssistPictureSecond(), goodsImgThree, 0, 4, GlideRoundTransform.CornerType.BOTTOM_RIGHT);
        }

        List<String> pgcTags = data.getPgcTags();
        // Each tag string becomes a Label with fixed background and font color strings. An empty
        // or null list hides the label layout.
        if (pgcTags != null && !pgcTags.isEmpty()) {
            List<Label> labelList = new ArrayList<>();
            for (String str : pgcTags) {
                Label label = new Label();
                label.setShortTab(str);
                label.setColor("FFDFDA");
                label.setFontColor("FF270A");
                labelList.add(label);
            }
            pgc_tag.setVisibility(View.VISIBLE);
            pgc_tag.setLabels(labelList);
        } else {
            pgc_tag.setVisibility(View.GONE);
        }

        if (mLlProductAttribute != null) {
            // The strip is made visible and emptied on every bind, and each branch below then
            // decides whether it stays visible.
            mLlProductAttribute.setVisibility(View.VISIBLE);
            mLlProductAttribute.removeAllViews();
            List<ProductAttribute> productAttribute = data.getProductAttributes();
            // Filtering only starts when there are at least two entries. A list of one, or a null
            // list, hides the strip at once.
            if (productAttribute != null && productAttribute.size() >= 2) {
                Iterator<ProductAttribute> iterator = productAttribute.iterator();
                while (iterator.hasNext()) {
                    ProductAttribute item = iterator.next();
                    // Entries that are null or lack a title or description are removed through the
                    // iterator, which changes the list returned by getProductAttributes.
                    if (item != null && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getDescription())) {
                        continue;
                    }
                    iterator.remove();
                }
                // If filtering leaves fewer than two items, the layout is hidden and its
                // background from an earlier bind is cleared.
                if (productAttribute.size() >= 2) {
                    // At most three attributes are shown, with dividers only between them. For
                    // example, five valid entries give attr, divider, attr, divider, attr, and the
                    // third gets the "last" flag.
                    int temp = Math.min(3, productAttribute.size());
                    for (int i = 0; i < temp; i++) {
                        ProductAttribute item = productAttribute.get(i);
                        mLlProductAttribute.addView(createAttributeView(item, (i == (temp - 1))));
                        if (i != (temp - 1)) {
                            mLlProductAttribute.addView(createDivider());
                        }
                    }
                    mLlProductAttribute.setBackgroundResource(R.drawable.product_attribute_bg);
                } else {
                    mLlProductAttribute.setVisibility(View.GONE);
                    mLlProductAttribute.setBackground(null);
                }
            } else {
                mLlProductAttribute.setVisibility(View.GONE);
                mLlProductAttribute.setBackground(null);
            }
        }

    }
}
