/*
 * Shows one store service product and runs its purchase flow, with a vertical pager of service,
 * detail and comment pages kept in step with a three-tab title bar. onCreate reads the intent
 * extras, builds the pages and asks StoreProductPresenter for the detail. onDetailSuccess passes
 * the result to processShopDetail, which keeps the shop and product, fills the price footer and
 * asks the common presenter for coupons. onCouponData then preselects a coupon. Buying runs
 * clickToBuyNow, then processCommitOrder, then onCommitOrder, then processCommitOrderListener,
 * which opens PayOrderConfirm. The request ids passed to the presenters come back in onStart and
 * onFailed, so each callback can tell which request it belongs to.
 */
package cn.DorteMex.Activity.stores.product;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.common.presenter.StoreCommonPresenter;
import cn.DorteMex.Activity.stores.common.presenter.StoreCommonPresenterImpl;
import cn.DorteMex.Activity.stores.common.view.StoreCommonView;
import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.comment.CommentListFragment;
import cn.DorteMex.Activity.stores.detail.widget.NoRelativeTelDialog;
import cn.DorteMex.Activity.stores.detail.widget.OnlineServiceDialog;
import cn.DorteMex.Activity.stores.detail.widget.StoreCouponDialog;
import cn.DorteMex.Activity.stores.product.fragment.StoreServingDetailFragment;
import cn.DorteMex.Activity.stores.product.fragment.StoreServingInfoFragment;
import cn.DorteMex.Activity.stores.product.detailcallback.StoreProductDetailView;
import cn.DorteMex.Activity.stores.product.detailpresenter.StoreProductPresenter;
import cn.DorteMex.Activity.stores.product.detailview.ProductDetailView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.ServiceDetailShop;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.domain.store.StoreProductDetail;
import cn.DorteMex.domain.store.StoreProductDetailData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.share.entity.ProductInfo2;
import cn.DorteMex.util.share.entity.ShareContent;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import cn.DorteMex.util.TuHuLog;

/**
 * The route registers this screen under /shop/item behind the carLevel and login interceptors, and
 * delivers the type, pid, shopId and activityId string extras that initIntentData reads.
 */
@CommonParamsAnnotation(carLevel = 2)
@Router(interceptors = {"carLevel", "login"}, stringParams = {"type", "pid", "shopId",
		"activityId"}, value = "/shop/item")
