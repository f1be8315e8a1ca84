package cn.DorteMex.android.tire;

import android.app.Application;

import cn.dortemex.annotation.lib_router_annotation.Module;

/**
 * 轮胎模块的Application
 */
@Module(name = "tire")
public class TireModularApplication extends Application {

}
