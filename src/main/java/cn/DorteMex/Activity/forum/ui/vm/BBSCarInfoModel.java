package cn.DorteMex.Activity.forum.ui.vm;

import android.app.Application;

import io.reactivex.Observable;

import java.util.TreeMap;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 车辆数据获取
 */
public class BBSCarInfoModel extends BaseViewModel2 {

    public BBSCarInfoModel(Application application) {
        super(application);
    }

    /**
     * The request parameter obj_type is fixed at 1; objType is not used. The returned stream
     * subscribes on Schedulers.io() and delivers on the Android main thread.
     */
    public Observable getCarStatus(int objType, String objId) {
        // A TreeMap keeps the keys in sorted order, so obj_id comes before obj_type.
        TreeMap param = new TreeMap<>();
        param.put("obj_type", 1);
        param.put("obj_id", objId);

        return RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getCarStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
