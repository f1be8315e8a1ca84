package cn.DorteMex.Activity.forum.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import cn.dortemex.baseutility.util.JsonUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.service.BBSService2;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Reports to the forum server the id of a circle the user opened (圈子ID上报). Shared by the forum
 * pages of one activity or fragment; the report is fire-and-forget.
 */
public class BBSCircleIdReportViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void clickCircleReport(int circleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        disposables.add(RetrofitManager.getInstance(13).createService(BBSService2.class)
                .clickCircleReport(body)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
