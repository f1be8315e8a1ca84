/*
 * Implements the member task data source with Retrofit calls to the member task, member integral
 * and personal center services, turning each reply into one value handed to a ResultCallback2.
 * Each method builds its request (query arguments or a JSON body), composes scheduler and
 * lifecycle transformers, seven of the ten binding to the activity's DESTROY event, and subscribes
 * an observer that unwraps or reshapes the reply. Failures reported through onError become null,
 * or false for sign-in, and the reminder setting and sign-in calls also show the error message as
 * a toast. The only state is the activity, shared by every call for scheduling, lifecycle binding
 * and toasts.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import android.os.Build;
import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.MemberTaskReward;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObservableTransformers;
import cn.DorteMex.util.RxTransformers;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import cn.dortemex.baseutility.util.JsonUtil;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.common.service.MemberTaskService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:提供数据接口的实现
 */
public class MemberTaskApi extends MemberTaskDataSource {
  /**
   * Kept here for the lifecycle bindings, schedulers and toasts below; the same activity is also
   * passed to the superclass.
   */
  private BaseRxActivity activity;

  public MemberTaskApi(BaseRxActivity activity) {
    super(activity);
    this.activity = activity;
  }

  /**
   * 签到提醒，（不）需要弹窗时进行上报
   *
   * @param status 1、需要提醒 2、不需要提醒
   */
  @Override
  public void addSignRemindDialogShowLog2(int status, ResultCallback2<BaseBean> callback) {
    // The status goes to the service unchanged together with a literal "app" argument; a
    // successful reply is passed on as is and an error becomes null, so callers must null-check.
    RetrofitManager.getInstance(1).createService(MemberTaskService.class)
        .addSignRemindDialogShowLog(status, "app")
        .compose(BaseObserverSchedulers.applySchedulers(activity))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new BaseProductObserver<BaseBean>(activity,true) {
          @Override
          protected void onResponse(BaseBean response) {
            callback.onResult(response);
          }

          @Override
          protected void onError(String message) {
            callback.onResult(null);
          }
        });
  }

  /**
   * 查询是否进行签到弹窗
   */
  @Override
  public void checkShowSignRemindDialog2(int channel, ResultCallback2<SignRemindResponse> callback) {
    // Same shape as the reminder log call: the caller's channel plus a literal "app" go to the
    // service, and errors reach the callback as null.
    RetrofitManager.getInstance(1).createService(MemberTaskService.class)
        .checkShowSignRemindDialog(channel, "app")
        .compose(BaseObserverSchedulers.applySchedulers(activity))
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new BaseProductObserver<SignRemindResponse>(activity,true) {
          @Override
          protected void onResponse(SignRemindResponse response) {
            callback.onResult(response);
          }

          @Override
          protected void onError(String message) {
            callback.onResult(null);
          }
        });
  }

  /**
   * 您可以在此加载“会员积分”banner图
   */
  @Override
  public void loadBannerData(ResultCallback2<CMSListData.CmsListItemData> callback) {
    // The CMS request describes the page and device: page id 22, terminal and channel labels,
    // province and city, device id and model; the user id is only set when someone is logged in.
    CmsPostRequestData.PostDataEntity postDataEntity = new CmsPostRequestData.PostDataEntity();
    postDataEntity.setPageId(22);
    if (UserUtil.getInstance().isLoggedIn()) {
      postDataEntity.setUserId(UserUtil.getInstance().getUserId(AppContextHolder.getContext()));
    }
    postDataEntity.setTerminal("android");
    postDataEntity.setProvinceName(LocationUtil2.getPp(AppContextHolder.getContext(), ""));
    postDataEntity.setCityName(LocationUtil2.getPc(AppContextHolder.getContext(), ""));
    // Both this version field and the outer apiVersion below take the value of
    // AppContextHolder.getToken().
    postDataEntity.setVersion(AppContextHolder.getToken());
    postDataEntity.setDeviceId(DeviceUtil.getInstance().getDeviceId());
    postDataEntity.setChannel(ChannelUtil.getChannel(AppContextHolder.getContext()));
    postDataEntity.setDeviceModel(Build.MODEL);

    CmsPostRequestData cmsPostRequestData = new CmsPostRequestData();
    cmsPostRequestData.setPostData(postDataEntity);
    cmsPostRequestData.setChannel("android");
    cmsPostRequestData.setApiVersion(AppContextHolder.getToken());
    // The wrapper is serialised with JsonUtil and sent as a UTF-8 JSON body.
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        JsonUtil.toJson(cmsPostRequestData));

    RetrofitManager.getInstance(9)
        .createService(MemberTaskService.class)
        .getCmsListData(requestBody)
        .compose(ObservableTransformers.bindActivity(activity))
        .subscribe(new BaseMaybeObserver<Response<CMSListData>>(null) {
          @Override
          protected void onResponse(boolean networkResponse,
                                    Response<CMSListData> response) {
            // Null stays the result unless a matching item is found, so a null reply, an empty or
            // missing list and a list without a match all yield null.
            CMSListData.CmsListItemData bannerListBean = null;
            if (response != null
                && response.getData() != null
                && response.getData().getCmsList() != null
                && response.getData().getCmsList().size() > 0) {
              for (CMSListData.CmsListItemData itemData : response.getData()
                  .getCmsList()) {
                // Only the first item whose module type id is "1" is kept; for example items typed
                // "2", "1", "1" yield the second item, and null items are skipped.
                if (itemData != null
                    && TextUtils.equals(itemData.getModuleTypeId(),
                    "1")) {
                  bannerListBean = itemData;
                  break;
                }
              }
            }
            callback.onResult(bannerListBean);
          }
        });

  }

  /**
   * 您可以在此加载兑换商品的数据
   *
   * @param type divinity、luck、goods
   */
  @Override
  public void loadExchangeProductList(String type, ResultCallback2<IntegralExchangeList> callback) {
    JSONObject js = new JSONObject();
    try {
      // The type is passed through CarTextUtils.toSafeString, and the request always asks for the
      // first page of 20 items, both numbers sent as strings.
      js.put("type", CarTextUtils.toSafeString(type)); // divinity 、luck 、goods
      js.put("currentPage", "1");
      js.put("pageSize", "20");
    } catch (JSONException ignored) {
    }
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        js.toString());

    RetrofitManager.getInstance(9)
        .createService(MemberTaskService.class)
        .getExchangeProductList(requestBody)
        .compose(ObservableTransformers.bindActivity(activity))
        .subscribe(new BaseMaybeObserver<Response<IntegralExchangeList>>(null) {
          @Override
          protected void onResponse(boolean networkResponse, Response<IntegralExchangeList> response) {
            // Only a non-null, successful reply yields its data; anything else gives the callback
            // null.
            if (response != null && response.isSuccessful()) {
              callback.onResult(response.getData());
            } else {
              callback.onResult(null);
            }
          }
        });

  }

  /**
   * 您可以在此设置签到提醒
   *
   * @param status 1-开启签到提醒 2-取消签到提醒
   */
  @Override
  public void setSignRemind2(int status, ResultCallback2<SignRemindResponse> callback) {
    JSONObject js = new JSONObject();
    try {
      // Status 1 turns the reminder on and 2 turns it off; it is sent as a JSON number.
      js.put("status", status);
    } catch (JSONException ignored) {
    }
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        js.toString());
    final BaseRxActivity mActivity = this.activity;
    RetrofitManager.getInstance(9)
        .createService(MemberTaskService.class)
        .setSignRemind(requestBody)
        .compose(BaseObserverSchedulers.applySchedulers(mActivity))
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new BaseProductObserver<Response<SignRemindResponse>>(mActivity,true) {
          @Override
          protected void onResponse(Response<SignRemindResponse> response) {
            // A reply without data gives null; with data, the data object is handed on even when
            // the call was not successful, keeping whatever code it came with.
            if (response != null && response.getData() != null) {
              if (response.isSuccessful()) {
                // Setting code "1" on the data marks success, so callers can read the outcome from
                // the returned object alone.
                response.getData().setCode("1");
              }
              callback.onResult(response.getData());
            } else {
              callback.onResult(null);
            }
          }

          @Override
          protected void onError(String message) {
            // The callback gets null first, and the server's error message is then shown as a
            // toast.
            callback.onResult(null);
            NotifyMsgHelper.showToast(activity, message);
          }
        });
  }

  /**
   * 您可以在此加载签到 接口
   */
  @Override
  public void signIn(ResultCallback2<Boolean> callback) {
    final BaseRxActivity mActivity = this.activity;
    RetrofitManager.getInstance(1)
        .createService(MemberTaskService.class)
        .reqSignIn()
        .compose(BaseObserverSchedulers.applySchedulers(mActivity))
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new BaseProductObserver<BaseBean>(mActivity,true) {
          @Override
          protected void onResponse(BaseBean response) {
            // The boolean result is the reply's isSuccessful flag; on error it is false and the
            // message is toasted.
            callback.onResult(response.isSuccessful());
          }

          @Override
          protected void onError(String message) {
            callback.onResult(false);
            NotifyMsgHelper.showToast(activity, message);
          }
        });
  }

  /**
   * 您可以在此加载获取签到信息 接口
   */
  @Override
  public void loadSignInfo(ResultCallback2<SignList> callback) {
    JSONObject js = new JSONObject();
    try {
      // The body carries only a fixed "app" channel.
      js.put("channel", "app");
    } catch (JSONException ignored) {
    }

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        js.toString());
    final BaseRxActivity mActivity = this.activity;
    RetrofitManager.getInstance(9)
        .createService(MemberTaskService.class)
        .getMemberSignInfo(requestBody)
        .compose(BaseObserverSchedulers.applySchedulers(mActivity))
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new BaseObserver<SignList>() {
          @Override
          protected void onResponse(boolean networkResponse, SignList signList) {
            callback.onResult(signList);
          }
        });
  }


  /**
   * 您可以在此加载获取用户任务奖励
   */
  @Override
  public void loadSignTaskReward(int id, ResultCallback2<SignTaskReward> callback) {

    final BaseRxActivity mActivity = this.activity;
    RetrofitManager.getInstance(1)
        .createService(MemberTaskService.class)
        .getSignTaskReward(id)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .compose(BaseObserverSchedulers.applySchedulers(mActivity))
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseProductObserver<SignTaskReward>(mActivity,true) {
          @Override
          protected void onResponse(SignTaskReward response) {
            // A null reply is passed straight on, skipping the reward list.
            if (response == null) {
              callback.onResult(null);
              return;
            }

            // The reply's points, growth value and coupons are flattened into a MemberTaskReward
            // list, type 1 for points, 2 for growth value and 3 for each coupon, added in that
            // order.
            int rewardIntegral = CarTextUtils.toInt(response.getRewardIntegral());//新增积分
            int rewardGrowthValue = CarTextUtils.toInt(response.getRewardGrowthValue());//新增成长值
            List<SignTaskReward.Coupon> couponList = response.getCouponList();//新增优惠券
            ArrayList<MemberTaskReward> rewards = new ArrayList<>();
            // Zero or negative amounts add no entry; a positive amount gets a leading plus, so 10
            // points becomes "+10".
            if (rewardIntegral > 0) {
              rewards.add(new MemberTaskReward(1, "+" + rewardIntegral));
            }
            if (rewardGrowthValue > 0) {
              rewards.add(new MemberTaskReward(2, "+" + rewardGrowthValue));
            }

            if (couponList != null && !couponList.isEmpty()) {
              for (SignTaskReward.Coupon ticket : couponList) {
                // Null coupons are skipped so one gap does not stop the rest of the list.
                if (ticket == null) {
                  continue;
                }
                // The price is parsed as a double and rounded to a whole number: 5.6 gives "6元",
                // while anything that rounds to 0 or below, such as 0.4, gives "免费券".
                int couponAmount = (int) Math.round(CarTextUtils.toDouble(ticket.getCouponPrice()));
                if (couponAmount > 0) {
                  rewards.add(new MemberTaskReward(3, couponAmount + "元"));
                } else {
                  rewards.add(new MemberTaskReward(3, "免费券"));
                }
              }
            }
            // The built list is stored on the reply itself before the reply is handed to the
            // callback.
            response.setTaskRewardList(rewards);
            callback.onResult(response);
          }

          @Override
          protected void onError(String errorMessage) {
            callback.onResult(null);
          }
        });
  }

  /**
   * 您可以在此获取用户的积分信息
   */
  @Override
  public void loadUserIntegral(ResultCallback2<UserIntegralBean> callback) {
    final BaseRxActivity mActivity = this.activity;
    // The user id is read through MyCenterUtil for this activity, and the integral reply is passed
    // on unchanged, null included.
    RetrofitManager.getInstance(1)
        .createService(MemberIntegralCenterService.class)
        .getUserIntegral(MyCenterUtil.getUserId(mActivity))
        .compose(RxTransformers.activityLifecycle(mActivity))
        .subscribe(new BaseMaybeObserver<UserIntegralBean>(null) {
          @Override
          protected void onResponse(boolean networkResponse, UserIntegralBean response) {
            callback.onResult(response);
          }

        });

  }

  /**
   * 你可以在此获取用户等级
   */
  @Override
  public void loadUserGrade(ResultCallback2<UserGradeInfo> callback) {
    // 获取等级信息
    final BaseRxActivity mActivity = this.activity;
    RetrofitManager.getInstance(1)
        .createService(MyCenterService.class)
        .getUserGradeInfo()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .replay(new CustomFunction(mActivity))
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<PersonCenterUserGrade>() {
          @Override
          protected void onResponse(boolean networkResponse, PersonCenterUserGrade response) {
            // Only the nested user grade is handed on; a null reply gives null.
            if (response != null) {
              callback.onResult(response.getUserGrade());
            } else {
              callback.onResult(null);
            }
          }
        });
  }

}
