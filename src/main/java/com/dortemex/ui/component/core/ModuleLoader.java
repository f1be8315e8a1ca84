package com.dortemex.ui.component.core;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The page's module manager (ModuleManager): creates the modules from the page's module configs,
 * passes the page lifecycle on to every module and refreshes a module's containers.
 */
public interface ModuleLoader {

    /**
     * Creates the modules of the first config list.
     */
    void addModules(List<ModuleConfig> configs);

    /**
     * Creates, keeps or removes modules so that they match the new config list.
     */
    void updateModules(List<ModuleConfig> configs);

    BaseModule createModule(@NonNull ModuleConfig moduleConfig);

    /**
     * Rebuilds the containers of one module and reports the changes to the page.
     */
    void updateModuleContainers(ContainerUpdateListener module);

    void onPageRefresh(boolean refreshState);

    void startModules();

    void resumeModules();

    void pauseModules();

    void stopModules();

    void destroyModules();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
