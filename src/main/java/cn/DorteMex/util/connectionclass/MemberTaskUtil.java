package cn.DorteMex.util.connectionclass;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.PageStateManager;
import cn.DorteMex.ui.TaskCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员浏览/分享任务的完成上报：页面满足任务条件时调用 complete，服务端确认完成后
 * 把该任务从进行中的任务列表里移除，同一任务不再重复上报。
 */
public class MemberTaskUtil {

    public static void complete(final String taskId, Context context) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", taskId);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        RetrofitManager.getInstance(9)
                .createService(MemberTaskService.class)
                .getFinishUserTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<TaskSuccessData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<TaskSuccessData> response) {
                        if (response != null && response.isSuccessful() && response.getData() != null
                                && response.getData().isSuccess()) {
                            remove(PageStateManager.memberTasks, taskId);
                            remove(TaskCache.browseTasks, taskId);
                        }
                    }
                });
    }

    /**
     * A page was shown: completes the first pending fuzzy browse task whose condition names this
     * page, as BaseActivity does for activities.
     */
    public static void trackPage(Context context, String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        for (MemberTask memberTask : PageStateManager.memberTasks) {
            String conditionValue = memberTask.getConditionValue();
            if (memberTask.isFuzzyBrowseTask() && !TextUtils.isEmpty(conditionValue) && conditionValue.contains(pageUrl)) {
                complete(memberTask.getTaskId(), context);
                return;
            }
        }
    }

    private static void remove(List<MemberTask> tasks, String taskId) {
        Iterator<MemberTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            MemberTask task = iterator.next();
            if (task != null && TextUtils.equals(task.getTaskId(), taskId)) {
                iterator.remove();
            }
        }
    }
}
