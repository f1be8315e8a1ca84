/*
 * Drives a paged, pull-to-refresh list of order cells inside a modular page. The presenter loads
 * pages into one container, and a second container shows an empty-state cell when nothing comes
 * back. For list types 2 and 3, a footer recommendation block takes over once paging ends. Paging
 * state (presenterPage, isFootGuessLoading, isRefreshSonDone) is shared by reqLoad,
 * resetLoadingMore and onLoadSelectOrdersVersion, and every fresh load goes through
 * resetLoadingMore so the counter restarts at page 1. Filter, keyword and list-type changes arrive
 * as data-center values observed in onCreated. A weak handler runs a one-second countdown for
 * in-progress group orders, and cell clicks carry an action code that picks one order operation.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonGroup;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonInvoice;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResults;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.fragment.baseCells.BaseCenterModule;
import cn.DorteMex.Activity.OrderCenterCore.fragment.cell.OrderInfoSonListCell;
import cn.DorteMex.Activity.OrderCenterCore.fragment.cell.OrderInfoSonNonListCell;
import cn.DorteMex.Activity.OrderCenterCore.fragment.view.RecyclerOrderSonView;
import cn.DorteMex.Activity.OrderCenterCore.fragment.view.RecyclerOrderVerticalNullView;
import cn.DorteMex.Activity.OrderCenterCore.presnter.OrderSonPresenterImpl;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderInfoMethod;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.InvoiceInfoActivity;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.util.AnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.ViewHolderCreator;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status.LoadingMoreStatus;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.refresh.RefreshListener;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.LoadCallback;

import app.track2.ElementTracker;
import cn.DorteMex.Activity.OrderInfoAction.util.ExplainNonStandard;

import com.dortemex.ui.component.json.CustomCellDataParser;

import com.dortemex.ui.component.binding.CellRegistry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import contract.OrderSonContract;
import filter.FilterEventData;

/**
 * 订单弹层 订单列表等
 */
