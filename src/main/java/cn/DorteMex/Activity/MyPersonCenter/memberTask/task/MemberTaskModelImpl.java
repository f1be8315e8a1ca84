/*
 * Turns each member-task operation into a JSON request body and sends it through a
 * MemberTaskService built by RetrofitManager. The network call runs on the io scheduler and
 * results are observed on the Android main thread. The activity given to the constructor is shared
 * by every call: it drives lifecycle binding, the product observer, the replay function and the
 * binding lookup. Results go back only through the caller's ValueCallback2. loadTaskList and
 * receiveAward are bound to the activity's DESTROY event, so their callbacks stop once the screen
 * is destroyed.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.task;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.impl.IGetTwo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.dao.MyCenterDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.Constants;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberTaskModelImpl implements MemberTaskModel {

    /**
     * Host screen shared by all requests; isActivityFinishing treats a null value the same as a
     * finishing activity.
     */
    private BaseRxActivity activity;

    public MemberTaskModelImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * True when there is no activity or it is finishing; queryWeChatBinding checks it so that late
     * results are dropped instead of reaching a closed screen.
     */
    private boolean isActivityFinishing() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void activateTask(String taskId) {
        // The body carries only the task id, e.g. {"taskId":"42"} for taskId "42".
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        // The JSON text is sent as the raw request body with a UTF-8 JSON media type; the other
        // request methods build their bodies the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // The reply is observed but ignored, and this chain has no lifecycle binding, so the
        // request runs to completion whatever happens to the activity.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getActivateUserTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TaskSuccessData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> response) {
                    }
                });
    }

    @Override
    public void loadTaskList(final ValueCallback2<List<MemberTaskData>> callback) {
        // The body holds channel and terminal, both "android", plus the current city name, a
        // nested location object and, when a car is selected, a nested car object.
        JSONObject object = new JSONObject();
        try {
            object.put("channel", "android");
            object.put("cityName", LocationUtil2.getCityName(AppContextHolder.getContext(), ""));
            object.put("terminal", "android");
            JSONObject locationJson = new JSONObject();
            locationJson.put("cityId", LocationUtil2.getCityId(AppContextHolder.getContext(), ""));
            locationJson.put("latitude", LocationUtil2.getLatitude(AppContextHolder.getContext(), ""));
            locationJson.put("longitude", LocationUtil2.getLongitude(AppContextHolder.getContext(), ""));
            object.put("location", locationJson);
            JSONObject carJson = new JSONObject();
            // With no current car the "car" key is left out entirely rather than sent empty; each
            // car field that is sent first passes through emptyIfBlank.
            PriviRaDetailModel detailModel = ModelsManager.getInstance().getCurrentCar();
            if (detailModel != null) {
                carJson.put("vehicleId", CarTextUtils.emptyIfBlank(detailModel.getVehicleID()));
                carJson.put("tid", CarTextUtils.emptyIfBlank(detailModel.getTID()));
                carJson.put("carId", CarTextUtils.emptyIfBlank(detailModel.getPKID()));
                carJson.put("peltaVik", CarTextUtils.emptyIfBlank(detailModel.getPeltaVikForSingle()));
                carJson.put("specialPeltaVik", CarTextUtils.emptyIfBlank(detailModel.getSpecialPeltaVikForSingle()));
                object.put("car", carJson);
            }
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // Composing applySchedulers and bindUntilEvent(DESTROY) with the activity disposes the
        // subscription when the activity is destroyed, so neither onResponse nor onError runs
        // after that.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getMemberTaskData(requestBody)
                .subscribeOn(Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new
                        BaseProductObserver<Response<List<MemberTaskData>>>(activity, true) {
                            @Override
                            protected void onResponse(Response<List<MemberTaskData>> response) {
                                // A response that is not successful produces no callback at all. A
                                // successful one passes its data as it is, which the presenter
                                // then checks for null or empty.
                                if (response.isSuccessful()) {
                                    callback.onValue(response.getData());
                                }
                            }

                            @Override
                            protected void onError(String errorMsg) {
                                // Errors are reported as null, so the presenter treats a failed
                                // request the same as an empty list and shows its error state.
                                callback.onValue(null);
                            }
                        });
    }

    @Override
    public void receiveAward(String taskId, final ValueCallback2<Boolean> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // replay uses CustomFunction, built from the activity, as its selector over the shared
        // upstream. It is applied before the DESTROY binding, so the binding also covers whatever
        // CustomFunction produces.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getAward(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TaskSuccessData>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> response) {
                        // Checks the response and its data for null; either missing reports
                        // false.
                        callback.onValue(response != null && response.getData() != null
                                && response.getData().isSuccess());
                    }
                });

    }

    @Override
    public void finishTask(String taskId, final ValueCallback2<Boolean> callback) {
        // Shared by the location and push tasks in the presenter; only the callback it is given
        // tells the two apart.
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        // This chain is not bound to the activity lifecycle, so the callback still fires after the
        // activity is destroyed.
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getFinishUserTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TaskSuccessData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> response) {
                        // True needs all four conditions: a non-null response, a successful
                        // envelope, non-null data and data.isSuccess(). For example, a successful
                        // envelope whose data reports no success gives false.
                        if (response != null && response.isSuccessful() && response.getData() != null
                                && response.getData().isSuccess()) {
                            callback.onValue(true);
                        } else {
                            callback.onValue(false);
                        }
                    }
                });
    }

    @Override
    public void queryWeChatBinding(final ValueCallback2<Boolean> callback) {
        // Sends the open id held in Constants.weChatCode together with the user id. The
        // presenter's bindWeChat stores that id just before calling here, so it must be set before
        // this runs.
        MyCenterDao service = new MyCenterDao(activity);
        service.bindWeChat(Constants.weChatCode,
                UserUtil.getInstance().getUserId(activity), new
                        IGetTwo() {
                            @Override
                            public void onResult(int flag, String s) {
                                // A result that arrives once the activity is null or finishing is
                                // discarded, and no callback is made.
                                if (isActivityFinishing()) {
                                    return;
                                }
                                // Only flag 1 reaches the callback, always with true. Any other
                                // flag produces no callback, so false is never delivered from
                                // here.
                                if (flag == 1) {
                                    callback.onValue(true);
                                }
                            }
                        });
    }
}
