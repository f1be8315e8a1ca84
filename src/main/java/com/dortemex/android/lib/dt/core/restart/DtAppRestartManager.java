/*
 * Kills the app's own process once it has stayed out of the foreground longer than a configured
 * number of minutes. The check runs either on a fixed-rate timer or when setWarnMenory is called.
 * Both paths read the singleton's shared config; if init was not called first, they create a
 * default one whose isOn is false. Both finish all activities through ActivityMonitor before
 * killing the current pid. startAppReStartCheck schedules the timer once, and closeAppReStartCheck
 * stops it so that a later start can schedule a new one.
 */
package com.dortemex.android.lib.dt.core.restart;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 应用在后台超过阈值时间后结束所有Activity并杀死进程
 */
public class DtAppRestartManager {


  private static DtAppRestartManager sTuHuAppManager;

  /**
   * Replaced on every start, since a shut-down executor accepts no new tasks; null while no check
   * is scheduled.
   */
  private ScheduledExecutorService mScheduledThreadPoolExecutor;

  private ThAppRestartConfig mThAppRestartConfig;

  private DtAppRestartManager() {

  }

  public static DtAppRestartManager getInstance() {
    if (sTuHuAppManager == null) {
      synchronized (DtAppRestartManager.class) {
        if (sTuHuAppManager == null) {
          sTuHuAppManager = new DtAppRestartManager();
        }
      }
    }
    return sTuHuAppManager;
  }

  /**
   * Stops a second start from scheduling another timer; only closeAppReStartCheck clears it.
   */
  private boolean appReStartCheckStart = false;

  public void closeAppReStartCheck() {
    try {
      appReStartCheckStart = false;
      if (mScheduledThreadPoolExecutor != null) {
        ThDtLog.d("closeAppReStartCheck:shutdownNow");
        mScheduledThreadPoolExecutor.shutdownNow();
        mScheduledThreadPoolExecutor = null;
      }
    } catch (Exception e) {
      ThDtLog.e(e.getMessage());
    }
  }

  /**
   * Only affects checks made after this call. A timer period fixed at start keeps its value,
   * though each timer run reads backGroundTime anew.
   */
  public void init(ThAppRestartConfig config){
      mThAppRestartConfig = config;
  }

  /**
   * 内存告警时，若应用在后台超过阈值则结束进程
   * @param level
   */
  public void setWarnMenory(int level) {
      long nowTime = System.currentTimeMillis();
      if (mThAppRestartConfig == null) {
        mThAppRestartConfig = new ThAppRestartConfig();
      }
      if(!mThAppRestartConfig.isOn){
        return;
      }
      boolean isRestartApp = isRestartApp();
      if (isRestartApp) {
        // Minutes become milliseconds in long arithmetic: the default 30 gives 1,800,000 ms.
        if(nowTime - ActivityMonitor.getInstance().getAppForegroundFalseTime() > mThAppRestartConfig.lowMenoryAndBackGroundTime * 60L * 1000L){
          ActivityMonitor.getInstance().finishAllActivities();
          android.os.Process.killProcess(android.os.Process.myPid());
        }
      }
  }

  public void startAppReStartCheck() {
    if (mThAppRestartConfig == null) {
      mThAppRestartConfig = new ThAppRestartConfig();
    }
    if(!mThAppRestartConfig.isOn){
      ThDtLog.d("app startAppReStartCheck close");
      return;
    }
    ThDtLog.d("app startAppReStartCheck");
    if (appReStartCheckStart) {
      return;
    }

    mScheduledThreadPoolExecutor = Executors.newSingleThreadScheduledExecutor();
    appReStartCheckStart = true;
    // The period is backGroundTime with a floor of 5 minutes: 120 runs every 120 minutes, 3 every
    // 5.
    if (mThAppRestartConfig.backGroundTime > 5) {
      mScheduledThreadPoolExecutor.scheduleAtFixedRate(() -> appReStartCheck(),
          mThAppRestartConfig.backGroundTime, mThAppRestartConfig.backGroundTime, TimeUnit.MINUTES);
    } else {
      mScheduledThreadPoolExecutor.scheduleAtFixedRate(() -> appReStartCheck(),
          5l, 5l, TimeUnit.MINUTES);
    }

  }



  private void appReStartCheck() {
    ThDtLog.d("app appReStartCheck");
    boolean isRestartApp = isRestartApp();
    long nowTime = System.currentTimeMillis();
    // Compares against backGroundTime, not the floored period, so a value of 3 triggers on the
    // first 5-minute tick that finds the app away more than 3 minutes.
    if (isRestartApp && nowTime - ActivityMonitor.getInstance().getAppForegroundFalseTime() > mThAppRestartConfig.backGroundTime * 60L * 1000L) {
      ThDtLog.d("app restart");
      ActivityMonitor.getInstance().finishAllActivities();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }


  /**
   * A zero timestamp counts as no recorded time in the background, so nothing is killed.
   */
  private boolean isRestartApp() {
    boolean appForegroudb = ActivityMonitor.getInstance().isApplicationForeground();
    if (!appForegroudb) {
      return ActivityMonitor.getInstance().getAppForegroundFalseTime() == 0?false:true;
    }
    return false;
  }


}
