package cn.DorteMex.eventdomain;

/**
 * 事件：客服会话有变化（新消息或会话状态改变），订阅方据此刷新客服会话入口；不携带数据
 */
public class KeFuSessionChangeEvent {
}
