/*
 * Callback for task list taps, either on a whole item or on its button, which also passes a
 * string.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

public interface OnTaskClickListener {
	
	void onItemClick(MemberTask memberTask);
	
	void onButtonClick(MemberTask memberTask, String str);
	
}
