/*
 * Callback reporting that a page was measured, with an isBuy flag.
 */
package cn.DorteMex.Activity.OrderCenterCore.listener;

public interface OrderViewPageMeasureListener {
    void onPageMeasured(boolean isBuy);
}
