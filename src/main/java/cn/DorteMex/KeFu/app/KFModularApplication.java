/*
 * Registers an empty Application subclass as the module named "kefu".
 */
package cn.DorteMex.KeFu.app;

import android.app.Application;

import cn.dortemex.annotation.lib_router_annotation.Module;

@Module(name = "kefu")
public class KFModularApplication extends Application {
}
