/*
 * View model that requests a car's status and publishes the result through the shared data center
 * under BOARD_INFO_KEY, where observers of that key receive it.
 */
package cn.DorteMex.Activity.forum.ui.vm;

import android.app.Application;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

public class BBSCarInfoViewModel extends BaseViewModel<BBSCarInfoModel> {

    private static final String TAG = "CarInfoViewModel";
    /**
     * The key is built from TAG, so it reads CarInfoViewModel_boardinfo.
     */
    public static final String BOARD_INFO_KEY = TAG + "_boardinfo";

    public BBSCarInfoViewModel(Application application, BBSCarInfoModel model, DataCenter dataCenter) {
        super(application, model, dataCenter);
    }

    //获取当前车的车辆状态
    public void requestCarStatus(int obj_type,String typeId) {
        model.getCarStatus(obj_type,typeId)
                .subscribe(new BaseObserver<BBSAttentionCarStatusData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BBSAttentionCarStatusData data) {
                        // A null payload posts nothing, so observers keep the previous value;
                        // postValue lets the update reach them on the main thread.
                        if (data == null) return;
                        mDataCenter.getOrCreateLiveData(BOARD_INFO_KEY, BBSAttentionCarStatusData.class)
                                .postValue(data);
                    }
                });
    }
}
