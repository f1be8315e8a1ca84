package cn.DorteMex.Activity.forum.viewmodel;

import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.forum.model.BBSHonorPopCardBean;
import cn.DorteMex.domain.Response;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.service.BBSService2;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Loads the data of the top-honour (crown) dialog of the forum: the user's honour titles and
 * avatar. The caller subscribes; the result arrives on the main thread.
 */
public class BBSTopHonorDialogViewModel extends ViewModel {

    public Observable<Response<BBSHonorPopCardBean>> getHonorPopCard() {
        return RetrofitManager.getInstance(13).createService(BBSService2.class)
                .getHonorPopCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
