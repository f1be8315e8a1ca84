/*
 * Fills one row of a promotion-goods list. It binds its views through ButterKnife and shows the
 * image, formatted price, title and labels of a PromotionGood. Taps go back through a
 * PromotionGoodClickListener with a code: 1 for the add-to-cart icon and 0 for the whole row. A
 * null good hides the row instead.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.LabelLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddToOrderVH extends BaseViewHolder {

  @BindView(R.id.product_image)
  ImageView productImg;

  @BindView(R.id.price_int)
  TextView productPrice;

  @BindView(R.id.product_title)
  TextView productTitle;

  @BindView(R.id.tab_of_product)
  LabelLayout productTab;

  @BindView(R.id.ic_add_good)
  ImageView addToCar;

  public AddToOrderVH(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bindData(
      final PromotionGood promotionGood,
      final int position,
      PromotionGoodClickListener listener) {
    // A null good hides the row and returns before any view or listener is touched.
    if (promotionGood == null) {
      setVisible(false);
      return;
    }
    loadImage(promotionGood.getProductImg(), productImg);
    productPrice.setText(StringUtil.formatPrice(promotionGood.getPrice(), 20, 12, "#ffdf3348"));
    productTitle.setText(promotionGood.getProductName());
    // Labels are cleared when the good has none, so a recycled row does not show labels left from
    // an earlier item. setLabels is still called afterwards with that same null or empty list.
    if (promotionGood.getTab() == null || promotionGood.getTab().isEmpty()) {
      productTab.removeAllViews();
    }
    productTab.setLabels(promotionGood.getTab(), true);
    // Both listeners capture this good and this position at bind time. A later bindData on the
    // same holder replaces them with new ones.
    addToCar.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // 1: the add-to-cart icon was clicked
        listener.onItemClicck(promotionGood, position, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // 0: the item itself was clicked
        listener.onItemClicck(promotionGood, position, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    setVisible(true);
  }
}
