/*
 * Drives the coupon and promotion block of a car product detail page: a coupon row with up to
 * three label chips, and a promotion list fed by gifts, a group buy offer and a discount
 * description. Each setter stores its entries in promotionsMap under its own key and calls
 * refreshPromotions, which merges them in a fixed order into the adapter and shows or hides the
 * promotion row. updateRootVisibility keeps the outer container shown while either row is visible.
 * setDiscountInfo hides the coupon row and sets discountLoaded, which keeps later showCoupons
 * calls from showing it again until resetDiscountLoaded runs. Taps open the coupon dialog, or the
 * login screen when signed out, and are reported to the callbacks.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoCallback;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情优惠/赠品类型的展示
 */
public class GoodsInfoPromotionsHolder extends BaseHolder {
    /**
     * Outer container of both rows; it is shown or hidden only through updateRootVisibility.
     */
    @BindView(R.id.ll_coupon_promotion_root)
    LinearLayout mLlCouponPromotionRoot;

    /**
     * Holds the coupon label chips that showCoupons builds; it is emptied before each rebuild.
     */
    @BindView(R.id.ll_gifts)
    LinearLayout mLlCouponTabsLayout;
    /**
     * Coupon row; a tap on it reports to the callback and opens the coupon dialog.
     */
    @BindView(R.id.ll_car_goods_get_coupons)
    LinearLayout mLlCouponTabsRoot;
    @BindView(R.id.lv_promotions)
    ScrollListView mLvPromotions;
    /**
     * Promotion row; its visibility also decides whether getGifts returns data.
     */
    @BindView(R.id.ll_promotion_root)
    LinearLayout mLlPromotionRoot;

    private ProductGiftsAdapterNew adapter;
    private String pid;
    private boolean giftEnabled = false;
    private boolean discountEnabled = false;
    private boolean groupByEnabled = false;
    private boolean couponEnabled = false;
    /**
     * Promotion entries by source under the keys "gift", "group_by" and "discount_info", each
     * mapped to its own list; refreshPromotions reads only these three keys.
     */
    private HashMap<String, List<Gifts>> promotionsMap;
    /**
     * Set by setDiscountInfo and cleared only by resetDiscountLoaded; while it is true,
     * showCoupons leaves the coupon row alone.
     */
    private boolean discountLoaded;
    private View.OnClickListener itemClickListener;
    private CarGoodsInfoCallback listener;

    /**
     * Uses mLvPromotions right after super(context), so the views must already be bound when the
     * base constructor returns. The adapter gets a limit count of 3 and its dialog turned off
     * before it is attached.
     */
    public GoodsInfoPromotionsHolder(AppCompatActivity context, View.OnClickListener onClickListener, CarGoodsInfoCallback callback) {
        super(context);
        itemClickListener = onClickListener;
        listener = callback;
        promotionsMap = new HashMap<>();
        adapter = new ProductGiftsAdapterNew(context, 0);
        adapter.setLimitCount(3);
        adapter.setShowDialog(false);
        mLvPromotions.setAdapter(adapter);
    }

