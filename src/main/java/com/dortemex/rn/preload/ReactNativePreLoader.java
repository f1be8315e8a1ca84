/*
 * Keeps a pool of React root views per bundle name, started ahead of time so a later screen can
 * take one that is already running. preLoad fills the pool for a name up to a capped count.
 * getReactRootView hands out the first pooled view that has no parent. detachView tears down the
 * whole pool for a name. All three read and change the same CACHE map.
 */
package com.dortemex.rn.preload;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactNativePreLoader {

    /**
     * 按 bundleName 缓存view
     */
    private final Map<String, List<ReactRootView>> CACHE = new HashMap<>();

    /**
     * Detaches each pooled view that has a parent and unmounts each one that has none, then drops
     * the entry so a later preLoad starts a new list; an unknown name returns at once and any
     * thrown error is caught.
     */
    public void detachView(final String bundleName) {
        try {
            List<ReactRootView> reactViews = CACHE.get(bundleName);
            if (reactViews == null) {
                return;
            }
            for (ReactRootView reactView : reactViews) {
                if (reactView != null) {
                    ViewGroup parent = (ViewGroup) reactView.getParent();
                    if (parent != null) {
                        parent.removeView(reactView);
                    } else {
                        reactView.unmountReactApplication();
                    }
                }
            }
            CACHE.remove(bundleName);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Returns the first non-null pooled view with no parent, or null when the name has no pool or
     * every view is attached; the view stays in the list, so a caller that never attaches it gets
     * the same view again.
     */
    public ReactRootView getReactRootView(String bundleName) {
        List<ReactRootView> reactViews = CACHE.get(bundleName);
        if (reactViews == null) {
            return null;
        }
        for (ReactRootView reactView : reactViews) {
            if (reactView != null && reactView.getParent() == null) {
                return reactView;
            }
        }
        return null;
    }

    public void preLoad(final Activity activity, final ReactInstanceManager reactInstanceManager, final String bundleName, final int preloadSize) {
        // Caps the count at 10, e.g. preloadSize 15 with 4 cached views creates views for
        // positions 4 through 9.
        int finalPreLoadSize = Math.min(preloadSize, 10);
        List<ReactRootView> reactViews = CACHE.get(bundleName);
        // Nothing is created when the cap is zero or negative or the pool already holds that many
        // views.
        if (finalPreLoadSize > 0 && (reactViews == null || reactViews.size() < finalPreLoadSize)) {
            if (reactViews == null) {
                reactViews = new ArrayList<>();
            }
            for (int i = reactViews.size(); i < finalPreLoadSize; i++) {
                Bundle bundle = new Bundle();
                // Each view gets its slot index as the "position" launch property.
                bundle.putInt("position", i);

                ReactRootView reactRootView = null;
                try {
                    reactRootView = new ReactRootView(activity);
                    reactRootView.startReactApplication(reactInstanceManager, bundleName, bundle);
                } catch (Exception e) {
                    // A view whose start throws is not added, so the pool can stay below the cap;
                    // a later preLoad call fills from the current size again.
                    reactRootView = null;
                }

                if (reactRootView != null) {
                    final int finalI = i;
                    reactViews.add(reactRootView);
                    reactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
                        @Override
                        public void onAttachedToReactInstance(ReactRootView rootView) {

                        }
                    });
                }
            }
            // Storing the list registers a newly created one; an existing list is the same object
            // already in the map.
            CACHE.put(bundleName, reactViews);
        }
    }
}
