/*
 * Builds and updates the coupons-and-promotions section of a product page, as a TireHolder
 * subclass. The constructor touches bound views right after super(activity), so it relies on the
 * base class having already inflated createView's layout and bound the annotated fields. bindData
 * fills up to three coupon tags and shows the coupon entry only when setShowGiftsEntry allowed it
 * and coupons exist. bindGifts fills the gift list, stores the promotion flags and adjusts
 * spacing. Clicks arrive through onClick and lead to the login screen, the coupon dialog or the
 * promotion dialog, which all receive the same productId, variantId and giftsData.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogNewFragment;
import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ListViewUtils;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on CouponListResponseBean, the response that bindData consumes.
 */
public class HubFavorableHolder extends TireHolder<CouponListResponseBean> {

    @BindView(R.id.ll_fragment_tire_info_coupons)
    LinearLayout mLlGetCouponRoot;
    @BindView(R.id.ll_fragment_gifts_entry)
    RelativeLayout mGiftsEntry;
    @BindView(R.id.ll_tire_info_fragment_promotion)
    RelativeLayout mLlTirePromotion;
    @BindView(R.id.lv_gifts)
    ListView mLvGiftsLayout;
    @BindView(R.id.ll_gifts_root)
    LinearLayout mLlGiftsLayoutRoot;
    @BindView(R.id.root_favorable)
    LinearLayout rootFavorable;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;

    @BindView(R.id.tv_promotion_root_right)
    IconFontTextView tvPromotionRootRight;

    /**
     * Set only by bindGifts and handed unchanged to every promotion dialog; while it is null,
     * getGiftList returns null.
     */
    private TireGiftsData giftsData;

    /**
     * Coupons from the last bindData; setShowGiftsEntry creates an empty list if none exists yet,
     * and a failed bindData clears it in place.
     */
    private List<CouponBean> coupons;

    private String productId;
    private String variantId;

    /**
     * The coupon entry shows only when this is true and coupons is non-empty; bindData and
     * setShowGiftsEntry both check this, so either call order gives the same result.
     */
    private boolean showGiftsEntry;
    private boolean threeGetOneFree;
    private boolean twoGetTwoFree;
    @BindView(R.id.tv_cu_hint)
    TextView mTvCuHint;

    private String previousClassName;

    public HubFavorableHolder(AppCompatActivity activity, String productId, String variantId, String previousClassName) {
        super(activity);

        this.productId = productId;
        this.variantId = variantId;
        this.previousClassName = previousClassName;
        mLvGiftsLayout.setFocusable(false);
        hideDivider();
    }

    private void showCouponDialog() {
        // The dialog key joins productId and variantId with '|' and keeps the separator even
        // without a variant: productId "P1" with an empty variant gives "P1|", and with variant
        // "V2" gives "P1|V2".
        String pid = TextUtils.isEmpty(variantId) ? productId + "|" : productId + "|" + variantId;
        // Dismissing the dialog makes the entry clickable again, undoing the setClickable(false)
        // that onClick applied before opening it.
        CouponDialogFragment
                .newInstance("tire", pid)
                .setOnDismissListener(this::resetGiftsEntryClickable)
                .show(activity.getSupportFragmentManager());
    }

    private void hideDivider() {
        viewLine.setVisibility(View.GONE);
    }

    private void resetGiftsEntryClickable(DialogInterface dialog) {
        if (mGiftsEntry != null)
            mGiftsEntry.setClickable(true);
    }

    /**
     * Item listener for the gift list; it opens the same promotion dialog as onClick, built from
     * the whole giftsData.
     */
    private void showGiftDialog(Gifts gift) {
        PromotionDialogNewFragment.newInstance(null, giftsData, productId, variantId, true, previousClassName)
                .show(activity.getSupportFragmentManager());
    }

