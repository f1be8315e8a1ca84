/*
 * Renders a product page's promotion row: a list of promotion tags plus a coupon strip split into
 * auto-issued labels and grab-coupon buttons. Callers feed it through setUnityTags, bindData and
 * the flag setters. Each setter re-decides the visibility of rlCoupons and llRoot from the shared
 * fields coupons and unityTags and the blocking flags, so the row reflects the last call made.
 * Pre-sale, discount and second-kill states strip discountTag entries from the tag list in place.
 * A tap on the row opens the promotion dialog for a logged-in user, or otherwise hands over to the
 * login listener.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.TrackUtil;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.adapter.PromotionAdapter;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogFragment;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.tireInfo.PromotionTag;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionHolder extends TireHolder<CouponListResponseBean> {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_promotion)
    RecyclerView rvPromotion;

    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.ll_fragment_tire_info_coupons)
    FlowLayout mLlGetCouponRoot;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.fl_grab_coupons)
    LinearLayout flGrabCoupons;

    @BindView(R.id.hs_grab_coupons)
    HorizontalScrollView hsGrabCoupons;
    @BindView(R.id.coupon_shadow_right)
    View couponShadowRight;
    /**
     * Holds the last dialog opened by a tap; isDialogShowing reads it.
     */
    private PromotionDialogFragment dialogFragment;

    private PromotionAdapter promotionAdapter;
    private List<UnityTagsBean> unityTags;
    private PromotionTag promotionTag;
    private String pid;
    private String peltaVik;
    /**
     * Coupon list from the last successful bindData; it is null before then or when the response
     * carries none.
     */
    private List<CouponBean> coupons;
    /**
     * Together with preSale, this is a blocking flag: if either is true, the coupon strip is kept
     * hidden.
     */
    private boolean discounted;
    /**
     * Must be true for the coupon strip to show; it starts false, so coupons stay hidden until
     * setShowCoupons(true).
     */
    private boolean showCoupons;
    /**
     * 预售,不显示优惠券
     */
    private boolean preSale = false;
    /**
     * Only causes discount tags to be removed; unlike preSale and discounted, it has no effect on
     * coupons.
     */
    private boolean secondKill;
    private OnCouponClickLoginListener couponLoginListener;
    private OnDialogShowListener dialogShowListener;

    @Override
    public View[] getTrackViews() {
        rootView.setTag(R.id.item_key,"促销信息");
        return new View[]{rootView};
    }

    public PromotionHolder(AppCompatActivity context, Fragment fragment, String pid, String peltaVik) {
        super(context, fragment);
        this.pid = pid;
        this.peltaVik = peltaVik;
        //促销模块:可用优惠券、促销
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        promotionAdapter = new PromotionAdapter(context, R.layout.item_promotion_info);
        // Actions inside a promotion item are routed through tvGo, so they take the same path as a
        // tap on the row.
        promotionAdapter.setListener(new PromotionAdapter.PromotionListener() {
            @Override
            public void onAction() {
                triggerGoClick();
            }
        });
        rvPromotion.setLayoutManager(layoutManager);
        rvPromotion.setAdapter(promotionAdapter);
        // Registers flGrabCoupons with the Sensors Analytics SDK under a fixed view id, and
        // attaches the PID as a property of its tracked events.
        SensorsDataAPI.sharedInstance().setViewID(flGrabCoupons, "tire_item_promotion");
        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject3.put("PID", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(flGrabCoupons, jsonObject3);
    }

    /**
     * Deletes, through the iterator, every non-null tag of type discountTag from the unityTags
     * list itself, so that list must allow removal; the result is then pushed to the adapter.
     * Example: [discountTag, A, discountTag] becomes [A]. A null or empty list is left alone and
     * the adapter is not touched.
     */
    private void removeDiscountTags() {
        if (unityTags != null && !unityTags.isEmpty()) {
            for (Iterator<UnityTagsBean> iterator = unityTags.iterator(); iterator.hasNext(); ) {
                UnityTagsBean unityTagsBean = iterator.next();
                if (unityTagsBean != null && TextUtils.equals(unityTagsBean.getTagType(), "discountTag")) {
                    iterator.remove();
                }
            }
            promotionAdapter.setData(unityTags);
        }
    }

    /**
     * Reports the dialog as closed; the dialog argument is not used.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (dialogShowListener != null) {
            dialogShowListener.onShowChanged(false);
        }
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_promotion_holder, null);
    }

    @Override
    public void show() {
        if (coupons == null || coupons.isEmpty()) {
            if (unityTags == null || unityTags.isEmpty()) {
                llRoot.setVisibility(View.GONE);
                return;
            }
        }

        // With no peltaVik the visibility is left unchanged, even when there are coupons or tags.
        if (TextUtils.isEmpty(peltaVik)) {
            return;
        }

        // Once past the first check, having no tags means coupons is non-null and non-empty. In
        // that case the row simply mirrors rlCoupons, whose visibility bindData and the setters
        // have already decided.
        if (unityTags == null || unityTags.isEmpty()) {
            if (coupons.isEmpty()) {
                llRoot.setVisibility(View.GONE);
            } else {
                //优惠券
                if (rlCoupons.getVisibility() == View.VISIBLE) {
                    llRoot.setVisibility(View.VISIBLE);
                } else {
                    llRoot.setVisibility(View.GONE);
                }
            }
        } else {
            llRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(CouponListResponseBean couponListBean) {

        // A detached holder, or a missing or failed response, hides only the strip. coupons keeps
        // its previous value and llRoot is left unchanged.
        if (!isAttached() || couponListBean == null || !couponListBean.isSuccessful()) {
            rlCoupons.setVisibility(View.GONE);
            return;
        }

        coupons = couponListBean.getCoupons();
        if (coupons != null) {
            //有可领取优惠券
            if (showCoupons && !discounted && !preSale && !coupons.isEmpty()) {
                rlCoupons.setVisibility(View.VISIBLE);
                llRoot.setVisibility(View.VISIBLE);
            } else {
                rlCoupons.setVisibility(View.GONE);
            }

            // Rendering runs whenever a list exists, even if the strip stays hidden, so the labels
            // and buttons always match the latest list. renderCoupons then sets the final
            // visibility of rlCoupons.
            renderCoupons(coupons);
        } else {
            rlCoupons.setVisibility(View.GONE);
        }
    }

    /**
     * 可领券和自动发放优惠券
     */
    private void renderCoupons(List<CouponBean> coupons) {
        int couponsSize = coupons.size();

        int couponsMargin = DensityUtil.dp2px(context, 6.0F);
        // Both containers are emptied first, so repeated calls rebuild the views rather than
        // append to them.
        mLlGetCouponRoot.removeAllViews();
        flGrabCoupons.removeAllViews();
        for (int i = 0; i < couponsSize; i++) {

            CouponBean couponBean = coupons.get(i);
            if (couponBean == null) {
                continue;
            }

            String couponName = couponBean.getLabelName();
            TextView textView;
            LinearLayout llGrab;
            LinearLayout grabContent;
            TuhuBoldTextView grabButton;
            // Each coupon gets fresh params with a 6dp right gap, used by either the label or the
            // grab container.
            FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(0, 0, couponsMargin, 0);

            if (couponBean.isAutoTake()) {//自动发放
                // Auto-issued labels are capped at three and further ones are skipped; grab items
                // have no cap. Example: five auto-issued and two grab coupons give three labels
                // and two grab items.
                if (mLlGetCouponRoot.getChildCount() >= 3) {
                    continue;
                }
                textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.tag_tire_bg));
                textView.setTextColor(Color.parseColor("#DF3348"));
                textView.setText(couponName);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DensityUtil.dp2px(context, 4.0F),
                        DensityUtil.dp2px(context, 1.0F),
                        DensityUtil.dp2px(context, 4.0F),
                        DensityUtil.dp2px(context, 1.0F));
                textView.setLayoutParams(itemParams);
                mLlGetCouponRoot.addView(textView);
            } else {//抢券页
                textView = new TextView(context);
                llGrab = new LinearLayout(context);
                llGrab.setOrientation(LinearLayout.HORIZONTAL);
                llGrab.setGravity(Gravity.CENTER_VERTICAL);
                llGrab.setBackgroundResource(R.drawable.shape_coupon_grab);
                llGrab.setLayoutParams(itemParams);
                //抢券内容
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.WHITE);
                textView.setText(couponName);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(context, 4.0F);
                params.rightMargin = DensityUtil.dp2px(context, 4.0F);
                textView.setLayoutParams(params);
                llGrab.addView(textView);
                //立即抢购
                grabContent = new LinearLayout(context);
                grabContent.setOrientation(LinearLayout.HORIZONTAL);
                grabContent.setBackgroundResource(R.drawable.bg_coupon_grab);
                grabContent.setGravity(Gravity.CENTER);
                grabButton = new TuhuBoldTextView(context);
                grabButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                grabButton.setTextColor(Color.parseColor("#FF3268"));
                grabButton.setText(R.string.grab_coupon);
                grabContent.addView(grabButton);
                llGrab.addView(grabContent);
                flGrabCoupons.addView(llGrab);
            }
        }

        ViewGroup.LayoutParams layoutParams = hsGrabCoupons.getLayoutParams();
        // This cast requires hsGrabCoupons to sit inside a LinearLayout. The scroller gets 16dp of
        // space below it only when grab items exist, and 0 otherwise.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        lp.bottomMargin = flGrabCoupons.getChildCount() > 0 ? DensityUtil.dp2px(context, 16.0F) : 0;
        hsGrabCoupons.setLayoutParams(lp);
        couponShadowRight.setVisibility(flGrabCoupons.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        if (flGrabCoupons.getChildCount() > 0) {
            // The exposure event is sent on every render that produces grab items.
            TrackUtil.reportShowCouponPromotion(pid, coupons);
        }
        // The final visibility requires coupons to be allowed and at least one chip or grab button.
        boolean allowed = showCoupons && !discounted && !preSale;
        boolean hasChips = mLlGetCouponRoot.getChildCount() > 0 || flGrabCoupons.getChildCount() > 0;
        rlCoupons.setVisibility(allowed && hasChips ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the row follow the coupon strip alone and ignores tags, so a row with tags but no
     * visible strip is hidden by this call.
     */
    public void refreshRootVisibility() {
        if (rlCoupons.getVisibility() == View.VISIBLE) {
            llRoot.setVisibility(View.VISIBLE);
        } else {
            llRoot.setVisibility(View.GONE);
        }
    }

    public void setSecondKill(boolean secondKill) {
        this.secondKill = secondKill;
        // Clearing the flag does not bring removed tags back; they return only with a new
        // setUnityTags call.
        if (secondKill) {
            removeDiscountTags();
        }
    }


    /**
     * False before any tap; afterwards true only while the last opened dialog is added.
     */
    public boolean isDialogShowing() {
        return dialogFragment != null && dialogFragment.isAdded();
    }

    /**
     * The strip shows only when coupons are requested, neither blocking flag is set, and the
     * coupon list is non-empty; otherwise the row stays visible only for tags. Example: with two
     * coupons and no flags, both the strip and the row show. With preSale true, the strip hides
     * and the row stays only if tags exist.
     */
    public void setShowCoupons(boolean show) {
        showCoupons = show;
        if (showCoupons && !discounted && !preSale && coupons != null && !coupons.isEmpty()) {
            rlCoupons.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.VISIBLE);
        } else {
            rlCoupons.setVisibility(View.GONE);
            if (unityTags != null && !unityTags.isEmpty()) {
                llRoot.setVisibility(View.VISIBLE);
            } else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.tv_go, R.id.rl_coupons, R.id.ll_root, R.id.fl_grab_coupons})
    public void onViewClicked(View v) {
        // All four targets share one action, so tapping the row, the strip, the grab area or the
        // go text behaves the same.
        switch (v.getId()) {
            case R.id.ll_root:
            case R.id.rl_coupons:
            case R.id.fl_grab_coupons:
            case R.id.tv_go:
                // The click is reported before the login check, so taps by logged-out users are
                // counted too.
                TrackUtil.reportClickPromotion(pid);

                if (UserUtil.getInstance().isLoggedIn()) {
                    // The dialog is told that coupons exist when the strip is visible or any grab
                    // item was rendered, even if the strip itself is hidden.
                    dialogFragment = PromotionDialogFragment.newInstance(
                            pid,
                            unityTags,
                            promotionTag,
                            rlCoupons.getVisibility() == View.VISIBLE || flGrabCoupons.getChildCount() > 0,
                            null
                    );
                    // This dismiss callback pairs with the onShowChanged(true) below, so the
                    // listener sees both the open and the close.
                    dialogFragment.setOnDismissListener(dialog -> onDialogDismiss(dialog));
                    dialogFragment.show(context.getSupportFragmentManager());
                    //可领优惠券
                    if (flGrabCoupons.getChildCount() > 0) {
                        TrackUtil.reportClickCouponPromotion(pid, coupons);
                    }
                    if (dialogShowListener != null) {
                        dialogShowListener.onShowChanged(true);
                    }
                } else {
                    // Without a login listener, a logged-out tap does nothing beyond the click
                    // report.
                    if (couponLoginListener != null) {
                        couponLoginListener.onLoginRequired();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setCouponLoginListener(OnCouponClickLoginListener couponLoginListener) {
        this.couponLoginListener = couponLoginListener;
    }

    public void setDialogShowListener(OnDialogShowListener dialogShowListener) {
        this.dialogShowListener = dialogShowListener;
    }

    /**
     * Only a true value acts: discount tags are stripped, the strip is hidden, and the row is kept
     * only for tags. Passing false just clears the flag; coupons show again only after a later
     * setShowCoupons or bindData.
     */
    public void setPreSale(boolean preSale) {
        this.preSale = preSale;
        if (preSale) {
            removeDiscountTags();

            rlCoupons.setVisibility(View.GONE);
            if (unityTags != null && !unityTags.isEmpty()) {
                llRoot.setVisibility(View.VISIBLE);
            } else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }

    public void setPromotionTag(PromotionTag promotionTag) {
        this.promotionTag = promotionTag;
    }

    /**
     * Keeps the passed list itself and edits it in place, so the list must support removal.
     */
    public void setUnityTags(List<UnityTagsBean> unityTags) {
        this.unityTags = unityTags;
        if (unityTags != null && !unityTags.isEmpty()) {
            Iterator<UnityTagsBean> iterator = unityTags.iterator();
            while (iterator.hasNext()) {
                UnityTagsBean item = iterator.next();
                // Null entries survive this filter. Only entries whose name or value content is
                // missing or empty are removed; for example, an entry with a name but an empty
                // value is dropped.
                if (item == null) {
                    continue;
                }
                TagNameInfoBean tagNameInfo = item.getTagNameInfo();
                TagNameInfoBean tagValueInfo = item.getTagValueInfo();
                if (tagNameInfo == null
                        || TextUtils.isEmpty(tagNameInfo.getContent())
                        || tagValueInfo == null
                        || TextUtils.isEmpty(tagValueInfo.getContent())) {
                    iterator.remove();
                }
            }

            //预售、秒杀去折扣标签
            if (preSale || secondKill) {
                // Because the flags are checked here, it does not matter whether setPreSale or
                // setSecondKill is called before or after setUnityTags.
                removeDiscountTags();
            }

            promotionAdapter.setData(unityTags);
            //优惠券为空时调整
            if (rlCoupons.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvPromotion.getLayoutParams();
                // The 3dp top margin is set only if the strip is hidden at this moment, and
                // nothing resets it later.
                layoutParams.topMargin = DensityUtil.dp2px(context, 3.0F);
                rvPromotion.setLayoutParams(layoutParams);
            }

            rvPromotion.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides only the tag list; llRoot is left to show and the
            // setters.
            rvPromotion.setVisibility(View.GONE);
        }
    }

    public void triggerGoClick() {
        // Goes through tvGo's bound click listener, so the tap takes the same path as a real one,
        // including debouncing and the login check.
        tvGo.performClick();
    }

    /**
     * Drops the promotion tags and re-evaluates the row, so it stays only while coupons show.
     */
    public void hidePromotion() {
        setUnityTags(null);
        show();
    }

    /**
     * Reflects the strip's current visibility, not whether the coupon list has entries.
     */
    public boolean hasCoupons() {
        return rlCoupons.getVisibility() == View.VISIBLE;
    }

    /**
     * Has the same effect as setPreSale: a true value strips discount tags, hides the strip and
     * keeps the row only for tags, while false only clears the flag.
     */
    public void setDiscount(boolean discount) {
        this.discounted = discount;

        if (discounted) {
            removeDiscountTags();
            rlCoupons.setVisibility(View.GONE);
            if (unityTags != null && !unityTags.isEmpty()) {
                llRoot.setVisibility(View.VISIBLE);
            } else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Called when a logged-out user taps the promotion row.
     */
    public interface OnCouponClickLoginListener {
        void onLoginRequired();
    }

    /**
     * Receives true when the promotion dialog opens, and false when it is dismissed.
     */
    public interface OnDialogShowListener {
        void onShowChanged(boolean show);
    }


}
