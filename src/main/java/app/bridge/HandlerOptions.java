package app.bridge;

/**
 * 扩展的配置信息.
 */
public interface HandlerOptions {

}
