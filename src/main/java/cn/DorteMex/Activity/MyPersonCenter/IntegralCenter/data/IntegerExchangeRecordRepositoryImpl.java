/*
 * Fetches exchange records by serializing the caller's JSON params into a JSON request body,
 * calling MemberThirdPartyCodeService built by RetrofitManager, and subscribing the caller's
 * observer through StringUtils.subscribeWithLifecycle together with the stored view binder.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class IntegerExchangeRecordRepositoryImpl implements IntegerExchangeRecordRepository {

  /**
   * Binder of the view that owns this repository, set once in the constructor and passed with
   * every request to StringUtils.subscribeWithLifecycle.
   */
  private LifecycleBinder<CommonViewEvent> view;

  public IntegerExchangeRecordRepositoryImpl(LifecycleBinder<CommonViewEvent> view) {
    this.view = view;
  }

  @Override
  public void getExchangeRecordList(@NonNull JSONObject params,
      MaybeObserver<Response<IntegralExchangeRecordBean>> observer) {
    // The params object is sent exactly as the caller built it; no keys are added or checked here.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    Maybe<Response<IntegralExchangeRecordBean>> observable = RetrofitManager.getInstance(9).createService(MemberThirdPartyCodeService.class).getExchangeCodeRecordList(body);
    StringUtils.subscribeWithLifecycle(view, observable, observer);
  }
}
