/*
 * Source of violation records for one car, delivered asynchronously to an RxJava MaybeObserver as
 * a Response wrapping CarViolationData.
 */
package cn.DorteMex.Activity.WeiZhang.remote;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

public interface ViolationDataSource {

    void queryViolationData(BaseRxActivity activity, PriviRaDetailModel car, MaybeObserver<Response<CarViolationData>> observer);

}
