package cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter;

import android.content.Context;

import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.domain.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Claims an integral task of the person-center task banner (MyCenterService.addMemberTask) and
 * hands the result to the view.
 */
public class PersonalCenterPresenterImpl {

    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    /**
     * Called with the task id of a claimable task (status 40) that the user tapped. The view is
     * told only when the backend answers with data.
     */
    public void handleCallBack(Context context, int taskId) {
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .addMemberTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response<TaskSuccessData>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> response) {
                        if (isSuccess && response != null && response.getData() != null && view != null) {
                            view.isSuccessfullyAddTask(response.getData());
                        }
                    }
                });
    }
}
