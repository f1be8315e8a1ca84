/*
 * Contract for supplying extra business native modules built for a given React application
 * context.
 */
package com.dortemex.rn.bridge;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface IBusinessNativeModuleBuilder {
    List<NativeModule> createBusinessNativeModules(ReactApplicationContext context);
}
