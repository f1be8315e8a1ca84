/*
 * Request methods for the violation payment service; each takes its inputs plus an RxJava
 * MaybeObserver that receives the reply as a raw body, a string or a BaseBean, depending on the
 * call.
 */
package cn.DorteMex.Activity.WeiZhang.remote;

import cn.DorteMex.domain.BaseBean;

import io.reactivex.MaybeObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ViolationApi {

    void getCoupon2(String vioIds, String vioCityCode, String carNumber, MaybeObserver<ResponseBody> observer);

    void checkPortrait2(String imgUrl, String carNumber, MaybeObserver<String> observer);

    void submitOrder5(Map<String, String> map, MaybeObserver<String> observer);

    void getVerifyCode(String carNumber, MaybeObserver<BaseBean> observer);

    void getPayCostList(String billList, String carNumber, MaybeObserver<String> observer);

}
