/*
 * Callbacks for a row chosen by its position and for the confirm action.
 */
package cn.DorteMex.Activity.WeiZhang.listener;

/**
 * 违章代缴公用Listener
 */
public interface ViolationPayCostListener {

    void onItemSelected(int position);

    void onConfirm();
}
