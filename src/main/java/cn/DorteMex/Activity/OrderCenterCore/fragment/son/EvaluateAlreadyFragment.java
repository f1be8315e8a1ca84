/*
 * Shows a paged list of orders that are either waiting for review or already reviewed, chosen by
 * the type argument, and opens comment screens when a row is clicked. When the view is first
 * created it asks the presenter for page 1 while a ColorBlockAdapter placeholder fills the list;
 * the first result swaps in an EvaluateListAdapter and enables load-more. showEvaluateAlreadyData
 * appends each page and recomputes the page and footer state, or shows an empty hint. onLoadMore
 * asks for the next page only after the previous one delivered rows and no request is in flight,
 * and a comment screen returning result code 130 resets the list to page 1 through reloadList.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.son;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.adapter.EvaluateListAdapter;
import cn.DorteMex.Activity.OrderCenterCore.adapter.EvaluateListAdapter.EvaluateActionListener;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderInfoFragment;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.presnter.BaseEvaluateAlreadyPresenter;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import orderkeys.NonStandardHelper;

import java.util.List;

import cn.DorteMex.Activity.OrderCenterCore.contract.EvaluateAlreadyContract;

import listener.DataLoadListener;

/**
 * @ClassName EvaluateAlreadyFragment
 * @Description 已评价
 */
