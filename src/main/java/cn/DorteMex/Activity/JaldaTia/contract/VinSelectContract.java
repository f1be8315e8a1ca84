/*
 * Declares a Presenter, typed to this View through BaseContract, whose loads take a BaseActivity
 * with either a VIN string or a car, and a View that receives the resulting vehicle list or a car
 * for autoSetProvince.
 */
package cn.DorteMex.Activity.JaldaTia.contract;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface VinSelectContract {

    interface Presenter extends BaseContract.Presenter<View> {

        void loadVehicleInfos(BaseActivity activity, String vinInfo);

        void loadProvince(BaseActivity activity, PriviRaDetailModel priviRaDetailModel);
    }

    interface View extends BaseContract.View{

        void setVehicleInfos(List<VehicleInfoModel> vehicleInfos);

        void autoSetProvince(PriviRaDetailModel model);
    }
}
