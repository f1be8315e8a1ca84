/*
 * Holds the outcome of one route pass: a status that stays PROCESSING until set, an optional data
 * payload such as the built Intent, and a message; of fills in status and message and leaves data
 * null.
 */
package app.router3;

import cn.dortemex.router.api.newapi.RouteStatus;

//  抽象出一个跳转结果类
public final class RouteResult {
    public RouteStatus status = RouteStatus.PROCESSING;
    public Object data;
    public String message;

    public static RouteResult of(RouteStatus status, String message) {
        RouteResult result = new RouteResult();
        result.setStatus(status);
        result.message = message;
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public RouteStatus getStatus() {
        return status;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setStatus(RouteStatus status) {
        this.status = status;
    }
}
