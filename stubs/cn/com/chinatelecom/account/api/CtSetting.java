package cn.com.chinatelecom.account.api;

/**
 * Stand-in for China Telecom one-tap login SDK's CtSetting: no carrier sign-in here: every request answers "not available".
 */
public class CtSetting {
    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
    }
}
