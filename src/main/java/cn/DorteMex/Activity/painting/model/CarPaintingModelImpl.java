/*
 * Runs the painting feature's network requests with Retrofit and RxJava and hands each outcome to
 * the CarPaintingView passed in. Most methods follow one path: call onStart with the requestCode,
 * stop with a no-network notice and onNetWorkError when offline, build the parameters, subscribe
 * on the IO scheduler, bind the stream to the activity's DESTROY or the fragment's DESTROY_VIEW
 * event, and deliver on the main thread. There, BaseObserver's success flag picks onFailed or a
 * result callback. The only shared state is siteActive, which each method that uses it rereads
 * from the init configuration to choose the RetrofitManager instance, so every call follows the
 * current setting.
 */
package cn.DorteMex.Activity.painting.model;

import app.shared.util.helper.ApiHelper;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingCategoryBaseModel;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.view.CarPaintingView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;
import app.common.util.StringUtils;
import cn.DorteMex.util.initconfig.SetInitDate;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CarPaintingService;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CarPaintingModelImpl implements CarPaintingModel {

  // Site flag; 1 routes requests through RetrofitManager instance 10 instead of 1
  int siteActive;

  /**
   * Posts city, province and vehicle as a JSON body built by toPostBody. A failed call gives
   * onFailed, while a successful one reaches onLoadPaintingArea only when the response carries
   * data, so a successful reply without data triggers no further callback.
   */
  @Override
  public void loadPaintingArea(BaseRxActivity activity, final int requestCode, String vehicleId,
      String province, String city, String cityId, final CarPaintingView view) {
    view.onStart(requestCode);
    // Reread on each call rather than cached, so a configuration change takes effect on the next
    // request.
    this.siteActive = SetInitDate.configure.getNewO2OSiteActive();
    if (!NetworkUtil.isNetworkAvailable(activity)) {
      NetworkUtil.notifyNoNetwork(activity);
      view.onNetWorkError();
      return;
    }
    ArrayMap<String, String> params = new ArrayMap<>();
    params.put("cityId", StringUtil.safeString(cityId));
    params.put("province", StringUtil.safeString(province));
    params.put("city", StringUtil.safeString(city));
    params.put("vehicleId", StringUtil.safeString(vehicleId));

    // Binding to ActivityEvent.DESTROY disposes the subscription when the activity is destroyed,
    // so no view callback runs after that; observeOn keeps the callbacks on the main thread.
    StringUtils.replayWithActivity(activity,
        RetrofitManager.getInstance(this.siteActive == 1 ? 10 : 1)
            .createService(CarPaintingService.class)
            .getPaintingAreaBeanFormJavaApi(toPostBody(params))
            .subscribeOn(Schedulers.io()))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<Response<CarPaintingBaseModel>>() {
              @Override
              protected void onResponse(boolean success, Response<CarPaintingBaseModel> response) {
                // The response itself may be null, so data is read only through this guard.
                CarPaintingBaseModel model = response == null ? null : response.getData();
                if (!success) {
                  view.onFailed(requestCode);
                } else {
                  if (model != null) {
                    view.onLoadPaintingArea(model);
                  }
                }
              }
            }
        );
  }

  /**
   * Always uses RetrofitManager instance 1 whatever siteActive holds, and sends the parameters as
   * a plain map rather than a JSON body; on success the data goes to the view as returned.
   */
  @Override
  public void loadCouponActivityConfig(BaseRxActivity activity, int requestCode, String activityId,
      final CarPaintingView view) {
    view.onStart(requestCode);
    if (!NetworkUtil.isNetworkAvailable(activity)) {
      NetworkUtil.notifyNoNetwork(activity);
      view.onNetWorkError();
      return;
    }
    // The map holds Object values because type is stored as an Integer while the other entries are
    // strings.
    ArrayMap<String, Object> params = new ArrayMap<>();
    params.put("activityId", StringUtil.safeString(activityId));
    params.put("channel", "8手机");
    params.put("type", 4);
    StringUtils.replayWithActivity(activity,
        RetrofitManager.getInstance(1)
            .createService(CarPaintingService.class)
            .getCouponActivityConfigActivity(params)
            .subscribeOn(Schedulers.io())
    )
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<CouponActivityData>() {
              @Override
              protected void onResponse(boolean success, CouponActivityData data) {
                if (success){
                  view.onLoadCouponActivityConfigActivity(data);
                }else {
                  view.onFailed(requestCode);
                }
              }
            }
        );
  }

  /**
   * Works from either an activity or a fragment. When activity is null, the fragment's host
   * activity drives the replay and the stream ends at the fragment's DESTROY_VIEW, so at least one
   * of the two must be non-null. Unlike loadPaintingArea, a successful reply without data or
   * without a product list is reported as onFailed.
   */
  @Override
  public void loadPaintingProducts(BaseRxActivity activity, BaseRxV4DialogFragment fragment, int requestCode,
      String vehicleId, boolean isEntireCarPaint, final CarPaintingView view) {
    this.siteActive = SetInitDate.configure.getNewO2OSiteActive();
    view.onStart(requestCode);
    // The application context is used here because activity may be null.
    if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
      NetworkUtil.notifyNoNetwork(TuHuApplication.getInstance());
      view.onNetWorkError();
      return;
    }
    ArrayMap<String, String> params = new ArrayMap<>();
    // Concatenating with an empty string sends the flag as the text true or false.
    params.put("isEntireCarPaint", isEntireCarPaint + "");
    params.put("vehicleId", StringUtil.safeString(vehicleId));
    RetrofitManager.getInstance(this.siteActive == 1 ? 10 : 1)
        .createService(CarPaintingService.class)
        .getPaintingProductListFormJavaApi(toPostBody(params))
        .subscribeOn(Schedulers.io())
        .replay(new CustomFunction(activity==null ? fragment.getActivity() : activity))
        .compose(activity==null ? fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
            : activity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<Response<PaintingCategoryBaseModel>>() {
              @Override
              protected void onResponse(boolean success, Response<PaintingCategoryBaseModel> response) {
                PaintingCategoryBaseModel model = response == null ? null : response.getData();
                if (!success){
                  view.onFailed(requestCode);
                }else {
                  if (model != null && model.getProducts() != null) {
                    view.onLoadPaintingProduct(model.getProducts());
                  }else {
                    view.onFailed(requestCode);
                  }
                }
              }
            }
        );
  }

  /**
   * Requires a fragment attached to an activity, since getActivity supplies the context for the
   * network check and the replay. The request map comes from params.translateToMap, and a
   * successful reply without a model gives no further callback.
   */
  @Override
  public void loadPaintingPrice(BaseRxV4DialogFragment fragment, int requestCode,
      @NonNull CarPaintingRequestParams params, final CarPaintingView view) {
    view.onStart(requestCode);
    this.siteActive = SetInitDate.configure.getNewO2OSiteActive();
    if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
      NetworkUtil.notifyNoNetwork(fragment.getActivity());
      view.onNetWorkError();
      return;
    }
    RetrofitManager.getInstance(this.siteActive == 1 ? 10 : 1)
        .createService(CarPaintingService.class)
        .getPaintingPriceBySelectShop(params.translateToMap())
        .subscribeOn(Schedulers.io())
        .replay(new CustomFunction(fragment.getActivity()))
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<CarPaintingPriceBaseModel>() {
              @Override
              protected void onResponse(boolean success, CarPaintingPriceBaseModel model) {
                if (!success) {
                  view.onFailed(requestCode);
                } else {
                  if (model != null) {
                    view.onLoadPaintingPrice(model);
                  }
                }
              }
            }
        );
  }

  /**
   * Requests the province list with an empty parameter map on instance 1; a failure gives
   * onFailed, and success passes the list to onLocationData as returned.
   */
  @Override
  public void loadLocationData(BaseRxActivity activity, int requestCode,
      final CarPaintingView view) {
    view.onStart(requestCode);
    if (!NetworkUtil.isNetworkAvailable(activity)){
      NetworkUtil.notifyNoNetwork(activity);
      view.onNetWorkError();
      return;
    }
    ArrayMap<String, String> params = new ArrayMap<>();
    StringUtils.replayWithActivity(activity, RetrofitManager.getInstance(1)
            .createService(StorageBatteryService.class)
            .getLocationData(params)
            .subscribeOn(Schedulers.io()))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<ProvinceListData>() {

              @Override
              protected void onResponse(boolean isSuccess, ProvinceListData provinceListData) {
                if (isSuccess){
                  view.onLocationData(provinceListData);
                }else {
                  view.onFailed(requestCode);
                }
              }
            }
        );

  }

  /**
   * Skips the network check and ignores the success flag: onClickForPromotion receives whatever
   * BaseObserver hands over and onFailed is never sent, so the view must cope with a failed call
   * itself.
   */
  @Override
  public void clickForPromotion(BaseRxActivity activity, int requestCode, String guid, CarPaintingView view) {
    view.onStart(requestCode);
    HashMap<String, String> params = new HashMap<>();
    // The guid is sent under the key getRuleGuid.
    params.put("getRuleGuid", guid);
    // Adds the channel entry to params and creates the service on RetrofitManager instance 1
    StringUtils.replayWithActivity(activity,
        ApiHelper.putAndCreateService(params, "channel", "8手机", 1, StorageBatteryService.class)
            .postClickForPromotion(params)
            .subscribeOn(Schedulers.io()))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<BaseBean>() {
          @Override
          protected void onResponse(boolean isSuccess, BaseBean baseBean) {
            view.onClickForPromotion(baseBean);
          }
        });

  }

  /**
   * Neither calls onStart nor checks the network, and paintingInfos and baseModel must be non-null
   * because the loop and getShopId dereference them. Each painting contributes one map of
   * VariantId and ProductId, so two paintings yield a Products list of two maps and an empty list
   * yields an empty Products array. The whole request, with ShopId, is serialized by Gson into the
   * single form field jsonStr.
   */
  @Override
  public void loadPaintPriceByShopId(BaseRxV4DialogFragment fragment, List<PaintingInfo> paintingInfos,
      String vehicleId, final CarPaintingPriceBaseModel baseModel, final CarPaintingView view) {
    this.siteActive = SetInitDate.configure.getNewO2OSiteActive();
    HashMap<String, String> params = new HashMap<>();
    HashMap<String, Object> requestParams = new HashMap<>();
    List<HashMap<String, String>> products = new ArrayList<>();
    for (PaintingInfo info:paintingInfos){
      HashMap<String, String> map = new HashMap<>();
      map.put("VariantId",info.getVariantId());
      map.put("ProductId",info.getProductId());
      products.add(map);
    }
    requestParams.put("ShopId", baseModel.getShopId());
    requestParams.put("Products", products);
    params.put("jsonStr",new Gson().toJson(requestParams));
    RetrofitManager.getInstance(this.siteActive == 1 ? 10 : 1)
        .createService(CarPaintingService.class)
        .getPaingPriceByShopId(params)
        .subscribeOn(Schedulers.io())
        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<ResponseBody>() {
              @Override
              protected void onResponse(boolean success, ResponseBody body) {
                // A failure and a missing body are both reported as a null string, and baseModel
                // is passed back unchanged in every case.
                if (!success || body == null) {
                  view.onLoadPaintPriceByShopId(null, baseModel);
                } else {
                  try {
                    // string reads the whole body at once, and OkHttp lets a response body be
                    // consumed only once; a read error falls back to the same null result as a
                    // failed call.
                    view.onLoadPaintPriceByShopId(body.string(), baseModel);
                  } catch (IOException e) {
                    e.printStackTrace();
                    view.onLoadPaintPriceByShopId(null, baseModel);
                  }
                }
              }
            }
        );

  }


  /**
   * The painting service takes these requests as a JSON body, the params under "postData" with
   * the channel, as PaintingApiImpl sends them.
   */
  private static RequestBody toPostBody(ArrayMap<String, String> params) {
    // Only loadPaintingArea and loadPaintingProducts use this wrapper; for params holding
    // vehicleId V, the body is a JSON object whose postData is that map and whose channel is
    // android.
    HashMap<String, Object> argument = new HashMap<>();
    argument.put("postData", params);
    argument.put("channel", "android");
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(argument));
  }

}
