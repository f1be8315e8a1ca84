/*
 * Shows one tab of the user's order list in a pull-to-refresh recycler. It pages through orders
 * from the presenter and sends clicks on order rows to the detail, payment, invoice, appointment,
 * evaluation and web screens. The presenter reports back through the OrderNewsView methods, and
 * showOrderList feeds onOrdersLoaded, which works out the page count, appends rows and picks
 * between the footer and recommended products. A refresh goes through isRest, which clears the
 * adapter and posts handler message 1 a second later to fetch page 1 again. On tab 0, running
 * group-buy rows get time offsets, and message 2 reposts itself every second to redraw their
 * countdown text. pageIndex, canLoadMore, noMoreData and isRefreshing are read and written across
 * the refresh, paging and error paths.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.RecyclerOrderInfoAdapter;
import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderInfoPresenter;
import cn.DorteMex.Activity.OrderInfoCore.Presenter.impl.OrderInfoPresenterImpl;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderNewsView;
import cn.DorteMex.Activity.OrderInfoCore.View.SpacesItemDecoration;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.InvoiceInfoActivity;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.evaluation.EvaluateShopListActivity;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCarUI;
import cn.DorteMex.Activity.stores.reservation.StoreAppointmentActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.domain.OrderInfomtiomorderDetial;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.domain.PaySelectPayment;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import com.dortemex.android.models.ModelsManager;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonAlertDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import cn.dortemex.router.api.IgetIntent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

/**
 * One instance is the presenter's view, the recycler's load-more listener and the adapter's row
 * click listener, so all three paths share the paging fields below.
 */
public class MyOrderInfoFragment extends BaseFragment implements OrderNewsView, LoadMoreListener, RecyclerOrderInfoAdapter.RclViewOnItemClickListener {

  /**
   * Set to true in onActivityResult when a child screen reports that an order changed.
   */
  private boolean orderChanged = false;
  private RecyclerOrderInfoAdapter adapter;
  private final int statusReceive = 1;
  private final int statusInstall = 2;
  /**
   * Last page number, derived in onOrdersLoaded from the total count at ten orders per page;
   * isRest sets it back to 0 until the next page arrives.
   */
  private int totalPages = 0;
  private Context context;
  private OrderInfoPresenter presenter;
  /**
   * 1-based page most recently requested. loadNextPage raises it before requesting, and an empty
   * page or a failed next page steps it back, but never below 1.
   */
  private int pageIndex = 1;
  /**
   * loading becomes true once any list response arrives and blocks onLoadVisible's first request;
   * canLoadMore is cleared while a next-page request is in flight, so a repeated scroll event
   * cannot ask for the same page twice.
   */
  private boolean loading, canLoadMore = true;
  private XRecyclerView recyclerView;
  /**
   * True from a reset until loadNextPage runs; showOrderError uses it to tell a failed refresh
   * from a failed next page.
   */
  private boolean isRefreshing;
  /**
   * Set when the last known page has been reached or a page came back without rows; onLoadMore
   * then only switches the footer to its end state.
   */
  private boolean noMoreData;
  private String userId;
  /**
   * Page number of the response being handled, compared with pageIndex to tell whether that
   * response is for the latest request.
   */
  private int listPageIndex = 0;
  /**
   * Carries the delayed reload (message 1) and the once-a-second countdown tick (message 2).
   * onDestroy and onInstallClick set it to null, and onResume builds it again.
   */
  private MyHandler handler;
  /**
   * 0.全部; 1.待付款; 2.待收货; 3.待安装
   */
  private int orderTab = 0;
  private int shopId;
  private String shopImg, carParName, grade, orderCount, telephone, installType,
      productId, vehicleId, tid, orderType, orderId, orderNo;
  private List<OrderInfoItems> orderItems = new ArrayList<>(0);
  /**
   * Set by markCountdownOrders when a group order's end still lies ahead; it gates the start of
   * the countdown tick, and a reset on tab 0 or an empty list clears it.
   */
  public boolean hasGroupCountdown;
  /**
   * Reused holder for the single placeholder row that buildEmptyOrderList returns.
   */
  private List<SimpleOrderList> orderList = new ArrayList<>(0);
  /**
   * Set from adapter.getOrderList() after each append on tab 0; refreshCountdowns walks it on
   * every tick.
   */
  private List<SimpleOrderList> collageOrders = new ArrayList<>(0);
  private Intent payIntent;
  private SmartRefreshLayout refreshLayout;
  private int clickPosition;
  private View rootView;
  /**
   * Set when the view is first inflated. Together with isVisible and loading, it decides whether
   * onLoadVisible requests the first page.
   */
  private boolean needsInitialLoad;
  /**
   * 从网页返回时是否刷新列表
   */
  private boolean returningFromWebView = false;

  private String extraInfo;

  /**
   * Notified through callActivity() when a deletion leaves the adapter with no new items.
   */
  private FragmentCallActivityInterface callActivity;

  public void setCallActivity(FragmentCallActivityInterface callActivity) {
    this.callActivity = callActivity;
  }

