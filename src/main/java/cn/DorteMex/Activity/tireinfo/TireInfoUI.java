package cn.DorteMex.Activity.tireinfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.common.util.helper.StringUtils;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.TirChoose.view.TireDetailKeFuLayout;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.TirChoose.view.TirePreSaleFloating;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoFragment;
import cn.DorteMex.Activity.tireinfo.modularization.TireInfoDetailFragment;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.PreSaleBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.imagewatcher.ImageWatcher;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.lib_interfaces.DetailFragmentService;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The transfer entries map the short link keys pid, vid and aid to the extras ProductID, VariantID
 * and activityId. getAppUrl() writes links using those short keys.
 */
@Router(
        value = "/tire/item",
        intParams = {"whereInto", "commentIndex"},
        stringParams = {"rankListId", "tireDetailSwitch", "upstreamPrice"},
        booleanParams = "showCloseButton",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}
)
public class TireInfoUI extends BaseCommonActivity<TireInfoContract.TireInfoPresenter> implements TireInfoContract.TireInfoView, ViewPager.OnPageChangeListener, View.OnClickListener, ImageWatcher.ImageWatchListener {

    // AUTO_GET_COUPON and ORIGIN_PRICE_BUY share the value 1 and BUY_AFTER_LOGIN is also 1, so
    // these constants do not tell one another apart when compared.
    public static final int AUTO_GET_COUPON = 1;
    public static final int ORIGIN_PRICE_BUY = 1;
    // Each login-gated action has its own request code so onActivityResult can resume the right
    // action after login. A new code must not reuse any value in this group.
    private static final int BROWSE_HISTORY_LOGIN_REQUEST_CODE = 5;
    private static final int BUY_AFTER_LOGIN = 1;
    private static final int COLLECT_AND_LOGIN_REQUEST_CODE = 3;
    private static final int MY_COLLECT_LOGIN_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    private static final int REQ_COLLECTION = 8;
    private static final int REQ_SECKILL_REMIND_LOGIN = 7;
    private static final int SHARE_AND_LOGIN_REQUEST_CODE = 2;

    private final String TAG_FLASH_SOLD_OUT = "flash_sold_out";
    public int titlebar_hight;
    private ImageView imgCar, imgForceRecommend;
    private TireShopService mTireShopService;
    private LinearLayout mLlTireInfoBottom;
    private ConstraintLayout constraintRecommend;
    private TireLiveFloating mTireLiveFloating;
    private TirePreSaleFloating mTirePreSaleFloating;
    private String activityId;
    private View statusBarView;

    private String img;

    private RecommendBuyBean mRecommendBuy;

    private boolean showCouponDialog;
    private boolean isNewStyle;
    private CommonAlertDialog mCommonAlertDialog;

    private DetailFragmentService mDetailFragmentService;
    private FrameLayout mFlBack, mFlShare, mMoreInfo;
    private float mTitleAlpha;
    private TextView tvShare, tvBack, tvMore, tvOnloneKefu, tvVipKefu, ivBottomPhone, tvBottomPhone;
    private TextView tvShareFirst;
    private RelativeLayout titleBarFirst;
    private LottieAnimationView imgLottieView, imgLottieViewFirst;
    private boolean mIsCampaign, mTireStockout, mHasAppShareChannel;
    private boolean mIsCollect;
    private int mCommentIndex;
    private TextView mTvCollect;
    private IconFontTextView mIvCollect;
    private TextView tvRecommendCycle, tvRecommend, tvRecommendAd;
    private PopupWindow mPopWindow;
    private RelativeLayout mRlCollect;
    private ViewPager mViewPager;
    private RelativeLayout mRlLimitBuy;
    private TuhuBoldTextView mTvBuyOrReserve;
    private RelativeLayout mRlBuyOrReserve;
    private CountdownView mTimer;
    private TextView mTvLimitHint;
    private ImageWatcher mImageWatcher;
    private LinearLayout llIntroduction, llComment, llBuyButtom, llOldDetails, llNewDetails;
    private TextView view1, view2, view3, tvNewDetails, tvTitleRecommend;
    // mStages starts at -1 while the other ints start at 0, so -1 can be checked as "not set" for
    // stages.
    private int mTabTextColor, mTabSelectedColor, mColor050912, mColorFF270A, mPriceBuyType
            , mPreSaleIndex, mStages = -1, whereInto, mCampaignScore;
    private List<LabelBean> mFlowLabelList = new ArrayList<>();

