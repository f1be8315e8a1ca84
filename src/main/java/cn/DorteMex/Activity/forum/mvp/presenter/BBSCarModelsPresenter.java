/*
 * Presenter that fetches a list of car models for an id through a CarModelRepository and hands the
 * list and error text to the attached view.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.Activity.forum.contract.CarModelContract;
import cn.DorteMex.Activity.forum.bbs.CarModelRepository;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

public class BBSCarModelsPresenter extends BasePresenter<CarModelContract.View> implements CarModelContract.Presenter {

    private CarModelRepository repository;// 仓库层

    public BBSCarModelsPresenter(LifecycleBinder<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new CarModelRepository(mLifeCycleProvider);
    }

    /**
     * 获取车型列表
     *
     * @param id 查询id
     */
    @Override
    public void loadCarModels(int id) {
        // Returns silently, with no view callback, if the repository is missing.
        if (repository == null) {
            return;
        }
        repository.fetchCarModels(id, new BaseBBSMaybeObserver<ArrayList<BBSCarModel>>(BBSCarModelsPresenter.this) {
            @Override
            protected void onResult(boolean isSuccess, ArrayList<BBSCarModel> response,
                                    String errMsg) {
                // Passes the response through without checks, so the view receives null or an
                // empty list exactly as given, together with errMsg whether or not the call
                // succeeded.
                view.getBBSCarModels(response, errMsg);
            }
        });
    }
}
