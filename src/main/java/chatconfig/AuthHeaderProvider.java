package chatconfig;

/**
 * 聊天请求的鉴权头提供方，每次请求时读取
 */
public interface AuthHeaderProvider {

    /**
     * @return Authorization 请求头的值
     */
    String getAuthorization();

    /**
     * @return authType 请求头的值
     */
    String getAuthType();
}
