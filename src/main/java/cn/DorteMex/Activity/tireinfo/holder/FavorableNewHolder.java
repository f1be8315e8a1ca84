/*
 * Fills the offers block of a tire detail screen: coupon tags with a coupon-entry row, a gift
 * list, a promotion line and a fixed-discount row. The constructor starts the promotion request,
 * and bindData takes the coupon response and then starts the gift request. The two callbacks can
 * finish in either order, so each checks the other's stored result (tirePromotion, tireGifts)
 * before hiding rlPromotion or adjusting spacing. Whether the coupon entry shows depends on
 * giftsEntryEnabled, discountApplied, giftsHidden and the coupon list, which updateGiftsEntry,
 * applyDiscountInfo, hideGifts and bindData change. Gift results and the discount flag go to the
 * host activity, which is cast to TireInfoUI, so it must be one.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogNewFragment;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePromotionBean;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ListViewHeight;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**优惠信息，优惠券、礼品、固定优惠
 */
public class FavorableNewHolder extends BaseHolder<CouponListResponseBean> {

    /**
     * Gift pid that is removed from every displayed gift list; a gift matches when its pid equals
     * this value, or this value followed by '|'.
     */
    private static final String ltxPid = "BX-TUHU-LTX";

    @BindView(R.id.ll_fragment_tire_info_coupons)
    LinearLayout mLlGetCouponRoot;//优惠券标签
    @BindView(R.id.ll_fragment_gifts_entry)
    RelativeLayout mGiftsEntry;//领取优惠券入口
    @BindView(R.id.tv_tire_promotion_describe)
    TextView mTvTirePromotionDes;
    /**
     * Promotion row; it becomes visible only when a promotion bean arrives, and the gift callback
     * reads its visibility to decide on extra bottom padding.
     */
    @BindView(R.id.ll_tire_info_fragment_promotion)
    RelativeLayout mLlTirePromotion;
    @BindView(R.id.lv_gifts)
    ListView mLvGiftsLayout;//商品礼品
    /**
     * Gift section root; loadGifts shows it when the list is non-empty before filtering, and the
     * promotion callback reads its visibility for padding.
     */
    @BindView(R.id.ll_gifts_root)
    LinearLayout mLlGiftsLayoutRoot;
    @BindView(R.id.root_favorable)
    LinearLayout rootFavorable;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_description)
    TextView mTvDiscountDescription;
    /**
     * Fixed-discount row; applyDiscountInfo shows it unless giftsHidden is set, and hideGifts or
     * setDiscountContainerHidden hide it.
     */
    @BindView(R.id.ll_discount_container)
    LinearLayout mLlDiscountContainer;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Whichever callback finishes last decides whether this block stays hidden when neither a
     * promotion nor any gifts remain.
     */
    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;//优惠活动整个布局
    @BindView(R.id.tv_promotion_root_right)
    IconFontTextView tvPromotionRootRight;

    @BindView(R.id.tv_cu_hint)
    TextView mTvCuHint;

    private TireInfoFragmentModelImpl model;//后台数据模型
    private List<CouponBean> coupons;//优惠卷
    /**
     * Set only by updateGiftsEntry; the entry shows only when this is true, discountApplied and
     * giftsHidden are false, and coupons is non-empty.
     */
    private boolean giftsEntryEnabled;//是否展示领取优惠券入口

    private CouponDialogFragment couponDialog;//领取优惠卷浮层
    /**
     * Reset to false on each applyDiscountInfo call; sent to TireInfoUI.updateGiftList with every
     * gift update.
     */
    private boolean discountApplied;//是否叠加固定优惠
    /**
     * Copied from a successful gift response; it stays false until one arrives.
     */
    private boolean threeGetOneFree;//买三免一折扣
    public boolean isThreeGetOneFree() {
        return threeGetOneFree;
    }

    private String productId;
    /**
     * Last gift response, stored even when unsuccessful; a null value counts as "no gifts" in the
     * promotion callback.
     */
    private TireGiftsData tireGifts;//礼品信息
    /**
     * Null until a successful promotion response carries a bean; it is passed as is to the
     * promotion dialog, so the dialog can receive null.
     */
    private TirePromotionBean tirePromotion;//优惠活动信息

    /**
     * Joined as pidBase + "|" + pidSuffix, with an empty suffix when it is null or empty; for
     * example base "A" and no suffix give "A|".
     */
    private String pidBase;
    private String pidSuffix;

    private String tireId;//轮胎ID
    private String tireSpec;//规格
    /**
     * Forwarded unchanged to the promotion request.
     */
    private boolean includePromotion;
    /**
     * While true, later updates keep the coupon entry and the discount row hidden.
     */
    private boolean giftsHidden = false;
    private FavorableHolderSyncListener syncListener;

    /**
     * Passed to every promotion dialog opened from this holder.
     */
    private String sourceTag;

    /**
     * Stores the identifiers, hides the divider and starts the promotion request at once, while
     * gifts wait for bindData. The views must already be bound when super returns, because
     * mLvGiftsLayout is used right after.
     */
    public FavorableNewHolder(AppCompatActivity activity,
                              Fragment fragment, String productId, String pidBase, String pidSuffix, String tireId, String tireSpec, boolean includePromotion, String sourceTag) {
        super(activity, fragment);
        this.productId = productId;
        this.pidBase = pidBase;
        this.pidSuffix = pidSuffix;
        this.tireId = tireId;
        this.tireSpec = tireSpec;
        this.includePromotion = includePromotion;
        this.sourceTag = sourceTag;

        // Stops the gift list from taking focus away from surrounding views.
        mLvGiftsLayout.setFocusable(false);
        model = new TireInfoFragmentModelImpl(activity);
        hideViewLine();
        loadTirePromotion();
    }

    /**
     * Requests gifts for the joined pid. On success it shows or hides the gift section, fixes
     * spacing when the promotion row is also shown, reports completion and forwards the list to
     * TireInfoUI; on error it reports failure and forwards null.
     */
    private void loadGifts() {
        String pid = pidBase + "|" + (TextUtils.isEmpty(pidSuffix) ? "" : pidSuffix);

        model.getTireGifts((BaseRxFragment) fragment, pid, tireId, productId, new MaybeObserver<TireGiftsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TireGiftsData result) {
                // Late results are dropped once the activity is gone or finishing, since the views
                // belong to it.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                tireGifts = result;
                // This stays null for a missing or unsuccessful response, so TireInfoUI then
                // receives null.
                List<Gifts> giftsList = null;
                if (tireGifts != null && tireGifts.isSuccessful()) {
                    threeGetOneFree = tireGifts.isThreeGetOneFree();
                    // The copy means the pid filter in showGiftList removes entries from this list
                    // only, not from the response's list.
                    giftsList = new ArrayList<>(tireGifts.getGiftList());
                    // The check runs before filtering, so a list holding only the filtered pid
                    // still shows the section root; showGiftList then hides rlPromotion only if no
                    // promotion is known.
                    if (!giftsList.isEmpty()) {
                        rlPromotion.setVisibility(View.VISIBLE);
                        mLlGiftsLayoutRoot.setVisibility(View.VISIBLE);
                        showGiftList(giftsList);

                    } else {
                        mLlGiftsLayoutRoot.setVisibility(View.GONE);
                    }
                    // With both rows shown, the promotion row gets 12dp of bottom padding and the
                    // hint and right icon get an 18dp top margin. The promotion callback sets the
                    // margins itself and the padding when gifts are visible, so either arrival
                    // order ends with the same spacing.
                    if (mLlTirePromotion.getVisibility() == View.VISIBLE
                            && mLlGiftsLayoutRoot.getVisibility() == View.VISIBLE) {//同时有礼品省活动才展示
                        mLlTirePromotion.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 12));
                        //标题栏和右边到达视图边缘的距离
                        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mTvCuHint.getLayoutParams();
                        mLayoutParams.topMargin = DensityUtils.dp2px(18);
                        mTvCuHint.setLayoutParams(mLayoutParams);
                        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) tvPromotionRootRight.getLayoutParams();
                        rightLayoutParams.topMargin = DensityUtils.dp2px(18);
                        tvPromotionRootRight.setLayoutParams(rightLayoutParams);
                    }
                    // Success is reported only for a successful response; a null or unsuccessful
                    // one reports nothing here.
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onLoadFinished(true);
                    }
                }
                ((TireInfoUI) activity).updateGiftList(giftsList, discountApplied);
                // With no promotion, the block is hidden if there is no gift response, or if the
                // gift list is empty once the filtered pid is removed. Unlike showGiftList, this
                // removes entries from the list returned by getGiftList, not from a copy.
                if (tirePromotion == null) {
                    if (tireGifts == null) {
                        rlPromotion.setVisibility(View.GONE);
                    } else {
                        List<Gifts> giftList = tireGifts.getGiftList();
                        if (giftList != null) {
                            for (Iterator<Gifts> iterator = giftList.iterator(); iterator.hasNext(); ) {
                                Gifts g = iterator.next();
                                if (g != null) {
                                    String gPid = g.getPid();//获取礼品pid
                                    if (!TextUtils.isEmpty(gPid) &&
                                            (TextUtils.equals(ltxPid, gPid) || TextUtils.equals(ltxPid + "|", gPid))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            if (giftList.isEmpty()) {
                                rlPromotion.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Reports failure and clears the gifts in TireInfoUI; rlPromotion visibility is
                // left as it was.
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
                ((TireInfoUI) activity).updateGiftList(null, discountApplied);
            }

            @Override
            public void onComplete() {

            }

        });

    }

    /**
     * 展示优惠券浮层
     */
    private void showCouponDialog() {
        // Opens the coupon dialog with type "tire" and the joined pid.
        String pid = pidBase + "|" + (TextUtils.isEmpty(pidSuffix) ? "" : pidSuffix);
        couponDialog = (CouponDialogFragment) CouponDialogFragment.newInstance("tire", pid)
                .setOnDismissListener(dialog -> {
                    if (mGiftsEntry != null) mGiftsEntry.setClickable(true);
                });
        couponDialog.show(activity.getSupportFragmentManager());
    }


    /**
     * 加载优惠活动信息
     */
    private void loadTirePromotion() {
        // Without a tire id or spec no request is made, so tirePromotion stays null and the gift
        // callback treats the block as having no promotion.
        if (tireId == null || tireSpec == null) {
            return;
        }
        String pid = pidBase + "|" + (TextUtils.isEmpty(pidSuffix) ? "" : pidSuffix);
        model.getTirePromotions((BaseRxFragment) fragment, tireId, includePromotion, tireSpec, pid, new MaybeObserver<TirePromotionData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TirePromotionData result) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // An unsuccessful response leaves tirePromotion unchanged and skips the hide check
                // below.
                if (result == null || !result.isSuccessful()) {
                    return;
                }
                // This may store null when the response carries no bean.
                tirePromotion = result.getTirePromotionBean();
                if (tirePromotion != null) {
                    mLlTirePromotion.setVisibility(View.VISIBLE);
                    //标题栏和右边到达视图边缘的距离
                    RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mTvCuHint.getLayoutParams();
                    mLayoutParams.topMargin = DensityUtils.dp2px(18);
                    mTvCuHint.setLayoutParams(mLayoutParams);
                    RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) tvPromotionRootRight.getLayoutParams();
                    rightLayoutParams.topMargin = DensityUtils.dp2px(18);
                    tvPromotionRootRight.setLayoutParams(rightLayoutParams);
                    // Shows the outer block even if the gift callback had hidden it.
                    rlPromotion.setVisibility(View.VISIBLE);
                    mTvTirePromotionDes.setText(tirePromotion.getActivityName());
                    // Padding is added here only when gifts are already shown; if they arrive
                    // later, loadGifts adds it.
                    if (mLlGiftsLayoutRoot.getVisibility() == View.VISIBLE) {//同时有礼品省活动才展示
                        mLlTirePromotion.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 12));
                    }
                }
                // Hides the block only while no gift response is stored; a later gift response can
                // show it again.
                if (tirePromotion == null
                        && tireGifts == null) {
                    rlPromotion.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, so tirePromotion stays null.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * The divider is hidden from construction on, and nothing in this class shows it again.
     */
    private void hideViewLine() {
        viewLine.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        rootFavorable.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_ll_favorable_holder_new, null);
    }

    /**
     * Null until bindData receives a successful response or updateGiftsEntry runs, which sets an
     * empty list.
     */
    public List<CouponBean> getCoupons() {
        return coupons;
    }


    /**
     * True while the last created coupon dialog is attached; false before any has been opened.
     */
    public boolean isCouponDialogShowing() {
        return couponDialog != null && couponDialog.isAdded();
    }

    /**
     * Runs through the bound click listener, so it follows onClick's login check.
     */
    public void clickGiftsEntry() {
        mGiftsEntry.performClick();
    }

    /**
     * Tags the root view under item_key before returning it as the only extra view.
     */
    @Override
    public View[] getExtraViews() {
        view.setTag(R.id.item_key, "促销信息");
        return new View[]{view};
    }

    /**
     * Removes the filtered pid from the given list, then binds what remains to the list view
     * through a type-1 adapter. An empty result hides the block when no promotion is known.
     */
    private void showGiftList(List<Gifts> giftsList) {
        // 过滤掉该pid的礼品
        for (Iterator<Gifts> iterator = giftsList.iterator(); iterator.hasNext(); ) {
            Gifts g = iterator.next();
            if (g != null) {
                String gPid = g.getPid();//获取礼品pid
                if (!TextUtils.isEmpty(gPid) &&
                        (TextUtils.equals(ltxPid, gPid) || TextUtils.equals(ltxPid + "|", gPid))) {
                    iterator.remove();
                }
            }
        }
        if (!giftsList.isEmpty()) {
            ProductGiftsAdapterNew pgan = new ProductGiftsAdapterNew(activity, giftsList);
            pgan.setType(1);
            pgan.setShowDialog(false);
            // The dialog reads tirePromotion and tireGifts at tap time, not when the adapter is
            // built.
            pgan.setOnGiftsItemClickListener(gift ->
                    PromotionDialogNewFragment.newInstance(tirePromotion, tireGifts, pidBase, pidSuffix, false, sourceTag).show(activity.getSupportFragmentManager())
            );
            mLvGiftsLayout.setAdapter(pgan);
            pgan.notifyDataSetChanged();
            ListViewHeight.setListViewHeight(mLvGiftsLayout);
        } else {
            if (tirePromotion == null) {
                rlPromotion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only hides the row; passing false leaves it as it is.
     */
    public void setDiscountContainerHidden(boolean discountContainerHidden) {
        if (discountContainerHidden) {
            mLlDiscountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null or unsuccessful response reports failure and returns before loadGifts, so no gift
     * request is made. Otherwise coupons are stored, the entry and tags are updated, and the gift
     * request always starts.
     */
    @Override
    public void bindData(CouponListResponseBean data) {
        if (data == null || !data.isSuccessful()) {
            // show nothing
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
            return;
        }
        coupons = data.getCoupons();
        if (coupons != null) {//有优惠券才进行绑定数据
            // Same check as updateGiftsEntry: for example enabled, no discount, not hidden and two
            // coupons show the entry, while an empty list hides it.
            if (giftsEntryEnabled
                    && !discountApplied
                    && !giftsHidden
                    && !coupons.isEmpty()) {
                mGiftsEntry.setVisibility(View.VISIBLE);//叠加固定优惠不展示优惠券入口
            } else {
                mGiftsEntry.setVisibility(View.GONE);//否则不展示优惠券入口
            }
            showCouponTags(coupons);
        } else {
            // A null coupon list hides the entry; showCouponTags is not called, so tags already in
            // the row stay in place.
            mGiftsEntry.setVisibility(View.GONE);
        }
        loadGifts();
    }

    public boolean isGiftsEntryVisible() {
        return mGiftsEntry.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds the tag row from at most the first three coupons, so five coupons give three tags.
     * A null entry among them is skipped and is not replaced by a later coupon.
     */
    private void showCouponTags(List<CouponBean> coupons) {
        int numTags = coupons.size();
        if (numTags > 3) numTags = 3;
        int leftPadding = DensityUtils.dp2px(activity, 6);
        mLlGetCouponRoot.removeAllViews();
        for (int i = 0; i < numTags; i++) {
            CouponBean couponData = coupons.get(i);
            if (couponData != null) {
                String tagName = couponData.getLabelName();
                TextView tag = new TextView(activity);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tag.setBackground(activity.getResources().getDrawable(R.drawable.tag_tire_bg));
                tag.setTextColor(Color.parseColor("#DF3348"));
                tag.setText(tagName);
                tag.setGravity(Gravity.CENTER);
                int padding = DensityUtils.dp2px(4);
                tag.setPadding(padding, DensityUtils.dp2px(1), padding, DensityUtils.dp2px(1));

                // Params are read after addView because the LinearLayout assigns default ones on
                // adding; a new view has none before that.
                mLlGetCouponRoot.addView(tag);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
                // The 6dp value is set as the right margin, spacing the tags apart.
                params.setMargins(0, 0, leftPadding, 0);
                tag.setLayoutParams(params);
            }
        }
    }

    /**
     * A tap on the entry opens the coupon dialog for a logged-in user and otherwise starts the
     * login screen; the three promotion areas all open the same promotion dialog. Every click is
     * then passed to the analytics tracker.
     */
    @OnClick({R.id.ll_fragment_gifts_entry, R.id.ll_tire_info_fragment_promotion, R.id.ll_gifts_root, R.id.rl_promotion})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fragment_gifts_entry://显示优惠券浮层
                if (UserUtil.getInstance().isLogin()) {
                    mGiftsEntry.setClickable(false);
                    showCouponDialog();
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(BaseActivity.ANIMATION_RIGHT_IN, BaseActivity.ANIMATION_RIGHT_OUT);
                }
                break;
            case R.id.ll_tire_info_fragment_promotion://显示优惠活动浮层
            case R.id.ll_gifts_root://显示礼品浮层
            case R.id.rl_promotion:
                PromotionDialogNewFragment.newInstance(tirePromotion, tireGifts, pidBase, pidSuffix, false, sourceTag).show(activity.getSupportFragmentManager());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Records the flag and recomputes entry visibility. A null coupon list becomes an empty one,
     * so the entry stays hidden until bindData supplies coupons.
     */
    public void updateGiftsEntry(boolean screenConnected) {
        giftsEntryEnabled = screenConnected;
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        if (giftsEntryEnabled
                && !discountApplied
                && !giftsHidden
                && !coupons.isEmpty()) {
            mGiftsEntry.setVisibility(View.VISIBLE);
        } else {
            mGiftsEntry.setVisibility(View.GONE);
        }
    }

    public interface FavorableHolderSyncListener {
        void onTextChanged(String text);

        void onCountChanged(int count);
    }

    public void setSyncListener(FavorableHolderSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Resets discountApplied and sets it only when the discount has activity info; in that case it
     * hides the coupon entry and fills the discount row if the label or the description is
     * non-empty. Every call ends by sending the gifts and the new flag to TireInfoUI.
     */
    public void applyDiscountInfo(DiscountInfo discount) {
        discountApplied = false;
        if (discount != null) {
            // This local named activity shadows the holder's field only inside this block; the
            // cast after it uses the field.
            DiscountActivityInfo activity = discount.getActivityInfo();
            if (activity != null) {
                String discountTag = activity.getLabel();
                String discountDesc = discount.getDiscountDesc();

                if (TextUtils.isEmpty(discountTag)
                        && TextUtils.isEmpty(discountDesc)) {
                    mLlDiscountContainer.setVisibility(View.GONE);
                } else {
                    // An empty label leaves the previous text in mTvDiscount.
                    if (!TextUtils.isEmpty(discountTag)) {
                        mTvDiscount.setText(discountTag);
                    }
                    if (!TextUtils.isEmpty(discountDesc)) {
                        mTvDiscountDescription.setText(discountDesc);
                    } else {
                        // Once hidden here, the description is not made visible again by this
                        // method.
                        mTvDiscountDescription.setVisibility(View.GONE);
                    }
                    if (!giftsHidden) {
                        mLlDiscountContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Set even when both texts are empty, so the entry stays hidden with no discount
                // row shown.
                discountApplied = true;
                mGiftsEntry.setVisibility(View.GONE);
            }
        }
        // An empty list is sent before any gift response arrives; after one, a copy of its gift
        // list is sent.
        List<Gifts> gifts = new ArrayList<>();
        gifts = tireGifts != null ? new ArrayList<>(tireGifts.getGiftList()) : gifts;
        ((TireInfoUI) activity).updateGiftList(gifts, discountApplied);
    }

    /**
     * True hides both rows now and keeps later updates from showing them; false only clears the
     * flag and shows nothing again.
     */
    public void hideGifts(boolean hideGifts) {
        this.giftsHidden = hideGifts;
        if (hideGifts) {
            mLlDiscountContainer.setVisibility(View.GONE);
            mGiftsEntry.setVisibility(View.GONE);
        }
    }

}
