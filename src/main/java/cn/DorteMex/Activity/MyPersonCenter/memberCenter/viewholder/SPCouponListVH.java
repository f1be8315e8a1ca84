/*
 * Shows one points-exchange product as a coupon card. bindData writes the coupon price, usage
 * text, product name and points cost into views bound by Butter Knife, and a tap routes to that
 * product's detail page. A null product hides the content.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SPCouponListVH extends BaseViewHolder {

    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_rmb)
    TextView tvRMB;
    @BindView(cn.dortemex.kf.R.id.tv_coupon_discount)
    TextView tvCouponDiscount;
    @BindView(R.id.tv_coupon_limit)
    TextView tvCouponLimit;
    @BindView(R.id.img_get_all)
    ImageView imgGetAll;
    @BindView(cn.dortemex.kf.R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_pay)
    TextView tvProductPay;

    public SPCouponListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Navigates by path string, with the product id placed as the productId query parameter.
     */
    private void openProductDetail(String productId) {
        RouterUtil.navigate(context, "/jifenItemDetail?productId="+productId);
    }

    @SensorsDataInstrumented
    private void onItemClick(IntegralExchangeProduct product, View view) {
        openProductDetail(product.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindData(IntegralExchangeProduct product) {
        if (product == null) {
            setContentVisible(false);
            return;
        }
        // The background, the get-all image and the text colours are set on every bind, so a
        // recycled view always shows the same coupon style whatever it showed before.
        setContentVisible(true);
        rlCoupon.setBackgroundResource(R.drawable.bg_coupon_ffdfda);
        imgGetAll.setVisibility(View.GONE);
        tvRMB.setTextColor(Color.parseColor("#FF270A"));
        tvCouponDiscount.setTextColor(Color.parseColor("#FF270A"));
        tvProductName.setTextColor(Color.parseColor("#101C28"));
        tvCouponDiscount.setText(product.getCouponPrice());
        tvCouponLimit.setText(product.getShowText());
        // A null name becomes an empty string so trim cannot fail, and surrounding whitespace is
        // dropped from the shown name.
        String name = product.getName() == null ? "" : product.getName();
        tvProductName.setText(name.trim());
        // The points cost is shown as the count followed by the points unit, so 500 becomes
        // "500积分".
        tvProductPay.setText(product.getIntegralCount() + "积分");
        // The listener captures this product, so each rebind replaces it with one that opens the
        // newly bound item.
        itemView.setOnClickListener(view -> onItemClick(product, view));
    }

}