    private RelativeLayout mRlOnlineService, mRlCallPhone;
    private View lineIntroduction, lineDetail, lineComment, lineRecommend, lineNewDetail;
    private TextView tvForceClose, tvForceRecommendAd;
    private ConstraintLayout tireInfoRecommend;
    private LinearLayout flRecommend, title_bar, bottom_sec_kill_remind_ll;
    private TuhuBoldTextView bottom_remind_btn;
    private RelativeLayout rlForceRecommend;
    private TextView tvClose;
    private TireDetailKeFuLayout mTireDetailKeFuLayout;
    private FrameLayout frameRight;
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator alphaRecAnimator;
    private ObjectAnimator rightOutAnim;
    private ObjectAnimator leftInAnimator;


    private boolean closeExitElementAnim;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private AnimatorSet mStartAnimatorSet = new AnimatorSet();
    private AnimatorSet mStopAnimatorSet = new AnimatorSet();
    private boolean mCanJumpOriginal = true;
    private String mCostumerQuestion;

    private boolean mOnSale = true;

    private boolean isLight = false;
    private boolean isShowCloseButton = false;
    private boolean isBackPress = false;

    private boolean reminded = false;

    private PopupWindow mKefuPopWindow;

    private String tireDetailSwitch;

    private List<ForceRecommendTireBean> mSimilarTires;

    private boolean mShowRecommendTire, mTireTabSticky;

    private boolean mShowServiceFloating, mShowPreSaleFloating;


    private ProductDetailParam mProductDetailParam;
    private String mProductID, mVariantID, mVehicleId, mPromotionId;


    private String mShopIdFromStore;

    private FlashSaleBean mFlashSale;
    private String mPeltaVik, carType, carTypeSize, buyNum, carVid;
    private int productNum;
    private String promotionType;
    private boolean mDialogShow = false;
    private boolean tireUnadapter = false;
    private boolean isHasRecommendTire = false;
    private String mRankListId;
    private CustomerServiceBean mCustomerService;
    private String mCustomerTelephone;

    private TireProductDetailBean mTireDetail;
    private PreSaleBean mPreSale;

    private boolean recommend;

    private boolean canSpread = false;
    private String mRateArray[];
    private String mFavourableRate;
    private String mUpstreamPrice;

    private InviteShareBean mInviteShareData;
    private String mShareId;
    private String mShare;
    private List<String> logBottomBtnList;

    private String mInviteShareId;
    private String mShopId;//店铺id

    private String mShareDescribe;
    private SharePopup mPopUpShareView;
    private CountDownTimer mCountDownTimer;
    private Disposable mDisposable;
    private CommentDetailParamsEntity commentDetailParamsEntity;
    private TireInfoFragment tireInfoFragment;
    private Fragment mTireDetailFragment, mTireCommentFragment;
    private TireInfoDetailFragment mTireInfoDetailFragment;

    public TireInfoUI() {
    }

    // Callbacks that touch views or dialogs should check this first, because the activity may
    // already be finishing or destroyed when async results arrive.
    private boolean attachedActivityIsNull() {
        return isFinishing() || isDestroyed();
    }

    // When a dialog is already up, wait for the share dialog to be dismissed instead
    private boolean canShowSceneDialog() {
        // Returns false while this page's own dialog flag is set or a share dialog is still
        // showing. When a share dialog exists, a dismiss listener is attached to it so the scene
        // dialog can be retried after the share dialog closes. The && binds tighter than ||, so
        // mDialogShow alone is enough to block.
        if (mDialogShow || ShareUtil.currentDialog != null && ShareUtil.currentDialog.isShowing()) {
            if (ShareUtil.currentDialog != null) {
                ShareUtil.currentDialog.setOnDismissListener(new TireInfoDismissListener(this));
            }
            return false;
        }
        return true;
    }

