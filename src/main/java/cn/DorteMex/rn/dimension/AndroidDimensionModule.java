package cn.DorteMex.rn.dimension;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 Android 真实屏幕尺寸、状态栏和虚拟导航栏高度（dp）作为常量提供给 JS
 */
public class AndroidDimensionModule extends ReactContextBaseJavaModule {

    public AndroidDimensionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "AndroidDimensionModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        Context context = getReactApplicationContext();
        Map<String, Object> constants = new HashMap<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DisplayMetrics realMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(realMetrics);
        } else {
            realMetrics.setTo(metrics);
        }
        float density = metrics.density;
        constants.put("REAL_WINDOW_HEIGHT", realMetrics.heightPixels / density);
        constants.put("REAL_WINDOW_WIDTH", realMetrics.widthPixels / density);
        constants.put("STATUS_BAR_HEIGHT", getDimensionDp(context, "status_bar_height"));
        constants.put("SOFT_MENU_BAR_HEIGHT", getDimensionDp(context, "navigation_bar_height"));
        return constants;
    }

    private static float getDimensionDp(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        if (resourceId <= 0) {
            return 0f;
        }
        return resources.getDimensionPixelSize(resourceId) / resources.getDisplayMetrics().density;
    }
}
