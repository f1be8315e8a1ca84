/*
 * Shows an order dialog anchored to the bottom of the screen for one store product. It reads the
 * product, coupon data and an optional annual card from its arguments, fills the views, and lets
 * the user pick a coupon whose reduction is applied to the displayed total. The lifecycle order
 * matters: onCreateView binds the views, onViewCreated runs initData then initView, onResume sizes
 * the window from the same loaded data, and onDestroyView releases the bindings. Coupon picks flow
 * into onCouponChecked, which records the selection and reprices, and the buy button hands the
 * selected coupon and the product to the hosting StoresDetailActivity.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.beauty.adapter.CouponBannerAdapter;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.viewholder.CouponBannerViewHolder;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <b>Desc：商品下单dialogFragment</b>
 */
public class BeautyOrderFragment extends BaseV4DialogFragment implements CouponBannerViewHolder.CouponActionListener {

    @BindView(cn.dortemex.kf.R.id.name)
    TextView name;

    @BindView(R.id.product_image)
    ImageView product_image;

    @BindView(R.id.huodong)
    TextView huodong;

    @BindView(R.id.product_price)
    PriceTextView product_price;

    @BindView(R.id.origin_price)
    TextView origin_price;

    @BindView(R.id.comment_rate)
    TextView comment_rate;

