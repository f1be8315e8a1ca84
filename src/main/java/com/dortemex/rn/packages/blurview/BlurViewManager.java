package com.dortemex.rn.packages.blurview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.view.blur.BlurView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import ui.blur.BlurViewFacade;
import ui.blur.RenderScriptBlurAlgorithm;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * RN 毛玻璃组件：BlurView 以所在页面的内容根布局为模糊来源
 */
class BlurViewManager extends SimpleViewManager<BlurView> {
    private static final String REACT_CLASS = "BlurView";
    private static final float DEFAULT_BLUR_RADIUS = 10f;

    private final ReactApplicationContext mReactContext;
    private final Map<BlurView, BlurViewFacade> mFacades = new WeakHashMap<>();

    BlurViewManager(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    protected BlurView createViewInstance(@NonNull ThemedReactContext context) {
        BlurView blurView = new BlurView(context);
        Activity activity = context.getCurrentActivity() != null ? context.getCurrentActivity() : mReactContext.getCurrentActivity();
        if (activity != null) {
            View content = activity.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                BlurViewFacade facade = blurView.setupWith((ViewGroup) content, new RenderScriptBlurAlgorithm(context))
                        .setBlurRadius(DEFAULT_BLUR_RADIUS);
                mFacades.put(blurView, facade);
            }
        }
        return blurView;
    }

    @ReactProp(name = "blurRadius", defaultFloat = DEFAULT_BLUR_RADIUS)
    public void setBlurRadius(BlurView view, float radius) {
        BlurViewFacade facade = mFacades.get(view);
        if (facade != null) {
            facade.setBlurRadius(radius);
        }
    }

    @ReactProp(name = "overlayColor", customType = "Color")
    public void setOverlayColor(BlurView view, Integer color) {
        BlurViewFacade facade = mFacades.get(view);
        if (facade != null && color != null) {
            facade.setOverlayColor(color);
        }
    }
}
