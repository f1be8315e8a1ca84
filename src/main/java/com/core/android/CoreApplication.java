/*
 * Publishes itself as a static singleton once created, and loads the icon font typeface from
 * assets at startup so icon-font views can draw their glyphs.
 */
package com.core.android;

import androidx.multidex.MultiDexApplication;

import com.core.android.widget.iconfont.IconFontTypefaceHolder;

import lib.db.manager.DbManager;

@cn.dortemex.annotation.lib_router_annotation.Module(name = "core")
public class CoreApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; getInstance returns this field.
     */
    public static CoreApplication application;
    protected boolean isMainProcess = false;

    public static CoreApplication getInstance() {
        return application;
    }

    protected void enterDebugMode() {
        DbManager.Config.setDebug(true);
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        /*在Application等地初始化 */
        IconFontTypefaceHolder.setTypefaceFromAsset(getAssets(), "fonts/iconfont.ttf");
    }
}
