/*
 * Receives member task list events: button presses with the task and its button text, item presses
 * with the task, and bottom expansion.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

public interface MemberTaskCallback {

    /**
     * 按钮点击回调
     */
    void onButtonClick(MemberTask buttonDTO, String text);

    /**
     *  item点击回调
     */
    void onItemClick(MemberTask itemDTO);

    /**
     * 底部展开回调
     */
    void onBottomExpand();


}
