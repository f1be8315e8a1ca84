/*
 * Mutable result of an interceptor chain, holding a status, a message and an optional data object.
 * RouteBuilderImpl reads that data as the Intent on SUCCEED.
 */
package cn.dortemex.router.api.newapi;

public final class RouterResponse {
    private String message;
    private Object data;
    /**
     * PROCESSING holds only until of assigns the given status; the private constructor makes of
     * the only way to create one.
     */
    private RouteStatus status = RouteStatus.PROCESSING;

    private RouterResponse() {

    }

    public static RouterResponse of(final RouteStatus status, final String message) {
        RouterResponse response = new RouterResponse();
        response.status = status;
        response.message = message;
        return response;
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
