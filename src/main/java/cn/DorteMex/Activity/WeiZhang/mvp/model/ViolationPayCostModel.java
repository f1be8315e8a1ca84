/*
 * Declares the network calls behind violation payment. Each method takes its inputs plus an RxJava
 * MaybeObserver that receives the one response or an error, so no method returns a value.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.model;

import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ViolationPayCostModel {

    void requestCode(String carnumber, MaybeObserver<BaseBean> observer);

    void checkPortrait2(String describe, String carNo, MaybeObserver<String> subscriber);

    void queryCoupon(String billList, String province, String carNumber, MaybeObserver<ResponseBody> observer);

    void submitOrder2(Map<String, String> params, MaybeObserver<String> subscriber);

    void queryViolationCostList(String billList, String describe, MaybeObserver<String> subscriber);
}
