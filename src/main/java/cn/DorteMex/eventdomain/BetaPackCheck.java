package cn.DorteMex.eventdomain;

/**
 * 粘性事件：启动配置下发了新的 Beta 包信息（Configure.getBetaTestData），订阅方据此检查 Beta 包
 */
public class BetaPackCheck {
}
