package cn.DorteMex.Activity.forum.ui.vm;

import android.app.Application;

import io.reactivex.Observable;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BBSFeedModel extends BaseViewModel2 {

    public BBSFeedModel(Application application) {
        super(application);
    }

    /**
     * The body is forwarded unchanged; work is subscribed on Schedulers.io() and results are
     * observed on the main thread.
     */
    public Observable getTopicList(RequestBody dr) {
        return RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getTopicList(dr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
