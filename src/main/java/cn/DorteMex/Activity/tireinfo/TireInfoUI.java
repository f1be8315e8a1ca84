/*
 * Shows the detail page of one tire product. It reads the launch extras and picks one of two page
 * styles from TireCommentAbTest. The new style places a single TireInfoDetailFragment; the old
 * style builds a pager of the info, detail and comment fragments. The fragments report back
 * through a FragmentCallback. Its handlers store sale, pre-sale, recommendation, customer-service
 * and shop data in shared fields, then redraw the bottom bar, the title bar fade and the floating
 * panels from those fields. A purchase runs processBuyProduct, which either makes the presenter's
 * automatic coupon request (ending in autoGetCouponSuccess) or goes straight to
 * jumpToOrderConfirmUI. Presenter answers come back through the TireInfoView methods at the end,
 * which return early once the activity is finishing or destroyed.
 */
package cn.DorteMex.Activity.tireinfo;

import android.graphics.Color;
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
import app.common.util.StringUtils;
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
import cn.DorteMex.domain.Gifts;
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
import cn.DorteMex.util.SensorsTrackUtils;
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
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.SharedElementCallback;
import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.tireinfo.fragments.FragmentCallback;
import cn.DorteMex.Activity.tireinfo.fragments.TireSimilarFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TirePatternFragment;
import cn.DorteMex.Activity.tireinfo.util.TireCommentAbTest;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.RoomBean;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import listener.RequestSchemeListener;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.kefu.KefuServiceConfig;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.TireDetailFragmentService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import io.reactivex.Observable;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.Activity.tireinfo.mvp.presenter.TireInfoPresenterImpl;

/**
 * Routed under /tire/item. The link that getAppUrl builds carries pid, vid and aid, the names this
 * annotation maps onto the ProductID, VariantID and activityId extras that getArguments reads.
 * whereInto, commentIndex, rankListId, tireDetailSwitch, upstreamPrice and showCloseButton are
 * read under their own names.
 */
@Router(
        value = "/tire/item",
        intParams = {"whereInto", "commentIndex"},
        stringParams = {"rankListId", "tireDetailSwitch", "upstreamPrice"},
        booleanParams = "showCloseButton",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}
)
public class TireInfoUI extends BaseCommonActivity<TireInfoContract.TireInfoPresenter> implements TireInfoContract.TireInfoView, ViewPager.OnPageChangeListener, View.OnClickListener, ImageWatcher.ImageWatchListener {

    // Both public codes equal 1. ORIGIN_PRICE_BUY has the same value that jumpToOriginalPrice
    // writes as the priceBuyType extra, but that method writes it as a literal, so the two must be
    // changed together.
    public static final int AUTO_GET_COUPON = 1;
    public static final int ORIGIN_PRICE_BUY = 1;
    // Login and router request codes. The calls that use them pass the numbers as literals:
    // processBuyProduct 1, processCollect 3, gotoMyCollect 4 for login and 8 for the favourites
    // page, gotoMyBrowse 5. Renumbering a constant here leaves those calls on the old values.
    private static final int BROWSE_HISTORY_LOGIN_REQUEST_CODE = 5;
    private static final int BUY_AFTER_LOGIN = 1;
    private static final int COLLECT_AND_LOGIN_REQUEST_CODE = 3;
    private static final int MY_COLLECT_LOGIN_REQUEST_CODE = 4;
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    private static final int REQ_COLLECTION = 8;
    private static final int REQ_SECKILL_REMIND_LOGIN = 7;
    private static final int SHARE_AND_LOGIN_REQUEST_CODE = 2;

    // processLimitTimeBuy tags the buy text with the same string, written as a literal, when a
    // flash sale shows 已抢光 or 已结束.
    private final String TAG_FLASH_SOLD_OUT = "flash_sold_out";
    // Height of the opaque title bar. A one-shot layout listener set in initView fills it, so it
    // is 0 before the first layout pass. The old-style info fragment receives whatever value it
    // holds when initFragments builds that fragment's arguments.
    public int titlebar_hight;
    private ImageView imgCar, imgForceRecommend;
    // Shop service from onShopInfoLoaded; jumpToOrderConfirmUI adds it to the order extras only
    // when it is non-null.
    private TireShopService mTireShopService;
    private LinearLayout mLlTireInfoBottom;
    private ConstraintLayout constraintRecommend;
    private TireLiveFloating mTireLiveFloating;
    private TirePreSaleFloating mTirePreSaleFloating;
    private String activityId;
    private View statusBarView;

    private String img;

    private RecommendBuyBean mRecommendBuy;

    // Read from the showCoupon extra. This class only forwards it in the bundle of whichever
    // detail fragment initFragments creates.
    private boolean showCouponDialog;
    // Set once in setUpView from TireCommentAbTest, before initView runs. initView, initFragments
    // and most redraws choose colours, layouts and the fragment branch from it, so changing it
    // later would leave views styled for the other branch.
    private boolean isNewStyle;
    private CommonAlertDialog mCommonAlertDialog;

    private TireDetailFragmentService mDetailFragmentService;
    private FrameLayout mFlBack, mFlShare, mMoreInfo;
    // Last scroll-driven title alpha. While the new-style tab bar is sticky it is not updated, and
    // onTitleAlphaChanged forces full opacity instead.
    private float mTitleAlpha;
    private TextView tvShare, tvBack, tvMore, tvOnloneKefu, tvVipKefu, ivBottomPhone, tvBottomPhone;
    private TextView tvShareFirst;
    private RelativeLayout titleBarFirst;
    private LottieAnimationView imgLottieView, imgLottieViewFirst;
    // mTireStockout picks the bottom button text: 立即预订 when out of stock, 立即购买 otherwise; it is
    // re-applied each time a product detail arrives. mHasAppShareChannel is mirrored in the
    // HasAppShareChannel preference, so later pages can show the share entry without a request.
    private boolean mIsCampaign, mTireStockout, mHasAppShareChannel;
    // Current favourite state. It picks the icon and text in changeCollectState and the logged
    // action in onClick (unfav while set). It is also passed to toggleCollect, so the presenter
    // knows which way to switch.
    private boolean mIsCollect;
    // Comment tab index from the commentIndex extra, or -1 when the extra is missing. Only the
    // old-style comment fragment receives it.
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
    // mPreSaleIndex is the chosen pre-sale group sent to the order page. mStages starts at -1,
    // which jumpToOrderConfirmUI reads as "no instalment data" and so sends no stage extras. Any
    // other value sends hasStages (true above 0), stages and mRateArray. whereInto 1 switches on
    // the change-tire mode set up at the end of initView.
    private int mTabTextColor, mTabSelectedColor, mColor050912, mColorFF270A, mPriceBuyType
            , mPreSaleIndex, mStages = -1, whereInto, mCampaignScore;
    // One list instance kept for the life of the page. onShopInfoLoaded replaces its content only
    // with a non-empty list, so an empty answer keeps the previous labels. The order page receives
    // this same instance as a Serializable extra.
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


    // From the closeExitElementAnim extra. Together with isBackPress it makes the shared-element
    // callback in initShareElements drop the return transition.
    private boolean closeExitElementAnim;
    // Slide-and-fade sequence of the floating recommendation. initAnimation fills it once;
    // showFloatingRecommend starts it and stopAnimate cancels it.
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private AnimatorSet mStartAnimatorSet = new AnimatorSet();
    private AnimatorSet mStopAnimatorSet = new AnimatorSet();
    // Fragments change this through setCanJumpOriginal. The price-jump hint reads it when tapped,
    // so a later change also affects a hint that is already shown.
    private boolean mCanJumpOriginal = true;
    // The question the user tapped in the customer-service panel, or empty for plain chat. It is
    // set before the panel performs a click on the online-service entry.
    private String mCostumerQuestion;

    // Stays true until a product detail reports otherwise. While it is false, processBuyProduct
    // only shows a message and offShelfGoods rewrites the bottom button.
    private boolean mOnSale = true;

    private boolean isLight = false;
    private boolean isShowCloseButton = false;
    private boolean isBackPress = false;

    // Becomes true once a seckill reminder is set, or when the sale status rules a reminder out.
    // The reminder tap in onClick sends a request only while it is false.
    private boolean reminded = false;

    private PopupWindow mKefuPopWindow;

    private String tireDetailSwitch;

    // Similar tires for an off-shelf product. offShelfGoods offers them only when the list is
    // non-empty.
    private List<ForceRecommendTireBean> mSimilarTires;

    // mShowRecommendTire is one of the four conditions for showing the floating recommendation.
    // mTireTabSticky, set by the new-style fragment, pins the title bar at full opacity and marks
    // the detail tab.
    private boolean mShowRecommendTire, mTireTabSticky;

    // Whether the fragment allows the customer-service panel and the pre-sale hint. Each panel
    // also needs its data, and whichever of the flag or the data arrives second triggers the show.
    private boolean mShowServiceFloating, mShowPreSaleFloating;


    private ProductDetailParam mProductDetailParam;
    private String mProductID, mVariantID, mVehicleId, mPromotionId;


    // Shop id the page was opened with. Jumps to other tire pages pass this value. The order page
    // instead gets mShopId, which a default shop loaded later can replace.
    private String mShopIdFromStore;

    // Latest sale data from the fragment callbacks. processLimitTimeBuy draws the bottom bar from
    // it, doClickBuyLog picks the logged button text from its status, preSaleEnd checks its end
    // time, and jumpToOrderConfirmUI picks the order type from it.
    private FlashSaleBean mFlashSale;
    private String mPeltaVik, carType, carTypeSize, buyNum, carVid;
    // Purchase quantity, set by updateProductNum. It starts at 0, and processBuyProduct stops
    // while it is 0 or less.
    private int productNum;
    private String promotionType;
    // True while a page dialog is up: the phone dialog here, or any dialog a fragment reports
    // through onDialogShowChanged. canShowSceneDialog refuses scene dialogs while it is set.
    private boolean mDialogShow = false;
    private boolean tireUnadapter = false;
    private boolean isHasRecommendTire = false;
    private String mRankListId;
    // Once this is set, the floating recommendation stays hidden: every recommendation check
    // requires both it and mPreSale to be null.
    private CustomerServiceBean mCustomerService;
    private String mCustomerTelephone;

    private TireProductDetailBean mTireDetail;
    private PreSaleBean mPreSale;

    private boolean recommend;

    private boolean canSpread = false;
    // Instalment rates, sent to the order page together with mStages.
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
    // Created empty at the end of initFragments and handed out by getCommentDetailParamsEntity;
    // this class does not fill it.
    private CommentDetailParamsEntity commentDetailParamsEntity;
    private TireInfoFragment tireInfoFragment;
    private Fragment mTireDetailFragment, mTireCommentFragment;
    private TireInfoDetailFragment mTireInfoDetailFragment;

    public TireInfoUI() {
    }

    // The presenter callbacks below return early when this is true, so an answer that arrives
    // after finish() or destruction does not touch the views.
    private boolean attachedActivityIsNull() {
        return isFinishing() || isDestroyed();
    }

    // When a dialog is already up, wait for the share dialog to be dismissed instead
    private boolean canShowSceneDialog() {
        // When only mDialogShow is set, this returns false without registering anything; the
        // handlers that clear that flag call showSceneAction themselves. The dismiss listener is
        // attached only to a share dialog that is still showing.
        if (mDialogShow || ShareUtil.currentDialog != null && ShareUtil.currentDialog.isShowing()) {
            if (ShareUtil.currentDialog != null) {
                ShareUtil.currentDialog.setOnDismissListener(new TireInfoDismissListener(this));
            }
            return false;
        }
        return true;
    }

    // Draws the favourite icon and label from mIsCollect. The filled icon uses the red of the
    // current style; the empty icon uses that style's grey.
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

