/*
 * Polls the home task-info endpoint until the server stops reporting pending, then publishes the
 * parsed task or null. A pending status sets a timed retry that calls requestTaskInfo again. The
 * finished flag blocks further requests until refreshTaskInfo clears it.
 */
package cn.DorteMex.Activity.home.viewmodel;

import androidx.lifecycle.LiveData;

import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.home.entity.TaskInfo;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.baseutility.bean.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * TaskInfoViewModel
 *
 * @description 首页任务信息 ViewModel
 */
public class TaskInfoViewModel extends BaseViewModel<TaskInfo> {

    /**
     * Counts the retries already scheduled for the current pending run; it is reset whenever a run
     * ends.
     */
    private int retryCount = 0;
    /**
     * Set once a run ends in data or in an error, so repeated requestTaskInfo calls do nothing.
     */
    private boolean finished = false;

    private HomeDao homeDao;

    public LiveData<TaskInfo> getTaskInfo() {
        return getData();
    }

    public void requestTaskInfo() {
        if (finished) {
            return;
        }

        if (homeDao == null) {
            homeDao = new HomeDao(TuHuApplication.getInstance());
        }

        homeDao.loadUserTaskInfo(new Iresponse() {
            @Override
            public void error() {
                retryCount = 0;
                finished = true;
                setData(null);
            }

            @Override
            public void getRes(Response response) {
                // 服务端仍在处理时，间隔 2 秒最多重试两次
                if ("pending".equals(response.getString("ServiceStatus"))) {
                    // Trace: the first pending response sees 0, schedules a retry and makes the
                    // count 1; the second sees 1 and makes it 2; the third sees 2 and fails. That
                    // allows at most three requests, two seconds apart.
                    if (retryCount < 2) {
                        scheduleRetry(2000);
                        retryCount++;
                    } else {
                        error();
                    }
                }
                else if ("error".equals(response.getString("ServiceStatus"))) {
                    error();
                }
                else {
                    retryCount = 0;
                    finished = true;
                    TaskInfo taskInfo = response.parseObject(new TaskInfo());
                    // A response with no task publishes null, the same value an error publishes.
                    if (taskInfo == null || taskInfo.isNoTask()) {
                        taskInfo = null;
                    }
                    setData(taskInfo);
                }
            }
        });
    }

    public void refreshTaskInfo() {
        finished = false;
        requestTaskInfo();
    }

    private void scheduleRetry(int delayMillis) {
        // The retry timer is registered with addDisposable like the requests, and its tick runs
        // requestTaskInfo on the main thread.
        addDisposable(
                Observable
                        .timer(delayMillis, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                requestTaskInfo();
                            }
                        })
        );
    }

}
