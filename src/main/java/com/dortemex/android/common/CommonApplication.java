/*
 * An empty Application subclass, registered as the "common" module through the @Module annotation.
 */
package com.dortemex.android.common;

import android.app.Application;

import cn.dortemex.annotation.lib_router_annotation.Module;

@Module(name = "common")
public class CommonApplication extends Application {

}
