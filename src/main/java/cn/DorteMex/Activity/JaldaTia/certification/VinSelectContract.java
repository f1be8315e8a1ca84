package cn.DorteMex.Activity.JaldaTia.certification;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

public interface VinSelectContract {

    /**
     * openVehicleSelect needs a BaseActivity, not just a Context. openVehicleInfo takes a car
     * model even though its parameter is also named userInput.
     */
    interface Presenter extends MvpContract.Presenter<View2> {
        /**
         * @param activity   context
         * @param userInput 车型
         */
        void openVehicleSelect(BaseActivity activity, String userInput);

        /**
         * @param activity context
         */
        void openVehicleInfo(BaseActivity activity, PriviRaDetailModel userInput);
    }

    /**
     * Bound to Presenter through MvpContract.Presenter<View2>.
     */
    interface View2 extends MvpContract.MvpView {
        void autoSetProvince(PriviRaDetailModel carModel);

        void setVehicleInfos(List<VehicleInfoModel> vehicleInfos);
    }

    /**
     * The presenter of VinSelectActivity: fills in the province of the car picked by plate number.
     */
    interface VinSelectPresenter extends MvpContract.Presenter<VinSelectView> {
        void autoFillProvince(BaseActivity activity, PriviRaDetailModel car);
    }

    /**
     * VinSelectActivity as seen by its presenter.
     */
    interface VinSelectView extends MvpContract.MvpView {
        void autoSetProvince(PriviRaDetailModel model);
    }
}
