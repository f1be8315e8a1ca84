/*
 * Shows one third-party coupon product as a cell of a two-column grid, with its image, its name
 * and a tap that opens the product detail route. The constructor looks up the views and calls
 * sizeViews once, which fixes the widths from the screen width and caches the container's layout
 * params in containerParams. For each item the caller then calls bindProduct, which reuses those
 * cached params in applyMargins, loads the image, sets the name and installs a click listener that
 * builds a Bundle and hands it to RouterUtil.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneIntOneString;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 第三方券 viewholder
 **/
public class ThirdPartyCouponViewHolder extends BaseViewHolder {

  private ImageView productImage;
  private TextView productName;
  private LinearLayout container;
  /**
   * Cached by sizeViews in the constructor and changed again by applyMargins on every bind, so
   * sizeViews must run before the first bind.
   */
  private LinearLayout.LayoutParams containerParams;

  public ThirdPartyCouponViewHolder(View view) {
    super(view);
    productImage = (ImageView) findView(R.id.imgProduct);
    productName = (TextView) findView(R.id.tvProductName);
    container = (LinearLayout) findView(R.id.layoutContainer);
    sizeViews();
  }

  // Two-column grid: even positions get a left margin, odd ones a right margin; the first row gets a top margin
  private void applyMargins(int position) {
    // The names say padding, but all three values end up as layout margins on the container. For
    // example, position 3 is odd and not in the first row, so it gets margins (0, 0, 11dp, 0).
    int paddingLeft = 0;
    int paddingRight = 0;
    int paddingTop = 0;
    if (position % 2 == 0) {
      paddingLeft = DensityUtils.dp2px(context, 11f);
    } else {
      paddingRight = DensityUtils.dp2px(context, 11f);
    }
    if (position == 0 || position == 1) {
      paddingTop = DensityUtils.dp2px(context, 11f);
    }
    containerParams.setMargins(paddingLeft, paddingTop, paddingRight, 0);
  }

  private void sizeViews() {
    // Two cells share the screen after 22dp of gaps. For example, a 1080px screen at density 3
    // gives (1080 - 66) / 2 = 507px per cell.
    int containerWidth = (CGlobal.screenWidth - DensityUtils.dp2px(context, 22f)) / 2;
    containerParams =
        (LinearLayout.LayoutParams) container.getLayoutParams();
    containerParams.width = containerWidth;

    // The image is 8dp narrower than its cell and keeps an 86:161 height-to-width ratio. In the
    // example, 507 - 24 = 483px wide and 483 * 86 / 161 = 258px high, using integer division.
    int imgSize = containerWidth - DensityUtils.dp2px(context, 8f);
    ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
    layoutParams.width = imgSize;
    layoutParams.height = imgSize * 86 / 161;
  }

  public void bindProduct(final ThirdPartyProduct product, int position,
      final IgetOneIntOneString iget) {
    // With a null product nothing is rebound, so a recycled holder keeps whatever it showed last.
    if (product == null) {
      return;
    }
    // Margins depend on the position, so they are set again on each bind rather than once in the
    // constructor.
    applyMargins(position);
    ImageLoaderUtil.getInstance(context).loadImage(product.getImageUrl(), productImage);
    productName.setText(product.getProductName());
    // The listener captures this bind's product, and each bind replaces the earlier listener.
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("productId",product.getProductId());
        bundle.putInt("productType", 4);
        bundle.putString("pkid", product.getPkId());
        // The Bundle's entries become parameters of the "/jifenItemDetail" URL, and the host
        // context is cast to Activity for the call.
        RouterUtil.openWithIntent((Activity) context, RouterUtil.buildUrlWithParams(bundle, "/jifenItemDetail"), (IgetIntent) null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }
}
