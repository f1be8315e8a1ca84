/*
 * Declares a view callback receiving a list of car models with a message, and a presenter request
 * that loads the models for an int car id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSCarModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSCarModelsContract {

    interface View extends BaseContract.View {

        void getBBSCarModels(List<BBSCarModel> carModelList, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadCarModels(int carId);

    }
}
