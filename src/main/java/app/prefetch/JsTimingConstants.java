/*
 * Holds labels for the timed stages of JS pre-request work, one string per stage.
 */
package app.prefetch;

public class JsTimingConstants {
    /**
     * js初始化耗时
     */
    public static final String TIMING_A = "JS引擎初始化";
    /**
     * js文件加载耗时
     */
    public static final String TIMING_B = "JS文件加载耗时";
    /**
     * js文件执行耗时
     */
    public static final String TIMING_C = "JS文件执行耗时";
    /**
     * js方法执行耗时
     */
    public static final String TIMING_D = "JS方法执行耗时";
    /**
     * js预请求总体耗时
     */
    public static final String TIMING_E = "JS预请求总体耗时";

}
