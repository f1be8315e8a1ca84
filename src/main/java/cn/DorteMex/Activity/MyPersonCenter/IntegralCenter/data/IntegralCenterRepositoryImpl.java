/*
 * Implements the integral center data source with Retrofit services obtained from RetrofitManager.
 * Each method builds its request (a JSON body, a string map or a plain argument), gets a Maybe
 * from the service, and hands it, with the caller's observer and the stored view binder, to a
 * StringUtils subscribe helper. Nothing is returned, so results reach callers only through the
 * observer. The calls share nothing but the binder, so they may be made in any order.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import android.os.Build;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;
import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralValideMessageBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.common.service.ShoppingPermissionService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dortemex.baseutility.util.JsonUtil;

public class IntegralCenterRepositoryImpl implements IntegralCenterRepository {

  /**
   * Binder from the owning view, set once in the constructor and handed to every subscription this
   * class starts.
   */
  private LifecycleBinder<CommonViewEvent> view;

  public IntegralCenterRepositoryImpl(LifecycleBinder<CommonViewEvent> view) {
    this.view = view;
  }

  @Override
  public void getThirdPartyCodeList2(@NonNull JSONObject params,
      MaybeObserver<ThirdPartyCodeListBean> observer) {
    // The caller's params are serialized unchanged, so the caller decides every field of the
    // code-list query.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    // Third-party codes, user integral, records and rules use RetrofitManager instance 1; CMS
    // data, the validity message and exchange products use instance 9.
    Maybe<ThirdPartyCodeListBean> observable = RetrofitManager.getInstance(1).createService(MemberThirdPartyCodeService.class).getThirdPartyCodeList(body);
    // This call and the exchange product call use subscribeWithLifecycle; every other call here
    // uses subscribeWithActivityLifecycle.
    StringUtils.subscribeWithLifecycle(view, observable, observer);
  }

  @Override
  public void getCmsListData2(MaybeObserver<Response<CMSListData>> observer) {
    // The CMS request nests user and device details in postData inside an outer envelope that
    // carries its own channel and API version.
    CmsPostRequestData.PostDataEntity postData = new CmsPostRequestData.PostDataEntity();
    postData.setPageId(23);
    // userId is set only for a logged-in user; anonymous requests leave it unset in postData.
    if (UserUtil.getInstance().isLoggedIn()) {
      postData.setUserId(UserUtil.getInstance().getUserId(AppContextHolder.getContext()));
    }
    postData.setTerminal("android");
    postData.setProvinceName(LocationUtil2.getPp(AppContextHolder.getContext(), ""));
    postData.setCityName(LocationUtil2.getPc(AppContextHolder.getContext(), ""));
    postData.setVersion(AppContextHolder.getAppVersion());
    postData.setDeviceId(DeviceUtil.getInstance().getDeviceId());
    postData.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
    postData.setDeviceModel(Build.MODEL);

    CmsPostRequestData requestData = new CmsPostRequestData();
    requestData.setPostData(postData);
    // The outer channel is the literal android, while postData's channel holds the value from
    // ChannelUtil; both are sent.
    requestData.setChannel("android");
    requestData.setApiVersion(AppContextHolder.getAppVersion());

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        JsonUtil.toJson(requestData));
    Maybe<Response<CMSListData>> observable = RetrofitManager.getInstance(9).createService(MemberTaskService.class).getCmsListData(body);
    StringUtils.subscribeWithActivityLifecycle(view, observable, observer);
  }

  @Override
  public void getValidityIntegralMessage2(String userId, String type, MaybeObserver<Response<IntegralValideMessageBean>> observer) {
    JSONObject wrapContent = new JSONObject();
    // JSONObject.put declares JSONException, so the catch is required; with these literal keys it
    // is not expected to fire, and a null userId or type removes that key instead of failing.
    try {
      wrapContent.put("platformUserId", userId);
      wrapContent.put("platformId", type);
    } catch (JSONException ignored) {
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wrapContent.toString());
    Maybe<Response<IntegralValideMessageBean>> observable = RetrofitManager.getInstance(9).createService(MemberIntegralCenterService.class).getValidityIntegralMessage(body);
    StringUtils.subscribeWithActivityLifecycle(view, observable, observer);
  }

  @Override
  public void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer) {
    // userId goes to the service as given, while getIntegralRecord2 first passes it through
    // CarTextUtils.emptyIfBlank.
    Maybe<UserIntegralBean> observable = RetrofitManager.getInstance(1).createService(MemberIntegralCenterService.class).getUserIntegral(userId);
    StringUtils.subscribeWithActivityLifecycle(view, observable, observer);
  }

  @Override
  public void getExchangeProductList2(@NonNull String productType, int pageSize,
      MaybeObserver<Response<IntegralExchangeList>> observer) {
    // A non-positive pageSize returns before any request is built, so the observer gets no
    // callback at all and a caller waiting on it is never notified.
    if (pageSize <= 0) return;
    JSONObject wrapContent = new JSONObject();
    try {
      wrapContent.put("type", CarTextUtils.emptyIfBlank(productType));
      // Only page 1 is ever requested, as a string; pageSize is stringified too, so 20 is sent as
      // "20".
      wrapContent.put("currentPage", "1");
      wrapContent.put("pageSize", pageSize + "");
    } catch (JSONException ignored) {
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), wrapContent.toString());
    Maybe<Response<IntegralExchangeList>> obserbable = RetrofitManager.getInstance(9).createService(ShoppingPermissionService.class).getExchangeProductList(body);
    StringUtils.subscribeWithLifecycle(view, obserbable, observer);
  }

  @Override
  public void getIntegralRecord2(String userId, int pageIndex, int pageSize, int type, MaybeObserver<IntegralRecordBean> observer) {
    HashMap<String, String> params = new HashMap<>();
    // type is sent only when it is 0 or 1; any other value, such as 2 or -1, leaves the type key
    // out of the map entirely.
    if (type == 0 || type == 1) {
      params.put("type", String.valueOf(type));
    }
    params.put("userId", CarTextUtils.emptyIfBlank(userId));
    // Every map value is a string, so pageIndex 1 and pageSize 10 become "1" and "10".
    params.put("pageIndex", String.valueOf(pageIndex));
    params.put("pageSize", String.valueOf(pageSize));
    Maybe<IntegralRecordBean> observable = RetrofitManager.getInstance(1).createService(MemberIntegralCenterService.class).getIntegralRecord(params);
    StringUtils.subscribeWithActivityLifecycle(view, observable, observer);
  }

  @Override
  public void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer) {
    // The rule request takes no parameters, and its bean arrives unwrapped, unlike the
    // Response-wrapped CMS and validity results.
    Maybe<IntegralRuleBean> observable = RetrofitManager.getInstance(1).createService(MemberIntegralCenterService.class).getIntegralRule();
    StringUtils.subscribeWithActivityLifecycle(view, observable, observer);
  }
}
