/*
 * Shows a paged list of forum feed cards inside a host page and keeps it in step with tab, topic,
 * sort and refresh signals. Each signal arrives on a live-data or event channel, updates shared
 * state (the current tab bar, page type, pending topic request and sort type) and then calls
 * getFeedList, which configures the view model and asks it for data. The view model's answer comes
 * back on the BBS_FEED_RESULT channel, where items are tagged, turned into cells and either
 * replace the first page or are appended. Card clicks can join, close or remove cards, and a login
 * round-trip resumes a pending join. EventBus events patch vote, reply and follow state in cells
 * already shown.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicReq;
import cn.DorteMex.Activity.forum.model.BBSSyncFeedEvent;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarCircleNormalTopicView;
import cn.DorteMex.Activity.forum.ui.view.BBSFeedBannerView;
import cn.DorteMex.Activity.forum.ui.view.BBSFeedJoinCircleView;
import cn.DorteMex.Activity.forum.ui.view.BBSFeedJoinGroupView;
import cn.DorteMex.Activity.forum.ui.view.BBSLoadingStatusCellView;
import cn.DorteMex.Activity.home.cms.vm.BBSFeedsViewModel;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.bbs.helper.BbsHelper;
import app.bbs.helper.BbsPostKt;
import app.bbs.helper.BbsTrackReportKt;
import org.greenrobot.eventbus.EventBus;
import app.exposure3.FeedExposeTracker;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;
import app.membercenter.BbsFeedRepository;
import app.router3.Router2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.EmptyActivityListener;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.placeholder.PlaceHolderContainer;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.helper.GuessULikeView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadCallback so the load-more footer can call reqLoad when the user scrolls to the
 * end of the list.
 */
public class BBSFeedListModule extends BaseModule implements LoadCallback {

  private static final String TAG = "BBSFeedListModule";
  /**
   * Channel names for live data and events. The first four are prefixed with TAG, while the ones
   * starting with an underscore are bare suffixes.
   */
  public static final String BBS_REFRESH = TAG + "_REFRESH";
  public static final String BBS_REFRESH_TAB = TAG + "_REFRESH_TAB";
  public static final String BBS_FEED_RESULT = TAG + "_FEED_INFO";
  public static final String BBS_FEED_REQ = TAG + "_FEED_REQ";
  public static final String BBS_FEED_LIST_PAGE_URL = "BBS_FEED_LIST_PAGE_URL";
  public static final String KEY_FEED_TYPE = "KEY_FEED_TYPE";
  public static final String KEY_FEED_TYPE_EMPTY_CLICK = "_KEY_FEED_TYPE_EMPTY_CLICK";
  public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";
  public static final String BBS_REFRESH_FINISH = "_REFRESH_FINISH";
  public static final String REMOVE_CURRENT_CELL = "_REMOVE_CURRENT_CELL";
  public static final String BBS_INIT_FEED_TAB_TYPE = "BBS_INIT_FEED_TAB_TYPE";
  public static final String UPDATE_EXPOSE = "_UPDATE_EXPOSE";
  public static final String ERROR = "_ERROR";
  public static final String CLEAR_EXPOSE = "_CLEAR_EXPOSE";
  private String pageUrl;
  private BaseContainer mContainer;
  private FeedExposeTracker moduleExpose;
  private int updateExpose = 0;
  /**
   * Reused across tab changes: tabPage and tab are overwritten on each change, and the same object
   * is handed to the expose tracker as extras.
   */
  private JsonObject exposeData = new JsonObject();
  private BBSTabBar mBBSTabBar = null;
  /**
   * Starts as "ground", is replaced by the tab bar's source, and is passed as the page type to the
   * view model.
   */
  private String PAGE_TYPE = "ground";
  /**
   * Pending topic filter. getFeedList uses it for exactly one request and then sets it back to
   * null.
   */
  private BBSFeedTopicReq mBBSFeedTopicReq = null;
  private int initFeedTabType = 0;
  /**
   * Request code for the login screen opened from a join click; the activity-result callback only
   * acts on this code.
   */
  private final int FEED_LOGIN_TAG = 1001;
  /**
   * Sort type sent with every request. It is seeded from the "_initFilterType" argument, replaced
   * by sort clicks and set to null on "_changeCircle".
   */
  private String orderRecommendType;

  // 根据 接口返回的数据决定类型
  public CustomCellDataParser<BBSFeedTopicItemData> feedBeanDataParser;

