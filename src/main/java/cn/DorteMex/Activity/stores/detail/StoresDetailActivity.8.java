package cn.DorteMex.Activity.stores.detail;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.widget.StoreDescTagDialog;
import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DistanceCalculator;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.util.router.TuhuRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageManager;

import app.router3.Router2;
import java.util.ArrayList;
import java.util.List;

import storedetail.StoreDetailView;
import app.store.StoreView;
import store.StoreOrderListener;
import score.BookingTrackHelper;

/**
 * 门店详情页
 */
@Router(interceptors = "SHOP_DETAIL_AB", value = {"/shop", "/placeOrder/selectShop/shopDetail"}, requiredParams = {"id"}, stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"}, booleanParams = {"ifFromSilun","hideBottom"}, intParams = {"type"}, transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener,
        StoreView, StoreDetailView, StoreOrderListener {

    private String mShopId, sourcePage;
    private boolean ifFromSilun;

    private StoreDetailBean.ShopTabListBean tab;
    private String tabType;
    private PriviRaDetailModel mCarModel;
    private StoreDetailServiceAdapter serviceAdapter;
    private BeautyItem.ProductBean mStoreBeautify;
    private BeautyItem.CouponPackage beautyCouponPackage;

    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private HorizontalScrollView mHorizontalScrollView;

    private ArrayList<StoreTechnician> mTechnicianList;
    public StoreDescTagDialog descDialog;
    private List<StoreDescTagBean> shopLabels;
    private String distance;

    private SwitcherBubbleTextView switcherBubbleTextView;
    private List<BubbleData> mBubbleDataList = new ArrayList<>();

    private String shopType = "";

    // 是否点击了“领取优惠券”
    public boolean isClickCoupon = false;

    private boolean hasLiveRights = false;
    private String checkLiveRightsTip;

    @Override
    public void onLocationOk() {
        if (mStoreDetail != null) {
            distance = DistanceCalculator.getDistance(mStoreDetail.getLatitude(),
                    mStoreDetail.getLongitude());
            if (serviceAdapter != null) {
                serviceAdapter.setDistance(distance);
            }
        }
    }

    @Override
    public void onCarInfo(PriviRaDetailModel car) {
        if (car != null) {
            ModelsManager.getInstance().updateDefaultCar(car);
            mCarModel = car;
            setCarInfoText();
            refreshServiceProductList(tab);
            getServiceCaseData();
        }
    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> shopLabels) {
        if (Util.isContextInvalid(this)) {
            return;
        }
        this.shopLabels = new ArrayList<>();
        this.shopLabels.addAll(shopLabels);
        descDialog = new StoreDescTagDialog(this);
        // The dialog is shown before its tags are set, so the tags arrive on a dialog that is
        // already visible.
        descDialog.show();
        descDialog.setTagList(this.shopLabels);
    }

    @Override
    public void onBubbleDataList(List<BubbleData> bubbleDataList) {
        mBubbleDataList = bubbleDataList;
        switcherBubbleTextView.setDataList(bubbleDataList);
    }

    @Override
    public void onCheckLiveRightsResult(boolean hasRights, String tip) {
        if (hasRights) {
            hasLiveRights = true;
            jumpToLive();
        } else if (!TextUtil.isBlankText(tip)) {
            checkLiveRightsTip = tip;
            NotifyMsgHelper.showTip(StoresDetailActivity.this, tip);
        }
    }

    @Override
    public void onBeautyDetail(BeautyItem.ProductBean beauty, BeautyAnnualCard card, int position, String labelList, String salesPromo, String slsList) {
        // Fast repeat clicks are dropped, so one tap opens one detail page and sends one set of
        // events.
        if (ClickUtil.isFastClick()) {
            return;
        }
        jumpToProductDetail(beauty);
        sensorBeautyServiceClick(beauty, card, "查看服务详情", position);

        // 神策埋点
        BookingTrackHelper.trackBeautyClick("a1.b3.c993.clickListing", beauty.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), "查看商品详情",
                labelList, salesPromo, slsList, mCarModel);
    }

    @Override
    public void onClickBeautyBuy(BeautyItem.ProductBean beauty, int position, String labelList, BeautyItem.CouponPackage couponPackage, boolean clickCoupon, String salesPromo, String slsList) {
        // Tracking fires before the login check, so a buy tap is recorded even when it leads to
        // login. The chosen product, coupon package and coupon flag are stored only on the
        // logged-in path.
        if (beauty == null)
            return;
        sensorBeautyServiceClick(beauty, null, "抢购", position);

        // 神策埋点
        BookingTrackHelper.trackBeautyClick("a1.b3.c993.clickListing", beauty.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), labelList,
                couponPackage != null ? couponPackage.getSalePlanSkuId() : null, salesPromo,
                slsList, mCarModel);
        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            // Request code 1 routes the login result to the branch in onActivityResult that
            // refreshes the page.
            startActivityForResult(intent, 1);
        } else {
            mStoreBeautify = beauty;
            beautyCouponPackage = couponPackage;
            isClickCoupon = clickCoupon;
            goToEWOrderConfirm(beauty);
        }
    }

    @Override
    public void onClickBeautyCard(BeautyItem.ProductBean beauty, BeautyAnnualCard card,
                                  int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // A card without a URL does nothing and sends no event; card itself must not be null.
        if (!TextUtils.isEmpty(card.getUrl())) {
            sensorBeautyServiceClick(beauty, card, "套餐卡", position);
            Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", card.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onCommitOrder(StoreOrderData storeOrderData) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (storeOrderData != null) {
            StoreOrder storeOrder = storeOrderData.getStoreOrder();
            if (storeOrder != null) {
                OrderInfo orderInfo = storeOrder.getOrderInfo();
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getOrderId())) {
                        processCommitOrderListener(orderInfo.getOrderId());
                    }
                }
            }
        }
    }

    @Override
    public void onCommitTireServeOrder(StoreTireDetailBean good, int position) {
        if (mStoreDetail == null) {
            return;
        }
        // Business status 1 blocks ordering with the new-store notice, before any login check.
        if (1 == mStoreDetail.getBusinessStatus()) {
            NotifyMsgHelper.showMessage(this, "新店近期开业,暂不支持下单,敬请关注...", false);
        } else {
            boolean needLogin = needLogin();
            if (needLogin) {
                // This login is started without a request code, so its result never reaches
                // onActivityResult and the page does not refresh afterwards.
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                processCommitTireOrder(good, position);
            }
        }
    }

    @Override
    public void onCreateTireOrder(boolean success, Response<StoreTireOrderData> response) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // A null response counts as a failed submit, and the fixed failure text is shown.
        if (response == null) {
            Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both 10000 and 1 are treated as success codes. A success without data, or without an
        // order id, still ends in a toast: the server message if there is one, otherwise the fixed
        // failure text.
        if (response.getCode() == 10000 || response.getCode() == 1) {
            StoreTireOrderData storeTireOrderData = response.getData();
            if (storeTireOrderData == null) {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (!TextUtils.isEmpty(storeTireOrderData.getOrderId())) {
                processCommitTireOrderListener(storeTireOrderData.getOrderId());
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(int reCode) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersive(this);
        initView();
        getCarData(getIntent());
        initIntentData();
        // An empty id and the literal strings "undefined" and "null" are all rejected, so the page
        // closes with a toast instead of loading with no shop; the last two cover a missing value
        // that reached the route as text.
        if (TextUtils.isEmpty(mShopId) || TextUtils.equals("undefined", mShopId) || TextUtils.equals("null", mShopId)) {
            NotifyMsgHelper.showToast(this, "门店ID不合法");
            finish();
        } else {
            if (!TextUtil.isEmptyString(mShopId)) {
                NotifyMsgHelper.showToast(this, "门店ID不合法");
                finish();
                return;
            }
            // Setup runs only once the id has passed both checks; each early exit above calls
            // finish() before any data request is made.
            initRsaKey();
            initData();
            initTechnicianList();
            initListener();
        }
    }

    @Override
    public void onDestroy() {
        // The four listeners removed here are keyed by this activity and by event name; each name
        // must match the one used when the listener was added.
        super.onDestroy();
        JSMessageManager.getInstance().removeListener(this, "LinkageReloadShopDetail");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickPhone");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickClose");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickWashCar");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10002 and 10009 both return a chosen car. Without a "car" extra, the car
        // is looked up by pageVehicleClass, so this branch still refreshes with the stored car.
        if ((requestCode == 10002 || requestCode == 10009) && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mCarModel == null) {
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
            }
            setCarInfoText();
            refreshServiceProductList(tab);
            getServiceCaseData();
            getBubbleDataList();
        } else if (666 == requestCode) {
            if (data != null) {
                if (data.hasExtra("isLoginSuccess")) {
                    if (data.getBooleanExtra("isLoginSuccess", false)) {
                        getCarData(data);
                        setCarInfoText();
                        if (mCarModel == null) {
                            getStoreDetailPresenterImpl().requestDefaultCar(this, 15, pageVehicleClass);
                        } else {
                            refreshServiceProductList(tab);
                            getServiceCaseData();
                        }
                    } else {
                        NotifyMsgHelper.showMessage(this, "先登录再购买", false);
                    }
                } else {
                    NotifyMsgHelper.showMessage(this, "先登录再购买", false);
                }
            } else {
                NotifyMsgHelper.showMessage(this, "先登录再购买", false);
            }
            getBubbleDataList();
        } else if (1 == requestCode) {
            if (data != null && data.hasExtra("isLoginSuccess") && data.getBooleanExtra("isLoginSuccess", false)) {
                getCarData(data);
                setCarInfoText();
                refreshServiceProductList(tab);
            }
            getServiceCaseData();
            getBubbleDataList();
        } else if (3 == requestCode) {
            getCarData(data);
            addPeltaVik();
            getServiceCaseData();
            getBubbleDataList();
        }
    }

    @Override
    public void onClickTireBuy(TireItem item, int postion) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        sensorTireItemClick(item, "抢购", postion);

        BookingTrackHelper.trackItemClick("a1.b3.c993.clickListing", item.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), "抢购", mCarModel);
        // The tire order is created without a login check, unlike the other buy paths.
        getStoreDetailPresenterImpl().createTireOrder(this, 18, mShopId, item.getPid(), item.getActivityId(),
                item.getType(), mCarModel);
    }

    @Override
    public void onCommitTireOrder(StoreTireDetailBean good, int type) {
        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            startActivityForResult(intent, 1);
        } else {
            jumpToOrderConfirmUI(good, getGoodsList(good, type));
        }
    }

    @Override
    public void onClickNewMaintenanceItem(DynamicPackageItem item, int position, String salesStrategyType) {
        // 跳转
        TuhuRouter.openUrl(this, item.getRouterUrl());
        // 神策埋点
        BookingTrackHelper.trackItemClick("a1.b3.c993.clickListing", item.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), salesStrategyType, mCarModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_store_detail_back_collapse:
                finish();
                break;
            case R.id.iv_activity_store_detail_share_collapse:
                clickForShare();
                break;
            case R.id.rl_activity_store_detail_ar:
                jumpToAr();
                break;
            case R.id.tv_activity_store_detail_store_title:
                showTagFloatDialog();
                break;
            case R.id.rl_store_detail_address:
                log("导航");
                // Navigation needs the loaded store detail; without it the click ends here with
                // nothing more done.
                if (mStoreDetail == null) {
                    return;
                }
                jumpToMapUi(mStoreDetail, null, ifFromSilun);
                notifyEWByEventBus();
                break;
            case R.id.ll_activity_store_detail_store_dial:
                callVirtualNumberTrack();
                // When the page was opened from shop selection, the virtual number is called
                // directly; otherwise the phone menu view is shown.
                if ("selectShop".equals(sourcePage)) {
                    callVirtualNumber();
                } else {
                    showPhoneDialogRNView();
                }
                notifyEWByEventBus();
                break;
            case R.id.ll_activity_store_detail_car:
                sensorCarModelClick();
                addOrUpdateCar();
                break;
            case R.id.ll_line_video:
                jumpToLineVideo();
                break;
            case R.id.rl_activity_store_detail_video:
                // A cached right opens the live view, a cached tip is shown again, and only when
                // neither is cached is the server asked.
                if (hasLiveRights) {
                    jumpToLive();
                } else if (!TextUtil.isBlankText(checkLiveRightsTip)) {
                    NotifyMsgHelper.showTip(StoresDetailActivity.this, checkLiveRightsTip);
                } else {
                    getStoreDetailPresenterImpl().checkLiveRights(this, mShopId);
                }
                break;
            case R.id.rl_activity_store_detail_tab_service_case:
                processClickTab(true, R.id.rl_activity_store_detail_tab_service_case);
                break;
            case R.id.rl_activity_store_detail_technician_list:
                Intent intent = new Intent(this, TechnicianListActivity.class);
                intent.putExtra("TechnicianList", mTechnicianList);
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
            case R.id.btn_store_detail_select:
                TrackEventReporter.reportClickShopElement("a1.b748.c1404.d659.clickElement", "shopSwitchSelection", shopType, mShopId);
                handleSelectStore();
                break;
            case R.id.rl_activity_store_detail_tab_group_buy:
                processClickTab(true, R.id.rl_activity_store_detail_tab_group_buy);
                break;
            case R.id.activity_store_upper_layer_head_all_comments:
            case R.id.rl_activity_store_upper_layer_all_comments:
                log("查看全部评论");
                jumpToStoreBriefDesc(1, 0);
                TrackEventReporter.reportClickElementExtra("detail_allcomment_btn", null, null, null);
                TrackEventReporter.reportClickElementExtra("shopDetail_more_comment", mShopId, null, null);
                break;
            case R.id.rl_activity_store_detail_tab_comments:
                processClickTab(true, R.id.rl_activity_store_detail_tab_comments);
                break;
            case R.id.rl_activity_store_detail_tab_technician:
                processClickTab(true, R.id.rl_activity_store_detail_tab_technician);
                break;
            case R.id.rl_activity_store_rating_tire:
                // The rating strip is scrolled back to its start before the detail opens.
                mHorizontalScrollView.scrollTo(0, 0);
                jumpToStoreBriefDesc(1, 1);
                break;
            case R.id.rl_activity_store_rating_maintenance:
                jumpToStoreBriefDesc(1, 2);
                break;
            case R.id.rl_activity_store_rating_bp:
                // The offset is one quarter of launchCount minus 249 dp converted to pixels.
                mHorizontalScrollView
                        .scrollTo((AppState.launchCount - DisplayUtil.dp2px(this, 249.0F)) / 4, 0);
                jumpToStoreBriefDesc(1, 5);
                break;
            case R.id.rl_activity_store_rating_beautify:
                jumpToStoreBriefDesc(1, 7);
                break;
            case R.id.rl_activity_store_rating_install:
                jumpToStoreBriefDesc(1, 4);
                break;
            case R.id.ll_activity_store_detail_group_buy_all:
                log("查看全部团购");
                clickToSeeAllGroupBuy();
                getAnchorHeight();
                break;
            case R.id.rl_store_detail_album:
                jumpToAlbumActivity(mShopId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommitMaintenanceOrder(EasyMaintPackage maintenance, int pos) {

        // The click is tracked after either branch, so it is sent whether or not login is
        // required.
        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            startActivityForResult(intent, 1);
        } else {
            // The order page expects a list, so the single package is wrapped in a one-item list.
            // The -1 passed to buildVehicleJsonString is used as it stands.
            ArrayList<EasyMaintPackage> mEasyMaintenanceData = new ArrayList<>();
            mEasyMaintenanceData.add(maintenance);
            Bundle bundle = new Bundle();
            bundle.putSerializable("maintenanceEasyPackageList", mEasyMaintenanceData);
            bundle.putSerializable("car", mCarModel);
            bundle.putString("Vehicle", MaintenanceUtils.buildVehicleJsonString(mCarModel, -1));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putBoolean("isStoresConfirm", true);
            bundle.putString("shopId", mShopId);
            Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withBundle(bundle).start(this);
        }
        sensorMaintenanceServiceClick(maintenance, "抢购", pos);
    }

}
