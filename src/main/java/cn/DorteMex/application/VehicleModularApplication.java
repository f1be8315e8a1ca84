/*
 * Empty Application subclass, registered with the router annotation as the module named vehicle.
 */
package cn.DorteMex.application;

import android.app.Application;

@cn.dortemex.annotation.lib_router_annotation.Module(name = "vehicle")
public class VehicleModularApplication extends Application {
}
