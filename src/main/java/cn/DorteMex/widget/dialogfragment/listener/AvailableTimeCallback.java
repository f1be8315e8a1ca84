/*
 * Passes a chosen available-time entity to the implementer.
 */
package cn.DorteMex.widget.dialogfragment.listener;

import cn.DorteMex.widget.dialogfragment.entity.AvailableTimeEntity;

/**
 * 点击可用时间
 */
public interface AvailableTimeCallback {
  void onTimeSelected(AvailableTimeEntity entity);
}
