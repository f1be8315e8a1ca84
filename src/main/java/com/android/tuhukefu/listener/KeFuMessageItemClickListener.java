/*
 * Callbacks for message list actions: text links, refresh, taps, resend, long press returning a
 * boolean, robot menu items, menu selection and form submission.
 */
package com.android.tuhukefu.listener;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.RobotMenuBean;

public interface KeFuMessageItemClickListener {

	void onTextClick(String url);

	void onRefresh();

	void onMessageClick(KeFuMessage item, boolean enableClick);

	void onMessageResend(KeFuMessage item);

	boolean onMessageLongClick(KeFuMessage item);

	void onRobotMenuClick(RobotMenuBean item);

    void onMenuSelected(String menuId);

    void onFormSubmit(String menuId);
}
