package cn.DorteMex.eventdomain;

/**
 * 网络变化事件：网络类型，以及页面是否需要在恢复网络后刷新
 */
public class NetEvent {

    public int netType;
    public boolean refresh;

    public NetEvent(int netType, boolean refresh) {
        this.netType = netType;
        this.refresh = refresh;
    }

    public int getNetworkType() {
        return netType;
    }
}
