/*
 * Compound view that inflates a product-row layout into itself and fills it from one
 * StoreBeautify: display name, price, price tag, sold count, remaining stock, buy label, sold-out
 * state and promotion tag. bindViewData can run again for a new product and resets every
 * visibility it touches. It also sets fresh click listeners that capture the product just bound.
 * Clicks on the buy button and on the whole row go to the registered
 * OnBeautyDetailLayoutClickListener. That listener is looked up at click time, so it may be set
 * before or after binding.
 */
package cn.DorteMex.Activity.beauty.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.widget.textview.PriceTextView;

import cn.DorteMex.Activity.stores.util.StoresViewUtil;

public class BeautyDetailBLayout extends LinearLayout implements IBeautyDetailLayout {

    /**
     * Child views found once in init; bindViewData assumes all of them exist in the inflated
     * layout.
     */
    private TextView beatuy_detail_name, beatuy_detail_num, beatuy_detail_num_remaining, beatuy_detail_buy, beatuy_detail_price_tag_b;

    /**
     * Root group that is made transparent for sold-out items.
     */
    TransparentRelativeLayout flRoot;
    private ImageView ivSoldOut;
    private TextView beauty_product_activity_tag;

    /**
     * May be null; both click handlers check it before calling.
     */
    private OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener;
    private PriceTextView beatuy_detail_price;

    private CountTimer countTimer;
    private OnBeatutyDetailBCountdowCreatListener countdowCreatListener;

    public BeautyDetailBLayout(Context context) {
        this(context, null);
    }

    public BeautyDetailBLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyDetailBLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent makes the inflated views children of this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.beauty_item_detail_b, this);
        beatuy_detail_name = findViewById(R.id.beatuy_detail_name_b);
        beatuy_detail_num = findViewById(R.id.beatuy_detail_num_b);
        beatuy_detail_num_remaining= findViewById(R.id.beatuy_detail_num_remaining);
        beatuy_detail_buy = findViewById(R.id.beatuy_detail_buy_b);
        beatuy_detail_price = findViewById(R.id.beatuy_detail_price_b);
        beatuy_detail_price_tag_b = findViewById(R.id.beatuy_detail_price_tag_b);

        beauty_product_activity_tag = findViewById(R.id.beauty_product_activity_tag);

        flRoot = findViewById(R.id.fl_item_activity_store_detail_group_buy_root_b);
        ivSoldOut = findViewById(R.id.iv_item_activity_beauty_detail_sold_out_b);

    }

    /**
     * The activity name replaces the product name only when it is non-empty and the strategy type
     * is exactly "SalesPromotion"; e.g. a "Default" product with an activity name still shows its
     * product name.
     */
    private String getPlanProuctName(StoreBeautify beautify) {
        String name = beautify.getProductName();
        String salesStrategyType = beautify.getSalesStrategyType();
        if (!TextUtils.isEmpty(beautify.getActivityName())
                && TextUtils.equals("SalesPromotion", salesStrategyType))
            name = beautify.getActivityName();
        return name;

    }

    @Override
    public void bindViewData(final StoreBeautify beautify) {
        // sold out when no stock is left for today
        boolean isSoldOutImg = beautify.getTodaySurplus() <= 0;


        beatuy_detail_name.setText(getPlanProuctName(beautify));

        String couponPrice = beautify.getCouponPrice();
        // The price tag is shown exactly when a coupon price is present.
        if (TextUtils.isEmpty(couponPrice)) {
            beatuy_detail_price_tag_b.setVisibility(GONE);
        } else {
            beatuy_detail_price_tag_b.setVisibility(VISIBLE);
        }


        // A non-empty coupon price is shown instead of the regular price, and the two are
        // formatted by different StringUtil helpers.
        String price = TextUtils.isEmpty(couponPrice) ?
                StringUtil.formatPrice(beautify.getPrice())
                : StringUtil.formatPriceString(couponPrice);

        beatuy_detail_price.setText(1.0f, price);
        beatuy_detail_num.setText(beautify.getSoldCountDescription());
        // The remaining-stock text prefixes the raw surplus count. It is hidden below for
        // "Default" products.
        beatuy_detail_num_remaining.setText("余" + beautify.getTodaySurplus());
        // "Default" products get one buy label and no remaining count. Any other strategy type,
        // including null, gets the other label and shows the count.
        if (TextUtils.equals("Default", beautify.getSalesStrategyType())) {
            beatuy_detail_buy.setText("购买");
            beatuy_detail_num_remaining.setVisibility(GONE);
        } else {
            beatuy_detail_buy.setText("开抢");
            beatuy_detail_num_remaining.setVisibility(VISIBLE);
        }
        // With a surplus of 0 or less, the root goes transparent, the sold-out image shows and the
        // buy button is hidden; e.g. a surplus of 3 keeps the button visible and wires its click
        // to onBeautyBuyClick.
        if (isSoldOutImg) {
            flRoot.setTransparent(true);
            // The root is set non-clickable in both branches; only its transparency differs.
            flRoot.setClickable(false);
            ivSoldOut.setVisibility(VISIBLE);
            beatuy_detail_buy.setVisibility(GONE);

        } else {
            flRoot.setTransparent(false);
            flRoot.setClickable(false);
            ivSoldOut.setVisibility(GONE);
            beatuy_detail_buy.setVisibility(VISIBLE);

            // Only in-stock items get a new buy listener; for a sold-out item the button is hidden
            // instead.
            beatuy_detail_buy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beatuyDetailLayoutClickListener != null)
                        beatuyDetailLayoutClickListener.onBeautyBuyClick(beautify);
                }
            });
        }


        StoresViewUtil.setPromotionTag(beautify.getSalesStrategyType(),
                beauty_product_activity_tag,
                beautify.getDiscountPercentage());

        // The row click is rebound on every bind, so it always reports the latest product to
        // onBeautyClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beatuyDetailLayoutClickListener != null)
                    beatuyDetailLayoutClickListener.onBeautyClick(beautify);
            }
        });


    }

    @Override
    public void setBeatuyDetailLayoutClickListener(OnBeautyDetailLayoutClickListener beatuyDetailLayoutClickListener) {
        this.beatuyDetailLayoutClickListener = beatuyDetailLayoutClickListener;
    }


    public void setCountTimer(CountTimer countTimer) {
        this.countTimer = countTimer;
    }

    public void setCountdowCreatListener(OnBeatutyDetailBCountdowCreatListener countdowCreatListener) {
        this.countdowCreatListener = countdowCreatListener;
    }
}
