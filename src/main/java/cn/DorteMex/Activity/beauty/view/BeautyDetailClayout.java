/*
 * Shows one store-detail project row, with a sales-strategy label, a yuan-formatted price and a
 * display name. Every constructor inflates the same layout and looks up the three TextViews.
 * bindViewData fills them from a ProductsEntity, and setBeatuyDetailLayoutClickListener supplies
 * the callback that a tap on the whole row reports to. The listener field is read when the tap
 * happens, so the listener can be set before or after binding.
 */
package cn.DorteMex.Activity.beauty.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 说明： 门店详情 项目列表
 */
public class BeautyDetailClayout extends LinearLayout implements IBeautyDetailLayout {

    private TextView beauty_groupbuying_tag;
    private TextView beauty_groupbuying_price;
    private TextView beauty_groupbuying_name;
    private OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener;

    public BeautyDetailClayout(Context context) {
        super(context);
        init(context);
    }

    public BeautyDetailClayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeautyDetailClayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the product name unless the activity name is non-empty and the strategy is "Groupon" or
     * "SalesPromotion". TextUtils.equals accepts a null strategy and simply returns false. For
     * example, a "Groupon" product with activity name "A" is shown as "A".
     */
    private String getPlanProuctName(BeautyStores.ShopsEntity.ProductsEntity product) {
        String mTitle = product.getProductName();
        String SaleStrategyType = product.getSalesStrategyType();
        if (!TextUtils.isEmpty(product.getActivityName())
                && (TextUtils.equals(SaleStrategyType, "Groupon") || TextUtils.equals("SalesPromotion",
                SaleStrategyType))) {
            mTitle = product.getActivityName();
        }
        return mTitle;
    }

    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.beauty_item_detail_c, this);
        beauty_groupbuying_tag = (TextView) findViewById(R.id.beauty_groupbuying_tag_c);
        beauty_groupbuying_price = (TextView) findViewById(R.id.beauty_groupbuying_price_c);
        beauty_groupbuying_name = (TextView) findViewById(R.id.beauty_groupbuying_name_c);
    }

    @Override
    public void bindViewData(final BeautyStores.ShopsEntity.ProductsEntity product) {
        /**
         * 设置 团购标签
         * **/
        StoresViewUtil.setSalesStrategyLabel(product.getSalesStrategyType(), beauty_groupbuying_tag);
        // The price gets "¥" in front and "元" after it, unlike the sibling layout, which shows
        // only "¥".
        String price = "¥"+StringUtil.formatPrice(product.getPrice())+"元";
        beauty_groupbuying_price.setText(price);
        product.getProductName();
        beauty_groupbuying_name.setText(getPlanProuctName(product));
        /**
         * 项目item点击回调
         * **/
        setOnClickListener(new OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            if (beatuyDetailLayoutClickListener != null) {
              beatuyDetailLayoutClickListener.onItemClick();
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
