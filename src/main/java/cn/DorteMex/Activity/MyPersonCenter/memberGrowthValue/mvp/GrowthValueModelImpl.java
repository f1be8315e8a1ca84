/*
 * Fetches member growth data for a BaseRxActivity and passes results to the INetResultCallBack
 * each caller supplies. Growth value, member tasks, award claims and task activation go through
 * Retrofit services built from RetrofitManager.getInstance(1), while the bind status goes through
 * MyCenterDao. Each Rx request is subscribed on the IO scheduler and observed on the main thread.
 * The three requests that report back are also bound to the activity's DESTROY event, so their
 * results stop once it is destroyed. The shared jsonBody helper builds every request body.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import cn.DorteMex.domain.Response;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.impl.IGetTwo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.dao.MyCenterDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.Constants;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.GrowthValueService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

public class GrowthValueModelImpl implements IGrowthValueModel {

    private static final String TAG = "GrowthValueModelImpl";
    /**
     * Owning activity: it supplies the lifecycle for bindUntilEvent, is passed to CustomFunction,
     * BaseObserverSchedulers and MyCenterDao, and is checked by isActivityFinished.
     */
    private BaseRxActivity activity;

    public GrowthValueModelImpl(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts an empty JSON body and reports PersonCenterUserGrade.getUserGrade().getGrowthValue().
     * If either the response or its UserGradeInfo is null, the callback is never invoked, so the
     * caller sees no result rather than a default of 0.
     */
    @Override
    public void loadGrowthValue(final INetResultCallBack<Integer> callBack) {
        RetrofitManager.getInstance(1)
                .createService(GrowthValueService.class)
                .getUserGradeInfo(jsonBody(null, null))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PersonCenterUserGrade>() {

                    @Override
                    protected void onResponse(boolean isSuccess, PersonCenterUserGrade userGrade) {
                        if (userGrade == null) return;
                        UserGradeInfo userGradeInfo = userGrade.getUserGrade();
                        if (userGradeInfo == null) return;
                        int growthValue = userGradeInfo.getGrowthValue();
                        // The value is held in a primitive int, so the Integer boxed for the
                        // callback is never null.
                        callBack.onResult(growthValue);
                    }
                });
    }

    /**
     * Sends Constants.weChatCode with the user token to MyCenterDao.bindWeChat, so that shared
     * field must be set first; GrowthValuePresenterImpl.bindWeChat does this before calling. The
     * callback fires only with true, when isBind is 1. For any other value, or when the activity
     * is finishing, nothing is reported, so callers never receive false from here.
     */
    @Override
    public void loadWeChatBindStatus(final INetResultCallBack<Boolean> callBack) {
        MyCenterDao dao = new MyCenterDao(activity);
        dao.bindWeChat(Constants.weChatCode, UserUtil.getInstance().getUserToken(activity), new IGetTwo() {
            @Override
            public void onResult(int isBind, String token) {
                if (isActivityFinished()) return;
                if (isBind == 1) {
                    callBack.onResult(true);
                }
            }
        });
    }

    /**
     * Requests the task list with the body {"channel":"app"}. A success passes getData() on
     * unchanged, which may be null or empty. onError passes null, so callers must treat null as a
     * failed load.
     */
    @Override
    public void loadMemberTasks(final INetResultCallBack<List<MemberTaskData>> callBack) {
        RetrofitManager.getInstance(1)
                .createService(MemberTaskService.class)
                .getMemberTaskData(jsonBody("channel", "app"))
                .subscribeOn(Schedulers.io()) //操作在IO线程
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()) //结果在主线程
                .subscribe(new BaseProductObserver<Response<List<MemberTaskData>>>(activity, true) {
                    @Override
                    protected void onResponse(Response<List<MemberTaskData>> memberTaskDatas) {
                        callBack.onResult(memberTaskDatas.getData());
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callBack.onResult(null);
                    }
                });
    }

    /**
     * 判断当前的Activity是否销毁或则即将销毁
     */
    private boolean isActivityFinished() {
        // The DAO callback in loadWeChatBindStatus has no bindUntilEvent, so this check is its
        // only guard against delivering to a closing screen. It returns true when there is no
        // activity or the activity is finishing.
        Activity activity = this.activity;
        if (activity == null) return true;
        if (activity instanceof Activity && activity.isFinishing()) {
            return true;
        }
        return false;
    }


    /**
     * Posts {"taskId": taskId}. The callback gets true only when a non-null BaseBean reports
     * isSuccessful(). A null body gives false, so the caller still hears about that case as a
     * failure.
     */
    @Override
    public void receiveAward(String taskId, final INetResultCallBack<Boolean> callBack) {
        RetrofitManager.getInstance(1)
                .createService(MemberTaskService.class)
                .getAward(jsonBody("taskId", taskId))
                .subscribeOn(Schedulers.io()) //操作在IO线程
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()) //结果在主线程
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean baseBean) {
                        callBack.onResult(baseBean != null && baseBean.isSuccessful());
                    }
                });
    }

    /**
     * Posts {"taskId": taskId} and discards the response; nothing is reported back to the caller.
     */
    @Override
    public void activateUserTask(String taskId) {
        RetrofitManager.getInstance(1)
                .createService(MemberTaskService.class)
                .getActivateUserTask(jsonBody("taskId", taskId))
                .subscribeOn(Schedulers.io()) //操作在IO线程
                .observeOn(AndroidSchedulers.mainThread()) //结果在主线程
                .subscribe(new BaseObserver<Response<TaskSuccessData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> baseBean) {

                    }
                });
    }



    /**
     * The services take a JSON body: {key: value}, or {} with a null key.
     */
    private static okhttp3.RequestBody jsonBody(String key, String value) {
        // Example: jsonBody("taskId", "42") yields {"taskId":"42"}, and jsonBody(null, null)
        // yields {}. With a non-null key and a null value, org.json's put removes the key, so the
        // body is also {}.
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            if (key != null) {
                object.put(key, value);
            }
        } catch (org.json.JSONException e) {
            // A JSONException is only logged, and the request still goes out with the object as
            // built so far.
            e.printStackTrace();
        }
        // Marks the body as UTF-8 JSON, the format the services expect.
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), object.toString());
    }
}
