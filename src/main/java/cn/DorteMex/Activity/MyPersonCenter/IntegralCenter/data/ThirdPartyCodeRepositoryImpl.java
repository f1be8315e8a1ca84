/*
 * Third-party code data source built on MemberThirdPartyCodeService from RetrofitManager instance
 * 1. Each method creates its request, gets a Maybe and subscribes the caller's observer through
 * StringUtils.subscribeWithLifecycle with the stored view binder, so results come only through the
 * observer. The three calls share no state but the binder, so they may run in any order.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.MemberThirdPartyCodeService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ThirdPartyCodeRepositoryImpl implements ThirdPartyCodeRepository {

  private LifecycleBinder<CommonViewEvent> view;

  public ThirdPartyCodeRepositoryImpl(LifecycleBinder<CommonViewEvent> view) {
    this.view = view;
  }

  @Override
  public void getThirdPartyCodeList3(@NonNull JSONObject params,
      MaybeObserver<ThirdPartyCodeListBean> observer) {
    // This builds the same request as IntegralCenterRepositoryImpl.getThirdPartyCodeList2: the
    // caller's params are sent unchanged as a JSON body.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    Maybe<ThirdPartyCodeListBean> observable = RetrofitManager.getInstance(1).createService(MemberThirdPartyCodeService.class).getThirdPartyCodeList(body);
    StringUtils.subscribeWithLifecycle(view, observable, observer);
  }

  @Override
  public void getThirdPartyCodeDetail2(String id, MaybeObserver<ThirdPartyCodeBean> observer) {
    // The id is passed through CarTextUtils.emptyIfBlank first, the same way the exchange call
    // below handles it.
    Maybe<ThirdPartyCodeBean> observable = RetrofitManager.getInstance(1).createService(MemberThirdPartyCodeService.class).getThirdPartyCodeDetail(CarTextUtils.emptyIfBlank(id));
    StringUtils.subscribeWithLifecycle(view, observable, observer);
  }

  @Override
  public void getThirdPartyCodeExchange2(String id, MaybeObserver<BaseBean> observer) {
    // The exchange result arrives as a BaseBean through the observer, and nothing here inspects
    // it.
    Maybe<BaseBean> observable = RetrofitManager.getInstance(1).createService(MemberThirdPartyCodeService.class).getThirdPartyCodeExchange(CarTextUtils.emptyIfBlank(id));
    StringUtils.subscribeWithLifecycle(view, observable, observer);
  }
}
