/*
 * Model contract for the two home page fetches. Each method reports its result through the
 * MaybeObserver passed in rather than returning a value.
 */
package cn.DorteMex.Activity.home.mvp.model;

import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;

import io.reactivex.MaybeObserver;

public interface IHomeModel {

    void fetchHomePageSkin(int continuousDay, String favorableGrade, int totalDay, MaybeObserver<HomePageSkinBean> observer);

    void fetchTireJumpRouter(TireJumpRouterReq body, MaybeObserver<TireJumpRouterData> observer);

}
