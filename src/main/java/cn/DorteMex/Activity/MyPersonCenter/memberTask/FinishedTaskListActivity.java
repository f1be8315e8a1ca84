/*
 * Screen at the /memberTasks/finishedTasks route that lists the user's completed member tasks.
 * onCreate binds the views, init sets up the title, back button and MemberFinishTaskAdapter, then
 * getListData loads /User/GetCompleteTaskList into the adapter. The adapter calls back through
 * OnTaskClickListener: a row tap fetches the task detail and opens it in a dialog, and a button
 * tap on a task with status 1 posts /User/ReceiveAward and, on success, shows the prize dialog and
 * reloads the list. Each network callback first checks that the activity is still alive.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import common.app.util.helper.BundleHelper;
import app.shared.util.helper.ApiHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.Activity.MyPersonCenter.view.MemberTaskDetailDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.util.Util;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = {"/memberTasks/finishedTasks"})
public class FinishedTaskListActivity extends BaseActivity implements OnTaskClickListener {
    @BindView(R.id.btn_top_left)
    ImageView btnTopLeft;
    @BindView(R.id.text_top_center)
    TextView textTopCenter;
    @BindView(R.id.layout_tasks_null)
    LinearLayout layoutTasksNull;
    @BindView(R.id.lv_tasks)
    ListView lvTasks;

    private MemberFinishTaskAdapter adapter;
    // Created on first use by either dialog method and then shared by the task-detail and prize
    // dialogs.
    private MemberTaskDetailDialog.Builder mDetailAndPrizeBuilder;

    // Maps the numeric task type to a label (0, 1 and 2 have one each; any other value leaves it
    // empty), packs the action and label into a JSON string, and sends it as the
    // member_task_complete event with the task index and id.
    private void doLog(String taskType, int _taskType, String taskIndex, String taskId) {
        String taskName = "";

        switch (_taskType) {
            case 0:
                taskName = "成长任务";
                break;
            case 1:
                taskName = "新手任务";
                break;
            case 2:
                taskName = "今日任务";
                break;
            default:
                break;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", taskType);
        jsonObject.put("type", taskName);
        BundleHelper.putTrackParams(jsonObject, "index", taskIndex, "taskId", taskId)
                .trackEvent(this, PreviousClassName, "FinishedTaskListActivity", "member_task_complete", JSON.toJSONString(jsonObject));
    }

    private void getListData() {
        XGGnetTask gnetTask = new XGGnetTask(FinishedTaskListActivity.this);
        AjaxParams params = new AjaxParams();
        gnetTask.setParams(params, "/User/GetCompleteTaskList");
        gnetTask.setShowLoading(true);
        gnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                // Drops the result if the screen is closing, so views are not touched after
                // finish.
                if (isFinishing()) return;
                if (response == null || !response.isSuccessful()) {
                    httpError();
                    return;
                }
                List<MemberTask> tasks = response.getList("CompleteTaskList", new MemberTask());
                if (tasks != null && tasks.size() > 0) {
                    // Stamps each task with its list position as a string for later logging: the
                    // third task gets "2".
                    for (int i = 0; i < tasks.size(); i++) {
                        MemberTask task = tasks.get(i);
                        task.setTaskIndexForLog(i + "");
                    }
                    // The empty-state layout is hidden only here; both failure paths go through
                    // httpError, which shows it again.
                    layoutTasksNull.setVisibility(View.GONE);
                    adapter.setData(tasks);
                } else {
                    // An empty or missing list is handled like a failed request and shows the
                    // empty state.
                    httpError();
                }
            }
        });
        gnetTask.execute();
    }

    // A taskType of -1 keeps the type the server returned, and any other value overrides it;
    // onItemClick passes -1.
    private void getTaskDetailById(String taskId, String taskIndexForLog, int taskType) {
        XGGnetTask gnetTask = new XGGnetTask(FinishedTaskListActivity.this);
        AjaxParams params = new AjaxParams("taskId", taskId);
        gnetTask.setShowLoading(true);

        gnetTask.setParams(params, "/User/GetTaskDetailByTaskId");
        gnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (Util.isActivityDestroyed(FinishedTaskListActivity.this))
                    return;
                if (response == null || !response.isSuccessful()) {
                    // showTaskDetailDialog returns on null, so a failed request shows no dialog
                    // and no message.
                    showTaskDetailDialog(null);
                    return;
                }
                MemberTask memberTask = response.getObject("TaskInfo", new MemberTask());
                if (memberTask != null) {
                    // The index from the tapped row is copied into the fetched task for the log
                    // written in showTaskDetailDialog.
                    memberTask.setTaskIndexForLog(taskIndexForLog);
                    if (taskType != -1) {
                        memberTask.setTaskType(taskType);
                    }
                }
                showTaskDetailDialog(memberTask);

            }
        });
        gnetTask.execute();
    }

    // Clears the adapter as well as showing the empty layout, so rows from an earlier load do not
    // stay visible.
    private void httpError() {
        adapter.clear();
        layoutTasksNull.setVisibility(View.VISIBLE);
    }

    private void init() {
        btnTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FinishedTaskListActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textTopCenter.setText("会员任务");
        adapter = new MemberFinishTaskAdapter(this);
        lvTasks.setAdapter(adapter);
        adapter.setOnTaskClickListener(this);
    }

    // A failed request and a response whose IsSuccess is false give the same toast. On success the
    // prize dialog uses the image and link already on the task, not data from this response.
    private void receiveAward(MemberTask task) {
        XGGnetTask gnetTask = new XGGnetTask(FinishedTaskListActivity.this);
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("taskId", task.getTaskId());
        gnetTask.setShowDialog(true);
        gnetTask.setParams(ajaxParams, "/User/ReceiveAward");
        gnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (Util.isActivityDestroyed(FinishedTaskListActivity.this))
                    return;
                if (response == null || !response.isSuccessful()) {
                    showToastMsg("领取失败");
                    return;
                }
                boolean success = response.getBoolean("IsSuccess");
                if (success) {
                    showAwardDialog(task.getAwardImg(), task.getAwardLink());
                } else {
                    showToastMsg("领取失败");
                }
            }
        });
        gnetTask.execute();
    }

    private void showAwardDialog(String awardImg, String awardLink) {
        // Reloads the list so the rewarded task's new status is shown behind the dialog.
        getListData();
        if (mDetailAndPrizeBuilder == null) {
            mDetailAndPrizeBuilder = new MemberTaskDetailDialog.Builder(FinishedTaskListActivity.this, this);
        }
        mDetailAndPrizeBuilder.showPrizeDialog(awardImg, awardLink).show();
    }

    private void showTaskDetailDialog(MemberTask task) {
        if (task == null) {
            return;
        }
        int taskTypeForLog = task.getTaskType();
        // Logs the dialog display with the task's type, row index and id before the dialog is
        // shown.
        doLog("弹框展示", taskTypeForLog, task.getTaskIndexForLog(), task.getTaskId());
        if (mDetailAndPrizeBuilder == null) {
            mDetailAndPrizeBuilder = new MemberTaskDetailDialog.Builder(FinishedTaskListActivity.this, this);
        }
        mDetailAndPrizeBuilder.showTaskDialog(task).show();
    }

    private void showToastMsg(String msg) {

        NotifyMsgHelper.showToast(FinishedTaskListActivity.this, msg, false);
    }

    @Override
    public void onButtonClick(MemberTask task, String position) {
        if (task == null) return;
        // Only status 1 triggers anything; for status 2 or 0 a button tap does nothing here. The
        // position prefix passed by the adapter is joined with the reward label to form the logged
        // action.
        if (task.getTaskStatus() == 2) {
        } else if (task.getTaskStatus() == 1) {
            doLog(ApiHelper.concat(position, "领取奖励"), task.getTaskType(), task.getTaskIndexForLog(), task.getTaskId());
            receiveAward(task);
        } else if (task.getTaskStatus() == 0) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_task_list);
        ButterKnife.bind(this);
        // init must run before getListData, because the request's callback writes into the
        // adapter.
        init();
        getListData();

    }

    @Override
    public void onItemClick(MemberTask task) {
        if (task == null) return;
        getTaskDetailById(task.getTaskId(), task.getTaskIndexForLog(), -1);
    }
}
