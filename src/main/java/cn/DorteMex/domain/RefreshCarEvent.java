package cn.DorteMex.domain;

/**
 * <P>刷新车辆状态事件</P>
 */
public class RefreshCarEvent {
}
