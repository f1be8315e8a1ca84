/*
 * Runs the member task network calls for one BaseRxActivity and turns each service response into a
 * single IResultCallBack result. Most requests use RetrofitManager instance 1, while exchange
 * products use instance 9. Most requests also bind to the activity so that the subscription ends
 * at DESTROY. Where onError is overridden, failures reach the callback as null or false, and some
 * also show the error message. loadSignTaskReward also flattens the reward fields into a typed
 * reward list before delivering it, and bindWX goes through MyCenterDao instead of Retrofit.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.impl.IGetTwo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.dao.MyCenterDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.domain.MemberTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.Activity.melverix.presenter.IResultCallBack;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.Constants;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberTaskDataRequestImpl implements MemberTaskDataRequest {
	
	/**
	 * The activity supplies request parameters, scheduler and lifecycle transforms, and the
	 * context for error messages. isActivityGone treats a null value as gone.
	 */
	private BaseRxActivity activity;
	
	public MemberTaskDataRequestImpl(BaseRxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void loadUserIntegral(final IResultCallBack<UserIntegralBean> resultCallBack) {
		// The isEmpty flag is ignored, so the bean is passed on exactly as the observer received
		// it.
		RetrofitManager.getInstance(1)
				.createService(MemberIntegralCenterService.class)
				.getUserIntegral(MyCenterUtil.getUserParams(activity))
				.compose(RxSchedulers.maybeTransformer(activity))
				.subscribe(new BaseMaybeObserver<UserIntegralBean>(null) {
					@Override
					protected void onResponse(boolean isEmpty, UserIntegralBean integralBean) {
						resultCallBack.onResult(integralBean);
					}
				});
	}
	
	@Override
	public void setSignRemind2(int type, final IResultCallBack<SignRemindResponse> requestCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.setSignRemind(type)
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseProductObserver<SignRemindResponse>(activity, true) {
					@Override
					protected void onResponse(SignRemindResponse data) {
						requestCallBack.onResult(data);
					}
					
					@Override
					protected void onError(String errorMsg) {
						// The callback gets null before the message is shown, so callers always
						// hear back on failure.
						requestCallBack.onResult(null);
						NotifyMsgHelper.showMessage(activity, errorMsg, false);
					}
				});
	}
	
	@Override
	public void loadUserGrade(final IResultCallBack<UserGradeInfo> resultCallBack) {
		// The response wrapper is unwrapped to its user grade, and a null wrapper gives a null
		// result.
		RetrofitManager.getInstance(1)
				.createService(MyCenterService.class)
				.getUserGradeInfo()
				.subscribeOn(Schedulers.io())
				.replay(new CustomFunction(activity))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<PersonCenterUserGrade>() {
					@Override
					protected void onResponse(boolean isEmpty, PersonCenterUserGrade rule) {
						if (rule != null) {
							resultCallBack.onResult(rule.getUserGrade());
						} else {
							resultCallBack.onResult(null);
						}
					}
				});
	}
	
	@Override
	public void loadSignInfo(final IResultCallBack<SignList> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getMemberSignInfo()
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<SignList>() {
					@Override
					protected void onResponse(boolean isEmpty, SignList signList) {
						resultCallBack.onResult(signList);
					}
				});
	}
	
	@Override
	public void signIn(final IResultCallBack<Boolean> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.reqSignIn(UserUtil.getInstance().getUserId(activity))
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseProductObserver<BaseBean>(activity, true) {
					@Override
					protected void onResponse(BaseBean data) {
						// The result is the server's success flag, so a call that returns can
						// still report false.
						resultCallBack.onResult(data.isSuccessful());
					}
					
					@Override
					protected void onError(String errorMsg) {
						// A failed request reports false and also shows the error text, unlike the
						// task list and reminder log calls, which stay silent.
						resultCallBack.onResult(false);
						NotifyMsgHelper.showMessage(activity, errorMsg, false);
					}
				});
	}
	
	@Override
	public void loadTaskList(final IResultCallBack<List<MemberTaskData>> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getMemberTaskData("app")
				.subscribeOn(Schedulers.io())
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseProductObserver<List<MemberTaskData>>(activity, true) {
					@Override
					protected void onResponse(List<MemberTaskData> data) {
						resultCallBack.onResult(data);
					}
					
					@Override
					protected void onError(String errorMsg) {
						// Task list errors give null with no message, so the caller decides how to
						// show the failure.
						resultCallBack.onResult(null);
					}
				});
	}
	
	@Override
	public void loadBannerList(final IResultCallBack<BannerList> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getBannerList("46")
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<BannerList>() {
					@Override
					protected void onResponse(boolean isEmpty, BannerList bannerList) {
						resultCallBack.onResult(bannerList);
					}
				});
	}
	
	@Override
	public void loadSignTaskReward(int signDay, final IResultCallBack<SignTaskReward> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getSignTaskReward(signDay)
				.subscribeOn(Schedulers.io())
				.compose(observable -> BaseObserverSchedulers.applySchedulers(activity, observable))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseProductObserver<SignTaskReward>(activity, true) {
					@Override
					protected void onResponse(SignTaskReward data) {
						// A null response is passed on as null, before any reward fields are read.
						if (data == null) {
							resultCallBack.onResult(null);
							return;
						}
						// Counts arrive as strings, and only values above zero produce an entry.
						// For example, integral "10", growth "0" and one coupon priced "4.6" give
						// [(1, "+10"), (3, "5")].
						int rewardIntegral = StringUtil.parseIntSafe(data.getRewardIntegral());
						int rewardGrowthValue = StringUtil.parseIntSafe(data.getRewardGrowthValue());
						List<SignTaskReward.Coupon> couponList = data.getCouponList();
						
						// reward types: 1 integral, 2 growth value, 3 coupon
						List<MemberTaskReward> rewardList = new ArrayList<>();
						if (rewardIntegral > 0) {
							rewardList.add(new MemberTaskReward(1, "+" + rewardIntegral));
						}
						if (rewardGrowthValue > 0) {
							rewardList.add(new MemberTaskReward(2, "+" + rewardGrowthValue));
						}
						if (couponList != null && !couponList.isEmpty()) {
							for (SignTaskReward.Coupon coupon : couponList) {
								if (coupon == null) {
									continue;
								}
								// The coupon price is rounded to the nearest whole number, so 4.5
								// becomes 5. When the rounded price is not positive, the coupon
								// still gets an entry with empty text, so each non-null coupon
								// appears exactly once.
								int couponPrice = (int) Math.round(StringUtil.parseDoubleSafe(coupon.getCouponPrice()));
								if (couponPrice > 0) {
									rewardList.add(new MemberTaskReward(3, couponPrice + ""));
								} else {
									rewardList.add(new MemberTaskReward(3, ""));
								}
							}
						}
						// The list is stored on the response object itself, so the caller reads
						// the rewards from the same data it receives.
						data.setTaskRewardList(rewardList);
						resultCallBack.onResult(data);
					}
					
					@Override
					protected void onError(String errorMsg) {
						resultCallBack.onResult(null);
					}
				});
	}
	
	@Override
	public void bindWX(final IResultCallBack<Boolean> resultCallBack) {
		// Only state 1 reaches the callback, as true. Any other state, or a result that arrives
		// after the activity is gone, never calls back, so callers must not wait on a false.
		new MyCenterDao(activity).bindWeChat(Constants.WX_BIND_PARAM, UserUtil.getInstance().getUserAccount(activity), new IGetTwo() {
			@Override
			public void getTwo(int state, String msg) {
				if (isActivityGone()) {
					return;
				}
				if (state == 1) {
					resultCallBack.onResult(true);
				}
			}
		});
	}
	
	@Override
	public void checkSignRemindDialog(int showSignRemindDialog, final IResultCallBack<SignRemindResponse> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.checkShowSignRemindDialog(showSignRemindDialog, "app")
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseProductObserver<SignRemindResponse>(activity, true) {
					@Override
					protected void onResponse(SignRemindResponse data) {
						resultCallBack.onResult(data);
					}
					
					@Override
					protected void onError(String errorMsg) {
						resultCallBack.onResult(null);
					}
				});
	}
	
	@Override
	public void loadExchangeProducts(String exchangeType, final IResultCallBack<IntegralExchangeList> resultCallBack) {
		// The body always asks for page 1 with 20 items, and the type goes through
		// StringUtil.emptyIfBlank first.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", StringUtil.emptyIfBlank(exchangeType));
			jsonObject.put("currentPage", "1");
			jsonObject.put("pageSize", "20");
		} catch (JSONException e) {
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
		// This call uses instance 9 and a Response wrapper, so success is checked before the data
		// is unwrapped. A null or unsuccessful response gives null.
		RetrofitManager.getInstance(9)
				.createService(MemberTaskService.class)
				.getExchangeProductList(body)
				.compose(RxSchedulersUtil.maybeLifecycleTransformer(activity))
				.subscribe(new BaseMaybeObserver<Response<IntegralExchangeList>>(null) {
					@Override
					protected void onResponse(boolean isEmpty, Response<IntegralExchangeList> response) {
						if (response != null && response.isSuccessful()) {
							resultCallBack.onResult(response.getData());
						} else {
							resultCallBack.onResult(null);
						}
					}
				});
	}
	
	@Override
	public void receiveAward(String nid, final IResultCallBack<Boolean> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getAward(nid)
				.subscribeOn(Schedulers.io())
				.replay(new CustomFunction(activity))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseBean>() {
					@Override
					protected void onResponse(boolean isEmpty, BaseBean base) {
						// A null body counts as failure, so the callback always gets a non-null
						// Boolean.
						resultCallBack.onResult(base != null && base.isSuccessful());
					}
				});
	}
	
	@Override
	public void addSignRemindLog(int showBindWeChatDialog, final IResultCallBack<BaseBean> resultCallBack) {
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.addSignRemindDialogShowLog(showBindWeChatDialog, "app")
				.compose(d -> BaseObserverSchedulers.applySchedulers(activity, d))
				.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseProductObserver<BaseBean>(activity, true) {
					@Override
					protected void onResponse(BaseBean data) {
						// The raw BaseBean is passed through without checking success, so callers
						// must inspect it themselves.
						resultCallBack.onResult(data);
					}
					
					@Override
					protected void onError(String errorMsg) {
						resultCallBack.onResult(null);
					}
				});
	}
	
	@Override
	public void activateUserTask(String pkId) {
		// There is no lifecycle binding or callback, and the empty onResponse discards the result.
		RetrofitManager.getInstance(1)
				.createService(MemberTaskService.class)
				.getActivateUserTask(pkId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseBean>() {
					@Override
					protected void onResponse(boolean isEmpty, BaseBean bean) {
					
					}
				});
	}
	
	/**
	 * Returns true when there is no activity or when it is an Activity that is finishing. bindWX
	 * uses it to drop late results.
	 */
	private boolean isActivityGone() {
		if (activity == null) {
			return true;
		}
		return activity instanceof Activity && ((Activity) activity).isFinishing();
	}
}