  /**
   * Kept between the join click and the login result so the jump to the mini program can resume
   * after login.
   */
  private BBSFeedItemData mBBSFeedJoinGroupCell = null;// 针对飞单社群的临时记录

  public BBSFeedsViewModel mBBSFeedsViewModel;
  /**
   * The same instance is registered as load-more support and given to the view model, so both
   * drive one footer.
   */
  private GuessULikeView loadSupport;

  public BBSFeedListModule(Context mContext, @NonNull ModuleBridge moduleBridge,
      @NonNull ModuleConfig moduleConfig) {
    super(mContext, moduleBridge, moduleConfig);
  }

  @Override
  public PlaceHolderContainer createLoadingMoreContainer() {
    // Footer shown once no more pages can be loaded.
    return new PlaceHolderContainer.PlaceHolderBuilder(this, this, true).setEmptyText("嗷呜，已经到底了").build();
  }

  @Override
  public void initModule(CellRegistry registry) {
    registry.setLoadingStatusView(BBSLoadingStatusCellView.class);

    feedBeanDataParser = new CustomCellDataParser<>(this);

    // Cell types are keyed by the item type as a string. Types 1, 2, 4, 5 and 6 all use the normal
    // topic view; 21, 22 and 23 each get their own view.
    registry.registerCellType("1", BBSFeedsCell.class, BBSCarCircleNormalTopicView.class);
    registry.registerCellType("2", BBSFeedsCell.class, BBSCarCircleNormalTopicView.class);

    registry.registerCellType("4", BBSFeedsCell.class, BBSCarCircleNormalTopicView.class);

    registry.registerCellType("5", BBSFeedsCell.class, BBSCarCircleNormalTopicView.class);
    registry.registerCellType(String.valueOf(6),
        BBSFeedsCell.class, BBSCarCircleNormalTopicView.class);
    // 轮播图广告位
    registry.registerCellType("21",
        BBSFeedsCell.class, BBSFeedBannerView.class);
    // 社群推荐
    registry.registerCellType(String.valueOf(22),
        BBSFeedsCell.class, BBSFeedJoinCircleView.class);
    // 飞单社群推荐
    registry.registerCellType(String.valueOf(23),
        BBSFeedsCell.class, BBSFeedJoinGroupView.class);

    // Cards are inset 12 on the left and right, with a 12-high divider between them.
    DividerContainer.DividerStyle.DividerStyleBuilder styleBuilder = new DividerContainer.DividerStyle.DividerStyleBuilder()
        .setMargin(12, 0, 12, 0).setDividerHeight(12);
    DividerContainer.DividerStyle containerStyle = new DividerContainer.DividerStyle(styleBuilder);
    BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-linear", this, "1");
    containerBuilder.container.style = containerStyle;
    mContainer = containerBuilder.build();

    this.pageUrl = getDataCenter().getPageUrl();

    initFeedTabType = getDataCenter().getArguments().getInt(KEY_FEED_TYPE);

    final int filterType = getDataCenter().getArguments().getInt("_initFilterType", 0);// 筛选类型

    orderRecommendType = BbsHelper.Formatter.getOrderTypeFormat(filterType);// 推荐类型

    // The placeholder carries the tab's feed type so each tab can show its own empty state.
    // loadingText is the same number as text, e.g. tab type 5 gives "5".
    JsonObject placeholderData = new JsonObject();
    placeholderData.addProperty(KEY_FEED_TYPE, initFeedTabType);// 每个Tab 都需要单独区分 里面内容
    placeholderData.addProperty("loadingText", initFeedTabType + "");
    mContainer.togglePlaceHolder(true, placeholderData);

    addContainer(mContainer, true);
    // Stays in LOADING until the first BBS_FEED_RESULT sets SUCCESS or EMPTY.
    mContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false);

