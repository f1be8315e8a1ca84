/*
 * Single-method contract for objects that can refresh themselves when asked.
 */
package cn.DorteMex.Activity.OrderInfoCore;

public interface Refreshable {
    /**
     * 刷新自身
     */
    void refresh();
}
