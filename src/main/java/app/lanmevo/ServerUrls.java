/*
 * Maps the current LanmeVo host to a root address, with one method for the chat server and one for
 * the API gateway. Both methods read the host from LanmeVo.getInstance() on every call, so a host
 * switch takes effect at the next call. Both treat an unset host as RELEASE, as AppKeyProvider
 * does.
 */
package app.lanmevo;

import com.dortemex.android.lib.tt.sdk.LanmeVo;

/**
 * LanmeVo 服务根地址。按 {@link LanmeVo.HOST} 切换，未设置时按 RELEASE 处理。
 */
public final class ServerUrls {

    public static String getImServerUrl() {
        LanmeVo.HOST host = LanmeVo.getInstance().getHost();
        // A null host becomes RELEASE before the switch, because switching on a null enum throws
        // NullPointerException.
        if (host == null) {
            host = LanmeVo.HOST.RELEASE;
        }
        switch (host) {
            case TEST:
                return "https://chat-qa.example";
            case WORK:
                return "https://chat-dev.example";
            case MASTER:
                return "https://chat-pre.example";
            case RELEASE:
                return "https://chat.example";
        }
        // Reached only for a host that none of the cases names; it gets the same root as RELEASE.
        return "https://chat.example";
    }

    public static String getGatewayUrl() {
        LanmeVo.HOST host = LanmeVo.getInstance().getHost();
        if (host == null) {
            host = LanmeVo.HOST.RELEASE;
        }
        switch (host) {
            case TEST:
                return "https://api-qa.example";
            case WORK:
                return "https://api-dev.example";
            case MASTER:
                return "https://api-pre.example";
            case RELEASE:
                return "https://api.example";
        }
        return "https://api.example";
    }

}
