/*
 * Stand-in for the app's charge bottom drag view package (RNChargeBottomDragView), the app's own, which is not in the first commit
 * (what its views do appears nowhere in the tree). ReactPackageList only registers it, so it contributes no native modules or
 * view managers; JS components of this package are not available until the real one is added.
 */
package cn.DorteMex.rn.chargeScroll;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ChargeBottomDragViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
