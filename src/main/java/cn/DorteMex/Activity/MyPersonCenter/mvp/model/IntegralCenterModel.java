/*
 * Abstracts the points center's network requests. Every method returns nothing and hands its
 * response to the caller's RxJava MaybeObserver.
 */
package cn.DorteMex.Activity.MyPersonCenter.mvp.model;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;

import io.reactivex.MaybeObserver;

public interface IntegralCenterModel {

    void getCenterConfigList2(MaybeObserver<BannerList> observer);

    void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer);

    void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer);

    void getBannerList2(String position, MaybeObserver<BannerList> observer);

    /**
     * type selects a record filter, which the implementation sends only when it is 0 or 1.
     */
    void getIntegralRecord2(String userId, int pageIndex, int pageSize, int type, MaybeObserver<IntegralRecordBean> observer);

}
