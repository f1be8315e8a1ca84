package cn.DorteMex.bridge.jsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * 一个可供 js 调用的原生方法：模块实例 + 带 {@code @JSBridgeMethod} 注解的方法
 */
public class JsMethod {

    private final Object module;
    private final Method method;
    private final String protocol;
    private final String name;

    public JsMethod(Object module, Method method, String protocol, String name) {
        this.module = module;
        this.method = method;
        this.protocol = protocol;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * @return 方法的参数类型，依次为 js 参数、回调
     */
    public List<Class<?>> getParameterType() {
        return Arrays.asList(method.getParameterTypes());
    }

    /**
     * 以给定参数调用该方法
     */
    public Object invoke(Object... args) throws InvocationTargetException, IllegalAccessException {
        return method.invoke(module, args);
    }
}
