/*
 * Declares the data-layer call for the exchange-record list. The caller supplies the request JSON,
 * and the Response-wrapped result arrives asynchronously through a MaybeObserver.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface IntegerExchangeRecordModel {


    /***
     * 获取兑换订单列表
     */
    void getExchangeRecordList(@NonNull JSONObject object,
                               MaybeObserver<Response<IntegralExchangeRecordBean>> observer);
}
