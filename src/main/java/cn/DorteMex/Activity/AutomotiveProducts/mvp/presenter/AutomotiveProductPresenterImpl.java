/*
 * Presenter for an automotive product detail screen. Most public methods start one request through
 * a ProductApi built from the lifecycle source given to the constructor, and pass the answer to an
 * anonymous observer. That observer usually checks that the view is still attached, then calls a
 * process method on the view or a caller-supplied ResultCallback2. Two boolean flags, shared
 * across calls, keep add-to-cart and collect requests from overlapping, and dispose() clears them.
 * Several requests open the inherited loading state in onSubscribe and close it in onResponse.
 * loadProductDetail also brackets its request with the LoadTimeObserver.
 */
package cn.DorteMex.Activity.AutomotiveProducts.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfigData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceAdapt;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceType;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;
import cn.DorteMex.Activity.AutomotiveProducts.api.ProductApi;
import cn.DorteMex.Activity.AutomotiveProducts.api.ProductRemoteRepository;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.shoppingcar.bean.Add2ShoppingCartEventBus;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.Region;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StringUtils;

import com.core.android.CoreApplication;
import com.dortemex.arch.mvp.BasePresenter;
import app.core.support.AppContextHolder;

import contract.AutomotiveProductContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import cn.DorteMex.util.ResultCallback2;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserver;

/**
 * Callbacks run after a network round trip, by which time the view may have detached. The view
 * they reach is the inherited view field, or getView() in one place, both supplied by
 * BasePresenter.
 */
