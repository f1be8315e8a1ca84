/*
 * Displays one third-party code product as a shadowed card in a list and opens
 * ThirdPartyCodeExchangeActivity when it is tapped. The constructor binds the three views through
 * ButterKnife and sets the card's background, padding and margins once. bind then fills those
 * views from a ThirdPartyCode, or hides the item when given null. Each bind replaces the click
 * listener, so a tap always carries the code bound last, and onItemClick sends its id under
 * "rightsConfigId".
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.imageview.SquareImageView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.bbs.R;

public class ThirdPartyCodeViewHolder extends BaseViewHolder {
    @BindView(R.id.img_product)
    SquareImageView imgProduct;
    @BindView(cn.DorteMex.android.R.id.tv_title_product)
    TextView tvTitleProduct;
    @BindView(cn.DorteMex.android.R.id.tv_integral_pay)
    TextView tvIntegralPay;
    private ImageLoader imageLoader;

    public ThirdPartyCodeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.getInstance(context);

        itemView.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_shadow);
        // The margin is negative and half the padding, pulling the card's edges outward on every
        // side; if DensityUtil scales by 3 px per dp this gives 24 px padding and -12 px margins.
        int padding = DensityUtil.dp2px(8.0F);
        int margin_h = DensityUtil.dp2px(-4.0F);
        itemView.setPadding(padding, padding, padding, padding);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin_h, margin_h, margin_h, margin_h);
        itemView.setLayoutParams(layoutParams);
    }

    @SensorsDataInstrumented
    private void onItemClick(ThirdPartyCode code, View view) {
        // A throttled tap still reports the click to the analytics helper but opens nothing.
        if (ClickThrottle.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(context, ThirdPartyCodeExchangeActivity.class);
        intent.putExtra("rightsConfigId",code.getId());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bind(ThirdPartyCode code) {
        // A null code only hides the item; the previous image, texts and listener stay in place.
        if (code == null) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        imageLoader.loadImage(code.getThumbnailUrl(), imgProduct);//图片
        tvTitleProduct.setText(code.getProductName());//品名
        tvIntegralPay.setText(code.getIntegralCount() + "积分");

        // Set again on every bind because the holder is reused; the lambda captures this call's
        // code.
        itemView.setOnClickListener(v -> onItemClick(code, v));
    }
}
