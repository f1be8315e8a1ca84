/*
 * A module page that shows one order tab: an order list plus, for tab types 2 and 3, a
 * recommendation module. onCreate listens on the channel named "ORDER_SON_FRAGMENT_" plus the tab
 * name. The first event on it builds orderParams from the page arguments, publishes them as a
 * FilterEventData and configures the modules. Only after that are the refresh, scroll and LiveData
 * observers wired up. Later events that carry the update flag start an auto refresh and notify the
 * hosting PurchaseOrderInfoList. The page also relays refresh, reset and recommendation events
 * between the modules, and it shows a notification-settings hint and a back-to-top button.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.OrderCenterCore.activity.PurchaseOrderInfoList;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.OrderSonGuessLikeModule;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.OrderSonListModule;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.event.EventModule;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.order.util.OrderActionTracker;
import cn.DorteMex.Activity.order.util.WaitGoodsNotifyHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.AppConfig;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

import filter.FilterEventData;

/**
 * 订单列表展示界面
 */
@SuppressLint("NonConstantResourceId")
public class OrderInfoSonPageUI extends BaseModulePage implements View.OnClickListener {

  public static final String FRAGMENT_TYPE_KEY = "fragment_type";
  public static final String REFRESH_EVENT = "refresh_event";
  public static final String REFRESH_LAYOUT_EVENT = "refresh_layout";
  public static final String REFRESH_GUESS_DONE_EVENT = "refresh_guess_done";
  public static final String REFRESH_AUTO_LAYOUT_EVENT = "refresh_auto_layout";
  public static final String REFRESH_GUESS_LIKE_EVENT = "refresh_guess_like";
  public static final String REFRESH_GUESS_FINISH_EVENT = "refresh_guess_finish";
  public static final String REFRESH_LAYOUT_FINISH_EVENT = "refresh_layout_finish";
  public static final String RECEIVING_SETTINGS_EVENT = "receiving_settings";
  public static final String RESET_DATA_EVENT = "Load_Reset_data";
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.order_recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.order_settings_parent)
  RelativeLayout order_settings_parent;
  @BindView(R.id.order_top)
  ImageView toTopView;
  private EventModule orderParams;

  /**
   * The Boolean payload is ignored; any value posted on REFRESH_AUTO_LAYOUT_EVENT starts the
   * refresh layout's automatic refresh.
   */
  private void requestAutoRefresh(Boolean aBoolean) {
    refreshLayout.autoRefresh();
  }

  private void onArgumentsChanged(@Nullable EventModule args) {
    // Null events are ignored; the tab arguments come from the data center, not from the event.
    if(args == null) return;

    Bundle mArgument = getDataCenter().getArguments();
    if (mArgument != null) {
      handleArguments(mArgument, args.isEventUpdateBusOrderSonList());
    }
  }

  private void handleArguments(@NonNull Bundle mArgument, boolean isEventUpdateBusOrderSonList) {
    // If orderParams already exists and the flag is set, this starts a refresh and tells the host
    // activity, which is cast without a check and so must be a PurchaseOrderInfoList. The first
    // event, whatever its flag, builds orderParams and configures the modules. Later events
    // without the flag do nothing, so initModules runs at most once.
    if (isEventUpdateBusOrderSonList && orderParams != null) {
      getDataCenter().getLiveData(REFRESH_AUTO_LAYOUT_EVENT, Boolean.class).postValue(true);
      ((PurchaseOrderInfoList) getActivity()).setEventUpdateBusOrderSonList(
              orderParams.getType(), false, true);
    } else if (orderParams == null) {
      orderParams = new EventModule();
      orderParams.setType(mArgument.getInt("type"));
      orderParams.setNameType(mArgument.getString("name"));
      // Publishes the tab parameters as page data before the modules are configured, in the
      // type the list module reads them as (OrderSonListModule observes a FilterEventData).
      FilterEventData tabParams = new FilterEventData();
      tabParams.setItemType(orderParams.getType());
      tabParams.setNameType(orderParams.getNameType());
      // setValue, unlike the postValue calls elsewhere, stores the value at once, so it is already
      // present when initModules registers the list module.
      getDataCenter().getLiveData(FRAGMENT_TYPE_KEY, FilterEventData.class).setValue(tabParams);
      initModules();
    }
  }

  private void updateSettings() {
    if (order_settings_parent == null) return;

    // The hint tracker fires only when the hint ends up visible.
    boolean shouldShow = WaitGoodsNotifyHelper.shouldShowWaitGoodsNotify(context, orderParams);
    order_settings_parent.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    if (order_settings_parent.getVisibility() == View.VISIBLE) {
      OrderActionTracker.triggerNotificationHint();
    }
  }

  private void initModules() {
    registerModule(OrderSonListModule.class);
    // The list module always gets page id "0" and index 0; the tab name is appended to each tag,
    // so several tabs in one data center stay apart.
    final String PAGE_ID = "0";
    String CELL_ID = OrderSonListModule.class.getSimpleName();
    String tag = OrderSonListModule.class.getName() + "_" + orderParams.getNameType();
    ArrayList<ModuleConfig> mModules = new ArrayList<>();
    mModules.add(new ModuleConfig(CELL_ID, PAGE_ID, tag, mModules.size()));
    setModuleConfigs(mModules);

    // Types 2 and 3 add a recommendation module at index 1, with the tab type as its page id and a
    // page URL chosen by type. The config list is passed in again so both modules are configured.
    if (orderParams.getType() == 2 || orderParams.getType() == 3) {
      registerModule(OrderSonGuessLikeModule.class);
      String pageUrl = "";
      if (orderParams.getType() == 2) {
        pageUrl = UserRecommendPageType.orderWaitReceiver.getPageUrl();
      } else {
        pageUrl = UserRecommendPageType.orderWaitInstall.getPageUrl();
      }
      String CELL_ID1 = OrderSonGuessLikeModule.class.getSimpleName();
      String tag1 = OrderSonGuessLikeModule.class.getName() + "_" + orderParams.getNameType();
      ModuleConfig config =
          new ModuleConfig(CELL_ID1, orderParams.getType() + "", tag1, mModules.size());
      config.setPageUrl(pageUrl);
      mModules.add(config);
      setModuleConfigs(mModules);
    }
    registerObservers();
  }

  private void registerObservers() {
    refreshLayout.autoRefresh();
    refreshLayout.setOnRefreshListener(this::requestRefresh);
    getDataCenter().getLiveData(REFRESH_AUTO_LAYOUT_EVENT, Boolean.class)
        .observe(getLifecycleOwner(), this::requestAutoRefresh);
    getDataCenter().getLiveData(REFRESH_LAYOUT_FINISH_EVENT, Boolean.class)
        .observe(getLifecycleOwner(), this::finishRefresh);
    getDataCenter().getLiveData(REFRESH_GUESS_DONE_EVENT, Boolean.class)
        .observe(
                getLifecycleOwner(),
                this::requestGuessDone
        );
    // The back-to-top button reuses scrollListener, which resolves to scrollToTop.
    toTopView.setOnClickListener(scrollListener);
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          private boolean isVisible = false;

          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // scrollOffset is reset whenever the list cannot scroll further up, so the running sum
            // cannot drift while the list sits at the top; otherwise each dy is added.
            if (!recyclerView.canScrollVertically(-1)) {
              scrollOffset = 0;
            } else {
              scrollOffset += dy;
            }
            // isVisible makes the visibility change only when the offset crosses
            // AppConfig.launchCount * 2 in either direction.
            if (scrollOffset < AppConfig.launchCount * 2
                && isVisible) {
              isVisible = false;
              toTopView.setVisibility(View.GONE);
            } else if (scrollOffset >= AppConfig.launchCount * 2
                && !isVisible) {
              isVisible = true;
              toTopView.setVisibility(View.VISIBLE);
            }
          }
        });
    // These two channels carry the tab name as a suffix, so only this tab reacts; the others are
    // shared across the page.
    getDataCenter().getLiveData(RECEIVING_SETTINGS_EVENT + "_" + orderParams.getNameType(), EventModule.class)
        .observe(getLifecycleOwner(), this::requestReceiving);

    getDataCenter().getLiveData(REFRESH_EVENT + "_" + orderParams.getNameType(), EventModule.class)
        .observe(getLifecycleOwner(), this::requestGuessLikeData);

    //重置加载数据
    getDataCenter().getLiveData(RESET_DATA_EVENT, Boolean.class)
        .observe(getLifecycleOwner(), this::requestResetData);
  }

  private void requestRefresh(RefreshLayout layout) {
    // Pulling to refresh first closes out the recommendation refresh for types 2 and 3, then asks
    // the list module to reload through REFRESH_LAYOUT_EVENT.
    if (orderParams.getType() == 2 || orderParams.getType() == 3) {
      getDataCenter().getLiveData(REFRESH_GUESS_FINISH_EVENT, Boolean.class).postValue(true);
    }
    getDataCenter().getLiveData(REFRESH_LAYOUT_EVENT, Boolean.class).postValue(true);
  }

  private void requestGuessLikeData(EventModule eventModule) {
    if(eventModule == null) return;
    // Only event code 98 is forwarded, carrying the event's name type on REFRESH_GUESS_LIKE_EVENT;
    // other codes are ignored.
    if (eventModule.getEventCode() == 98) {
      getDataCenter().getLiveData(REFRESH_GUESS_LIKE_EVENT, String.class)
          .postValue(eventModule.getNameType());
    }
  }

  private void requestGuessDone(Boolean isClick) {
    // Relays every value as true on "REFRESH_GUESS_SON_DONE", whatever was received.
    getDataCenter().getLiveData("REFRESH_GUESS_SON_DONE", Boolean.class).postValue(true);
  }

  private View.OnClickListener scrollListener = this::scrollToTop;

  private void requestReceiving(EventModule eventModule) {
    updateSettings();
  }

  private void requestResetData(Boolean isReset) {
    // Unlike handleArguments, this path checks the activity type and skips silently otherwise; it
    // passes the reset flag through with false as the last argument.
    if (orderParams != null && getActivity() instanceof PurchaseOrderInfoList) {
      ((PurchaseOrderInfoList) getActivity()).setEventUpdateBusOrderSonList(orderParams.getType(),isReset,false);
    }
  }

  private void finishRefresh(Boolean aBoolean) {
    refreshLayout.finishRefresh();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle mArgument = getDataCenter().getArguments();
    String status =
        (mArgument != null) ? CarTextUtils.emptyIfBlank(mArgument.getString("name")) : "";
    // This key has to match the one OrderInfoSonFragmentsUI.onLoadVisible posts to; a missing or
    // blank name gives "ORDER_SON_FRAGMENT_" with an empty suffix on both sides.
    getDataCenter().getLiveData(OrderInfoSonFragmentsUI.SON_FRAGMENT_TAG + "_" + CarTextUtils.emptyIfBlank(status), EventModule.class)
        .observe(getLifecycleOwner(), this::onArgumentsChanged);
  }

  @Override
  public void onViewCreated(@Nullable View rootView) {
    super.onViewCreated(rootView);
    ButterKnife.bind(this, rootView);

    // Turning off change animations stops rows from flashing when they are updated in place; the
    // cast requires the list's animator to be a SimpleItemAnimator.
    SimpleItemAnimator itemAnimator = ((SimpleItemAnimator) recyclerView.getItemAnimator());
    itemAnimator.setSupportsChangeAnimations(false);
    recyclerView.getItemAnimator().setChangeDuration(0);
  }

  @Override
  public View createView(@Nullable ViewGroup container) {
    return LayoutInflater.from(getContext()).inflate(R.layout.my_orderinfo_fragment, container, false);
  }

  @Override
  public ViewGroup getContainerView() {
    // Hands the recycler view to the base page as its container view.
    return recyclerView;
  }

  /**
   * Shared with the scroll listener added in registerObservers; it holds the vertical distance
   * from the top of the list.
   */
  private int scrollOffset = 0;

  @Override
  @OnClick({R.id.order_settings_open, R.id.order_settings_close})
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The open button leads to the notification settings; the close button records that the hint
    // was dismissed and hides the panel. The click is tracked after either branch.
    switch (view.getId()) {
      case R.id.order_settings_open:
        {
          WaitGoodsNotifyHelper.openNotifySettings(context);
          break;
        }
      case R.id.order_settings_close:
        {
          if (order_settings_parent != null) {
            WaitGoodsNotifyHelper.closeNotifyHint(context);
            order_settings_parent.setVisibility(View.GONE);
          }
          break;
        }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 跳转至订单列表顶部
   */
  @SensorsDataInstrumented
  private void scrollToTop(View view) {
    // The jump has no animation; once the list is back at the top, the scroll listener resets
    // scrollOffset and hides this button.
    recyclerView.scrollToPosition(0);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Passes the owning fragment, lifecycle owner, arguments and tag straight to BaseModulePage.
   */
  public OrderInfoSonPageUI(
      @NonNull Fragment fragment, @NonNull LifecycleOwner owner, @NonNull Bundle args, @NonNull String tag) {
    super(fragment, owner, args, tag);
  }
}
