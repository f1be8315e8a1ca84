package cn.DorteMex.Activity.live.helper;

/**
 * 关闭直播事件
 */
public class CloseLiveEvent {

}
