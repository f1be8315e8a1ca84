package cn.DorteMex.domain.battery;

import java.io.Serializable;

/**
 * 电瓶列表活动标签（BatteryListTag / batteryListNewTags 的元素）。
 * No code in the tree reads a field of these tags yet, so none is declared; add the fields the
 * list JSON carries when a screen starts showing them.
 */
public class BatteryListTagBean implements Serializable {
}
