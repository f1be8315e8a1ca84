/*
 * Shows one beauty-store product as a row: its name, a ¥-prefixed price from StringUtil.b, a sold
 * count, an optional struck-through original price and a label set by StoresViewUtil.a. It then
 * marks the row as sold out or buyable. The constructor inflates beatuy_item_detail into this
 * layout and caches the child views, so bindViewData can run many times on one instance, for
 * example when the row is reused. Clicks go to an OnBeautyDetailLayoutClickListener given through
 * the setter. That field is read when the click happens, so a listener set after binding still
 * receives them.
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

public class BeatuyDetailLayout extends LinearLayout {
    private TextView beatuy_detail_name;
    private TextView beatuy_detail_hd;
    private PriceTextView beatuy_detail_price;
    private TextView beatuy_detail_num;
    private TextView beatuy_detail_oldprice;
    private TextView beatuy_detail_buy;
    private ImageView ivSoldOut;
    /**
     * Group whose transparency and clickability bindViewData sets to show the sold-out state.
     */
    TransparentRelativeLayout flRoot;

    /**
     * May stay null: both click handlers check it before calling, and the tracking call still runs
     * without it.
     */
    private OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener;

    public void setBeatuyDetailLayoutClickListener(OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener) {
        this.beatuyDetailLayoutClickListener = beatuyDetailLayoutClickListener;
    }

    /**
     * Passes null attributes to the two-argument constructor, so inflation and view lookup happen
     * in one place.
     */
    public BeatuyDetailLayout(Context context) {
        this(context, null);
    }

    public BeatuyDetailLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly. The findViewById calls
     * below must come after it, or they find nothing.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.beatuy_item_detail, this);

        beatuy_detail_name = findViewById(R.id.beatuy_detail_name);
        beatuy_detail_hd = findViewById(R.id.beatuy_detail_hd);
        beatuy_detail_price = findViewById(R.id.beatuy_detail_price);
        beatuy_detail_num = findViewById(R.id.beatuy_detail_num);
        beatuy_detail_oldprice = findViewById(R.id.beatuy_detail_oldprice);
        beatuy_detail_buy = findViewById(R.id.beatuy_detail_buy);
        ivSoldOut = findViewById(R.id.iv_item_activity_beauty_detail_sold_out);
        flRoot = findViewById(R.id.fl_item_activity_store_detail_group_buy_root);
    }

    /**
     * Expects a non-null product. A day limit of zero or less counts as sold out: a limit of 0
     * gives a sold-out row, and a limit of 3 gives a buyable one. Each branch below sets every
     * affected visibility, so a reused row keeps no state from the product it showed before.
     */
    public void bindViewData(final BeautyStores.ShopsEntity.ProductsEntity product) {
        boolean isSoldOut=product.getDayLimit()<=0;
        beatuy_detail_name.setText(product.getProductName());
        String Price = "¥" + StringUtil.b(product.getPrice());
        beatuy_detail_price.setText(Price);
        // Builds the label "已售 " plus the count, so a count of 12 shows as "已售 12".
        beatuy_detail_num.setText(new StringBuilder("已售 ").append(product.getSoldCount()).toString());
        // The original price shows only when it is positive. A value of 0 or less hides it with
        // GONE, so it takes no space.
        if (product.getOriginalPrice() > 0) {
            String oldPrice = new StringBuilder("¥").append(StringUtil.b(product.getOriginalPrice())).toString();
            beatuy_detail_oldprice.setText(oldPrice);
            // Strike-through is added to the existing paint flags, so any earlier flag on
            // this paint, anti-aliasing included, is kept.
            beatuy_detail_oldprice.getPaint().setFlags(beatuy_detail_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            beatuy_detail_oldprice.setVisibility(View.VISIBLE);
        }else {
            beatuy_detail_oldprice.setVisibility(View.GONE);
        }
        StoresViewUtil.a(product.getSalesStrategyType(),beatuy_detail_hd);
        // Sold out: the root is made transparent, the sold-out image shows, and the buy button is
        // removed from the layout.
        if (isSoldOut){
            flRoot.setTransparent(true);
            flRoot.setClickable(false);
            ivSoldOut.setVisibility(VISIBLE);
            beatuy_detail_buy.setVisibility(GONE);
        }else {
            flRoot.setTransparent(false);
            flRoot.setClickable(false);
            ivSoldOut.setVisibility(GONE);
            beatuy_detail_buy.setVisibility(VISIBLE);
            // The listener captures this product, and each bind replaces it with a new one for the
            // current product.
            beatuy_detail_buy.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (beatuyDetailLayoutClickListener!=null){
                        beatuyDetailLayoutClickListener.onBuyClick(product);
                    }
                    // Tracks the click after the callback, whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        // The whole-row listener is set in both states, so sold-out rows still report
        // onProductClick.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (beatuyDetailLayoutClickListener!=null){
                    beatuyDetailLayoutClickListener.onProductClick(product);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * Both callbacks receive the product passed to the most recent bindViewData.
     */
    public interface OnBeautyDetailLayoutClickListener {

        void onProductClick(BeautyStores.ShopsEntity.ProductsEntity product);
        void onBuyClick(BeautyStores.ShopsEntity.ProductsEntity product);
    }
}
