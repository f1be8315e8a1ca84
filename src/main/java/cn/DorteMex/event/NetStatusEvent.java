package cn.DorteMex.event;

/**
 * 网络状态变化事件：是否连通与网络类型（NetEvent 的类型值）
 */
public class NetStatusEvent {

    public boolean connected;
    public int type;

    public NetStatusEvent(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }

    public boolean isConnected() {
        return connected;
    }
}
