/*
 * Home-screen presenter that turns the view's requests into calls on HomeDao, HomeModel and the
 * static MyHomeCache, then routes each result back to the HomeContract.View. The constructor
 * registers this presenter with the view, and most callbacks check view.isActive() before touching
 * the view, so replies that arrive after the view is gone are dropped. MyHomeCache's refresh flags
 * and preloadData are shared static state: when a preload is in progress, setRefreshing and
 * refreshCarSection show or await the preloaded data and reset the flags instead of loading
 * normally. Most methods build a new HomeDao for each call.
 */
package cn.DorteMex.Activity.home.mvp.presentr;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapter;
import cn.DorteMex.Activity.home.business.property.HomePageShowtimeTracker;
import cn.DorteMex.Activity.home.config.HomePreference;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.home.mvp.contract.HomeContract;
import cn.DorteMex.Activity.home.mvp.model.HomeModel;
import cn.DorteMex.Activity.home.util.HomePageHelp;
import cn.DorteMex.Activity.home.util.MyHomeCache;
import cn.DorteMex.Activity.home.util.UIFormCacheData;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolder;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.Base.Iresponse2;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.tsz.afinal.http.Platform;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomePresenter implements HomeContract.Presenter {

  static final String TAG = "HomePresenter";
  /**
   * Read by every callback below, so view methods run only after the asynchronous DAO or model
   * work finishes.
   */
  @NonNull final HomeContract.View view;
  private @NonNull final Activity activity;
  /**
   * Replaced on each refreshCarSection call that gets past the footer check; the other methods use
   * their own short-lived HomeDao instances.
   */
  private HomeDao homeDao;
  private HomeModel model;
  @UiThread
  public HomePresenter(
      Activity activity,
      BaseRxFragment fragment,
      HomeContract.View view) {
    this.activity = activity;
    this.view = view;
    // Hands this presenter to the view so the view can call the Presenter methods below.
    this.view.setPresenter(this);
    // The model is used only by requestPage, for the skin request.
    model = new HomeModel(fragment);
  }

  @UiThread
  private JSONObject buildRequestJson(PriviRaDetailModel priviRaDetailModel) {
    JSONObject object = new JSONObject();
    if (priviRaDetailModel != null) {
      object.put("Tid", priviRaDetailModel.getTID());
      object.put("Distance", priviRaDetailModel.getTripDistance());
      object.put("SalesName", priviRaDetailModel.getLiYangName());
      object.put("Brand", priviRaDetailModel.getBrand());
      object.put("OnRoadTime", priviRaDetailModel.getOnRoadMonth());
      object.put("VehicleId", priviRaDetailModel.getVehicleID());
      object.put("Nian", priviRaDetailModel.getNian());
      object.put("PaiLiang", priviRaDetailModel.getPaiLiang());
      JSONArray properties;
      // If the property list fails to parse as a JSON array, an empty array is sent under
      // "Properties" so the rest of the body is still built.
      try {
        properties = JSON.parseArray(priviRaDetailModel.getPropertyList());
      } catch (Exception e) {
        properties = new JSONArray();
      }
      object.put("Properties", properties);
    }
    return object;
  }

  @Override
  @UiThread
  public boolean hasPriviRa(PriviRaDetailModel priviRa) {
    // The boolean comes straight from checkPriviRa; any later reply is shown as a message, and the
    // error path shows an empty message.
    return new HomeDao(TuHuApplication.getInstance()).checkPriviRa(priviRa, new Iresponse2() {
      @Override
      public void onSuccess(Object result) {
        if (view.isActive()) {
          view.showMessage(result.toString());
        }
      }

      @Override
      public void error() {
        if (view.isActive()) {
          view.showMessage("");
        }
      }
    });
  }

  @Override
  @UiThread
  public void setRefreshing(boolean clearCache) {
    MyHomeCache.logDebug(" loadCacheData " + clearCache);
    // When a preload is running and its data is already there, that data is shown once and the
    // flags are reset, so the next call goes down the normal cache path.
    if (MyHomeCache.isRefreshing() && MyHomeCache.preloadData != null) {
      MyHomeCache.logDebug("loading  cache and isPreloadOnline true and break for first");
      MyHomeCache.resetFlags();
      MyHomeCache.logDebug("loading cache and preload data not finish ");
      view.showFormCache(MyHomeCache.preloadData);
      return;
    }
    // 加载首页缓存
    MyHomeCache.getCacheData(activity, clearCache, new MyHomeCache.Iresponse() {
      @Override
      public void onDataReady(UIFormCacheData data) {
        Platform.get().execute(() -> {
          MyHomeCache.logDebug(" loadCacheData getres " + clearCache);
          // 缓存已读取到数据
          if (data != null && data.pageData != null && data.formData != null && data.pageData.rawResponse != null
              && data.pageData.rawResponse.isSuccess()) {
            if (view.isActive()) {
              MyHomeCache.logDebug("processCacheData data ready");
              view.showFormCache(data);
            }
            return;
          } else {
            // Calls this callback's own error(), which logs and posts again to show the no-network
            // view.
            error();
          }
        });
      }

      @Override
      public void error() {
        MyHomeCache.logDebug(" loadCacheData error " + clearCache);
        Platform.get().execute(() -> {
          if (view.isActive()) {
            view.showNoNetwork();
          }
        });
      }
    });
  }

  @Override
  @UiThread
  public void refreshCarSection(
      PriviRaDetailModel priviRaDetailModel,
      boolean clearCache,
      HomePageHelp helper,
      boolean isNeedTabBadgeKey,
      int isHuaFenUser,
      String prd,
      FootAdapter adapter) {
    MyHomeCache.logDebug("loadHomeData ");
    // A null helper is replaced by a freshly initialised one, so getState and getPage below always
    // have an object.
    if (helper == null) {
      helper = new HomePageHelp();
      helper.init();
    }
    // When bindFootAdapter returns true, nothing is loaded. The progress indicator is hidden only
    // for a clearCache refresh.
    if (helper.bindFootAdapter(adapter)) {
      if (clearCache && view.isActive()) {
        view.hideProgress();
      }
      return;
    }
    String title = "";
    String carId = "";
    // Without a car these stay empty strings; they are passed only to the waterfall request in
    // case 2.
    if (priviRaDetailModel != null) {
      title = priviRaDetailModel.getTID();
      carId = priviRaDetailModel.getVehicleID();
    }
    homeDao = new HomeDao(TuHuApplication.getInstance());
    // State 1 reloads the home module list, state 2 loads the next waterfall page, and any other
    // state does nothing.
    switch (helper.getState()) {
      case 1:
        // While a preload is in progress and no tab-badge refresh is asked for, the preload result
        // is reused instead of sending a new module request.
        if (MyHomeCache.isRefreshing() && !isNeedTabBadgeKey) {
          MyHomeCache.logDebug("isPreloadOnline true and break for first");
          MyHomeCache.resetFlags();
          if (MyHomeCache.preloadData != null) {
            MyHomeCache.logDebug("preload data not finish ");
            view.showFormCache(MyHomeCache.preloadData);
            view.hideProgress();
          } else {
            MyHomeCache.logDebug("wait preload finish ");
            // preloadCallback is a single static slot, so this assignment replaces any callback
            // registered earlier; it hides progress once the preload delivers data or fails.
            MyHomeCache.preloadCallback = new MyHomeCache.PreloadCallback() {
              @Override
              public void onPreloaded(UIFormCacheData result) {
                if (!view.isActive()) {
                  return;
                }
                if (result != null) {
                  MyHomeCache.logDebug("preload data ready and callback ");
                  view.showFormCache(result);
                } else {
                  MyHomeCache.logDebug("preload data null and callback ");
                }
                view.hideProgress();
              }

              @Override
              public void error() {
                MyHomeCache.logDebug("preload data error and callback ");
                if (view.isActive()) {
                  view.hideProgress();
                }
              }
            };
          }
        } else {
          // A tab-badge refresh first clears the stored update times before the network load.
          if (isNeedTabBadgeKey) {
            HomePreference.clearUpdateTimes();
          }
          // The new HomeDao is reset before the module list is requested.
          homeDao.reset();
          homeDao.loadHomePageModuleList(isHuaFenUser, prd, priviRaDetailModel, new Iresponse() {
            @Override
            public void error() {
              if (view.isActive()) {
                view.showNoNetwork();
              }
            }

            @Override
            public void getRes(Response response) {
              if (view.isActive()) {
                // compareHomeData decides whether the response differs from what is stored. On
                // true, the data is saved through onNetRefreshData, and handleResponse runs on
                // both its success and error paths. On false, handleResponse runs at once.
                MyHomeCache.compareHomeData(response, new MyHomeCache.DataSaveCallback() {
                  @Override
                  public void onCompared(boolean needUpdate) {
                    if (needUpdate) {
                      MyHomeCache.onNetRefreshData(TuHuApplication.getInstance(), clearCache, response, new MyHomeCache.Iresponse() {
                        @Override
                        public void onDataReady(UIFormCacheData result) {
                          // The preload time is reported only once the refreshed cache data is
                          // non-null. The view gets the response either way.
                          if (result != null) {
                            MyHomeCache.reportPreloadTime(response, HomeCacheConstants.DEFAULT_VALUE, null);
                          }
                          if (view.isActive()) {
                            view.handleResponse(needUpdate, isNeedTabBadgeKey, response);
                          }
                        }

                        @Override
                        public void error() {
                          if (view.isActive()) {
                            view.handleResponse(needUpdate, isNeedTabBadgeKey, response);
                          }
                        }
                      });
                    } else {
                      view.handleResponse(needUpdate, isNeedTabBadgeKey, response);
                      MyHomeCache.logDebug("refresh home no new data");
                    }
                    // Set on every comparison, whether or not an update was needed: a Code of "1"
                    // gives true, while "0" or a null response gives false.
                    ItemExposeHomeOneTimeTracker.isHomeResponseValid = response != null && TextUtils.equals("1", response.getString("Code"));
                  }
                });
              }
            }
          });
        }
        break;
      case 2:
        // The page number comes from the helper, and title and carId come from the car's TID and
        // vehicle ID.
        homeDao.loadWaterfallFlowData(helper.getPage(), title, carId,
            new Iresponse() {
              @Override
              public void error() {
                if (view.isActive()) {
                  view.showNoNetwork();
                }
              }

              @Override
              public void getRes(Response response) {
                if (view.isActive()) {
                  view.showError(response);
                }
              }
            });
        break;
      default:
        break;
    }
  }

  @Override
  @UiThread
  public void bindAdapter(HomeAdapter homeAdapter, HomePageShowtimeTracker homePageShowtimeTracker) {
    //清空原秒杀数据
    if(homeAdapter != null){
      homeAdapter.setSeckill(null,0,null,null);
    }
    new HomeDao(TuHuApplication.getInstance())
        .loadSeckill(activity, new HomeSeckillViewHolder.IgetMiaoShao() {
          @Override
          public void onDataLoaded(List<MiaoSha> miaoShaList, long endTime, String cityName, String startTime) {
            if (view.isActive() && homeAdapter != null) {
              homeAdapter.setSeckill(miaoShaList, endTime, cityName, startTime);
            }
            // Recorded even when the view is inactive or the adapter is null;
            // homePageShowtimeTracker is dereferenced here, so it must not be null.
            homePageShowtimeTracker.recordPageLoad(0);
          }

          @Override
          public void onCountdownEnd() {
            if (view.isActive() && homeAdapter != null) {
              homeAdapter.setSeckill(null, 0, null, null);
            }
            homePageShowtimeTracker.recordPageLoad(0);
          }
        });
  }

  @Override
  @UiThread
  public void trackEvent(String headlineUrl) {

    // A successful reply goes to showEmpty, and a failure calls onRefreshComplete.
    new HomeDao(TuHuApplication.getInstance()).loadTopShopList(headlineUrl, new Iresponse() {

      @Override
      public void error() {
        if (view.isActive()) {
          view.onRefreshComplete();
        }
      }

      @Override
      public void getRes(Response response) {
        if (view.isActive()) {
          view.showEmpty(response);
        }
      }
    });
  }

  @Override
  @UiThread
  public void trackEventWithValue(String headlineUrl, String headlineValue) {

    // A successful reply goes to showResponse, and a failure calls showProgress.
    new HomeDao(TuHuApplication.getInstance()).loadTopRefineList(headlineUrl,
        headlineValue, new Iresponse() {

          @Override
          public void error() {
            if (view.isActive()) {
              view.showProgress();
            }
          }

          @Override
          public void getRes(Response response) {
            if (view.isActive()) {
              view.showResponse(response);
            }
          }
        });
  }

  @Override
  @UiThread
  public void uploadCarInfo(PriviRaDetailModel priviRaDetailModel) {
    // buildRequestJson returns a JSONObject; it is held as its JSON supertype only to serialise it
    // with toJSONString.
    JSON json = buildRequestJson(priviRaDetailModel);
    // priviRaDetailModel must be non-null here. Unlike buildRequestJson, this line dereferences
    // it directly.
    String peltaVikForSingle = priviRaDetailModel.getPeltaVikForSingle();
    new HomeDao(TuHuApplication.getInstance()).submitCarInfo(json.toJSONString(), peltaVikForSingle);
  }

  @Override
  @UiThread
  public void trackEventDetailed(String headlineUrl, String headlineValue, String headlineName,
      final JSONObject payload) {

    // The caller's payload is passed to the view unchanged on success; a failure calls refreshUi.
    new HomeDao(TuHuApplication.getInstance()).loadTopCareList(headlineUrl, headlineValue,
        headlineName, new Iresponse() {

          @Override
          public void error() {
            if (view.isActive()) {
              view.refreshUi();
            }
          }

          @Override
          public void getRes(Response response) {
            if (view.isActive()) {
              view.showResponseWithParams(response, payload);
            }
          }
        });
  }

  @Override
  @UiThread
  public void trackEventWithParams(String headlineUrl, String headlineValue,
      final JSONObject payload) {

    // The payload is passed through on success with the response; a failure dismisses the dialog.
    new HomeDao(TuHuApplication.getInstance()).loadTopTireList(headlineUrl,
            headlineValue, new Iresponse() {

              @Override
              public void error() {
                if (view.isActive()) {
                  view.dismissDialog();
                }
              }

              @Override
              public void getRes(Response response) {
                if (view.isActive()) {
                  view.showErrorWithParams(response, payload);
                }
              }
            });
  }

  @Override
  @UiThread
  public void loadData() {
    // On failure showHeadlines gets null, and on success it gets the list parsed from the
    // "Headlines" key.
    new HomeDao(TuHuApplication.getInstance()).loadHeadlines(TuHuApplication.getInstance(), new Iresponse() {

      @Override
      public void error() {
        if (view.isActive()) {
          view.showHeadlines(null);
        }
      }

      @Override
      public void getRes(Response response) {
        // Parsing runs before the isActive check, so the list is built even when it will not be
        // shown.
        List<Headlines> headlines = response.getItemList("Headlines", new Headlines());
        if (view.isActive()) {
          view.showHeadlines(headlines);
        }
      }
    });
  }

  @Override
  public void requestPage(int type, String imgType, int screenType) {
    // A success shows the skin with a null message, and a non-null bean is required. An error
    // shows a null skin with the error's message. onComplete changes nothing, so the view keeps
    // its current skin.
    model.fetchHomePageSkin(type, imgType, screenType, new MaybeObserver<HomePageSkinBean>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(HomePageSkinBean bean) {
        if (bean != null && view.isActive()) {
          view.showSkin(bean, null);
        }
      }

      @Override
      public void onError(Throwable e) {
        e.printStackTrace();
        if (view.isActive()) {
          view.showSkin(null, e.getMessage());
        }
      }

      @Override
      public void onComplete() {
      }
    });
  }

  /**
   * Nothing is set up here; the callbacks rely on view.isActive() instead.
   */
  @Override
  @UiThread
  public void subscribe() {
  }

  /**
   * Nothing is torn down here, so pending DAO and model callbacks still fire and are filtered by
   * view.isActive().
   */
  @Override
  @UiThread
  public void release() {
  }
}
