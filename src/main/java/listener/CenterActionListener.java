package listener;

/**
 * 会员商城各模块的点击回调：回传动作类型和对应的数据（如埋点用的 JSON 字符串）
 */
public interface CenterActionListener {

    void getOneIntOneString(int intData, String strData);
}