  /**
   * The position is stored under "type" and becomes orderTab in onCreate; for example,
   * newInstance(3) builds the awaiting-installation tab.
   */
  public static MyOrderInfoFragment newInstance(int position) {
    Bundle args = new Bundle();
    args.putInt("type", position);
    MyOrderInfoFragment fragment = new MyOrderInfoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The inflated view is kept in rootView and reused. On later calls it is first detached from its
   * old parent, because a view can have only one parent. The handler, views and first load are set
   * up only on the first inflation, and they depend on the context that onAttach stored earlier in
   * the lifecycle.
   */
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.my_orderinfo_fragment, container, false);
      needsInitialLoad = true;
      initHandler(context);
      initView(rootView);
      onLoadVisible();
    } else {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }
    return rootView;
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Kept as the hosting Activity; later code casts context to Activity for dialogs, transitions
    // and the handler.
    context = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // userId and orderTab are read only when arguments exist, so a fragment built without
    // newInstance keeps tab 0 and a null userId.
    Bundle arguments = getArguments();
    if (arguments != null) {
      orderTab = arguments.getInt("type");
      userId = UserUtil.getInstance().getUserId(context);
    }
  }

  /**
   * Maps the confirm-receipt status text. "1" resets and reloads the list, "-1" and "0" show an
   * error toast, and any other value, null included, does nothing.
   */
  private void showDeliveryStatus(String status) {
    String errorMsg = "";
    if ("1".equals(status)) {
      isRest();
    } else if ("-1".equals(status)) {
      errorMsg = "确认收货失败!";
    } else if ("0".equals(status)) {
      errorMsg = "物流状态不正确!";
    } else {
      return;
    }
    if (!MyCenterUtil.isNullOrEmpty(errorMsg)) {
      NotifyMsgHelper.showMessage(context, errorMsg, false);
    }
  }

  /**
   * Removing every queued message stops a pending reload or countdown tick from running after the
   * fragment is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }


  /**
   * Creates the presenter and adapter, so anything that uses them must run after the first
   * onCreateView. Pull-to-refresh is owned by refreshLayout: the recycler's own pull refresh is
   * turned off, and the recycler only reports load-more.
   */
  public void initView(View v) {
    if (v != null) {
      presenter = new OrderInfoPresenterImpl(this, context);
      refreshLayout = v.findViewById(R.id.swipeinfoRefreshLayout);
      refreshLayout.setOnRefreshListener(new MyOnRefreshListener());
      recyclerView = v.findViewById(R.id.found_list_view);
      adapter = new RecyclerOrderInfoAdapter(orderTab, (Activity) context, this);
      adapter.setOnItemClickListener(this);
      // An 8 dp gap on both axes is converted to pixels for the screen's density.
      recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 8.0F), DensityUtils.dp2px(getContext(), 8.0F)));
      recyclerView.setPullRefreshEnabled(false);
      recyclerView.init(adapter, this, true, true);
      // The footer is shown on every tab except tab 0.
      adapter.setFootVisible(orderTab != 0);
      recyclerView.setAdapter(adapter);

      ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      recyclerView.getItemAnimator().setChangeDuration(0L);
    }
  }

  @Override
  protected void onLoadGone() {

  }

  @Override
  protected void onLoadVisible() {
    // The first page is requested only while the fragment is visible and no list response has yet
    // arrived. Clearing CGlobal.needRefreshOrders stops onResume from refreshing the same data
    // again.
    if (needsInitialLoad && isVisible && !loading) {
      CGlobal.needRefreshOrders = false;
      presenter.loadOrdersByPage("/Order/SelectAllOrders", orderTab, userId, pageIndex, true);
    }
  }

  /**
   * Resets paging to page 1, empties the adapter and shows footer type 17 with the footer
   * disabled, then posts message 1 one second later so the handler calls fetchOrders. Any pending
   * message 1 is removed first, so resets close together lead to a single request. While the
   * handler is null (after onInstallClick and until onResume), the list is cleared but nothing is
   * fetched.
   */
  public void isRest() {
    if (context != null && isAdded() && adapter != null) {
      pageIndex = 1;
      totalPages = 0;
      noMoreData = false;
      isRefreshing = true;
      if (orderTab == 0) {
        hasGroupCountdown = false;
      }
      adapter.clear();
      adapter.clear();
      adapter.setFootType(17);
      adapter.setEnabledFoot(false);
      adapter.notifyDataSetChanged();
      if (handler != null) {
        handler.removeMessages(1);
        Message localMessage = handler.obtainMessage(1);
        handler.sendEmptyMessageDelayed(localMessage.what, 1000);
      }
      CGlobal.needRefreshOrders = false;
    }
  }

  /**
   * Rebuilds the handler if onInstallClick or onDestroy cleared it. The list refreshes only when
   * another screen set CGlobal.needRefreshOrders or onTireClick opened a web page; autoRefresh
   * fires MyOnRefreshListener, which calls isRest.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (handler == null) {
      initHandler(context);
    }
    if (!(CGlobal.needRefreshOrders || returningFromWebView)) {
      return;
    }
    refreshLayout.autoRefresh();
  }

  /**
   * Result code 130 with the OpenBackOrder or isQuxiao flag, or result code 100 from the
   * evaluation screens, marks the list as changed and reloads it. Result 130 without either flag,
   * or any other code, leaves the list as it is.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
    if (130 == resultCode && arg2 != null) {
      boolean openBackOrder = arg2.getBooleanExtra("OpenBackOrder", false);
      boolean quxiao = arg2.getBooleanExtra("isQuxiao", false);
      if (openBackOrder) {
        orderChanged = true;
        refreshLayout.autoRefresh();
        isRest();
      } else if (quxiao) {
        orderChanged = true;
        refreshLayout.autoRefresh();
        isRest();
      }
    } else if (100 == resultCode) {
      orderChanged = true;
      refreshLayout.autoRefresh();
      isRest();
    }
  }

  /**
   * 消息 1: 重新加载订单列表; 消息 2: 刷新拼团倒计时
   */
  @SuppressLint("HandlerLeak")
  public void initHandler(Context context) {
    // Each message is acted on only while the weakly held activity is still reachable; otherwise
    // it is dropped.
    handler = new MyHandler((Activity) context) {
      @Override
      public void handleMessage(Message message) {
        super.handleMessage(message);
        Activity activity = activityRef.get();
        if (activity != null) {
          switch (message.what) {
            case 1:
              fetchOrders();
              break;
            case 2:
              refreshCountdowns();
              break;

            default:
              super.handleMessage(message);
              break;
          }
        }
      }

    };
  }

  /**
   * Holds the activity only through a WeakReference; handleMessage reads activityRef to skip work
   * once the activity has been collected.
   */
  protected static class MyHandler extends Handler {
    protected final WeakReference<Activity> activityRef;

    public MyHandler(Activity paramActivity) {
      this.activityRef = new WeakReference(paramActivity);
    }
  }


  @Override
  public void showOrderPayment(OrderInfo orderInfo, List<PaySelectPayment> paylist, int showPage) {

  }


  /**
   * Requests the page held in pageIndex, which is page 1 after isRest. It passes true as the last
   * argument, as the first load does, while loadNextPage passes false.
   */
  public void fetchOrders() {
    presenter.loadOrdersByPage("/Order/SelectAllOrders", orderTab, userId, pageIndex, true);
  }


  /**
   * A failed next-page request (not a refresh, and with canLoadMore cleared by loadNextPage) turns
   * loading back on and steps pageIndex back, so the same page is asked for again. For example, a
   * failure on page 3 leaves pageIndex at 2. Clearing loading lets onLoadVisible try the first
   * load again.
   */
  @Override
  public void showOrderError(String errorMsg) {
    if (!isRefreshing && !canLoadMore && !noMoreData) {
      canLoadMore = true;
      if (pageIndex > 1) {
        pageIndex--;
      }
    }
    if (refreshLayout != null) {
      loading = false;
      refreshLayout.finishRefresh();
    }
  }


  /**
   * Branches on totalCount. A positive total with rows appends them and sets the page count. A
   * positive total with no rows marks the end and steps pageIndex back. A total of zero or less
   * with no rows shows the tab's placeholder. On tabs 2 and 3, the latest page or an empty list is
   * followed by recommended products.
   */
  private void onOrdersLoaded(int requestPage, int totalCount, List<SimpleOrderList> list) {
    if (adapter != null) {
      adapter.setEnabledFoot(true);
      adapter.setShowNullItem(false);
      listPageIndex = requestPage;
      if (totalCount > 0) {
        if (list != null && !list.isEmpty()) {
          // 每页 10 条
          totalPages = totalCount / 10;
          // The page count is raised when totalCount is not a multiple of 10, so a count of 105
          // gives 11 pages and 15 gives 2.
          if (totalCount % 10 > 0) {
            if (totalCount % 10 != 0) {
              totalPages++;
            }
          }
          // With 25 orders totalPages is 3, so a response while pageIndex is 2 leaves noMoreData
          // false, and one at page 3 sets it.
          noMoreData = totalPages <= pageIndex;
          canLoadMore = true;
          if (orderTab == 0) {
            // On tab 0, group-buy rows get their countdown offsets first, then message 2 is posted
            // at once to start the tick if a running countdown was found. Removing message 2
            // before posting keeps a single tick chain across pages.
            adapter.appendOrders(markCountdownOrders(list));
            collageOrders = adapter.getOrderList();
            if (handler != null && hasGroupCountdown) {
              handler.removeMessages(2);
              if (collageOrders != null && !collageOrders.isEmpty()) {
                Message msg = handler.obtainMessage(2);
                handler.sendEmptyMessageDelayed(msg.what, 0);
              }
            }
          } else {
            adapter.appendOrders(list);
          }
          adapter.notifyDataSetChanged();
          // If this response is for the latest requested page and the tab is 2 or 3, the footer is
          // disabled, recommended products are loaded instead, and the method returns before the
          // footer checks below.
          if (listPageIndex == pageIndex
              && (orderTab == 2 || orderTab == 3)) {
            adapter.setEnabledFoot(false);
            loadRecommendProducts();
            return;
          }
        } else {
          canLoadMore = false;
          noMoreData = true;
          if (pageIndex > 1) {
            pageIndex--;
          }
        }
        // For the latest page, three rows or fewer, or no list at all, disable the footer.
        if (requestPage == pageIndex && adapter != null) {
          if (adapter.getOrderList() != null) {
            if (adapter.getOrderList().size() <= 3) {
              adapter.setEnabledFoot(false);
            }
          } else {
            adapter.setEnabledFoot(false);
          }
        }
      } else if (list == null || list.isEmpty()) {
        if (adapter.getNewItemCount() == 0) {
          hasGroupCountdown = false;
          adapter.setShowNullItem(true);
          adapter.appendOrders(buildEmptyOrderList());
          adapter.setEnabledFoot(false);
          // Like the branch above, page 1 is never decremented.
          if (pageIndex > 1) {
            pageIndex--;
          }
          // Tabs 2 and 3 load recommended products after the placeholder; the other tabs only
          // redraw.
          if (requestPage == pageIndex && (orderTab == 2 || orderTab == 3)) {
            loadRecommendProducts();
          } else {
            adapter.notifyDataSetChanged();
          }
        }
      }
      refreshLayout.finishRefresh();
    }
  }

  /**
   * Footer type 51 marks the end of the list and 34 a page in progress. Tab 0 checks only
   * canLoadMore, the other tabs check the page count, and loadNextPage checks canLoadMore again.
   */
  @Override
  public void onLoadMore() {
    if (noMoreData) {
      adapter.setFootType(51);
      return;
    }
    // Type 34 is set before the checks below, so it stays shown when they return without a
    // request.
    adapter.setFootType(34);
    if (orderTab == 0) {
      if (!canLoadMore) {
        return;
      }
      loadNextPage();
    } else {
      // On tabs other than 0 no further page is requested once pageIndex has reached the last page
      // known from the total count.
      if (pageIndex >= totalPages) {
        return;
      }
      loadNextPage();
    }

  }


  @Override
  public void onStateChanged(boolean isVisible) {

  }


  /**
   * A non-null response is handed to handleOrderDetailResponse, which stores the shop and order
   * fields and opens an evaluation screen.
   */
  @Override
  public void showOrderResponse(Response response) {
    if (response != null) {
      handleOrderDetailResponse(response);
    }

  }

  /**
   * 加载下一页订单
   */
  public void loadNextPage() {

    // isRefreshing is cleared first, so showOrderError treats a failure from this request as a
    // next-page failure.
    isRefreshing = false;
    if (!canLoadMore) {
      return;
    }

    // canLoadMore stays false until a page with rows or an error arrives, so repeated scroll
    // events send one request; from page 1, this asks for page 2.
    canLoadMore = false;
    pageIndex++;
    presenter.loadOrdersByPage("/Order/SelectAllOrders", orderTab, userId, pageIndex, false);
  }

  @Override
  public void showOrderNotice(String newStatus) {
    showDeliveryStatus(newStatus);
  }

  /**
   * Null or empty ids are ignored; otherwise the order's detail is requested through the
   * presenter.
   */
  @Override
  public void onCommentClick(String orderId) {
    if (!MyCenterUtil.isNullOrEmpty(orderId)) {
      presenter.loadOrderSummary("/Order/FetchOrderDetialVersion1", orderId, userId, true);
    }
  }

  /**
   * Null ids are ignored; otherwise the order id, the tab and the user go to the presenter
   * together with the cart endpoint.
   */
  @Override
  public void onDeleteClick(String orderId) {
    if (orderId != null) {
      presenter.loadOrdersByType(orderTab, "/Cart/AddProductToCartList", orderId, userId, true);
    }
  }

  /**
   * Null ids are ignored; otherwise the order is sent to the confirm-receipt endpoint through the
   * presenter.
   */
  @Override
  public void onCancelClick(String orderId) {
    if (orderId != null) {
      presenter.loadOrderByStatus("/Order/ConfirmReceipt", orderId, userId, orderTab, true);
    }
  }

  /**
   * Copies shop and order values into the fragment's fields, and any value missing from this
   * response keeps what an earlier call stored. The order type then picks the screen: "6美容" and
   * "10服务" open the per-order evaluation with OrderId parsed to an int, and every other type opens
   * EvaluateShopListActivity with the id as text. Both use request code 100, which
   * onActivityResult answers with a reload.
   */
  private void handleOrderDetailResponse(Response response) {
    if (response != null) {
      Bundle bundle = new Bundle();
      if (response.containsKey("Shop")) {
        Shop shop = response.getObject("Shop", new Shop());
        if (shop == null) {
          return;
        }
        // An empty PKID, or the literal text "null", skips the shop values. A non-numeric PKID
        // makes parseInt throw, and the catch leaves shopId and the fields after it unchanged.
        if (!TextUtils.isEmpty(shop.getPKID()) && !TextUtils.equals("null", shop.getPKID())) {
          try {
            shopId = Integer.parseInt(shop.getPKID());
            bundle.putInt("ShopID", shopId);
            shopImg = shop.getShopImg();
            bundle.putString("ShopImg", shopImg);
            carParName = shop.getCarParName();
            bundle.putString("CarParName", carParName);
            grade = shop.getGrade();
            bundle.putString("Grade", grade);
            orderCount = shop.getOrderCount();
            bundle.putString("OrderCount", orderCount);
            telephone = shop.getTelephone();
            bundle.putString("Telephone", telephone);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      if (response.containsKey("OrderDetial")) {
        OrderInfomtiomorderDetial orderDetial = response.getObject("OrderDetial", new OrderInfomtiomorderDetial());
        if (orderDetial != null) {
          orderType = nullToEmpty(orderDetial.getOrderType());
          bundle.putString("OrderType", orderType);
          orderId = nullToEmpty(orderDetial.getOrderId());
          bundle.putString("OrderId", orderId);
          orderNo = "";
          orderNo = nullToEmpty(orderDetial.getOrderNo());
          if (!TextUtils.isEmpty(nullToEmpty(orderId))) {
            bundle.putString("PKID", orderId);
          }
          installType = nullToEmpty(orderDetial.getInstallType());
          if (orderDetial.getItems() != null && !orderDetial.getItems().isEmpty()) {
            orderItems = orderDetial.getItems();
            bundle.putSerializable("OrderItem", (Serializable) orderItems);
            // Only the first item's product id is kept.
            productId = nullToEmpty(orderItems.get(0).getProductId());
            bundle.putString("ProductID", productId);
          }
        }
      }
      if (!MyCenterUtil.isNullOrEmpty(orderId)) {
        trackOrderClick(orderId);
      }
      if ("6美容".equals(orderType) || "10服务".equals(orderType)) {
        Intent intent = new Intent(context, EvaluateDetail.class);
        intent.putExtra("isCommentMechanic", 0);
        intent.putExtra("clickbttype", "2");
        try {
          // A non-numeric orderId leaves the OrderId extra unset; the screen still opens.
          intent.putExtra("OrderId", Integer.parseInt(orderId));
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        intent.putExtra("ShopID", shopId);
        startActivityForResult(intent, 100);
      } else {
        Intent intent1 = new Intent(context, EvaluateShopListActivity.class);
        intent1.putExtra("OrderId", orderId);
        startActivityForResult(intent1, 100);
      }
    }
  }

  /**
   * Request code 130 sends the result to onActivityResult, which reloads only when the appointment
   * screen returns the OpenBackOrder or isQuxiao flag.
   */
  @Override
  public void onReceiveClick(String receiveAction, String orderId) {
    Intent intent = new Intent(context, StoreAppointmentActivity.class);
    intent.putExtra("orderID", orderId);
    startActivityForResult(intent, 130);
  }

  /**
   * The action text "申请开票" (apply for invoice) opens the invoice form, with the amount sent as
   * both sum and total. Any other text opens the invoice status screen. In both cases, a null or
   * empty status is sent as 0.
   */
  @Override
  public void onInvoiceClick(String invoiceAction, final String orderId, final String orderNo, final String money, final String status) {
    Intent intent = new Intent();
    if (invoiceAction.equals("申请开票")) {
      intent.setClass(context, InvoiceInfoActivity.class);
      intent.putExtra("orderId", StringUtil.toInt(orderId));
      intent.putExtra("orderNo", orderNo);
      intent.putExtra("sumMoney", money);
      intent.putExtra("orderTotal", money);
      intent.putExtra("status", !MyCenterUtil.isNullOrEmpty(status) ? StringUtil.toInt(status) : 0);
    } else {
      intent.setClass(context, InvoiceStateActivity.class);
      intent.putExtra("orderId", StringUtil.toInt(orderId));
      intent.putExtra("type", "MyOrderInfoFragment");
      intent.putExtra("status", !MyCenterUtil.isNullOrEmpty(status) ? StringUtil.toInt(status) : 0);
    }
    startActivityForResult(intent, 130);
  }

  /**
   * showOrderWarning, showOrderMessage, showOrderTip and showOrderInfo all show their text through
   * NotifyMsgHelper with the same false flag.
   */
  @Override
  public void showOrderWarning(String errorMsg) {
    NotifyMsgHelper.showMessage(context, errorMsg, false);
  }

  @Override
  public void showOrderMessage(String errorMsg) {
    NotifyMsgHelper.showMessage(context, errorMsg, false);
  }

  @Override
  public void showOrderTip(String errorMsg) {
    NotifyMsgHelper.showMessage(context, errorMsg, false);
  }

  @Override
  public void showOrderInfo(String baseBeanMsg) {
    NotifyMsgHelper.showMessage(context, baseBeanMsg, false);

  }

  @Override
  public void showOrderLoadFail() {
    startActivity(new Intent(context, ShoppingCarUI.class));

  }

  /**
   * Only the pull-to-refresh indicator is stopped here; showOrderProgress shows nothing.
   */
  @Override
  public void hideOrderProgress() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void showOrderProgress() {

  }

  /**
   * Null or empty routes are ignored; the route opens with no extra intent setup.
   */
  @Override
  public void onRouterClick(String router) {
    if (!MyCenterUtil.isNullOrEmpty(router)) {
      RouterUtil.openWithIntent((Activity) context, router, (IgetIntent) null);
    }
  }

  /**
   * 生成当前标签页的空列表提示项
   */
  private List<SimpleOrderList> buildEmptyOrderList() {
    if (orderList == null) {
      return null;
    }
    orderList.clear();
    SimpleOrderList simpleOrderList = new SimpleOrderList();

    if (orderTab == 0) {
      simpleOrderList.setStatus(getString(R.string.all_order_null));
    } else if (orderTab == 1) {
      simpleOrderList.setStatus(getString(R.string.wait_pay_null));
    } else if (orderTab == 2) {
      simpleOrderList.setStatus(getString(R.string.wait_confirm_null));
    } else if (orderTab == 3) {
      simpleOrderList.setStatus(getString(R.string.wait_install_null));
    }
    orderList.add(simpleOrderList);
    return orderList;
  }

  /**
   * Gives the page key used by recommendation tracking and by the adapter's order source; tabs
   * other than 2 and 3 get an empty string.
   */
  private String getTabStatusKey() {
    String status = "";
    if (orderTab == 2) {
      status = "order待收货";
    } else if (orderTab == 3) {
      status = "order待安装";
    }
    return status;
  }

  /**
   * order 中的猜你喜欢
   */
  private void loadRecommendProducts() {
    refreshCarInfo();
    AjaxParams params = new AjaxParams();
    if (!TextUtils.isEmpty(vehicleId)) {
      params.put("vehicleId", vehicleId);
    }
    if (!TextUtils.isEmpty(tid)) {
      params.put("tid", tid);
    }
    if (orderTab == 2) {
      params.put("page", "orderReceive");
    } else if (orderTab == 3) {
      params.put("page", "orderInstall");
    }

    OrderCaliBackDao backDao = new OrderCaliBackDao();
    backDao.request(context, "/Product/GetRecommendProductList", params, true, true, new XGGnetTask(context), response -> {
      if (context == null || !isAdded() || response == null || !response.containsKey("ProductList")) {
        return;
      }

      List<RecommendProduct> recommends = response.getList("ProductList", new RecommendProduct());
      if (recommends == null || recommends.isEmpty()) {
        return;
      }
      trackGuessShow(recommends);
      reportDradeRex(recommends, getTabStatusKey());
      adapter.setOrderSource(getTabStatusKey(), "");
      adapter.setOrderList(toSimpleOrderList(recommends));
    });
  }


  /**
   * Each pid and relate tag is followed by a comma, so products "a" and "b" give pids "a,b,".
   */
  private void trackGuessShow(List<RecommendProduct> recommendProductList) {
    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
    json.put("page", getTabStatusKey());
    StringBuilder pids = new StringBuilder("");
    StringBuffer relateTags = new StringBuffer("");
    for (RecommendProduct product : recommendProductList) {
      pids.append(product.getPid()).append(",");
      relateTags.append(product.getRelateTag()).append(",");
    }
    json.put("pids", pids.toString());
    json.put("relateTags", relateTags.toString());

    Tracking.track("my_guess_show", JSON.toJSONString(json));
  }

  /**
   * Unlike trackGuessShow, null products are skipped and the values pass through
   * StringUtil.safeString into JSON arrays; a JSONException is only printed.
   */
  private void reportDradeRex(List<RecommendProduct> recommendProducts, String page) {
    try {
      JSONArray arrayPid = new JSONArray();
      JSONArray arrayRelateTag = new JSONArray();
      if (recommendProducts != null && !recommendProducts.isEmpty()) {
        for (RecommendProduct recommendProduct : recommendProducts) {
          if (recommendProduct == null) {
            continue;
          }
          arrayPid.put(StringUtil.safeString(recommendProduct.getPid()));
          arrayRelateTag.put(StringUtil.safeString(recommendProduct.getRelateTag()));
        }
      }
      JSONObject data = new JSONObject();
      data.put("page", page);
      data.put("pidList", arrayPid);
      data.put("relateTagList", arrayRelateTag);
      EventTracker.getInstance().track("showDradeRex", data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Logged-out users send no vehicle ids. Otherwise the car held by ScreenManager is used ahead of
   * ModelsManager's default car; if neither exists, vehicleId and tid keep their earlier values.
   */
  private void refreshCarInfo() {
    if (MyCenterUtil.isNotLoggedIn(context)) {
      vehicleId = null;
      tid = null;
      return;
    }
    PriviRaDetailModel mPriviRaDetailModel = null;
    if (ScreenManager.getInstance().getPriviRaDetailModel() != null) {
      mPriviRaDetailModel = ScreenManager.getInstance().getPriviRaDetailModel();
    } else {
      mPriviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
    }
    if (mPriviRaDetailModel != null) {
      vehicleId = mPriviRaDetailModel.getVehicleID();
      tid = mPriviRaDetailModel.getTID();
    }
  }


  /**
   * The position only guards the call, because removal goes by order id. After removal, the host
   * is told through callActivity when no new items remain.
   */
  @Override
  public void showOrderCount(String orderId, int position) {
    if (adapter != null && adapter.getOrderList() != null && !adapter.getOrderList().isEmpty() && position < adapter.getOrderList().size()) {
      adapter.removeOrder(orderId);
      NotifyMsgHelper.showMessage(context, "删除成功", false);
      if (adapter.getNewItemCount() <= 0 && callActivity != null) {
        callActivity.callActivity();
      }
      adapter.notifyDataSetChanged();
    }
  }


  /**
   * Asks for confirmation before deleting. The confirm listener's method is named onCancel but
   * runs on confirm. It checks position again against the current list, which may have changed
   * while the dialog was open, and passes that row to the presenter.
   */
  @Override
  public void onOrderButtonClick(String orderId, final int position) {
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((Activity) context);
    builder.setType(1)
        .setContent("确定删除订单")
        .setCancelable(false)
        .setCancelColor("#0076ff")
        .setConfirmColor("#0076ff")
        .setCancelListener(new CommonAlertDialog.CancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
          }
        }).setConfirmListener(new CommonAlertDialog.ConfirmListener() {

      @Override
      public void onCancel(DialogInterface dialog) {
        if (adapter.getOrderList() != null && adapter.getOrderList().size() > 0 && position < adapter.getOrderList().size()) {
          presenter.loadOrderDetail("/Order/MarkDeleteOrder", adapter.getOrderList().get(position), position, userId);
        }
      }
    });
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  /**
   * Opens PayOrderConfirm for any non-empty invokeState, passing the order id and type index as
   * text and two true flags.
   */
  @Override
  public void onInstallClick(String invokeState, final String orderId, String installType, final String orderTypeIndex) {
    if (invokeState != null && !TextUtils.isEmpty(invokeState)) {
      Bundle bundle = new Bundle();
      payIntent = new Intent();
      payIntent.setClass(context, PayOrderConfirm.class);
      bundle.putString("OrderID", orderId);
      bundle.putString("OrderTypeIndex", orderTypeIndex + "");
      bundle.putBoolean("OrderTypeClasee", true);
      bundle.putBoolean("OrderInfomation", true);
      payIntent.putExtras(bundle);
      // Countdown ticking stops here, since handler is cleared until onResume recreates it, and the
      // list is flagged to reload on return from payment.
      if (handler != null) {
        handler.removeMessages(2);
        handler = null;
      }
      CGlobal.needRefreshOrders = true;
      startActivity(payIntent);
      ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
  }

  /**
   * 添加埋点
   */
  public void trackOrderClick(String orderId) {
    JSONObject jsonObject = new JSONObject();
    String userId = UserUtil.getInstance().getUserId(context);

    try {
      jsonObject.put("l_id", userId);
      jsonObject.put("l_lt", LocationModel.getLatitude());
      jsonObject.put("l_lg", LocationModel.getLongitude());
      jsonObject.put("l_pv", LocationModel.getProvince());
      jsonObject.put("orderId", orderId);
      jsonObject.put("orderNO", orderNo);
      jsonObject.put("data", "待评价");
    } catch (JSONException e) {
    }

    TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MyOrderInfoFragment", "listingpage_order_click", jsonObject.toString());
  }

  /**
   * Clearing returningFromWebView means coming back from the detail screen does not by itself
   * trigger onResume's refresh. Clicks are ignored in edit mode or without a status. On tab 0, a
   * shared order also starts shareOrder before the detail opens with request code 130.
   */
  @Override
  public void onOrderDetailClick(String orderStatus, String orderId, String shopId, final int position, boolean isTrueStore, boolean isSharedOrder) {
    returningFromWebView = false;

    if (adapter.isEditMode()) {
      return;
    }
    if (TextUtils.isEmpty(orderStatus)) {
      return;
    }
    if (orderTab == 0 && isSharedOrder) {
      shareOrder(position, orderId);
    }
    clickPosition = position;
    Intent intent = new Intent(context, OrderInfomation.class);
    intent.putExtra("OrderID", orderId);
    intent.putExtra("TriePid", shopId);
    intent.putExtra("OrderTypeClasee", isTrueStore);
    ActivityAnimUtil.overrideTransition(R.anim.push_left_in, R.anim.push_left_out);
    startActivityForResult(intent, 130);
  }

  /**
   * Setting returningFromWebView makes onResume refresh the list when the user comes back from the
   * web page; hasClickOrder is appended as the URL's orderno value.
   */
  @Override
  public void onTireClick(String hasClickOrder, int clickType, String orderId) {
    if (adapter.isEditMode()) {
      return;
    }
    if (TextUtils.isEmpty(hasClickOrder)) {
      return;
    }
    returningFromWebView = true;
    Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
    String h5Url = "https://m.shop.example/react/carInsurance/index.html#/orderdetail?orderno=" + hasClickOrder;
    intent.putExtra("Url", h5Url);
    startActivity(intent);
  }

  public void setItemFootVisible(boolean isVisible) {
    if (adapter != null) {
      adapter.setFootVisible(isVisible);
    }
  }

  /**
   * Redraws the whole list after changing one row's checked state.
   */
  public void setItemChecked(int position, boolean isChecked) {
    if (adapter != null) {
      adapter.setShowStatus2(position, isChecked);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Marks the order as shared on the server while showing a loading indicator. On success, if the
   * activity is not finishing, the row at the position captured at click time is unchecked.
   */
  public void shareOrder(final int position, String orderId) {
    XGGnetTask xgGnetTask = new XGGnetTask(context);
    AjaxParams httpParams = new AjaxParams();
    httpParams.put("orderId", orderId);
    xgGnetTask.setParams(httpParams, "/Order/UpdateOrderToShareByorderId");
    xgGnetTask.setShowLoading(true);
    xgGnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
      @Override
      public void onTaskFinish(Response response) {
        if (response != null && response.isSuccessful()) {
          if (context != null && !((Activity) context).isFinishing()) {
            setItemChecked(position, false);
          }
        }
      }
    });
    xgGnetTask.startTask();
  }


  /**
   * 设置拼团的开始、结束时间，并标记是否有进行中的倒计时
   */
  public List<SimpleOrderList> markCountdownOrders(List<SimpleOrderList> list) {
    int count = list.size();
    int index = 0;
    for (int i = 0; i < count; i++) {
      SimpleOrderListCollage collage = list.get(i).getCollage();
      if (collage != null && "ing".equals(collage.getGroupStatus())) {
        String progress = list.get(i).getCollage().getServerTime();
        String title = list.get(i).getCollage().getEndTime();
        if (MyCenterUtil.isNullOrEmpty(progress) || MyCenterUtil.isNullOrEmpty(title)) {
          continue;
        }
        long longProgress = DateUtil.parseDateTimeMillis(progress) - System.currentTimeMillis();
        long longTitle = DateUtil.parseDateTimeMillis(title);
        list.get(i).getCollage().setStart(longProgress);
        list.get(i).getCollage().setEnd(longTitle);
        if (index < 1) {
          long sub = longTitle - (new Date(System.currentTimeMillis()).getTime() + longProgress);
          if (sub > 0) {
            hasGroupCountdown = true;
            index++;
          }
        }
      }
    }
    return list;
  }

  /**
   * Splits milliseconds into days, hours, minutes and seconds and pads any value below 10 with a
   * zero. Days are only taken out of the hour count, so 90061000 ms (1 day, 1 h, 1 min, 1 s) shows
   * hours, minutes and seconds as 01, 01, 01.
   */
  public String formatCountdown(long time, String status, int count) {
    long day = time / (60 * 60 * 24 * 1000);
    long last = time - (day * 60 * 60 * 24 * 1000);
    long hour = last / (60 * 60 * 1000);
    long last1 = last - (hour * 60 * 60 * 1000);
    long minute = last1 / (60 * 1000);
    long last2 = last1 - (minute * 60 * 1000);
    long second = last2 / 1000;

    String strHour = "" + hour;
    if (hour < 10) {
      strHour = "0" + hour;
    }
    String strMinute = "" + minute;
    if (minute < 10) {
      strMinute = "0" + minute;
    }
    String strSecond = "" + second;
    if (second < 10) {
      strSecond = "0" + second;
    }

    String countdownHtml = buildCountdownHtml(status, count, strHour, strMinute, strSecond);
    return countdownHtml;
  }


  /**
   * Builds a font-tagged HTML string: the status, the missing member count, and the hours, minutes
   * and seconds in one colour, joined by linking text in another.
   */
  public String buildCountdownHtml(String status, int count, String hour,
                                   String miniute, String second) {
    StringBuilder sb = new StringBuilder();
    sb.append("<font color = '#F57C33'> ").append(status)
        .append("</font><font color = '#333333'> 只差 </font>")
        .append("<font color = '#F57C33'> ").append(count)
        .append("</font><font color = '#333333'> 人成团，剩 </font>")
        .append("<font color = '#F57C33'> ").append(hour)
        .append("： </font>")
        .append("<font color = '#F57C33'> ").append(miniute)
        .append("： </font>")
        .append("<font color = '#F57C33'> ").append(second)
        .append("</font><font color = '#333333'> 结束 </font>");
    return sb.toString();
  }

  /**
   * Recomputes each running group order's remaining time as end minus the server-adjusted now, and
   * writes the HTML only while that is positive, so an expired order keeps its last text. It then
   * asks the adapter to redraw the times and reposts message 2 for one second later. The tick
   * keeps going until the message is removed.
   */
  public void refreshCountdowns() {
    int size = collageOrders.size();
    for (int i = 0; i < size; i++) {
      SimpleOrderListCollage collage = collageOrders.get(i).getCollage();
      if (collage != null && "ing".equals(collage.getGroupStatus())) {
        String status = collage.getShowGroupStatus();
        int count = collage.getCount();
        long start = collage.getStart();
        long end = collage.getEnd();
        long countdown = end - (new Date(System.currentTimeMillis()).getTime() + start);
        if (countdown > 0) {
          collage.setTime(formatCountdown(countdown, status, count));
        }
      }
    }
    if (adapter != null) {
      adapter.refreshCollageTimes();
      Message msg = handler.obtainMessage(2);
      handler.sendEmptyMessageDelayed(msg.what, 1000);
    }

  }


  /**
   * Treats null, empty and the literal text "null" alike, so nullToEmpty("null") gives "".
   */
  public String nullToEmpty(String text) {
    return TextUtils.isEmpty(text) || TextUtils.equals("null", text) ? "" : text;
  }

  /**
   * Wraps each item as a recommendation row; the cast needs every item to be a RecommendProduct.
   */
  private <T extends ListItem> List<SimpleOrderList> toSimpleOrderList(List<T> list) {
    List<SimpleOrderList> simpleOrderLists = new ArrayList<>();
    if (list != null && list.size() > 0) {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        SimpleOrderList simpleOrderList = new SimpleOrderList();
        simpleOrderList.setRecommendProduct((RecommendProduct) list.get(i));
        simpleOrderLists.add(simpleOrderList);
      }
    }
    return simpleOrderLists;
  }

  /**
   * Marks that a list response has arrived, which stops onLoadVisible from sending the first
   * request again, then processes the page.
   */
  @Override
  public void showOrderList(int requestPage, int totalCount, List<SimpleOrderList> orderInfoList) {
    loading = true;
    onOrdersLoaded(requestPage, totalCount, orderInfoList);
  }


  /**
   * A pull gesture or autoRefresh resets the list through isRest. The indicator is stopped later
   * by onOrdersLoaded, showOrderError or hideOrderProgress.
   */
  class MyOnRefreshListener implements OnRefreshListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
      isRest();
    }
  }
}
