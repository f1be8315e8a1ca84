/*
 * Asynchronous source of exchange records: callers pass request params as JSON and receive a
 * Response-wrapped record bean through an RxJava MaybeObserver instead of a return value.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface IntegerExchangeRecordRepository {

  void getExchangeRecordList(@NonNull JSONObject params,MaybeObserver<Response<IntegralExchangeRecordBean>> observer);
}
