/*
 * Callback contract that receives a selected position index and a separate confirmation event.
 */
package cn.DorteMex.Activity.WeiZhang.callback;

public interface PayCostListener {

    void onTabSelected(int position);

    void onConfirm();

}
