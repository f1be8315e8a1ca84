/*
 * Builds one product tile for a member shopping banner. The constructor inflates the tile layout,
 * binds its child views and sizes the top area from the width passed in. A caller then calls bind
 * with an exchange product or bindThirdParty with a third-party code. Each of these hides the tile
 * on null; otherwise it shows the tile, fills the name and price text and installs a click
 * listener. Clicks go through instrumented handlers that open an in-app detail route by id and
 * then report the click to Sensors Data, and getView hands the inflated root to the caller to
 * attach.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.view.textview.DinTextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShoppingBannerItem {

    private View view;
    private Context context;
    @BindView(cn.dortemex.kf.R.id.tv_coupon_discount)
    DinTextView tvCouponDiscount;
    @BindView(R.id.tv_coupon_limit)
    TextView tvCouponLimit;
    @BindView(cn.dortemex.kf.R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.img_exchange_lottery)
    SquareImageView imgExchangeLottery;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(cn.dortemex.kf.R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_pay)
    TextView tvProductPay;

    /**
     * The top container keeps its existing layout params and only their size changes: height is
     * the width minus 16 dp, so at density 3 a 360 px tile gets a 312 px tall top area.
     */
    public ShoppingBannerItem(Context context,int itemWidth) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_member_shopping_permission_product, null);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = rlTopContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth - DensityUtil.dp2px(16f);
        rlTopContainer.setLayoutParams(layoutParams);
    }

    /**
     * Coupon style shows the coupon block and hides the image with INVISIBLE rather than GONE, so
     * the image still takes up its space in the layout. A null name becomes an empty string before
     * trimming, and the price text is the integral count followed by the points suffix.
     */
    private void bindCouponProduct(@NonNull IntegralExchangeProduct product) {
        view.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.VISIBLE);
        imgExchangeLottery.setVisibility(View.INVISIBLE);
        tvCouponDiscount.setText(product.getCouponPrice());
        tvCouponLimit.setText(product.getShowText());
        String name = product.getName() == null ? "" : product.getName();
        tvProductName.setText(name.trim());
        String integralCount = product.getIntegralCount() + "积分";
        tvProductPay.setText(integralCount);
        view.setOnClickListener(view ->
                onCouponProductClick(product, view));
    }

    /**
     * Image style removes the coupon block from the layout with GONE and hands def_tiger and the
     * product's thumbnail URL to ImageLoader for the square image.
     */
    private void bindNormalProduct(@NonNull IntegralExchangeProduct product) {
        view.setVisibility(View.VISIBLE);
        llCoupon.setVisibility(View.GONE);
        imgExchangeLottery.setVisibility(View.VISIBLE);
        ImageLoader.with(context).loadImage(R.drawable.def_tiger,
                product.getThumbnailUrl(), imgExchangeLottery);
        String name = product.getName() == null ? "" : product.getName();
        tvProductName.setText(name.trim());
        String integralCount = product.getIntegralCount() + "积分";
        tvProductPay.setText(integralCount);
        view.setOnClickListener(view ->
                onNormalProductClick(product, view));
    }

    /**
     * A null product hides the whole tile. A type equal to divinity takes the coupon style, and
     * every other type, including a null type, takes the image style.
     */
    public void bind(IntegralExchangeProduct integralExchangeProduct) {
        if (integralExchangeProduct == null) {
            view.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(integralExchangeProduct.getType(), "divinity")) {
                //兑神券
                bindCouponProduct(integralExchangeProduct);
            } else {
                //拼手气 换好物
                bindNormalProduct(integralExchangeProduct);
            }
        }
    }

    /**
     * Each click handler first opens the detail route and then records the click with the Sensors
     * Data helper.
     */
    @SensorsDataInstrumented
    private void onCouponProductClick(IntegralExchangeProduct product, View view) {
        openJifenDetail(product.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNormalProductClick(IntegralExchangeProduct product, View view) {
        openJifenDetail(String.valueOf(product.getId()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onThirdPartyClick(ThirdPartyCode thirdPartyCode, View view) {
        open3rdItemDetail(thirdPartyCode.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Puts the id in a Bundle under productId, builds a URL for the /jifenItemDetail route and
     * navigates. The cast requires the Context given to the constructor to be an Activity; any
     * other Context throws ClassCastException here.
     */
    private void openJifenDetail(String productId) {
        Bundle appParameter = StringUtils.newBundleString("productId", productId);
        RouterUtil.navigate((Activity) context, RouterUtil.buildUrlWithParams(appParameter, "/jifenItemDetail"));
    }

    /**
     * Opens the native product detail screen from a FuliDao by splitting its PID on pipes. For
     * example, 123|456 gives ProductID 123 and VariantID 456, while 123 alone gives VariantID as
     * an empty string. The type extra is fixed at 4.
     */
    private void openProductDetail(FuliDao fuliDao) {
        Intent intent = new Intent(context, AutomotiveProductsDetialUI.class);
        String pID = fuliDao.getPID();
        String[] ids = splitIds(pID);
        if (ids.length > 0) {
            intent.putExtra("ProductID", ids[0]);
        }
        if (ids.length > 1) {
            intent.putExtra("VariantID", ids[1]);
        } else {
            intent.putExtra("VariantID", "");
        }
        intent.putExtra("activityId", fuliDao.getActivityID());
        intent.putExtra("type", "4");
        context.startActivity(intent);
    }

    /**
     * Null is treated as empty. Splitting an empty string yields one empty element, so a null or
     * empty PID sets ProductID to the empty string.
     */
    private String[] splitIds(String ids) {
        if (ids == null) ids = "";
        return ids.split("\\|");
    }

    /**
     * Uses the same styling as the image layout, but the image falls back to the detail image URL
     * when the thumbnail URL is null or empty. The name here comes from the product name.
     */
    public void bindThirdParty(ThirdPartyCode tpc) {
        if (tpc == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            llCoupon.setVisibility(View.GONE);
            imgExchangeLottery.setVisibility(View.VISIBLE);
            String imageUrl = TextUtils.isEmpty(tpc.getThumbnailUrl()) ? tpc.getDetailImageUrl() : tpc.getThumbnailUrl();
            ImageLoader.with(context).loadImage(R.drawable.def_tiger,
                    imageUrl, imgExchangeLottery);
            String name = tpc.getProductName() == null ? "" : tpc.getProductName();
            tvProductName.setText(name.trim());
            String integralCount = tpc.getIntegralCount() + "积分";
            tvProductPay.setText(integralCount);
            view.setOnClickListener(view -> {
                onThirdPartyClick(tpc, view);
            });
        }
    }

    /**
     * Works like openJifenDetail but uses the rightsConfigId key and the /3rdItemDetail route. It
     * has the same requirement that the context be an Activity.
     */
    private void open3rdItemDetail(String rightsConfigId) {
        Bundle appParameter = StringUtils.newBundleString("rightsConfigId", rightsConfigId);
        RouterUtil.navigate((Activity) context, RouterUtil.buildUrlWithParams(appParameter, "/3rdItemDetail"));
    }

    public View getView() {
        return view;
    }
}
