package cn.DorteMex.Activity.JaldaTia.certification;

import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface CarListContract {

    /**
     * queryMileage and checkDeleteCar answer through a ResponseCallback rather than through
     * CarListView.
     */
    interface CarListPresenter {
        /**
         * set default car
         *
         * @param carBean  car bean
         * @param position position
         * @param b        whether current is default car
         */
        void setDefaultCar(PriviRaDetailModel carBean, int position, boolean b);

        /**
         * delete car
         *
         * @param carBean   car bean
         */
        void deleteCar(PriviRaDetailModel carBean, String priviRa, String userName);

        /**
         * get car mileage
         */
        void queryMileage(PriviRaDetailModel position, ResponseCallback<Integer> callback);

        /**
         * whether can delete
         * @param callBack      back
         */
        void checkDeleteCar(String id,
                            ResponseCallback<Boolean> callBack);

        /**
         * get car list
         */
        void getCarList();
    }

    /**
     * A plain interface, not an MvpContract.MvpView. setDefaultCarCallBack is given a car and a
     * position, which together identify the entry the result belongs to.
     */
    interface CarListView {
        /**
         * show car list
         *
         * @param carList list
         */
        void setCarList(List<PriviRaDetailModel> carList);

        /**
         * @param isSuccess set default car callback
         */
        void setDefaultCarCallBack(boolean isSuccess, PriviRaDetailModel carBean, int position, boolean isDefaultPage);

        /**
         * delete car callback
         *
         * @param isSuccess       success
         * @param carByVinResult  result
         * @param historyDetailModel detail info
         */
        void deleteCarCallBack(boolean isSuccess, DelUserCarResultBean carByVinResult, PriviRaDetailModel historyDetailModel);
    }
}
