/*
 * Issues two forum network requests through BBSService, obtained from
 * RetrofitManager.getInstance(13), and hands each Maybe result to an observer the caller supplies.
 * Both chains pass through ObservableTransformers.applyFragmentLifecycle, built from the
 * LifecycleProvider stored at construction, before the observer subscribes.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.CircleInfoData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ObservableTransformers;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class CircleRequests {

    /**
     * Fragment lifecycle source, set once in the constructor and shared by both request methods.
     */
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    public CircleRequests(LifecycleProvider<FragmentEvent> eventHost) {
        this.lifecycleProvider = eventHost;
    }

    /**
     * Fetches the user's related circles. The request is subscribed on the io scheduler, passed
     * through the lifecycle transformer, and its result is delivered on the Android main thread.
     */
    public void loadUserRelationCircles(BaseCustomMaybeObserver<Response<CircleInfoBodyData>> maybeObser) {
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .searchUserRelationCircle()
                .subscribeOn(Schedulers.io())
                .compose(ObservableTransformers.applyFragmentLifecycle(lifecycleProvider))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maybeObser);
    }

    public void loadAttentionCarStatus(int objType, String objId, BaseCustomMaybeObserver<BBSAttentionCarStatusData> maybeObser) {
        // TreeMap keeps the query keys sorted by name, so obj_id comes before obj_type. objType is
        // turned into text, so 2 is sent as "2". Unlike loadUserRelationCircles, this chain sets
        // no schedulers of its own.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("obj_type", String.valueOf(objType));
        paramsMap.put("obj_id", objId);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCarStatus(paramsMap)
                .compose(ObservableTransformers.applyFragmentLifecycle(lifecycleProvider))
                .subscribe(maybeObser);
    }
}
