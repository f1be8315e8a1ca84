/*
 * Shows one page of the user's order list by requesting /Order/SelectOrders for the type key it
 * was created with, counting ten orders per page, with pull-to-refresh, scroll-to-end paging and a
 * detail screen on tap. The view is inflated once and reused: onCreateView raises three readiness
 * flags, and iniView calls lazyLoad, which builds a fresh adapter and calls setView only while all
 * flags hold and the fragment is visible. setView starts the first load and clears one flag, so
 * later lazyLoad calls do nothing. The scroll listener, doGetData and onJsonResult share page,
 * pagerecord and isloading.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Adapter.SimpleOrderAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AnimationConfig;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.view.XGGListView;
import app.json2.JsonResponse;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyorderFragment extends Base2Fragment implements HttpRequest.JsonCallback, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Order type parsed from the "key" argument; -1 until onCreateView reads it.
     */
    private int mCurIndex = -1;
    /**
     * Readiness flags for lazyLoad; setView clears the one matching this page's key (10, 11 or 6)
     * after starting the first load.
     */
    private boolean isHasPrepared;
    private boolean isQuanPrepared;
    private LinearLayout order_empty;
    private XGGListView listView;
    private View chatView;
    private int listCount;
    /**
     * pagerecord is the page count from the last response and page the last requested 1-based
     * page; more pages load only while pagerecord > page.
     */
    private int pagerecord = 0, page = 0;
    private String key;
    private List<SimpleOrderList> mList;
    private SimpleOrderAdapter adapter;
    /**
     * True while a request is in flight; blocks further scroll-triggered loads.
     */
    private boolean isloading = false;
    /**
     * Set when a detail screen reports a cancellation, so the next list replaces the adapter
     * contents instead of extending them.
     */
    private boolean isRefreshdata = false;

    private SmartRefreshLayout layout;
    private boolean isShowRefreshView;// 是否显示下拉刷新的View
    private String MdMrModelImpl, OrderNoi;
    /**
     * List position of the last tapped order, used when the detail screen returns.
     */
    private int positionData;
    private boolean isCanPrepared;
    private boolean mHasLoadedOnce;

    /**
     * orderTypeClass is stored under "OrderTypeClass" and read back as the marker in onCreateView.
     */
    public static MyorderFragment newInstance(String key, String orderTypeClass, String OrderNoi) {
        MyorderFragment fragment = new MyorderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("OrderNoi", OrderNoi);
        bundle.putString("OrderTypeClass", orderTypeClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance; later calls return the cached view without raising
        // the readiness flags again.
        if (chatView == null) {
            chatView = inflater.inflate(R.layout.my_order_fragment, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Throws NumberFormatException if the key is missing or not numeric.
                mCurIndex = Integer.parseInt(bundle.getString("key"));
                // The marker and order id are kept only when OrderTypeClass equals
                // "MdMrModelImpl".
                if ("MdMrModelImpl".equals(bundle.getString("OrderTypeClass"))) {
                    MdMrModelImpl = bundle.getString("OrderTypeClass");
                    if (bundle.getString("OrderNoi") != null) {
                        OrderNoi = bundle.getString("OrderNoi");
                    }
                }
            }
            isCanPrepared = true;
            isQuanPrepared = true;
            isHasPrepared = true;
            iniView(chatView);
        }

        // A cached view may still be attached to a previous container and must be detached, or
        // adding it to the new one throws IllegalStateException.
        ViewGroup parent = (ViewGroup) chatView.getParent();
        if (parent != null) {
            parent.removeView(chatView);
        }
        return chatView;
    }

    @Override
    protected void lazyLoad() {
        // All three flags must be true; once setView clears one, later calls skip, so each
        // instance loads through here once.
        if (isCanPrepared && isHasPrepared && isQuanPrepared && isVisible && !mHasLoadedOnce) {
            // A new adapter replaces any earlier one, dropping rows shown before.
            adapter = new SimpleOrderAdapter(getActivity());
            if (listView != null) {
                listView.setAdapter(adapter);
            }
            if (adapter != null) {
                adapter.clear();
            }
            setView();
        }
    }

    public void iniView(View view) {
        order_empty = view.findViewById(R.id.order_empty);
        listView = view.findViewById(R.id.myorder_list_view);
        listView.setIsAddFoot(true);
        listView.initView();
        // 条目点击
        listView.setOnItemClickListener(this);
        // 滚动监听
        listView.setOnScrollListener(this);
        // 添加底布局
        listView.addFooter();
        // The footer is added, given the loading text and removed at once, so the list starts
        // without a footer.
        listView.setFooterText(R.string.loading);
        listView.removeFooter();

        /**下拉刷新 */
        layout = view.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new RefreshListener());
        lazyLoad();
    }

    /**
     * Pull-to-refresh restarts the list from page 1.
     */
    class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRest();
        }
    }


    /**
     * Opens the detail screen for OrderNoi when the marker is set and the id is neither empty nor
     * the text "null"; the A/B test group picks which detail activity is used.
     */
    public void StrarOrderTypeMdMrModelImpl() {
        if (TextUtils.equals("MdMrModelImpl", MdMrModelImpl)) {
            if (OrderNoi != null && !"".equals(OrderNoi) && !"null".equals(OrderNoi)) {
                Intent intent;
                if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
                    intent = new Intent(getActivity(), OrderDetailInfoActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderInfomation.class);
                }
                intent.putExtra("OrderID", OrderNoi);
                AnimationConfig.enterAnim = R.anim.push_left_in;
                AnimationConfig.exitAnim = R.anim.push_left_out;
                startActivityForResult(intent, 130);
            }
        }

    }

    /**
     * 从头开始
     */
    public void isRest() {
        // Hides the empty view and resets paging, so doGetData requests page 1 and onJsonResult
        // clears the adapter.
        order_empty.setVisibility(View.GONE);
        pagerecord = 0;
        page = 0;
        listCount = 0;
        isShowRefreshView = true;
        doGetData();
    }

    /**
     * 获取数据
     */
    private void doGetData() {
        // Starts the refresh spinner only for a full reload, and only if it is not already
        // refreshing as during a user pull.
        if (layout != null && isShowRefreshView && !layout.isRefreshing()) {
            layout.autoRefresh();
        }
        HttpRequest request = new HttpRequest(getActivity());
        isloading = true;
        // page is incremented before the request, so the first call sends pageIndex 1; a failed
        // response undoes the increment.
        page += 1;
        AjaxParams params = new AjaxParams();
        params.put("pageIndex", page + "");
        params.put("type", mCurIndex + "");
        // 向服务器发送获取数据的请求
        request.setParams(params, "/Order/SelectOrders");
        request.setShowLoading(false);
        request.setCallback(this);
        request.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Pull-to-refresh is enabled only while the first row is the top visible item, so dragging
        // down mid-list scrolls instead of refreshing.
        if (firstVisibleItem == 0) {
            if (layout != null) {
                layout.setEnabled(true);
            }
        } else {
            if (layout != null) {
                layout.setEnabled(false);
            }
        }

        // Loads the next page only if pages remain, the last row is visible and no request is
        // pending; with pagerecord 3 and page 1, reaching the end requests page 2.
        if (pagerecord > page) {
            // 判断是否到最后一个Item
            if (view.getLastVisiblePosition() == totalItemCount - 1) {
                // 判断是否正在加载
                if (!isloading) {
                    listView.setFooterText(R.string.loadingmore);
                    listView.addFooter();
                    // Paging loads show the footer rather than the refresh spinner, and
                    // finishRefresh is skipped for them.
                    isShowRefreshView = false;
                    /* 刷新数据 */
                    doGetData();
                }
            }
        }
    }

    @Override
    public void onJsonResult(JsonResponse result) {
        if (result != null) {
            if (result.isSuccessful()) {
                if (result.has("TotalItem")) {
                    int totalItem = result.getInt("TotalItem");
                    // 每页10条，有余数时多一页
                    pagerecord = totalItem / 10;
                    if (totalItem % 10 != 0) {
                        pagerecord += 1;
                    }

                    if (pagerecord > page) {
                        listView.addFooter();
                    } else {
                        listView.removeFooter();
                    }

                    // The first page replaces the list instead of appending to it.
                    if (page == 1) {
                        adapter.clear();
                    }

                    if (totalItem > 0) {
                        mList = new ArrayList<>();
                        mList = result.getList("Orders", new SimpleOrderList());
                        initList(mList);
                    } else {
                        // With no orders, the empty view is shown and the spinner is stopped here
                        // before returning early.
                        order_empty.setVisibility(View.VISIBLE);
                        if (layout != null && isShowRefreshView) {
                            layout.finishRefresh();
                        }
                        return;
                    }

                }

                listView.removeFooter();
                isloading = false;
            } else {

                // Failed response: page is decremented so the next attempt asks for the same page
                // again.
                listView.removeFooter();
                isloading = false;
                page -= 1;
            }

        } else {
            listView.removeFooter();
            isloading = false;
        }
        if (layout != null && isShowRefreshView) {
            layout.finishRefresh();
        }

    }

    private void initList(List<SimpleOrderList> mList) {
        if (mList != null) {
            // After a cancellation the old rows are dropped before the new ones are added;
            // otherwise new rows are appended.
            if (isRefreshdata) { // 当 订单状态刷新的时候
                adapter.clear();
                isRefreshdata = false;
            }
            adapter.addList(mList);
            adapter.notifyDataSetChanged();
        }

        if (listView != null) {
            listCount = adapter.getCount();
        }

    }


    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item opens nothing; only non-null items are cast and opened.
        Object object = listView.getItemAtPosition(position);
        if (object != null) {
            SimpleOrderList orderList = (SimpleOrderList) object;
            positionData = position;
            Intent intent;
            if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
                intent = new Intent(getActivity(), OrderDetailInfoActivity.class);
            } else {
                intent = new Intent(getActivity(), OrderInfomation.class);
            }
            intent.putExtra("OrderID", orderList.getOrderId());
            AnimationConfig.enterAnim = R.anim.push_left_in;
            AnimationConfig.exitAnim = R.anim.push_left_out;
            startActivityForResult(intent, 130);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tests the result code, not the request code, for 130; a result without an intent is
        // ignored.
        if (130 == resultCode && null != data) {
            boolean status = data.getBooleanExtra("OpenBackOrder", false);
            boolean quxiao = data.getBooleanExtra("isQuxiao", false);
            try {
                // OpenBackOrder updates one row in place at positionData - 1, skipped when the
                // tapped position was 0; isQuxiao reloads the whole list, and an exception from
                // either branch falls back to the same full reload.
                if (status) { // 当后退按钮返回的时候
                    if (positionData != 0) {
                        adapter.UpdaterStatus(positionData - 1);
                        adapter.notifyDataSetChanged();
                    }

                } else if (quxiao) {
                    isRefreshdata = true;
                    isRest();
                }
            } catch (Exception e) {
                isRefreshdata = true;
                isRest();
            }

        }
    }

    /**
     * Each known key triggers a full reload and clears its own readiness flag; key 11 also opens
     * the passed-in order's details, and any other key does nothing.
     */
    public void setView() {
        switch (mCurIndex) {
            case 10:
                if (mCurIndex == 10) {
                    isRest();
                    isCanPrepared = false;
                }
                break;
            case 11:
                if (mCurIndex == 11) {
                    isRest();
                    isHasPrepared = false;
                }
                StrarOrderTypeMdMrModelImpl();
                break;
            case 6:
                if (mCurIndex == 6) {
                    isRest();
                    isQuanPrepared = false;
                }

                break;
            default:
                break;

        }
    }

    @Override
    protected void laviesad() {

    }

    @Override
    public void onDestroyView() {
        // Paging state and adapter rows are reset, but the cached view and flags stay for the next
        // onCreateView.
        pagerecord = 0;
        page = 0;
        listCount = 0;
        if (adapter != null) {
            adapter.clear();
        }
        super.onDestroyView();
    }

}
