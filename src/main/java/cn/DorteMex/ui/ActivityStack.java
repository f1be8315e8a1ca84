package cn.DorteMex.ui;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 页面栈：按打开顺序记录 BaseActivity 创建的页面（最后一个为栈顶），并记住最近 onResume 的页面
 * 以及当前处于 onResume 状态的页面标记（tag）。
 * getActivities() 返回的是 LinkedList，调用方会把它强转为 LinkedList 使用。
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    private final LinkedList<Activity> activities = new LinkedList<>();
    private WeakReference<Activity> topActivityRef;
    private String tag;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public List<Activity> getActivityList() {
        return activities;
    }

    /**
     * 栈中最后打开的页面，栈为空时为 null
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * 最近一次 onResume 的页面；它已被回收或已结束时退回到栈中最后打开的页面
     */
    public Activity getTopActivityRef() {
        Activity activity = topActivityRef != null ? topActivityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return getTopActivity();
        }
        return activity;
    }

    public void setTopActivity(Activity activity) {
        topActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * 栈中的首页 Tab 页面（类名为 TuHuTabActivity），没有时为 null
     */
    public Activity findTuHuTabActivity() {
        for (Activity activity : activities) {
            if (activity != null && TextUtils.equals(activity.getClass().getSimpleName(), "TuHuTabActivity")) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束栈中所有页面并清空页面栈
     */
    public void finishAll() {
        for (Activity activity : new LinkedList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 重新整理页面栈：去掉已结束或已销毁的页面
     */
    public void reload() {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