public class AutomotiveProductPresenterImpl extends BasePresenter<AutomotiveProductContract.View2>
    implements AutomotiveProductContract.Presenter {

  /**
   * Created once in the constructor; every request in this class goes through it.
   */
  private ProductApi model;
  // Guards against sending a second add-to-cart request while one is pending.
  private boolean addCartInProgress = false;
  // Guards against sending a second collect request while one is pending.
  private boolean collectInProgress = false;
  /**
   * Supplied by the caller and used only by loadProductDetail.
   */
  private LoadTimeObserver loader;

  /**
   * The lifecycle event source is passed straight to the new ProductRemoteRepository, and the
   * presenter keeps no other reference to it. The loader is stored as given.
   */
  public AutomotiveProductPresenterImpl(
      LifecycleBinder<CommonViewEvent> commonViewEventSource, LoadTimeObserver loader) {
    this.loader = loader;
    this.model = new ProductRemoteRepository(commonViewEventSource);
  }

  @Override
  public void dispose() {
    // Disposed requests never reach onResponse, so their in-progress flags are cleared here.
    collectInProgress = false;
    addCartInProgress = false;
    // The flags are cleared before the inherited dispose runs, so a later add-to-cart or collect
    // call is not blocked by a request that was cut off.
    super.dispose();
  }

  @Override
  public void queryCollectState(String productId, String activityId, String goodType) {
    if (StringUtils.isEmpty(goodType)) {
      if (isViewAttached()) {
        view.processCollectState(false, false);
      }
    } else {
      model.queryCollectState(
          productId,
          activityId,
          new BaseMaybeObserver<Response<CollectState>>(this) {
            @Override
            protected void onResponse(boolean isCache, Response<CollectState> response) {
              if (!isViewAttached()) return;
              if (response != null && response.isSuccessful() && response.getData() != null) {
                view.processCollectState(response.getData().isState(), false);
              } else {
                view.processCollectState(false, false);
              }
            }
          });
    }
  }

  @Override
  public void queryCollectState(String productId) {
    model.queryCollectState(
        productId,
        "",
        new BaseMaybeObserver<Response<CollectState>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<CollectState> response) {
            if (!isViewAttached()) return;
            if (response != null && response.isSuccessful() && response.getData() != null) {
              view.processCollectState(response.getData().isState(), false);
            } else {
              view.processCollectState(false, false);
            }
          }
        });
  }

  @Override
  public void requestProductDetail(String sourcePath, String activityId, String productId) {
    model.queryProductCount(
        sourcePath,
        activityId,
        productId,
        new BaseMaybeObserver<Response<Integer>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<Integer> response) {
            if (!isViewAttached()) return;
            // Route 1 is the new (modular) detail page; a failed request keeps the old page.
            view.processDetailModuleRoute(
                response != null && response.isSuccessful() && response.getData() != null
                    && response.getData() == 1);
          }
        });
  }

  @Override
  public void queryArrivalRemind(String productId) {
    // Returns without a request or any view callback when no user is logged in.
    if (!UserUtil.getInstance().isLoggedIn()) return;
    model.queryProductDetailRemind(
        productId,
        new BaseMaybeObserver<Response<ProductDetailRemind>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<ProductDetailRemind> response) {
            // Only a successful reply with data updates the view; a failure leaves the current
            // arrival-remind state as it is. The second argument is fixed at false here, while
            // subscribeArrivalRemind forwards its isShowDialog.
            if (isViewAttached()
                && response != null
                && response.isSuccessful()
                && response.getData() != null) {
              view.processShowArrivalRemindState(response.getData().isHasRemind(), false);
            }
          }
        });
  }

  @Override
  public void loadProductDetail(
      String productId,
      String mActivityId,
      String mId,
      String province,
      String city,
      Integer category) {
    // Paired with loader.decrement() in onResponse; both run even when the view has detached.
    loader.increment();
    model.queryCarAdProduct(
        productId,
        mActivityId,
        mId,
        province,
        city,
        category,
        new BaseMaybeObserver<CarAdProduct>(this) {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            AutomotiveProductPresenterImpl.this.show_loading(d);
          }

          @Override
          protected void onResponse(boolean isCache, CarAdProduct carAdProduct) {
            if (isViewAttached()) {
              if (carAdProduct == null || !carAdProduct.isSuccessful()) {
                getView().processProductDetailError();
              } else {

                CarAdProductEntity mCarProduct = carAdProduct.getProductEntity();
                if (mCarProduct == null) {
                  view.processProductDetailError();
                } else {
                  // The flash sale is stamped with the response's nowTime before it reaches the
                  // view. A response without a flash sale passes null on to
                  // processProductDetailSuccess.
                  FlashSale mFlashSale = carAdProduct.getFlashSale();
                  if (mFlashSale != null) {
                    mFlashSale.setSystemTime(carAdProduct.getNowTime());
                  }
                  // The group-buy info arrives beside the entity in the response and is set onto
                  // it, so the view receives it through mCarProduct rather than as a separate
                  // argument.
                  mCarProduct.setGroupBuyInfo(carAdProduct.getGroupBuyInfo());
                  view.processProductDetailSuccess(
                      mCarProduct,
                      mFlashSale,
                      carAdProduct.getVideoInfo(),
                      carAdProduct.getPriceModule(),
                      carAdProduct.getCountdownVO());
                  // Called only after processProductDetailSuccess. The maintenance-pack flag is
                  // read from the entity, while the adaptation, child products and oil tabs come
                  // from the outer response.
                  view.processMaintenancePackageSuccess(
                      mCarProduct.isMaintenancePack(),
                      carAdProduct.getAdaptation(),
                      carAdProduct.getChildrenProducts(),
                      carAdProduct.getOilTabs());
                }
              }
            }
            // Placed after the whole view branch, so every response path, errors included, closes
            // the loading state opened in onSubscribe.
            hideLoading();
            loader.decrement();
          }
        });
  }

  @Override
  public void subscribeSecKillRemind(String productId, String activityId, String id) {
    // Any successful reply is shown as subscribed, passing true without reading the returned data.
    // A failed reply leaves the view unchanged.
    model.subscribeSecKillRemind(
        productId,
        activityId,
        id,
        new BaseMaybeObserver<Response<ProductDetailRemind>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<ProductDetailRemind> response) {
            if (isViewAttached() && response != null && response.isSuccessful()) {
              view.processShowSecKillRemindState(true);
            }
          }
        });
  }

  @Override
  public void matchCar(
      String activityId, @NonNull PriviRaDetailModel data, ResultCallback2<MatchCarData> result) {
    // The callback receives the raw MatchCarData, which may be null or unsuccessful. It is skipped
    // entirely when the view has detached or no callback was given.
    model.queryMatchCar(
        activityId,
        data,
        new BaseMaybeObserver<MatchCarData>(this) {
          @Override
          protected void onResponse(boolean isCache, MatchCarData data) {
            if (isViewAttached() && result != null) {
              result.onResult(data);
            }
          }
        });
  }

  @Override
  public void loadShop(
      String priviRaId, String activityId, int expectedArrivalTime, ResultCallback2<Shop> result) {
    // The callback is called whether or not the view is still attached, with whatever Shop
    // arrived, null included. The observer is built with an extra true argument, unlike most
    // requests here.
    model.queryNearbyShops(
        priviRaId,
        activityId,
        expectedArrivalTime,
        new BaseMaybeObserver<Shop>(this, true) {
          @Override
          protected void onResponse(boolean isCache, Shop shop) {
            if (result != null) {
              result.onResult(shop);
            }
          }
        });
  }

  @Override
  public void getShareId() {
    model.queryShareText(
        new BaseMaybeObserver<Response<String>>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response<String> response) {
            if (isViewAttached()) {
              // Forwards the response's data, or null when the response itself is null, without
              // checking isSuccessful. The view can therefore receive null share text.
              view.processShareIdSuccess(response != null ? response.getData() : null);
            }
          }
        });
  }

  @Override
  public void querySecKillRemind(String productId, String activityId) {
    // Skipped for logged-out users. Here the observer receives ProductDetailRemind directly rather
    // than wrapped in Response, and the view gets its isHasRemind value.
    if (!UserUtil.getInstance().isLoggedIn()) return;
    model.queryProductRemind(
        productId,
        activityId,
        new BaseMaybeObserver<ProductDetailRemind>(this) {
          @Override
          protected void onResponse(boolean isCache, ProductDetailRemind response) {
            if (isViewAttached() && response != null && response.isSuccessful()) {
              view.processShowSecKillRemindState(response.isHasRemind());
            }
          }
        });
  }

  @Override
  public void addToCartWithBean(String productId, float quantity) {
    // At most one add-to-cart request is in flight at a time, whether it came from this method or
    // from addToCartSimple. A call made while one is pending is dropped, not queued.
    if (addCartInProgress) return;
    addCartInProgress = true;
    model.queryBaseResponse(
        productId,
        new BaseMaybeObserver<Response<BaseResponseBean>>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response<BaseResponseBean> response) {
            // A null response or null data clears the flag and ends without any view call, so the
            // user sees no feedback for that attempt.
            if (response == null || response.getData() == null) {
              addCartInProgress = false;
              return;
            }
            if (isViewAttached()) {
              BaseResponseBean bean = response.getData();
              // On success, an Add2ShoppingCartEventBus event carrying the item id, with null
              // turned into an empty string, is posted on the default EventBus. The view is then
              // told the raw item id and the quantity. On failure, a toast is shown only when the
              // bean has a non-empty message.
              if (bean.isSuccess()) {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(new Add2ShoppingCartEventBus(StringUtils.nullToEmpty(bean.getItemId())));
                view.processAddCartSuccess(bean.getItemId(), quantity);
              } else if (!TextUtils.isEmpty(bean.getMessage())) {
                view.processShowToast(bean.getMessage());
              }
            }
            // Reached for every response with data, whether or not the view is attached, so the
            // next add-to-cart can go out.
            addCartInProgress = false;
          }
        });
  }

  @Override
  public void toggleCollect(
      String typeId, String position, String id, String type, boolean isCollected) {
    if (collectInProgress) return;
    collectInProgress = true;
    model.submitCartItem(
        typeId,
        position,
        id,
        type,
        isCollected,
        new BaseMaybeObserver<Response>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response response) {
            // The flag is reset by both response branches below; a request disposed on detach
            // never answers, so dispose() resets it.
            if (!isViewAttached()) return;
            if (response != null && response.isSuccessful()) {
              view.processCollectState(!isCollected, true);
              collectInProgress = false;
            } else {
              collectInProgress = false;
            }
          }
        });
  }

  @Override
  public void loadCpServices(String category, ResultCallback2<CPServicesData> callback) {
    // Passes the data through unchanged, null included, but only while the view is attached and a
    // callback was given.
    model.queryCpServices(
        category,
        new BaseMaybeObserver<CPServicesData>(this) {
          @Override
          protected void onResponse(boolean hasCache, CPServicesData data) {
            if (isViewAttached() && callback != null) {
              callback.onResult(data);
            }
          }
        });
  }

  @Override
  public void loadMaintenanceType(String id) {
    // Only a successful, non-null reply reaches the view; anything else leaves it unchanged.
    model.queryMaintenanceType(
        id,
        new BaseMaybeObserver<MaintenanceType>(this) {
          @Override
          protected void onResponse(boolean hasCache, MaintenanceType maintenanceType) {
            if (isViewAttached() && maintenanceType != null && maintenanceType.isSuccessful()) {
              view.processMaintenanceType(maintenanceType.getType());
            }
          }
        });
  }

  @Override
  public void loadMaintProductBottom(
      MaintProductBottomPostReq req, ResultCallback2<MaintProductBottomBean> result) {
    // Loading is shown for the request and hidden on any response. The callback gets the inner
    // data, which may be null, but it is not called for a null response.
    model.getMaintProductBottom(
        req,
        new BaseMaybeObserver<Response<MaintProductBottomBean>>(this) {
          @Override
          protected void onResponse(
              boolean hasCache, Response<MaintProductBottomBean> maintProductBottomBeanResponse) {
            if (isViewAttached()) {
              if (result != null && maintProductBottomBeanResponse != null) {
                result.onResult(maintProductBottomBeanResponse.getData());
              }
            }
            hideLoading();
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
            show_loading(d);
          }
        });
  }

  @Override
  public void loadColorSize(
      String mId, String mActivityId, String productIdString, ResultCallback2<ColorSizeData> result) {
    // Follows the same loading pattern as loadMaintProductBottom. The ColorSizeData is passed on
    // without a success check.
    model.queryColorSizes(
        mId,
        mActivityId,
        productIdString,
        new BaseMaybeObserver<ColorSizeData>(this) {
          @Override
          protected void onResponse(boolean hasCache, ColorSizeData colorSizeData) {
            if (isViewAttached() && result != null) {
              result.onResult(colorSizeData);
            }
            hideLoading();
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
            show_loading(d);
          }
        });
  }

  @Override
  public void getCartCount() {
    // Reads the count from a bare CartCount reply, while getUnifyCartCount reads the same field
    // from a Response-wrapped reply. Both feed processShowCartNum and ignore failures.
    model.queryCartCount(
        new BaseMaybeObserver<CartCount>(this) {
          @Override
          protected void onResponse(boolean hasCache, CartCount cartCount) {
            if (isViewAttached() && cartCount != null && cartCount.isSuccessful()) {
              view.processShowCartNum(cartCount.getProductCount());
            }
          }
        });
  }

  @Override
  public void getUnifyCartCount() {
    model.queryCartCountResponse(
        new BaseMaybeObserver<Response<CartCount>>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response<CartCount> cartCountResponse) {
            if (isViewAttached()
                && cartCountResponse != null
                && cartCountResponse.isSuccessful()
                && cartCountResponse.getData() != null) {
              view.processShowCartNum(cartCountResponse.getData().getProductCount());
            }
          }
        });
  }

  @Override
  public void loadButtonConfigs(
      String province,
      String city,
      String vehicleDetailCode,
      String baoyangConfig,
      String plusProductId,
      String key) {
    // Six location, vehicle and product values are sent as given, and loading wraps the request.
    model.queryButtonConfigs(
        province,
        city,
        vehicleDetailCode,
        baoyangConfig,
        plusProductId,
        key,
        new BaseMaybeObserver<ButtonConfigData>(this) {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            AutomotiveProductPresenterImpl.this.show_loading(d);
          }

          @Override
          protected void onResponse(boolean hasCache, ButtonConfigData buttonConfigData) {
            if (isViewAttached()) {
              if (buttonConfigData == null || !buttonConfigData.isSuccessful()) {
                view.processButtonConfigError();
              } else {
                List<ButtonConfig> configList = buttonConfigData.getConfigList();
                // A successful reply with a null or empty config list is still reported as an
                // error. For example, a success with zero configs calls processButtonConfigError,
                // not processButtonConfigs with an empty list.
                if (configList == null || configList.isEmpty()) {
                  view.processButtonConfigError();
                } else {
                  view.processButtonConfigs(configList);
                }
              }
            }
            AutomotiveProductPresenterImpl.this.hideLoading();
          }
        });
  }

  @Override
  public void subscribeArrivalRemind(String productId, boolean isShowDialog) {
    // Requires both the outer response and the inner ProductDetailRemind to report success before
    // showing the reminder as set. isShowDialog is passed through as the second argument.
    model.queryProductRemindStatus(
        productId,
        new BaseMaybeObserver<Response<ProductDetailRemind>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<ProductDetailRemind> response) {
            if (isViewAttached()
                && response != null
                && response.isSuccessful()
                && response.getData() != null
                && response.getData().isSuccess()) {
              view.processShowArrivalRemindState(true, isShowDialog);
            }
          }
        });
  }

  @Override
  public void loadMaintShop(MaintenanceShopReq req, ResultCallback2<Shop> callback) {
    // Mirrors loadShop: the callback gets the Shop, null included, without an attachment check.
    model.queryMaintenanceShop(
        req,
        new BaseMaybeObserver<Shop>(this, true) {
          @Override
          protected void onResponse(boolean hasCache, Shop data) {
            if (callback != null) {
              callback.onResult(data);
            }
          }
        });
  }

  @Override
  public void loadHuabeiStage(String productId, ResultCallback2<HuabeiStageData> callback) {
    // Passes the stage data on unchanged while the view is attached and a callback exists.
    model.queryHuabeiStageData(
        productId,
        new BaseMaybeObserver<HuabeiStageData>(this) {
          @Override
          protected void onResponse(boolean hasCache, HuabeiStageData data) {
            if (isViewAttached() && callback != null) {
              callback.onResult(data);
            }
          }
        });
  }

  @Override
  public void loadMaintAdapt(
      String productId, String mActivityId, String province, String city, String vehicle) {
    // productId goes in as given. The other four values have null turned into an empty string, so
    // their keys are always present with a string value.
    HashMap map = StringUtils.newHashMap("productId", productId);
    map.put("activityId", StringUtils.nullToEmpty(mActivityId));
    map.put("province", StringUtils.nullToEmpty(province));
    map.put("city", StringUtils.nullToEmpty(city));
    map.put("vehicle", StringUtils.nullToEmpty(vehicle));
    model.queryMaintenanceAdapt(
        map,
        new BaseMaybeObserver<MaintApiResBean<MaintenanceAdapt>>(this) {
          @Override
          protected void onResponse(
              boolean hasCache, MaintApiResBean<MaintenanceAdapt> maintenanceAdaptResBean) {
            // Fixed fallback text, used when the reply carries no reason or no data.
            String unAdaptMessage =
                "将依靠安驰强大的数据处理能力，\n" + "为您的爱车精准适配商品";
            // A missing response or missing data is reported as not adapted with the fallback
            // text. Otherwise the server's adapt flag is used with its reason, and an empty reason
            // falls back to the same text.
            if (maintenanceAdaptResBean != null && maintenanceAdaptResBean.getData() != null) {
              MaintenanceAdapt adapt = maintenanceAdaptResBean.getData();
              view.processMaintenanceAdapt(
                  adapt.isAdapt(),
                  !TextUtils.isEmpty(adapt.getInAdaptionReason())
                      ? adapt.getInAdaptionReason()
                      : unAdaptMessage);
            } else {
              view.processMaintenanceAdapt(false, unAdaptMessage);
            }
          }
        });
  }

  @Override
  public void queryAdaptation(String productId, String variantId, String userId) {
    // Passes the Adaptation to the view only on a successful reply with data; failures are silent.
    model.queryAdaptation(
        productId,
        variantId,
        userId,
        new BaseMaybeObserver<Response<Adaptation>>(this) {
          @Override
          protected void onResponse(boolean isCache, Response<Adaptation> response) {
            if (isViewAttached()
                && response != null
                && response.isSuccessful()
                && response.getData() != null) {
              view.processAdaptation(response.getData());
            }
          }
        });
  }

  @Override
  public void setTrafficInterception(
      TrafficInterceptionInfo trafficInterceptionReq, int position, Button button) {
    model.setTrafficInterception(
        trafficInterceptionReq,
        new BaseMaybeObserver<Response<Boolean>>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response<Boolean> response) {
            // The view's first argument is true only when the call succeeded and the server
            // returned false. A true result, a failed call or null data all give false: data false
            // calls processSetTrafficInterception(true, ...), while data true calls it with false.
            // The position, button and request are echoed back unchanged.
            if (isViewAttached()
                && response != null
                && response.isSuccessful()
                && response.getData() != null
                && !response.getData()) {
              view.processSetTrafficInterception(true, position, button, trafficInterceptionReq);
            } else {
              view.processSetTrafficInterception(false, position, button, trafficInterceptionReq);
            }
          }
        });
  }

  @Override
  public void postInviteShare() {
    model.queryInviteShare(
        new BaseMaybeObserver<Response<List<InviteShareBean>>>(this) {
          @Override
          protected void onResponse(
              boolean hasCache, Response<List<InviteShareBean>> inviteShareBeanResponse) {
            // A successful reply passes its list on as it is, which may be null or empty.
            if (isViewAttached() && inviteShareBeanResponse != null && inviteShareBeanResponse.isSuccessful()) {
              view.processInviteShareSuccess(inviteShareBeanResponse.getData());
            }
          }
        });
  }

  @Override
  public void receiveMaintCoupon(String productId, String activityId) {
    // BaseCustomMaybeObserver reports a success flag, the response and a message through onResult,
    // and only the flag is forwarded to the view.
    model.receiveMaintCoupon(
        productId,
        activityId,
        new BaseCustomMaybeObserver<Response<String>>(this) {
          @Override
          protected void onResult(boolean success, Response<String> stringResponse, String message) {
            view.processMaintCouponResponse(success);
          }
        });
  }

  @Override
  public void deletePriviRa(String productId, String activityId, String vehicleId) {
    // Sends the three identifiers through queryProductCategory with no observer, so nothing about
    // the outcome reaches the view.
    model.queryProductCategory(productId, activityId, vehicleId);
  }

  @Override
  public void loadAutoBottom(AutoProductRequest autoProductRequest, ResultCallback2<AutoBottomBean> result) {
    // Follows the same pattern as loadMaintProductBottom: loading around the request, the inner
    // data to the callback, and no callback for a null response.
    model.queryAutoProducts(
        autoProductRequest,
        new BaseMaybeObserver<Response<AutoBottomBean>>(this) {
          @Override
          protected void onResponse(boolean hasCache, Response<AutoBottomBean> response) {
            if (isViewAttached()) {
              if (result != null && response != null) {
                result.onResult(response.getData());
              }
            }
            hideLoading();
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
            show_loading(d);
          }
        });
  }

  @Override
  public void receiveAutoCoupon(AutoCouponReq autoCouponReq) {
    // The request's region is filled from stored location values before sending. Province and city
    // names default to empty strings, and their ids default to "0" before StringUtils.toInt turns
    // them into ints. The autoCouponReq passed in is changed in place. The province name is read
    // with AppContextHolder's context and the other three values with CoreApplication's instance.
    Region region = new Region();
    region.setProvince(LocationUtil.getProvince(AppContextHolder.getContext(), ""));
    region.setProvinceId(
        StringUtils.toInt(LocationUtil.getProvinceId(CoreApplication.getInstance(), "0")));
    region.setCity(LocationUtil.getCity(CoreApplication.getInstance(), ""));
    region.setCityId(StringUtils.toInt(LocationUtil.getCityId(CoreApplication.getInstance(), "0")));
    autoCouponReq.setRegion(region);
    model.receiveAutoCoupon(
        autoCouponReq,
        new BaseCustomMaybeObserver<Response<Boolean>>(this) {
          @Override
          protected void onResult(
              boolean success, Response<Boolean> booleanResponse, String message) {
            // The view gets the Boolean data, or null when the response is null, together with the
            // observer's message.
            view.autoTireGetCouponSuccess(
                booleanResponse != null ? booleanResponse.getData() : null, message);
          }
        });
  }

  @Override
  public void loadCartCoupon(String productId, String activityId, int count, boolean requestFromMaint) {
    // Sends productId, activityId and count, and hands the whole Response to the view as received,
    // whatever the success flag says.
    model.queryCartCoupons(
        productId,
        activityId,
        count,
        new BaseCustomMaybeObserver<Response<CartCouponResponse>>(this) {
          @Override
          protected void onResult(
              boolean success,
              Response<CartCouponResponse> cartCouponResponseResponse,
              String message) {
            view.processCouponResponse(cartCouponResponseResponse);
          }
        });
  }

  @Override
  public void addToCartSimple(String productId, float quantity) {
    // Shares addCartInProgress with addToCartWithBean, so neither can start while the other is
    // pending. Unlike that method, it posts no EventBus event and takes its failure text from
    // getLowerMessage().
    if (addCartInProgress) return;
    addCartInProgress = true;
    model.addToCart(productId, new BaseMaybeObserver<AddCartData>(this) {
      @Override
      protected void onResponse(boolean hasCache, AddCartData addCartData) {
        // A null reply releases the flag without telling the view.
        if (addCartData == null) {
          addCartInProgress = false;
          return;
        }
        if (isViewAttached()) {
          if (addCartData.isSuccessful()) {
            view.processAddCartSuccess(addCartData.getItemId(), quantity);
          } else if (!TextUtils.isEmpty(addCartData.getLowerMessage())) {
            view.processShowToast(addCartData.getLowerMessage());
          }
        }
        // Cleared on every non-null reply, attached or not, so a later add-to-cart from either
        // method is accepted.
        addCartInProgress = false;
      }
    });
  }
}
