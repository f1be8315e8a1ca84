package cn.DorteMex.event;

/**
 * 车库列表变化事件：needRefresh 为 true 时订阅方重新拉取车辆列表
 */
public class CarListChangeEvent {

    public boolean needRefresh;

    public CarListChangeEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
