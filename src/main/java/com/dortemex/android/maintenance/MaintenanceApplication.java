package com.dortemex.android.maintenance;

import android.app.Application;

import cn.dortemex.annotation.lib_router_annotation.Module;

/**
 * 保养
 */
@Module(name = "maintenance")
public class MaintenanceApplication extends Application {

}