public class EvaluateAlreadyFragment extends BaseOrderInfoFragment<EvaluateAlreadyContract.Presenter> implements EvaluateAlreadyContract.View,
        LoadMoreListener,EvaluateActionListener {
    private View                 rootView;
    private EvaluateListAdapter  evaluateAdapter;
    private XRecyclerView        recyclerView;
    private OrderRequest         orderRequest;
    /**
     * Starts at 0; onLoadVisible pre-increments it, so the first request is for page 1.
     */
    private int                  pageIndex     = 0;
    /**
     * Page total as reported by the server; onLoadMore stops asking once pageIndex reaches it.
     */
    private int                  totalPage     = 0;
    /**
     * Page total derived locally from totalItem at ten rows per page, compared against pageIndex
     * to set noMoreData.
     */
    private int                  pageCount     = 0;
    /**
     * True once a response has delivered rows; onLoadMore clears it before each request, so a
     * second call cannot fire until the next page arrives.
     */
    private boolean              hasData       = false;
    /**
     * While true, onLoadMore does nothing; only a non-empty response sets it back to false.
     */
    private boolean              loading;
    private boolean              noMoreData;
    private boolean              firstLoad;
    private DataLoadListener     pageListener;
    private NonStandardHelper    nonStandardHelper;
    private int                  listType      = 0;
    private int                  abTest        = 0;
    private LoadTimeObserver     loadHelper;
    private ColorBlockAdapter    cellAdapter;
    private static final int REQUEST_COMMENT = 130;

    /**
     * Stays true until initAdapter swaps the placeholder adapter for the evaluate adapter, which
     * keeps load-more off before the first result.
     */
    private boolean        pendingClear = true;

    private void initView() {
        recyclerView = rootView.findViewById(R.id.evaluate_recyclerView);
        setupRecycler();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
    }

    private void updateFooter(int isAll, int status) {
        // Sets footer mode, then status, then shows the footer; onLoadMore and
        // showEvaluateAlreadyData pass (0, 34) while a page loads and (1, 51) at the end.
        evaluateAdapter.setFooterMode(isAll);
        evaluateAdapter.setFooterStatus(status);
        evaluateAdapter.setFooterVisible(true);
    }

    private NonStandardHelper getBundleKeys() {
        // Created lazily, so every bundle builder reads typeKey and itemJsonKey from the same
        // helper.
        if (nonStandardHelper == null) {
            nonStandardHelper = new NonStandardHelper();
        }
        return nonStandardHelper;
    }

    private void initAdapter() {
        // Runs once per fragment, on the first result, and needs initView to have set recyclerView
        // and cellAdapter first.
        if (evaluateAdapter == null) {
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setNestedScrollingEnabled(false);
            // The host activity must be a BaseRxActivity, otherwise this cast throws
            // ClassCastException.
            evaluateAdapter = new EvaluateListAdapter((BaseRxActivity) context, listType,this);
            // abTest 1 selects the more_Loading_no text; any other value selects no_loaddata.
            evaluateAdapter.setNoMoreTextRes(abTest == 1 ? cn.dortemex.kf.R.string.more_Loading_no : cn.dortemex.kf.R.string.no_loaddata);
            evaluateAdapter.setPageActionListener(this);
            recyclerView.init(evaluateAdapter, this, false, true);
            recyclerView.setAdapter(evaluateAdapter);
            pendingClear = false;
            // From here on the evaluate adapter owns the list, so the placeholder rows are
            // dropped.
            cellAdapter.clear();
        }
    }

    private void initLoadHelper() {
        loadHelper = new LoadTimeObserver();
        // Each finished load reports its id under the "/orders" page to SensorsTrackUtils.
        loadHelper.setListener(id -> navigateToOrders(id));
    }

    private static void navigateToOrders(long id) {
        SensorsTrackUtils.trackPagePerformance("/orders", id);
    }

    public static EvaluateAlreadyFragment newInstance(int type ,String name ,int abText) {
        Bundle args = new Bundle();
        EvaluateAlreadyFragment fragment = new EvaluateAlreadyFragment();
        // readArguments reads back only "type" and "abText"; the keys here must match those reads.
        args.putInt("type", type);
        args.putString("name", name);
        args.putInt("abText", abText);
        fragment.setArguments(args);
        return fragment;
    }
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getInt("type");
            abTest = arguments.getInt("abText");
        }
    }

    private void setupRecycler() {
        cellAdapter = new ColorBlockAdapter(context);
        // Placeholder adapter bound before data exists; rows of view type 5 use the orderitem
        // layout.
        cellAdapter.addLayoutIds(5, R.layout.orderitem);
       LinearLayoutManager  layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cellAdapter);
    }

    private void requestOrderList(int pageIndex, boolean isShowProgress) {
        // Returns before onAttach or presenter creation, so an early call makes no request and
        // does not start loadHelper.
        if (null == presenter || null == context) {
            return;
        }
        if (orderRequest == null) {
            orderRequest = new OrderRequest();
        }
        orderRequest.index = pageIndex;
        orderRequest.isShow = isShowProgress;
        // listType 0 fetches the waiting-for-comment list, 1 the commented list, and any other
        // type gets an empty path.
        orderRequest.httpUrl = listType == 0 ? "/cl-order-site/comment/getWaitingCommentList" : (listType == 1 ? "/cl-order-site/comment/getCommentedList" : "");
        // Starts the load timer; both branches of showEvaluateAlreadyData call end() on it.
        loadHelper.start();

        presenter.loadEvaluateAlready((BaseRxActivity) context, orderRequest);
    }

    public void setPageListener(DataLoadListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void goHome() {
        Intent intent = new Intent(context, TuHuTabActivity.class);
        // Opens the tab activity with extra "key" set to 102, then finishes the host activity so
        // back does not return here.
        intent.putExtra("key", 102);
        startActivity(intent);
        ((BaseRxActivity)context).finish();
    }

    @Override
    public void onCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(getBundleKeys().typeKey, listId + "");
        bundle.putInt("isCommentMechanic", isCommentMechanic);
        bundle.putInt("ShopID", orderListTypeId);
        bundle.putInt("ShopCommentStatus", commentStatus);
        bundle.putString("OrderId", orderId);
        // Started from the fragment with REQUEST_COMMENT, so the result comes back to
        // onActivityResult here.
        RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                .setExtras(bundle)
                .setRequestCode(REQUEST_COMMENT)
                .startFromFragment(this);
    }

    @Override
    public void onShopCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus) {
        Bundle bundle = new Bundle();
        // The bundle is identical to the one in onCommentClick.
        bundle.putString(getBundleKeys().typeKey, listId + "");
        bundle.putInt("isCommentMechanic", isCommentMechanic);
        bundle.putInt("ShopID", orderListTypeId);
        bundle.putInt("ShopCommentStatus", commentStatus);
        bundle.putString("OrderId", orderId);
        RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                .setExtras(bundle)
                .setRequestCode(REQUEST_COMMENT)
                .startFromFragment(this);
    }

    @Override
    public void showEvaluateAlreadyData(EvaluateAlreadyData data) {
        // Swaps in the evaluate adapter on the first result; later calls leave it alone.
        initAdapter();
        noMoreData = false;
        if (data != null && data.getOrdersModel() != null && !data.getOrdersModel().isEmpty()) {
            List<OrdersModel> orderList = data.getOrdersModel();
            totalPage = data.getTotalPage();
            int totalItem = data.getTotalItem();
            evaluateAdapter.setFooterVisible(true);
            hasData = true;
            loading = false;
            if (totalItem <= 0) {
                // Rows arrived but the item total is zero, so the next onLoadMore sends no
                // request.
                hasData = false;
            } else {
                // Ten items per page, rounded up when there is a remainder. For example, 25 items
                // give 2 pages, then 3. Likewise 105 items give 11 pages.
                pageCount = totalItem / 10;
                if (totalItem % 10 != 0) {
                    pageCount++;
                }
                // The existing example gives 3 pages for 25 items; at pageIndex 2 the test 3 <= 2
                // is false, so more pages remain.
                noMoreData = pageCount <= pageIndex;
                evaluateAdapter.addData(orderList);
                evaluateAdapter.notifyDataSetChanged();
                loadHelper.end();
                // On the server's last page, a list of four or fewer rows is forced to show the
                // end footer.
                if (totalPage == pageIndex && evaluateAdapter != null) {
                    if (evaluateAdapter.getData() != null) {
                        if (evaluateAdapter.getData().size() <= 4) {
                            noMoreData = true;
                            evaluateAdapter.setFooterVisible(true);
                        }
                    } else {
                        noMoreData = false;
                        evaluateAdapter.setFooterVisible(false);
                    }
                }
            }
            if (pageListener != null && hasData) {
                pageListener.setDataLoaded(true);
            }
            if (noMoreData) {
                updateFooter(1, 51);
            }
        } else {
            int totalItem = data != null ? data.getTotalItem() : 0;
            int totalPage = data != null ? data.getTotalPage() : 0;
            // hasData becomes true only when both totals are zero, which includes a null response
            // where both default to 0.
            hasData = totalItem == 0 && totalPage == 0;
            noMoreData = true;

            if (pageIndex >= 1 && pageIndex > 0) {
                // Steps back the page that onLoadMore or onLoadVisible advanced, since that page
                // returned nothing; for example, index 3 becomes 2.
                pageIndex--;
            }
            if (evaluateAdapter != null && evaluateAdapter.getDataCount() <= 0) {
                // Setting loading blocks onLoadMore; only a later non-empty response releases it.
                loading = true;
                evaluateAdapter.setShowEmptyView(true);
                // The hint depends on list type: 0 says there are no orders to review, any other
                // type says there are no reviewed orders.
                String hintText = listType == 0 ? "暂无可评价订单" : "暂无已评价订单";
                evaluateAdapter.setEmptyView(hintText ,195);
                evaluateAdapter.notifyDataSetChanged();
            }
            evaluateAdapter.setFooterVisible(false);
            loadHelper.end();
        }
    }


    @Override
    public void onProductCommentClick(String orderId, int listId, int orderListTypeId, String productId, int status,int isCommentMechanic
            , String ProductName, String ProductImage,OrdersItemsModelBean item) {
    // Only status 3 opens the comment screen; any other status ignores the click.
    if (status==3) {
        Bundle bundle = new Bundle();
        bundle.putString(getBundleKeys().typeKey, listId + "");
        bundle.putInt("isCommentMechanic", isCommentMechanic);
        bundle.putString("OrderId", orderId);
        bundle.putInt("ShopID",orderListTypeId);
        // The productId argument is sent under "OrderListId", together with the product name and
        // image.
        bundle.putString("OrderListId", productId);
        bundle.putInt("ShopCommentStatus", status);
        bundle.putString("ProductImage", ProductImage);
        bundle.putString("ProductName", ProductName);
        RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                .setExtras(bundle)
                .setRequestCode(REQUEST_COMMENT)
                .startFromFragment(this);
    }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 130 reloads the list, which brings back changes made on the comment
        // screen.
        if (resultCode == REQUEST_COMMENT) {
            reloadList(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for later requests, adapters and intents; requestOrderList does nothing while it
        // is null.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps rootView, the adapters and paging state across
        // configuration changes, which the reuse branch in onCreateView depends on.
        setRetainInstance(true);
        initLoadHelper();
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_son_evaluate_already_layout, container, false);
            firstLoad = true;
            // Requests page 1 before initView builds the recycler; initAdapter later depends on
            // initView having run.
            onLoadVisible();
            initView();
        } else {
            // A reused view may still be attached to its old container, and a view with a parent
            // cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onLoadMore() {
        // Load-more waits for the first result to swap adapters and for any in-flight request to
        // finish.
        if (!pendingClear && !loading) {
            if (pageIndex < totalPage) {
                if (hasData) {
                    pageIndex += 1;
                    hasData = false;
                    requestOrderList(pageIndex, false);
                    updateFooter(0, 34);
                }
            } else if (noMoreData) {
                // Past the server's last page, the footer shows the end state (1, 51) instead of
                // requesting more.
                updateFooter(1, 51);
            }
        }
    }

    /**
     * 当前Fragment可见
     */
    @Override
    protected void onLoadVisible() {
        // Fetches only on the first load and only while no rows are held, pre-incrementing
        // pageIndex from 0 to 1.
        if (firstLoad && !hasData) {
            requestOrderList(++pageIndex, false);
        }
    }

    @Override
    protected void onLoadGone() {

    }


    @Override
    public void onItemCommentClick(String orderId, int listId, int orderListTypeId, int isCommentMechanic, int commentStatus, String productId ,String orderListId,OrdersItemsModelBean item) {
        Bundle bundle = new Bundle();
        bundle.putString(getBundleKeys().typeKey, listId + "");
        bundle.putInt("isCommentMechanic", isCommentMechanic);
        // Unlike the other comment clicks, this passes the whole item as a Serializable, plus the
        // product and order-detail ids.
        bundle.putSerializable("OrdersItemsModel", item);
        bundle.putString("OrderId", orderId);
        bundle.putInt("ShopID",orderListTypeId);
        bundle.putString("ProductID", productId);
        bundle.putString("OrderDetailID", orderListId);
        bundle.putInt("ShopCommentStatus", commentStatus);
        RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat())
                .setExtras(bundle)
                .setRequestCode(REQUEST_COMMENT)
                .startFromFragment(this);
    }

    @Override
    public void onOrderItemClick(String orderId, String linkUrl, int listId, int orderListTypeId, int jumpType, int type, String orderItemListJson) {
        // Links that are empty, and clicks that StringUtils.isFastClick flags, are dropped before
        // tracking.
        if ((StringUtils.isEmpty(linkUrl) || StringUtils.isFastClick())) return;
        OrderCenterTrack.trackItemClick(context, orderId, listId + "", orderListTypeId);
        Intent intent = new Intent();
        // type 0 opens the order detail from linkUrl; type 1 opens comment detail, but only when
        // jumpType is positive.
        if (type == 0) {
            OrderNavigator.openOrderDetailFromMessage(context, linkUrl, true, false);
        } else if (type == 1) {
            if (jumpType > 0) {
                Bundle bundle = new Bundle();
                bundle.putString(getBundleKeys().itemJsonKey, orderItemListJson);
                bundle.putBoolean("AlreadyEvaluate", true);
                // jumpType travels as the comment id in string form, for example 57 becomes "57".
                bundle.putString("commentId", jumpType + "");
                RouterBuilder.build(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat()).setExtras(bundle)
                        .setAnimation(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                        .setRequestCode(REQUEST_COMMENT)
                        .start(context);
            }
        }
    }

    public void refreshIfSameType(int type) {
        // This goes through the same guards as onLoadMore, so it asks for the next page rather
        // than resetting the list.
        if (listType == type) {
            onLoadMore();
        }
    }

    @Override
    protected EvaluateAlreadyContract.Presenter createPresenter() {
        // The presenter is given this fragment as its view, and requestOrderList calls
        // loadEvaluateAlready on it.
        return new BaseEvaluateAlreadyPresenter(this);
    }


    public void reloadList(boolean isShow) {
        // The reset runs only when isNetworkAvailable() is true, the fragment is added and the
        // adapter exists.
        if (isNetworkAvailable() && isAdded() && evaluateAdapter != null) {
            loading = true;
            // Restarts at page 1 directly, because requestOrderList is given the index and does
            // not increment it.
            pageIndex = 1;
            pageCount = 0;
            evaluateAdapter.clear();
            evaluateAdapter.setShowEmptyView(false);
            evaluateAdapter.notifyDataSetChanged();
            evaluateAdapter.setFooterMode(0);
            evaluateAdapter.setLoadMoreEnabled(true);
            // The footer is reset to mode 0 and status 17 and stays hidden until the first page
            // arrives.
            evaluateAdapter.setFooterStatus(17);
            evaluateAdapter.setFooterVisible(false);
            requestOrderList(pageIndex, isShow);
        }
    }
}