    private void showCouponTags(List<CouponBean> couponsBeans) {
        // At most three coupons get a tag: five coupons give three tags plus the trailing "more"
        // image, while exactly three give three tags and no image.
        int tagSize = couponsBeans.size();
        if (tagSize > 3) {
            tagSize = 3;
        }
        int margin = DensityUtil.dip2px(activity, 6);
        //记得清空，防止view重叠
        mLlGetCouponRoot.removeAllViews();
        for (int i = 0; i < tagSize; i++) {
            CouponBean couponsBean = couponsBeans.get(i);
            // A null entry is skipped without a later coupon taking its slot, so fewer than three
            // tags can appear.
            if (couponsBean == null) continue;

            String ruleName = couponsBean.getLabelName();
            TextView ruleTitle = new TextView(activity);
            ruleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ruleTitle.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_tire_bg));
            ruleTitle.setTextColor(Color.parseColor("#DF3348"));
            ruleTitle.setText(ruleName);
            ruleTitle.setGravity(Gravity.CENTER);
            ruleTitle.setPadding(DensityUtil.dp2px(4), DensityUtil.dp2px(1), DensityUtil.dp2px(4), DensityUtil.dp2px(1));

            mLlGetCouponRoot.addView(ruleTitle);
            // The params are read back after addView because adding to the LinearLayout gives the
            // child LinearLayout.LayoutParams; the cast depends on that parent type. Each tag gets
            // a 6 dp right margin.
            LinearLayout.LayoutParams ruleTitleMargin = (LinearLayout.LayoutParams) ruleTitle.getLayoutParams();
            ruleTitleMargin.setMargins(0, 0, margin, 0);
            ruleTitle.setLayoutParams(ruleTitleMargin);

        }
        // Checks the full list size, so the "more" image appears whenever the list was cut, even
        // if some of the first three were null.
        if (couponsBeans.size() > 3) {
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);
            mLlGetCouponRoot.addView(imageView);
            LinearLayout.LayoutParams ruleTitleMargin = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            ruleTitleMargin.gravity = Gravity.CENTER;
            imageView.setLayoutParams(ruleTitleMargin);
        }
    }

    @Override
    public View[] getExtraViews() {
        // Tags the root view under R.id.item_key with a fixed label before returning it as this
        // holder's only extra view.
        rootView.setTag(R.id.item_key, "促销信息");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_hub_favorable_holder, null);
    }

    @Override
    public void show() {
        // Only the inner root becomes visible; the coupon and gift rows keep whatever visibility
        // bindData and bindGifts set.
        rootFavorable.setVisibility(View.VISIBLE);
    }

    public void bindData(CouponListResponseBean data) {
        // A null or unsuccessful response hides the entry, empties earlier coupons and reports a
        // failed load; the success path never calls loadFinishedListener.
        if (data != null && data.isSuccessful()) {
            coupons = data.getCoupons();
            if (coupons != null) {
                if (showGiftsEntry && !coupons.isEmpty()) {
                    mGiftsEntry.setVisibility(View.VISIBLE);
                } else {
                    mGiftsEntry.setVisibility(View.GONE);
                }
                showCouponTags(coupons);
            } else {
                // A successful response without a list leaves coupons null and hides the entry;
                // tags already in mLlGetCouponRoot are not removed.
                mGiftsEntry.setVisibility(View.GONE);
            }
        } else {
            mGiftsEntry.setVisibility(View.GONE);
            if (coupons != null) {
                coupons.clear();
            }
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    /**
     * Returns the held list itself, which is null before any bind and can be emptied in place by a
     * later failed bindData.
     */
    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public List<Gifts> getGiftList() {
        if (giftsData == null) return null;
        return giftsData.getGiftList();
    }

    /**
     * The empty list lets the isEmpty check run before any bindData, and the entry stays hidden
     * until coupons arrive.
     */
    public void setShowGiftsEntry(boolean showGiftsEntry) {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        this.showGiftsEntry = showGiftsEntry;
        if (showGiftsEntry && !coupons.isEmpty()) {
            mGiftsEntry.setVisibility(View.VISIBLE);
        } else {
            mGiftsEntry.setVisibility(View.GONE);
        }
    }

    public boolean isThreeGetOneFree() {
        return threeGetOneFree;
    }


    /**
     * These four ids match the listeners attached by the binding class; every click, matched or
     * not, is reported to SensorsDataAutoTrackHelper after the switch.
     */
    @OnClick({R.id.ll_fragment_gifts_entry, R.id.ll_tire_info_fragment_promotion, R.id.ll_gifts_root, R.id.rl_promotion})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fragment_gifts_entry:
                // Logged-in users get the coupon dialog, with the entry unclickable until it is
                // dismissed; other users go to LoginActivity with the right-slide transition, and
                // the entry stays clickable.
                if (UserUtil.getInstance().isLogin()) {
                    mGiftsEntry.setClickable(false);
                    showCouponDialog();
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(BaseActivity.ANIMATION_RIGHT_IN, BaseActivity.ANIMATION_RIGHT_OUT);
                }
                break;
            case R.id.ll_tire_info_fragment_promotion:
            case R.id.rl_promotion:
            case R.id.ll_gifts_root:
                PromotionDialogNewFragment.newInstance(null, giftsData, productId, variantId, true, previousClassName)
                        .show(activity.getSupportFragmentManager());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public boolean isTwoGetTwoFree() {
        return twoGetTwoFree;
    }


    /**
     * Has the same effect as resetGiftsEntryClickable and takes the DialogInterface argument of a
     * dismiss callback.
     */
    public void onCouponDialogDismiss(DialogInterface dialog) {
        if (mGiftsEntry != null) mGiftsEntry.setClickable(true);
    }

    /**
     * giftsData must be non-null. The flags are copied before the list is checked, so
     * isThreeGetOneFree and isTwoGetTwoFree match the latest call even when the list is empty.
     */
    public void bindGifts(TireGiftsData giftsData) {
        this.giftsData = giftsData;
        threeGetOneFree = giftsData.isThreeGetOneFree();
        twoGetTwoFree = this.giftsData.isTwoGetTwoFree();

        //促销满减
        if (giftsData.getGiftList() == null || giftsData.getGiftList().isEmpty()) {
            rlPromotion.setVisibility(View.GONE);
            mLlGiftsLayoutRoot.setVisibility(View.GONE);
        } else {
            rlPromotion.setVisibility(View.VISIBLE);
            mLlGiftsLayoutRoot.setVisibility(View.VISIBLE);
            // Taps on a gift row reach showGiftDialog through the item listener.
            ProductGiftsAdapterNew adapter = new ProductGiftsAdapterNew(activity, giftsData.getGiftList());
            adapter.setType(1);
            adapter.setShowDialog(false);
            adapter.setOnGiftsItemClickListener(this::showGiftDialog);
            mLvGiftsLayout.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeightBasedOnChildren(mLvGiftsLayout);
        }
        // The spacing is changed only when the promotion row and the gifts are both visible;
        // nothing in bindGifts changes the promotion row's visibility.
        if (mLlTirePromotion.getVisibility() == View.VISIBLE
                && mLlGiftsLayoutRoot.getVisibility() == View.VISIBLE) {
            // Adds 12 dp below the promotion row and an 18 dp top margin to the hint and the right
            // icon; nothing here resets them, so a later call with no gifts keeps this spacing.
            mLlTirePromotion.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 12));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvCuHint.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(18);
            mTvCuHint.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvPromotionRootRight.getLayoutParams();
            layoutParams1.topMargin = DensityUtil.dp2px(18);
            tvPromotionRootRight.setLayoutParams(layoutParams1);
        }
        // Reaching this point always reports true, whereas bindData reports only failures.
        if (loadFinishedListener != null) {
            loadFinishedListener.onLoadFinished(true);
        }
    }
}
