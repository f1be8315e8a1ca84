/*
 * Requests grid flow data for one module of a page and publishes the first result, when it has
 * products, through the shared DataCenter under a key built from the module id. Nothing is
 * published for an empty id, a failed response or an empty product list, so observers keep their
 * earlier value.
 */
package cn.DorteMex.Activity.home.cms.vm;

import android.app.Application;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeGridFlowReq;
import cn.DorteMex.domain.home.HomeProductResponse;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtils;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import cn.DorteMex.Activity.home.request.HomeRequestFactory;

public class HomeGridFlowViewModel extends BaseViewModel<HomeGridFlowApi> {

    private static final String TAG = "HomeGridFlowViewModel";


    public HomeGridFlowViewModel(Application application, HomeGridFlowApi dataSource, DataCenter componentDataCenter) {
        super(application, dataSource, componentDataCenter);
    }

    public void loadGridFlow(int pageId, final String moduleId) {
        if (StringUtils.isEmpty(moduleId)){
            return;
        }
        // An id that StringUtils.toInt turns into 0 is rejected as well, so "0" never produces a
        // request.
        if (StringUtils.toInt(moduleId) == 0)
            return;
        ArrayList<Integer> moduleIds = new ArrayList<>();
        moduleIds.add(StringUtils.toInt(moduleId));
        // The request carries the car currently selected in ModelsManager, plus this single module
        // id and the page id.
        HomeGridFlowReq gridFlowReq = HomeRequestFactory.buildGridFlowRequest(
                ModelsManager.getInstance().getCurrentCar()
        );
        gridFlowReq.setModuleIds(moduleIds);
        gridFlowReq.setPageId(pageId);
        new HomeGridFlowApi(TuHuApplication.getInstance()).fetchGridFlow(gridFlowReq)
                .subscribe(new BaseObserver<Response<List<HomeProductResponse>>>() {

            @Override
            protected void onResponse(boolean success, Response<List<HomeProductResponse>> response) {
                HomeProductResponse homeProductResponse = null;
                if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                    homeProductResponse = response.getData().get(0);
                }
                // For module id "12" the key is "12HomeGFGRID_FLOW_RESULT", so a subscriber must
                // build the same string; postValue lets this callback run off the main thread.
                if (homeProductResponse != null && homeProductResponse.getProducts() != null && homeProductResponse.getProducts().size() != 0)
                    HomeGridFlowViewModel.this.mDataCenter.getOrCreateLiveData(moduleId + "HomeGFGRID_FLOW_RESULT", HomeProductResponse.class).postValue(homeProductResponse);
            }
        });

    }

}
