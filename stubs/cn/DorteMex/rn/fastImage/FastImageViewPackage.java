/*
 * Stand-in for the app's FastImage view package (react-native-fast-image), the app's own
 * copy under its package name, which is not in the first commit. It registers a "FastImageView" view manager that
 * loads source.uri into an ImageView with Glide and applies resizeMode.
 */
package cn.DorteMex.rn.fastImage;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Collections;
import java.util.List;

public class FastImageViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new FastImageViewManager());
    }

    static class FastImageViewManager extends SimpleViewManager<ImageView> {
        @Override
        public String getName() {
            return "FastImageView";
        }

        @Override
        protected ImageView createViewInstance(ThemedReactContext reactContext) {
            ImageView imageView = new FastImageViewWithUrl(reactContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @ReactProp(name = "source")
        public void setSource(ImageView view, ReadableMap source) {
            if (source == null || !source.hasKey("uri") || source.isNull("uri")) {
                if (view instanceof FastImageViewWithUrl) {
                    ((FastImageViewWithUrl) view).glideUrl = null;
                }
                Glide.with(view).clear(view);
                view.setImageDrawable(null);
                return;
            }
            String uri = source.getString("uri");
            if (view instanceof FastImageViewWithUrl && uri != null && !uri.isEmpty()) {
                ((FastImageViewWithUrl) view).glideUrl = new com.bumptech.glide.load.model.GlideUrl(uri);
            }
            Glide.with(view).load(uri).into(view);
        }

        @ReactProp(name = "resizeMode")
        public void setResizeMode(ImageView view, String resizeMode) {
            if ("contain".equals(resizeMode)) {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if ("stretch".equals(resizeMode)) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if ("center".equals(resizeMode)) {
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
