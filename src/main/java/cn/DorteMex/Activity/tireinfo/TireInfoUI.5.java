package cn.DorteMex.Activity.tireinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireSimilarFragment;
import cn.DorteMex.Activity.tireinfo.modularization.TireInfoDetailFragment;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.ActivityStackManager;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.imagewatcher.ImageWatcher;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@Router(value = "/tire/item",
        stringParams = {"rankListId", "tireDetailSwitch", "upstreamPrice"},
        intParams = {"whereInto", "commentIndex"}, booleanParams = "showCloseButton",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"})
public class TireInfoUI
        extends BaseCommonActivity<TireInfoContract.TireInfoPresenter>
        implements TireInfoContract.TireInfoView, ViewPager.OnPageChangeListener, View.OnClickListener,
        ImageWatcher.ImageWatchListener {

    private TireInfoFragment tireInfoFragment;
    private String carTypeSize;
    private String mPeltaVik;
    private String mProductID;
    private String mVariantID;
    private String carVid;
    private String activityId;
    private boolean mIsCollect;
    private boolean mTireStockout;
    private CountdownView mTimer;
    private int mPreSaleIndex;
    private String mShopId;
    private FlashSaleBean mFlashSale;
    private List<ForceRecommendTireBean> mSimilarTires;
    private boolean mOnSale;
    private RelativeLayout mRlLimitBuy;
    private RelativeLayout mRlBuyOrReserve;
    private TextView mTvLimitHint;
    private TuhuBoldTextView mTvBuyOrReserve;
    private int productNum;
    private String mVehicleId;
    private String carType;
    private List<LabelBean> mFlowLabelList;
    private boolean reminded;
    private String mPromotionId;
    private String mCustomerTelephone;
    private CommonAlertDialog mCommonAlertDialog;
    private TireShopService mTireShopService;
    private String mShopIdFromStore;
    private TireProductDetailBean mTireDetail;
    private TuhuBoldTextView bottom_remind_btn;
    private LinearLayout bottom_sec_kill_remind_ll;
    private boolean isNewStyle;
    private LinearLayout llBuyButtom;
    private String mFavourableRate;
    private LinearLayout mLlTireInfoBottom;
    private String[] mRateArray;
    private RecommendBuyBean mRecommendBuy;
    private String mShare;
    private int mStages;
    private TireInfoDetailFragment mTireInfoDetailFragment;
    private int whereInto;


    private void jumpToOrderConfirmUI(List<GoodsInfo> list) {
        Intent intent = new Intent();
        HashMap<String, Object> myTest = new HashMap<>();
        myTest.put("Goods", list);
        intent.putExtra("Goods", myTest);
        intent.putExtra("Goodsnum", String.valueOf(productNum));
        // A pre-sale flash sale is ordered as "TiresPreSale"; every other case, including no flash
        // sale, is "Tires".
        intent.putExtra("orderType",
                mFlashSale != null && mFlashSale.isPreSale() ? "TiresPreSale" : "Tires");
        intent.putExtra("activityId", activityId);
        intent.putExtra("carVid", carVid);
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("TirePid", mProductID);
        intent.putExtra("TireVid", mVariantID);
        intent.putExtra("tireStockout", mTireStockout);
        intent.putExtra("favourableRate", CarTextUtils.parseNumber(mFavourableRate));
        intent.putExtra("flowLabelList", (Serializable) mFlowLabelList);
        intent.putExtra("tirePreSaleGroupIndex", mPreSaleIndex);
        if (mTireShopService != null) {
            intent.putExtra("tireShopService", mTireShopService);
        }
        // shopId is left out when it is empty or the literal string "null".
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId)) {
            intent.putExtra("shopId", mShopId);
        }
        // When mStages is -1, no instalment extras are sent. Zero sends hasStages=false, and
        // positive values send true along with the count and rates.
        if (mStages != -1) {
            boolean hasStage = mStages > 0;
            intent.putExtra("hasStages", hasStage);
            intent.putExtra("stages", mStages);
            intent.putExtra("rateArray", mRateArray);
        }
        intent.putExtra("sourcePageInstanceId", mPageInstanceId);

        RouterNavigator.build(FilterRouterAtivityEnums.placeOrder.getFormat())
                .setExtras(intent.getExtras())
                .setAnimation(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION)
                .navigate(this);
    }

    private void jumpToOriginalPrice() {
        Intent intent = new Intent(this, TireInfoUI.class);
        intent.putExtra("PeltaVik", mPeltaVik);
        intent.putExtra("VehicleId", mVehicleId);
        intent.putExtra("carType", carType);
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("ProductID", mProductID);
        intent.putExtra("VariantID", mVariantID);
        intent.putExtra("promotionId", mPromotionId);
        intent.putExtra("carVid", carVid);
        intent.putExtra("tireStockout", mTireStockout);
        intent.putExtra("shopId", mShopIdFromStore);
        // Reopens this screen for the same tire with priceBuyType 1, the original-price purchase,
        // keeping the store's shop id.
        intent.putExtra("priceBuyType", 1);
        startActivity(intent);
    }


    private void jumpToRecommendTireInfo() {
        if (mRecommendBuy != null) {
            TireProductDetailBean data = mTireDetail;
            if (data != null) {
                doLogUpgradePromotion("click", "tire_upgrade_promote", data.getPid(),
                        mRecommendBuy.getPid());
            }
            // A router link from the recommendation takes priority over building the intent
            // directly.
            if (!TextUtils.isEmpty(mRecommendBuy.getRouter())) {
                RouterUtil.open(this, mRecommendBuy.getRouter());
            } else {
                Intent intent = new Intent(this, TireInfoUI.class);
                intent.putExtra("ProductID", mRecommendBuy.getProductId());
                intent.putExtra("VariantID", mRecommendBuy.getVariantId());
                intent.putExtra("shopId", mShopIdFromStore);
                startActivity(intent);
                overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
        }
    }

    private boolean mDialogShow;
    private float mTitleAlpha;

    private void onSceneDialogDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    private void applyTitleAlpha(float alpha) {
        mTitleAlpha = alpha;
        setTitleBarStyle(alpha);
    }

    @SensorsDataInstrumented
    private void onChangeButtonClick(View v) {
        TrackUtil.trackClickEvent("product_detail_change_button");
        // Returns RESULT_OK so the caller knows the user asked to change the tire.
        setResult(Activity.RESULT_OK);
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Called when the seckill countdown reaches its start time: hide the reminder bar and reload the page
    private void onSecKillCountdownFinish() throws Exception {
        bottom_sec_kill_remind_ll.setVisibility(View.GONE);
        // The new-style page reloads through its detail fragment and returns, so the old fragment
        // is never reloaded as well.
        if (isNewStyle && mTireInfoDetailFragment != null) {
            mTireInfoDetailFragment.preparePage();
            return;
        }
        if (tireInfoFragment != null) {
            tireInfoFragment.reloadTireDetail();
        }
    }

    private void onPhoneDialogDismiss(DialogInterface dialog) {
        mDialogShow = false;
        showSceneAction();
    }

    private void onMiaoShaDialogDismiss(DialogInterface dialog) {
        mDialogShow = false;
        showSceneAction();
    }

    private void notifySuccess() {
        String userID = UserUtil.getInstance().getUserId(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date(System.currentTimeMillis()));
        String lastDate = PreferenceUtil2.getString(context, userID);
        // A share reward is posted at most once per calendar day per user. The stored value under
        // the user id is compared with today's date in yyyy-MM-dd form.
        if (!TextUtils.equals(today, lastDate)) {
            // A missing user id or share value makes this a no-op.
            if (userID == null || mShare == null)
                return;
            String pid = TextUtils.isEmpty(mVariantID) ? mProductID + "|" : mProductID + "|" + mVariantID;
            presenter.postShareSuccess(pid, userID, mShare);
        }
    }

    private TextView tvShare, tvShareFirst;
    private LottieAnimationView imgLottieView, imgLottieViewFirst;
    private boolean mHasAppShareChannel;
    private InviteShareBean mInviteShareData;

    private void offShelfGoods() {
        // Only applies when the product is off sale. With similar tires, the button leads to them
        // and the similar-tires sheet opens; without them, the button is disabled.
        if (!mOnSale) {
            if (mSimilarTires != null && !mSimilarTires.isEmpty()) {
                mTvBuyOrReserve.setText("查看相似商品");
                mRlBuyOrReserve.setEnabled(true);
                mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(this,
                        isNewStyle ? R.drawable.shape_solid_ff270a_round_rectangle : R.drawable.abp));
                mTvLimitHint.setVisibility(View.VISIBLE);
                mRlLimitBuy.setVisibility(View.VISIBLE);
                mRlLimitBuy.setClickable(false);
                findViewById(R.id.tv_price_jump).setVisibility(View.GONE);
                mTvLimitHint.setText("抱歉，商品已下架，可查看相似商品～");
                llBuyButtom.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFDFDA));
                TireSimilarFragment.Companion.newInstance(mSimilarTires).show(getSupportFragmentManager());
            } else {
                mTvBuyOrReserve.setText("商品已下架");
                mRlBuyOrReserve.setEnabled(false);
                mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.shape_solid_d9d9d9_round_20));
            }
        }
    }

    private void postInviteShare() {
        // Skipped entirely when whereInto is 1.
        if (this.whereInto == 1) {
            return;
        }
        if (UserUtil.getInstance().isLogin()) {
            this.mHasAppShareChannel = PreferenceUtil2.getBoolean(this, "HasAppShareChannel", false);
            String inviteShareData = PreferenceUtil2.getString(this, "InviteShareData");
            if (!CarTextUtils.isEmptyOrNull(inviteShareData)) {
                this.mInviteShareData = (InviteShareBean) JsonUtil.fromJson(inviteShareData, InviteShareBean.class);
            }
            // Cached share-channel data is used only when both the flag and the parsed JSON are
            // present. Otherwise the presenter fetches it again.
            if (this.mHasAppShareChannel && this.mInviteShareData != null) {
                boolean hasShareChannel = this.mHasAppShareChannel;
                tvShareFirst.setVisibility(hasShareChannel ? View.GONE : View.VISIBLE);
                imgLottieViewFirst.setVisibility(hasShareChannel ? View.VISIBLE : View.GONE);
                tvShare.setVisibility(hasShareChannel ? View.GONE : View.VISIBLE);
                imgLottieView.setVisibility(hasShareChannel ? View.VISIBLE : View.GONE);
            } else {
                presenter.postInviteShare();
            }
        }
    }

    private void processActivityList() {
        LinkedList<Activity> topActivityList = (LinkedList<Activity>) ActivityStackManager.getInstance().getActivityList();

        // 记录当前activity
        LinkedList<Activity> activityList = new LinkedList<>();
        // 查看当前打开的activity数量
        for (Activity activity : topActivityList) {
            // Counts every open TireInfoUI in the app-wide activity stack, compared by fully
            // qualified class name, so only this exact class counts and subclasses do not.
            if ("cn.DorteMex.Activity.tireinfo.TireInfoUI".equals(activity.getClass().getName())) {
                activityList.add(activity);
            }
        }

        // Only when more than five detail pages are open, the oldest one (first in stack order) is
        // finished, one per call; with six open this drops back to five.
        if (activityList.size() > 5) {
            Activity activity = activityList.getFirst();
            // A page that is already finishing is skipped so finish() is not called on it twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void processBuyProduct() {
        if (!mOnSale) {
            showAppMsg("该商品已下架。。。");
            return;
        }
        if (preSaleEnd()) {
            NotifyMsgHelper.showToast(this, "晚了一步，活动已经结束，请关注下一期");
            return;
        }
        List<GoodsInfo> list = getGoodsList();
        // A zero or negative quantity stops the purchase. The limit message is shown only when an
        // activity is set, and it prints the current count.
        if (productNum <= 0) {
            if (!TextUtils.isEmpty(activityId)) {
                showAppMsg("您最多可购买" + productNum + "件!");
            }
            return;
        }
        if (list == null || list.isEmpty()) return;
        if (UserUtil.getInstance().isLogin()) {
            // When the promotion fragment reports a promotion or the detail page has loaded, an
            // automatic coupon request is sent first instead of opening order confirmation
            // directly.
            if (tireInfoFragment != null && tireInfoFragment.hasPromotionFlag() ||
                    (mTireInfoDetailFragment != null && mTireInfoDetailFragment.isPageLoaded())) {
                // The pid is always "product|variant"; with no variant it keeps the trailing bar,
                // for example "P1|".
                String pidStr = TextUtils.isEmpty(mVariantID) ?
                        mProductID + "|" : mProductID + "|" + mVariantID;
                AutoCouponReq req = new AutoCouponReq();
                req.setNum(productNum);
                if (mTireDetail != null) {
                    req.setOfficePrice(mTireDetail.getSalePrice());
                }
                req.setPid(pidStr);
                req.setType(1);
                presenter.getAutoCoupon(req);
            } else {
                jumpToOrderConfirmUI(list);
            }
        } else {
            // A user who is not logged in goes to login with request code 1, and the extra marks
            // this screen as the origin.
            Intent i = new Intent();
            i.putExtra("TireInfoUI", true);
            goToLoginForResult(i.getExtras(), 1);
        }
    }

    private void processCollect() {
        String userID = UserUtil.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userID)) {
            presenter.collectProduct(mProductID, mVariantID, activityId, userID, mIsCollect);
        } else {
            goToLoginForResult(3);
        }
    }

    private void processLimitTimeBuy(FlashSaleBean mFlashSale) {
        if (mFlashSale == null) return;
        // The list of logged bottom-button texts is cleared first so it reflects only the state
        // computed in this pass.
        getLogBottomBtnList().clear();
        // Keeps activityId from the flash sale; later order and reminder calls use this value
        // instead of the one passed in.
        activityId = mFlashSale.getActivityID();
        int canBuy = mFlashSale.getCanBuy();
        boolean isSecKill = mFlashSale.isSecKill();
        String info = "您已达到限购数量，点击查看当前价格";
        if (isSecKill) {
            int status = mFlashSale.getStatus();
            long systemTime = mFlashSale.getSystemTime();
            long startDateTime = mFlashSale.getStartDateTime();
            // Statuses 1 and 2 are the not-yet-started states handled by the countdown below.
            // Statuses 3, 4 and 5 are handled here, and any other value leaves the bottom bar
            // unchanged.
            if (status != 1 && status != 2) {
                if (status == 3) {
                    // Status 3 with quota left shows the normal buy button. With no quota left,
                    // the user is sent to the original-price purchase instead.
                    if (canBuy > 0) {
                        mLlTireInfoBottom.setVisibility(View.VISIBLE);
                        mRlLimitBuy.setVisibility(View.GONE);
                        mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(this,
                                isNewStyle ? R.drawable.shape_solid_ff270a_round_rectangle : R.drawable.shape_solid_df3348_round_rectangle));
                    } else {
                        String buyOriginText = mFlashSale.getBuyOriginText();
                        if (!TextUtils.isEmpty(buyOriginText)) info = buyOriginText;
                        showTvJumpToOriginalPrice(info);
                        getLogBottomBtnList().add(info);
                    }
                } else if (status == 4) {
                    mLlTireInfoBottom.setVisibility(View.VISIBLE);
                    mRlLimitBuy.setVisibility(View.GONE);
                    mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(
                            this, R.drawable.shape_solid_d9d9d9_round_rectangle));
                    mTvBuyOrReserve.setTag("flash_sold_out");
                    mTvBuyOrReserve.setText("已抢光");
                    getLogBottomBtnList().add("已抢光");
                } else if (status == 5) {
                    mLlTireInfoBottom.setVisibility(View.VISIBLE);
                    mRlLimitBuy.setVisibility(View.GONE);
                    mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(
                            this, R.drawable.shape_solid_d9d9d9_round_rectangle));
                    mTvBuyOrReserve.setTag("flash_sold_out");
                    mTvBuyOrReserve.setText("已结束");
                    getLogBottomBtnList().add("已结束");
                }
            } else {
                // Milliseconds left until the seckill starts, using the server's time rather than
                // the device clock, so a wrong phone clock does not shift the countdown. For
                // example, a start of 10,000 against a system time of 4,000 gives a 6,000 ms
                // timer.
                long timeDifference = startDateTime - systemTime;
                // If the start time has already passed (zero or less), no countdown or reminder
                // bar is shown for status 1 or 2.
                if (timeDifference > 0) {
                    bottom_sec_kill_remind_ll.setVisibility(View.VISIBLE);
                    mTimer.initTimer(timeDifference, () -> onSecKillCountdownFinish()).start();

                    // Status 1 asks the server whether the user has already set a reminder. Any
                    // other status in this branch (2) shows a disabled "即将开抢" button and marks it
                    // as reminded so it cannot be tapped.
                    if (status == 1) {
                        presenter.checkSecKillRemind(getPIdString(mProductID, mVariantID), activityId);
                    } else {
                        bottom_remind_btn.setText("即将开抢");
                        getLogBottomBtnList().add("即将开抢");
                        bottom_remind_btn.setEnabled(false);
                        reminded = true;
                    }
                }
            }
        } else {
            // For a non-seckill sale, the only special case is a spent quota (canBuy zero or
            // less), which switches to the original-price prompt.
            if (canBuy <= 0) {
                String buyOriginText = mFlashSale.getBuyOriginText();
                if (!TextUtils.isEmpty(buyOriginText)) info = buyOriginText;
                getLogBottomBtnList().add(info);
                showTvJumpToOriginalPrice(info);
            }
        }
    }


    /**
     * 电话咨询
     */
    private void processPhoneQuery() {
        commonAlertDialogDismiss();
        String telephone = !TextUtils.isEmpty(mCustomerTelephone) ? mCustomerTelephone : getResources().getString(R.string.kefu_number_hint);
        // The dialed number drops dashes from the customer's phone. Without one, the fallback
        // resource numbers are used.
        String uLine = !TextUtils.isEmpty(mCustomerTelephone) ?
                mCustomerTelephone.replaceAll("-", "") : getResources().getString(R.string.kefu_number);
        mCommonAlertDialog = new CommonAlertDialog.Builder(this)
                .setType(1)
                .setContentText("确认拨打驰安客服热线？\n" + telephone)
                .setConfirmListener(new CommonAlertDialog.CommonAlertDialogConfirmListener() {
                    // The confirm listener's callback is named onCancel, but it is the one that
                    // places the call.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PhoneUtil.callPhone(TireInfoUI.this, uLine);
                        uploadLog("轮胎详情电话");
                        dialog.dismiss();
                    }
                })
                .setCancelListener(new CommonAlertDialog.CommonAlertDialogCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).create();
        // Clears the dialog flag on any dismissal, whether confirm, cancel or outside touch, so
        // scene actions can resume.
        mCommonAlertDialog.setOnDismissListener(dialog -> {
            mDialogShow = false;
            showSceneAction();
        });

        // The dialog is shown only while the activity is not finishing, to avoid showing a window
        // for a closing activity.
        if (!isFinishing()) {
            mCommonAlertDialog.show();
            mDialogShow = true;
            mCommonAlertDialog.setCanceledOnTouchOutside(true);
        }
    }

}
