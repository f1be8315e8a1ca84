/*
 * Fetches a car's violations through a data source and forwards the outcome to a CarViolateView.
 * Each queryViolation call supplies an observer whose callback unpacks the response for the view.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.WeiZhang.contract.CarViolateView;
import cn.DorteMex.Activity.WeiZhang.remote.ViolationDataSource;
import cn.DorteMex.Activity.WeiZhang.remote.ViolationDataSourceImpl;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarViolationData;
import cn.DorteMex.domain.Response;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class CarViolationPresenterImpl implements CarViolationPresenter {

    private CarViolateView view;
    private ViolationDataSource dataSource;

    public CarViolationPresenterImpl(CarViolateView CarViolationView) {
        this.view = CarViolationView;
        // Each presenter builds its own data source instead of receiving one.
        this.dataSource = new ViolationDataSourceImpl();
    }

    @Override
    public void queryViolation(BaseRxActivity activity, PriviRaDetailModel car) {
        dataSource.queryViolationData(activity, car, new BaseMaybeObserver<Response<CarViolationData>>(null) {

            @Override
            protected void onResponse(boolean isSuccess, Response<CarViolationData> response) {
                // isSuccess is not consulted: the data and message go to the view as they are. A
                // null response still reaches the view, as null data with an empty message.
                if (response != null) {
                    view.setCarViolateResultList(response.getData(), response.getMessage());
                } else {
                    view.setCarViolateResultList(null, "");
                }
            }

        });
    }

}
