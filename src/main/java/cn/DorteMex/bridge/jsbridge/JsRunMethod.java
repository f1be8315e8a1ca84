/*
 * Assembles one JavaScript function's source from a subclass's name and body: a function
 * declaration by default, or an assignment to this when isPrivate returns false.
 */
package cn.DorteMex.bridge.jsbridge;

/**
 * 要在H5环境执行的方法实体类的抽象类
 */
abstract class JsRunMethod {

    /*=============================== 获取H5要执行方法的入口 ===============================*/

    /**
     * 获取H5要执行的方法。
     * 由子类实现具体方法的实现
     */
    public final String getMethod() {

        StringBuilder methodStringBuilder = new StringBuilder();

        // 方法头部
        if (isPrivate()) {
            methodStringBuilder.append("function ").append(methodName());
        } else {
            methodStringBuilder.append("this.").append(methodName()).append("=function");
        }

        // 方法体
        String executeJS = executeJS();
        // The body follows the name directly, so it must open with the parameter list; a missing
        // semicolon is added, e.g. name f and body "(){}" give "function f(){};".
        if (!executeJS.trim().endsWith(";")) executeJS = executeJS + ";";
        methodStringBuilder.append(executeJS);

        return methodStringBuilder.toString();
    }

    /**
     * 定义要执行的js方法的方法名。
     *
     * @return 方法名
     */
    public abstract String methodName();

    /**
     * 由子类实现具体的JS方法
     *
     * @return JS代码（传统JS）
     */
    protected abstract String executeJS();

    /**
     * @return 是否为私有方法，默认true
     */
    protected boolean isPrivate() {
        return true;
    }

}
