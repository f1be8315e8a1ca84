/*
 * Actions the member task screen's presenter handles: loading each page section, signing in,
 * WeChat bind results and following, claiming awards by id, and exchange type or task selection.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

public interface IMemberTaskPresenter {
	
	void loadData();
	
	void onWXBindResult(boolean isSuccess);
	
	void loadBanners();
	
	void loadSignInfo();
	
	void loadUserIntegral();
	
	void loadUserGrade();
	
	void loadTaskList();
	
	void flowerWX();
	
	void signIn();
	
	void loadExchangeProducts();
	
	void receiveAward(String nid);
	
	void onExchangeTypeSelected(int typeIndex);
	
	void onTaskItemClick(MemberTask memberTask);
	
}
