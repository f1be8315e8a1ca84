package cn.DorteMex.Activity.forum.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

import app.net.observer.RxDialogUtilsKt;
import cn.DorteMex.Activity.forum.model.AttentionOperateResult;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.domain.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Joins or leaves a car circle and reloads its detail, with the loading dialog shown on the given
 * activity while a request runs; the same requests as CarCircleInfoModuleV2 makes for its own
 * button. The caller's observer gets the result on the main thread.
 */
public class BBSAttentionCircleViewModel extends ViewModel {

    /**
     * Follows the circle, or unfollows it when isFollow (the user is already a member). A null
     * circleId is sent as the text "null", as the module does.
     */
    public void reqAddOrExitCircle(FragmentActivity activity, boolean isFollow, Integer circleId,
                                   BBSCircleDetailData data,
                                   BaseObserver<BaseBBST<AttentionOperateResult>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("obj_id", String.valueOf(circleId));
        params.put("action", isFollow ? "unfollow" : "follow");
        params.put("follow_type", "circle");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxDialogUtilsKt.<BaseBBST<AttentionOperateResult>>observableDismissTransformer(activity))
                .subscribe(observer);
    }

    /**
     * Reloads the circle detail after a join (isFollow) or a leave. Without a circle id no request
     * is made. The fresh detail keeps the local show-add-one flag of the data passed in.
     */
    public void reqCircleDetail(FragmentActivity activity, boolean isFollow, BBSCircleDetailData data,
                                BaseObserver<Response<BBSCircleDetailData>> observer) {
        if (data == null || data.getCircleId() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("circleId", data.getCircleId());
        } catch (JSONException ignored) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params.toString());
        final boolean showAddOne = data.isShowAddOne();
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCircleDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response != null && response.getData() != null) {
                        response.getData().setShowAddOne(showAddOne);
                    }
                })
                .compose(RxDialogUtilsKt.<Response<BBSCircleDetailData>>observableDismissTransformer(activity))
                .subscribe(observer);
    }
}
