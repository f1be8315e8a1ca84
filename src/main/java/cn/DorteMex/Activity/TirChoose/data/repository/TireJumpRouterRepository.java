/*
 * Posts a tire jump-router request as a JSON body and hands the result to a caller-supplied
 * MaybeObserver instead of returning a stream.
 */
package cn.DorteMex.Activity.TirChoose.data.repository;

import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;
import cn.DorteMex.util.RxTransformers;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import com.android.tuhukefu.utils.JsonUtils;

public class TireJumpRouterRepository {

    /**
     * 获取轮胎跳转路由
     * @param req 请求参数
     * @param observer 请求回调
     */
    public void postJumpRouter(TireJumpRouterReq req,
                              MaybeObserver<TireJumpRouterData> observer) {
        // The method keeps no Disposable, so the observer owns the subscription and any
        // cancelling.
        RetrofitManager.getInstance(1).createService(TireListService.class)
                .postTireJumpRouter(JsonUtils.toRequestBody(req))
                .compose(RxTransformers.applyDefaultSchedulers())
                .subscribe(observer);
    }

}
