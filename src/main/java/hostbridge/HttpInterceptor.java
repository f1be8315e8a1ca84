package hostbridge;

import okhttp3.Response;

/**
 * 网络响应回调：由宿主处理登录失效与安全校验
 */
public interface HttpInterceptor {

    void onResponse(String url, Response response);

    void reportSecurityCheck(Response response);
}
