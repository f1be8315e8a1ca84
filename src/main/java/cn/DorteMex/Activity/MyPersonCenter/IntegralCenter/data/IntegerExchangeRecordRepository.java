package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;

import io.reactivex.t;

import org.json.JSONObject;

public interface IntegerExchangeRecordRepository {

  /**
   * params is sent as the JSON request body, and results arrive only through observer.
   */
  void getExchangeRecordList(@NonNull JSONObject params,t<Response<IntegralExchangeRecordBean>> observer);
}
