/*
 * Process-wide map from a page key to the React root views bound under it, filled by bindRootView
 * and emptied when a page is destroyed. On destroy it unmounts every view stored under the page's
 * tag. Views are unmounted here only if they were bound with a key equal to that tag. The other
 * component callbacks do nothing.
 */
package rn.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.rn.RNReportUtils;

import com.facebook.react.ReactRootView;
import com.dortemex.ui.component.core.BasePage;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import lifecycle.ComponentLifecycleCallback;

/**
 * 按页面标识管理 ReactRootView，页面销毁时统一卸载对应的 RN 视图。
 */
public class RNRootViewRegistry implements ComponentLifecycleCallback {
    /**
     * Keys are held weakly: an entry can disappear once no other strong reference to the same key
     * String object remains, even though lookups match keys by equals.
     */
    public final WeakHashMap<String, List<ReactRootView>> rootViewsByKey = new WeakHashMap<>();

    public static RNRootViewRegistry sInstance;

    /**
     * Creates the single instance lazily on the first call, checking again inside the lock so that
     * concurrent first calls build only one.
     */
    public static RNRootViewRegistry getInstance() {
        if (sInstance == null) {
            synchronized (RNRootViewRegistry.class) {
                if (sInstance == null) {
                    sInstance = new RNRootViewRegistry();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onComponentCreate(BasePage page) {

    }

    @Override
    public void onComponentStart(BasePage page) {

    }

    @Override
    public void onComponentStop(BasePage page) {

    }

    @Override
    public void onComponentRestore(BasePage page, Bundle bundle) {

    }

    @Override
    public void onComponentDestroy(BasePage page) {
        // 卸载该页面绑定的 RN 视图
        if(page == null){
            return;
        }
        // Empty or unknown tags are ignored by unbindRootViews.
        unbindRootViews(page.getPageTag());
        page.getPageTag();
    }

    public void bindRootView(String key, ReactRootView view) {
        if (TextUtils.isEmpty(key) || view == null) return;
        List<ReactRootView> views = rootViewsByKey.get(key);
        if (views == null) {
            views = new ArrayList<>();
            rootViewsByKey.put(key, views);
        }
        // Duplicates are skipped by equals, so a view bound twice under one key is unmounted only
        // once.
        if (!views.contains(view)) {
            view.hashCode();
            views.add(view);
        }
    }

    public final void unbindRootViews(String pageTag) {
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }
        List<ReactRootView> views = rootViewsByKey.get(pageTag);
        if (views == null || views.isEmpty()) {
            return;
        }
        RNReportUtils.reportFlow("解绑RN视图", pageTag + ",视图个数：" + views.size() + ",");
        for (ReactRootView view : views) {
            if (view == null) {
                continue;
            }
            view.unmountReactApplication();
            view.hashCode();
        }
        // The emptied list stays in the map, and a later bindRootView with the same key reuses it.
        views.clear();
    }
}