public class OrderSonListModule
        extends BaseCenterModule<OrderSonContract.OrderSonPresenter>
        implements OrderSonContract.OrderSonView, LoadCallback {

    /**
     * Request code passed with most startActivityForResult calls, with the order-detail navigation
     * and with the reservation routes.
     */
    public static final int START_RESULT_CODE = 130;

    /**
     * Message code for the delayed footer trigger queued by addGuessLike; when that message runs
     * it is also sent as the from value of the REFRESH_EVENT event.
     */
    public static final int START_RESULT_GUESS = 98;

    /**
     * Request code for the review and pre-sale delivery screens; also sent as the from value of
     * every RECEIVING_SETTINGS event.
     */
    public static final int START_RESULT_SHOP = 100;

    /** 依靠定时器轮询实现团列表时间更新 */
    public static final int START_RESULT_TIME = 99;

    /**
     * Container "1" holding one cell per order; pages are appended to it, and only
     * resetLoadingMore and the clear_page observer empty it, while removeCellSonInfo takes out
     * single rows.
     */
    private BaseContainer verticalContainer;
    /**
     * Created on the first request and then reused for every later page rather than rebuilt.
     */
    private OrderRequest requestBean;
    /**
     * The only explanation dialog held at a time; itemReceiveStatus closes the previous one
     * through onDialogDismiss before building a new one.
     */
    private Dialog dialog;

    /**
     * Created in the constructor; each request starts it, and the empty-result branch of
     * onLoadSelectOrdersVersion ends it, at which point its listener reports the load time.
     */
    private LoadTimeObserver mLoadTimeObserver;
    /** 大于0时表示页面请求到第几页，用来配合筛选，默认为0不影响原有逻辑，请求页数跟着拉加载动作走， */
    private int presenterPage = 0;
    /** 用来判断列表类型 */
    private int itemType = 0;
    /** 用来判别是否有进行中的拼团倒计时，用来启动计时器 */
    private boolean isGroupCollageTime;
    /** 是否去到车险页面 */
    private boolean isCheWebView;
    /** 关键词请求数据 */
    private String keyWords = "";
    /** 筛选结果集，品类id */
    private List<String> filterCategoryCodes = new ArrayList<>();
    /** 订单类型 */
    private String nameType;
    /**
     * 刷新容器. Set by registerModule, which the super constructor runs: no initializer here, as
     * one would run after it and clear the container.
     */
    private PullRefreshContainer refreshContainer;
    /** 列表空view */
    private BaseContainer verticalSonNull;
    /**
     * Created lazily by getNonStandard; only its click-type key is read, in itemOrderEvaluate.
     */
    private ExplainNonStandard nonStandard;
    /**
     * 列表计时器
     */
    private WeakHandler weakHandler;
    /**
     * Set by the REFRESH_GUESS_SON_DONE event and cleared by every page response that gets past
     * the early returns; while set, resetLoadingMore also turns the footer status back to UNKNOWN.
     */
    private boolean isRefreshSonDone;
    /** 标示猜你喜欢是否已经加载 */
    private boolean isFootGuessLoading;
    /** 加载更多 */
    private GuessULikeView loadSupport;

    /**
     * The load-time observer is built once super has returned; every request made through
     * presenter() starts it, so it must exist before the first load.
     */
    public OrderSonListModule(Context context, @NonNull ModuleBridge host,
                              @NonNull ModuleConfig moduleConfig) {
        super(context, host, moduleConfig);

        initTimeObserver();
    }

    @Override
    protected void registerModule(CellRegistry registry) {
        // Pulling to refresh clears the list and restarts paging at page 1 through
        // resetLoadingMore, then posts REFRESH_LIST so observers of that key learn a refresh
        // began.
        refreshContainer = createPullRefreshHeader(new RefreshListener() {
            @Override
            public void onRefresh() {
                resetLoadingMore();
                getDataCenter().getLiveData(REFRESH_LIST, Boolean.class)
                        .postValue(true);
            }
        });
        addContainer(refreshContainer, true);

        // Order cells are registered under "SonList" with the orderitem layout and a
        // RecyclerOrderSonView holder; onLoadSelectOrdersVersion builds cells under the same name,
        // so the two strings must stay equal.
        registry.registerCell("SonList",
                OrderInfoSonListCell.class,
                new ViewHolderCreator<>(cn.DorteMex.android.R.layout.orderitem, RecyclerOrderSonView.class,
                        LinearLayout.class));
        BaseContainer container = new BaseContainer.ContainerBuilder(
                "container-linear", this, "1").build();
        this.verticalContainer = container;
        addContainer(container, true);

        // The empty-state cell type, built under "SonListNull" in the empty branch of
        // onLoadSelectOrdersVersion with the list type as its data.
        registry.registerCell("SonListNull",
                OrderInfoSonNonListCell.class,
                RecyclerOrderVerticalNullView.class);
        // Container "2" holds at most the single empty-state cell and is shown or hidden only by
        // onLoadSelectOrdersVersion.
        verticalSonNull = new BaseContainer.ContainerBuilder(
                "container-linear", this, "2").build();
        addContainer(verticalSonNull, true);

        // Built with this module as its callback; addGuessLike and updateLoadingMoreStatus mark it
        // loaded-all, resetLoadingMore resets it, and each appended page ends its current load.
        loadSupport = new GuessULikeView(this);
        addLoadMoreSupport(loadSupport);
        // Clicks from cells go to ItemClickSupport, which reads the position argument as an action
        // code.
        addClickSupport(new ItemClickSupport());
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Only replaces the stored category codes; nothing reloads here, so the new codes travel
        // with the next request.
        observeLiveData("refresh_key", FilterEventData.class, filterEventData -> {
            filterCategoryCodes.clear();
            if (filterEventData.getFilterCategoryCodes() != null
                    && filterEventData.getFilterCategoryCodes().size() > 0) {
                filterCategoryCodes.addAll(filterEventData.getFilterCategoryCodes());
            }
        });

        // Clears the keyword and the shown orders without requesting data; the list stays empty
        // until some other path loads a page.
        observeLiveData("clear_page", Boolean.class, reset -> {
            keyWords = "";
            if (verticalContainer != null) {
                verticalContainer.clear();
            }
        });

        // Lets other modules start the same refresh path that a pull gesture uses.
        observeEventData("refresh_layout", Boolean.class, aBoolean -> refreshContainer.triggerRefresh());

        // Switching the list type copies type, name type and category codes, then reloads from
        // page 1; the name type also becomes part of every event key built by setEventCode. A null
        // value is ignored.
        observeLiveData("fragment_type", FilterEventData.class, filterEvent -> {
            if (filterEvent == null) {
                return;
            }
            itemType = filterEvent.getItemType();
            nameType = filterEvent.getNameType();
            filterCategoryCodes.clear();
            if (filterEvent.getFilterCategoryCodes() != null &&
                    filterEvent.getFilterCategoryCodes().size() > 0) {
                filterCategoryCodes.addAll(filterEvent.getFilterCategoryCodes());
            }
            resetLoadingMore();
        });

        // Marks the footer block as finished with a DONE status; isRefreshSonDone then lets the
        // next reset restore UNKNOWN.
        observeEventData("REFRESH_GUESS_SON_DONE",
                Boolean.class,
                aBoolean -> {
                    isRefreshSonDone = true;
                    setLoadMoreStatus(LoadingMoreStatus.DONE);
                });

        // The lambda parameter hides the field, hence the qualified assignment; an empty keyword
        // is ignored, and any other keyword triggers a reload from page 1.
        observeLiveData("search_keywords", String.class, keyWords -> {
            if (StringUtils.isEmpty(keyWords)) {
                return;
            }
            OrderSonListModule.this.keyWords = keyWords;
            resetLoadingMore();
        });
    }

    @Override
    public void reqLoad(int page, int pageSize) {
        // The footer's page arguments are ignored and the module's own counter is pre-incremented,
        // so after page 1 has loaded the next call asks for page 2; once the footer block has
        // started, no further order page is requested.
        if (!isFootGuessLoading) {
            presenter(++presenterPage, true);
        }
    }

    @Override
    public void updateLoadingMoreStatus(LoadingMoreStatus status) {
        // While the footer block is in charge, any status from the load-more support is replaced
        // by UNKNOWN.
        if(isFootGuessLoading) {
            setLoadMoreStatus(LoadingMoreStatus.UNKNOWN);
            return ;
        }
        setLoadMoreStatus(status);
        // On DONE the module is hidden when no order was loaded; with orders the footer is marked
        // loaded-all and the status is lowered to UNKNOWN, so DONE only remains for an empty list.
        if (status == LoadingMoreStatus.DONE) {
            setVisible(verticalContainer.getItemCount() != 0);
            if (verticalContainer.getItemCount() > 0) {
                loadSupport.setLoadedAll();
                setLoadMoreStatus(LoadingMoreStatus.UNKNOWN);
                return ;
            }
        }
    }

    @Override
    protected OrderSonContract.OrderSonPresenter createPresenter() {
        return new OrderSonPresenterImpl(this);
    }

    @Override
    public void onOrderDeleteStatus(String orderId, int position, Boolean isSuccess) {
        // The cell is found again by order id, not by the position sent with the delete request,
        // so the matching row goes even if the list shifted meanwhile.
        if (isSuccess) {
            removeCellSonInfo(orderId);
            NotifyMsgHelper.z(mContext, "删除成功", false);
        } else {
            NotifyMsgHelper.x(getContext(), "删除失败");
        }
    }

    @Override
    public void onConfirmReceiptStatus(OrderInfoBaseBean bean) {
        // A successful result shows the server message only when it is not empty; a null bean
        // counts as a failure, and in no case is the list refreshed here.
        if (bean != null && bean.isSuccessful()) {
            if (!StringUtils.isEmpty(bean.getMessage())) {
                NotifyMsgHelper.z(getContext(), bean.getMessage(), false);
            }
        } else {
            NotifyMsgHelper.z(getContext(), "确认收货失败!", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when the car-insurance web view was opened; coming back triggers one refresh and
        // clears the flag so later resumes do not repeat it.
        if (isCheWebView) {
            isCheWebView = false;
            refreshContainer.triggerRefresh();
        }
        // Re-sends the RECEIVING_SETTINGS event on every resume for list type 2, as each handled
        // page response does.
        if (itemType == 2) {
            setEventCode(RECEIVING_SETTINGS, START_RESULT_SHOP);
        }
    }

    @Override
    public void onDestroy() {
        // Pending countdown and footer messages are removed before the handler is dropped, so no
        // tick runs after teardown; getHandler would build a new handler if asked again.
        if (weakHandler != null) {
            weakHandler.removeMessages(START_RESULT_TIME);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadSelectOrdersVersion(OrderSonResponse data) {
        // Responses are dropped while the host is finishing or once the footer block has started,
        // which keeps late pages out of the list after paging ended.
        if(isBaseFinishing()){
            return;
        }
        if (isFootGuessLoading) {
            return;
        }
        isRefreshSonDone = false;
        refreshContainer.completeRefresh();

        getDataCenter().getLiveData("refresh_layout_finish_order_search",
                Boolean.class)
                .postValue(true);
        OrderSonData order = data != null ? data.getData() : null;
        // The page count is read as a double; a null response or null data gives 0, which sends
        // control to the empty branch below.
        double totalPage = order != null ? order.getPageCount() : 0;
        List<OrderSonResults> results = data != null && data.getData() != null
                ? data.getData().getResultsList() : null;
        // For the first page REFRESH_LIST is posted before any cell is added; the non-empty branch
        // posts it again afterwards.
        if (presenterPage == 1) {
            getDataCenter().getLiveData(REFRESH_LIST, Boolean.class).postValue(true);
        }
        // The empty branch also covers a page count of zero or less with results present.
        if (totalPage <= 0 || results == null || results.isEmpty()) {
            // The counter was raised before the request, so it is lowered again and the same page
            // is asked for next time; an empty page 3, for example, leaves presenterPage at 2 and
            // the next reqLoad asks for 3 again.
            if (presenterPage >= 1) {
                presenterPage = presenterPage - 1;
            }
            // search_result_data_not_null is only posted during a keyword search: false here, true
            // in the other branch.
            if (!keyWords.equals("")) {
                getDataCenter().getLiveData("search_result_data_not_null", Boolean.class).postValue(false);
            }
            // The empty-state cell appears only when no earlier page filled the list; an empty
            // later page leaves the loaded orders in place.
            if (verticalContainer.getItemCount() == 0) {
                List<BaseCell> cells = new ArrayList<>();
                BaseCell baseCell = parseCellFromT(new CustomCellDataParser<>(this),
                        itemType,
                        "SonListNull");
                cells.add(baseCell);
                verticalSonNull.setCells(cells);
                verticalSonNull.setVisible(true);
            }
            // For list types 2 and 3 this hands the footer to the recommendation block; for any
            // other type it does nothing, and the load-time observer is ended either way.
            addGuessLike();
            mLoadTimeObserver.end();

        } else {
            if (!keyWords.equals("")) {
                getDataCenter().getLiveData("search_result_data_not_null", Boolean.class).postValue(true);
            }
            verticalSonNull.setVisible(false);
            OrderCenterTrack.trackResults(results);
            // Cells are only added when the response's total is above zero, even when a results
            // list is present.
            if (results != null
                    && results.size() > 0
                    && order.getTotal() > 0) {
                CustomCellDataParser<OrderSonResults> factoryHolder = new CustomCellDataParser<>(this);
                List<BaseCell> cells;
                // Only list type 0 gets group countdowns; collageData fills the start offset and
                // end time of each in-progress group before cells are built from those objects.
                if (itemType == 0) {
//                    团购模拟时间
                    results = collageData(results);
                }
                cells = parseCellListFromT(factoryHolder,
                        results,
                        "SonList");
                verticalContainer.addCells(cells);
                // A delay of 0 runs the first countdown tick at once; currentTimeCollage then
                // queues each following tick itself.
                if (itemType == 0 && isGroupCollageTime) {
                    setThreadRunnable(START_RESULT_TIME, 0);
                }
                loadSupport.loadEnd(true);
//                如果最后一页加载设置DONE更多展示我也喜欢底部View并隐藏更多footerView
                if (totalPage == presenterPage) {
                    loadSupport.setLoadedAll();
                    setLoadMoreStatus(LoadingMoreStatus.DONE);
                    addGuessLike();
                }
            }
            // For the first page REFRESH_LIST is posted again now that cells are in, together with
            // refresh_page_task.
            if (presenterPage == 1) {
                getDataCenter().getLiveData(REFRESH_LIST,
                        Boolean.class)
                        .postValue(true);
                getDataCenter().getLiveData("refresh_page_task",
                        Boolean.class)
                        .postValue(true);
            }
        }
        // Each handled response for list type 2 ends with a RECEIVING_SETTINGS event carrying
        // START_RESULT_SHOP.
        if (itemType == 2) {
            setEventCode(RECEIVING_SETTINGS, START_RESULT_SHOP);
        }
    }

    /**
     * Only list types 2 and 3 get the footer block: the flag stops further paging and response
     * handling, the footer is marked loaded-all, and 100 ms later the handler sends REFRESH_EVENT
     * with START_RESULT_GUESS as its from value.
     */
    private void addGuessLike() {
        if (itemType == 2 || itemType == 3) {
            isFootGuessLoading = true;
            loadSupport.setLoadedAll();
            setLoadMoreStatus(LoadingMoreStatus.UNKNOWN);
            setThreadRunnable(START_RESULT_GUESS, 100);
        }
    }

    /**
     * 计算进行中拼团的时间，并判断是否需要启动计时器
     */
    private List<OrderSonResults> collageData(List<OrderSonResults> resultsList) {
        // Changes the group objects of the given list in place and returns that same list.
        int size = resultsList.size();
        boolean hasGroup = false;
        for (int i = 0; i < size; i++) {
            OrderSonGroup group = resultsList.get(i).getGroupOrderInfo();
            // Only groups with status "ing" and both times present are processed; the rest keep
            // whatever start and end they already held.
            if (group != null && GROUP_STATUS_ING.equals(group.getGroupStatus())) {
                String sev = group.getServerTime();
                String end = group.getEndTime();
                if (StringUtils.isEmpty(sev)
                        || StringUtils.isEmpty(end)) {
                    continue;
                }
                // Start stores the server-time offset from TimeUtil and end the parsed end time;
                // the time left is end minus the sum of now and that offset.
                long strDate = TimeUtil.getServerTimeOffset(sev);
                long endDate = TimeUtil.parseTime(end);
                resultsList.get(i)
                        .getGroupOrderInfo()
                        .setStart(strDate);
                resultsList.get(i)
                        .getGroupOrderInfo()
                        .setEnd(endDate);
                // Only the first group with time left sets the flags; with offset 0 and an end 90
                // 000 ms after now, the difference is 90 000 > 0 and the countdown will start,
                // while an end already past leaves both flags as they were. isGroupCollageTime is
                // only ever set here.
                if (!hasGroup
                        && !((endDate
                        - (new Date(System.currentTimeMillis())
                        .getTime()
                        + strDate))
                        <= 0)) {
                    isGroupCollageTime = true;
                    hasGroup = true;
                }
            }
        }
        return resultsList;
    }

    /**
     * 定时器更新团进行中时间
     */
    private void currentTimeCollage() {
        // A tick does nothing when the order container has no cells, and then queues no further
        // tick.
        if (verticalContainer != null
                && verticalContainer.getCells() != null
                && !verticalContainer.getCells().isEmpty()) {
            List<BaseCell> cells = verticalContainer.getCells();
            int size = cells.size();
            boolean isAlive = false;
            for (int i = 0; i < size; i++) {
                BaseCell cell = cells.get(i);
                if (cell == null) {
                    continue;
                }

                // Null cells and cells without data are skipped; every remaining cell's data is
                // read as an OrderSonResults.
                OrderSonResults results = (OrderSonResults) cell.getT();
                if (results == null) {
                    continue;
                }

                OrderSonGroup group = results.getGroupOrderInfo();
                if (group == null
                        || !GROUP_STATUS_ING.equals(group.getGroupStatus())) {
                    continue;
                }
                // The timer keeps running while any in-progress group in the list still has time
                // left; an expired group leaves its text unchanged but is still redrawn.
                int e = group.getCount();
                long l = group.getStart();
                // Same formula as collageData with the stored offset; an end 5 000 ms after now
                // with offset 0 gives d = 5 000, which formatMillisToClock turns into the shown
                // time.
                long d =
                        group.getEnd() - (new Date(System.currentTimeMillis()).getTime() + l);
                // 任一进行中的团还有剩余时间，计时器就继续
                isAlive = isAlive || d > 0;
                if (d > 0) {
                    String msg = "还差"
                            + e
                            + "人成团，剩"
                            + OrderInfoMethod.formatMillisToClock(d)
                            + "结束";
                    group.setContentTime(msg);
                }
                cell.notifyCellChanged();
            }
            // While any group is alive, the next tick is queued 1000 ms later; otherwise pending
            // ticks are removed and the countdown stays off until a new page starts it.
            if (isAlive) {
                setThreadRunnable(START_RESULT_TIME, 1000);
            } else {
                getHandler().removeMessages(START_RESULT_TIME);
            }
        }
    }

    /**
     * 创建计时器
     */
    private WeakHandler getHandler() {
        // Lazily creates the handler bound to the host activity; when none exists yet and the base
        // is finishing, none is created and null is returned.
        if (weakHandler == null && !isBaseFinishing()) {
            setWeakReferenceHandler(mContext);
        }
        return weakHandler;
    }

    public void setThreadRunnable(int what, int delay) {
        // The Message only carries the what code; that code alone is sent, as an empty delayed
        // message.
        Message msg = new Message();
        msg.what = what;
        getHandler().sendEmptyMessageDelayed(msg.what, delay);
    }

    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context) {
        // Every message the handler receives is passed to onHandlerMessage; the cast means the
        // given context must be an Activity.
        weakHandler = new WeakHandler(msg -> {
            onHandlerMessage(msg);
            return true;
        }, (Activity) context);
    }

    public void onHandlerMessage(Message msg) {
        // Messages are ignored once the weakly held activity is gone.
        Activity act = weakHandler.getActivityRef()
                .get();
        if (act != null) {
            // START_RESULT_TIME runs one countdown tick; START_RESULT_GUESS sends the footer
            // event.
            if (msg.what == START_RESULT_TIME) {
                currentTimeCollage();
            }
            if (msg.what == START_RESULT_GUESS) {
                setEventCode(REFRESH_EVENT, START_RESULT_GUESS);
            }
        }
    }

    private class ItemClickSupport implements ClickService {

        @Override
        public void onClick(View v, BaseCell cell, int position) {
            // Rapid repeated taps are dropped before any action runs.
            if (StringUtils.isFastClick()) {
                return;
            }
            // Codes 0 to 15 act only on order cells carrying OrderSonResults data; each code runs
            // one operation, most of them after reporting a click with a button label and the
            // order id.
            if (cell instanceof OrderInfoSonListCell && cell.getT() instanceof OrderSonResults) {
                OrderSonResults resultsBean = (OrderSonResults) cell.getT();
                if (resultsBean == null) {
                    return;
                }
                if (position == 0) {
                    itemStartActivity(resultsBean);
                }
                if (position == 1) {
                    itemDeleteOrderInfo(resultsBean, cell);
                }
                if (position == 2) {
                    clickElement("立即支付", resultsBean.getOrderId());
                    itemOrderPay(resultsBean);
                }
                // Codes 3 and 4 both go to reservation handling; only code 3 passes true, so only
                // it can bring up the status-5 prompt.
                if (position == 3) {
                    itemReceiveStatus(resultsBean, true);
                }
                if (position == 4) {
                    clickElement("预约详情", resultsBean.getOrderId());
                    itemReceiveStatus(resultsBean, false);
                }
                if (position == 5) {
                    clickElement("查看物流", resultsBean.getOrderId());
                    clickOption(resultsBean, BATTERY_LOGISTICS);
                }
                if (position == 6) {
                    clickElement("立即发货", resultsBean.getOrderId());
                    itemPreSale(resultsBean);
                }
                if (position == 7) {
                    // The label reported for code 7 follows the same applied flag that
                    // itemInvoiceState uses to pick its screen.
                    OrderSonInvoice invoiceInfo = resultsBean.getInvoiceInfo();

                    if (invoiceInfo != null && invoiceInfo.isApplied()) {
                        clickElement("查看发票", resultsBean.getOrderId());
                    } else {
                        clickElement("申请开票", resultsBean.getOrderId());
                    }

                    itemInvoiceState(resultsBean);
                }
                if (position == 8) {
                    clickElement("立即评价", resultsBean.getOrderId());
                    itemOrderEvaluate(resultsBean);
                }
                if (position == 9) {
                    clickElement("确认收货", resultsBean.getOrderId());
                    itemConfirmReceipt(resultsBean);
                }
                if (position == 10) {
                    clickElement("随便踹权益", resultsBean.getOrderId());
                    clickOption(resultsBean, RUB_CASUALLY);
                }
                if (position == 11) {
                    clickElement("预约安装", resultsBean.getOrderId());
                    batteryMake(resultsBean);
                }
                if (position == 12) {
                    clickElement("去使用", resultsBean.getOrderId());
                    clickOption(resultsBean, TO_USE);
                }
                if (position == 13) {
                    // Codes 13 and 15 pass 2 and 3 to setRefundCustomer, which decides which
                    // operate type supplies the refund type.
                    clickElement("退款", resultsBean.getOrderId());
                    setRefundCustomer(2, resultsBean);
                }
                if (position == 14) {
                    clickElement("售后", resultsBean.getOrderId());
                    getNewCoplaint(resultsBean);
                }
                if (position == 15) {
                    clickElement("退款/售后", resultsBean.getOrderId());
                    setRefundCustomer(3, resultsBean);
                }

            }
            //跳转 TuHuTabActivity 并关闭当前页面
            if (position == 102) {
                // Code 102 acts for any cell type: it opens the tab activity with key 102 and
                // finishes the host, which must be a BaseRxActivity for the cast.
                Intent intent = new Intent(mContext, TuHuTabActivity.class);
                intent.putExtra("key", 102);
                getContext().startActivity(intent);
                ((BaseRxActivity) mContext).finish();
            }
        }

    }

    private void clickElement(String element, String orderId) {
        // Every action click shares this event id and element id; only the label and order id
        // change.
        ElementTracker.reportClickElementOrderTrack("orderList_action_btn",
                "a1.b579.clickElement",
                element,
                orderId);
    }

    private void clickOption(OrderSonResults bean, String operateType) {
        if (bean == null) {
            return;
        }
        // Nothing happens when the order has no extra info or no operate list.
        if (bean.getExtraInfo() == null
                || bean.getExtraInfo()
                .getOperateList() == null) {
            return;
        }

        // The router comes from the first operate entry of the given type, and only the three
        // listed types are opened, with no extra parameters.
        OrderDetailOperateListData data = getLogisticData(bean, operateType);
        if (TextUtils.equals(RUB_CASUALLY, operateType)
                || TextUtils.equals(TO_USE, operateType)
                || TextUtils.equals(BATTERY_LOGISTICS, operateType)) {
            RouterUtil.openWithCallback(getContext(),
                    RouterUtil.buildUrlWithParams(null, data.getRouter()),
                    null);
        }
    }

    /**
     * 跳转APP界面
     *
     * @param resultsBean 实体类数据
     */
    private void itemStartActivity(OrderSonResults resultsBean) {
        // Order detail opening, reached through action code 0.
        String orderType = resultsBean.getOrderType();
        String orderId = resultsBean.getOrderId() + "";
        Intent intent;
        // 电池获取物流信息
        OrderDetailOperateListData data =
                getLogisticData(resultsBean, BATTERY_LOGISTICS);
        // A stored router is opened; without one the order type checks follow.
        if (data != null && !TextUtils.isEmpty(data.getRouter())) {
            RouterUtil.open(mContext, data.getRouter());
        } else if ("23车险".equalsIgnoreCase(orderType)) {
            // The flag makes onResume refresh the list once the user comes back from the web view.
            isCheWebView = true;
            intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", "https://wx.shop.example/react/carInsurance/index.html#/orderdetail?orderno="
                    + resultsBean.getOrderId());
            getActivity().startActivity(intent);
        } else {
            if (StringUtils.isEmpty(orderId)) {
                return;
            }
            // The order detail opens with START_RESULT_CODE as its request code.
            OrderNavigator.openOrderDetail(mContext, orderId, true, false, START_RESULT_CODE);
        }
    }

    /**
     * Opens the after-sales web page for the order with the navigation bar hidden; the address is
     * the mobile site base plus the after-sales path and the order id. Nothing happens without an
     * order id.
     */
    private void getNewCoplaint(OrderSonResults resultsBean) {
        if (resultsBean == null) {
            return;
        }
        if (resultsBean.getOrderId() == null) {
            return;
        }
        String orderId = resultsBean.getOrderId();
        String url = app.api.ApiUrls.mobileSiteUrl + "user/afterSales/?orderId=" + orderId;
        Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        intent.putExtra("navHidden", 1);
        mContext.startActivity(intent);
    }

    /**
     * The itemType parameter hides the field and only selects the operate type: 2 matches refund
     * entries, 3 refund-or-complaint entries.
     */
    private void setRefundCustomer(int itemType, OrderSonResults resultsBean) {
        if (resultsBean == null) {
            return;
        }
        if (resultsBean.getOrderId() == null) {
            return;
        }
        String refundType = null;
        if (resultsBean.extraInfo != null
                && resultsBean.extraInfo.getOperateList() != null
                && resultsBean.extraInfo.getOperateList()
                .size() > 0) {
            // The loop does not stop at a match, so when several entries match, the refund type of
            // the last one is used.
            for (int i = 0; i < resultsBean.extraInfo.getOperateList()
                    .size(); i++) {
                if (itemType == 2) { // 退款
                    if (TextUtils.equals(REFUND_ORDER,
                            resultsBean.extraInfo.getOperateList()
                                    .get(i)
                                    .getOperateType())) {
                        refundType = resultsBean.extraInfo.getOperateList()
                                .get(i)
                                .getRefundType();
                    }
                }
                if (itemType == 3) { // 退款/售后
                    if (TextUtils.equals(REFUND_COMPLAINT,
                            resultsBean.extraInfo.getOperateList()
                                    .get(i)
                                    .getOperateType())) {
                        refundType = resultsBean.extraInfo.getOperateList()
                                .get(i)
                                .getRefundType();
                    }
                }
            }
        }
        Intent intent = new Intent();
        // Without a refund type the generic after-sale screen opens; with one, the refund apply
        // route gets the order id, the refund type and a source label.
        if (StringUtils.isEmpty(refundType)) {
            OrderNavigator.openAfterSale(mContext, resultsBean.getOrderId());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", StringUtils.nullToEmpty(resultsBean.getOrderId()));
            bundle.putString("customerType", refundType);
            intent.putExtra("taskType", -1);
            // ONLY_REFUND and RETURN_REFUND map to their own labels; any other non-empty type
            // gives an empty label.
            bundle.putString("sourceElment", TextUtils.equals("ONLY_REFUND", refundType)
                    ? "仅退款" : TextUtils.equals("RETURN_REFUND", refundType)
                    ? "退款退货" : "");
            RouterUtil.openWithCallback(mContext,
                    RouterUtil.buildUrlWithParams(bundle, "/order/refund/apply"),
                    null);
        }
    }

    /**
     * 删除订单
     *
     * @param startBean 实体类数据
     * @param baseCell  实体类
     */
    private void itemDeleteOrderInfo(OrderSonResults startBean, BaseCell baseCell) {
        // The order id is read when the dialog is built and captured by the confirm listener.
        if (baseCell == null) {
            return;
        }
        String orderId = startBean.getOrderId() + "";
        // The builder needs the context to be an Activity.
        CommonAlertDialog.Builder builder =
                new CommonAlertDialog.Builder(
                        (Activity) mContext);
        builder.setType(1)
                .setContent("确定删除订单")
                .setCancelable(false)
                .setCancelColor("#0076ff")
                .setConfirmColor("#0076ff")
                .setConfirmListener(dialog -> {
                    // Confirming builds a fresh request holding the cell's current container
                    // position; the presenter's answer comes back through onOrderDeleteStatus.
                    OrderRequest request = getOrderRequest(orderId);
                    request.position = baseCell.getPositionInContainer();
                    presenter.deleteOrder(((BaseRxActivity) mContext), request);
                })
                .setCancelListener(dialog -> {

                });
        CommonAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 是否确认收货
     *
     * @param startBean 实体类数据
     */
    private void itemConfirmReceipt(OrderSonResults startBean) {
        // Receipt is confirmed straight away with no dialog; the result comes back through
        // onConfirmReceiptStatus.
        String orderId = startBean.getOrderId() + "";
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        if (presenter != null) {
            presenter.confirmReceipt(((BaseRxActivity) mContext), getOrderRequest(orderId));
        }
    }

    private void itemInvoiceState(OrderSonResults startBean) {
        if (startBean == null) {
            return;
        }

        OrderSonInvoice invoiceInfo = startBean.getInvoiceInfo();
        if (invoiceInfo == null) {
            return;
        }
        String name;

        // The applied flag decides between the invoice state screen and one of the apply screens.
        if (invoiceInfo.isApplied()) {
            name = "查看发票";
        } else {
            name = "申请开票";
        }

        int status = startBean.getStatus();
        String orderId = startBean.getOrderId() + "";
        String orderNo = startBean.getOrderNo() + "";
        double sumMoney = startBean.getSumMoney();
        Intent intent = new Intent();
        if (name.equals("申请开票")) {
            // For apply type "Pre" the invoice screen gets only an order marker and the order id;
            // otherwise the info screen also gets the order number and the sum money as text
            // twice, as sumMoney and orderTotal.
            if (TextUtils.equals("Pre", invoiceInfo.getCanApplyType())) {
                intent.setClass(mContext, InvoiceActivity.class);
                intent.putExtra("order", "Pre");
            } else {
                intent.setClass(mContext, InvoiceInfoActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("sumMoney", sumMoney + "");
                intent.putExtra("orderTotal", sumMoney + "");
            }
            intent.putExtra("orderId", orderId);
        } else {
            intent.setClass(mContext, InvoiceStateActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("type", "OrderInfoSonFragment");
        }
        // Every invoice route also gets the order status and returns with START_RESULT_CODE.
        intent.putExtra("status", status);
        startActivityForResult(intent, START_RESULT_CODE);
    }

    /**
     * 立即评价
     *
     * @param startBean 数据实体
     */
    private void itemOrderEvaluate(OrderSonResults startBean) {
        String orderId = startBean.orderId + "";
        String orderType = startBean.orderType;
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        // The two listed order types go to the comment route with a mechanic flag of 0, the
        // non-standard click key set to "2" and the order id; every other type uses the
        // order-comment route with only the order id.
        if ("6美容".equals(orderType) || "10服务".equals(orderType)) {
            Bundle bundle = new Bundle();
            bundle.putInt("isCommentMechanic", 0);
            bundle.putString(getNonStandard().mClickbttypeKey,
                    "2");
            bundle.putString("OrderId", StringUtils.nullToEmpty(orderId));
            // A hosting fragment, when present, receives the result; otherwise the activity starts
            // the route. Both ways use START_RESULT_SHOP.
            if (getFragment() != null) {
                RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                        .extras(bundle)
                        .requestCode(START_RESULT_SHOP)
                        .navigate(getFragment());
            } else {
                RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                        .extras(bundle)
                        .requestCode(START_RESULT_SHOP)
                        .start(getActivity());
            }
        } else {
            Bundle mBundle_dv = new Bundle();
            mBundle_dv.putString("orderId", orderId);
            if (getFragment() != null) {
                RouterBuilder.build(FilterRouterAtivityEnums.orderComment.getFormat())
                        .extras(mBundle_dv)
                        .requestCode(START_RESULT_SHOP)
                        .navigate(getFragment());
            } else {
                RouterBuilder.build(FilterRouterAtivityEnums.orderComment.getFormat())
                        .extras(mBundle_dv)
                        .requestCode(START_RESULT_SHOP)
                        .start(getActivity());
            }
        }
    }

    /**
     * 立即付款
     *
     * @param startBean 实体类数据
     */
    private void itemOrderPay(OrderSonResults startBean) {
        if (startBean == null) {
            return;
        }
        String orderId = startBean.getOrderId() + "";
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        // The pay screen gets the order id and fixed extras for its source and back behaviour;
        // charging orders also get orderType "charge".
        Intent intent = new Intent(mContext, PayOrderConfirm.class);
        intent.putExtra("OrderID", orderId);
        intent.putExtra("confirmPaths", "infoList");
        intent.putExtra("isShowViewOrder", "1");
        intent.putExtra("backExitWay", "default");
        String productType = startBean.getOrderProductType();
        if ("chargingOrder".equals(productType)) {
            intent.putExtra("orderType", "charge");
        }
        // The slide transition is set before the launch so it applies to it.
        AnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivityForResult(intent, START_RESULT_CODE);
    }

    /**
     * Opens the delivery-info screen with START_RESULT_SHOP both as an extra and as the request
     * code.
     */
    private void itemPreSale(OrderSonResults startBean) {
        String orderId = startBean.getOrderId() + "";
        Intent intent = new Intent(mContext, DeliverInfoActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("requestCode", START_RESULT_SHOP);
        startActivityForResult(intent, START_RESULT_SHOP);
    }

    /**
     * A new request per action carries the order id, the current list type and the user id; unlike
     * list requests it is not reused.
     */
    private OrderRequest getOrderRequest(String orderId) {
        OrderRequest request = new OrderRequest();
        request.orderId = orderId;
        request.type = itemType;
        request.userId = UserUtil.getInstance()
                .getUserId(mContext);
        return request;
    }

    /**
     * 清除取消 项
     *
     * @param orderId 订单id
     */
    private void removeCellSonInfo(String orderId) {
        // Only the first cell whose order id matches is removed, and the loop stops there; null
        // cells and data are skipped.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        if (verticalContainer == null
                || verticalContainer.getCells() == null
                || verticalContainer.getCells().isEmpty()) {
            return;
        }
        List<BaseCell> cells = verticalContainer.getCells();
        int size = cells.size();
        for (int i = 0; i < size; i++) {
            BaseCell cell = cells.get(i);
            if (cell == null) {
                continue;
            }

            OrderSonResults t = (OrderSonResults) cell.getT();
            if (t == null) {
                continue;
            }

            String id = t.getOrderId() + "";
            if (orderId.equals(id)) {
                verticalContainer.removeCell(cell);
                break;
            }
        }
    }

    private ExplainNonStandard getNonStandard() {
        if (nonStandard == null) {
            nonStandard = new ExplainNonStandard();
        }
        return nonStandard;
    }

    /**
     * 请求接口
     *
     * @param pagerNum 页数
     */
    private void presenter(int pagerNum, boolean isShow) {
        // No request is made when there is no presenter.
        if (presenter == null) {
            return;
        }
        if (requestBean == null) {
            requestBean = new OrderRequest();
        }
        // Keyword and category codes are written only when present; type, page, isShow and user id
        // are written on every call.
        if (!keyWords.equals("")) {
            requestBean.keyWord = keyWords;
        }
        requestBean.type = itemType;
        requestBean.page = pagerNum;
        requestBean.isShow = isShow;
        if (filterCategoryCodes.size() > 0) {
            requestBean.filterCategoryCodes = filterCategoryCodes;
        }
        requestBean.userId = UserUtil.getInstance()
                .getUserId(mContext);
        // Timing starts just before the load; its end is in the empty branch of
        // onLoadSelectOrdersVersion.
        mLoadTimeObserver.start();
        presenter.loadOrderList(((BaseRxActivity) mContext),
                requestBean);
    }

    private void resetLoadingMore() {
        // Order matters: the counter goes to 0 and the footer flag is cleared before the request,
        // so ++presenterPage asks for page 1 and its response is not dropped; isShow is false
        // here, while reqLoad passes true.
        loadSupport.reset();
        presenterPage = 0;
        isFootGuessLoading = false;
        verticalContainer.clear();
        if (isRefreshSonDone) {
            setLoadMoreStatus(LoadingMoreStatus.UNKNOWN);
        }
        presenter(++presenterPage, false);
    }

    private void initTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        // Each reported load time is tracked as page performance for "/orders".
        mLoadTimeObserver.setListener((loadTime) -> SensorsTrackUtils.trackPagePerformance("/orders",
                loadTime));
    }

    /**
     * Posted when a refresh begins and again when a first page with orders is shown.
     */
    private static final String REFRESH_LIST = "REFRESH_LIST";

    /**
     * Base of an event key; setEventCode appends an underscore and the name type.
     */
    private static final String RECEIVING_SETTINGS = "receiving_settings";

    /**
     * Group status that marks a group in progress; only such groups get countdowns.
     */
    private static final String GROUP_STATUS_ING = "ing";

    /**
     * Operate types matched against an order's operate list by getLogisticData; clickOption opens
     * the router of each of these three.
     */
    private static final String RUB_CASUALLY = "rubCasually";

    private static final String BATTERY_LOGISTICS = "batteryLogistics";

    private static final String TO_USE = "toUse";

    /**
     * Event sent when the delayed footer message runs.
     */
    private static final String REFRESH_EVENT = "refresh_event";

    /**
     * Operate type whose refund type setRefundCustomer reads for action code 13; the next constant
     * serves code 15.
     */
    private static final String REFUND_ORDER = "refund";

    private static final String REFUND_COMPLAINT = "refundOrComplaint";

    /**
     * 订单跳转预约详情页面
     *
     * @param startBean    实体类数据
     * @param isPromptShow isPromptShow
     */
    private void itemReceiveStatus(OrderSonResults startBean, boolean isPromptShow) {
        // The tracking label depends on the receive status: 5, 1, or 2 and 3 each report a
        // different label.
        String orderId = startBean.getOrderId() + "";
        OrderSonShopReceive receive = startBean.getShopReceiveInfo();
        String msg = "";
        // The prompt text is only read when isPromptShow is true; code 4 passes false, so a
        // status-5 order shows no dialog and, since 5 is neither 1 nor 2 or 3, nothing opens.
        if (receive != null && isPromptShow) {
            msg = StringUtils.nullToEmpty(receive.getReceiveMessage());
        }
//        返回预约按钮点击埋点
        if (receive.getReceiveStatus() == 5) {
            clickElement("预约门店（灰）", orderId);
        } else if (receive.getReceiveStatus() == 1) {
            clickElement("预约门店（红）", orderId);
        } else if (receive.getReceiveStatus() == 2
                || receive.getReceiveStatus() == 3) {
            clickElement("预约详情", orderId);
        }
        // Status 5 with a message shows the explanation dialog, closing any earlier one first, and
        // only while the host is not finishing.
        if (receive.getReceiveStatus() == 5 && !StringUtils.isEmpty(msg)) {
            onDialogDismiss();
            dialog = new ExplainSingleDialog.Builder(mContext,
                    cn.DorteMex.android.R.layout.explain_dialog_g).setTitle("温馨提示")
                    .setContent(msg)
                    .build();
            if (dialog != null && !isBaseFinishing()) {
                dialog.show();
            }
        } else {
            int status = receive.getReceiveStatus();
            // Status 1 opens the reservation creation web route with the order id; 2 or 3 open the
            // appointment detail screen. Both return with START_RESULT_CODE.
            if (status == 1) {//创建预约单
                RouterBuilder
                        .build("tuhu:///enhancedWebView?url=mtuReservation&sceneType=create&fullScreen=1&navHidden=1&orderId="
                                + orderId)
                        .requestCode(START_RESULT_CODE)
                        .start(mContext);
            } else if (status == 2
                    || status == 3) {
                //预约详情
                Intent intent =
                        new Intent(mContext, AppointmentDetailActivity.class);
                intent.putExtra("orderID", orderId);
                intent.putExtra("source", 0);
                startActivityForResult(intent, START_RESULT_CODE);
            }
        }
    }

    private void onDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 获取电池制作订单
     *
     * @param startBean 实体类
     **/
    private void batteryMake(OrderSonResults startBean) {
        // Reached through action code 11 (booking installation).
        String orderType = startBean.getOrderType();
        String orderId = startBean.getOrderId() + "";
        OrderDetailOperateListData data =
                getLogisticData(startBean, BATTERY_LOGISTICS);
        // Same order as itemStartActivity: a stored router, then car insurance, then order
        // detail.
        if (data != null && !TextUtils.isEmpty(data.getRouter())) {
            RouterUtil.open(mContext, data.getRouter());
        } else if ("23车险".equalsIgnoreCase(orderType)) {
            isCheWebView = true;
            Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", "https://wx.shop.example/react/carInsurance/index.html#/orderdetail?orderno="
                    + startBean.getOrderId());
            getActivity().startActivity(intent);
        } else {
            if (StringUtils.isEmpty(orderId)) {
                return;
            }
            OrderNavigator.openOrderDetail(mContext, orderId, true, false, START_RESULT_CODE);
        }
    }

    /**
     * Returns the first operate entry whose type equals the given one, or null when the order, its
     * extra info or its list is missing or no entry matches.
     */
    private OrderDetailOperateListData getLogisticData(OrderSonResults bean, String operateType) {
        if (bean == null) {
            return null;
        }
        if (bean.getExtraInfo() == null
                || bean.getExtraInfo()
                .getOperateList() == null) {
            return null;
        }
        for (int i = 0; i < bean.getExtraInfo()
                .getOperateList()
                .size(); i++) {
            if (TextUtils.equals(operateType,
                    bean.getExtraInfo()
                            .getOperateList()
                            .get(i)
                            .getOperateType())) {
                return bean.getExtraInfo()
                        .getOperateList()
                        .get(i);
            }
        }
        return null;
    }

    /**
     * The key joins code and name type, so "receiving_settings" with name type A becomes
     * "receiving_settings_A"; the event carries the code, name type, list type and the from value.
     */
    private void setEventCode(String code, int from) {
        FilterEventData data = new FilterEventData();
        data.setEventName(code);
        data.setNameType(nameType);
        data.setItemType(itemType);
        data.setFrom(from);
        getDataCenter()
                .getOrCreateEvent(code + "_" + nameType,
                        FilterEventData.class)
                .setValue(data);
    }
}
