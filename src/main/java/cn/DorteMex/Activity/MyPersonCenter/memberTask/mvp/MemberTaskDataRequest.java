/*
 * Declares the asynchronous data operations behind the member task page: banners, sign-in state
 * and rewards, integral, grade, task list, WeChat binding, sign reminders, exchange products and
 * award claims. Each method delivers its one result through the IResultCallBack it is given.
 * activateUserTask is the exception and reports nothing back.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.Activity.melverix.presenter.IResultCallBack;
import cn.DorteMex.domain.BaseBean;

import java.util.List;

public interface MemberTaskDataRequest {
	
	void loadBannerList(IResultCallBack<BannerList> resultCallBack);
	
	void loadSignInfo(IResultCallBack<SignList> resultCallBack);
	
	void loadUserIntegral(IResultCallBack<UserIntegralBean> resultCallBack);
	
	void loadUserGrade(IResultCallBack<UserGradeInfo> resultCallBack);
	
	void loadTaskList(IResultCallBack<List<MemberTaskData>> resultCallBack);
	
	void bindWX(IResultCallBack<Boolean> resultCallBack);
	
	void signIn(IResultCallBack<Boolean> resultCallBack);
	
	/**
	 * Takes the sign day whose reward is wanted. The implementation delivers the reward with its
	 * typed reward list filled in, or null.
	 */
	void loadSignTaskReward(int signDay, IResultCallBack<SignTaskReward> resultCallBack);
	
	/**
	 * The int flags of the sign reminder methods are passed to the service unchanged, and failures
	 * come back as null.
	 */
	void checkSignRemindDialog(int showSignRemindDialog, IResultCallBack<SignRemindResponse> resultCallBack);
	
	void setSignRemind2(int type, IResultCallBack<SignRemindResponse> requestCallBack);
	
	void addSignRemindLog(int showBindWeChatDialog, IResultCallBack<BaseBean> resultCallBack);
	
	void loadExchangeProducts(String exchangeType, IResultCallBack<IntegralExchangeList> requestCallBack);
	
	void receiveAward(String nid, IResultCallBack<Boolean> resultCallBack);
	
	/**
	 * No callback is taken, so the caller cannot learn whether activation succeeded.
	 */
	void activateUserTask(String pkId);
	
}
