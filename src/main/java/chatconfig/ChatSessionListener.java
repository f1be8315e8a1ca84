package chatconfig;

import com.android.tuhukefu.bean.KeFuSession;

/**
 * 聊天会话状态回调
 */
public interface ChatSessionListener {

    /**
     * 账号在另一台设备登录
     */
    void onLoginElsewhere();

    /**
     * 会话变化
     */
    void onSessionChanged(KeFuSession keFuSession);
}
