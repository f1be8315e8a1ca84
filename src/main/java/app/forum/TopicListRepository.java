package app.forum;

import android.app.Application;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;

/**
 * Despite the name, this extends BaseViewModel2 and is built with the Application, so it follows the
 * view-model lifecycle rather than being a plain repository.
 */
public class TopicListRepository extends BaseViewModel2 {
    public TopicListRepository(Application application) {
        super(application);
    }

    public Observable loadTopicList(RequestBody requestBody) {
        BBSService service = RetrofitManager.getInstance(13).createService(BBSService.class);
        // Work is subscribed on the IO scheduler and delivered on the main thread, so subscribers
        // may touch views directly.
        return service.getTopicList(requestBody).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread());
    }
}