    // Resets every tab to its plain colour, normal weight and hidden underline, then highlights
    // tab n. The indexes are 0 info, 1 old detail, 2 comments, and, in the new style only, 3
    // recommend and 4 new detail. Each highlighted tab also sends a tab log, so every page the
    // old-style pager lands on is logged. An index outside 0 to 4 leaves all tabs plain.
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

        // The new-style detail and recommend tabs are reset only here, since they are visible only
        // in that style.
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
                view2.setTextColor(ContextCompat.getColor(this, R.color.ensure));
                view2.getPaint().setFakeBoldText(true);
                lineDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                uploadLogTireTab("评论");
                view3.setTextColor(mTabSelectedColor);
                view3.getPaint().setFakeBoldText(true);
                lineComment.setVisibility(View.VISIBLE);
                if (mDetailFragmentService != null) {
                    // The comment tab also logs which sub-tab is open: indexes 0 to 2 by name
                    // here, 3 through the service's own log, and any other index not at all.
                    // initFragments loads mDetailFragmentService only in the old-style branch, so
                    // new-style pages skip this block.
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
                // Indexes 3 and 4 change something only in the new style; in the old style they
                // leave every tab plain.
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

    // Dismisses and drops the previous phone dialog, so processPhoneQuery does not stack a second
    // one on top.
    private void commonAlertDialogDismiss() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog.dismiss();
            mCommonAlertDialog = null;
        }
    }

    // Inflates one bottom button from a ButtonConfig, styles it with setButtonLayout and returns
    // its root, or null for a null config. Without layoutParams the button fills its parent in
    // both directions with weight 1, centred, so a single button takes the whole bar.
    private View createButtonView(ButtonConfig buttonConfig, LinearLayout.LayoutParams layoutParams, View.OnClickListener onClickListener) {
        if (buttonConfig == null) {
            return null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.include_product_detail_bottom_button, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_product_btn);
        setButtonLayout(buttonConfig, linearLayout, view.findViewById(R.id.tv_btn_title), view.findViewById(R.id.tv_btn_subtitle));
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            layoutParams.gravity = Gravity.CENTER;
        }
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOnClickListener(onClickListener);
        return view;
    }

    // Reports the buy-area click with the text the user actually saw. For a seckill with status 1
    // or 2 that is the reminder button's text; with status 4 or 5 it is the buy button's text. For
    // any other status, or a sale that is not a seckill, it is the text passed in. Nothing is sent
    // before setProductDetailParam has stored the product parameters.
    private void doClickBuyLog(String string) {
        if (mProductDetailParam != null) {
            int n;
            String string2 = string;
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
            SensorsTrackUtils.trackProductClick(mProductDetailParam, string2);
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
        // The two placeholder sizes 自选规格 and 找不到该车辆轮胎规格 carry no concrete size, so the user is
        // sent to pick one. Any other size is saved on the car, and the tire list opens for it
        // through updateCarToServer, which starts the intent once the save finishes.
        if (!(string.equals("自选规格") || string.equals("找不到该车辆轮胎规格"))) {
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

    // Sends one tab click to two trackers. The legacy event GoodsDetail_tabclick gets PID, VID and
    // the click text. TA_GoodsDetail_tabclick gets the pid|vid string from getPIdString. A
    // JSONException skips only the second event.
    private void doLogForTab(String string) {
        JSONObject params = new JSONObject();
        params.put("PID", this.mProductID);
        StringUtils.addTrackParams(params, "VID", this.mVariantID, "click", string).sendRawEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", "GoodsDetail_tabclick", JSON.toJSONString(params));
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("TA_pid", this.getPIdString(this.mProductID, this.mVariantID));
            jSONObject.put("TA_action", string);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_tabclick", jSONObject);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // Comment-tab clicks go to the legacy tracker with the PID only.
    private void uploadLogTireTab(String click) {
        JSONObject goodsDetailObj = new JSONObject();
        goodsDetailObj.put("PID", this.mProductID);
        goodsDetailObj.put("click", click);
        TuHuLog.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", "goodsdetail_tire_comment_click", JSON.toJSONString(goodsDetailObj));
    }

    // Logs a show or a click of a popup under the given event name; any first argument other than
    // show is logged as click. Example: (show, tire_popup, P1, ok) sends tire_popup with pid P1,
    // button ok and action show to the legacy logger. It also sends TA_tire_popup with the
    // matching TA_ fields through SensorsTrackUtils.
    private void doLogIncompatiblePopup(String string, String string2, String string3, String string4) {
        JSONObject jSONObject = StringUtils.buildParams("pid", string3, "button", string4);
        boolean bl = TextUtils.equals(string, "show");
        String string5 = "click";
        String string6 = bl ? "show" : "click";
        jSONObject.put("action", string6);
        TuHuLog.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", string2, JSON.toJSONString(jSONObject));
        try {
            org.json.JSONObject jSONObject2 = new org.json.JSONObject();
            jSONObject2.put("TA_pid", string3);
            jSONObject2.put("TA_button", string4);
            bl = TextUtils.equals(string, "show");
            if (bl) {
                string5 = "show";
            }
            jSONObject2.put("TA_action", string5);
            SensorsTrackUtils.trackEventWithProps("TA_" + string2, jSONObject2);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // Same pattern as doLogIncompatiblePopup, but for the upgrade promotion, carrying the original
    // and the promoted product ids. jumpToRecommendTireInfo calls it with click and
    // tire_upgrade_promote.
    private void doLogUpgradePromotion(String string, String string2, String string3, String string4) {
        JSONObject jSONObject = StringUtils.buildParams("originalPid", string3, "promotePid", string4);
        boolean bl = TextUtils.equals(string, "show");
        String string5 = "click";
        String string6 = bl ? "show" : "click";
        jSONObject.put("action", string6);
        TuHuLog.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", string2, JSON.toJSONString(jSONObject));
        try {
            org.json.JSONObject jSONObject2 = new org.json.JSONObject();
            jSONObject2.put("TA_originalPid", string3);
            jSONObject2.put("TA_promotePid", string4);
            bl = TextUtils.equals(string, "show");
            if (bl) {
                string5 = "show";
            }
            jSONObject2.put("TA_action", string5);
            SensorsTrackUtils.trackEventWithProps("TA_" + string2, jSONObject2);
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // Logs a favourite tap before the state changes. The string is fav or unfav, taken from
    // mIsCollect at tap time. The legacy event carries it raw. The tracker events turn fav into 收藏
    // and anything else into 取消收藏, and the product-click event is added only once
    // mProductDetailParam is set.
    private void favouriteLog(String string) {
        JSONObject params = new JSONObject();
        params.put("PID", this.mProductID);
        StringUtils.addTrackParams(params, "VID", this.mVariantID, "click", string).sendRawEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(params));
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject();
            jSONObject.put("TA_pid", this.getPIdString(this.mProductID, this.mVariantID));
            boolean bl = TextUtils.equals("fav", string);
            String string2 = "收藏";
            String string3 = bl ? "收藏" : "取消收藏";
            jSONObject.put("TA_action", string3);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", jSONObject);
            if (this.mProductDetailParam != null) {
                bl = TextUtils.equals("fav", string);
                string = bl ? string2 : "取消收藏";
                SensorsTrackUtils.trackProductClick(this.mProductDetailParam, string);
            }
            return;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            return;
        }
    }

    // Builds this page's own deep link, used for the seckill reminder; blank ids are written as
    // empty. Example: pid P1, no variant and activity A9 give ...tire/item?pid=P1&vid=&aid=A9.
    private String getAppUrl() {
        StringBuilder stringBuilder = StringUtils.createUrlBuilder("tuhu:///tire/item?pid=").append(this.mProductID).append("&vid=").append(CarTextUtils.emptyIfBlank(this.mVariantID)).append("&aid=");
        return stringBuilder.append(CarTextUtils.emptyIfBlank(this.activityId)).toString();
    }

    // Builds the floating recommendation sequence. It slides in from the right over 800 ms and
    // holds for 3000 ms. Then, over 800 ms, it slides right again while the banner fades out and
    // tvRecommendCycle fades in. Example: on a 1080 px screen at density 3 the slide starts at
    // 1080 - 138 = 942 px and ends at 1080 - 168 = 912 px, so a 56 dp strip stays on screen. The
    // whole run takes 4600 ms.
    private void initAnimation() {
        int d = DensityUtil2.dp2px(this, 46.0f);
        leftInAnimator = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{(float) (AppConfig.screenWidth - d), 0.0f});
        leftInAnimator.setDuration(800);
        leftInAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator rightInAnimator = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{0.0f, 0.0f});
        rightInAnimator.setDuration(3000);
        rightOutAnim = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{0.0f, (float) (AppConfig.screenWidth - DensityUtil2.dp2px(this, 56.0f))});
        rightOutAnim.setInterpolator(new DecelerateInterpolator());
        rightOutAnim.setDuration(800);
        alphaAnimator = ObjectAnimator.ofFloat(tireInfoRecommend, "alpha", new float[]{1.0f, 0.0f});
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(800);
        alphaRecAnimator = ObjectAnimator.ofFloat(tvRecommendCycle, "alpha", new float[]{0.0f, 1.0f});
        alphaRecAnimator.setInterpolator(new DecelerateInterpolator());
        alphaRecAnimator.setDuration(800);
        // The hold animator runs from 0 to 0, so it moves nothing. It only spaces the slide-out
        // and the fades 3000 ms after the slide-in.
        mAnimatorSet.play(leftInAnimator).before(rightInAnimator);
        mAnimatorSet.play(rightInAnimator);
        mAnimatorSet.play(rightOutAnim).after(rightInAnimator);
        mAnimatorSet.play(alphaRecAnimator).with(alphaAnimator).after(rightInAnimator);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Each start resets the banner to fully visible and tvRecommendCycle to
                // transparent, with its start margin set to 10 dp (anchor 6 is
                // ConstraintSet.START). A restarted run therefore does not begin from the end
                // state of the previous one.
                tireInfoRecommend.setVisibility(View.VISIBLE);
                tireInfoRecommend.setAlpha(1.0f);
                tvRecommendCycle.setAlpha(0.0f);
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintRecommend);
                set.setMargin(tvRecommendCycle.getId(), 6, DensityUtil2.dp2px(TireInfoUI.this, 10.0f));
                set.setAlpha(tvRecommendCycle.getId(), 0.0f);
                set.applyTo(constraintRecommend);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // AnimatorSet.cancel also reaches onAnimationEnd, so stopping the run through
                // stopAnimate leaves the same end state: banner hidden, tvRecommendCycle opaque.
                tireInfoRecommend.setVisibility(View.INVISIBLE);
                tvRecommendCycle.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    // Builds the product key used by the trackers, the reminders and the live-room lists. P1 with
    // variant V2 gives P1|V2; an empty or null variant gives P1|.
    private String getPIdString(final String productID, final String vID) {
        if (!TextUtils.isEmpty(vID)) {
            return productID + "|" + vID;
        }
        return productID + "|";
    }

    // Wraps mTireDetail into the one-item goods list the order page expects, or returns null while
    // no detail is known. The quantity is not stored in the item; it travels separately as
    // Goodsnum. Prices pass through Util.formatPrice.
    private List<GoodsInfo> getGoodsList() {
        if (mTireDetail == null) return null;
        GoodsInfo tire = new GoodsInfo();
        ArrayList<GoodsInfo> goodsList = new ArrayList<>();
        tire.setOrderTitle(mTireDetail.getDisplayName());
        tire.setOrderNum("" + mTireDetail.getDisplayCount());
        tire.setOrderPrice(Util.formatPrice(mTireDetail.getSalePrice()));
        tire.setBeiJingPrice(Util.formatPrice(mTireDetail.getBeijingPrice()));
        tire.setProductID(mTireDetail.getProductID());
        tire.setVariantID(mTireDetail.getVariantID());
        tire.setProduteImg(mTireDetail.getProductImage());
        tire.setActivityId(CarTextUtils.emptyIfBlank(activityId));
        goodsList.add(tire);
        return goodsList;
    }

    // Asks the presenter for the favourite state only when a user id is present; for a logged-out
    // user the icon stays empty.
    private void getTireIsCollect(final boolean isSold) {
        String userId = UserUtil.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userId)) {
            presenter.getCollectState(mProductID, mVariantID, userId, isSold);
        }
    }

    // Asks for the customer-service group using a pid|vid key built the same way as in
    // getPIdString. getKeFuGroupIdSuccess handles the answer and chooses between the VIP and the
    // online service entry.
    private void getVipKefuInfo() {
        String pIdString = mProductID + "|";
        if (!TextUtils.isEmpty(mVariantID)) pIdString += mVariantID;
        presenter.getKeFuGroupId("Android", "1", "1", pIdString, mVehicleId, "");
    }

    // Copies the launch extras into fields. It runs first in setUpView because the style switch,
    // the views and both fragment bundles read these fields.
    private void getArguments() {
        Intent intent = getIntent();
        carType = intent.getStringExtra("carType");
        carTypeSize = intent.getStringExtra("carTypeSize");
        mPeltaVik = intent.getStringExtra("PeltaVik");
        carVid = intent.getStringExtra("carVid");
        mVehicleId = intent.getStringExtra("VehicleId");
        mPromotionId = intent.getStringExtra("promotionId");
        mProductID = intent.getStringExtra("ProductID");
        mVariantID = intent.getStringExtra("VariantID");
        activityId = intent.getStringExtra("activityId");
        mRankListId = intent.getStringExtra("rankListId");
        mTireStockout = intent.getBooleanExtra("tireStockout", false);
        whereInto = getIntent().getIntExtra("whereInto", 0);
        isShowCloseButton = getIntent().getBooleanExtra("showCloseButton", false);
        buyNum = getIntent().getStringExtra("buyNum");
        mShopIdFromStore = getIntent().getStringExtra("shopId");
        mShopId = mShopIdFromStore;
        mTireDetail = (TireProductDetailBean) getIntent().getSerializableExtra("tireDetail");
        recommend = intent.getBooleanExtra("recommend", false);
        showCouponDialog = intent.getBooleanExtra("showCoupon", false);
        promotionType = intent.getStringExtra("promotionType");
        tireDetailSwitch = intent.getStringExtra("tireDetailSwitch");
        closeExitElementAnim = intent.getBooleanExtra("closeExitElementAnim", false);
        mCommentIndex = intent.getIntExtra("commentIndex", -1);
        mPriceBuyType = intent.getIntExtra("priceBuyType", 0);
        mUpstreamPrice = intent.getStringExtra("upstreamPrice");
        // Without a VehicleId extra, the current car's id is used if a car is set; otherwise the
        // field stays empty.
        if (TextUtils.isEmpty(mVehicleId)) {
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                mVehicleId = priviRaDetailModel.getVehicleID();
            }
        }
    }

    // The shop used for the order: the launch shop, until a new-style default shop replaces it
    // through setShopId.
    public String getShopId() {
        return mShopId;
    }

    /**
     * The shop chosen on the page; the shop id the page was opened with stays in mShopIdFromStore.
     */
    public void setShopId(String shopId) {
        this.mShopId = shopId;
    }

    /**
     * Opens the online service, as a tap on the bottom bar's service entry does.
     */
    public void processOnlineService() {
        mRlOnlineService.performClick();
    }

    private List<Gifts> giftsList;

    /**
     * Keeps the gifts the favourable block shows (discountApplied: a discount activity applies,
     * which hides the block's gift entry).
     */
    public void updateGiftList(List<Gifts> giftsList, boolean discountApplied) {
        this.giftsList = giftsList;
    }

    private String mSellPrice;
    private String mProductInfoId, mProductInfoName, mProductInfoImage, mProductInfoPrice;
    private int mAntCheckLaterStage;
    private String[] mAntCheckLaterInfos;

    /**
     * The take price the detail page shows for the product.
     */
    public void setSellPrce(String sellPrice) {
        this.mSellPrice = sellPrice;
    }

    public String getSellPrice() {
        return mSellPrice;
    }

    /**
     * Id, display name, image and price of the product the detail page shows.
     */
    public void setProductInfo(String id, String displayName, String image, String price) {
        this.mProductInfoId = id;
        this.mProductInfoName = displayName;
        this.mProductInfoImage = image;
        this.mProductInfoPrice = price;
    }

    public String getProductInfoId() {
        return mProductInfoId;
    }

    public String getProductInfoName() {
        return mProductInfoName;
    }

    public String getProductInfoImage() {
        return mProductInfoImage;
    }

    public String getProductInfoPrice() {
        return mProductInfoPrice;
    }

    /**
     * The instalment stage chosen in the purchase dialog and its detail lines.
     */
    public void updateAntCheckLaterInfo(int stage, String[] detailInfos) {
        this.mAntCheckLaterStage = stage;
        this.mAntCheckLaterInfos = detailInfos;
    }

    public int getAntCheckLaterStage() {
        return mAntCheckLaterStage;
    }

    public String[] getAntCheckLaterInfos() {
        return mAntCheckLaterInfos;
    }

    /**
     * Passes the comment tag and its label type to the comment page, which reloads with it.
     */
    public void setCommentTag(String tag, int labelType) {
        if (mDetailFragmentService != null) {
            mDetailFragmentService.setCommentTag(tag, labelType);
        }
    }

    /**
     * Shows the floating recommendation once the page has scrolled past the threshold, if the
     * usual priority rules allow it, and hides it otherwise.
     */
    public void showFloatAnimate(int scrollY, int threshold) {
        showFloatingRecommend(scrollY > threshold && mRecommendBuy != null && mShowRecommendTire && mPreSale == null && mCustomerService == null);
    }

    // Disposes the customer-service countdown, so its completion block cannot show the panel on a
    // destroyed page.
    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initDetailStyleTest() {
        isNewStyle = TireCommentAbTest.isNewStyle();
    }

    // Each of these menu targets dismisses the more-menu popup first, so the popup does not stay
    // on top of the next page.
    private void gotoHome() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        Intent intent2 = new Intent();
        intent2.putExtra("key", 102);
        RouterNavigator.build(FilterRouterAtivityEnums.home.getFormat())
                .withBundle(intent2.getExtras())
                .withTransition(ANIMATION_LEFT_IN, ANIMATION_RIGHT_OUT).navigate(this);
    }

    private void gotoSearch() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        RouterNavigator.build(FilterRouterAtivityEnums.search.getFormat())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
    }

    private void gotoMyCollect() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        // Requires login: a logged-in user gets the favourites page with request code 8; otherwise
        // login is requested with code 4.
        if (UserUtil.getInstance().isLogin()) {
            Intent intent3 = new Intent();
            intent3.putExtra("from", "tireInfo");
            RouterNavigator.build(FilterRouterAtivityEnums.fav.getFormat())
                    .withBundle(intent3.getExtras())
                    .requestCode(8)
                    .withTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
        } else {
            goToLoginForResult(4);
        }
    }

    private void gotoMyBrowse() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        if (mPopUpShareView == null)
            mPopUpShareView = new SharePopup(this);
        // The share popup is created once and reused. A logged-out user is sent to login with code
        // 5 instead.
        if (UserUtil.getInstance().isLogin()) {
            mPopUpShareView.show();
        } else {
            goToLoginForResult(5);
        }
    }

    // Builds the page content for the chosen style. In the new style one TireInfoDetailFragment
    // goes into fl_tire_detail, and the pager never gets an adapter. In the old style
    // TireInfoFragment and the detail and comment fragments from TireDetailFragmentService go into
    // the pager. Both bundles carry the same launch fields, so a new extra must be added to both.
    private void initFragments() {
        Bundle bundle;
        if (isNewStyle) {
            mTireInfoDetailFragment = new TireInfoDetailFragment();
            bundle = new Bundle();
            bundle.putString("PeltaVik", mPeltaVik);
            bundle.putString("VehicleId", mVehicleId);
            bundle.putString("carType", carType);
            bundle.putString("carTypeSize", carTypeSize);
            bundle.putString("ProductID", mProductID);
            bundle.putString("VariantID", mVariantID);
            bundle.putString("promotionId", mPromotionId);
            bundle.putString("carVid", carVid);
            // 活动id
            bundle.putString("activityId", activityId);
            bundle.putString("PreviousClassName", BaseActivity.PreviousClassName);
            //商品是否缺货
            bundle.putBoolean("tireStockout", mTireStockout);
            //进入商品详情页的位置
            bundle.putInt("whereInto", whereInto);
            bundle.putString("buyNum", buyNum);
            bundle.putString("shopId", mShopIdFromStore);
            bundle.putBoolean("showCoupon", showCouponDialog);
            bundle.putSerializable("tireDetail", mTireDetail);
            //是否为系统推荐的商品
            bundle.putBoolean("recommend", recommend);
            //排行榜ID
            bundle.putString("rankListId", mRankListId);
            bundle.putString("promotionType", promotionType);
            bundle.putString("tireDetailSwitch", tireDetailSwitch);
            bundle.putInt("priceBuyType", mPriceBuyType);
            bundle.putString("upstreamPrice", mUpstreamPrice);
            mTireInfoDetailFragment.setArguments(bundle);

            // New-style callbacks: the fragment reports its data here, and each handler updates
            // the shared fields before redrawing.
            mTireInfoDetailFragment.setFragmentCallBack(new FragmentCallback() {
                @Override
                public void onDefaultShopLoaded(cn.DorteMex.domain.tireInfo.TireDefaultShopData shopData,
                                                cn.DorteMex.domain.tireInfo.TireDetailData tireData) {
                    // The page's install shop is the shop the order and the store list go to.
                    if (shopData != null && shopData.getShopInfo() != null) {
                        setShopId(String.valueOf(shopData.getShopInfo().getShopId()));
                    }
                }

                @Override
                public void onTitleAlphaChanged(float alpha) {
                    // While the tab bar is sticky, the title bar stays fully opaque and the scroll
                    // alpha is not recorded.
                    if (mTireTabSticky) {
                        setTitleBarStyle(1);
                    } else {
                        mTitleAlpha = alpha;
                        setTitleBarStyle(alpha);
                    }
                }

                @Override
                public void onTextColorChanged(int index) {
                    changeTexColor(index);
                }

                @Override
                public void onBuyButtonShow() {
                    showBuyButton();
                }

                @Override
                public void onDialogShowChanged(boolean show) {
                    mDialogShow = show;
                    if (!mDialogShow) showSceneAction();
                }

                @Override
                public void onDetailRefresh() {

                }

                @Override
                public void onLoginRequested(int requestCode) {
                    goToLoginForResult(requestCode);
                }

                @Override
                public void onProductDetailLoaded(TireProductDetailBean detail, String img) {
                    // Each new detail resets the bottom-button log list and text from the stock
                    // flag. offShelfGoods may then override them for an off-shelf product.
                    TireInfoUI.this.img = img;
                    TireInfoUI.this.mTireDetail = detail;
                    TireInfoUI.this.mOnSale = detail.isOnSale();
                    mTireStockout = detail.isStockOut();
                    if (mTireStockout) {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即预订");
                        mTvBuyOrReserve.setText("立即预订");
                    } else {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即购买");
                        mTvBuyOrReserve.setText("立即购买");
                    }
                    // offShelfGoods runs after both the detail answer and the similar-tires
                    // answer, so whichever arrives second decides. The similar-goods offer needs
                    // mOnSale to be false and the list to be non-empty at that moment.
                    offShelfGoods();
                }

                @Override
                public void onSimilarTiresLoaded(List<ForceRecommendTireBean> similarTires) {
                    mSimilarTires = similarTires;
                    offShelfGoods();
                }

                @Override
                public void onFlashSaleUpdated(FlashSaleBean flashSale) {
                    // The remind bar is hidden and any running countdown cancelled before the new
                    // sale is drawn. Otherwise an older countdown could still fire
                    // onSecKillCountdownFinish for a sale that has been replaced.
                    mFlashSale = flashSale;
                    bottom_sec_kill_remind_ll.setVisibility(View.GONE);
                    if (mTimer != null && mTimer.getTimer() != null) {
                        mTimer.getTimer().cancel();
                    }
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onRecommendChanged(ForceRecommendTireBean forceRecommendTire, RecommendBuyBean
                        recommendBuy, boolean showRecommendTire) {
                    // The stored recommendation changes only when both beans are non-null. A null
                    // pair keeps the previous recommendation, but the show check still re-runs
                    // with the new flag.
                    mShowRecommendTire = showRecommendTire;

                    if (forceRecommendTire != null && recommendBuy != null) {
                        mRecommendBuy = recommendBuy;
                        tvRecommendAd.setText(recommendBuy.getReason());
                        tvForceRecommendAd.setText(recommendBuy.getReason());
                    }

                    // The floating recommendation shows only when there is a recommendation, the
                    // fragment allows it, and there is no pre-sale and no customer-service data.
                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null && mCustomerService == null);
                }

                @Override
                public void onPreSaleLoaded(PreSaleBean preSale) {
                    mPreSale = preSale;
                    // The pre-sale hint appears only when both the data and mShowPreSaleFloating
                    // are present; onFloatingChanged runs the same check for the opposite order of
                    // arrival.
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.reportShowPreSaleHint(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPreSaleFlashSale(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onPreSaleIndexChanged(int index) {
                    mPreSaleIndex = index;
                }

                @Override
                public void onShopInfoLoaded(String favourableRate, List<LabelBean> flowLabelList, TireShopService
                        tireShopService) {
                    // Each shop info answer also runs processBuyProduct, with every check a buy
                    // tap goes through: on sale, pre-sale end, quantity, goods list and login.
                    mFavourableRate = favourableRate;

                    if (flowLabelList != null && !flowLabelList.isEmpty()) {
                        mFlowLabelList.clear();
                        mFlowLabelList.addAll(flowLabelList);
                    }

                    mTireShopService = tireShopService;

                    processBuyProduct();
                }

                @Override
                public void onCustomerServiceLoaded(CustomerServiceBean customerService, String customerTelephone) {
                    mCustomerTelephone = customerTelephone;
                    mCustomerService = customerService;

                    // The panel needs the data, the fragment's permission, a visible bottom bar, a
                    // visible online-service entry, and a page not opened in change-tire mode
                    // (whereInto 1).
                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        // The panel is not shown at once. The reveal sits in the completion block,
                        // after a countdown whose length comes from SetInitDate.configure. The
                        // closed state is checked only at that point, so closing during the
                        // countdown still prevents the reveal.
                        if (mDisposable != null) mDisposable.dispose();
                        mDisposable = Observable.intervalRange(0, SetInitDate.configure.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.reportShowConsultingService("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    // Once the panel is revealed, the floating recommendation is
                                    // hidden and its animation cancelled. It then stays hidden,
                                    // because every show check requires mCustomerService to be
                                    // null.
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();

                    }

                }

                @Override
                public void onFloatingChanged(boolean showServiceFloating, boolean showPreSale) {
                    mShowServiceFloating = showServiceFloating;
                    mShowPreSaleFloating = showPreSale;
                    // The same pre-sale and customer-service checks as in onPreSaleLoaded and
                    // onCustomerServiceLoaded, for the case where the permission arrives after the
                    // data.
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.reportShowPreSaleHint(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        if (mDisposable != null) mDisposable.dispose();
                        // intervalRange emits count values one second apart, starting at once, and
                        // completes after the last one. A configured count of 5 therefore reveals
                        // the panel about 4 seconds after the data; a count of 0 completes, and
                        // reveals, at once. The previous subscription is disposed first, so only
                        // the latest countdown runs.
                        mDisposable = Observable.intervalRange(0, SetInitDate.configure.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.reportShowConsultingService("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                    // Re-runs the recommendation check, since the flags that feed it may have just
                    // changed.
                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null &&
                            mCustomerService == null);
                }

                @Override
                public void onRecommendShow() {
                    flRecommend.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCollectChecked() {
                    // Marks the product as a favourite without asking the presenter, using the
                    // same icon and text that changeCollectState sets.
                    mIsCollect = true;
                    mIvCollect.setText(getResources().getText(R.string.collection_solid));
                    mIvCollect.setTextColor(ContextCompat.getColor(TireInfoUI.this, isNewStyle ? R.color.colorFF270A : R.color.colorDF3448));
                    mTvCollect.setText("已收藏");
                }

                @Override
                public void onFinishRequested() {
                    finish();
                }

                @Override
                public void onFloatAnimate(int s, int e) {
                    showFloatAnimate(s, e);
                }

                @Override
                public void onLastImage() {

                }

                @Override
                public void setHasRecommendTire(boolean state) {
                    isHasRecommendTire = state;
                }

                @Override
                public void onLiveRoomTick(long tick) {
                    // show the live floating view for the room that features this product
                    if (HomeState.roomLivesList == null)
                        return;
                    // Matches this product's pid|vid key against each live room's pid list. On a
                    // match, the floating view gets the room's start and finish times relative to
                    // tick: start 1000, finish 5000 and tick 1200 give -200 and 3800. The inner
                    // break only leaves that room's pid list, so later rooms that list the product
                    // call setData again. A matching room that is null is skipped.
                    String pId = getPIdString(mProductID, mVariantID);
                    int c = HomeState.roomLivesList.size();
                    RoomLives roomLives;
                    List<String> pids;
                    RoomBean room;
                    for (int i = 0; i < c; i++) {
                        roomLives = HomeState.roomLivesList.get(i);
                        if (roomLives == null)
                            continue;
                        pids = roomLives.getPids();
                        room = roomLives.getRoom();
                        if (pids == null || pids.isEmpty())
                            continue;
                        for (int j = 0, k = pids.size(); j < k; j++) {
                            if (!TextUtils.equals(pids.get(j), pId))
                                continue;
                            if (room == null)
                                break;
                            long open = room.getActionTime();
                            long close = room.getFinishTime();
                            mTireLiveFloating.setData(open - tick, close - tick, pId, room.getId());
                            break;
                        }
                    }

                }

                @Override
                public void onSlideToDetail() {

                }

                @Override
                public void onOriginalPriceShown(String upstreamPrice) {
                    showTvJumpToOriginalPrice(upstreamPrice);
                }

                @Override
                public void onJumpOriginalPrice() {
                    jumpToOriginalPrice();
                }

                @Override
                public void setCanJumpOriginal(boolean canJumpOriginal) {
                    mCanJumpOriginal = canJumpOriginal;
                }

                @Override
                public void setBuyEnabled(boolean buyEnabled) {
                    mRlBuyOrReserve.setEnabled(buyEnabled);
                }

                @Override
                public void onCommentResult() {
                    if (mDetailFragmentService != null) {
                        mDetailFragmentService.refreshComment();
                    }
                }

                @Override
                public void setTireTabSticky(boolean tireTabSticky) {
                    // A sticky tab bar marks the new detail tab (index 4).
                    mTireTabSticky = tireTabSticky;
                    if (mTireTabSticky) {
                        changeTexColor(4);
                    }
                }

                @Override
                public void setProductDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void setActivityId(String id) {
                    activityId = id;
                }
            });

            // commitAllowingStateLoss places the fragment even if the activity state has already
            // been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_tire_detail, mTireInfoDetailFragment).commitAllowingStateLoss();

        } else {
            // Old-style pager: page 0 is the info fragment, followed by the detail and comment
            // fragments when the service provides them.
            ArrayList<Fragment> fragments = new ArrayList<>();
            tireInfoFragment = new TireInfoFragment();
            bundle = new Bundle();
            bundle.putString("PeltaVik", mPeltaVik);
            bundle.putString("VehicleId", mVehicleId);
            bundle.putString("carType", carType);
            bundle.putString("carTypeSize", carTypeSize);
            bundle.putString("ProductID", mProductID);
            bundle.putString("VariantID", mVariantID);
            bundle.putString("promotionId", mPromotionId);
            bundle.putString("carVid", carVid);
            // 活动id
            bundle.putString("activityId", activityId);
            bundle.putString("PreviousClassName", BaseActivity.PreviousClassName);
            //商品是否缺货
            bundle.putBoolean("tireStockout", mTireStockout);
            //进入商品详情页的位置
            bundle.putInt("whereInto", whereInto);
            bundle.putString("buyNum", buyNum);
            bundle.putString("shopId", mShopIdFromStore);

            bundle.putBoolean("showCoupon", showCouponDialog);
            bundle.putSerializable("tireDetail", mTireDetail);
            //是否为系统推荐的商品
            bundle.putBoolean("recommend", recommend);
            bundle.putInt("titleBarHeight", titlebar_hight);
            //排行榜ID
            bundle.putString("rankListId", mRankListId);
            bundle.putString("promotionType", promotionType);
            bundle.putString("tireDetailSwitch", tireDetailSwitch);
            bundle.putInt("priceBuyType", mPriceBuyType);
            bundle.putString("upstreamPrice", mUpstreamPrice);
            tireInfoFragment.setArguments(bundle);
            // The old-style fragment reports its scroll alpha through this listener, not through
            // onTitleAlphaChanged, which is empty in this branch.
            tireInfoFragment.setScrollListener(alpha -> {
                mTitleAlpha = alpha;
                setTitleBarStyle(alpha);
            });

            tireInfoFragment.setFragmentCallback(new FragmentCallback() {
                @Override
                public void onDefaultShopLoaded(cn.DorteMex.domain.tireInfo.TireDefaultShopData shopData,
                                                cn.DorteMex.domain.tireInfo.TireDetailData tireData) {
                    // The old-style page has no default-shop module.
                }

                @Override
                public void onTitleAlphaChanged(float alpha) {
                }

                @Override
                public void onTextColorChanged(int index) {

                }

                @Override
                public void onLastImage() {
                    // Scrolling past the last image moves the pager to page 1 and makes the title
                    // bar opaque. Page 1 is the detail fragment only when the service supplied
                    // one; otherwise it is the comments.
                    doLogForTab("详情");
                    TrackUtil.reportShowElementReason("tireDetail_detail_module", "lastImg");
                    mViewPager.setCurrentItem(1);
                    setTitleBarStyle(1);
                }

                @Override
                public void onBuyButtonShow() {

                }

                @Override
                public void onDialogShowChanged(boolean show) {
                    mDialogShow = show;
                    if (!mDialogShow) showSceneAction();
                }

                @Override
                public void onDetailRefresh() {
                    if (mDetailFragmentService != null) {
                        mDetailFragmentService.refreshDetail();
                    }
                }

                @Override
                public void onLoginRequested(int requestCode) {
                    goToLoginForResult(requestCode);
                }

                @Override
                public void onProductDetailLoaded(TireProductDetailBean detail, String img) {
                    TireInfoUI.this.img = img;
                    TireInfoUI.this.mTireDetail = detail;
                    TireInfoUI.this.mOnSale = detail.isOnSale();
                    // Unlike the new style, this branch does not call offShelfGoods after a detail
                    // arrives.
                    mTireStockout = detail.isStockOut();
                    if (mTireStockout) {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即预订");
                        mTvBuyOrReserve.setText("立即预订");
                    } else {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即购买");
                        mTvBuyOrReserve.setText("立即购买");
                    }
                }

                @Override
                public void onSimilarTiresLoaded(List<ForceRecommendTireBean> similarTires) {

                }

                @Override
                public void onFlashSaleUpdated(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    bottom_sec_kill_remind_ll.setVisibility(View.GONE);
                    if (mTimer != null && mTimer.getTimer() != null) {
                        mTimer.getTimer().cancel();
                    }
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onRecommendChanged(ForceRecommendTireBean forceRecommendTire, RecommendBuyBean recommendBuy, boolean showRecommendTire) {
                    mShowRecommendTire = showRecommendTire;

                    if (forceRecommendTire != null && recommendBuy != null) {
                        mRecommendBuy = recommendBuy;
                        tvRecommendAd.setText(recommendBuy.getReason());
                        tvForceRecommendAd.setText(recommendBuy.getReason());
                    }

                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null && mCustomerService == null);
                }

                @Override
                public void onPreSaleLoaded(PreSaleBean preSale) {
                    mPreSale = preSale;
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.reportShowPreSaleHint(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPreSaleFlashSale(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onPreSaleIndexChanged(int index) {
                    mPreSaleIndex = index;
                }

                @Override
                public void onShopInfoLoaded(String favourableRate, List<LabelBean> flowLabelList, TireShopService tireShopService) {
                    mFavourableRate = favourableRate;

                    if (flowLabelList != null && !flowLabelList.isEmpty()) {
                        mFlowLabelList.clear();
                        mFlowLabelList.addAll(flowLabelList);
                    }

                    mTireShopService = tireShopService;

                    processBuyProduct();
                }

                @Override
                public void onCustomerServiceLoaded(CustomerServiceBean customerService, String customerTelephone) {
                    mCustomerTelephone = customerTelephone;
                    mCustomerService = customerService;

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        if (mDisposable != null) mDisposable.dispose();
                        mDisposable = Observable.intervalRange(0, SetInitDate.configure.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.reportShowConsultingService("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                }

                @Override
                public void onFloatingChanged(boolean showServiceFloating, boolean showPreSale) {
                    mShowServiceFloating = showServiceFloating;
                    mShowPreSaleFloating = showPreSale;
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.reportShowPreSaleHint(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.reportClickConsultingService("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        if (mDisposable != null) mDisposable.dispose();
                        mDisposable = Observable.intervalRange(0, SetInitDate.configure.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.reportShowConsultingService("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null &&
                            mCustomerService == null);
                }

                @Override
                public void onRecommendShow() {

                }

                @Override
                public void onCollectChecked() {
                    mIsCollect = true;
                    mIvCollect.setText(getResources().getText(R.string.collection_solid));
                    mIvCollect.setTextColor(ContextCompat.getColor(TireInfoUI.this, isNewStyle ? R.color.colorFF270A : R.color.colorDF3448));
                    mTvCollect.setText("已收藏");
                }

                @Override
                public void onFinishRequested() {
                    finish();
                }

                @Override
                public void onFloatAnimate(int s, int e) {

                }

                @Override
                public void setHasRecommendTire(boolean state) {
                    isHasRecommendTire = state;
                }

                @Override
                public void onLiveRoomTick(long tick) {
                    // show the live floating view for the room that features this product
                    if (HomeState.roomLivesList == null)
                        return;
                    String pId = getPIdString(mProductID, mVariantID);
                    int c = HomeState.roomLivesList.size();
                    RoomLives roomLives;
                    List<String> pids;
                    RoomBean room;
                    for (int i = 0; i < c; i++) {
                        roomLives = HomeState.roomLivesList.get(i);
                        if (roomLives == null)
                            continue;
                        pids = roomLives.getPids();
                        room = roomLives.getRoom();
                        if (pids == null || pids.isEmpty())
                            continue;
                        for (int j = 0, k = pids.size(); j < k; j++) {
                            if (!TextUtils.equals(pids.get(j), pId))
                                continue;
                            if (room == null)
                                break;
                            long open = room.getActionTime();
                            long close = room.getFinishTime();
                            mTireLiveFloating.setData(open - tick, close - tick, pId, room.getId());
                            break;
                        }
                    }
                }

                @Override
                public void onSlideToDetail() {
                    if (mViewPager == null) return;
                    TrackUtil.reportShowElementReason("tireDetail_detail_module", "sliding");
                    // Sliding past the info page animates the pager to page 1; the event is logged
                    // with the reason sliding.
                    mViewPager.setCurrentItem(1, true);
                }

                @Override
                public void onOriginalPriceShown(String upstreamPrice) {

                }

                @Override
                public void onJumpOriginalPrice() {
                    jumpToOriginalPrice();
                }

                @Override
                public void setCanJumpOriginal(boolean canJumpOriginal) {
                    mCanJumpOriginal = canJumpOriginal;
                }

                @Override
                public void setBuyEnabled(boolean buyEnabled) {
                    mRlBuyOrReserve.setEnabled(buyEnabled);
                }

                @Override
                public void onCommentResult() {
                    if (mDetailFragmentService != null) {
                        mDetailFragmentService.refreshComment();
                    }
                }

                @Override
                public void setTireTabSticky(boolean tireTabSticky) {

                }

                @Override
                public void setProductDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void setActivityId(String id) {
                    activityId = id;
                }
            });
            // The detail and comment fragments come from a service loaded at runtime. When the
            // service is missing, or returns null fragments, the pager holds fewer pages and the
            // page indexes shift, as the comment-tab case in onClick allows for.
            mDetailFragmentService = ServiceLoaderUtil.loadService(TireDetailFragmentService.class);
            if (mDetailFragmentService != null) {
                mTireDetailFragment = mDetailFragmentService.getDetailFragment();
                bundle = new Bundle();
                bundle.putString("productId", mProductID);
                bundle.putString("VariantID", mVariantID);
                if (mTireDetailFragment != null) {
                    mTireDetailFragment.setArguments(bundle);
                }

                mTireCommentFragment = mDetailFragmentService.getCommentFragment();
                bundle = new Bundle();
                bundle.putString("ProductID", mProductID);
                bundle.putString("VehicleId", mVehicleId);
                bundle.putString("VariantID", mVariantID);
                bundle.putInt("commentIndex",mCommentIndex);
                if (mTireCommentFragment != null) {
                    mTireCommentFragment.setArguments(bundle);
                }
            }
            fragments.add(tireInfoFragment);
            if (mTireDetailFragment != null) {
                fragments.add(mTireDetailFragment);
            }
            if (mTireCommentFragment != null)
                fragments.add(mTireCommentFragment);
            CommentFragmentAdapter adapter = new CommentFragmentAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
        }
        commentDetailParamsEntity = new CommentDetailParamsEntity();
    }

    // Sets up the full-screen image viewer that sits over the page; it reports its page changes to
    // this activity.
    private void initImageWatcher(){
        this.mImageWatcher = (ImageWatcher) findViewById(R.id.image_watcher);
        this.mImageWatcher.setTranslucentStatus(CarTextUtils.getTranslucentStatus(this));
        this.mImageWatcher.setErrorImageRes(R.drawable.lable_zhanwei);
        this.mImageWatcher.setOnImageWatcherPageChangeListener(this);
    }
    // Finds and styles the views for the chosen style and launch mode. It reads isNewStyle,
    // mTireStockout, whereInto and isShowCloseButton, so it has to run after getArguments and
    // initDetailStyleTest.
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        this.title_bar = (LinearLayout) findView(R.id.tire_title_bar);
        // Reads the title bar height after the first layout, then removes the listener so later
        // layouts do not repeat the work.
        this.title_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TireInfoUI.this.title_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                TireInfoUI tireInfoUI = TireInfoUI.this;
                tireInfoUI.titlebar_hight = tireInfoUI.title_bar.getHeight();
            }
        });
        // A view of status-bar height is inserted at the top of the header, so the opaque title
        // background also covers the status bar area. It starts transparent and fades together
        // with the title bar in setTitleBarStyle.
        LinearLayout llHeader = (LinearLayout) findViewById(R.id.ll_header);
        int statusHeight = DensityUtil2.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        statusBarView = new View(this);
        statusBarView.setBackgroundResource(R.color.white);
        statusBarView.setAlpha(0.0f);
        statusBarView.setLayoutParams(params);
        llHeader.addView(statusBarView, 0);
        // The page starts with the transparent first title bar showing and the opaque one hidden,
        // which is the state setTitleBarStyle(0) produces.
        title_bar.setAlpha(0.0f);
        titleBarFirst = (RelativeLayout) findViewById(R.id.title_bar_first);
        titleBarFirst.setVisibility(View.VISIBLE);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvShareFirst = (TextView) findViewById(R.id.tv_share_first);
        tvShare = (TextView) findViewById(R.id.tv_share);
        imgLottieViewFirst = (LottieAnimationView) findViewById(R.id.img_invite_share_first);
        imgLottieView=(LottieAnimationView) findViewById(R.id.img_invite_share);
        tvMore=(TextView)findViewById(R.id.tv_more);
        frameRight=(FrameLayout)findViewById(R.id.frame_right);
        view1 = (TextView) findViewById(R.id.tv_introduction);
        view2 = (TextView) findViewById(R.id.tv_old_details);
        view3 = (TextView) findViewById(R.id.tv_guid3);
        llOldDetails = findViewById(R.id.ll_old_details);
        llNewDetails = findViewById(R.id.ll_new_details);
        tvNewDetails = findViewById(R.id.tv_new_details);
        lineNewDetail=findViewById(R.id.line_new_detail);
        llComment=(LinearLayout)findViewById(R.id.ll_comment);
        llIntroduction=(LinearLayout)findViewById(R.id.ll_introduction);
        tvTitleRecommend=(TextView)findViewById(R.id.tv_title_recommend);

        // The info tab starts highlighted, matching pager page 0.
        view1.setTextColor(ContextCompat.getColor(this, isNewStyle? R.color.colorFF270A: R.color.ensure));
        view1.getPaint().setFakeBoldText(true);
        mTabTextColor = ContextCompat.getColor(this, isNewStyle? R.color.color050912 :R.color.car_item_name_color);
        mTabSelectedColor = ContextCompat.getColor(this, isNewStyle? R.color.colorFF270A : R.color.ensure);
        mColor050912=ContextCompat.getColor(this, R.color.color050912);
        mColorFF270A=ContextCompat.getColor(this, R.color.colorFF270A);
        lineIntroduction = findViewById(R.id.line_introduction);
        lineDetail= findViewById(R.id.line_old_detail);
        lineComment = findViewById(R.id.line_comment);
        lineRecommend=findViewById(R.id.line_recommend);

                // The new style shows the new detail tab instead of the old one, and gives all
                // four underlines a 28 by 4 dp rounded red bar.
                if (isNewStyle) {
                    lineIntroduction.setVisibility(View.VISIBLE);
                    llNewDetails.setVisibility(View.VISIBLE);
                    llOldDetails.setVisibility(View.GONE);
                    lineIntroduction.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
                    lineNewDetail.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
                    lineComment.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
                    lineRecommend.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 28.0F), DensityUtil2.dp2px(context, 4.0F)));
                    lineIntroduction.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
                    lineComment.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
                    lineRecommend.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
                    lineNewDetail.setBackgroundResource(R.drawable.bg_solid_ff2704_radius2);
                } else {
                    llNewDetails.setVisibility(View.GONE);
                    llOldDetails.setVisibility(View.VISIBLE);
                }
        mViewPager = (ViewPager) findViewById(R.id.viewpager_tire_info_new);
        mViewPager.setVisibility(View.VISIBLE);
        this.mFlBack = (FrameLayout) findViewById(R.id.rl_activity_tire_info_back);
        this.mFlShare= (FrameLayout) findViewById(R.id.rl_activity_tire_info_share);
        mMoreInfo=(FrameLayout)findViewById(R.id.tire_info_header_more);
        flRecommend=(LinearLayout)findViewById(R.id.fl_recommend);
        mLlTireInfoBottom = (LinearLayout) findViewById(R.id.ll_tire_info_bottom);
        llBuyButtom = findViewById(R.id.ll_buy_buttom);
        this.mRlBuyOrReserve = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve);
        mRlBuyOrReserve.setBackground(ContextCompat.getDrawable(this,isNewStyle? R.drawable.shape_solid_ff270a_round_rectangle:R.drawable.shape_solid_df3348_round_rectangle));
        this.mTvBuyOrReserve = (TuhuBoldTextView) findViewById(R.id.tv_activity_tire_info_bottom_buy_or_reserve);
        this.mRlCallPhone = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_phone);
        this.mRlCallPhone.setVisibility(TireCommentAbTest.isEnabled()?View.GONE:View.VISIBLE);
        this.mRlOnlineService = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_service);
        this.mRlCollect = (RelativeLayout) findViewById(R.id.rl_activity_tire_info_bottom_collect);
        this.mIvCollect = (IconFontTextView) findViewById(R.id.iv_activity_tire_info_bottom_collect);
        this.mTvCollect = (TextView) findViewById(R.id.tv_activity_tire_info_bottom_collect);
        this.ivBottomPhone = (TextView) findViewById(R.id.iv_activity_tire_info_bottom_phone);
        this.tvBottomPhone= (TextView) findViewById(R.id.tv_activity_tire_info_bottom_phone);
        this.mTvLimitHint = (TextView) findViewById(R.id.tv_limit_hint);
        this.mRlLimitBuy = (RelativeLayout) findViewById(R.id.rl_limit_buy);
        this.mRlLimitBuy.setOnClickListener(this);
        // Hiding the online-service entry here also keeps the customer-service panel away, because
        // the panel's checks require this entry to be visible.
        if(KefuServiceConfig.Companion.isKefuServiceOff())
        {
            if (mRlOnlineService != null)
                mRlOnlineService.setVisibility(View.GONE);
        }
        // The bottom-button log list starts with the buy or reserve text; processLimitTimeBuy and
        // the detail callbacks rewrite it later.
        getLogBottomBtnList().clear();
        if (this.mTireStockout) {
            getLogBottomBtnList().add("立即预订");
            this.mTvBuyOrReserve.setText("立即预订");
        } else {
            getLogBottomBtnList().add("立即购买");
            this.mTvBuyOrReserve.setText("立即购买");
        }

        constraintRecommend=(ConstraintLayout)findViewById(R.id.constraint_recommend);
        tireInfoRecommend=(ConstraintLayout)findViewById(R.id.tireinfo_recommend);
        tvRecommendCycle=(TextView)findViewById(R.id.tv_recommend_cycle);
        tvRecommendAd=(TextView)findViewById(R.id.tv_recommend_ad);
        tvClose=(TextView)findViewById(R.id.tv_close);
        imgForceRecommend=(ImageView)findViewById(R.id.img_force_recommend);
        rlForceRecommend=(RelativeLayout)findViewById(R.id.rl_force_recommend);
        tvForceRecommendAd=(TextView)findViewById(R.id.tv_force_recommend_ad);
        tvForceClose=(TextView)findViewById(R.id.tv_force_close);
        tvRecommend=(TextView)findViewById(R.id.tv_recommend);
        tvRecommendCycle.setOnClickListener(this);
        constraintRecommend.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvForceClose.setOnClickListener(this);

        //添加倒计时
        bottom_sec_kill_remind_ll=(LinearLayout)findView(R.id.timer_remind_layout);
        mTimer=(CountdownView)findViewById(R.id.timer);
        bottom_remind_btn=(TuhuBoldTextView) findViewById(R.id.timer_remind);
        bottom_remind_btn.setOnClickListener(this);

        imgCar=(ImageView)findViewById(R.id.img_car);
        tvVipKefu=(TextView)findViewById(R.id.tv_vip_kefu);
        tvOnloneKefu=(TextView)findViewById(R.id.iv_activity_tire_info_bottom_service);
        mTireDetailKeFuLayout = (TireDetailKeFuLayout) findViewById(R.id.ll_tire_detail_kefu);
        // consume touches so they do not reach the views below
        mTireDetailKeFuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        mTirePreSaleFloating= (TirePreSaleFloating) findViewById(R.id.rl_pre_sale_floating);
        // Consumes touches on the pre-sale hint for the same reason as on the customer-service
        // panel.
        mTirePreSaleFloating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });


        mTireLiveFloating= (TireLiveFloating) findViewById(R.id.ll_tire_live);

        if(isNewStyle){
            ivBottomPhone.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
            tvBottomPhone.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
            tvOnloneKefu.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
            tvVipKefu.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
            mIvCollect.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
            mTvCollect.setTextColor(ContextCompat.getColor(this, R.color.color4B5466));
        }
        // Change-tire mode (whereInto 1) hides the share entries, the more menu and the right
        // frame. With showCloseButton, the bottom bar is replaced by a single 确认更换 button that
        // returns RESULT_OK and closes the page, and that button becomes the only one logged.
        if (whereInto == 1){
            tvShareFirst.setVisibility(View.GONE);
            imgLottieViewFirst.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
            imgLottieView.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            frameRight.setVisibility(View.INVISIBLE);
            mMoreInfo.setVisibility(View.INVISIBLE);
            if(isShowCloseButton){
                ButtonConfig btnCfg = new ButtonConfig("确认更换", "", 0);
                View confirmBuyLayout = createButtonView(btnCfg, null, (View.OnClickListener) v -> onChangeButtonClick(v));
                if (confirmBuyLayout != null) {
                    mLlTireInfoBottom.removeAllViews();
                    mLlTireInfoBottom.setGravity(Gravity.CENTER);
                    mLlTireInfoBottom.setPadding(DensityUtil2.dp2px(this,16.0F),DensityUtil2.dp2px(this,8.0F),DensityUtil2.dp2px(this,16.0F),DensityUtil2.dp2px(this,12.0F));
                    mLlTireInfoBottom.addView(confirmBuyLayout);
                    llBuyButtom.setVisibility(View.VISIBLE);
                    getLogBottomBtnList().clear();
                    getLogBottomBtnList().add("确认更换");
                }
            }
        }
    }

    // Holds back the enter transition and controls which shared elements return. When the page
    // closes by back with closeExitElementAnim set, both the names and the element map are
    // cleared, so no return transition runs.
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initShareElements() {
        postponeEnterTransition();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if(isBackPress && closeExitElementAnim) {
                    LogUtil2.info("MHSJIHLJKS onMapSharedElements 关闭返回转场动画");
                    if (names != null) names.clear();
                    if (sharedElements != null) sharedElements.clear();
                }else{
                    // drop the return transition when the shared image is off screen
                    View view = sharedElements.get("shareImage");
                    if (view != null && !view.getGlobalVisibleRect(new Rect())) {
                        LogUtil2.info("MHSJIHLJKS onMapSharedElements 关闭返回转场动画");
                        names.clear();
                        sharedElements.clear();
                    }
                }
                super.onMapSharedElements(names, sharedElements);
                LogUtil2.info("MHSJIHLJKS onMapSharedElements");
            }
        });
    }

    // Ties the scene marketing manager to this page's dialog state. Leave, enter and stay events
    // each check canShowSceneDialog first, so a scene dialog waits while another dialog is up. A
    // leave event blocked this way answers false.
    private void initSceneListener() {
        if(mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onSchemeResult(String s) {
                }

                @Override
                public boolean onProductLeave() {
                    if(canShowSceneDialog())
                        return mSceneMarketingManager.isDialogReady();
                    return false;
                }

                @Override
                public void onProductEnter() {
                    if(canShowSceneDialog())
                        mSceneMarketingManager.showDialog();
                }

                @Override
                public void onProductStay() {
                    if(canShowSceneDialog())
                        mSceneMarketingManager.checkDialog();
                }
            });
        }
    }

    // Opens the size picker for the current car when the chosen size is a placeholder.
    private void jumpToChooseTireScaleActivity(){
        Intent intent = new Intent(this, ChooseTireScaleActivity.class);
        intent.putExtra("car",ModelsManager.getInstance().getCurrentCar());
        intent.putExtra("intoType", "tire_ui");
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void initStatusBar() {
        setStatusBar(0);
        StatusBarUtil2.applyStatusBar(TireInfoUI.this);
    }

    // Registers this activity as the click listener and the page listener. The pager keeps up to 3
    // pages on each side of the current one alive, which covers all old-style pages.
    private void initListener() {
        mViewPager.setOffscreenPageLimit(3);

        mRlBuyOrReserve.setOnClickListener(this);
        mRlCallPhone.setOnClickListener(this);
        mRlOnlineService.setOnClickListener(this);
        view2.setOnClickListener(this);
        tvTitleRecommend.setOnClickListener(this);
        llNewDetails.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llIntroduction.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
        mFlBack.setOnClickListener(this);
        mFlShare.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mMoreInfo.setOnClickListener(this);
    }

    // Dispatches the clicks of the views registered with this listener in initView and
    // initListener. The old layout switches the ViewPager pages (onPageSelected recolours the
    // tabs); the new layout only marks the tab, since its detail page is not in the pager.
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_tire_info_back:
                onBackPressed();
                break;
            case R.id.rl_activity_tire_info_bottom_collect:
                // Logged before the request is sent, so unfav means the product was a favourite at
                // the moment of the tap.
                favouriteLog(mIsCollect ? "unfav" : "fav");
                processCollect();
                break;
            case R.id.rl_activity_tire_info_bottom_phone:
                processPhoneQuery();
                break;
            case R.id.rl_activity_tire_info_bottom_buy_or_reserve:
                doClickBuyLog(mTvBuyOrReserve.getText().toString());
                processBuyProduct();
                break;
            case R.id.timer_remind:
                doClickBuyLog(bottom_remind_btn.getText().toString());
                // A tap sends the reminder request only while no reminder is set; the button's
                // text is logged either way.
                if (!reminded) {
                    presenter.setSecKillRemind(getPIdString(mProductID, mVariantID), activityId, getAppUrl());
                }
                break;
            case R.id.tv_recommend_cycle:
            case R.id.constraint_recommend:
                jumpToRecommendTireInfo();
                break;
            case R.id.tv_close:
                showFloatingRecommend(false);
                break;
            case R.id.tv_force_close:
                rlForceRecommend.setVisibility(View.GONE);
                break;
            case R.id.ll_introduction:
                doLogForTab("商品");
                if (isNewStyle) {
                    changeTexColor(0);
                } else {
                    setCurrentPosition(0);
                }
                break;
            case R.id.tv_old_details:
                doLogForTab("详情");
                setCurrentPosition(1);
                break;
            case R.id.ll_comment:
                doLogForTab("评论");
                if (isNewStyle) {
                    changeTexColor(2);
                    setTitleBarStyle(1f);
                } else {
                    // Without the detail fragment the comment fragment is page 1.
                    setCurrentPosition(mTireDetailFragment != null ? 2 : 1);
                }
                break;
            case R.id.tv_title_recommend:
                doLogForTab("推荐");
                changeTexColor(3);
                setTitleBarStyle(1f);
                break;
            case R.id.ll_new_details:
                doLogForTab("详情");
                changeTexColor(4);
                setTitleBarStyle(1f);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    // Sends one order to the place-order route. The extras carry the goods map and the quantity,
    // plus the order type: TiresPreSale for a pre-sale flash sale, Tires otherwise. They also
    // carry the car and tire ids, stock flag, favourable rate, labels and pre-sale group, and the
    // optional shop service, shop and instalment data. sourcePageInstanceId passes mPageInstanceId
    // from the base activity.
    private void jumpToOrderConfirmUI(List<GoodsInfo> list) {
        Intent intent = new Intent();
        HashMap<String, Object> myTest = new HashMap<>();
        myTest.put("Goods", list);
        intent.putExtra("Goods", myTest);
        intent.putExtra("Goodsnum", String.valueOf(productNum));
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
        // An empty shop id, or one holding the text null, is left out.
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId)) {
            intent.putExtra("shopId", mShopId);
        }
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

    // Reopens this tire on a new page with priceBuyType 1, passing the car and product fields and
    // the launch shop; activityId is not passed.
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
        intent.putExtra("priceBuyType", 1);
        startActivity(intent);
    }


    // Opens the recommended tire: through its router link when it has one, otherwise on a new page
    // of this activity for its product and variant, with the launch shop. The click is logged only
    // when the current detail is known, with the current pid and the recommended pid.
    private void jumpToRecommendTireInfo() {
        if (mRecommendBuy != null) {
            TireProductDetailBean data = mTireDetail;
            if (data != null) {
                doLogUpgradePromotion("click", "tire_upgrade_promote", data.getPid(),
                        mRecommendBuy.getPid());
            }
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

    private void onSceneDialogDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    // Fades the opaque title bar (and the status bar strip above it) in with alpha, and the
    // transparent first title bar over the banner out; at 1 only the opaque bar is left.
    public void setTitleBarStyle(float alpha) {
        title_bar.setAlpha(alpha);
        statusBarView.setAlpha(alpha);
        titleBarFirst.setAlpha(1.0f - alpha);
        titleBarFirst.setVisibility(alpha < 1.0f ? View.VISIBLE : View.GONE);
    }

    // Shows the buy bar when the new-style fragment asks for it.
    public void showBuyButton() {
        llBuyButtom.setVisibility(View.VISIBLE);
    }

    // Stops the recommendation slide/fade animation; its end listener leaves the banner hidden.
    private void stopAnimate() {
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    // Shows the floating recommendation and plays its animation, or hides it and stops the
    // animation. The animation is built on first use.
    private void showFloatingRecommend(boolean show) {
        if (show) {
            constraintRecommend.setVisibility(View.VISIBLE);
            if (leftInAnimator == null) {
                initAnimation();
            }
            if (!mAnimatorSet.isRunning()) {
                mAnimatorSet.start();
            }
        } else {
            constraintRecommend.setVisibility(View.GONE);
            stopAnimate();
        }
    }

    // Stores and applies a title alpha in one step.
    private void applyTitleAlpha(float alpha) {
        mTitleAlpha = alpha;
        setTitleBarStyle(alpha);
    }

    // The change-tire button: reports the click, returns RESULT_OK to the caller and closes the
    // page.
    @SensorsDataInstrumented
    private void onChangeButtonClick(View v) {
        TrackUtil.reportClickElementId("product_detail_change_button");
        setResult(Activity.RESULT_OK);
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Called when the seckill countdown reaches its start time: hide the reminder bar and reload the page
    private void onSecKillCountdownFinish() throws Exception {
        // The new style resumes its detail fragment; the old style reloads the tire detail in the
        // info fragment.
        bottom_sec_kill_remind_ll.setVisibility(View.GONE);
        if (isNewStyle && mTireInfoDetailFragment != null) {
            mTireInfoDetailFragment.resumePage();
            return;
        }
        if (tireInfoFragment != null) {
            tireInfoFragment.reloadTireDetail();
        }
    }

    // Both handlers clear the dialog flag and call showSceneAction, as the phone dialog's own
    // dismiss listener does.
    private void onPhoneDialogDismiss(DialogInterface dialog) {
        mDialogShow = false;
        showSceneAction();
    }

    private void onMiaoShaDialogDismiss(DialogInterface dialog) {
        mDialogShow = false;
        showSceneAction();
    }

    // Asks for the share points at most once per day per user. The day stored under the user id is
    // compared with today's day formatted as yyyy-MM-dd, and the request goes out only when they
    // differ. It also needs a non-null user id and mShare.
    private void notifySuccess() {
        String userID = UserUtil.getInstance().getUserId(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date(System.currentTimeMillis()));
        String lastDate = PreferenceUtil2.getString(context, userID);
        if (!TextUtils.equals(today, lastDate)) {
            if (userID == null || mShare == null)
                return;
            String pid = TextUtils.isEmpty(mVariantID) ? mProductID + "|" : mProductID + "|" + mVariantID;
            presenter.getIntegral(pid, userID, mShare);
        }
    }

    // Rewrites the bottom bar for a product that is no longer on sale. With similar tires, the
    // button becomes an enabled 查看相似商品, the hint bar explains why, the price-jump hint is hidden,
    // and a TireSimilarFragment sheet opens with the list. Without them, the button shows 商品已下架,
    // greyed out and disabled. For a product on sale it does nothing.
    private void offShelfGoods() {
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

    // Shows the animated share entry when a share channel is known. Pages in change-tire mode and
    // logged-out users skip this. A cached flag together with cached data is used directly;
    // anything less asks the presenter, and postInviteShareSuccess stores its answer in the same
    // preferences.
    private void postInviteShare() {
        if (this.whereInto == 1) {
            return;
        }
        if (UserUtil.getInstance().isLogin()) {
            this.mHasAppShareChannel = PreferenceUtil2.getBoolean(this, "HasAppShareChannel", false);
            String inviteShareData = PreferenceUtil2.getString(this, "InviteShareData");
            if (!CarTextUtils.isEmptyOrNull(inviteShareData)) {
                this.mInviteShareData = JsonUtil.fromJson(inviteShareData, InviteShareBean.class);
            }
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

    // Limits how many of these pages stay open. With more than 5 instances on the activity stack,
    // it finishes the first one the stack lists. Example: opening the sixth gives 6 > 5, so one is
    // finished and 5 remain. At most one page is finished per call.
    private void processActivityList() {
        LinkedList<Activity> topActivityList = (LinkedList<Activity>) ActivityStack.getInstance().getActivityList();

        // 记录当前activity
        LinkedList<Activity> activityList = new LinkedList<>();
        // 查看当前打开的activity数量
        for (Activity activity : topActivityList) {
            if ("cn.DorteMex.Activity.tireinfo.TireInfoUI".equals(activity.getClass().getName())) {
                activityList.add(activity);
            }
        }

        if (activityList.size() > 5) {
            Activity activity = activityList.getFirst();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // Buy flow, with the checks in this order: off-shelf, ended pre-sale, quantity, goods list,
    // login. A logged-in buyer whose old-style fragment has a promotion flag, or whose new-style
    // page is ready, first requests the automatic coupon, and autoGetCouponSuccess then opens the
    // order; otherwise the order opens at once. A logged-out buyer goes to login with request code
    // 1 and the TireInfoUI flag.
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
        // The message shows only when an activity id is set. Example: productNum 0 with activity
        // A9 shows 您最多可购买0件!; without an activityId the tap does nothing.
        if (productNum <= 0) {
            if (!TextUtils.isEmpty(activityId)) {
                showAppMsg("您最多可购买" + productNum + "件!");
            }
            return;
        }
        if (list == null || list.isEmpty()) return;
        if (UserUtil.getInstance().isLogin()) {
            // && binds tighter than ||, so the test reads: (old fragment with hasPromotionFlag) or
            // (new fragment with isPageReady).
            if (tireInfoFragment != null && tireInfoFragment.hasPromotionFlag() ||
                    (mTireInfoDetailFragment != null && mTireInfoDetailFragment.isPageReady())) {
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
            Intent i = new Intent();
            i.putExtra("TireInfoUI", true);
            goToLoginForResult(i.getExtras(), 1);
        }
    }

    // Toggles the favourite through the presenter, passing the current state; without a user id it
    // requests login with code 3.
    private void processCollect() {
        String userID = UserUtil.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userID)) {
            presenter.toggleCollect(mProductID, mVariantID, activityId, userID, mIsCollect);
        } else {
            goToLoginForResult(3);
        }
    }

    // Redraws the bottom bar for a flash sale and adopts the sale's activity id as the page's. The
    // button log list is cleared first and refilled with the text each branch shows. A seckill
    // sale branches on its status; any other sale matters only when canBuy is 0 or less, which
    // shows the original-price hint.
    private void processLimitTimeBuy(FlashSaleBean mFlashSale) {
        if (mFlashSale == null) return;
        getLogBottomBtnList().clear();
        activityId = mFlashSale.getActivityID();
        int canBuy = mFlashSale.getCanBuy();
        boolean isSecKill = mFlashSale.isSecKill();
        String info = "您已达到限购数量，点击查看当前价格";
        if (isSecKill) {
            int status = mFlashSale.getStatus();
            long systemTime = mFlashSale.getSystemTime();
            long startDateTime = mFlashSale.getStartDateTime();
            // Status 3 with stock left restores the red buy button. Without stock, it shows the
            // original-price hint with the sale's text, or the default text if the sale has none.
            // Statuses 4 and 5 grey the button and tag it as sold out, each with its own text. Any
            // other status changes nothing beyond clearing the log list.
            if (status != 1 && status != 2) {
                if (status == 3) {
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
                // Statuses 1 and 2 show the reminder bar and a countdown to the start, but only
                // while the start is still ahead. Example: start 1,060,000 and system time
                // 1,000,000 give 60,000 for initTimer. A difference of 0 or less shows nothing.
                long timeDifference = startDateTime - systemTime;
                if (timeDifference > 0) {
                    bottom_sec_kill_remind_ll.setVisibility(View.VISIBLE);
                    mTimer.initTimer(timeDifference, () -> onSecKillCountdownFinish()).start();

                    // Status 1 asks the presenter for the reminder state, which sets the button
                    // through processShowSecKillRemindState. Status 2 shows a disabled 即将开抢 and
                    // counts as reminded, so taps send nothing.
                    if (status == 1) {
                        presenter.querySecKillRemind(getPIdString(mProductID, mVariantID), activityId);
                    } else {
                        bottom_remind_btn.setText("即将开抢");
                        getLogBottomBtnList().add("即将开抢");
                        bottom_remind_btn.setEnabled(false);
                        reminded = true;
                    }
                }
            }
        } else {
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
        // Builds the call dialog. The shown number is the customer phone when one is known, else a
        // resource hint. The dialled number is that same phone with dashes removed (12-34-56
        // becomes 123456), else a resource number. The confirm callback, named onCancel in
        // ConfirmListener, dials and logs; cancel only dismisses.
        commonAlertDialogDismiss();
        String telephone = !TextUtils.isEmpty(mCustomerTelephone) ? mCustomerTelephone : getResources().getString(R.string.kefu_number_hint);
        String uLine = !TextUtils.isEmpty(mCustomerTelephone) ?
                mCustomerTelephone.replaceAll("-", "") : getResources().getString(R.string.kefu_number);
        mCommonAlertDialog = new CommonAlertDialog.Builder(this)
                .setType(1)
                .setContent("确认拨打驰安客服热线？\n" + telephone)
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PhoneUtil.dialPhone(TireInfoUI.this, uLine);
                        uploadLog("轮胎详情电话");
                        dialog.dismiss();
                    }
                })
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).create();
        // Confirm, cancel and an outside touch all end in dismiss, so the flag is cleared on every
        // path.
        mCommonAlertDialog.setOnDismissListener(dialog -> {
            mDialogShow = false;
            showSceneAction();
        });

        // The dialog is shown, and the flag set, only while the page is not finishing.
        if (!isFinishing()) {
            mCommonAlertDialog.show();
            mDialogShow = true;
            mCommonAlertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 神策Log：保存底部按钮标题的集合; created on first use, so callers always get a non-null,
     * shared list.
     */
    public List<String> getLogBottomBtnList() {
        if (logBottomBtnList == null) {
            logBottomBtnList = new ArrayList<>();
        }
        return logBottomBtnList;
    }
    @Override
    protected TireInfoContract.TireInfoPresenter createPresenter() {
        return new TireInfoPresenterImpl(this, this);
    }

    // Moves the old-style pager, after which onPageSelected recolours the tabs. Without a pager it
    // does nothing.
    public void setCurrentPosition(int currentPosition) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    // Called from outside this class with the chosen quantity; processBuyProduct and the order
    // extras read it.
    public void updateProductNum(int productNum) {
        this.productNum = productNum;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // The pager position is passed straight to changeTexColor as the tab index.
    @Override
    public void onPageSelected(int position) {
        changeTexColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Logs a bottom-bar action to the legacy logger with PID, VID, the campaign flag and the click
    // text, plus the sale price once a detail is known.
    private void uploadLog(String click) {
        JSONObject goodsDetailObj = new JSONObject();
        goodsDetailObj.put("PID", mProductID);
        goodsDetailObj.put("ActivityShare", mIsCampaign);
        if (mTireDetail != null) {
            goodsDetailObj.put("price", mTireDetail.getSalePrice());
        }
        goodsDetailObj.put("VID", mVariantID);
        goodsDetailObj.put("click", click);
        TuHuLog.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(goodsDetailObj));
    }
    /**
     * Shows the "buy at the original price" hint under the price with the given text; tapping it
     * reopens the tire for the original-price purchase while that jump is allowed.
     */
    public void showTvJumpToOriginalPrice(String info) {
        TextView tvPriceJump = findViewById(R.id.tv_price_jump);
        if (TextUtils.isEmpty(info)) {
            tvPriceJump.setVisibility(View.GONE);
            return;
        }
        tvPriceJump.setText(info);
        tvPriceJump.setVisibility(View.VISIBLE);
        tvPriceJump.setOnClickListener(v -> {
            if (mCanJumpOriginal) {
                jumpToOriginalPrice();
            }
        });
    }
    // Writes the chosen size into the car. A special size goes only into the special field; a
    // normal size sets the normal field and clears the special one. The car is then stamped with
    // the current time in milliseconds and saved both as the default car and under its vehicle id.
    private void updateCarModel(PeltaVik peltaVik, PriviRaDetailModel priviRaDetailModel) {
        if (peltaVik.isSpecial()) {
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik.getSize());
        } else {
            priviRaDetailModel.setPeltaVikForSingle(peltaVik.getSize());
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());
    }

    /**
     * Saves the car (locally without a login, else on the server) and opens the tire list intent
     * once the save is done.
     */
    private void updateCarToServer(PriviRaDetailModel priviRaDetailModel, Intent intent) {
        if (priviRaDetailModel == null) {
            return;
        }
        if (!UserUtil.getInstance().checkLoggedIn(this)) {
            cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCarToModels(priviRaDetailModel, false);
            startActivity(intent);
            return;
        }
        // Logged in: the vehicle is sent to the server. The local copy is updated only on a
        // successful answer, but the tire list opens after success, failure or error alike.
        new cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao(this).saveVehicle(priviRaDetailModel, false, new api.base.RequestCallback() {
            @Override
            public void getRes(cn.dortemex.baseutility.bean.ResponseBean entity) {
                if (entity != null && entity.isSuccessful()) {
                    cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCar(priviRaDetailModel);
                }
                startActivity(intent);
            }

            @Override
            public void error() {
                startActivity(intent);
            }
        });
    }
    /**
     * Styles one bottom button like the page's buy button and fills its title; an empty subtitle
     * hides the subtitle view.
     */
    private void setButtonLayout(ButtonConfig buttonConfig, LinearLayout llButton, TextView tvTitle, TextView tvSubTitle) {
        llButton.setBackgroundResource(isNewStyle ? R.drawable.shape_solid_ff270a_round_rectangle : R.drawable.shape_solid_df3348_round_rectangle);
        tvTitle.setTextColor(Color.WHITE);
        tvSubTitle.setTextColor(Color.WHITE);
        tvTitle.setText(buttonConfig.getButtonTitle());
        if (TextUtils.isEmpty(buttonConfig.getButtonSubTitle())) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(buttonConfig.getButtonSubTitle());
        }
    }
    /**
     * Whether the product is in a pre-sale whose end time has passed, by the server time the sale
     * carries; an unknown end time (-1) never counts as ended.
     */
    public boolean preSaleEnd() {
        if (mFlashSale == null || !mFlashSale.isPreSale()) {
            return false;
        }
        long endTime = mFlashSale.getEndTime();
        return endTime != -1 && mFlashSale.getSystemTime() >= endTime;
    }
    public CommentDetailParamsEntity getCommentDetailParamsEntity() {
        return commentDetailParamsEntity;
    }

    /**
     * Set by the detail fragment when the tire does not fit the current car.
     */
    public void tireUnAdapter(boolean tireUnadapter) {
        this.tireUnadapter = tireUnadapter;
    }
    @Override
    protected void setUpContentView() {
        // Layout not named in this class: the one the older copy of this screen
        // (cn.DorteMex.Activity.TireInfoUI) sets.
        setContentView(cn.DorteMex.android.R.layout.activity_tire_info_ui2);
    }

    // The setup order matters. Arguments come first because everything reads them, then the style
    // switch that initView styles by, then the status bar, views and image viewer. Listeners need
    // the views, and fragments need the pager and the fields. Shared elements and the scene
    // listener come last.
    @Override
    protected void setUpView() {
        getArguments();
        initDetailStyleTest();
        initStatusBar();
        initView();
        initImageWatcher();
        initListener();
        initFragments();
        initShareElements();
        initSceneListener();
    }

    // Data requests after setup: trims old instances of this page, then asks for the favourite
    // state, the customer-service group and the invite share.
    @Override
    protected void setUpData() {
        processActivityList();
        getTireIsCollect(false);
        getVipKefuInfo();
        postInviteShare();
    }
    @Override
    public void showDialog(boolean show) {
        showLoadingDialog(show);
    }
    // Applies the favourite state only from a successful answer that carries data; any other
    // answer leaves the icon as it is.
    @Override
    public void tireInfoGetCollectStateSuccess(cn.DorteMex.domain.Response<cn.DorteMex.domain.tireInfo.CollectionData> response, boolean addBrowse) {
        if (attachedActivityIsNull()) {
            return;
        }
        if (response != null && response.isSuccessful() && response.getData() != null) {
            mIsCollect = response.getData().isState();
            changeCollectState();
        }
    }

    // A non-null result sets the new state; a null one shows the message, if there is one.
    @Override
    public void tireInfoProcessCollectSuccess(cn.DorteMex.domain.tireInfo.CollectionData data, String message) {
        if (attachedActivityIsNull()) {
            return;
        }
        if (data != null) {
            mIsCollect = data.isState();
            changeCollectState();
        } else if (!TextUtils.isEmpty(message)) {
            NotifyMsgHelper.showToast(this, message);
        }
    }

    // Stores the share id from a successful answer; failures and the showDialog flag are ignored.
    @Override
    public void tireInfoGetShareIdSuccess(cn.DorteMex.domain.tireInfo.ShareIdData data, boolean showDialog, String message) {
        if (data != null && data.isSuccessful()) {
            mShareId = data.getShareId();
        }
    }

    /**
     * First share of the day: the reward is shown once and the date stored under the user id, which
     * notifySuccess compares before asking again.
     */
    @Override
    public void tireInfoNotifySuccess(cn.DorteMex.domain.tireInfo.IntegralData data, String message) {
        if (attachedActivityIsNull() || data == null) {
            return;
        }
        // A score of 0 or less stores nothing, so notifySuccess asks again on the next share the
        // same day.
        int score = data.getIntegral();
        if (score > 0) {
            String userID = UserUtil.getInstance().getUserId(this);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            PreferenceUtil2.putString(this, userID, today);
            NotifyMsgHelper.showToast(this, "今日首次分享成功 积分+" + score);
        }
    }

    @Override
    public void postShareIdSuccess(String inviteCode) {
        mInviteShareId = inviteCode;
    }

    @Override
    public void tireInfoVipKefuSuccess(cn.DorteMex.domain.tireInfo.VipKefuData data, String message) {
        // This screen asks for the customer-service group (getKeFuGroupIdSuccess), not for this
        // answer, so nothing arrives here.
    }

    /**
     * Stores the share channel the way postInviteShare reads it back and shows the share entry
     * that goes with it.
     */
    @Override
    public void postInviteShareSuccess(List<InviteShareBean> data) {
        // Only the first entry is used. A null or empty list changes nothing and leaves the
        // preferences as they were.
        if (attachedActivityIsNull() || data == null || data.isEmpty()) {
            return;
        }
        mInviteShareData = data.get(0);
        mHasAppShareChannel = mInviteShareData != null;
        PreferenceUtil2.putBoolean(this, "HasAppShareChannel", mHasAppShareChannel);
        PreferenceUtil2.putString(this, "InviteShareData", JsonUtil.toJson(mInviteShareData));
        tvShareFirst.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieViewFirst.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieView.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
    }

    /**
     * The automatic coupon request of processBuyProduct is done, whatever its result: go on to the
     * order confirmation.
     */
    @Override
    public void autoGetCouponSuccess(Boolean data, String message) {
        if (attachedActivityIsNull()) {
            return;
        }
        // The goods list is rebuilt from the current detail; with no detail at this point, no
        // order opens.
        List<GoodsInfo> list = getGoodsList();
        if (list != null && !list.isEmpty()) {
            jumpToOrderConfirmUI(list);
        }
    }

    // Draws the reminder button from the state. Set shows 已设置提醒, disabled; unset shows 设置提醒,
    // enabled, and keeps reminded false so the next tap tries again. The text is appended to the
    // log list.
    @Override
    public void processShowSecKillRemindState(boolean hasRemind, boolean isSet, String message) {
        if (attachedActivityIsNull()) {
            return;
        }
        reminded = hasRemind;
        String text = hasRemind ? "已设置提醒" : "设置提醒";
        bottom_remind_btn.setText(text);
        bottom_remind_btn.setEnabled(!hasRemind);
        getLogBottomBtnList().add(text);
        // isSet marks an answer to a set request; if that request left no reminder, the message is
        // shown.
        if (isSet && !hasRemind && !TextUtils.isEmpty(message)) {
            NotifyMsgHelper.showToast(this, message);
        }
    }

    /**
     * A VIP car gets the VIP customer-service entry in place of the online one.
     */
    @Override
    public void getKeFuGroupIdSuccess(cn.DorteMex.domain.tireInfo.KeFuGroupIdBean data, String message) {
        if (attachedActivityIsNull() || data == null) {
            return;
        }
        tvVipKefu.setVisibility(data.isVipVehicle() ? View.VISIBLE : View.GONE);
        tvOnloneKefu.setVisibility(data.isVipVehicle() ? View.GONE : View.VISIBLE);
    }

    /** The pager of the detail and comment pages, for the comment tab's nested pager. */
    /**
     * The page at position in the pager (0 = info, then detail and comments when present), or null
     * before the pages are set up.
     */
    public Fragment getFragment(int position) {
        // initFragments gives the pager an adapter only in the old style, so new-style pages
        // always get null here. Example: an old-style pager holding only the info page answers
        // getFragment(1) with null.
        if (mViewPager == null || !(mViewPager.getAdapter() instanceof CommentFragmentAdapter)) {
            return null;
        }
        CommentFragmentAdapter adapter = (CommentFragmentAdapter) mViewPager.getAdapter();
        return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Opens this tire's pattern evaluation list (花纹评价, TirePatternFragment) over the detail page;
     * back returns to the page.
     */
    public void jumpToPatternEvaluate() {
        TirePatternFragment patternFragment = new TirePatternFragment();
        Bundle args = new Bundle();
        args.putString("productId", mProductID);
        patternFragment.setArguments(args);
        // Shown on its own, not in a pager, so it is visible (and loads) as soon as its view exists.
        patternFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, patternFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
