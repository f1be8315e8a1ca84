/*
 * Declares the presenter and view contract for a vehicle list screen. The presenter loads the car
 * list, checks whether a car may be added or deleted, sets the default car, updates a car's
 * reminder mileage and time, and is released through release. checkAddCar and checkDeleteCar
 * answer through the ResultCallback2 they receive. CarListView declares the receivers for the
 * list, the add-limit result and the outcomes of setting the default car and deleting a car.
 */
package car;

import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;

import callback.ResultCallback2;

import java.util.List;

public interface CarListContract {
    interface CarListPresenter {

        void getCarList();

        void checkAddCar(String vehicleName, ResultCallback2<Boolean> callback);

        void setDefaultCar(PriviRaDetailModel detailModel, int pos, boolean isExamineCase);

        void release();

        void checkDeleteCar(PriviRaDetailModel detailModel, ResultCallback2<CheckDeleteUserCarBean> callback);

        void updateCar(PriviRaDetailModel detailModel, String remindMileage, String remindTime);

    }

    interface CarListView {
        /**
         * 设置车辆列表数据
         *
         * @param carList 车辆列表
         */
        void setCarList(List<PriviRaDetailModel> carList);

        void checkAddCarLimit(CheckAddCarLimitBean callBack);

        /**
         * 设置默认车回调
         *
         * @param isSuccess 是否成功
         * @param detail    车辆
         * @param position  位置
         */
        void setDefaultCarCallBack(boolean isSuccess, PriviRaDetailModel detail,
                                   int position, boolean isExamineCase);

        /**
         * 删除车回调
         *
         * @param isSuccess  是否删除成功
         * @param result     删除结果
         * @param detail     删除的车辆
         */
        void deleteCarCallBack(boolean isSuccess, DelUserCarResultBean result, PriviRaDetailModel detail);
    }
}
