/*
 * Carries a request's callback plus either the class to convert the response into or a file path
 * for downloads; each constructor sets at most one of these, leaving the other null.
 */
package cn.dortemex.gohttp.e;

public class RequestConfig<T> {

    public GoHttpCallback callback = null;
    public Class<?> responseClass = null;
    public String filePath = null;

    public RequestConfig(GoHttpCallback<T> callback) {
        this.callback = callback;
    }

    public RequestConfig(GoHttpCallback<T> callback, Class<T> responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    public RequestConfig(GoHttpCallback<T> callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }
}
