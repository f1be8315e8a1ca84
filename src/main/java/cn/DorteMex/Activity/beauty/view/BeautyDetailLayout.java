/*
 * Shows one store-detail product row, with name, price, sold count, an optional struck-through
 * original price, a strategy tag and a buy button that depends on stock. Both constructors inflate
 * the layout and cache the views. bindViewData fills them and wires the clicks, and every click
 * reports to the listener given through setBeatuyDetailLayoutClickListener. The listener is read
 * when the click happens rather than when binding, so the order of binding and setting the
 * listener does not matter. A buy tap reports onBuyClick with the product and a tap on the row
 * reports onItemClick with the product.
 */
package cn.DorteMex.Activity.beauty.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.textview.PriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 说明： 门店详情 项目列表
 */
public class BeautyDetailLayout extends LinearLayout implements IBeautyDetailLayout {
  private TextView beatuy_detail_name;
  private TextView beatuy_detail_hd;
  private ImageView ivSoldOut;
  private PriceTextView beatuy_detail_price;
  private TextView beatuy_detail_num;
  private TextView beatuy_detail_oldprice;
  private TextView beatuy_detail_buy;
  private OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener;
  TransparentRelativeLayout flRoot;

  public BeautyDetailLayout(Context context) {
    super(context);
    init(context);
  }

  public BeautyDetailLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context mContext) {
    LayoutInflater.from(mContext).inflate(R.layout.beatuy_item_detail, this);
    beatuy_detail_name = (TextView) findViewById(R.id.beatuy_detail_name);
    beatuy_detail_hd = (TextView) findViewById(R.id.beatuy_detail_hd);
    beatuy_detail_price = (PriceTextView) findViewById(R.id.beatuy_detail_price);
    beatuy_detail_num = (TextView) findViewById(R.id.beatuy_detail_num);
    beatuy_detail_oldprice = (TextView) findViewById(R.id.beatuy_detail_oldprice);
    beatuy_detail_buy = (TextView) findViewById(R.id.beatuy_detail_buy);
    ivSoldOut = (ImageView) findViewById(R.id.iv_item_activity_beauty_detail_sold_out);
    flRoot = (TransparentRelativeLayout) findViewById(R.id.fl_item_activity_store_detail_group_buy_root);
  }

  @Override
  public void bindViewData(final BeautyStores.ShopsEntity.ProductsEntity product) {
    // A daily limit of zero or below counts as sold out. For example, getDayLimit() returning 0
    // hides the buy button and shows the sold-out icon.
    final boolean isSoldOut = product.getDayLimit() <= 0;
    beatuy_detail_name.setText(product.getProductName());
    String price = "¥" + StringUtil.formatPrice(product.getPrice());
    beatuy_detail_price.setText(price);
    beatuy_detail_num.setText("已售 " + product.getSoldCount());

    // The original price is shown only when it is positive; otherwise the view is hidden, so a
    // reused row never shows a stale value.
    if (product.getOriginalPrice() > 0.00d) {
      String oldPrice = "¥" + StringUtil.formatPrice(product.getOriginalPrice());
      beatuy_detail_oldprice.setText(oldPrice);
      // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags.
      beatuy_detail_oldprice.getPaint().setFlags(beatuy_detail_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      beatuy_detail_oldprice.setVisibility(VISIBLE);
    } else {
      beatuy_detail_oldprice.setVisibility(GONE);
    }

    StoresViewUtil.setSalesStrategyTag(product.getSalesStrategyType(), beatuy_detail_hd);

    // Both branches set transparency and the visibility of the sold-out icon and the buy button,
    // so a reused row is fully reset whichever state it was in before.
    if (isSoldOut) {
      flRoot.setTransparent(true);
      flRoot.setClickable(false);
      ivSoldOut.setVisibility(VISIBLE);
      beatuy_detail_buy.setVisibility(GONE);

    } else {
      flRoot.setTransparent(false);
      flRoot.setClickable(false);
      ivSoldOut.setVisibility(GONE);
      beatuy_detail_buy.setVisibility(VISIBLE);
      // The buy listener is attached only when the product is in stock. In the sold-out case the
      // button is hidden instead.
      beatuy_detail_buy.setOnClickListener(new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          if (beatuyDetailLayoutClickListener != null) {
            beatuyDetailLayoutClickListener.onBuyClick(product);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }

    // The row-level listener is installed whether or not the product is sold out, so tapping a
    // sold-out row still reaches onItemClick.
    setOnClickListener(new OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (beatuyDetailLayoutClickListener != null) {
          beatuyDetailLayoutClickListener.onItemClick(product);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  @Override
  public void setBeatuyDetailLayoutClickListener(OnBeautyDetailLayoutClickListener listener) {
    this.beatuyDetailLayoutClickListener = listener;
  }
}
