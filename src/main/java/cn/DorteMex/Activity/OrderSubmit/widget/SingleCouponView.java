/*
 * Builds one coupon row as a LinearLayout. It inflates its own layout into itself and fills in the
 * discount price, the promotion name and a tap action. Only the three-argument constructor that
 * takes a BenefitsItem inflates and binds the row. With the other constructors, benefitsItem stays
 * null, so bindView returns right away. Tapping the button first tells the supplied listener and
 * then navigates to the coupon's skip page.
 */
package cn.DorteMex.Activity.OrderSubmit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.scene.BenefitsItem;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SingleCouponView extends LinearLayout {
    /**
     * Set only by the BenefitsItem constructor, and used for dp conversion and navigation.
     */
    private Context context;
    private BenefitsItem benefitsItem;


    public SingleCouponView(Context context) {
        super(context);
    }

    public SingleCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnItemClickListener itemListener;

    public SingleCouponView(Context context, BenefitsItem benefitsItem, OnItemClickListener itemListener) {
        super(context);
        this.context = context;
        this.benefitsItem = benefitsItem;
        this.itemListener = itemListener;
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.order_success_single_coupon_view, this);
        initView(rootView);

        // Must run after initView, because bindView writes to the three views that initView looks
        // up.
        bindView();
    }

    private void initView(View view) {
        tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
        tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
        iv_to_use = (ImageView) view.findViewById(R.id.iv_to_use);
    }

    TextView tv_coupon_price;
    TextView tv_coupon_name;
    ImageView iv_to_use;

    @SuppressLint("SetTextI18n")
    public void bindView() {
        if (benefitsItem == null) {
            return;
        }

        int price_size;
        // A parsed discount of 100 or more gets the smaller 24 size, for example 150 gives 1.5. A
        // value of 80 gives 0.8, so it gets 28.
        if (StringUtil.parseNumber(benefitsItem.getCouponDiscount()) / 100.0 >= 1.0){
            price_size = 24;
        } else {
            price_size = 28;
        }
        // Example: on a 1080px screen at density 3, 56dp is 168px, so the price column is
        // 912*100/319 = 285px wide.
        tv_coupon_price.setWidth((ScreenInfo.screenWidth - DensityUtil.dp2px(context, 56.0F)) * 100 / 319);
        tv_coupon_price.setText(StringUtil.formatPriceText(benefitsItem.getCouponDiscount(), 14, price_size, 14, "#FF270A"));
        // With the same numbers, the left padding is 912*113/319 = 323px, so the name starts past
        // the 285px price column.
        tv_coupon_name.setPadding((ScreenInfo.screenWidth - DensityUtil.dp2px(context, 56.0F)) * 113/ 319, 0, 0, 0);
        tv_coupon_name.setText(benefitsItem.getPromotionName());
        // With no skip page, the button gets no listener and taps do nothing.
        if (!TextUtils.isEmpty(benefitsItem.getCustomSkipPage())) {
            iv_to_use.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The listener always receives position 0, because this view holds a
                        // single coupon.
                        itemListener.onItemClick(v, 0);
                    }
                    RouterUtil.navigate(context, benefitsItem.getCustomSkipPage());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }
}