    /**
     * 埋点
     */
    private void trackClick(String click) {
        // Sends the product id and the click name as one JSON string with the detail page click
        // event.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PID", pid);
        jsonObject.put("click", click);

        TuHuLog.getInstance().trackEvent(activity, "AutomotiveProductsDetialUI",
                "AutomotiveProductsDetialUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Logged-in users get the coupon dialog for this pid, and its dismissal is forwarded to the
     * callback. Everyone else is sent to the login screen with the left slide animation, and no
     * dialog opens afterwards.
     */
    private void showCouponDialog() {
        // 埋点
        trackClick("");

        UserUtil userUtil = UserUtil.getInstance();
        boolean isLogin = userUtil.isLogin();
        if (isLogin) {
            CouponDialogFragment.newInstance("car_goods", pid)
                    .setOnDismissListener(GoodsInfoPromotionsHolder.this::onCouponDialogDismiss)
                    .show(activity.getSupportFragmentManager());
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN,
                    BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * Lets the owning page react when the coupon dialog closes; without a callback it does
     * nothing.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onCouponDialogDismissed();
        }
    }

    /**
     * Tags both rows with an empty item key before returning them as the views to track.
     */
    @Override
    public View[] getTrackViews() {
        mLlCouponTabsRoot.setTag(cn.dortemex.kf.R.id.item_key, "");
        mLlPromotionRoot.setTag(cn.dortemex.kf.R.id.item_key, "");
        return new View[]{mLlCouponTabsRoot, mLlPromotionRoot};
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_detail_promotions, null);
    }

    @Override
    public void show() {

    }

    @Override
    public void bindData(Object o) {

    }

    /**
     * Returns null while the promotion row is hidden, so callers get gifts only when some are on
     * screen.
     */
    public List<Gifts> getGifts() {
        return mLlPromotionRoot.getVisibility() == View.GONE ? null : adapter.getData();
    }

    /**
     * The outer container stays visible after this if the promotion row is still shown.
     */
    public void hideCouponTabs() {
        mLlCouponTabsRoot.setVisibility(View.GONE);
        updateRootVisibility(false);
    }

    /**
     * A key that is absent is left alone and no refresh runs; the other two remove methods work
     * the same way.
     */
    public void removeDiscountGifts() {
        if (null != promotionsMap && promotionsMap.containsKey("discount_info")) {
            promotionsMap.remove("discount_info");
            refreshPromotions();
        }
    }

    public void removeGifts() {
        if (null != promotionsMap && promotionsMap.containsKey("gift")) {
            promotionsMap.remove("gift");
            refreshPromotions();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_car_goods_get_coupons, R.id.ll_promotion_root})
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Reports the coupon tap with 0 before the dialog or the login screen opens.
            case R.id.ll_car_goods_get_coupons:
                if (null != listener) {
                    listener.onGetCouponsClick(0);
                }
                showCouponDialog();
                break;
            // The promotion row's tap is handed on to the listener given in the constructor.
            case R.id.ll_promotion_root:
                if (null != itemClickListener) {
                    itemClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void removeGroupBuyGifts() {
        if (null != promotionsMap && promotionsMap.containsKey("group_by")) {
            promotionsMap.remove("group_by");
            refreshPromotions();
        }
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public boolean isDiscountEnabled() {
        return discountEnabled;
    }

    public boolean isGiftEnabled() {
        return giftEnabled;
    }

    public boolean isGroupByEnabled() {
        return groupByEnabled;
    }

    /**
     * Stores the pid even when nothing is drawn. A null list hides the coupon row, while an empty
     * list still shows it with no chips. Once setDiscountInfo has run, a non-null list changes
     * nothing until resetDiscountLoaded is called.
     */
    public void showCoupons(@Nullable List<CouponBean> myCouponList, String pid) {
        this.pid = pid;
        if (myCouponList == null) {
            hideCouponTabs();
        } else if (!discountLoaded) {
            mLlCouponTabsRoot.setVisibility(View.VISIBLE);
            updateRootVisibility(true);

            mLlCouponTabsLayout.removeAllViews();
            // Draws at most three chips; for example, five coupons give three labels plus the more
            // icon added below.
            final int couponSize = Math.min(myCouponList.size(), 3);
            final int rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6);
            for (int i = 0; i < couponSize; i++) {
                String discountValue = myCouponList.get(i).getLabelName();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Puts the gap on the left of each chip, so the first chip is also offset from the
                // start of the row.
                layoutParams.setMargins(rightMargin, 0, 0, 0);
                TextView tv = new TextView(activity);
                tv.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_round_corner2_pink);
                tv.setIncludeFontPadding(false);
                int padding = DensityUtil.dp2px(activity, 3f);
                tv.setPadding(padding, padding, padding, padding);
                tv.setTextColor(ContextCompat.getColor(activity, cn.dortemex.kf.R.color.mcenter_red));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setText(discountValue);
                mLlCouponTabsLayout.addView(tv, layoutParams);
            }
            // The more icon is appended after the chips only when there are more than three
            // coupons.
            if (myCouponList.size() > 3) {
                ImageView imgIcon = new ImageView(activity);
                imgIcon.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);
                mLlCouponTabsLayout.addView(imgIcon);
                // addView without params gives the icon LinearLayout default params, so the cast
                // to LinearLayout.LayoutParams works only after the view has been added.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgIcon.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(rightMargin, 0, 0, 0);
                imgIcon.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * A null or empty list removes the gift entry rather than storing an empty one.
     */
    public void setGifts(List<Gifts> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            removeGifts();
        } else {
            promotionsMap.put("gift", gifts);
            refreshPromotions();
        }
    }

    public void setGroupBuyInfo(GroupBuyInfo groupBuyInfo, String pId) {
        // Only status 1 yields an offer; any other status, or null info, removes the group buy
        // entry.
        if (null == groupBuyInfo || groupBuyInfo.getGroupBuyStatus() != 1) {
            removeGroupBuyGifts();
        } else {
            String groupPrice = groupBuyInfo.getGroupBuyPrice();
            if (StringUtils.toDouble(groupPrice) >= StringUtils.toDouble(pId)) {
                removeGroupBuyGifts();
            } else {
                // Rounds half up to two places, so "19.905" becomes "19.91". BigDecimal throws
                // NumberFormatException if the price string is not numeric.
                String allPrice = new BigDecimal(groupPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                String desc = groupBuyInfo.getGroupMemberCount() + "人拼团购买仅需" + activity.getResources().getString(R.string.money_mark) + allPrice;
                // Wraps the offer as a single promotion item that carries the group buy link.
                Gifts gift = new Gifts("group_by", desc, groupBuyInfo.getGroupBuyLink());
                List<Gifts> data = new ArrayList<>();
                data.add(gift);
                promotionsMap.put("group_by", data);
                refreshPromotions();
            }
        }
    }

    /**
     * The activity description wins, and the discount description is used only when the activity
     * one is empty. Whatever the outcome, the coupon row is hidden and discountLoaded is set, so
     * later showCoupons calls do not bring it back.
     */
    public void setDiscountInfo(@NonNull DiscountActivityInfo discountActivityInfo, @NonNull DiscountInfo discountInfo) {
        String activityDesc = discountActivityInfo.getActivityDesc();
        String discountInfoDesc = discountInfo.getDiscountDesc();
        if (TextUtils.isEmpty(activityDesc) && TextUtils.isEmpty(discountInfoDesc)) {
            removeDiscountGifts();
        } else {
            String content = TextUtils.isEmpty(activityDesc) ? discountInfoDesc : activityDesc;
            Gifts discountGift = new Gifts("discount_info", content, null);
            List<Gifts> data = new ArrayList<>();
            data.add(discountGift);
            promotionsMap.put("discount_info", data);
            refreshPromotions();
        }
        discountLoaded = true;
        hideCouponTabs();
    }

    /**
     * Merges entries in a fixed order, gifts, then group buy, then discount, whatever order they
     * were stored in. For example, a map holding discount and gift entries shows the gift first.
     * An empty result clears the adapter and hides the row.
     */
    private void refreshPromotions() {
        if (null == promotionsMap || promotionsMap.isEmpty()) {
            adapter.clear();
            mLlPromotionRoot.setVisibility(View.GONE);
            updateRootVisibility(false);
        } else {
            List<Gifts> giftsList = new ArrayList<>();
            if (promotionsMap.containsKey("gift") && promotionsMap.get("gift") != null) {
                giftsList.addAll(promotionsMap.get("gift"));
            }
            if (promotionsMap.containsKey("group_by") && promotionsMap.get("group_by") != null) {
                giftsList.addAll(promotionsMap.get("group_by"));
            }
            if (promotionsMap.containsKey("discount_info") && promotionsMap.get("discount_info") != null) {
                giftsList.addAll(promotionsMap.get("discount_info"));
            }
            // Covers keys that hold null lists, which would otherwise leave an empty row on
            // screen.
            if (giftsList.isEmpty()) {
                adapter.clear();
                mLlPromotionRoot.setVisibility(View.GONE);
                updateRootVisibility(false);
            } else {
                adapter.setData(giftsList);
                mLlPromotionRoot.setVisibility(View.VISIBLE);
                updateRootVisibility(true);
            }
        }
    }

    /**
     * Passing false does not force the container hidden: it stays visible while either row is
     * visible and disappears only when both are gone.
     */
    private void updateRootVisibility(boolean visible) {
        if (visible || mLlPromotionRoot.getVisibility() == View.VISIBLE || mLlCouponTabsRoot.getVisibility() == View.VISIBLE) {
            mLlCouponPromotionRoot.setVisibility(View.VISIBLE);
        } else {
            mLlCouponPromotionRoot.setVisibility(View.GONE);
        }
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public void setDiscountEnabled(boolean discountEnabled) {
        this.discountEnabled = discountEnabled;
    }

    public void setGiftEnabled(boolean giftEnabled) {
        this.giftEnabled = giftEnabled;
    }

    public void setGroupByEnabled(boolean groupByEnabled) {
        this.groupByEnabled = groupByEnabled;
    }

    /**
     * A new product clears every promotion entry and hides the row, but discountLoaded is not
     * reset here.
     */
    public void setPid(String PID) {
        this.pid = PID;
        if (null != promotionsMap && !promotionsMap.isEmpty()) {
            promotionsMap.clear();
            refreshPromotions();
        }
    }

    /**
     * Lets showCoupons draw the coupon row again after a discount has been loaded.
     */
    public void resetDiscountLoaded() {
        discountLoaded = false;
    }
}
