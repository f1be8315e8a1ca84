package cn.DorteMex.Activity.tireinfo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.tireinfo.abtest.TireCommentAbTest;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.Util;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.imagewatcher.ImageWatcher;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.List;

@Router(value = "/tire/item", stringParams = {"rankListId", "tireDetailSwitch", "upstreamPrice"}, intParams = {"whereInto", "commentIndex"}, transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}, booleanParams = "showCloseButton")
public class TireInfoUI extends BaseCommonActivity<TireInfoContract.TireInfoPresenter> implements View.OnClickListener, TireInfoContract.TireInfoView, ViewPager.h_2, ImageWatcher.OnImageWatchListener {
    private TextView tvRecommendCycle;
    private ObjectAnimator alphaAnimator;
    private ObjectAnimator alphaRecAnimator;
    private ObjectAnimator leftInAnimator;
    private AnimatorSet mAnimatorSet;
    private ConstraintLayout tireInfoRecommend;
    private ConstraintLayout constraintRecommend;
    private ObjectAnimator rightOutAnim;

    // Builds the recommendation slide and fade animations and adds them to mAnimatorSet.
    // mAnimatorSet and the three views must already exist before this runs.
    private void initAnimation() {
        int d = DensityUtil2.dp2px(this, 46.0f);
        // Starts the panel off to the right by the screen width minus 46dp and slides it to 0. On
        // a 1080px screen at density 3, it starts at 1080 - 138 = 942px.
        leftInAnimator = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{(float) (AppConfig.screenWidth - d), 0.0f});
        leftInAnimator.setDuration(800);
        leftInAnimator.setInterpolator(new DecelerateInterpolator());
        // Runs from 0 to 0, so it moves nothing. It only exists to give the other steps a 3000 ms
        // pause to be ordered against.
        ObjectAnimator rightInAnimator = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{0.0f, 0.0f});
        rightInAnimator.setDuration(3000);
        // Ends 56dp short of the right edge, 10dp further left than the 46dp start. A strip of the
        // panel therefore stays visible after the slide-out.
        rightOutAnim = ObjectAnimator.ofFloat(constraintRecommend, View.TRANSLATION_X, new float[]{0.0f, (float) (AppConfig.screenWidth - DensityUtil2.dp2px(this, 56.0f))});
        rightOutAnim.setInterpolator(new DecelerateInterpolator());
        rightOutAnim.setDuration(800);
        alphaAnimator = ObjectAnimator.ofFloat(tireInfoRecommend, "alpha", new float[]{1.0f, 0.0f});
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(800);
        alphaRecAnimator = ObjectAnimator.ofFloat(tvRecommendCycle, "alpha", new float[]{0.0f, 1.0f});
        alphaRecAnimator.setInterpolator(new DecelerateInterpolator());
        alphaRecAnimator.setDuration(800);
        // Sequence: slide in for 800 ms, hold for 3000 ms, then the slide-out and both fades start
        // together. Total running time is about 4600 ms.
        mAnimatorSet.play(leftInAnimator).before(rightInAnimator);
        mAnimatorSet.play(rightInAnimator);
        mAnimatorSet.play(rightOutAnim).after(rightInAnimator);
        mAnimatorSet.play(alphaRecAnimator).with(alphaAnimator).after(rightInAnimator);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Each run resets these states so a replayed set starts from the same look.
                // onAnimationEnd leaves the banner invisible and the label fully opaque.
                tireInfoRecommend.setVisibility(View.VISIBLE);
                tireInfoRecommend.setAlpha(1.0f);
                tvRecommendCycle.setAlpha(0.0f);
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintRecommend);
                // Sets the label's margin on the constraint side 6 to 10dp before the animation
                // moves the container. Applied through a cloned ConstraintSet so the other
                // constraints stay as they are.
                set.S0(tvRecommendCycle.getId(), 6, DensityUtil2.dp2px(TireInfoUI.this, 10.0f));
                set.O0(tvRecommendCycle.getId(), 0.0f);
                set.applyTo(constraintRecommend);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE rather than GONE keeps the banner's space in the layout, so
                // surrounding views do not jump when it hides.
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

    private String carType;
    private String carTypeSize;
    private String mPeltaVik;
    private String carVid;
    private String mVehicleId;
    private String mPromotionId;
    private String mProductID;
    private String mVariantID;
    private String activityId;
    private String mRankListId;
    private boolean mTireStockout;
    private int whereInto;
    private String mShopIdFromStore;
    private String buyNum;
    private String mShopId;
    private TireProductDetailBean mTireDetail;
    private boolean recommend;
    private String promotionType;
    private String tireDetailSwitch;
    private boolean showCouponDialog;
    private PopupWindow mPopWindow;
    private boolean closeExitElementAnim;
    private boolean isShowCloseButton;
    private int mCommentIndex;
    private int mPriceBuyType;
    private String mUpstreamPrice;

    // Builds the "productID|variantID" key. The separator is always kept, so an empty variant
    // gives "productID|".
    private String getPIdString(final String productID, final String vID) {
        if (!TextUtils.isEmpty(vID)) {
            return productID + "|" + vID;
        }
        return productID + "|";
    }

    private List<GoodsInfo> getGoodsList() {
        // Returns null, not an empty list, when no detail is loaded, so callers must check for
        // null. Otherwise the list always holds exactly one entry built from the current detail.
        if (mTireDetail == null) return null;
        GoodsInfo tire = new GoodsInfo();
        ArrayList<GoodsInfo> goodsList = new ArrayList<>();
        tire.setOrderTitle(mTireDetail.getDisplayName());
        // Prefixing with "" turns the count into a string, so a count of 2 becomes "2".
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

    // Skips the favourite lookup entirely when no user id is available.
    private void getTireIsCollect(final boolean isSold) {
        String userId = UserUtil.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userId)) {
            presenter.getTireIsCollect(mProductID, mVariantID, userId, isSold);
        }
    }

    private void getVipKefuInfo() {
        // Gives the same "productID|variantID" shape as getPIdString.
        String pIdString = mProductID + "|";
        if (!TextUtils.isEmpty(mVariantID)) pIdString += mVariantID;
        presenter.getVipKefuInfo("Android", "1", "1", pIdString, mVehicleId, "");
    }

    // Reads the launch extras. ProductID, VariantID and activityId come in through the router's
    // pid, vid and aid transfer.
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
        // Falls back to 0 when no whereInto extra is given.
        whereInto = getIntent().getIntExtra("whereInto", 0);
        isShowCloseButton = getIntent().getBooleanExtra("showCloseButton", false);
        buyNum = getIntent().getStringExtra("buyNum");
        mShopIdFromStore = getIntent().getStringExtra("shopId");
        // mShopId starts as the store's shop id. mShopIdFromStore keeps that original value even
        // if mShopId is changed later.
        mShopId = mShopIdFromStore;
        mTireDetail = (TireProductDetailBean) getIntent().getSerializableExtra("tireDetail");
        recommend = intent.getBooleanExtra("recommend", false);
        showCouponDialog = intent.getBooleanExtra("showCoupon", false);
        promotionType = intent.getStringExtra("promotionType");
        tireDetailSwitch = intent.getStringExtra("tireDetailSwitch");
        closeExitElementAnim = intent.getBooleanExtra("closeExitElementAnim", false);
        // -1 means no comment index was passed.
        mCommentIndex = intent.getIntExtra("commentIndex", -1);
        mPriceBuyType = intent.getIntExtra("priceBuyType", 0);
        mUpstreamPrice = intent.getStringExtra("upstreamPrice");
        // With no vehicle id in the intent, falls back to the current car. It stays empty if no
        // car is selected.
        if (TextUtils.isEmpty(mVehicleId)) {
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                mVehicleId = priviRaDetailModel.getVehicleID();
            }
        }
    }

    private boolean isNewStyle;

    private void initDetailStyleTest() {
        isNewStyle = TireCommentAbTest.isNewStyle();
    }

    private void gotoHome() {
        // Each navigation helper dismisses the menu popup first so it does not stay over the next
        // screen.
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

    private SharePopup mPopUpShareView;

    private void gotoMyCollect() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        if (UserUtil.getInstance().isLogin()) {
            Intent intent3 = new Intent();
            intent3.putExtra("from", "tireInfo");
            RouterNavigator.build(FilterRouterAtivityEnums.fav.getFormat())
                    .withBundle(intent3.getExtras())
                    .requestCode(8)
                    .withTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
        } else {
            // Login request codes 4 and 5 tell the favourites case apart from the browse-history
            // case when the result comes back.
            goToLoginForResult(4);
        }
    }

    private void gotoMyBrowse() {
        if (mPopWindow != null)
            mPopWindow.dismiss();
        if (mPopUpShareView == null)
            mPopUpShareView = new SharePopup(this);
        if (UserUtil.getInstance().isLogin()) {
            mPopUpShareView.showBrowseHistory();
        } else {
            goToLoginForResult(5);
        }
    }

}
