/*
 * Builds the offers block of a tire detail page: coupon tags with a coupon entry, a gifts list, a
 * tire promotion row and a discount activity. The constructor stores the product identifiers and
 * starts the promotion request, while bindData draws the coupon tags and only then starts the
 * gifts request, so the two requests can finish in either order. Both callbacks write to the same
 * promotion row: each hides rlPromotion only when neither promotionBean nor giftsData is set, and
 * each adds bottom padding when the gifts block is visible. bindDiscount sets discountApplied,
 * which hides the coupon entry and is passed with the gift list to the hosting TireInfoUI. Taps on
 * gifts or promotion open PromotionDialogFragment with both results.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import app.common.ui.navigation.ActivityNavigator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogFragment;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePromotionBean;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ListViewHeight;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠信息：卡券、三免一、赠品、促销活动、折扣等
 */
public class FavorableHolder extends BaseHolder<CouponListResponseBean> {

    /**
     * goodsId and goodsSuffix are joined as the request id "goodsId|suffix"; for example, goodsId
     * "A1" with an empty suffix gives "A1|".
     */
    private String productCode;
    private String goodsId;
    private String goodsSuffix;
    private String categoryId;
    /**
     * loadPromotion sends no request unless both categoryId and promotionId are non-null; useCache
     * is passed only to the promotion request.
     */
    private String promotionId;
    private boolean useCache;
    private String extraInfo;

    @BindView(R.id.tv_tire_promotion_describe)
    TextView mTvTirePromotionDes;
    @BindView(R.id.ll_gifts_root)
    LinearLayout mLlGiftsLayoutRoot;
    @BindView(R.id.lv_gifts)
    ListView mLvGiftsLayout;
    @BindView(R.id.ll_fragment_tire_info_coupons)
    LinearLayout mLlGetCouponRoot;
    @BindView(R.id.ll_fragment_gifts_entry)
    LinearLayout mGiftsEntry;
    @BindView(R.id.ll_tire_info_fragment_promotion)
    LinearLayout mLlTirePromotion;

