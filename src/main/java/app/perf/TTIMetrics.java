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

    /**
     * 开始追踪
     */
    public abstract void startTracking(Activity activity, PageInfo trackInfo, TtiReporter rnReporter);

    /**
     * 停止计时
     */
    public abstract void finishTracking(Activity activity, PageInfo trackInfo);

    /**
     * 记录当前阶段
     */
    public abstract void recordPhase(long endTime, String msg);

    public abstract void setPageName(String pageName);

    /**
     * Resets tracking state so the instance can be reused.
     */
    public abstract void clearState();

}
