package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.AutomotiveProducts.helper.BadgeHelper;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.marketing.listener.SceneMarketingListener;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.transition.TransitionEndListener;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The router maps pid, vid and aid to the ProductID, VariantID and activityId extras, so deep
 * links and in-app intents reach the same keys.
 */
@Router(value = "/accessory/item",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        intParams = {"whereInto", "commentIndex", "shopId"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements
        ViewPager.h_2, View.OnClickListener, SpecificationBottomFloatingCallback,
        ProductDetailContract.ProductDetailView {

    private View status_bar_view;

    private String mProductID;
    private String mVariantID;
    private InviteShareBean mInviteShareData;
    private boolean mHasAppShareChannel;

    private String mOriginalActivityId;
    private String mActivityId;
    private String mHowManyVehicle;
    private String mPrice;
    private int mStages;//分期数，为 -1 时不传分期信息
    private String[] mRateArray;//分期数据
    private int mChePinType;
    private int mOrderWhereType;

    private String mOrderType;
    public int mTitleBarHeight;

    private RelativeLayout title_back_view_scrolled;
    private View title_back_view;//返回
    private LinearLayout title_share_ll;
    private LinearLayout title_share_ll_scrolled;
    private View title_more_view;
    private View title_more_view_scrolled;
    private TextView title_tab_info_tv;
    private LinearLayout title_tab_info_ll;
    private TextView title_tab_detail_tv;
    private LinearLayout title_tab_detail_ll;
    private TextView title_tab_comment_tv;
    private LinearLayout title_tab_comment_ll;
    private View title_bar_scrolled;
    private View title_bar_scrolled2;
    private RelativeLayout rl_title_cart;
    private ImageView cartBadgeViewTop;
    private RelativeLayout rl_title_cart2;
    private ImageView cartBadgeViewTop2;
    private TextView tvShareFirst;
    private TextView tvShare;
    private BadgeView topCartbv;
    private BadgeView topCartbv2;
    private TextView imageView_cart_top;
    private TextView imageView_cart_top2;
    private LottieAnimationView imgLottieViewFirst;
    private LottieAnimationView imgLottieView;
    private VerticalViewPager mNewViewPager;
    private BottomBtnLayout bottomBtnLayout;//底部按钮

    private View title_bar_scrolled_new;
    private LinearLayout llIntroduction;
    private TextView tvIntroduction;
    private View lineIntroduction;

    private LinearLayout llComment;
    private TextView tvGuid3;
    private View lineComment;

    private LinearLayout flRecommend;
    private TextView tvTitleRecommend;
    private View lineRecommend;

    private LinearLayout llNewDetails;
    private TextView tvNewDetails;
    private View lineNewDetail;

    private AutoTypeHelper mSourceTypeUtil;
    private SpecificationBottomFloating mBottomFloating;//底部sku弹窗
    private AutoBottomFloating mAutoBottomFloating;//底部sku弹窗
    private CarAdProductEntity mAdProductEntity;//商品信息
    private PriviRaDetailModel mPriviRaDetailModel;
    private TireLiveFloating mTireLiveFloating;//直播浮层
    boolean isNewStyle;

    private void initListener() {
        title_back_view.setOnClickListener(this);
        title_back_view_scrolled.setOnClickListener(this);
        title_tab_info_ll.setOnClickListener(this);
        title_tab_detail_ll.setOnClickListener(this);
        title_tab_comment_ll.setOnClickListener(this);
        title_share_ll.setOnClickListener(this);
        title_share_ll_scrolled.setOnClickListener(this);
        title_more_view.setOnClickListener(this);
        title_more_view_scrolled.setOnClickListener(this);
        rl_title_cart.setOnClickListener(this);
        mNewViewPager.setOnPageChangeListener(this);

        llIntroduction.setOnClickListener(this);
        llComment.setOnClickListener(this);
        flRecommend.setOnClickListener(this);

        llNewDetails.setOnClickListener(this);
    }

    private void initSceneListener() {
        // With no marketing manager no listener is set and scene marketing does nothing on this
        // page.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setSceneListener(new SceneMarketingListener() {
                @Override
                public void onSceneData(String str) {

                }

                @Override
                public boolean onCheckRule() {
                    // Every scene callback checks canShowSceneDialog first, so the page can block
                    // both the rule check and any dialog or popup shown by the manager.
                    if (canShowSceneDialog()) {
                        return mSceneMarketingManager.checkRule();
                    } else {
                        return false;
                    }
                }

                @Override
                public void onShowSceneDialog() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.showSceneDialog();
                    }
                }

                @Override
                public void onShowScenePopup() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.showScenePopup();
                    }
                }
            });
        }
    }

    private void initShareData() {
        // Logged-out users never read the cached share data and never request it, so the share
        // views keep their layout defaults.
        if (UserUtil.getInstance().isLoggedIn()) {
            mHasAppShareChannel = PreferenceUtil2.getBoolean(this, "HasAppShareChannel", false);
            String inviteShareData = PreferenceUtil2.getString(this, "InviteShareData");
            if (!CarTextUtils.isEmptyOrNull(inviteShareData)) {
                mInviteShareData = (InviteShareBean) JsonUtil.fromJson(inviteShareData, InviteShareBean.class);
            }

            // Both the stored flag and parsed share data must be present to skip the network
            // request; a missing or unparseable cache always falls back to postInviteShare.
            if (mHasAppShareChannel && mInviteShareData != null) {
                // Inside this branch mHasAppShareChannel is always true, so the text labels are
                // hidden and the Lottie views are shown.
                tvShareFirst.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
                imgLottieViewFirst.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
                tvShare.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
                imgLottieView.setVisibility(!mHasAppShareChannel ? View.GONE : View.VISIBLE);
            } else {
                presenter.postInviteShare();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initShareElements() {
        // Holds the enter transition until something calls startPostponedEnterTransition; if no
        // path makes that call the screen stays blank.
        postponeEnterTransition();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSharedelement() {
        getWindow().getSharedElementEnterTransition()
                .addListener(new TransitionEndListener() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The listener can fire after the activity has started finishing; loading
                        // data then would touch a window that is going away.
                        boolean finishing = isFinishing();
                        if (!finishing && getWindow() != null) {
                            initData(1);
                            // Removed after the first completed run so a later shared-element
                            // transition on this window does not call initData again.
                            getWindow().getSharedElementEnterTransition().removeListener(this);
                        }
                    }
                });

    }

    private void initView() {
        LinearLayout contentView = (LinearLayout) findView(R.id.cp_head_layout);
        final int statusBarHeight = DensityUtil2.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        status_bar_view = new View(this);
        status_bar_view.setBackgroundResource(com.dortemex.ui.R.color.white);
        status_bar_view.setAlpha(0);
        status_bar_view.setLayoutParams(params);
        // Index 0 puts the spacer above the header content; it starts fully transparent so the
        // header can fade it in later without a layout change.
        contentView.addView(status_bar_view, 0);

        mTireLiveFloating = (TireLiveFloating) findView(R.id.ll_goods_live);
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) mTireLiveFloating.getLayoutParams();
        // The live floating layer sits 100dp below the status bar; adding statusBarHeight keeps it
        // from sliding under the status bar on devices with a tall one.
        lp.topMargin = DensityUtil2.dp2px(100f) + statusBarHeight;
        mTireLiveFloating.setLayoutParams(lp);
        title_back_view_scrolled = findViewById(R.id.rl_title_back_scrolled);
        title_back_view = findViewById(R.id.rl_title_back);//返回
        title_share_ll = findViewById(R.id.ll_title_share);
        title_share_ll_scrolled = findViewById(R.id.ll_title_share_scrolled);
        title_more_view = findViewById(R.id.rl_title_more);
        title_more_view_scrolled = findViewById(R.id.rl_title_more_scrolled);
        rl_title_cart = findViewById(R.id.rl_title_car);
        rl_title_cart2 = findViewById(R.id.rl_title_car2);
        cartBadgeViewTop = findViewById(R.id.iv_car_produce_cart_badge_view_top);
        cartBadgeViewTop2 = findViewById(R.id.iv_car_produce_cart_badge_view_top2);

        topCartbv = BadgeHelper.createBadge(this, cartBadgeViewTop);
        topCartbv2 = BadgeHelper.createBadge(this, cartBadgeViewTop2);
        title_bar_scrolled = findViewById(R.id.rl_title_bar_scrolled);
        title_bar_scrolled2 = findViewById(R.id.rl_title_bar_scrolled2);
        title_bar_scrolled.setAlpha(0);//旧版的浮滑层
        // Height of the two stacked title rows: 44dp+44dp in the new style, 40dp+44dp in the old,
        // converted to px separately so each part is rounded on its own.
        mTitleBarHeight = DensityUtil2.dp2px(isNewStyle ? 44f : 40f) + DensityUtil2.dp2px(44f);

        tvShareFirst = (TextView) findViewById(R.id.tv_share_first);
        tvShare = (TextView) findViewById(R.id.tv_share);
        imgLottieViewFirst = (LottieAnimationView) findViewById(R.id.img_invite_share_first);
        imgLottieView = (LottieAnimationView) findViewById(R.id.img_invite_share);

        title_tab_info_tv = findViewById(R.id.tv_activity_car_goods_tab1);
        title_tab_info_ll = findViewById(R.id.tv_activity_car_goods_tab1_parent);
        title_tab_detail_tv = findViewById(R.id.tv_activity_car_details_tab2);
        title_tab_detail_ll = findViewById(R.id.tv_activity_car_details_parent);
        title_tab_comment_tv = findViewById(R.id.tv_activity_car_comment_tab3);
        title_tab_comment_ll = findViewById(R.id.tv_activity_car_comment_tab3_parent);

        mNewViewPager = (VerticalViewPager) findViewById(R.id.cp_viewpager);
        bottomBtnLayout = (BottomBtnLayout) findViewById(R.id.bottom_btn_layout);
        // mSourceTypeUtil is read here, so it has to be created before initView runs.
        bottomBtnLayout.initLayoutConfig(false, mSourceTypeUtil.getSourceType(), this, isNewStyle);
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        findViewById(R.id.goods_fade_view).setVisibility(View.GONE);

        //最新标签样式
        title_bar_scrolled_new = findViewById(R.id.rl_title_bar_scrolled_new);

        llIntroduction = findViewById(R.id.ll_introduction);
        tvIntroduction = findViewById(R.id.tv_introduction);
        lineIntroduction = findViewById(R.id.line_introduction);

        llComment = findViewById(R.id.ll_comment);
        tvGuid3 = findViewById(R.id.tv_guid3);
        lineComment = findViewById(R.id.line_comment);

        flRecommend = findViewById(R.id.fl_recommend);
        tvTitleRecommend = findViewById(R.id.tv_title_recommend);
        lineRecommend = findViewById(R.id.line_recommend);
        llNewDetails = findViewById(R.id.ll_new_details);
        tvNewDetails = findViewById(R.id.tv_new_details);
        lineNewDetail = findViewById(R.id.line_new_detail);

        imageView_cart_top = (TextView) findViewById(R.id.imageView_cart_top);
        imageView_cart_top2 = (TextView) findViewById(R.id.imageView_cart_top2);

        // The new style hides the badge icons and turns the cart slots into "collection" text
        // labels; the old style does the opposite. Keep both branches symmetric when adding title
        // views.
        if (isNewStyle) {//新版本的样式
            title_bar_scrolled_new.setVisibility(View.VISIBLE);
            title_bar_scrolled2.setVisibility(View.GONE);
            title_bar_scrolled_new.setAlpha(0);
            setTitleNewStyle(tvIntroduction, lineIntroduction, true);
            cartBadgeViewTop.setVisibility(View.GONE);
            cartBadgeViewTop2.setVisibility(View.GONE);
            topCartbv.setVisibility(View.GONE);
            topCartbv2.setVisibility(View.GONE);
            rl_title_cart.setVisibility(View.VISIBLE);
            rl_title_cart2.setVisibility(View.VISIBLE);
            imageView_cart_top.setText(getResources().getString(R.string.collection));
            imageView_cart_top.setTextColor(getResources().getColor(com.dortemex.ui.R.color.white));
            imageView_cart_top2.setText(getResources().getString(R.string.collection));
            imageView_cart_top2.setTextColor(getResources().getColor(R.color.color050912));
        } else {
            title_bar_scrolled_new.setVisibility(View.GONE);
            title_bar_scrolled2.setVisibility(View.VISIBLE);
            title_bar_scrolled2.setAlpha(0);
            setTitleTVStyle(title_tab_info_tv, true);
            cartBadgeViewTop.setVisibility(View.VISIBLE);
            cartBadgeViewTop2.setVisibility(View.VISIBLE);
            topCartbv.setVisibility(View.VISIBLE);
            topCartbv2.setVisibility(View.VISIBLE);
            rl_title_cart.setVisibility(View.GONE);
            rl_title_cart2.setVisibility(View.GONE);
        }
    }

    private boolean isMaintenancePack() {//判断是否是保养套餐
        return mAdProductEntity != null && mAdProductEntity.isMaintenancePack();
    }

    private boolean isNeedCar() {
        // Only second-, fourth- and fifth-level vehicle requirements need a car; an empty value or
        // any other level needs none.
        return !TextUtils.isEmpty(mHowManyVehicle)
                && (TextUtils.equals("二级车型", mHowManyVehicle) || TextUtils.equals("四级车型", mHowManyVehicle)
                || TextUtils.equals("五级车型", mHowManyVehicle));
    }


    private void jumpMaintenanceBuyToOrderConfirmUI(String couponStatus) {
        // Without the SKU popup there is no shop or package selection to submit, so nothing
        // happens.
        if (mBottomFloating == null) return;
        if (mBottomFloating.isShowing()) {
            mBottomFloating.dismiss();
        }

        clickGoodsDetails("立即购买");
        Intent intent = new Intent(this, OrderConfirmUI.class);
        Shop shop = mBottomFloating.getShop();
        // A missing shop sends an empty shopId instead of leaving the extra out.
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        // This uses the activity id as first received, not mActivityId, which the plain order path
        // uses.
        intent.putExtra("activityId", mOriginalActivityId);
        intent.putExtra("orderType", "BaoYangPackages");//保养传的是BaoYangPackages
        intent.putExtra("processType", 3);
        intent.putExtra("couponStatus", couponStatus);

        List<ChildrenProducts> childrenProducts = mBottomFloating.getChildrenProducts();
        if (null != childrenProducts) {
            intent.putExtra("maintenanceOrderPackages", (Serializable) childrenProducts);
        }
        // The package is identified as "ProductID|VariantID", for example "P1|V2".
        intent.putExtra("maintenancePackagesPid", mProductID + "|" + mVariantID);
        intent.putExtra("maintenancePackagesPrice", mPrice);
        intent.putExtra("sourcePageInstanceId", mPageInstanceId);
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);

    }

    private void jumpToBatteryOrderConfirmUI(String couponStatus) {
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // getExtras can return null when the intent has no extras, and the bundle is used without
        // a check.
        List<GoodsInfo> goodsInfos = (List<GoodsInfo>) mBundle.getSerializable("GOODS");
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            boolean isCanNext = false;
            if (null != mPriviRaDetailModel) {
                String mAtuoBrand = mPriviRaDetailModel.getCarBrand();
                String mAtuoName = mPriviRaDetailModel.getCarName();
                String mAutoPaiLiang = mPriviRaDetailModel.getPaiLiang();
                String mAutoTime = mPriviRaDetailModel.getNian();
                // 车名称参数有一项为空就不能往下跳了
                isCanNext = !TextUtils.isEmpty(mAtuoBrand)
                        && !TextUtils.isEmpty(mAtuoName)
                        && !TextUtils.isEmpty(mAutoPaiLiang)
                        && !TextUtils.isEmpty(mAutoTime);
            }

            if (isCanNext) {
                Intent intent = new Intent(this, OrderConfirmUI.class);
                //把商品信息传递过去
                HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>(0);
                hashMap.put("Goods", goodsInfos);
                intent.putExtra("Goods", hashMap);
                intent.putExtra("car", mPriviRaDetailModel);
                intent.putExtra("orderType", "Battery");
                intent.putExtra("PayType", "在线支付");
                intent.putExtra("BaoYangAnList", mBundle.getSerializable("BaoYangAnList"));

                String provice = mBundle.getString("ProviceID");//地址的省
                String city = mBundle.getString("CityID");//地址的市
                String district = mBundle.getString("DistrictID");//地址的区
                // The three region ids are sent only as a complete set; if any one is empty none
                // of them is sent.
                if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                    intent.putExtra("ProviceID", provice);
                    intent.putExtra("CityID", city);
                    intent.putExtra("DistrictID", district);
                }

                provice = mBundle.getString("Provice");//地址的省
                city = mBundle.getString("City");//地址的市
                district = mBundle.getString("District");//地址的区
                // The region names follow the same all-or-nothing rule, independently of the ids.
                if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                    intent.putExtra("Provice", provice);
                    intent.putExtra("City", city);
                    intent.putExtra("District", district);
                }

                if (!TextUtils.isEmpty(mBundle.getString("sourcePageInstanceId"))) {
                    intent.putExtra("sourcePageInstanceId",
                            mBundle.getString("sourcePageInstanceId"));
                }
                if (!TextUtils.isEmpty(mBundle.getString("clickInstanceId"))) {
                    intent.putExtra("clickInstanceId",
                            mBundle.getString("clickInstanceId"));
                }
                intent.putExtra("couponStatus", couponStatus);

                startActivity(intent);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
            }
        } else {
            CommonAlertDialog c = new CommonAlertDialog.Builder(this)
                    .setType(3)
                    .setContent("您还没有购买选中任何商品").create();
            c.show();
            c.setCanceledOnTouchOutside(true);
        }
    }

    private void jumpToOrderConfirmUI(String couponStatus) {
        List<GoodsInfo> goodsInfos = getGoodsList();
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            Intent intent = new Intent(this, OrderConfirmUI.class);
            //把商品信息传递过去
            HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>();
            hashMap.put("Goods", goodsInfos);
            intent.putExtra("Goods", hashMap);

            intent.putExtra("cuxiao", new ArrayList<>());
            intent.putExtra("type", mChePinType);

            String shopId = "";
            // The new style takes the shop id from the new SKU popup by string concatenation, so a
            // null id becomes the text "null". The old style sends the shop's PKID, or "" when no
            // shop is chosen.
            if (isNewStyle) {
                shopId += mAutoBottomFloating.getShopId();
            } else {
                if (mBottomFloating.getShop() != null) {
                    shopId = mBottomFloating.getShop().getPKID();
                }
            }
            intent.putExtra("shopId", shopId);  //门店的内部ID

            intent.putExtra("orderType", mOrderType);
            LogUtil2.debug(">>>>>>>>mOrderWhereType: " + mOrderWhereType + ", orderType: " + mOrderType);

            intent.putExtra("isOnlyStore", mOrderWhereType);
            intent.putExtra("couponStatus", couponStatus);
            // A null activity id leaves the extra out instead of sending null.
            if (mActivityId != null) {
                intent.putExtra("activityId", mActivityId);
            }
            if (mStages != -1) {
                intent.putExtra("hasStages", mStages > 0);
                intent.putExtra("stages", mStages);
                intent.putExtra("rateArray", mRateArray);
            }
            intent.putExtra("sourcePageInstanceId", mPageInstanceId);
            this.startActivity(intent);
            overridePendingTransition(BaseActivity.ANIMATION_UP, NOT_ANIMATION);
        }
    }

    /**
     * 以当前商品的 ProductID 和 VariantID 重新打开商品详情
     */
    private void jumpToOriginalPrice() {
        // This opens a new detail page for the same product and variant with no activityId, so it
        // shows without the activity context. The current page stays on the back stack.
        Intent intent = new Intent(this, AutomotiveProductsDetialUI.class);
        intent.putExtra("ProductID", mProductID);
        intent.putExtra("VariantID", mVariantID);
        startActivity(intent);
    }
}