    addClickSupport(new ClickService() {
      @Override
      public void onClick(View view, BaseCell cell, int eventType) {
        if (!(cell instanceof BBSFeedsCell)) {
          return;
        }

        if (!(cell.getT() instanceof BBSFeedItemData)) {
          return;
        }

        // Type 1 joins a group. Fast repeats are ignored, as is any click before a tab bar has
        // arrived. A logged-out user is sent to login first, and the saved item is resumed in the
        // result callback below.
        if (eventType == 1) {// 加入飞单社群
          if (ClickUtil.isFastClick() || mBBSTabBar == null) {
            return;
          }

          moduleExpose.onCellAreaClick(view, cell, "OneCard_AddBtn", null);

          mBBSFeedJoinGroupCell = (BBSFeedItemData) (cell.getT());

          if (UserUtil.getInstance().isNotLoggedIn()) {

            Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                .setRequestCode(FEED_LOGIN_TAG)
                .setAnimation(R.anim.push_left_in, R.anim.push_left_out)
                .open(getActivity());
            return;
          }

          jumpMiniProgramPage(mBBSFeedJoinGroupCell);

        } else if (eventType == 2) {// 关闭飞单社群

          if (ClickUtil.isFastClick()) {
            return;
          }

          // Type 2 closes the card: the close click is reported, the topic is marked read with
          // reason "close", and the cell is removed.
          final BBSFeedItemData feedData = (BBSFeedItemData) (((BBSFeedsCell) cell).getT());
          moduleExpose.onCellAreaClick(view, cell, "OneCard_Close", null);
          moduleExpose.markTopicsRead(Collections.singletonList(feedData.getId()), feedData.getCircleId(), "close");
          mContainer.removeCell(cell);

        } else if (eventType == 3) {// 移除

          if (ClickUtil.isFastClick()) {
            return;
          }
          mContainer.removeCell(cell);
        }
      }
    });

