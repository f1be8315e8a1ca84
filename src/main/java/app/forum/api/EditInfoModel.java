/*
 * Sends a gender change for the user account. The int is wrapped in a JSON request body and posted
 * through the account service's updateUserAccountInfo call, and the response reaches the caller's
 * observer.
 */
package app.forum.api;

import app.address.RxSchedulers;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import com.trello.rxlifecycle2.LifecycleProvider;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

public class EditInfoModel {

    /**
     * Set only by the two-argument constructor; updateGender does not read it.
     */
    public LifecycleProvider<FragmentEvent> lifecycleProvider;

    public EditInfoModel() {
    }

    public EditInfoModel(LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void updateGender(int sex, BaseObserver<Response<Boolean>> observer){
        MyCenterService service = RetrofitManager.getInstance(9)
                .createService(MyCenterService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("gender", sex);
        // The body comes from a one-entry map, so the JSON holds a single gender field carrying
        // the given int.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        // subscribeOn(Schedulers.io()) puts the network call on an IO thread before
        // RxSchedulers.subscribeObserveMain attaches the observer.
        Observable<Response<Boolean>> mObservable = service
                .updateUserAccountInfo(body)
                .subscribeOn(Schedulers.io());
        RxSchedulers.subscribeObserveMain(mObservable, observer);
    }
}
