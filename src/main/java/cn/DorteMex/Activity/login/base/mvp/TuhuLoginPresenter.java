/*
 * Holds the post-login sequence shared by login presenters. afterLoginUserDataInit clears cached
 * pages and requests, stores the new session for user data, token, forum, cookies and push, then
 * calls requestMergeUserCar. The merge step either asks the view to show a similar-car prompt,
 * whose choice leads to the car-list load or to addOrUpdateCar, or goes straight to
 * initUserJaldaTiaList. That calls startUpdateCarService, which broadcasts a default-car change,
 * loads the user's vehicles, broadcasts again with the result and then calls the view's
 * loginFinish. The three fields are set once in the constructor and read by these steps and by
 * subclasses.
 */
package cn.DorteMex.Activity.login.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.UserDataHelper;
import app.push.PushInitializer;
import app.selrilix.RnPageCacheCleaner;
import app.vehicle.VehicleRepository;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent;
import cn.DorteMex.Activity.login.base.mvp.LoginContract.LoginPresenter;
import cn.DorteMex.Activity.login.base.mvp.LoginContract.LoginView;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.moon.token.MoonTokenManager;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.AuthCookiesUtil;
import cn.DorteMex.view.Floatinglayer.HaveSimilarModels;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback2;

public abstract class TuhuLoginPresenter extends BasePresenter<LoginView>
    implements LoginPresenter {

  public String sourceUrl;
  /**
   * Boxed flag: only an explicit TRUE enables the add-car jump, so null behaves like false.
   */
  public Boolean needAddCar;
  /**
   * Used for broadcasts, repositories and navigation; the merge callback checks its validity
   * before acting.
   */
  public Context context;

  public TuhuLoginPresenter(Context context, String sourceUrl, Boolean needAddCar) {
    this.context = context;
    this.sourceUrl = sourceUrl;
    this.needAddCar = needAddCar;
  }

  @Override
  public void requestIMSign() {
  }

  /**
   * 初始化用户爱车列表
   */
  private void initUserJaldaTiaList() {
    startUpdateCarService();
    // The shared tab index is bumped once per car-list initialization after login.
    AppState.tabIndex++;
  }


  @Override
  public void afterLoginUserDataInit(@NonNull UserData userData) {
    // Caches from the previous session are cleared before the new user's data is stored, so pages
    // and prefetched requests from before login are dropped.
    RnPageCacheCleaner.clearPersistentPages();
    PreRequestLoader.getInstance().getRecordCacheManager().clear();
    AppState.isWebViewReady = true;
    // Sticky events stay held by EventBus, so subscribers that register later still receive this
    // car refresh and the circle event below.
    EventBus.getDefault().postSticky(new RefreshCarEvent());
    UserDataHelper.login(context, userData);
    //账户体系登录
    MoonTokenManager.getInstance().saveUserToken(userData.getUserid(), MoonConstants.USER_TOKEN_TYPE);
    MyCenterUtil.fetchForumLogin(context);
    // getUserinfo() must return non-null here, since its session is read directly to sync the auth
    // cookie.
    AuthCookiesUtil.syncAuthCookie(context, userData.getUserinfo().getUsersession());
    EventBus.getDefault().postSticky(new CircleChangedEvent(1));
    // Alias unbinding is skipped when the login returned no phone number.
    if (!TextUtils.isEmpty(userData.getTelNumber())) {
      PushInitializer.unbindAlias(userData.getTelNumber());
    }
    //处理合并车型
    requestMergeUserCar();
    // 登录上报 push token
    PushInitializer.reportPushTokens(context, "登录");
  }

  /**
   * Every exit path ends in initUserJaldaTiaList, except the similar-car prompt, where the user's
   * choice decides; so loginFinish is always reached through startUpdateCarService.
   */
  @Override
  public void requestMergeUserCar() {
    // With no current car there is nothing to merge, so the car list is loaded directly.
    if (ModelsManager.getInstance().getCurrentCar() == null) {
      initUserJaldaTiaList();
      return;
    }
    new VehicleRepository(context).mergeCarInfo(ModelsManager.getInstance().getCurrentCar(),
        new ResultCallback2<MergeCarDetailInfo>() {
          @Override
          public void onSuccess(MergeCarDetailInfo mergeCarInfo) {
            // The callback can arrive after the screen is gone; when the context is invalid
            // nothing further runs.
            if (Util.isContextInvalid(context)) {
              return;
            }
            if (mergeCarInfo != null) {
              int status = mergeCarInfo.getStatus();
              PriviRaDetailModel mergeCar = JaldaTiaUtil.fromVehicleModel(mergeCarInfo.getUserCarInfo());
              //埋点 合并车型
              EventTracker.getInstance().trackNodeResult("登录合并车型", status + "");
              // Only status 2 with a converted car and an attached view shows the prompt; for
              // example, status 1 or a null car falls through to the plain car-list load.
              if (status == 2 && mergeCar != null && view != null) {
                // The one-login screen is closed before the floating prompt is shown.
                view.closeOneLoginActivity();
                view.showHavSimilarModelFloating(mergeCar,
                    new HaveSimilarModels.SimilarModelListener() {
                      @Override
                      public void onNeedOldCar() {
                        initUserJaldaTiaList();
                      }

                      @Override
                      public void onAddNewCar() {
                        addOrUpdateCar();
                      }
                    });
                // Returning here leaves the next step to the listener's choice.
                return;
              }
            }
            initUserJaldaTiaList();
          }

          @Override
          public void onFailure(String e) {
            initUserJaldaTiaList();
          }
        });
  }

  @Override
  public void addOrUpdateCar() {
    // The current car is read once, and the same object is updated inside the callback.
    PriviRaDetailModel mTempCar = ModelsManager.getInstance().getCurrentCar();
    if (mTempCar == null) {
      initUserJaldaTiaList();
      return;
    }
    new VehicleRepository(context).addJaldaTiaDefault(mTempCar,
        new ResultCallback2<AddOrUpdateCarBean>() {
          @Override
          public void onSuccess(AddOrUpdateCarBean addOrUpdateCarBean) {
            if (addOrUpdateCarBean != null) {
              // Only a car with an empty PKID takes the returned car id and a timestamp in
              // milliseconds, stored as a string; an existing id is kept.
              if (TextUtils.isEmpty(mTempCar.getPKID())) {
                mTempCar.setPKID(addOrUpdateCarBean.getCarId());
                mTempCar.setLastUpDateTime(System.currentTimeMillis() + "");
              }
              JaldaTiaUtil.cacheDefaultCarIfDefault(mTempCar, true);
            }
            // Success and failure both continue to the car-list load, so a failed add does not
            // stop the flow.
            initUserJaldaTiaList();
          }

          @Override
          public void onFailure(String message) {
            initUserJaldaTiaList();
          }
        });
  }


  @Override
  public void startUpdateCarService() {
    Intent intent = new Intent();
    // This first broadcast carries type 0 before loading; the callback sends a second one with
    // type 1 when the user has a car and 2 when not.
    intent.setAction("cn.tuHu.android.ChangeDefaultCar");
    intent.putExtra("type", 0);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    VehicleRepository mVehicleRepository = new VehicleRepository(context);
    // Loads all vehicles; the result only picks the broadcast type and the optional add-car jump,
    // and loginFinish is called on both success and failure when a view is attached.
    mVehicleRepository.loadUserVehicles("ALL", true, new ResultCallback2<List<VehicleModel>>() {
      @Override
      public void onSuccess(List<VehicleModel> gsonJaldaTiaListTagInfo) {
        try {
          Intent intent = new Intent();
          if (JaldaTiaUtil.hasCar(gsonJaldaTiaListTagInfo)) {
            //有爱车
            intent.putExtra("type", 1);
          } else {
            //无爱车
            intent.putExtra("type", 2);
            // The add-car page opens only when there is no car, needAddCar is exactly TRUE and the
            // user is in the A/B test group.
            if (Boolean.TRUE.equals(needAddCar) && ABTuhuManager.getInstance().isInGroup(
                ABTestCode.loginAndAddCarTip)) {
              jumpToAddCar();
            }
          }
          intent.setAction("cn.tuHu.android.ChangeDefaultCar");
          LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
          DTReportAPI.reportError(e, null);
        }

        if (view != null) {
          view.loginFinish();
        }
      }

      @Override
      public void onFailure(String s) {
        if (view != null) {
          view.loginFinish();
        }
      }
    });
  }

  private void jumpToAddCar() {
    Bundle bundle = new Bundle();
    bundle.putString("source", "/login");
    bundle.putInt("carLevel", 5);
    RouteFactory
        .buildRoute(FilterRouterAtivityEnums.CarBrandActivity, bundle).navigate(context);
  }
}
