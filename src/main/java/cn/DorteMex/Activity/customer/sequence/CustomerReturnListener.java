/*
 * Single-method callback a view invokes when the user taps to see the timeline.
 */
package cn.DorteMex.Activity.customer.sequence;

public interface CustomerReturnListener {

    /**
     * 点击查看时间线
     */
    void onSequenceClick();

}
