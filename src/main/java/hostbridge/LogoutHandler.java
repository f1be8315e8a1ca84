package hostbridge;

/**
 * 登出与清理：按应用名清除本地保存的数据
 */
public interface LogoutHandler {

    void init(String appName);

    void clear(String appName);

    void logout(String appName);
}