    @BindView(R.id.ll_discount_container)
    LinearLayout mLlDiscountContainer;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_description)
    TextView mTvDiscountDescription;

    @BindView(R.id.root_favorable)
    LinearLayout rootFavorable;
    @BindView(R.id.img_promotion_right)
    ImageView imgPromotionRight;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;

    /**
     * Gets onIdReady from bindDiscount when the discount is active and syncable.
     */
    private FavorableHolderSyncListener syncListener;

    private TireInfoFragmentModelImpl model;

    /**
     * Becomes true in bindDiscount and is never reset here; once it is true, bindData and
     * setGiftsEntryEnabled keep the coupon entry hidden.
     */
    private boolean discountApplied;

    /**
     * The coupon entry is shown only when this is true, no discount has been applied and there is
     * at least one coupon.
     */
    private boolean giftsEntryEnabled;

    /**
     * Null until bindData or setGiftsEntryEnabled sets it; setGiftsEntryEnabled replaces null with
     * an empty list, so getCoupons may return null or an empty list.
     */
    private List<CouponBean> coupons;
    /**
     * Taken from the last successful gifts response; false until then.
     */
    private boolean threeGetOneFree;

    /**
     * Results of the two requests; every PromotionDialogFragment receives both, and either may
     * still be null when a dialog opens.
     */
    private TirePromotionBean promotionBean;
    private TireGiftsData giftsData;

    public FavorableHolder(AppCompatActivity activity, Fragment fragment, String productCode,
                           String goodsId, String goodsSuffix, String categoryId, String promotionId, boolean useCache, String extraInfo) {
        super(activity, fragment);
        this.productCode = productCode;
        this.goodsId = goodsId;
        this.goodsSuffix = goodsSuffix;
        this.categoryId = categoryId;
        this.promotionId = promotionId;
        this.useCache = useCache;
        this.extraInfo = extraInfo;

        // Stops the gifts list from taking focus away from the surrounding views.
        mLvGiftsLayout.setFocusable(false);

        model = new TireInfoFragmentModelImpl(mActivity);

        hideDecorations();

        // The promotion request starts here without waiting for any data; the gifts request waits
        // until bindData gets a successful coupon response.
        loadPromotion();
    }

    private void loadGifts() {
        String gId = goodsId + "|" + (!TextUtils.isEmpty(goodsSuffix) ? goodsSuffix : "");
        model.getGifts((BaseRxFragment) mFragment, gId, categoryId, productCode, new MaybeObserver<TireGiftsData>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(TireGiftsData data) {

                // Drops the result once the screen is gone, so no views of a finishing activity
                // are touched.
                if (mActivity == null || mActivity.isFinishing()) return;

                giftsData = data;

                // An unsuccessful gifts response notifies mLoadFinishedListener with false.
                if (giftsData != null && giftsData.isSuccessful()) {
                    threeGetOneFree = giftsData.isThreeGetOneFree();

                    ArrayList<Gifts> giftsList = new ArrayList<>(giftsData.getGiftList());
                    // Non-empty gifts reveal both the promotion row and the gifts block, send the
                    // list with the current discountApplied value to TireInfoUI, and fill the list
                    // view.
                    if (!giftsList.isEmpty()) {
                        rlPromotion.setVisibility(View.VISIBLE);
                        mLlGiftsLayoutRoot.setVisibility(View.VISIBLE);
                        ((TireInfoUI) mActivity).updateGiftList(giftsList, discountApplied);
                        showGifts(giftsList);
                    } else {
                        mLlGiftsLayoutRoot.setVisibility(View.GONE);
                    }

                    // The same 12dp bottom padding is also applied in loadPromotion, because
                    // whichever request finishes last must see the gifts block's final visibility.
                    int visibility = mLlGiftsLayoutRoot.getVisibility();
                    if (visibility == View.VISIBLE) {
                        mLlTirePromotion.setPadding(0, 0, 0, DensityUtils.dp2px(mActivity, 12f));
                    }

                    if (mLoadFinishedListener != null) {
                        mLoadFinishedListener.onLoadFinished(true);
                    }
                } else if (mLoadFinishedListener != null) {
                    mLoadFinishedListener.onLoadFinished(false);
                }

                // Only a null response leaves giftsData null; an unsuccessful response is still
                // stored, so it does not hide the row here.
                if (giftsData == null && promotionBean == null) {
                    rlPromotion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves giftsData and all views unchanged and only reports
                // false.
                if (mLoadFinishedListener != null) {
                    mLoadFinishedListener.onLoadFinished(false);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showCouponDialog() {
        // Uses the same "goodsId|suffix" id as the gift and promotion requests.
        String gId = goodsId + "|" + (!TextUtils.isEmpty(goodsSuffix) ? goodsSuffix : "");
        CouponDialogFragment.newInstance("tire", gId)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Makes the coupon entry clickable again; onClick disabled it so that
                        // repeated taps could not stack dialogs.
                        if (mGiftsEntry != null) {
                            mGiftsEntry.setClickable(true);
                        }
                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    private void loadPromotion() {
        // Without both ids, promotionBean stays null, and only the gifts callback can decide the
        // promotion row's visibility.
        if (categoryId == null || promotionId == null) {
            return;
        }
        String gId = goodsId + "|" + (!TextUtils.isEmpty(goodsSuffix) ? goodsSuffix : "");
        model.getTirePromotion((BaseRxFragment) mFragment, categoryId, useCache, promotionId, gId, new MaybeObserver<TirePromotionData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TirePromotionData data) {
                if (mActivity == null || mActivity.isFinishing()) return;
                // An unsuccessful or null response returns before the visibility check, so it
                // never hides rlPromotion.
                if (data == null || !data.isSuccessful()) return;
                promotionBean = data.getTirePromotionBean();
                if (promotionBean != null) {
                    mLlTirePromotion.setVisibility(View.VISIBLE);
                    rlPromotion.setVisibility(View.VISIBLE);
                    mTvTirePromotionDes.setText(promotionBean.getActivityName());
                    // Adds the padding if the gifts callback already ran and showed the gifts
                    // block.
                    int glVisibility = mLlGiftsLayoutRoot.getVisibility();
                    if (glVisibility == View.VISIBLE) {
                        mLlTirePromotion.setPadding(0, 0, 0, DensityUtils.dp2px(mActivity, 12f));
                    }
                }
                // Hides the row only when the gifts response has not arrived either, so a later
                // gifts result can still show it.
                if (promotionBean == null && giftsData == null) {
                    rlPromotion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void hideDecorations() {
        // Nothing else in this class makes the divider or the arrow visible again.
        viewLine.setVisibility(View.GONE);
        imgPromotionRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_gifts_root, R.id.ll_fragment_gifts_entry, R.id.ll_tire_info_fragment_promotion, R.id.rl_promotion})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tapping the gifts block, the promotion layout or the promotion row opens the same
        // dialog; the coupon entry first checks login.
        switch (v.getId()) {
            case R.id.ll_gifts_root:
                PromotionDialogFragment.newInstance(promotionBean, giftsData, goodsId, goodsSuffix, extraInfo).show(mActivity.getSupportFragmentManager());
                break;
            case R.id.ll_fragment_gifts_entry:
                boolean login = UserUtil.getInstance().isLogin();
                // A logged-out user goes to the login screen with a slide transition; a logged-in
                // user gets the coupon dialog, with the entry disabled until the dialog is
                // dismissed.
                if (!login) {
                    ActivityNavigator.startActivity(mActivity, LoginActivity.class);
                    mActivity.overridePendingTransition(BaseActivity.ANIMATION_RIGHT_IN, BaseActivity.ANIMATION_RIGHT_OUT);
                } else {
                    mGiftsEntry.setClickable(false);
                    showCouponDialog();
                }
                break;
            case R.id.ll_tire_info_fragment_promotion:
            case R.id.rl_promotion:
                PromotionDialogFragment.newInstance(promotionBean, giftsData, goodsId, goodsSuffix, extraInfo).show(mActivity.getSupportFragmentManager());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected View createView() {
        return View.inflate(mActivity, R.layout.layout_ll_favorable_holder, null);
    }

    @Override
    public void bindData(CouponListResponseBean data) {
        // Gifts load only after a successful coupon response; a null or failed response reports
        // false, and the gifts block stays unloaded.
        if (data != null && data.isSuccessful()) {
            coupons = data.getCoupons();
            if (coupons != null) {
                // This path only ever shows the entry; it does not hide it when the conditions
                // fail, unlike setGiftsEntryEnabled.
                if (giftsEntryEnabled && !discountApplied && coupons != null && !coupons.isEmpty()) {
                    mGiftsEntry.setVisibility(View.VISIBLE);
                }
                showCouponTags(coupons);
            } else {
                // A successful response without a coupon list hides the entry and skips the tags.
                mGiftsEntry.setVisibility(View.GONE);
            }

            loadGifts();
        } else {
            if (mLoadFinishedListener != null) mLoadFinishedListener.onLoadFinished(false);
        }
    }

    @Override
    public void showRootView() {
        rootFavorable.setVisibility(View.VISIBLE);
    }

    /**
     * May return null before bindData or setGiftsEntryEnabled has run.
     */
    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public boolean isThreeGetOneFree() {
        return threeGetOneFree;
    }

    private void showGifts(List<Gifts> giftsList) {
        // Tapping any gift opens the same promotion dialog as the gifts block itself, whichever
        // item was tapped.
        ProductGiftsAdapter adapter = new ProductGiftsAdapter(mActivity, giftsList);
        adapter.setType(1);
        adapter.setShowDialog(false);

        adapter.setOnGiftsItemClickListener(new ProductGiftsAdapter.OnGiftsItemClickListener() {
            @Override
            public void onGiftsItemClick(Gifts gifts) {
                PromotionDialogFragment.newInstance(promotionBean, giftsData, goodsId, goodsSuffix, extraInfo)
                        .show(mActivity.getSupportFragmentManager());
            }
        });

        mLvGiftsLayout.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // Runs after the adapter is set and notified, so the helper works on the new rows.
        ListViewHeight.setListViewHeight(mLvGiftsLayout);
    }

    /**
     * Needs a logged-in user: without a user id, it opens LoginActivity and sends nothing; an
     * empty receiveId also sends nothing.
     */
    private void receiveCoupon(String receiveId) {
        String userId = UserUtil.getInstance().getUserId((Context) mActivity);
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
            return;
        }

        if (TextUtils.isEmpty(receiveId)) {
            return;
        }

        model.getCoupon((BaseRxFragment) mFragment, userId, receiveId, new MaybeObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseBean data) {
                if (mActivity == null || mActivity.isFinishing()) return;

                // On success it shows "领券成功"; otherwise it shows the server message, if that
                // message is non-empty.
                if (data != null && data.isSuccessful()) {
                    NotifyMsgHelper.showMessage(mActivity, "领券成功", false);
                } else {
                    String msg = data.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        NotifyMsgHelper.showMessage(mActivity, msg, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike bindData, this method also hides the entry; for example, enabled with no discount and
     * 2 coupons shows the entry, while the same call with 0 coupons hides it.
     */
    public void setGiftsEntryEnabled(boolean giftsEntryEnabled) {
        this.giftsEntryEnabled = giftsEntryEnabled;
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        if (giftsEntryEnabled && !discountApplied && !coupons.isEmpty()) {
            mGiftsEntry.setVisibility(View.VISIBLE);
        } else {
            mGiftsEntry.setVisibility(View.GONE);
        }
    }

    /**
     * 展示卡券标签
     */
    private void showCouponTags(List<CouponBean> coupons) {
        // At most three tags: 5 coupons give 3 tags plus the "more" icon, and 3 coupons give 3
        // tags and no icon.
        int length = coupons.size() > 3 ? 3 : coupons.size();
        // The tag height and the left gap between tags are converted from dp to pixels for the
        // current screen density.
        final int tagSize = DensityUtils.dp2px(mActivity, 15f);
        final int margin = DensityUtils.dp2px(mActivity, 8f);

        // Clears tags from an earlier bind so that a repeated bindData does not add them again.
        mLlGetCouponRoot.removeAllViews();
        for (int i = 0; i < length; i++) {
            CouponBean couponInfo = coupons.get(i);
            // Null entries are skipped but still count toward the three; for [null, a, b, c], only
            // a and b are shown.
            if (couponInfo == null) {
                continue;
            }

            String tagName = couponInfo.getLabelName();

            final TextView tvTag = new TextView(mActivity);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvTag.setBackgroundResource(R.drawable.activity_car_goods_gifts_tab_bg);
            tvTag.setTextColor(mActivity.getResources().getColor(R.color.mcenter_red));
            tvTag.setText(tagName);
            tvTag.setGravity(Gravity.CENTER);

            // The tag is added before its layout params are read, because addView with no params
            // gives it LinearLayout.LayoutParams, which the cast below depends on.
            mLlGetCouponRoot.addView(tvTag);

            LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
            rlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlp.height = tagSize;
            rlp.setMargins(margin, 0, 0, 0);
            tvTag.setLayoutParams(rlp);
        }

        // Checks the full list size, so the "more" icon appears even when null entries reduced the
        // tags drawn.
        if (coupons.size() > 3) {
            // 显示 more
            final ImageView ivMore = new ImageView(mActivity);
            ivMore.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);

            mLlGetCouponRoot.addView(ivMore);

            LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) ivMore.getLayoutParams();
            rlp.gravity = Gravity.CENTER;
            rlp.setMargins(margin, 0, 0, 0);
            ivMore.setLayoutParams(rlp);
        }
    }

    public void setSyncListener(FavorableHolderSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    public void bindDiscount(DiscountInfo discountInfo) {
        // 展示 Discount
        if (discountInfo == null) {
            return;
        }
        DiscountActivityInfo activity = discountInfo.getActivityInfo();
        if (activity == null) {
            return;
        }
        String discountName = activity.getName();
        String discountDes = discountInfo.getDescription();
        if (!TextUtils.isEmpty(discountName) || !TextUtils.isEmpty(discountDes)) {
            // 展示 Discount 布局

            if (!TextUtils.isEmpty(discountName)) {
                // An empty name leaves mTvDiscount with whatever text it already had.
                mTvDiscount.setText(discountName);
            }

            if (!TextUtils.isEmpty(discountDes)) {
                mTvDiscountDescription.setText(discountDes);
            } else {
                // Nothing in this class makes the description visible again after this.
                mTvDiscountDescription.setVisibility(View.GONE);
            }

            mLlDiscountContainer.setVisibility(View.VISIBLE);
        } else {
            // 不展示 Discount 布局
            mLlDiscountContainer.setVisibility(View.GONE);
        }

        // The activity id is sent only when the discount is active and the activity is syncable.
        if (discountInfo.isActive() && activity.isSyncable()) {
            if (syncListener != null) {
                syncListener.onIdReady(activity.getActivityId());
            }
        }

        // 有折扣活动时隐藏 Gift 相关
        discountApplied = true;
        mGiftsEntry.setVisibility(View.GONE);
        // If gifts have already arrived, the activity gets the list again with the flag set; if
        // they arrive later, loadGifts passes the flag itself.
        if (giftsData != null) {
            ArrayList<Gifts> giftList = new ArrayList<>(giftsData.getGiftList());
            ((TireInfoUI) mActivity).updateGiftList(giftList, discountApplied);
        }
    }

    /**
     * This class calls onIdReady from bindDiscount and never calls onNameReady.
     */
    public interface FavorableHolderSyncListener {

        void onNameReady(String name);

        void onIdReady(int id);
    }
}
