package chat;

/**
 * 聊天网络响应回调，由宿主处理登录失效等响应
 */
public interface ChatResponseHandler {

    void onResponse(String message, okhttp3.Response response);
}