public class StoreProductDetailActivity extends StoreBaseActivity
    implements StoreCommonView, ProductDetailView, StoreProductDetailView {

  // Passed to the share parameters as the request code for the Sina Weibo share path.
  private static final int REQUEST_CODE_FOR_SINA_WEIBO = 0;

  /** 详情 */
  private static final int WHAT_REQUEST_DETAIL = 0X01;

  /** 优惠券列表 */
  private static final int WHAT_REQUEST_COUPON = 0X03;

  /** 订单提交 */
  private static final int WHAT_REQUEST_ORDER_COMMIT = 0X04;

  /** 获取美容年卡信息*/
  private static final int WHAT_REQUEST_BEAUTY_ANNUAL_CARD = 0X05;

  // Page order matters: index 0 is info, 1 is detail and 2 is comments, matching the switch cases
  // in the pager listener and in onClick.
  ArrayList<Fragment> fragments = new ArrayList<>();
  private StoreServingInfoFragment infoFragment;
  private StoreServingDetailFragment detailFragment;
  private CommentListFragment mCommentListFragment;

  @BindView(R.id.header_container_showing)
  RelativeLayout headerShowing;

  @BindView(R.id.iv_activity_store_product_detail_back)
  View mViewBack;

  @BindView(R.id.iv_activity_store_product_detail_share)
  View mViewShare;

  /** 服务、详情、评价标签栏 */
  @BindView(R.id.service_detail_tab)
  LinearLayout mTitleTab;

  @BindView(R.id.sc_activity_store_detail_color_block)
  View mViewColorBlock;

  @BindView(R.id.my_vertical_pager)
  VerticalViewPager mVerticalPager;

  @BindView(R.id.fl_activity_store_product_detail_root)
  View mFlRoot;

  @BindView(R.id.tv_service_info)
  TextView serviceInfo;

  @BindView(R.id.tv_service_detail)
  TextView serviceDetail;

  @BindView(R.id.tv_service_comments)
  TextView serviceComments;

  // Filled from the shop telephone in processShopDetail, with a fixed fallback when that is empty;
  // clickOnlineServe opens the service dialog only when this is non-empty.
  private String mTelNumber;
  private String mStrategyType;
  private String mActivityID;
  private String mShopId;
  private String mPid;
  private int mServiceType;

  private StoreCommonPresenter mStoreCommonPresenterImpl;
  private StoreProductPresenter mStoreProductPresenterImpl;

  // Coupons from the last coupon response. After initStoreCouponData, element 0 is the preselected
  // coupon.
  private List<StoreCoupon> mPromotionCouponList;
  // Null until the detail arrives, so sharing and buying return early before that.
  private ServiceDetailShop mStoreDetail;
  private StoreBeautify mStoreBeautify;

  // Current car captured in initIntentData and sent with the detail request; mCarModel holds the
  // same lookup for order tracking.
  private PriviRaDetailModel car;
  private boolean ifFromSilun;

  private CommonAlertDialog mDialog;

  private String promotionCode;

  // These three prices are written only by doOrderSubmitLog and feed the order-submit tracking
  // event.
  private double cutPrice;
  private double payPrice;
  private double productPrice;

  private boolean mIsLight = false;

  @Override
  protected int setContentViewId() {
    return R.layout.activity_stores_serving_layout;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Order matters here: views are bound before the intent is read, and initFragments must run
    // after initIntentData, because the fragment arguments use mShopId and mPid.
    super.onCreate(savedInstanceState);
    setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
    initView();
    initIntentData();
    mCarModel = ModelsManager.getInstance().getCurrentCar();
    initFragments();
    initListener();
    initData();
  }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private PriviRaDetailModel mCarModel;

  // Created lazily on first use, so a single common presenter serves every coupon and order
  // request from this screen.
  private StoreCommonPresenter getStoreCommonPresenterImpl() {

    if (mStoreCommonPresenterImpl == null) {
      mStoreCommonPresenterImpl =
          new StoreCommonPresenterImpl(StoreProductDetailActivity.this);
    }
    return mStoreCommonPresenterImpl;
  }

  // Same lazy pattern for the product presenter, which is used only for the detail request in
  // initData.
  private StoreProductPresenter getStoreProductPresenterImpl() {

    if (mStoreProductPresenterImpl == null) {
      mStoreProductPresenterImpl = new StoreProductPresenter(this);
    }
    return mStoreProductPresenterImpl;
  }


  @Override
  protected void initView() {
    super.initView();
    ButterKnife.bind(this);
    // Starts with the service tab highlighted, because the pager opens on page 0.
    setTitleTVStyle(serviceInfo, true);
    // Handles both swipes and tab taps, since setCurrentPage also fires onPageSelected. It
    // restyles all three tabs so that exactly one stays highlighted, and logs the selected tab
    // name.
    mVerticalPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        switch (position) {
          case 0:
            setTitleTVStyle(serviceInfo, true);
            setTitleTVStyle(serviceDetail, false);
            setTitleTVStyle(serviceComments, false);
            processTabSelectedLog("服务");
            break;
          case 1:
            setTitleTVStyle(serviceInfo, false);
            setTitleTVStyle(serviceDetail, true);
            setTitleTVStyle(serviceComments, false);
            processTabSelectedLog("详情");
            break;
          case 2:
            setTitleTVStyle(serviceInfo, false);
            setTitleTVStyle(serviceDetail, false);
            setTitleTVStyle(serviceComments, true);
            processTabSelectedLog("评价");
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void initListener() {
    super.initListener();
    mViewBack.setOnClickListener(this);
    mViewShare.setOnClickListener(this);
    serviceInfo.setOnClickListener(this);
    serviceDetail.setOnClickListener(this);
    serviceComments.setOnClickListener(this);
  }

  private void initFragments() {
    // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay created
    // and infoFragment keeps its state while the user is on the comments page.
    mVerticalPager.setOffscreenPageLimit(2);
    // 初始化页面
    infoFragment = new StoreServingInfoFragment();
    detailFragment = new StoreServingDetailFragment();
    // The comment page is built from the shop and product ids, so mShopId and mPid must already be
    // set.
    mCommentListFragment =
        CommentListFragment.newInstanceFromProduct(mShopId, mPid, true);

    Bundle detailBundle = new Bundle();
    detailBundle.putString("mPid", mPid);
    detailFragment.setArguments(detailBundle);

    Bundle infoBundle = new Bundle();
    infoBundle.putBoolean("ifFromSilun", ifFromSilun);
    infoBundle.putString("shopId", mShopId);
    infoFragment.setArguments(infoBundle);

    fragments.add(infoFragment);
    fragments.add(detailFragment);
    fragments.add(mCommentListFragment);
    CommentFragmentAdapter k = new CommentFragmentAdapter(
        super.getSupportFragmentManager(), fragments);

    mVerticalPager.setAdapter(k);

  }

  @Override
  public void onStart(int what) {
    // Only the order commit shows the loading dialog; the detail and coupon requests load without
    // it.
    switch (what) {
      case WHAT_REQUEST_ORDER_COMMIT:
    	  if(mLoadingDialog != null)
    		  mLoadingDialog.show();
        break;
    }
  }

  @Override
  public void onFailed(int what) {

    // Any failure dismisses the loading dialog first, whichever request it belongs to.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }

    switch (what) {
      // A failed coupon load still sends the service show event, only without coupon data.
      case WHAT_REQUEST_COUPON:
        sensorServiceShowElement();
        break;
      case WHAT_REQUEST_ORDER_COMMIT:
        // Re-enables both buy buttons so the user can try to submit again after a failed commit.
        mTvGoToPay.setClickable(true);
        bottomLayoutWithoutAnnualCard.setClickable(true);
        break;
    }
  }

  private void initIntentData() {

    Intent now = getIntent();
    mStrategyType = now.getStringExtra("type");
    mActivityID = now.getStringExtra("activityId");
    mShopId = now.getStringExtra("shopId");
    mPid = now.getStringExtra("pid");
    mServiceType = now.getIntExtra("serviceType", 0);
    ifFromSilun = now.getBooleanExtra("ifFromSilun", false);
    promotionCode = now.getStringExtra("PromotionCode");
    // Reads the current car here, so the detail request in initData uses the car selected when the
    // screen opened.
    car = ModelsManager.getInstance().getCurrentCar();
  }

  private void initData() {
    // Sends the shop, product, car, strategy type and activity id; the result comes back through
    // onDetailSuccess.
    getStoreProductPresenterImpl().loadProductDetail(this, WHAT_REQUEST_DETAIL, mShopId,
        mPid, car, mStrategyType, mActivityID);
    if (TextUtils.equals(mStrategyType, "Default")) {
      PriviRaDetailModel car = this.car;
      if (car != null) {
        car.getVehicleID();
      }
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {

    super.onClick(v);
    // Back closes the screen, share builds the share sheet, and the three title tabs scroll the
    // pager to pages 0, 1 and 2.
    switch (v.getId()) {
      case R.id.iv_activity_store_product_detail_back:
        finish();
        break;
      case R.id.iv_activity_store_product_detail_share:
        // 分享
        clickForShare();
        break;
      case R.id.tv_service_info:
        setCurrentPage(0);
        break;
      case R.id.tv_service_detail:
        setCurrentPage(1);
        break;
      case R.id.tv_service_comments:
        setCurrentPage(2);
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onShopStatics(List<EvaluationBean> list) {

  }

  @Override
  public void onLoadFiltrationData(StoreListFiltrationBean data) {

  }


  @Override
  public void onDetailSuccess(StoreProductDetailData data) {

    // The detail is applied only while the info fragment is visible. Otherwise the response is
    // dropped and the shop and product fields stay null.
    if (data != null) {
      if (infoFragment != null && infoFragment.isVisible()) {
        infoFragment.onDetailSuccess(data);
        processShopDetail(data.getStoreProductDetail());
      }
    }
  }

  @Override
  public void onCouponData(StoreCouponData data) {

    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }

    // A null response changes nothing on screen, while an empty or missing list hides the coupon
    // bar and clears mCoupon.
    if (data != null) {
      mPromotionCouponList = data.getCouponList();
      if (mPromotionCouponList != null && !mPromotionCouponList.isEmpty()) {

        // Runs before element 0 is read, so a coupon matching the incoming promotion code is moved
        // to the front and becomes the preselected coupon.
        initStoreCouponData(mPromotionCouponList);

        StoreCoupon coupon = mPromotionCouponList.get(0);
        coupon.setChecked(true);
        mRlBottomCoupon.setVisibility(View.VISIBLE);
        processBottomCouponInfo(coupon);
        infoFragment.bindCoupon(coupon, mTvTotalPrice.getText());
        // The larger bottom padding leaves room for the coupon bar. The else branch uses the
        // smaller padding once that bar is gone.
        setViewPadding(mVerticalPager,108f);
      } else {
        mCoupon = null;
        mRlBottomCoupon.setVisibility(View.GONE);
        setViewPadding(mVerticalPager,62f);
      }
    }

    sensorServiceShowElement();
  }

  /**
   * 订单提交成功
   */
  @Override
  public void onCommitOrder(StoreOrderData data) {

    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }

    if (data != null) {
      StoreOrder order = data.getStoreOrder();
      if (order != null) {
        OrderInfo orderInfo = order.getOrderInfo();
        // Continues only when the response holds a non-empty order id. Otherwise the loading
        // dialog just closes and the user stays on this screen.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderId())) {
          processCommitOrderListener(orderInfo.getOrderId());
        }
      }
    }
  }

  @Override
  public void onShowErrorDialog(String errorTips) {

    // Returns early when there is no text to show or the activity can no longer host a dialog.
    if (TextUtils.isEmpty(errorTips) || Util.isContextUnusable(this)) {
      return;
    }

    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
    mTvGoToPay.setClickable(true);
    bottomLayoutWithoutAnnualCard.setClickable(true);
    // Closes and drops any earlier alert, so only one error dialog is on screen at a time.
    if (mDialog != null) {
      if (mDialog.isShowing()) {
        mDialog.dismiss();
      }
      mDialog = null;
    }

    CommonAlertDialog.Builder builder;
    builder = new CommonAlertDialog.Builder(this);
    // A single-button, non-cancelable alert whose confirm action only dismisses it; tapping
    // outside still closes it because of setCanceledOnTouchOutside below.
    builder.setType(5).setTitle("提示").setContent(errorTips).setCancelable(false)
        .setConfirmText("确认").setConfirmListener(new
        CommonAlertDialog.ConfirmListener() {
          @Override
          public void onCancel(DialogInterface arg0) {
            arg0.dismiss();

          }
        });

    mDialog = builder.create();
    mDialog.setCanceledOnTouchOutside(true);
    mDialog.show();

  }

  /**
   * 提交订单获取订单号成功
   */
  // Not part of StoreCommonView: the common presenter reports orders through onCommitOrder.
  public void onNewCommitOrder(String orderIdResult) {

    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }

    if (!TextUtils.isEmpty(orderIdResult)) {
      processCommitOrderListener(orderIdResult);
    }
  }


  @Override
  protected void commitOrder() {
    // Passes true, so a user without a stored phone number is asked for one first.
    processCommitOrder(true);
  }

  @Override
  protected void clickBuy() {
    clickToBuyNow();
  }

  @Override
  protected void clickCoupon() {
    clickToSeeAllCoupons();
  }

  @Override
  protected void clickOnlineServe() {
    // Users who are not logged in go to the login screen, and the tracking event below is skipped
    // for them.
    if (needLogin()) {
      startActivity(new Intent(this, LoginActivity.class));
      return;
    }
    if (!TextUtils.isEmpty(mTelNumber)) {
      // Shrinks the root view while the dialog is open. The dismiss listener restores it, so every
      // path that closes the dialog undoes the scaling.
      scaleActivityRoot(mFlRoot);
      // The builder takes the shop for the online chat (it has no vehicle slot).
      OnlineServiceDialog dialog = new OnlineServiceDialog.OnlineServiceDialogBuilder(this)
          .setPhone(mTelNumber)
          .setShopId(mShopId)
          .create();
      dialog.show();
      dialog.setOnDismissListener(dialogInterface -> resumeActivityRoot(mFlRoot));
    }
    EventTracker.getInstance().track("toolbar_cs_btn", new org.json.JSONObject());
  }

  @Override
  protected void onLocationOk() {
    // Forwards a new location fix so the info page can recompute the shop distance.
    infoFragment.refreshDistance();
  }

  /**
   * 准备提交订单数据
   *
   * @param isNeedCheckTelNumber 是否需要检查电话号码
   */
  private void processCommitOrder(boolean isNeedCheckTelNumber) {
    // 用户未填写手机号时先弹框填写
    if (isNeedCheckTelNumber && TextUtils.isEmpty(UserUtil.getInstance().getUserPhone(this))) {

      // After the user enters a number, it is saved and the method calls itself with false, so the
      // phone check is not repeated.
      NoRelativeTelDialog dialog = new NoRelativeTelDialog.Builder(this)
          .setListener(tel -> {
            UserUtil.getInstance().setUserPhone(this, tel);
            processCommitOrder(false);
          }).create();

      dialog.show();
      dialog.setCanceledOnTouchOutside(true);
      return;
    }

    // Nothing happens when the product has not loaded yet.
    if (mStoreBeautify != null) {
      if (mStoreBeautify.isBookable()) {
        // 走下预约流程
        jump2BeautyOrderConfirm(mStoreBeautify.getPid(), mShopId,
            mCoupon == null ? "" : mCoupon.getCode(), mActivityID,
            mStoreBeautify.getSalesStrategyType());
        // Nothing in this branch calls a presenter, so the buttons are re-enabled right away.
        mTvGoToPay.setClickable(true);
        bottomLayoutWithoutAnnualCard.setClickable(true);
        return;
      }

      // Category "0" asks the user to confirm the service in a dialog before ordering; other
      // categories submit straight to the common presenter.
      if ("0".equals(mStoreBeautify.getCategoryId())) {
        showBeautifyServiceDialog(mStoreBeautify);
      } else {
        getStoreCommonPresenterImpl()
            .addBeautifyWithCoupon(this, WHAT_REQUEST_ORDER_COMMIT,
                mShopId, mCoupon, mStoreBeautify);
      }
    }
  }

  private void processCommitOrderListener(String orderId) {

    AppConfig.isTablet = true;

    doOrderSubmitLog(orderId);

    Intent intent;
    // Category "0" opens PayOrderConfirm with order type index "1", and any other category uses
    // "4".
    if (TextUtils.equals("0", mStoreBeautify.getCategoryId())) {
      // 如果优惠券可以抵用金额全部。
      if (mCoupon != null) {
        // Checks whether the coupon covers the whole price. For a type other than 2, a price of 30
        // and a reduction of 30 give 0, which counts as covered. For type 2, the reduce cost is
        // the amount left to pay, so 0 or less counts. In both cases the cart request is sent
        // again.
        if ((mCoupon.getPromotionType() != 2
            && mStoreBeautify.getPrice() - mCoupon.getReduceCost() <= 0)
            || (mCoupon.getPromotionType() == 2
            && mCoupon.getReduceCost() <= 0)) {
          getStoreCommonPresenterImpl()
              .addBeautifyToCart(this, WHAT_REQUEST_COUPON, mShopId,
                  mStoreBeautify);
        }
      }
      intent = new Intent(StoreProductDetailActivity.this,
          PayOrderConfirm.class);
      intent.putExtra("OrderID", orderId);
      intent.putExtra("OrderTypeIndex", "1");
    } else {
      intent = new Intent(StoreProductDetailActivity.this,
          PayOrderConfirm.class);
      intent.putExtra("OrderID", orderId);
      intent.putExtra("OrderTypeIndex", "4");
    }
    startActivity(intent);
    // Closes this screen after opening payment, so going back from payment does not return to the
    // product page.
    finish();
  }

  /**
   * 设置分享
   */
  private void clickForShare() {
    if (mStoreDetail == null) {
      return;
    }

    ArrayList<String> shopImages;
    String headImgPath = "";

    ArrayList<String> shareImages = mStoreDetail.getImages();

    ShareParams mShareParams = new ShareParams();

    // Looks for a header image first, then the first product image, then the first shop image.
    // Sharing goes ahead only when one of them is found; the path itself is not put into the share
    // parameters.
    headImgPath = mStoreDetail.getHeaderImage();
    if (TextUtils.isEmpty(headImgPath)) {
      shopImages = mStoreDetail.getImages();
      if (shopImages != null && !shopImages.isEmpty()) {
        headImgPath = shopImages.get(0);
      } else {
        shopImages = mStoreDetail.getShopImages();
        if (shopImages != null && !shopImages.isEmpty()) {
          headImgPath = shopImages.get(0);
        } else {
          headImgPath = "";
        }
      }
    }

    if (!TextUtils.isEmpty(headImgPath)) {
      mShareParams.setType(10);
      mShareParams.setShareListener((position, success) -> {
      });
      mShareParams.setCurrentActivity("StoreServingDetailActivity");
      mShareParams.setPreviousActivity(BaseActivity.PreviousClassName);
      mShareParams.setRequestCodeForSina(REQUEST_CODE_FOR_SINA_WEIBO);
      mShareParams.setCurrentActivityClass(this.getClass());

      // The store entity carries the shop id, shop name, address, product id and service type as a
      // string.
      ShareContent mShareContent = new ShareContent(mShopId,
          mStoreDetail.getCarparName(), mStoreDetail.getAddress(),
          mPid, mServiceType + "");
      ProductInfo2 productInfo = new ProductInfo2();

      String mProductPikingUmai = mPid;
      productInfo.setProductId(mProductPikingUmai);
      productInfo.setProductName(mStoreBeautify.getProductName());
      productInfo.setProductDesc(mStoreBeautify.getDescription());

      // Shares the product price stored by processProductDetail, not the price after any coupon.
      productInfo.setProductPrice(CarTextUtils.formatPrice(mTotalPrice));
      productInfo.setStrategyType(mStrategyType);
      productInfo.setActivityId(mActivityID);
      // shareImages comes from getImages() and may be null.
      if (shareImages != null && shareImages.size() > 0) {
        productInfo.setProductImg(shareImages.get(0));
      }
      mShareParams.setShareProduct(productInfo);
      mShareParams.setStoreInfoEntity(mShareContent);

      // Loads the share configuration under the carbeautydetail key, which then presents the share
      // options with these parameters.
      ShareUtil.loadShareConfig(this, "carbeautydetail", mShareParams,
          null);
    }
  }

  /**
   * 有优惠券时弹出可用优惠券列表
   */
  private void clickToSeeAllCoupons() {

    // Opens only when coupons were loaded. A selection updates the footer and the info page's
    // coupon display, using the current total price text.
    if (mPromotionCouponList != null && !mPromotionCouponList.isEmpty()) {
      final StoreCouponDialog dialog = new StoreCouponDialog
          .StoreCouponDialogBuilder(StoreProductDetailActivity.this)
          .setListener(new StoreCouponDialog.StoreCouponSelectListener() {
            @Override
            public void onCouponSelected(StoreCoupon coupon) {
              processBottomCouponInfo(coupon);
              infoFragment.bindCoupon(coupon, mTvTotalPrice.getText());
            }
          })
          .setCoupons(mPromotionCouponList)
          .setHasChecked(mCoupon != null)
          .create();
      dialog.show();
      dialog.setCanceledOnTouchOutside(true);
    }
  }

  /**
   * 点击立即购买，如有优惠券再走优惠券流程，没有的话直接走订单提交流程.
   */
  private void clickToBuyNow() {
    if (mStoreDetail == null) {
      return;
    }

    // The suspension check applies only when that remote config flag is "0". A business status of
    // "1" below blocks ordering in every case.
    if (ConfigHolder.KefuConfig != null && "0".equals(ConfigHolder.KefuConfig.getMeirongorder())) {
      if (mStoreDetail.isIsSuspend()) {
        NotifyMsgHelper
            .showToastText(StoreProductDetailActivity.this,
                "暂停营业期间不可下单，敬请谅解", false);
        mTvGoToPay.setClickable(true);
        bottomLayoutWithoutAnnualCard.setClickable(true);
        return;
      }
    }

    if ("1".equals(mStoreDetail.getBusinessStatus())) {
      NotifyMsgHelper
          .showToastText(StoreProductDetailActivity.this,
              "新店近期开业,暂不支持下单,敬请关注...", false);
      mTvGoToPay.setClickable(true);
      bottomLayoutWithoutAnnualCard.setClickable(true);
      return;
    }

    // The login check comes after the shop status checks, so those toasts show even to users who
    // are not logged in.
    if (needLogin()) {
      Intent intentLogin = new Intent(StoreProductDetailActivity.this,
          LoginActivity.class);
      startActivity(intentLogin);
      return;
    }

    if (mCoupon != null) {
      try {
        // A limit above zero requires the user's distance to the shop to be within it. For
        // example, a limit of 5 and a distance string of "3.2" lets the order through.
        double limit = mCoupon.getLimitDistance();
        if (limit > 0) {
          double distance = Double.parseDouble(DistanceUtil
              .getDistance(mStoreDetail.getLatitude(),
                  mStoreDetail.getLongitude()));
          if (distance <= limit) {
            processCommitOrder(true);
          } else {
            showDistanceOutOfRangeDialog();
          }
        } else {
          processCommitOrder(true);
        }
      } catch (Exception e) {
        // Any failure while reading or parsing the distance is handled as out of range, so the
        // order is not submitted.
        showDistanceOutOfRangeDialog();
        e.getMessage();
      }
    } else {
      processCommitOrder(true);

    }
  }


  // Divides using decimal strings of the doubles and rounds half up. For example, divide(10, 3, 2)
  // gives 3.33 and divide(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal throw
  // ArithmeticException.
  public static double divide(double dividend, double divisor, int scale) {
    BigDecimal b1 = new BigDecimal(Double.toString(dividend));
    BigDecimal b2 = new BigDecimal(Double.toString(divisor));
    return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
  }


  // 对订单提交后埋点
  private void doOrderSubmitLog(String mainOrderId) {
    // Treats the stored total price as the product price before any coupon.
    productPrice = CarTextUtils.parseDoubleSafe(mTotalPrice);

    payPrice = productPrice;
    String couponID = "";
    int promotionType = 0;// 优惠券类型，固额券or折扣券
    String PromotionCode = "";
    if (mCoupon != null) {
      promotionType = mCoupon.getPromotionType();
      cutPrice = mCoupon.getReduceCost();
      PromotionCode = mCoupon.getProofId();
    } else {
      cutPrice = 0;
    }

    // Type 0 subtracts the reduction, so 100 with a coupon of 20 gives 80. Type 2 uses the reduce
    // cost as the amount to pay, so 59 gives 59. Any other type leaves the pay price at the full
    // product price.
    if (promotionType == 0) {
      payPrice = productPrice - cutPrice;
    } else if (promotionType == 2) {
      payPrice = cutPrice;
    }
    // The location log is written only when an order id is present; the order-submit tracker below
    // runs either way.
    if (!MyCenterUtil.isBlankOrNull(mainOrderId)) {
      JSONObject paramsMap = new JSONObject();
      paramsMap.put("OrderId", mainOrderId);
      paramsMap.put("ShopId", mShopId);
      paramsMap.put("Latitude", LocationHelper.getLatitude());
      paramsMap.put("Longitude", LocationHelper.getLongitude());
      TuHuLog.getInstance().logEvent(this, BaseActivity.PreviousClassName, "StoresDetailActivity",
          "OrderSubmit", paramsMap.toString());
    }

    // The vehicle id and TID come from the car captured in onCreate, with empty strings when there
    // is no current car.
    OrderSubmitTracker.trackOrderSubmit(mainOrderId, "美容", "",
        productPrice, 0.0, 0.0, cutPrice, payPrice, couponID, PromotionCode,
        mActivityID, (mCarModel != null ? mCarModel.getVehicleID() : ""),
        (mCarModel != null ? mCarModel.getTID() : ""), mPageInstanceId);
  }

  /**
   * 门店服务dialog提示
   */
  private void showBeautifyServiceDialog(final StoreBeautify mStoreBeautify) {
    // Skips the dialog when the activity is closing, because the dialog would have no window to
    // attach to.
    if (isFinishing()) {
      return;
    }
    final Dialog dialog = new Dialog(StoreProductDetailActivity.this,
        R.style.MyDialogStyleBottomtishi);
    dialog.setContentView(R.layout.mr_service_dialog);
    dialog.setCanceledOnTouchOutside(false);
    TextView yes = (TextView) dialog.findViewById(R.id.s_yes);
    TextView tishiMsg = (TextView) dialog.findViewById(R.id.mr_tishi);
    tishiMsg.setText(new StringBuffer().append("请确认完成“")
        .append(mStoreBeautify.getProductName())
        .append("”").toString());
    yes.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dialog.dismiss();
        // Uses the activity's own product field, since the parameter with the same name hides it
        // here.
        getStoreCommonPresenterImpl()
            .addBeautifyWithCoupon(StoreProductDetailActivity.this, WHAT_REQUEST_ORDER_COMMIT, mShopId,
                mCoupon, StoreProductDetailActivity.this.mStoreBeautify);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    TextView no = (TextView) dialog.findViewById(R.id.s_no);
    no.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    dialog.show();
  }

  // Accepts null so the tab views can be restyled safely. Selected tabs get the highlight colour,
  // the selected background and fake bold text; unselected tabs lose all three.
  private void setTitleTVStyle(TextView tv, boolean selected) {
    if (tv == null) {
      return;
    }
    if (selected) {
      tv.setTextColor(ContextCompat.getColor(this, R.color.ensure));
      tv.setBackgroundResource(R.drawable.bg_service_title_selected);
      TextPaint tp = tv.getPaint();
      tp.setFakeBoldText(true);
    } else {
      tv.setTextColor(ContextCompat.getColor(this, R.color.car_item_name_color));
      tv.setBackgroundResource(0);
      tv.getPaint().setFakeBoldText(false);
    }
  }

  private void setCurrentPage(int currentPage) {
    // Scrolls the pager with animation; the page listener then updates the tab styles.
    mVerticalPager.setCurrentItem(currentPage, true);
  }

  /**
   * 初始化优惠券列表，将与传入优惠码一致的优惠券选中并放在第一项.
   */
  private void initStoreCouponData(List<StoreCoupon> mCoupons) {
    // Without a promotion code, or with no match, the list keeps its order, and onCouponData still
    // preselects whatever is first.
    if (mCoupons != null && !TextUtils.isEmpty(promotionCode)) {
      int couponCount = mCoupons.size();
      // Stops at the first coupon whose code matches. For [A, B, C] with C matching, the list
      // becomes [C, B, A]; a match at index 0 swaps the coupon with itself.
      for (int i = 0; i < couponCount; i++) {
        StoreCoupon coupon = mCoupons.get(i);
        if (coupon != null && TextUtils
            .equals(coupon.getCode(), promotionCode)) {
          coupon.setChecked(true);
          StoreCoupon defaultCoupon = mCoupons.get(0);
          mCoupons.set(0, coupon);
          mCoupons.set(i, defaultCoupon);
          return;
        }
      }
    }
  }


  /**
   * detail successful
   */
  public void processShopDetail(StoreProductDetail result) {
    // Reveals the footer once a detail response arrives, even when it carries no result.
    mViewColorBlock.setVisibility(View.GONE);
    mLlFooterRoot.setVisibility(View.VISIBLE);

    if (result != null) {
      // 店铺基本信息
      mStoreDetail = result.getStoreDetail();

      // 美容项目
      mStoreBeautify = result.getStoreBeautify();
      if (mStoreBeautify != null) {
        mStoreBeautify.setBeautyAnnualCard(result.getBeautyAnnualCard());

        // The cart request uses WHAT_REQUEST_COUPON, so its answer arrives in onCouponData and
        // selects the default coupon.
        getStoreCommonPresenterImpl().addBeautifyToCart(this,
            WHAT_REQUEST_COUPON, mShopId,
            mStoreBeautify);
        processProductDetail(mStoreBeautify);
        // A non-empty activity id from the product replaces the one from the intent, so later
        // orders and tracking use it.
        if (!TextUtils.isEmpty(mStoreBeautify.getActivityId())) {
          mActivityID = mStoreBeautify.getActivityId();
        }
      }

      if (mStoreDetail != null) {
        // 店铺电话
        mTelNumber = mStoreDetail.getTelephone();
        if (TextUtils.isEmpty(mTelNumber)) {
          mTelNumber = "4000000000";
        }
      }

      // The annual card is applied only together with a product, because it is bound to the same
      // info page.
      if (result.getStoreBeautify()!=null
          &&result.getBeautyAnnualCard()!=null){
      onBeautyAnnualCard(result.getBeautyAnnualCard());
      }

    }
  }

  /**
   * 获取美容年卡成功
   */
  public void onBeautyAnnualCard(BeautyAnnualCard card) {
    // Like onDetailSuccess, this applies the card only while the info page is visible.
    if (infoFragment != null && infoFragment.isVisible()) {
      infoFragment.bindAnnualCard(card);
      processBottomAnnualCardLayout(card, mPid);
    }
  }

  private void processProductDetail(@NonNull StoreBeautify result) {
    double price = result.getPrice();
    // Stores the raw double as text, for example 88.0 becomes "88.0"; sharing and order tracking
    // read this string back later.
    mTotalPrice = price + "";
    String originalPrice = result.getOriginalPrice();
    try {
      mTvTotalPrice.setText(CarTextUtils.formatPrice(price + ""));
      bottomPriceWithoutAnnualCard
          .setText("¥" + CarTextUtils.formatPrice(price + ""));
      if (!TextUtils.isEmpty(originalPrice)) {
        mTvTotalOriginalPrice
            .setText("门市价: ¥ " + CarTextUtils.formatPrice(originalPrice));
        mTvTotalOriginalPrice.setVisibility(View.VISIBLE);
      } else {
        mTvTotalOriginalPrice.setVisibility(View.GONE);
      }

      // 判断是否有活动，判断活动类型
      boolean isActivityType = ActivityTypeChecker
          .applyPromotionLabel(result.getSalesStrategyType(), null, result.getDiscountPercentage());
      if (isActivityType && result.getProductLabels() != null && !result.getProductLabels().isEmpty()
          && !TextUtils
          .isEmpty(result.getProductLabels().get(0).getText())) {
        activityName = result.getProductLabels().get(0)
            .getText();

        mTvBottomActivityType.setText(activityName);
        // Bookable items read as booking whether or not an activity applies. Otherwise the button
        // text depends on whether a promotion label is shown.
        mTvGoToPay.setText( 
            result.isBookable() ? "预约下单" : "立即抢购");

        mTvBottomActivityType.setVisibility(View.VISIBLE);
      } else {
        activityName = "";
        mTvBottomActivityType.setVisibility(View.GONE);

        mTvGoToPay.setText( result.isBookable() ? "预约下单" : "去结算");

      }

    } catch (Exception e) {
      e.getMessage();
    }
  }

  // Records which tab was selected under a fixed place id. Errors while building or sending the
  // event are ignored.
  private void processTabSelectedLog(String tabName) {
    try {
      org.json.JSONObject object = new org.json.JSONObject();
      object.put("content", tabName);
      object.put("placeId", "服务详情页tab");
      EventTracker.getInstance().track("tabSelected", object);
    } catch (Exception e) {
    }
  }

  // Builds the service show event. If no product has been loaded, the first product access fails
  // and the catch drops the event.
  private void sensorServiceShowElement() {
    try {
      org.json.JSONObject para = new org.json.JSONObject();
      para.put("elementId", "shopDetail_service_detail");
      para.put("shopId", mShopId);
      para.put("serviceId", mPid);
      if (mStoreBeautify.getBeautyAnnualCard() != null) {
        para.put("welfareCardPrice",
            mStoreBeautify.getBeautyAnnualCard().getUnitPrice());
        para.put("count", mStoreBeautify.getBeautyAnnualCard().getProductNumber());
        para.put("mealCardId", mStoreBeautify.getBeautyAnnualCard().getCardId());
      }

      String salesStrategyType = mStoreBeautify.getSalesStrategyType();
      // An activity strategy other than Default reports the sale price as activityPrice and the
      // original price as price. Otherwise only the current price is sent.
      if (!TextUtils.isEmpty(salesStrategyType) && !TextUtils
          .equals("Default", salesStrategyType)) {
        para.put("activityPrice", mStoreBeautify.getPrice());
        para.put("price", mStoreBeautify.getOriginalPrice());
      } else {
        para.put("price", mStoreBeautify.getPrice());
      }

      // Uses the same coupon rules as doOrderSubmitLog. For example, a price of 100 with a type 0
      // coupon of 20 gives an after-coupon price of 80.
      if (mCoupon != null) {
        double dAfterCouponPrice = mStoreBeautify.getPrice();
        int promotionType = mCoupon.getPromotionType();
        double reduceCost = mCoupon.getReduceCost();
        // 对优惠券的类型进行判断
        if (promotionType == 0) {
          dAfterCouponPrice = dAfterCouponPrice - reduceCost;
        } else if (promotionType == 2) {
          dAfterCouponPrice = reduceCost;
        }
        para.put("afterCouponPrice", dAfterCouponPrice);
      }
      EventTracker.getInstance().track("showElement", para);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



}
