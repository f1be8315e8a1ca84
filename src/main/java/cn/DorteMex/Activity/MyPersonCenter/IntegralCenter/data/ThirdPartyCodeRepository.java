/*
 * Asynchronous data source for third-party codes: a list by JSON params, one code's detail by id,
 * and an exchange by id, each delivering its bean to an RxJava MaybeObserver.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface ThirdPartyCodeRepository {
  void getThirdPartyCodeList3(@NonNull JSONObject params, MaybeObserver<ThirdPartyCodeListBean> observer);

  void getThirdPartyCodeDetail2(String id, MaybeObserver<ThirdPartyCodeBean> observer);

  void getThirdPartyCodeExchange2(String id, MaybeObserver<BaseBean> observer);
}
