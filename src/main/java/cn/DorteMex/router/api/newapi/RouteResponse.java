/*
 * Result of processing a route request: a status, a message and optional data such as the built
 * Intent. Instances come only from create, since the constructor is private; status and data stay
 * settable so the chain can adjust them afterwards.
 */
package cn.dortemex.router.api.newapi;

/**
 * 封装request处理后的状态
 */
public final class RouteResponse {
    /**
     * The PROCESSING default is replaced by create before any caller sees the object.
     */
    private RouteStatus status = RouteStatus.PROCESSING;
    private String message;
    private Object data;

    private RouteResponse() {

    }

    /**
     * 构造一个Response
     *
     * @param status  处理结果或状态
     * @param message 结果附加信息
     */
    public static RouteResponse create(RouteStatus status, String message) {
        RouteResponse response = new RouteResponse();
        response.status = status;
        response.message = message;
        return response;
    }

    public Object getData() {
        return data;
    }

    /**
     * 获取处理状态
     *
     * @return status
     */
    public RouteStatus getStatus() {
        return status;
    }

    public void setStatus(RouteStatus status) {
        this.status = status;
    }

    /**
     * 获取附加信息
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
