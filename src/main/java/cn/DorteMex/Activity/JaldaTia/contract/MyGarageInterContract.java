/*
 * Pairs a garage View with its Present: listing, setting the default car and deleting each have a
 * View callback, and the two car-specific callbacks report a boolean outcome plus the car
 * concerned.
 */
package cn.DorteMex.Activity.JaldaTia.contract;

import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface MyGarageInterContract {

    interface View{

         void setCarList(List<PriviRaDetailModel> carList);

         void setDefaultCarCallBack(boolean isSet,PriviRaDetailModel model);

         void deleteCarCallBack(boolean isDelete,PriviRaDetailModel model);

    }

    interface Present{
        void setDefaultCar(PriviRaDetailModel model);

        void loadCarList();

        void deleteCar(PriviRaDetailModel model);
    }
}