    // Switches the favourite icon and label between the solid and outline states. The color set
    // depends on isNewStyle, so call this again after the style changes.
    private void changeCollectState() {
        if (this.mIsCollect) {
            this.mIvCollect.setText(getResources().getText(R.string.collection_solid));
            this.mIvCollect.setTextColor(ContextCompat.getColor(this, this.isNewStyle ? R.color.colorFF270A : R.color.colorDF3448));
            this.mTvCollect.setText("已收藏");
            return;
        }
        this.mIvCollect.setText(this.getResources().getText(R.string.collection));
        this.mIvCollect.setTextColor(ContextCompat.getColor(this, this.isNewStyle ? R.color.color4B5466 : R.color.gray66));
        this.mTvCollect.setText("收藏");
    }

    // Clears every tab back to its unselected look and then highlights only the tab with index n.
    // Indexes 3 (recommend) and 4 (new details) change only in the new style. Any other index
    // leaves all tabs unselected.
    private void changeTexColor(int n) {
        view1.setTextColor(mTabTextColor);
        view2.setTextColor(mTabTextColor);
        view3.setTextColor(mTabTextColor);
        view1.getPaint().setFakeBoldText(false);
        view2.getPaint().setFakeBoldText(false);
        view3.getPaint().setFakeBoldText(false);
        lineIntroduction.setVisibility(View.INVISIBLE);
        lineDetail.setVisibility(View.INVISIBLE);
        lineComment.setVisibility(View.INVISIBLE);
        lineRecommend.setVisibility(View.INVISIBLE);

        // The recommend and new-detail tabs exist only in the new layout, so their views are reset
        // only when isNewStyle is true.
        if (isNewStyle) {
            tvNewDetails.setTextColor(mColor050912);
            tvNewDetails.getPaint().setFakeBoldText(false);
            lineNewDetail.setVisibility(View.INVISIBLE);

            tvTitleRecommend.setTextColor(mColor050912);
            tvTitleRecommend.getPaint().setFakeBoldText(false);
        }

        switch (n) {

            case 0:
                uploadLogTireTab("商品");
                view1.setTextColor(mTabSelectedColor);
                view1.getPaint().setFakeBoldText(true);
                lineIntroduction.setVisibility(View.VISIBLE);
                break;
            case 1:
                uploadLogTireTab("详情");
                // The detail tab uses R.color.ensure instead of mTabSelectedColor, so changing the
                // shared selected color does not affect this tab.
                view2.setTextColor(ContextCompat.getColor(this, R.color.ensure));
                view2.getPaint().setFakeBoldText(true);
                lineDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                uploadLogTireTab("评论");
                view3.setTextColor(mTabSelectedColor);
                view3.getPaint().setFakeBoldText(true);
                lineComment.setVisibility(View.VISIBLE);
                // On entering the comment tab, a second log records which comment sub-tab is
                // active. Sub-tab 3 lets the service log its own name. Any index outside 0 to 3
                // logs nothing more.
                if (mDetailFragmentService != null) {
                    switch (mDetailFragmentService.getCommentTabIndex()) {
                        case 0:
                            uploadLogTireTab("全部");
                            break;
                        case 1:
                            uploadLogTireTab("花纹评测");
                            break;
                        case 2:
                            uploadLogTireTab("用户晒单");
                            break;
                        case 3:
                            mDetailFragmentService.uploadCurrentTabLog();
                            break;
                    }
                }
                break;
            case 3:
                if (isNewStyle) {
                    uploadLogTireTab("推荐");
                    tvTitleRecommend.setTextColor(mColorFF270A);
                    tvTitleRecommend.getPaint().setFakeBoldText(true);
                    lineRecommend.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (isNewStyle) {
                    uploadLogTireTab("详情");
                    tvNewDetails.setTextColor(mColorFF270A);
                    tvNewDetails.getPaint().setFakeBoldText(true);
                    lineNewDetail.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    // The dialog field is cleared after dismissing, so a repeated call does nothing.
    private void commonAlertDialogDismiss() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog.dismiss();
            mCommonAlertDialog = null;
        }
    }

    // Returns null when there is no config, so callers must check before adding the view. A null
    // layoutParams falls back to MATCH_PARENT on both axes with weight 1 and center gravity (17),
    // which splits the bottom bar evenly among the buttons.
    private View createButtonView(ButtonConfig buttonConfig, LinearLayout.LayoutParams layoutParams, View.OnClickListener onClickListener) {
        if (buttonConfig == null) {
            return null;
        }
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // params are set explicitly on the inner button layout below.
        View view = LayoutInflater.from(this).inflate(R.layout.include_product_detail_bottom_button, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_product_btn);
        setButtonLayout(buttonConfig, linearLayout, view.findViewById(R.id.tv_btn_title), view.findViewById(R.id.tv_btn_subtitle));
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            layoutParams.gravity = 17;
        }
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOnClickListener(onClickListener);
        return view;
    }

    private void doClickBuyLog(String string) {
        if (mProductDetailParam != null) {
            int n;
            String string2 = string;
            // For seckill items the button text that was tapped is logged instead of the caller's
            // label. Status 1 or 2 shows the remind button, and 4 or 5 shows the buy/reserve
            // button. Any other status keeps the passed-in string.
            if (mFlashSale != null && mFlashSale.isSecKill()) {
                int n2 = n = mFlashSale.getStatus();
                if (n2 == 1 || n2 == 2) {
                    string2 = bottom_remind_btn.getText().toString();
                } else {
                    int n3 = n;
                    if (n3 == 4 || n3 == 5) {
                        string2 = mTvBuyOrReserve.getText().toString();
                    }
                }
            }
            PageTimeTracker.trackProductClick(mProductDetailParam, string2, false);
        }
    }

    private void doItemClick(PeltaVik peltaVik, PriviRaDetailModel priviRaDetailModel) {
        if (peltaVik == null) {
            return;
        }
        String string = peltaVik.getSize();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // A size such as "轮胎规格: 205/55R16" carries a label prefix. Only the text after the first
        // colon is kept, and it is written back into peltaVik so the later getSize() calls see the
        // bare size. The text must contain a half-width colon; a full-width one leaves split()
        // with a single element, and index 1 then throws.
        if (string.contains("轮胎规格:")) {
            string = string.split(":")[1].trim();
            peltaVik.setSize(string);
        }
        // These two placeholder entries are not real sizes, so they send the user to manual size
        // selection instead of opening the tire list.
        if (!(string.equals("自选规格") || string.equals("找不到该车辆轮胎规格"))) {
            // The car model is updated before the intent is built. updateCarToServer receives the
            // intent, so it decides when TireUI is launched.
            this.updateCarModel(peltaVik, priviRaDetailModel);
            Intent intent = new Intent(this, TireUI.class);
            intent.putExtra("car", priviRaDetailModel);
            intent.putExtra("carType", CarTextUtils.getBrandAndModel(priviRaDetailModel));
            intent.putExtra("carTypeSize", peltaVik.getSize());
            intent.putExtra("carSize", peltaVik);
            intent.putExtra("ProductID", this.mProductID);
            this.updateCarToServer(priviRaDetailModel, intent);
            return;
        }
        this.jumpToChooseTireScaleActivity();
    }

    // Each tab click is sent twice, once to the legacy tracker with PID and VID and once as a TA
    // event. A JSONException skips only the TA event; the legacy one has already been sent.
    private void doLogForTab(String string) {
        JSONObject params = new JSONObject();
        params.put("PID", this.mProductID);
        StringUtils.addTrackParams(params, "VID", this.mVariantID, "click", string).track(null, BaseActivity.PreviousClassName, "TireInfoUI", "GoodsDetail_tabclick", JSON.toJSONString(params));
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("TA_pid", this.getPIdString(this.mProductID, this.mVariantID));
            jSONObject.put("TA_action", string);
            PageTimeTracker.trackTaEvent("TA_GoodsDetail_tabclick", jSONObject);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // Any mode other than "show" is logged as "click". The TA event name is the legacy event name
    // with a "TA_" prefix, for example "TA_" + string2.
    private void doLogIncompatiblePopup(String string, String string2, String string3, String string4) {
        JSONObject jSONObject = StringUtils.buildParams("pid", string3, "button", string4);
        boolean bl = TextUtils.equals(string, "show");
        String string5 = "click";
        String string6 = bl ? "show" : "click";
        jSONObject.put("action", string6);
        EventTracker2.getInstance().track(null, BaseActivity.PreviousClassName, "TireInfoUI", string2, JSON.toJSONString(jSONObject));
        try {
            org.json.JSONObject jSONObject2 = new org.json.JSONObject();
            jSONObject2.put("TA_pid", string3);
            jSONObject2.put("TA_button", string4);
            bl = TextUtils.equals(string, "show");
            if (bl) {
                string5 = "show";
            }
            jSONObject2.put("TA_action", string5);
            PageTimeTracker.trackTaEvent("TA_" + string2, jSONObject2);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // This follows the same show/click rule as the incompatible-tire popup, but records the
    // original and the promoted product ids.
    private void doLogUpgradePromotion(String string, String string2, String string3, String string4) {
        JSONObject jSONObject = StringUtils.buildParams("originalPid", string3, "promotePid", string4);
        boolean bl = TextUtils.equals(string, "show");
        String string5 = "click";
        String string6 = bl ? "show" : "click";
        jSONObject.put("action", string6);
        EventTracker2.getInstance().track(null, BaseActivity.PreviousClassName, "TireInfoUI", string2, JSON.toJSONString(jSONObject));
        try {
            org.json.JSONObject jSONObject2 = new org.json.JSONObject();
            jSONObject2.put("TA_originalPid", string3);
            jSONObject2.put("TA_promotePid", string4);
            bl = TextUtils.equals(string, "show");
            if (bl) {
                string5 = "show";
            }
            jSONObject2.put("TA_action", string5);
            PageTimeTracker.trackTaEvent("TA_" + string2, jSONObject2);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // The tracker receives "fav" or another raw value, and that becomes the Chinese label "收藏" or
    // "取消收藏". Anything other than "fav" counts as an unfavourite. The product-click log runs only
    // when the product params have been loaded.
    private void favouriteLog(String string) {
        JSONObject params = new JSONObject();
        params.put("PID", this.mProductID);
        StringUtils.addTrackParams(params, "VID", this.mVariantID, "click", string).track(null, BaseActivity.PreviousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(params));
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("TA_pid", this.getPIdString(this.mProductID, this.mVariantID));
            boolean bl = TextUtils.equals("fav", string);
            String string2 = "收藏";
            String string3 = bl ? "收藏" : "取消收藏";
            jSONObject.put("TA_action", string3);
            PageTimeTracker.trackTaEvent("TA_GoodsDetail_click", jSONObject);
            if (this.mProductDetailParam != null) {
                bl = TextUtils.equals("fav", string);
                string = bl ? string2 : "取消收藏";
                PageTimeTracker.trackProductClick(this.mProductDetailParam, string, false);
            }
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    private String getAppUrl() {
        StringBuilder stringBuilder = StringUtils.createUrlBuilder("tuhu:///tire/item?pid=").append(this.mProductID).append("&vid=").append(CarTextUtils.emptyIfBlank(this.mVariantID)).append("&aid=");
        return stringBuilder.append(CarTextUtils.emptyIfBlank(this.activityId)).toString();
    }
}
