/*
 * Registers the native dimension module with React Native: each call creates one
 * AndroidDimensionModule for the given context and contributes no view managers.
 */
package cn.DorteMex.rn.dimension;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DimensionPackage implements ReactPackage {

  @NonNull
  @Override
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new AndroidDimensionModule(reactContext));
    return modules;
  }

  @NonNull
  @Override
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    // Arrays.asList() with no arguments gives an empty fixed-size list, so this package adds no
    // native UI components.
    return Arrays.asList();
  }
}
