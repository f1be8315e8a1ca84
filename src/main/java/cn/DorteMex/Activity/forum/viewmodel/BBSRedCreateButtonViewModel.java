package cn.DorteMex.Activity.forum.viewmodel;

import androidx.lifecycle.ViewModel;

import cn.DorteMex.Activity.forum.model.BBSActivityOperationBean;
import cn.DorteMex.domain.Response;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.BBSService2;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the operation (activity) bubble of the red create-topic button: the rule valid for the
 * button's rule position. The caller subscribes; the result arrives on the main thread.
 */
public class BBSRedCreateButtonViewModel extends ViewModel {

    public Observable<Response<BBSActivityOperationBean>> getValidRule(int position) {
        JsonObject params = new JsonObject();
        // Key not in the tree: the single-position form of getActInformCms' "positions".
        params.addProperty("position", position);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params.toString());
        return RetrofitManager.getInstance(13).createService(BBSService2.class)
                .getValidRule(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
