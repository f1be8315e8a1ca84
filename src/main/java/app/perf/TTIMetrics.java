package app.perf;

import android.app.Activity;
import android.os.Handler;

import cn.DorteMex.tti.TTIImageLoadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable per-page TTI state shared by the tracking phases; subclasses define the tracking
 * lifecycle.
 */
public abstract class TTIMetrics {
    public int stage = 0;//阶段
    public double progress = 0.0;//进度
    public String pageName;//页面名称
    /**
     * loadingCount, readyCount and errorCount count pending, finished and failed items, such as
     * image loads.
     */
    public int loadingCount = 0;//未完成的数量
    public int readyCount = 0;//完成的数量
    public int errorCount = 0;//错误的数量
    public long startTime; //开始时间
    public Handler handler = null;
    /**
     * finished marks that the completion event was reported, while reported marks the reporting
     * stage.
     */
    public boolean finished = false;//当前是否处于已上报完成事件
    public boolean reported = false;//当前是处于已上报阶段
    public boolean cancelled = false;//是否取消
    public long firstTime = 0;
    public long lastTime = 0;

    public long endTime = 0; // 结束时间

    public List<TTIImageLoadBean> imageLoadBeans = new ArrayList<>();

    public String pageId;//页面 id
    /**
     * isComplete: the first-screen area (or tracked view count) check has passed; isIdle: the main
     * thread has gone idle; imageLoadFinished: the page images have finished loading.
     */
    public boolean isComplete;
    public boolean isIdle;
    public boolean imageLoadFinished;
    public long idleTime;//主线程空闲时间
    public long areaReachedTime;//首屏面积达标时间
    public long imageLoadedTime;//图片加载完成时间
    public long renderEndTime;//渲染结束时间
    public int areaHeight;//期望的首屏高度
    public int checkCount;//已检测次数
    public long visibleArea;//本次检测的可见面积
    public int visibleViewCount;//本次检测的可见追踪 View 数
    public double areaRatio;//可见面积占比

    /**
     * 开始检测页面首屏
     */
    public abstract void start(Activity activity, PageInfo info, TtiReporter reporter);

    /**
     * 检测一次页面可见区域
     */
    public abstract void checkView(Activity activity, PageInfo info);

    /**
     * 结束检测
     */
    public abstract void stop();

    /**
     * 条件满足时上报 TTI
     */
    public abstract void reportTti(String reason);

    /**
     * 以给定时间上报 TTI
     */
    public abstract void reportTtiWithTime(long time, String reason);

    /**
     * 开始追踪
     */
    public void startTracking(Activity activity, PageInfo trackInfo, TtiReporter rnReporter) {
        start(activity, trackInfo, rnReporter);
    }

    /**
     * 停止计时
     */
    public void finishTracking(Activity activity, PageInfo trackInfo) {
        stop();
    }

    /**
     * 记录当前阶段
     */
    public void recordPhase(long endTime, String msg) {
        reportTtiWithTime(endTime, msg);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Resets tracking state so the instance can be reused.
     */
    public void clearState() {
        stop();
        isComplete = false;
        isIdle = false;
        imageLoadFinished = false;
        idleTime = 0;
        areaReachedTime = 0;
        imageLoadedTime = 0;
        renderEndTime = 0;
        checkCount = 0;
        visibleArea = 0;
        visibleViewCount = 0;
        areaRatio = 0;
        imageLoadBeans.clear();
    }

}
