/*
 * Pairs a presenter that loads by an int carTypeId with a view that receives a BBSCarModel list
 * and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSCarModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface CarModelContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadCarModels(int carTypeId);
    }

    interface View extends BaseContract.BaseView {
        void getBBSCarModels(List<BBSCarModel> bbsCarModelList, String requestId);
    }
}
