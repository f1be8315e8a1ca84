/*
 * Registers the TagText view with React Native: it contributes no native modules and exactly one
 * view manager.
 */
package cn.DorteMex.rn.tagText;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class TagTextPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // Creates a new manager each time the package is asked for its view managers, returned in
        // an immutable single-element list.
        return Collections.singletonList(new TagTextViewManager());
    }
}
