package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import base.app.config.ApiUrls;
import core.user.account.LoginHelper;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.stores.order.OrderStoreListActivity;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.Util;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.dortemex.android.models.ModelsManager;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Router(value = "/accessory/item",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"},
        intParams = {"whereInto", "commentIndex", "shopId"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"})

public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements
        ViewPager.h_2,
        View.OnClickListener,
        SpecificationBottomFloatingCallback, ProductDetailContract.ProductDetailView {

    private String mProductID;
    private String mActivityId;
    private String mVariantID;

    private ArrayList<Fragment> mFragmentList;
    private String mDisplayNameTitle;
    private String mFirstImg;
    private String mPrice;
    private boolean isCollected;
    private DialogBase mChooseCarDialog;
    private int mShopId;
    private CommentDetailParamsEntity mCommentParams;

    private PriviRaDetailModel mPriviRaDetailModel;

    private AutoTypeHelper mSourceTypeUtil;
    private SharePopup mSharePop;
    private boolean mIsOnSale,//是否上架
            mIsStockOut;//是否缺货
    private CarGoodsInfoFragment mFirstFragment;

    private JSONObject mJsonObject;
    private SpecificationBottomFloating mBottomFloating;
    private AutoBottomFloating mAutoBottomFloating;
    private CarAdProductEntity mAdProductEntity;
    boolean isNewStyle;
    boolean isTuanGou;
    private GroupBuyInfo groupBuyInfo;

    // Tracking runs before the context and login checks, so the click is logged even when the chat
    // never opens; needLogin returning true ends the method here.
    @Override
    public void doBtnClickKeFu() {
        if (isNewStyle) {
            doClickBuyLog("客服", false);
        }
        doLogForKfAndShopCar("车品详情客服");
        if (Util.isContextUnusable(this)) return;

        if (LoginHelper.getInstance().needLogin(this)) return;
        HistoryString history = new HistoryString();
        // The chat history pid joins product and variant with "|", for example "P1" and "V2"
        // become "P1|V2".
        history.setPid(mProductID + "|" + mVariantID);
        history.setActivityId(mActivityId);
        // Quantity comes from whichever bottom panel matches the current style, so the panel for
        // that style must already exist.
        history.setNum((isNewStyle ? mAutoBottomFloating.getBuyNum() : mBottomFloating.getBuyNum()) + "");
        history.setName(mDisplayNameTitle);
        history.setPrice(mPrice);
        history.setUrl(mFirstImg);
        // The checks run in order: maintenance gives "2", then battery gives "4", then a product
        // id containing "AP-LSY" gives "5", and everything else gives "3". A product that is both
        // maintenance and battery gets "2". mProductID must not be null when the entity is
        // neither.
        String serviceType;
        if (mAdProductEntity != null && mAdProductEntity.isMaintain()) {
            serviceType = "2";
        } else if (mAdProductEntity != null && mAdProductEntity.isBattery()) {
            serviceType = "4"; // 是电瓶, 则需要与其他路线做区分
        } else if (mProductID.contains("AP-LSY")) {
            serviceType = "5";
        } else {
            serviceType = "3";
        }
        KeFuHelper.getInstance()
                .setProductType(serviceType).setSourceType("1")
                .setRoutePath("/accessory/item").setPageName("车品详情").setProductId(history.getPid()).setVehicleId(mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "")
                .startChat(this, history);
    }

    @Override
    public void doBtnClickLog(String log, boolean isUMengLog) {
        doClickBuyLog(log, isUMengLog);
    }

    @Override
    public void doBtnClickMaintenanceExchange() {
        String packageType = getIntent().getStringExtra("packageType");
        String baoyangType = getIntent().getStringExtra("baoyangType");
        String PID = getPIdString(mProductID, mVariantID);
        String price = getIntent().getStringExtra("price");
        String originalPID = getIntent().getStringExtra("originalPID");
        String originalPrice = getIntent().getStringExtra("originalPrice");

        // Tracking failures are swallowed so the exchange result is still returned below.
        try {
            JSONObject params = new JSONObject();
            params.put("packageType", CarTextUtils.emptyIfBlank(packageType));
            params.put("baoyangType", CarTextUtils.emptyIfBlank(baoyangType));
            params.put("PID", PID);
            params.put("price", CarTextUtils.emptyIfBlank(price));
            params.put("originalPID", CarTextUtils.emptyIfBlank(originalPID));
            params.put("originalPrice", CarTextUtils.emptyIfBlank(originalPrice));
            params.put("isNRTU", true);
            TrackUtil.sendClickElement("product_detail_change_button", params);
        } catch (JSONException e) {
        }

        // The exchange pid is returned to the caller as RESULT_OK, and this page then closes.
        Intent intent = new Intent();
        intent.putExtra("exchangePid", getPIdString(mProductID, mVariantID));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void doBtnClickSetRemind() {
        // The remind request is sent only from the notification-check callback, so it waits until
        // that check answers.
        JsBridgeHandler.getInstance().checkNotifyEnabled(this, null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                presenter.setSecKillRemind(getPIdString(mProductID, mVariantID), mActivityId, getAppUrl());
            }
        });
    }

    @Override
    public void doBtnClickToOriginalPrice() {
        jumpToOriginalPrice();
    }

    @Override
    public void doBtnOKAddCart() {
        if (isNewStyle) {
            if (mAutoBottomFloating.validateBeforeBuy()) {
                addShoppingCar();
            }
        } else {
            if (mBottomFloating.validateBeforeBuy()) {
                addShoppingCar();
            }
        }
    }

    @Override
    public void doBtnOKBuyRightNow() {
        if (isNewStyle) {
            if (mAutoBottomFloating.validateBeforeBuy()) {
                buyRightNow();
            }
        } else {
            if (mBottomFloating.validateBeforeBuy()) {
                buyRightNow();
            }
        }
    }

    @Override
    public void doBtnOKMaintenancePackageBuy() {
        autoReceiveCoupon(1);
    }

    @Override
    public void doBtnOkLeftGroupBuy() {
        // Group buy exists only in the old style; in the new style this click does nothing.
        if (isNewStyle)
            return;
        if (mBottomFloating.validateBeforeBuy()) {
            String gotoWhere;
            if (!mIsOnSale) {
                showAppMsg("该商品已下架。。。");
            } else if (mIsStockOut) {
                showAppMsg("该商品缺货。。。");
            } else if (UserUtil.getInstance().isLogin()) {
                List<GoodsInfo> goodsInfoList = getGoodsList();
                // A logged-in user with no goods list leaves here, before the panel is closed and
                // the click is logged.
                if (goodsInfoList == null || goodsInfoList.isEmpty()) return;
                // When the user is logged in but this is not a group buy, no page opens, yet the
                // panel still closes and the click is still logged below.
                if (isTuanGou && groupBuyInfo != null) {
                    String carData = "";
                    String groupBuyUrl = ApiUrls.H5_HOST + "/vue/GroupBuy/pages/order/order?_tab=0&_project=GroupBuy" +
                            "&productGroupId=" + groupBuyInfo.getProductGroupId() +
                            "&pid=" + getPIdString(mProductID, mVariantID) +
                            "&installShop=" + (mBottomFloating.getShop() != null ? mBottomFloating.getShop().getShopName() : "") +
                            "&quantity=" + mBottomFloating.getBuyNum() +
                            "&installShopId=" + (mBottomFloating.getShop() != null ? mBottomFloating.getShop().getPKID() : "") +
                            "&serviceId=" + (mBottomFloating.getSelectedService() != null ? mBottomFloating.getSelectedService().getInstallServicePID() : "") +
                            "&orderSourceChannel=tuhu_android";
                    // This block needs a selected car; if mPriviRaDetailModel is null, the
                    // exception is only logged and the URL is sent without vehicleInfo.
                    try {
                        JSONObject carJo = new JSONObject();
                        carJo.put("LiYangID", mPriviRaDetailModel.getLiYangID());
                        carJo.put("LiYangName", mPriviRaDetailModel.getLiYangName());
                        carJo.put("OnRoadMonth", mPriviRaDetailModel.getOnRoadMonth());
                        carJo.put("PeltaVik", mPriviRaDetailModel.getPeltaVik());
                        carJo.put("ProductID", mPriviRaDetailModel.getVehicleID());
                        carJo.put("Brand", mPriviRaDetailModel.getBrand());
                        carJo.put("CarId", mPriviRaDetailModel.getPKID());
                        carJo.put("Vehicle", mPriviRaDetailModel.getVehicleName());
                        carJo.put("PaiLiang", mPriviRaDetailModel.getPaiLiang());
                        carJo.put("Nian", mPriviRaDetailModel.getNian());
                        // The car JSON is URL-encoded because it is placed inside a query string.
                        carData = "&vehicleInfo=" + URLEncoder.encode(carJo.toString(), "utf-8");
                    } catch (Exception e) {
                        LogUtil2.debug(e.getMessage());
                    }
                    gotoWhere = groupBuyUrl + carData;
                    Intent groupBuyIntent = new Intent(this, AutomotiveProductsWebViewUI.class);
                    groupBuyIntent.putExtra("Url", gotoWhere);
                    startActivity(groupBuyIntent);
                    return;
                }
            } else {
                Intent login = new Intent(this, LoginActivity.class);
                // Request code 1 brings the user back to the buy-now path in onActivityResult once
                // login returns 1000.
                startActivityForResult(login, 1);
                overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
            if (mBottomFloating != null && mBottomFloating.isShowing()) {
                mBottomFloating.close();
            }
            String logStr = "一键拼团";
            clickGoodsDetails(logStr);
        }
    }

    public void openItemRoute(long timestamp) {
        PageTimeTracker.recordOpenTime("/accessory/item", timestamp);
    }

    @Override
    public void finishAfterTransition() {
        if (!isNewStyle) {
            Intent intent = getIntent();

            // The image index is read only when the first page is CarGoodsInfoFragment. An
            // out-of-range index returns an empty imageUrl, so the caller can tell no image was
            // found.
            if (mFragmentList != null && mFragmentList.size() > 0) {
                Fragment fragment = mFragmentList.get(0);
                if (fragment != null && fragment instanceof CarGoodsInfoFragment) {
                    if (mAdProductEntity != null && !mAdProductEntity.getImages().isEmpty()) {
                        int index = ((CarGoodsInfoFragment) fragment).getCurrentImageIndex();
                        List<String> realImageUrls = mAdProductEntity.getImages();
                        String imageUrl = index >= 0 && index < realImageUrls.size() ? realImageUrls.get(index) : "";
                        intent.putExtra("imageUrl", imageUrl);
                    }
                }

                // Pages opened from H5 or a push set no result; every other source returns the
                // intent with imageUrl as RESULT_OK.
                if (mSourceTypeUtil.isFromH5() || mSourceTypeUtil.isFromPush()) {
                } else {
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        super.finishAfterTransition();
    }

    public CommentDetailParamsEntity getCommentParams() {
        return mCommentParams;
    }

    public String getProductId() {
        return mProductID;
    }

    @Override
    public JSONObject getTrackProperties() {
        // The new style reports its own tracking properties, which are null until mJsonObject is
        // set.
        if (isNewStyle) {
            return mJsonObject;
        }
        return super.getTrackProperties();
    }

    /**
     * 跳转到回显靠谱店选择界面
     */
    public void jumpToMaintenanceStoreAZUI() {
        if (mBottomFloating == null) return;
        Shop shop = mBottomFloating.getShop();
        List<String> service = mBottomFloating.getServiceIds();
        // Service ids are joined with ";", for example ["a","b"] becomes "a;b"; with no list, pids
        // stays null.
        String pids = null;
        if (service != null) {
            StringBuilder value = new StringBuilder();
            for (int i = 0; i < service.size(); i++) {
                if (i > 0) {
                    value.append(";");
                }
                value.append(service.get(i));
            }
            pids = value.toString();
        }

        JSONObject object = new JSONObject();
        try {
            List<ChildrenProducts> childrenList = mBottomFloating.getChildrenProducts();
            if (childrenList != null) {
                for (ChildrenProducts children : childrenList) {
                    if (children == null) continue;
                    List<Products> products = children.getProducts();
                    if (products == null) continue;
                    for (Products product : products) {
                        if (product == null) continue;
                        // Pids are the keys, so when two children share a pid the later count
                        // replaces the earlier one.
                        object.put(product.getPid(), product.getCount());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, OrderStoreListActivity.class);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 2);
        intent.putExtra("ShowType", 1);
        intent.putExtra("orderType", "BaoYang");
        intent.putExtra("pids", pids);
        intent.putExtra("car", mPriviRaDetailModel);
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        intent.putExtra("Products", object.toString());
        // Request 7 returns the chosen shop to the store branch of onActivityResult.
        startActivityForResult(intent, 7);
    }

    /**
     * 跳转到回显靠谱店选择界面
     */
    public void jumpToStoreAZUI() {
        // This reads mBottomFloating without a null check, so the old-style panel must already be
        // created; with no selected service nothing opens.
        CPServices service = mBottomFloating.getSelectedService();
        if (service == null) return;
        Shop shop = mBottomFloating.getShop();
        Intent intent = new Intent(this, ServeStoreAZUI.class);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 78);
        intent.putExtra("ShowType", 1);
        intent.putExtra("orderType", "ChePin");
        intent.putExtra("pids", service.getInstallServicePID());
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        intent.putExtra("car", mPriviRaDetailModel);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 only adds to the cart when the result code is 1000 and the user is logged in
        // after returning; any other result leaves the cart untouched.
        if (requestCode == 2 && 1000 == resultCode) {
            if (UserUtil.getInstance().isLogin()) {
                doAddProductsToCart();
            }
        } else if (requestCode == 1 && 1000 == resultCode) {// 来自立即购买 登陆后回调
            if (UserUtil.getInstance().isLogin()) {
                buyRightNowIsLogin();
                if (isNewStyle) {
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mAutoBottomFloating.getShopId(),
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyNum());
                    }
                } else {
                    initData(1);
                }
            }
        } else if (requestCode == 3 && 1000 == resultCode) {

            if (UserUtil.getInstance().isLogin()) {
                if (isNewStyle) {
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mAutoBottomFloating.getShopId(),
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyNum());
                    }
                } else {
                    initData(1);
                }
            }
        } else if (requestCode == 666) {
            if (mAutoBottomFloating != null) {
                refreshAutoData(mAutoBottomFloating.getShopId(),
                        mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                        mAutoBottomFloating.getBuyNum());
            }
        } else if (requestCode == 10002) {// 请求码 切换车型
            if (data == null) return;
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (priviRaDetailModel == null) {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }
            if (isNewStyle) {
                // 刷新数据
                if (mAutoBottomFloating != null) {
                    refreshAutoData(mAutoBottomFloating.getShopId(),
                            mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                            mAutoBottomFloating.getBuyNum());
                }
                // The car is stored after refreshAutoData is called, so that refresh runs while
                // mPriviRaDetailModel still holds the previous car.
                mPriviRaDetailModel = priviRaDetailModel;
            } else {
                if (mChooseCarDialog != null) {
                    mChooseCarDialog.closewindow();
                }
                // The second argument differs between request 10002 (false) and request 10009
                // (true); swapping them changes how refreshCarModel treats the chosen car.
                refreshCarModel(priviRaDetailModel, false);
            }

        } else if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (priviRaDetailModel == null) {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }

            if (isNewStyle) {
                if (mAutoBottomFloating != null) {
                    refreshAutoData(mAutoBottomFloating.getShopId(),
                            mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                            mAutoBottomFloating.getBuyNum());
                }
                // As with request 10002, the new car is assigned only after the refresh call, so
                // the refresh sees the old car.
                mPriviRaDetailModel = priviRaDetailModel;
            } else {
                refreshCarModel(priviRaDetailModel, true);
            }
        } else if (requestCode == 7) {//回显门店选择
            if (data != null) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                // float 刷新数据
                if (isNewStyle) {
                    String shopId = shop != null ? shop.getShopId() : "";
                    // An empty shop id becomes 0; a non-numeric id would throw
                    // NumberFormatException from Integer.valueOf, so the chooser must return
                    // digits or nothing.
                    mShopId = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mShopId,
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyNum());
                    }
                } else {
                    if (mBottomFloating != null) {
                        // Maintenance packages record the shop and submit it through a separate
                        // call, while other products go through updateStore with false.
                        if (isMaintenancePack()) {
                            mBottomFloating.setShop(shop);
                            mBottomFloating.submitMaintenanceShop();
                        } else {
                            mBottomFloating.updateStore(shop, false);
                        }
                    }
                    if (mFirstFragment != null) {
                        mFirstFragment.refreshShopInfo();
                    }
                }
            }

        } else if (4 == requestCode && resultCode == 1000) {//登录回调
            if (UserUtil.getInstance().isLogin()) {
                Intent collect = new Intent(AutomotiveProductsDetialUI.this, MyCollectionUI.class);
                startActivity(collect);
                overridePendingTransition(ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
        } else if (5 == requestCode && resultCode == 1000) {
            //分享从登录页返回
            if (UserUtil.getInstance().isLogin() && mSharePop != null) {
                mSharePop.onLoginSuccess();
            }
        } else if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data == null) return;
            String exchangePid = data.getStringExtra("exchangePid");
            if (TextUtils.isEmpty(exchangePid)) return;
            Intent intent = new Intent();
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("exchangePid", exchangePid);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (3 == requestCode && resultCode == 1000) {
            String userId = UserUtil.getInstance().getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                presenter.queryProductDetail(mProductID, mVariantID, mActivityId, userId, isCollected);
            }
        }
    }
}
