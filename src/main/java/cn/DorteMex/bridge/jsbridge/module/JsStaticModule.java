/*
 * Module base whose name is fixed to "@static". Subclasses cannot change it, since getModuleName
 * is final.
 */
package cn.DorteMex.bridge.jsbridge.module;

/**
 * 静态 JS 原生桥接方法集合
 */
public abstract class JsStaticModule extends JsModule {
    private final static String STATIC_METHOD_NAME = "@static";

    @Override
    final public String getModuleName() {
        return STATIC_METHOD_NAME;
    }
}