    @BindView(R.id.sold_count_desc)
    TextView sold_count;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.sur_plus_count)
    TextView sur_plus_count;

    @BindView(R.id.sur_plus_text)
    TextView sur_plus_text;

    @BindView(R.id.comment_text)
    TextView commentText;

    @BindView(R.id.beauty_tx_total)
    PriceTextView priceTex;

    @BindView(R.id.beauty_banner)
    RecyclerView couponBanner;

    @BindView(R.id.coupon_layout)
    LinearLayout coupon_layout;

    @BindView(R.id.beauty_annual_card_layout)
    RelativeLayout beauty_annuan_card_root_view;

    @BindView(R.id.rr_beauty_annual_card_root_view)
    RelativeLayout annualCardRootView;

    @BindView(R.id.beauty_annual_card_slogan)
    TextView beautyAnnualCardSlogan;

    @BindView(R.id.card_price)
    TuhuMediumTextView beautyAnnualCardPrice;

    @BindView(R.id.card_description)
    TextView beautyAnnualCardDescription;

    private Unbinder unbinder;

    /**
     * Set only from the arguments in initData; when it is null, most views stay unfilled and the
     * pricing, coupon and annual-card checks return early or return false.
     */
    BeautyItem.ProductBean product;

    StoreCouponData storeCouponData;

    /**
     * Null until a coupon is checked; it is passed as is to clickToBuyNow, so buying without a
     * coupon sends null.
     */
    StoreCoupon selectedCoupon;

    /**
     * Created in initView only when coupon data is present; onCouponChecked depends on it being
     * non-null.
     */
    CouponBannerAdapter couponAdapter;

    /**
     * Result of setting the promotion tag in initView; when true, the coupon strip is hidden and
     * the remaining-count views are always shown.
     */
    boolean isPromotion;

    BeautyAnnualCard annualCard;

    /**
     * Copied from the annual card in bindAnnualCard; when it is null or empty, a click on the card
     * does nothing.
     */
    private String annualCardUrl;

    /**
     * Writes the total. With no coupon it shows the default price; otherwise promotion types 0 and
     * 3 subtract the reduce cost, type 2 uses the reduce cost itself as the price, and any other
     * type keeps the default. A negative result is shown as 0: a default of 10.0 with a reduce
     * cost of 15 gives -5.00, which is displayed as ¥ plus the formatted 0.
     */
    private void updatePrice(StoreCoupon selectedCoupon) {
        if (product == null) {
            return;
        }
        // String.valueOf on the double gives text such as "99.0", which the later steps parse back
        // into a number.
        String finalPrice = String.valueOf(product.getDefaultPrice());
        if (selectedCoupon == null && !TextUtils.isEmpty(finalPrice)) {
            priceTex.setText(new StringBuilder("¥").append(StringUtils.formatPriceText(finalPrice)).toString());
            return;
        }
        double price = selectedCoupon.getReduceCost();
        switch (selectedCoupon.getPromotionType()){
            case 0:
                finalPrice = computeDiscountedPrice(finalPrice, price);
                break;
            case 2:
                finalPrice = String.valueOf(price);
                break;
            case 3:
                finalPrice = computeDiscountedPrice(finalPrice, price);
                break;
        }
        if(!TextUtils.isEmpty(finalPrice) && Double.parseDouble(finalPrice) < 0){
            finalPrice = "0";
        }
        priceTex.setText(new StringBuilder("¥").append(StringUtils.formatPriceText(finalPrice)).toString());
    }

    /**
     * Subtracts in double arithmetic, then rounds half-up to two places through BigDecimal: 99.0
     * minus 20.5 gives "78.5", which is returned as "78.50". On any failure the exception is
     * reported and the undiscounted text is returned.
     */
    private String computeDiscountedPrice(String finalPrice, double price) {
        try {
            String discountedPrice = String.valueOf(Double.parseDouble(finalPrice) - price);
            BigDecimal bigDecimal = new BigDecimal(discountedPrice);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception exp) {
            DTReportAPI.reportException(exp, null);
            return finalPrice;
        }
    }

    /**
     * Marks the first coupon checked and runs onCouponChecked for it, so the total is discounted
     * before the list appears. It returns the same list it modified, so the adapter shows those
     * checked flags. couponAdapter must already exist, because onCouponChecked notifies it.
     */
    private List<StoreCoupon> selectFirstCoupon() {
        List<StoreCoupon> coupons = storeCouponData.getCouponList();
        if (product != null && coupons != null && !coupons.isEmpty()) {
            StoreCoupon coupon = coupons.get(0);
            coupon.setChecked(true);
            onCouponChecked(coupon, 0);
        }
        return coupons;
    }


    /**
     * True only when there is a product and an annual card with a non-empty URL and a unit price
     * above zero; onResume uses it to make the dialog taller.
     */
    private boolean shouldShowAnnualCard(){
        if(product == null)
            return false;
        if(annualCard != null && !TextUtils.isEmpty(annualCard.getUrl()) && annualCard.getUnitPrice() > 0){
            return true;
        }
        return false;
    }

    /**
     * Opens the web view activity with the card URL under the "Url" extra.
     */
    private void openAnnualCardUrl(){
        if(TextUtils.isEmpty(annualCardUrl)){
            return;
        }
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url",annualCardUrl);
        startActivity(intent);
    }

    /**
     * The bundle is expected to carry the serializable extras that initData reads; any missing
     * extra becomes a null field.
     */
    public static BeautyOrderFragment newInstance(Bundle arguments){
        BeautyOrderFragment fragment = new BeautyOrderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Shows the card section whenever a card object exists, whereas shouldShowAnnualCard also
     * checks the URL and the price; the slogan appears only when a label is set.
     */
    private void bindAnnualCard(){
        if(annualCard!=null){
            beautyAnnualCardDescription.setText(annualCard.getCardDescription());
            if(!TextUtils.isEmpty(annualCard.getCardLabel())){
                beautyAnnualCardSlogan.setText(annualCard.getCardLabel());
                beautyAnnualCardSlogan.setVisibility(View.VISIBLE);
            }else {
                beautyAnnualCardSlogan.setVisibility(View.GONE);
            }
            beautyAnnualCardPrice.setText(StringUtils.formatPrice(annualCard.getUnitPrice()));
            // Replaces the debouncing listener set by the view binding, so clicks on the card go
            // straight to onClick.
            beauty_annuan_card_root_view.setOnClickListener(this);
            annualCardUrl = annualCard.getUrl();
            beauty_annuan_card_root_view.setVisibility(View.VISIBLE);
            ImageLoader.withFragment(this).loadBackground("https://img1.tuhu.org/orgrimmar/5214/QVaHjuNFfh5Si31rMQ82Xw_w984_h168.png",annualCardRootView);
        }else {
            beauty_annuan_card_root_view.setVisibility(View.GONE);

        }
    }

    /**
     * True only when there is a product and a non-empty coupon list; it decides both whether the
     * coupon strip is shown and how tall the dialog is.
     */
    private boolean hasCoupons(){
        if(product == null)
            return false;
        if(storeCouponData!=null && storeCouponData.getCouponList()!=null && !storeCouponData.getCouponList().isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * Binds the annual card first, independent of the product. All product-specific filling is
     * skipped when product is null, but the coupon section still runs if coupon data exists.
     */
    @SuppressLint("WrongConstant")
    private void initView() {
        bindAnnualCard();
        if (product != null) {
            name.setText(product.getProductName());
            isPromotion = StoresViewUtil.setPromotionTag(product.getSalesStrategyType(), huodong, product.getDiscountPercentage());
            huodong.setTextColor(Color.parseColor("#ffdf3348"));
            huodong.setBackgroundResource(R.drawable.bg_shape_red_radius_2_padding);
            if (!TextUtils.isEmpty(product.getProductImage())) {
                ImageLoader.withContext(getContext()).loadImage(product.getProductImage(), product_image);
            }
            // The divider starts hidden and is shown below only when both the sold count and the
            // comment rate are visible, so it never stands beside a single item.
            divider.setVisibility(View.GONE);
            if (product.getProductCommentRate() > 0) {
                comment_rate.setText(StringUtils.formatRate(product.getProductCommentRate() + ""));
                comment_rate.setVisibility(View.VISIBLE);
                commentText.setVisibility(View.VISIBLE);
            }else {
                commentText.setVisibility(View.GONE);
                comment_rate.setVisibility(View.GONE);
            }

            if (product.getSoldCount() > 0) {
                sold_count.setText(product.getSoldCountDescription());
                sold_count.setVisibility(View.VISIBLE);
            } else {
                sold_count.setVisibility(View.GONE);
            }
            if (sold_count.getVisibility() == View.VISIBLE && comment_rate.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            }

            // Remaining stock is shown during a promotion, or when today's surplus is between 0
            // and 10. Without a promotion, a surplus of 12 hides it and a surplus of 5 shows it.
            if (!isPromotion && (product.getTodaySurplus() > 10 || product.getTodaySurplus() < 0)) {
                sur_plus_count.setVisibility(View.GONE);
                sur_plus_text.setVisibility(View.GONE);
            } else {
                sur_plus_count.setVisibility(View.VISIBLE);
                sur_plus_text.setVisibility(View.VISIBLE);
                sur_plus_count.setText(product.getTodaySurplus() + "");
            }

            // A negative default price makes both price views show "--" instead of an amount.
            if (product.getDefaultPrice() < 0) {
                priceTex.setText("--");
                product_price.setText("--");
            } else {
                String sPrice = new StringBuilder("¥").append(StringUtils.formatPrice(product.getDefaultPrice())).toString();
                priceTex.setText(sPrice);
                product_price.setText(sPrice);
            }
            // The original price appears only when it is above zero.
            if (this.product.getOriginalPrice() > 0) {
                DistanceFormatter.format("门市价:¥", StringUtils.formatPrice(this.product.getOriginalPrice()), this.origin_price);
                this.origin_price.setVisibility(View.VISIBLE);
            } else {
                this.origin_price.setVisibility(View.GONE);
            }
        }
        // Without coupon data the adapter is never created, so onCouponChecked must not run in
        // that case.
        if(storeCouponData == null)
            return;
        couponAdapter = new CouponBannerAdapter(mContext);
        // A promotion hides the coupon strip even when coupons exist; the adapter is still created
        // so later calls find it.
        if (isPromotion || !hasCoupons()) {
            coupon_layout.setVisibility(View.GONE);
        } else {
            couponBanner.setHasFixedSize(true);
            couponBanner.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponBanner.setLayoutManager(linearLayoutManager);
            couponBanner.setAdapter(couponAdapter);
            couponAdapter.setListener(this);
            couponAdapter.setData(selectFirstCoupon());
        }
    }

    /**
     * Records the choice and reprices with it, then clears the checked flag on every other coupon.
     * The coupon at pos must already be flagged by the caller, as selectFirstCoupon does.
     */
    @Override
    public void onCouponChecked(StoreCoupon coupon, int pos) {
        selectedCoupon = coupon;
        updatePrice(coupon);
        List<StoreCoupon> coupons = storeCouponData.getCouponList();
        for (int i = 0; i < coupons.size(); i++) {
            if (i != pos) {
                coupons.get(i).setChecked(false);
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * The buy case does nothing without coupon data. Otherwise it logs the click, forwards the
     * selected coupon and the product when the context is a StoresDetailActivity, and closes the
     * dialog.
     */
    @Override
    @OnClick({R.id.widge_beauty_purchas_bg, R.id.beauty_btn_order_buy,R.id.beauty_annual_card_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beauty_annual_card_layout:
                openAnnualCardUrl();
                break;
            case R.id.widge_beauty_purchas_bg:
                dismissAllowingStateLoss();
                break;
            case R.id.beauty_btn_order_buy:
                if(storeCouponData == null)
                    return;
                trackBuyClick();
                if (mContext instanceof StoresDetailActivity) {
                    ((StoresDetailActivity) mContext).clickToBuyNow(selectedCoupon, product);
                }
                dismissAllowingStateLoss();
                dismissAllowingStateLoss();
        }
    }

    /**
     * Logs a click event with a fixed track id and page path plus the product id; JSON errors are
     * reported, not thrown.
     */
    private void trackBuyClick() {
        if (product == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b3.clickListing");
            jsonObject.put("pageUrl", "/shop");
            jsonObject.put("PID", product.getPid());
            EventTracker.getInstance().logEvent("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reads the three serializable extras; with no arguments every field stays null, and initView
     * shows only what tolerates nulls.
     */
    private void initData() {
        if(getArguments() == null)
            return;
        product = (BeautyItem.ProductBean) getArguments().getSerializable("productsEntity");
        storeCouponData = (StoreCouponData) getArguments().getSerializable("storeCouponData");
        annualCard = (BeautyAnnualCard)getArguments().getSerializable("beautyAnnualCard");

    }

    /**
     * Configures the dialog window before inflating: a transparent background, bottom-centred
     * placement with the ActionSheetDialogAnimation style, and closing on a touch outside. It then
     * binds the views to this fragment's fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(layoutParams);
        View layout = inflater.inflate(R.layout.layout_store_detail_beauty_order_dialog, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    /**
     * Unbinding a second time throws, so this must run once for each created view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sets the window to full screen width and to a fraction of the screen height: 0.4 as the
     * base, 0.6 with coupons, plus 0.1 with a showable annual card. With coupons and a card that
     * is about 0.7, or 1400 pixels on a 2000-pixel-high screen. It relies on initData having
     * already run in onViewCreated.
     */
    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            float f = 0.4f;
            if(hasCoupons()){
                f = 0.6f;
            }
            if (shouldShowAnnualCard()){
                f = f + 0.1f;
            }
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * f));
        }
        super.onResume();
    }

    /**
     * Data must load first, because initView reads every field that initData sets.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }
}
