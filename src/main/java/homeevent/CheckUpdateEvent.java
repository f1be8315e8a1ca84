package homeevent;

/**
 * 通知检测应用更新：公共配置打开新版检测更新（或带有公测信息）时发出，订阅者据此发起版本检查。
 */
public class CheckUpdateEvent {
}
