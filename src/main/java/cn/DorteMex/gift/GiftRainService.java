/*
 * Retrofit interface for the rain: a GET for its configuration and a form POST that sends hashKey
 * and channel to draw a lottery result, each returned as an RxJava Observable.
 */
package cn.DorteMex.gift;

import cn.DorteMex.gift.bean.GiftRainConfigBean;
import cn.DorteMex.gift.bean.GiftRainLotteryResultBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftRainService {

    @GET("/Active/GetRedEnvelopeRainConfig")
    Observable<GiftRainConfigBean> getGiftRainConfigs();

    @FormUrlEncoded
    @POST("/Active/GetRedEnvelopeRainLottery")
    Observable<GiftRainLotteryResultBean> getGiftRainLottery(@Field("hashKey") String hashKey,
                                                             @Field("channel") String channel);
}