    registerResultCallBack(new EmptyActivityListener() {
      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on code 1001 with result code 1000. A missing isLoginSuccess extra counts as
        // success because the default is true. The pending item is cleared after the jump so a
        // later login does not reopen it.
        if (requestCode == FEED_LOGIN_TAG && resultCode == 1000) {
          if (data != null) {
            boolean isLogin = data.getBooleanExtra("isLoginSuccess", true);
            if (isLogin) {
              if (mBBSFeedJoinGroupCell != null) {
                jumpMiniProgramPage(mBBSFeedJoinGroupCell);
                mBBSFeedJoinGroupCell = null;
              }
            }
          }
        }
      }
    });

    loadSupport = new GuessULikeView(this);
    addLoadMoreSupport(loadSupport);

    mBBSFeedsViewModel = new BBSFeedsViewModel(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);

    // The tracker is given the track id from the arguments and the page URL before it is
    // registered for exposure.
    moduleExpose = new FeedExposeTracker(this);
    moduleExpose.setTrackId(getDataCenter().getArguments().getString("feed_track_id"));
    moduleExpose.setPageUrl(pageUrl);
    addExposeSupport(moduleExpose);
  }

  /**
   * Builds one request. The view model is recreated if it is null. With no pending topic, id is -1
   * and action is "". For topic "123" the id becomes 123 and the action is taken from the request.
   * If parsing throws, the exception is reported, id stays -1 and action stays "". Either way the
   * pending topic is dropped so it affects only this call. mBBSTabBar is read without a null
   * check, so a tab bar must have arrived first.
   */
  private void getFeedList(boolean isMore) {
    if (mBBSFeedsViewModel == null) {
      mBBSFeedsViewModel = new BBSFeedsViewModel(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);
    }
    int id = -1;
    String action = "";
    // Local copy used for the null and blank check before the field is cleared.
    final BBSFeedTopicReq bbsFeedTopicReq = mBBSFeedTopicReq;
    if (bbsFeedTopicReq != null && !TextUtil.isBlankText(bbsFeedTopicReq.getTopicId())) {
      try {
        id = Integer.parseInt(mBBSFeedTopicReq.getTopicId());
        action = mBBSFeedTopicReq.getAction();
      } catch (NumberFormatException e) {
        DTReportAPI.reportException(e, null);
      }
      mBBSFeedTopicReq = null;
    }
    mBBSFeedsViewModel.setPageInfo(PAGE_TYPE, mBBSTabBar.getCircleId(), mBBSTabBar.getFeedType(), id, action, orderRecommendType);
    mBBSFeedsViewModel.reqFeedData(isMore);
    //曝光上报
    if(!isMore) {
      upLoadExposeList();
    }
  }

  @Override
  public void onCreated() {
    super.onCreated();

    // Registers this module with ObjectRegistrar, unless it is already registered.
    ObjectRegistrar.registerIfAbsent(this);

    // Initial tab delivery. It stores the tab, points the tracker at the tab's circle and takes
    // the page type from the tab's source. It then takes any topic request the tab carries and
    // loads page 1.
    this.observeLiveData("FEED_CODE", BBSTabBar.class, tabBar -> {
      if (tabBar != null) {
        mBBSTabBar = tabBar;
        moduleExpose.setCircleId(tabBar.getCircleId());
        PAGE_TYPE = tabBar.getSource();

        // 拿到话题数据
        if (tabBar.getBbsFeedTopicReq() != null) {
          mBBSFeedTopicReq = tabBar.getBbsFeedTopicReq();
        }
        // Clearing the request on the tab bar means a later delivery of the same object does not
        // apply the topic a second time.
        tabBar.setBbsFeedTopicReq(null); // 清空数据

        setExposeDataInfo(tabBar);

        getFeedList(false);
      }
    });

    // 监听tabBar数据变化 刷新回调
    this.observeLiveData(BBS_REFRESH_TAB, BBSTabBar.class, tabBar -> {
      if (tabBar == null) {
        return;
      }
      mBBSTabBar = tabBar;
      moduleExpose.setCircleId(tabBar.getCircleId());
      PAGE_TYPE = mBBSTabBar.getSource();

      setExposeDataInfo(tabBar);

      // 每次切换Tab 加载逻辑 都从第一页开始
      getFeedList(false);

      JsonObject newPlaceholderData = new JsonObject();
      newPlaceholderData.addProperty(KEY_FEED_TYPE, mBBSTabBar.getFeedType());
      mContainer.updatePlaceHolderData(newPlaceholderData);
    });
    // 点击筛选 刷新数据
    this.observeLiveData("_CLICK_TAB_RECOMMEND_SORT", String.class, this::setRecommendDataList);
    // A circle change drops the sort type, so the next request is sent with null.
    this.observeLiveData("_changeCircle", BBSTabBar.class, tabBar -> orderRecommendType = null);
    // 移除当前 item
    this.observeLiveData(REMOVE_CURRENT_CELL, BaseCell.class, baseCell -> {
      if(baseCell != null){
        mContainer.removeCell(baseCell);
      }
    });

    // Removes only the first cell whose item type is 22 (circle recommendation). The break stops
    // the loop right after removeCell, so iteration does not continue over the changed list.
    observeLiveData("_needRemoveCurrentJoinCircleItem", Boolean.class, isRemove -> {// 移除社群推荐数据
      if (isRemove != null && isRemove) {
        if (mContainer == null || mContainer.getCells() == null || mContainer.getCells().isEmpty()) {
          return;
        }

        List<BaseCell> baseCells = mContainer.getCells();

        for (int i = 0; i < baseCells.size(); i++) {
          BaseCell baseCell = baseCells.get(i);
          if (baseCell == null || baseCell.getT() == null) {
            continue;
          }

          if (baseCell.getT() instanceof BBSFeedItemData) {
            BBSFeedItemData feedItemData = (BBSFeedItemData) baseCell.getT();

            if (feedItemData.getType() == 22) {
              mContainer.removeCell(baseCell);

              break;
            }
          }
        }
      }
    });

    // Empty-list clicks: types 0 and 4 open posting, 5 opens the evaluation page, 2 opens
    // ask-a-question, and any other type reloads page 1.
    this.observeEventData(KEY_FEED_TYPE_EMPTY_CLICK, Integer.class, type -> {// 列表空点击
      if (type == 0 || type == 4) {
        BbsPostKt.requestSharePhoto(getActivity(), mBBSTabBar);// 发帖

      } else if (type == 5) {// 评论

        String publishUrl = EwOrNaUrlGlobalConfig.communityEvaluatePublish.getUrl();

        if (!TextUtils.isEmpty(publishUrl)) {

          Uri.Builder uriBuilder = Uri.parse(publishUrl).buildUpon();
          if (uriBuilder != null) {

            // For source "circle" the URL gets sourceElement=2c, for "circle_detail" it gets 3c,
            // and other sources add none. circleId and parentSourcePage=home are always appended;
            // circleName is appended only if it is non-empty.
            if(TextUtils.equals(mBBSTabBar.getSource(), "circle")){
              uriBuilder.appendQueryParameter("sourceElement","2c");
            }else if(TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")){
              uriBuilder.appendQueryParameter("sourceElement","3c");
            }
            uriBuilder.appendQueryParameter("circleId", String.valueOf(mBBSTabBar.getCircleId()));
            if(!TextUtils.isEmpty(mBBSTabBar.getCircleName())){
              uriBuilder.appendQueryParameter("circleName", mBBSTabBar.getCircleName());
            }
            uriBuilder.appendQueryParameter("parentSourcePage", "home");

            Router2.fromUrl(uriBuilder.build().toString()).open(getActivity());
          }
        }

      } else if (type == 2) {// 提问
        BbsPostKt.openAskQuestion(getContext(), mBBSTabBar);

      } else {
        getFeedList(false);
      }
    });
    this.observeLiveData(BBS_REFRESH, Boolean.class, refresh -> {
      getFeedList(false);
    });

    // Stores the topic before reloading, so getFeedList picks it up for this one request.
    this.observeLiveData(KEY_TOPIC_ID, BBSFeedTopicReq.class, bbsFeedTopicReq -> {
      mBBSFeedTopicReq = bbsFeedTopicReq; // 更新话题
      getFeedList(false);
    });

    observeLiveData(ERROR, String.class, (error) -> {
      if (!TextUtils.isEmpty(error)) {
        NotifyMsgHelper.showMessage(mContext, error);
      }
    });

    // Feed 请求结果
    this.observeLiveData(BBS_FEED_RESULT, BBSFeedResponseData.class, responseData -> {

      // Result handling starts here. If the view model flagged a refresh, the flag is cleared and
      // old cells are dropped, so a refresh replaces the list instead of appending to it.
      mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false);

      if (mBBSFeedsViewModel != null && mBBSFeedsViewModel.isRefresh()) {
        mBBSFeedsViewModel.setRefresh(false);
        mContainer.clearCells();
      }

      if (responseData == null || responseData.getAdaptiveList() == null || responseData.getAdaptiveList().isEmpty()) {

        // EMPTY is shown only when nothing is on screen, so an empty later page leaves the loaded
        // cells in place.
        if (mContainer.getItemCount() == 0) {
          mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
          setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
        }
        notifyTabToSticky(false);
        return;
      }

      List<BBSFeedItemData> feedList = responseData.getAdaptiveList();
      // Source to circle type: "ground" gives 0, "circle" gives 1, "circle_detail" gives 2 and
      // "circle_interest_detail" gives 3. Any other source, or no tab bar, keeps 0.
      int curFrom = 0;
      if (mBBSTabBar != null) {
        if (TextUtils.equals(mBBSTabBar.getSource(), "circle")) {
          curFrom = 1;
        } else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")) {
          curFrom = 2;
        } else if (TextUtils.equals(mBBSTabBar.getSource(), "ground")) {
          curFrom = 0;
        } else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_interest_detail")) {
          curFrom = 3;
        }
      }

      // Each item is tagged with its page number, the tab's feed type and the circle type, so
      // cells can tell where they came from.
      for (BBSFeedItemData feedItemData : feedList) {
        if (feedItemData != null) {
          feedItemData.setPageIndex(responseData.getPageNum());
          feedItemData.setFeedTabType(mBBSTabBar.getFeedType());
          feedItemData.setCircleType(curFrom);
        }
      }

      mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false);

      for (BBSFeedItemData data : feedList) {
        if (data != null && data.getType() == 22) {
          // Invite-card shows are reported for type 22 items; the flag is true when the circle
          // type is 2, i.e. source "circle_detail".
          BbsTrackReportKt.trackInviteCardShow(data.getCircleType() == 2, data.getCircleId());
        }
      }

      List<BaseCell> cellList = parseCellListFromT(new CustomCellDataParser<>(this), feedList, null);

      // Pages above 1 are appended, e.g. pageNum 3 adds to the end. Page 1 or lower replaces all
      // cells, and an empty parse on that path shows EMPTY.
      if (responseData.getPageNum() > 1) {
        mContainer.addCells(cellList);
        notifyTabToSticky(true);
      } else {
        if (cellList == null || cellList.isEmpty()) {
          mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
          setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
          notifyTabToSticky(false);
        } else {
          mContainer.updateCells(cellList);
          notifyTabToSticky(true);
        }
      }
    });
  }

  /**
   * Posts true to "_circle_auto_sticky_tab" only when cells were shown and the tab asked to stick.
   * The flag is reset on every call, so the tab sticks at most once each time the flag is set.
   */
  private void notifyTabToSticky(boolean hasItem) {
    if (mBBSTabBar == null) return;
    if (hasItem && mBBSTabBar.isOnStickyTab()) {
      // 通知tab置顶
      getDataCenter().getLiveData("_circle_auto_sticky_tab", Boolean.class)
          .postValue(true);
    }
    mBBSTabBar.setOnStickyTab(false);
  }

  /**
   * Forwards the footer status and makes the module visible.
   */
  @Override
  public void updateLoadingMoreStatus(Status.LoadingMoreStatus loadingStatus) {
    Objects.toString(loadingStatus);
    setLoadMoreStatus(loadingStatus);
    setVisible(true);
  }

  /**
   * A sort click stores the new sort type and reloads from page 1.
   */
  private void setRecommendDataList(String type) {
    orderRecommendType = type;

    getFeedList(false);
  }

  /**
   * Writes the tab's source and feed type into the shared expose extras and hands them to the
   * tracker if it exists.
   */
  private void setExposeDataInfo(BBSTabBar tabBar) {
    if (exposeData != null) {
      exposeData.addProperty("tabPage", tabBar.getSource());
      exposeData.addProperty("tab", tabBar.getFeedType());
    }
    if (moduleExpose != null) {
      moduleExpose.setExtras(exposeData);
    }
  }

  /**
   * Does nothing without both an item and a tab bar. The boolean passed tells the helper whether
   * the source is "circle_detail".
   */
  private void jumpMiniProgramPage(BBSFeedItemData feedItemData) {
    if (feedItemData == null || mBBSTabBar == null) {
      return;
    }

    BbsHelper.Formatter.openMiniProgram(
        getApplication(),
        getContext(),
        TextUtils.equals(mBBSTabBar.getSource(), "circle_detail"),
        feedItemData.getMiniProgramId(),
        feedItemData.getMiniProgramPath()
    );
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters this module from EventBus, so synchronizeFeedState stops receiving events after
    // destroy.
    EventBus.getDefault().unregister(this);
  }

  /**
   * bbsUserId and page are not used here. Load-more is skipped while a refresh is pending, so it
   * cannot append to a list that is about to be cleared.
   */
  @Override
  public void reqLoad(int bbsUserId, int page) {
    if (mBBSFeedsViewModel != null && !mBBSFeedsViewModel.isRefresh()) {
      getFeedList(true);
    }
  }

  /**
   * Runs on the main thread. Topic fields are matched by topic id: type 0 updates votes, type 1
   * updates the reply count. Follow state is matched by user id for type 2. A value of -1 means
   * "no change". Every cell is checked because one user can own several cards, and the container
   * is notified once at the end.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @KeepNotProguard
  public void synchronizeFeedState(BBSSyncFeedEvent event) {
    if (event == null) {
      return;
    }

    if (mContainer == null || mContainer.getCells() == null || mContainer.getCells().isEmpty()) {
      return;
    }

    List<BaseCell> baseCells = mContainer.getCells();

    for (int i = 0; i < baseCells.size(); i++) {
      BaseCell baseCell = baseCells.get(i);
      if (baseCell == null || baseCell.getT() == null) {
        continue;
      }

      if (baseCell.getT() instanceof BBSFeedItemData) {
        BBSFeedItemData feedData = (BBSFeedItemData) baseCell.getT();

        if (event.getTopicId() == feedData.getId()) {
          if (event.getType() == 0 && event.getVoted() != -1) {// 同步点赞状态
            feedData.setVoted(event.getVoted());
            // Voted 1 adds one, any other value removes one, and the result is floored at 0. For
            // example, count 5 with voted 1 gives 6, and count 0 with voted 0 gives -1, which is
            // clamped to 0.
            int likeNum = event.getVoted() == 1 ? feedData.getVoteCount() + 1 : feedData.getVoteCount() - 1;
            if (likeNum <= 0) {
              likeNum = 0;
            }
            feedData.setVoteCount(likeNum);
          } else if (event.getType() == 1 && event.getReplyCount() != -1) {// 同步评论状态
            feedData.setReplyCount(event.getReplyCount());
          }
        }

        if (feedData.getUser() != null && event.getBbsUserId() == feedData.getUser().getId()) {

          if (event.getType() == 2 && event.getIsFollow() != -1) {// 同步关注状态
            feedData.getUser().setIsFollow(event.getIsFollow());
          }
        }
      }
    }

    mContainer.notifyContainerChanged();
  }
}
