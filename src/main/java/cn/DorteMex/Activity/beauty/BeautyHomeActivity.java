/*
 * Runs a beauty-service home screen. It reads module and category ids from the launching intent,
 * shows the current car, and hosts a store-list fragment under a pull-to-refresh layout. When
 * neither id is given, it also shows a header config list that the presenter fills. Presenter
 * callbacks carry the purchase flow. A store click stores the chosen product and shop, loads
 * coupons and possibly an annual card, then opens a purchase dialog. That dialog's buy action runs
 * business-status, login, coupon-distance and phone checks before the presenter commits the order.
 * A committed order opens payment confirmation and is reported to analytics, and a car picked
 * through onActivityResult reloads the stores.
 */
package cn.DorteMex.Activity.beauty;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.Activity.beauty.adapter.BeautyConfigAdapter;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.Activity.beauty.mvp.BeautyStoresActionPresenterImpl;
import cn.DorteMex.Activity.beauty.mvp.BeautyStoresActionView;
import cn.DorteMex.Activity.beauty.view.NestedScrollingContainer;
import cn.DorteMex.Activity.stores.detail.widget.NoRelativeTelDialog;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@Router(value = "/beautyHome", interceptors = {"carLevel", "beautyRouter"})
@CommonParamsAnnotation(carLevel = 2)
public class BeautyHomeActivity extends BaseCommonActivity<BeautyStoresActionPresenterImpl>
        implements BeautyStoresActionView, View.OnClickListener {

    TextView btn_activity_beauty_list_back;
    // Scroll container whose vertical offset switches pull-to-refresh on or off in setUpView;
    // scrollToTarget moves it.
    NestedScrollingContainer container;
    BeautyPurchaseDialogFragment beautyPurchaseDialogFragment;
    // Callback stored by showCouponDialog and invoked by onBeautyAnnualCard. Only the latest
    // request's listener is held, so a second coupon request made before the first returns
    // replaces it.
    OnGetCouponDataListener onGetCouponDatalistener;
    private SmartRefreshLayout refreshLayout;
    // Becomes true once the config adapter reports a data change. Until then, scrolling the
    // container never disables refresh.
    private boolean configSuccess;

    /**
     * 折扣券
     */
    StoreCoupon selectCoupon;
    // Error dialog kept from onShowErrorDialog, so that a new message can dismiss and replace it
    // instead of stacking a second dialog.
    private CommonAlertDialog mDialog;

    // Selected car. Null switches the header to the add-car prompt and makes header clicks call
    // addCar. Its vehicle id feeds annual-card loading and order tracking, and an empty string is
    // used when it is null.
    private PriviRaDetailModel mCarModel;
    private TextView mTvChangeCar;
    private TextView mTvHeadNoCar;
    private LinearLayout mLlChangeCar;

    // Taken from the categoryGroupId extra, or from the moduleId extra when that one is empty.
    // Together with categoryId it decides whether the header config list is shown and config is
    // requested.
    private String moduleId;
    private String categoryId;

    // When true, every onResume navigates to the home tab through gotoHome; it starts as false.
    private boolean isPayFree = false;
    private Dialog loadingDialog;
    // Place type passed to the store-list fragment. It is "1" by default and becomes "2" in
    // initConfigView when a module or category id is present. It must be final before setUpView
    // builds the fragment bundle.
    String placeType="1";
    // Enterprise entry row, made visible only when onBeautyUserEnterpriseInfo receives both text
    // and a URL.
    private RelativeLayout userEnterpriseLayout;

    private TextView tvUserEnterpriseText;
    private TextView userEnterpriseConfirmButton;

    // Order matters here. initConfigView must run before the bundle is built so that placeType is
    // already decided. It must also run before the refresh listener is attached, because it is
    // what assigns refreshLayout.
    @Override
    protected void setUpView() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
        loadingDialog = DialogUtil.createLoadingDialog(this);

        // The categoryGroupId extra takes priority; moduleId is only the fallback when
        // categoryGroupId is missing or empty.
        moduleId = getIntent().getStringExtra("categoryGroupId");
        if (TextUtils.isEmpty(moduleId)){
            moduleId=getIntent().getStringExtra("moduleId");
        }
        categoryId = getIntent().getStringExtra("categoryId");

        // Snapshot of the manager's current car, read by initCarView just below to pick which
        // header row to show.
        mCarModel = ModelsManager.getInstance().getCurrentCar();

        initCarView();

        initConfigView();

        Bundle bundle = new Bundle();
        bundle.putString("moduleId", moduleId);
        bundle.putString("categoryId", categoryId);
        bundle.putString("placeType",placeType);

        beatuyStoresListFragment = BeatuyStoresListFragment.newInstance(bundle);
        // Pull-to-refresh is delegated to the fragment, which reloads its own list.
        refreshLayout.setOnRefreshListener(beatuyStoresListFragment::onRefreshLayout);
        // replace is used so the container ends up holding just this one list fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(cn.DorteMex.android.R.id.beatuy_stores_list_fragment_container, beatuyStoresListFragment)
                .commit();

        container = findView(cn.DorteMex.android.R.id.beatuy_container);
        // The view scroll-change listener exists only from API 23. On older devices, refresh stays
        // enabled while the content is scrolled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
                // i1 is the new vertical scroll offset. Once config has arrived, any offset above
                // 0 turns refresh off so a downward drag inside scrolled content is not taken as a
                // refresh. At offset 0, or before config loads, refresh stays on.
                if (i1> 0 && configSuccess) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            });
        }
        userEnterpriseLayout = findViewById(cn.DorteMex.android.R.id.user_enterprise_layout);
        tvUserEnterpriseText = findViewById(cn.DorteMex.android.R.id.user_enterprise_info);
        userEnterpriseConfirmButton = findViewById(cn.DorteMex.android.R.id.enterprise_jump);
    }

    // Shows either the no-car prompt or the car-name row. With a car, it also reloads the
    // fragment's stores, because listings depend on the car.
    private void initCarInfoView(boolean isRecall) {

        if (mCarModel == null) {
            mLlChangeCar.setVisibility(View.GONE);
            mTvHeadNoCar.setVisibility(View.VISIBLE);
        } else {
            mLlChangeCar.setVisibility(View.VISIBLE);
            mTvHeadNoCar.setVisibility(View.GONE);

            String strCarVersion = ModelsManager.getInstance().getDisplayName(mCarModel);
            mTvChangeCar.setText(strCarVersion);
            // The fragment is still null on the first call from setUpView, since it is created
            // after initCarView. Later calls from reGetCarInfo reload the list for the new car.
            if (beatuyStoresListFragment != null)
                beatuyStoresListFragment.reloadStores();
        }
    }

    // All three header views route to onClick, which adds or changes a car depending on mCarModel.
    private void initCarView() {
        mTvHeadNoCar = (TextView) findViewById(cn.DorteMex.android.R.id.tv_activity_beauty_list_header_center);
        mTvHeadNoCar.setOnClickListener(this);
        mTvChangeCar = (TextView) findViewById(cn.DorteMex.android.R.id.tv_activity_beauty_list_header_change_car);
        mTvChangeCar.setOnClickListener(this);
        mLlChangeCar = (LinearLayout) findViewById(cn.DorteMex.android.R.id.ll_activity_beauty_list_header_change_car);
        mLlChangeCar.setOnClickListener(this);

        initCarInfoView(false);
    }

    // Builds the header list as a RecyclerView on a VirtualLayoutManager, with one DelegateAdapter
    // that holds BeautyConfigAdapter. The list is attached only when neither moduleId nor
    // categoryId was passed. Otherwise it stays detached and placeType becomes "2".
    private void initConfigView() {
        refreshLayout = (SmartRefreshLayout) findView(cn.DorteMex.android.R.id.refresh_layout_activity_beauty_store_list);
        beatuy_config_layout = (LinearLayout) findView(cn.DorteMex.android.R.id.beatuy_config_layout);

        // Only pull-down refresh is enabled on this layout.
        refreshLayout.setEnableLoadMore(false);
        btn_activity_beauty_list_back = (TextView) findView(cn.DorteMex.android.R.id.btn_activity_beauty_list_back);
        btn_activity_beauty_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //banner
        listview = new RecyclerView(this);

        // The adapter sets configSuccess when its data changes, which activates the scroll rule in
        // setUpView.
        adapter = new BeautyConfigAdapter(this);
        adapter.setListener(new BeautyConfigAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                configSuccess=true;
            }
        });

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        listview.setLayoutManager(virtualLayoutManager);

        final DelegateAdapter mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mDelegateAdapter.setHasStableIds(true);
        listview.setAdapter(mDelegateAdapter);
        // 添加分类
        mDelegateAdapter.addAdapter(adapter);

        // Floating promotion icon. showPromotionImageView configures it and
        // onBeautyUserEnterpriseInfo repositions it.
        promotionImageView = findView(cn.DorteMex.android.R.id.piv_activity_beatuy_list_promotion);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 12dp gap above the header list and 16dp below it.
        layoutParams.setMargins(0, DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 16));
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(categoryId))
            beatuy_config_layout.addView(listview, layoutParams);
        else {
            // A module- or category-specific screen shows no header list and sends place type "2"
            // to the fragment.
            placeType="2";
        }
    }


    @Override
    protected void setUpContentView() {
        // This layout must contain every view id looked up in setUpView and its helpers.
        setContentView(cn.DorteMex.android.R.layout.beatuy_layout);
    }

    @Override
    protected void setUpData() {
        // Only instances of the subclass BeaityStoresListActivity skip the enterprise-info
        // request. On this screen the presenter loads it and answers through
        // onBeautyUserEnterpriseInfo.
        if (this instanceof BeaityStoresListActivity){

        }else{
            presenter.loadUserEnterpriseInfo(this);
        }
    }

    @Override
    public void getBeautyConfig(BeautyConfig beautyConfig) {
        // Hands a merged config to the adapter. processBeautyIndexModule reaches the adapter
        // through this method after converting module data.
        adapter.bindConfig(beautyConfig);
    }

    // Requests module config only for the general home screen, meaning no module or category id.
    // The answer arrives in onBeautyIndexModuleConfig.
    public void getConfigData() {
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(categoryId))
            presenter.loadBeautyIndexModuleConfig();
    }

    @Override
    protected BeautyStoresActionPresenterImpl createPresenter() {
        return new BeautyStoresActionPresenterImpl(this);
    }

    // Show does nothing if the loading dialog is already visible, and hide does nothing if it is
    // already hidden. Callers can therefore pair or repeat calls freely.
    @Override
    public void showDialog(boolean isShow) {
        if (loadingDialog != null) {
            if (isShow) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        }
    }

    // Receives coupon data and the annual card together once the chain finishes; the card is null
    // for free services.
    public interface OnGetCouponDataListener {
        void onCouponAndCardLoaded(StoreCouponData storeCouponData, BeautyAnnualCard beautyAnnualCard);
    }

    /**
     * 门店详情 选择的服务
     */
    StoreBeautify selectProductsEntity;
    /**
     * 门店详情
     */
    BeautyStores.ShopsEntity.ShopEntity selectShopEntity;

    /**
     * 门店列表上的 查看优惠券
     */
    public void getCouponData(StoreBeautify a, BeautyStores.ShopsEntity.ShopEntity b) {
        // Returns early when Util.isActivityInvalid reports that the activity cannot be used,
        // since the result would open a dialog.
        if (Util.isActivityInvalid(this))
            return;
        // Logged-out users are sent to login without the selection being stored.
        if (isNotLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // clickToBuyNow, processCommitOrder and tracking read these stored fields later, not
            // the arguments passed here.
            selectProductsEntity = a;
            selectShopEntity = b;
            // The chain runs coupon load, then an optional annual-card load, then this listener.
            // The listener opens the purchase dialog with the product, shop, coupons and card in
            // its bundle.
            showCouponDialog(a, b, new OnGetCouponDataListener() {
                @Override
                public void onCouponAndCardLoaded(StoreCouponData storeCouponData, BeautyAnnualCard beautyAnnualCard) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productsEntity", a);
                    bundle.putSerializable("shopEntity", b);
                    bundle.putSerializable("storeCouponData", storeCouponData);
                    bundle.putSerializable("beautyAnnualCard", beautyAnnualCard);
                    beautyPurchaseDialogFragment = BeautyPurchaseDialogFragment.newInstance(bundle);
                    beautyPurchaseDialogFragment.show(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    public void onCouponData(StoreCouponData storeCouponData, String errorMessage, String categoryId, boolean isFree) {
        // Second step of the coupon chain. A free service skips the annual-card request and
        // reaches the listener with a null card. Otherwise the card is loaded for the current car
        // and this one category, with errorMessage and the coupon data passed through to the
        // presenter.
        if (Util.isActivityInvalid(this))
            return;
        if (isFree) {
            onBeautyAnnualCard(null, storeCouponData);
        } else {
            // Stays empty when no car is selected.
            String vehicleId = "";
            if (mCarModel != null) {
                vehicleId = mCarModel.getVehicleID();
            }
            ArrayList<String> services = new ArrayList<>();
            services.add(categoryId);
            presenter.loadAnnualCard(this, errorMessage, vehicleId, services, storeCouponData);
        }
    }

    @Override
    public void onBeautyAnnualCard(BeautyAnnualCard card, StoreCouponData storeCouponData) {
        // Final step of the chain: forwards to the listener that showCouponDialog stored.
        onGetCouponDatalistener.onCouponAndCardLoaded(storeCouponData, card);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showCouponDialog(StoreBeautify a, BeautyStores.ShopsEntity.ShopEntity b, OnGetCouponDataListener onGetCouponDatalistener) {
        // The listener is stored before the request, so the presenter's callbacks can reach it.
        // The shop id is turned into a string by concatenation.
        this.onGetCouponDatalistener = onGetCouponDatalistener;
        presenter.loadCouponData(this, "" + b.getShopId(), a);
    }

    // Tells the user the coupon cannot be used. If latitude and address are both known, the user
    // is outside the coupon's range; otherwise location is missing. Confirming drops the coupon
    // and submits at full price, and cancelling only closes the dialog.
    protected void showDistanceOutOfRangeDialog() {

        // Skips showing a dialog while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        String message = "";
        if (!TextUtils.isEmpty(LocationModelIF.getLatitude()) && !TextUtils.isEmpty(LocationModelIF.getAddress())) {
            message = "您不在门店服务范围,请洗完车再支付,或者原价支付.";
        } else {
            message = "得不到您的定位信息,您可以选择原价支付,或者去设置里打开定位再进行尝试.";
        }
        // 距离门店超出范围
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                .setStyle(2)
                .setContentTextSize(14.0f)
                // The builder has no padding setters; the style's content padding applies, as in
                // StoreBaseActivity's out-of-range dialog.
                .setContent(message)
                .setCancelText("放弃支付")
                .setCancelListener(DialogInterface::dismiss)
                .setConfirmText("原价支付")
                .setConfirmListener(dialog1 -> {
                    dialog1.dismiss();
                    // Clearing the coupon before commitOrder means the order is placed at the
                    // original price.
                    selectCoupon = null;
                    commitOrder();
                }).build();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
    }

    // Full-price path from the out-of-range dialog. Passing true keeps the phone-number check.
    private void commitOrder() {
        processCommitOrder(true);
    }

    // Created in setUpView. It receives refresh, store reload and promotion-dialog data from this
    // activity.
    BeatuyStoresListFragment beatuyStoresListFragment;
    // Host for the header config list when that list is shown.
    public LinearLayout beatuy_config_layout;


    // Buy action from the purchase dialog. It stores the coupon and shows loading. It then blocks
    // shops with business status 1, sends logged-out users to login, and checks coupon distance
    // before processCommitOrder. The early exits shown here hide loading before leaving.
    public void clickToBuyNow(StoreCoupon storeCoupon) {
        this.selectCoupon = storeCoupon;
        showDialog(true);
        // 先检查门店是否休息中....
        if (selectShopEntity != null) {
            // Status is compared as a string, and "1" stops the order with a new-store message.
            if (TextUtils.equals("1", "" + selectShopEntity.getBusinessStatus())) {
                NotifyMsgHelper.showMessage(this, "新店近期开业,暂不支持下单,敬请关注...", false);
                showDialog(false);
                return;
            }
            // 再检查优惠券距离 是否.....
            if (isNotLogin()) {
                showDialog(false);
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (storeCoupon != null) {
                    try {
                        // A limit of 0 or less means the coupon has no distance limit, so the
                        // order commits directly.
                        double limitDistance = storeCoupon.getLimitDistance();
                        if (limitDistance > 0) {
                            // Distance is computed from the shop's coordinates and parsed back to
                            // a double. With a limit of 3.0, "2.5" commits the order, while "4.1"
                            // hides loading and shows the out-of-range dialog.
                            String distance = DistanceUtil.getDistance(selectShopEntity.getLatitude() + "", selectShopEntity.getLongitude() + "");
                            if (Double.parseDouble(distance) <= limitDistance) {
                                processCommitOrder(true);
                            } else {
                                showDialog(false);
                                showDistanceOutOfRangeDialog();
                            }
                        } else {
                            processCommitOrder(true);
                        }
                    } catch (Exception e) {
                        // Any failure in this block, such as a distance string that cannot be
                        // parsed, is reported and handled like out-of-range. This still lets the
                        // user pay full price.
                        DTReportAPI.reportException(e, null);
                        showDialog(false);
                        showDistanceOutOfRangeDialog();
                        String message = e.getMessage();
                    }
                } else {
                    // Without a coupon there is nothing to check, so the order commits.
                    processCommitOrder(true);
                }
            }
        }
    }

    private boolean isNotLogin() {
        String userPhone = UserUtil.getInstance().getUserPhone(this);
        String userId = UserUtil.getInstance().getUserId(this);
        // Logged out only when both phone and user id are null. Either one present counts as
        // logged in, and an empty string counts as present.
        return userPhone == null && userId == null;
    }

    // With hasSubscribe true and no stored phone, a phone dialog opens. Once a number is saved,
    // the method re-enters with false so the check is not repeated. Category "0" products then
    // need a confirmation dialog, while other categories commit at once. Nothing is submitted when
    // no product is selected.
    private void processCommitOrder(boolean hasSubscribe) {
        if (hasSubscribe && TextUtils.isEmpty(UserUtil.getInstance().getUserPhone(this))) {
            NoRelativeTelDialog noRelativeTelDialog = new NoRelativeTelDialog.Builder(this)
                    .setListener(phone -> {
                        UserUtil.getInstance().saveUserPhone(this, phone);
                        processCommitOrder(false);
                    })
                    .create();
            noRelativeTelDialog.show();
            noRelativeTelDialog.setCanceledOnTouchOutside(true);
            // The flow continues only from the phone dialog's listener.
            return;
        }
        if (selectProductsEntity != null) {
            if ("0".equals(selectProductsEntity.getCategoryId())) {
                // Loading is hidden because the user must confirm first. The confirm button
                // commits with the same stored shop, coupon and product.
                showDialog(false);
                showBeautifyServiceDialog(selectProductsEntity);
            } else {
                presenter.commitOrder(this,
                        selectShopEntity,
                        selectCoupon,
                        selectProductsEntity);
            }
        }
    }

    // Bottom-styled dialog asking the user to confirm the named service was completed. Only the
    // yes button commits, and touching outside does not close it.
    private void showBeautifyServiceDialog(StoreBeautify selectProductsEntity) {

        if (isFinishing())
            return;
        final Dialog dialog = new Dialog(this,
                R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(cn.DorteMex.android.R.layout.mr_service_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView gotoOrder = (TextView) dialog.findViewById(cn.DorteMex.android.R.id.s_yes);
        TextView text = (TextView) dialog.findViewById(cn.DorteMex.android.R.id.mr_tishi);
        text.setText(new StringBuilder("请确认完成“").append(selectProductsEntity.getProductName()).append("”").toString());

        gotoOrder.setOnClickListener(v -> {
            dialog.dismiss();
            // Reads the field rather than the parameter; processCommitOrder passes that same field
            // in.
            presenter.commitOrder(BeautyHomeActivity.this,
                    selectShopEntity,
                    selectCoupon,
                    BeautyHomeActivity.this.selectProductsEntity);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView cancel = (TextView) dialog.findViewById(cn.DorteMex.android.R.id.s_no);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();

    }

    @Override
    public void onShowErrorDialog(String message) {
        // Empty messages are ignored, and so is everything when the activity cannot be used. An
        // existing dialog is dismissed and dropped before a new one is built, so only the latest
        // error shows.
        if (!TextUtils.isEmpty(message) && !Util.isActivityInvalid(this)) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setStyle(5)
                    .setTitle("提示")
                    .setContent(message)
                    // Style 5 shows no close button (the builder has no switch for it).
                    .setConfirmText("确认")
                    .setConfirmListener(DialogInterface::dismiss);
            mDialog = builder.build();
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }


    @Override
    public void onCommitOrder(StoreOrderData storeOrderData, double reduceCost, StoreCoupon selectCoupon) {
        // Loading is hidden first, whatever the response holds.
        showDialog(false);
        // Continues only if the response holds an order with order info; a null at any level ends
        // the flow without a message.
        if (storeOrderData != null) {
            StoreOrder storeOrder = storeOrderData.getStoreOrder();
            if (storeOrder != null) {
                OrderInfo orderInfo = storeOrder.getOrderInfo();
                if (orderInfo != null) {
                    processCommitOrderListener(orderInfo, reduceCost, selectCoupon);
                }
            }
        }
    }

    private void processCommitOrderListener(OrderInfo orderInfo, double reduceCost, StoreCoupon selectCoupon2) {

        // Opens payment confirmation for the new order, then reports it. It expects
        // selectProductsEntity to have been set, as getCouponData does. The shared
        // ScreenUtil.needRefresh flag is set before leaving.
        if (orderInfo != null) {

            String orderID = orderInfo.getOrderId();
            String _price = orderInfo.getPrice();

            ScreenUtil.needRefresh = true;

            // The category id is compared as text. Category 0 uses order type index "1", and every
            // other category uses "4".
            if (TextUtils.equals("0", selectProductsEntity.getCategoryId() + "")) {
                Intent intent = new Intent(BeautyHomeActivity.this, PayOrderConfirm.class);
                intent.putExtra("OrderID", orderID);
                intent.putExtra("OrderTypeIndex", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(BeautyHomeActivity.this, PayOrderConfirm.class);
                intent.putExtra("OrderID", orderID);
                intent.putExtra("OrderTypeIndex", "4");
                startActivity(intent);
            }

            doShenCeDataAPI(orderID, _price, reduceCost, selectCoupon2);

        }

    }

    // Returns at once for a null or empty order id. Otherwise it sends a log event with the order
    // id and location, then an order-submit tracking event.
    private void doShenCeDataAPI(String orderID, String price, double reduceCost, StoreCoupon selectCoupon) {
        if (MyCenterUtil.isNullOrEmpty(orderID))
            return;
        // Wrapped on its own so a failure in the log event is reported without stopping the
        // tracking call below.
        try {
            JSONObject properties = new JSONObject();
            properties.put("OrderId", orderID);
            properties.put("Latitude", LocationModelIF.getLatitude());
            properties.put("Longitude", LocationModelIF.getLongitude());
            TuHuLog.getInstance().logEvent(this, BaseActivity.PreviousClassName, "BeautyHomeActivity", "OrderSubmit", properties.toString());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Defaults apply when no coupon was chosen: type 0, a coupon amount of 0 and an empty
        // proof id.
        int type = 0;
        double couponReduceCost = 0;
        String couponProofId = "";
        if (selectCoupon != null) {
            type = selectCoupon.getPromotionType();
            couponReduceCost = selectCoupon.getReduceCost();
            couponProofId = selectCoupon.getProofId();
        }
        // Type 0 subtracts the coupon amount, so reduceCost 50 with coupon 10 gives 40. Type 2
        // uses the coupon amount itself, giving 10. Any other type keeps reduceCost, and with no
        // coupon the total is reduceCost minus 0.
        double totalPrice;
        if (type == 0) {
            totalPrice = reduceCost - couponReduceCost;
        } else if (type == 2) {
            totalPrice = couponReduceCost;
        } else {
            totalPrice = reduceCost;
        }
        // A missing product or shop gives an empty string for the tracker.
        String activityId = selectProductsEntity != null ? StringUtil.toStr(selectProductsEntity.getActivityId()) : "";
        String shopId = selectShopEntity == null ? "" : "" + selectShopEntity.getShopId();

        // Without a car, both vehicle fields are sent as empty strings.
        String vehicleID = mCarModel != null ? mCarModel.getVehicleID() : "";
        String tid = mCarModel != null ? mCarModel.getTID() : "";
        OrderSubmitTracker.trackOrderSubmitWithShop(orderID, "美容", shopId, "", reduceCost, 0, 0, couponReduceCost, totalPrice, ""
                , false, couponProofId, activityId, vehicleID, tid, mPageInstanceId);

    }


    ///
    /// BAnner 展示.
    ///
    PromotionImageView promotionImageView;
    // Header config list built in initConfigView. It is attached to the screen only on the general
    // home screen.
    public RecyclerView listview;

    // The only sub-adapter of the header list, fed through bindConfig.
    BeautyConfigAdapter adapter;

    // true collapses the promotion icon and makes it unclickable. false only makes it clickable
    // again, without expanding it.
    public void changePromotionImageViewStatus(boolean b) {
        if (promotionImageView == null)
            return;
        if (b) {
            promotionImageView.unExpandPromotionIcon();
            promotionImageView.setClickable(false);
        } else {
            promotionImageView.setClickable(true);
        }
    }

    // Needs dialog data that has a config, plus a list; otherwise the icon is left as it is. The
    // icon shows the pop-up logo and opens a dialog built from the background image. A click opens
    // the background link when one exists.
    public void showPromotionImageView(BeautyDialogData b, RecyclerView listview) {
        if (Util.isActivityInvalid(this))
            return;

        if (b != null && listview != null && b.getConfig() != null) {
            promotionImageView.setVisibility(View.VISIBLE);
            promotionImageView.setImageIconUrl(b.getConfig().getPopUpLogo())
                    .setPromotionDialog(this, b.getConfig().getBackGroundImage())
                    .setScrollType(1)
                    .setHideAnimationEnable(true)
                    .setRecyclerView(listview)
                    .setAnimTranslationX(50);

            promotionImageView.setOnImageClickListener(new OnPopLayerImageClickListener(2) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Without a link, the click is only recorded.
                    if (TextUtils.isEmpty(b.getConfig().getBackGroundLink())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    RouterUtil.open(BeautyHomeActivity.this, b.getConfig().getBackGroundLink());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            promotionImageView.setOnPromotionImageViewListener(new PromotionImageView.PromotionClickListener() {

                @Override
                public void onPromotionClick() {
                }

                @Override
                public void onClose() {
                }
            });

            // The automatic pop-up appears once per PKID, because BeautyHelper.lastPkid remembers
            // the last one shown.
            if (!TextUtils.isEmpty(BeautyHelper.lastPkid) && TextUtils.equals(b.getConfig().getPKID(), BeautyHelper.lastPkid)) {

            } else {
                // processDialog fills the PKID from the item's update time. A new update time
                // therefore shows the pop-up again, and a repeat does not.
                BeautyHelper.lastPkid = b.getConfig().getPKID();
                promotionImageView.showCommonPromotionDialog(true);
            }
        }
    }

    @Override
    public void onBeautyIndexModuleConfig(BeautyIndexModuleConfig beautyIndexModuleConfig) {
        // Presenter callback for module config, which processBeautyIndexModule converts into a
        // BeautyConfig.
        processBeautyIndexModule(beautyIndexModuleConfig);
    }

    @Override
    public void onBeautyUserEnterpriseInfo(BeautyUserEnterpriseInfo beautyUserEnterpriseInfo) {
        // The entry appears only when the response has both text and a URL. The button opens that
        // URL through the router and reports a click; showing the entry reports a page view.
        if (beautyUserEnterpriseInfo != null && beautyUserEnterpriseInfo.getData() != null &&
                !TextUtils.isEmpty(beautyUserEnterpriseInfo.getData().getText()) && !TextUtils.isEmpty(beautyUserEnterpriseInfo.getData().getUrl())){
            userEnterpriseLayout.setVisibility(View.VISIBLE);
            // Starts from a copy of the icon's current layout params, so its width and height are
            // kept.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(promotionImageView.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ABOVE,cn.DorteMex.android.R.id.user_enterprise_layout);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Places the icon above the enterprise row, right-aligned, with a negative 40dp right
            // margin and a 10dp bottom gap.
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(this, -40), DensityUtil.dp2px(this, 10));
            promotionImageView.setLayoutParams(layoutParams);
            tvUserEnterpriseText.setText(beautyUserEnterpriseInfo.getData().getText());
            userEnterpriseConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    RouterUtil.open(BeautyHomeActivity.this, beautyUserEnterpriseInfo.getData().getUrl());
                    TrackUtil.reportClickReason("beauty_bigCustomer_redeem_entry", null, null, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TrackUtil.reportReasonPage("beauty_bigCustomer_redeem_entry", null, null);
        }
    }

    //转换Banner数据
    private List<BeautyConfig.BannersEntity> convertBeautyBannerConfigEntity(List<BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean> beautyIndexModuleExtensionResponseListBeanList) {
        // Makes one banner per item, using the image, the name as display name and the jump URL as
        // router. Callers pass only non-null, non-empty lists.
        List<BeautyConfig.BannersEntity> bannersEntityList = new ArrayList<>();
        for (BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean beautyIndexModuleExtensionResponseListBean :
                beautyIndexModuleExtensionResponseListBeanList) {
            BeautyConfig.BannersEntity bannersEntity = new BeautyConfig.BannersEntity();
            bannersEntity.setImageUrl(beautyIndexModuleExtensionResponseListBean.getImgUrl());
            bannersEntity.setDisplayName(beautyIndexModuleExtensionResponseListBean.getName());
            bannersEntity.setRouter(beautyIndexModuleExtensionResponseListBean.getJumpUrl());
            bannersEntityList.add(bannersEntity);
        }
        return bannersEntityList;
    }

    //转换Type king的数据
    private List<BeautyConfig.BeautyConfigEntity> convertBeautyConfigEntity(List<BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean> beautyIndexModuleExtensionResponseListBeanList) {
        // Same mapping as the banner one, plus module id and the extension id turned into a string
        // by concatenation.
        List<BeautyConfig.BeautyConfigEntity> beautyConfigEntityList = new ArrayList<>();
        for (BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean beautyIndexModuleExtensionResponseListBean :
                beautyIndexModuleExtensionResponseListBeanList) {
            BeautyConfig.BeautyConfigEntity beautyConfigEntity = new BeautyConfig.BeautyConfigEntity();
            beautyConfigEntity.setIconImgUrl(beautyIndexModuleExtensionResponseListBean.getImgUrl());
            beautyConfigEntity.setModuleId(beautyIndexModuleExtensionResponseListBean.getModuleId());
            beautyConfigEntity.setRouter(beautyIndexModuleExtensionResponseListBean.getJumpUrl());
            beautyConfigEntity.setModuleName(beautyIndexModuleExtensionResponseListBean.getName());
            beautyConfigEntity.setId(beautyIndexModuleExtensionResponseListBean.getModuleExtensionId() + "");
            beautyConfigEntityList.add(beautyConfigEntity);
        }
        return beautyConfigEntityList;
    }

    //转换Type allService的数据
    private List<BeautyConfig.BeautyServiceConfigEntity> convertBeautyServiceConfigEntity(List<BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean> beautyIndexModuleExtensionResponseListBeanList) {
        // Same fields as the king conversion, written into service entries instead.
        List<BeautyConfig.BeautyServiceConfigEntity> beautyServiceConfigEntityList = new ArrayList<>();
        for (BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean beautyIndexModuleExtensionResponseListBean :
                beautyIndexModuleExtensionResponseListBeanList) {
            BeautyConfig.BeautyServiceConfigEntity beautyConfigEntity = new BeautyConfig.BeautyServiceConfigEntity();
            beautyConfigEntity.setIconImgUrl(beautyIndexModuleExtensionResponseListBean.getImgUrl());
            beautyConfigEntity.setModuleId(beautyIndexModuleExtensionResponseListBean.getModuleId());
            beautyConfigEntity.setRouter(beautyIndexModuleExtensionResponseListBean.getJumpUrl());
            beautyConfigEntity.setModuleName(beautyIndexModuleExtensionResponseListBean.getName());
            beautyConfigEntity.setId(beautyIndexModuleExtensionResponseListBean.getModuleExtensionId() + "");
            beautyServiceConfigEntityList.add(beautyConfigEntity);
        }
        return beautyServiceConfigEntityList;
    }

    //转换Type dialog的数据
    private void processDialog(List<BeautyIndexModuleConfig.DataBean.BeautyIndexModuleExtensionResponseListBean> beautyIndexModuleExtensionResponseListBeanList) {
        // Only the first item is used. Its update time becomes the PKID that
        // showPromotionImageView compares against. The data goes to the store-list fragment rather
        // than straight to the icon.
        if (beautyIndexModuleExtensionResponseListBeanList != null &&
                !beautyIndexModuleExtensionResponseListBeanList.isEmpty()) {
            BeautyDialogData beautyDialogData = new BeautyDialogData();
            BeautyDialogData.ConfigEntity configEntity = new BeautyDialogData.ConfigEntity();
            configEntity.setBackGroundImage(beautyIndexModuleExtensionResponseListBeanList.get(0).getBackgroundImgUrl());
            configEntity.setBackGroundLink(beautyIndexModuleExtensionResponseListBeanList.get(0).getJumpUrl());
            configEntity.setPopUpLogo(beautyIndexModuleExtensionResponseListBeanList.get(0).getImgUrl());
            configEntity.setPKID(beautyIndexModuleExtensionResponseListBeanList.get(0).getUpdateTime());
            beautyDialogData.setConfig(configEntity);
            // Relies on the fragment created in setUpView already existing when config data
            // returns.
            beatuyStoresListFragment.onDialogData(beautyDialogData);
        }
    }

    private void processBeautyIndexModule(BeautyIndexModuleConfig beautyIndexModuleConfig) {
        // Sorts module entries by type into one BeautyConfig. banner, king and allService fill
        // their lists, dialog goes to processDialog, and unknown types or empty lists are skipped.
        // If a type appears twice, the later non-empty entry wins.
        if (beautyIndexModuleConfig != null && beautyIndexModuleConfig.getData() != null && !beautyIndexModuleConfig.getData().isEmpty()) {
            BeautyConfig beautyConfig = new BeautyConfig();
            List<BeautyConfig.BannersEntity> bannersEntityList = new ArrayList<>();
            List<BeautyConfig.BeautyConfigEntity> beautyConfigEntityList = new ArrayList<>();
            List<BeautyConfig.BeautyServiceConfigEntity> beautyServiceConfigEntityList = new ArrayList<>();
            for (BeautyIndexModuleConfig.DataBean dataBean : beautyIndexModuleConfig.getData()) {
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getType())) {
                    switch (dataBean.getType()) {
                        case "banner":
                            if (dataBean.getBeautyIndexModuleExtensionResponseList() != null && !dataBean.getBeautyIndexModuleExtensionResponseList().isEmpty()) {
                                bannersEntityList = convertBeautyBannerConfigEntity(dataBean.getBeautyIndexModuleExtensionResponseList());
                                beautyConfig.setBanners(bannersEntityList);
                            }
                            break;
                        case "king":
                            if (dataBean.getBeautyIndexModuleExtensionResponseList() != null && !dataBean.getBeautyIndexModuleExtensionResponseList().isEmpty()) {
                                beautyConfigEntityList = convertBeautyConfigEntity(dataBean.getBeautyIndexModuleExtensionResponseList());
                                beautyConfig.setBeautyConfig(beautyConfigEntityList);
                            }
                            break;
                        case "allService":
                            if (dataBean.getBeautyIndexModuleExtensionResponseList() != null && !dataBean.getBeautyIndexModuleExtensionResponseList().isEmpty()) {
                                beautyServiceConfigEntityList = convertBeautyServiceConfigEntity(dataBean.getBeautyIndexModuleExtensionResponseList());
                                beautyConfig.setBeautyServiceConfig(beautyServiceConfigEntityList);
                            }
                            break;
                        case "dialog":
                            processDialog(dataBean.getBeautyIndexModuleExtensionResponseList());
                            break;
                    }
                }
            }
            // Reaches the adapter even when only a dialog entry was present; in that case none of
            // the list setters were called.
            getBeautyConfig(beautyConfig);
        }
    }

    private void reGetCarInfo(PriviRaDetailModel model, boolean isRecall) {
        // On a recall, picking a car with the same PKID as the current one returns early, so
        // stores are not reloaded.
        if (isRecall && mCarModel != null && model != null && TextUtils.equals(mCarModel.getPKID(), model.getPKID()))
            return;
        mCarModel = model;
        // A null result falls back to the manager's current car.
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
        initCarInfoView(isRecall);
    }

    /**
     * 车型选择返回的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10009 is the request code exchangeCar passes and 10002 is the one addCar passes. Both
        // return the chosen car in the "car" extra.
        if (requestCode == 10009 && resultCode == RESULT_OK) {

            // Without extras, the current car is left unchanged.
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            reGetCarInfo(car, true);

        }
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            reGetCarInfo(car, true);

        }
    }



    private void gotoHome() {
        // Opens the tab activity with key 102, using a left-in, right-out transition.
        Intent intent = new Intent(this, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        startActivity(intent);
        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_RIGHT_OUT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when isPayFree is true does resuming redirect to the home tab.
        if (isPayFree) {
            gotoHome();
        }
    }

    /***
     * 添加车型
     */

    private void addCar() {
        // Logged-out users go to login with request code 666. Otherwise the manager's add-car flow
        // returns through request 10002.
        if (isNotLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
            return;
        }
        ModelsManager.getInstance().addCarWithSource(this, "/shopList", 2, 10002);

    }

    /***
     * 更换车型
     */

    private void exchangeCar() {
        // Same login gate as addCar, with a push-left transition set first. The change-car flow
        // returns through request 10009.
        if (isNotLogin()) {
            ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
            return;
        }
        ModelsManager.getInstance().changeCarByCode(this, "/shopList", 2, 10009);

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // All three header views share one action: add a car when none is selected, otherwise
        // change it. Any other view id only gets click tracking.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.tv_activity_beauty_list_header_center:
            case cn.DorteMex.android.R.id.ll_activity_beauty_list_header_change_car:
            case cn.DorteMex.android.R.id.tv_activity_beauty_list_header_change_car:
                if (mCarModel == null) {
                    addCar();
                } else {
                    exchangeCar();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void scrollToTarget(View root) {
        if(container!=null) {
            // Jumps to a vertical offset of 1500 pixels. On API 23 and up, once config has loaded,
            // this offset turns pull-to-refresh off through the scroll listener.
            container.scrollTo(0, 1500);
        }
    }
}
