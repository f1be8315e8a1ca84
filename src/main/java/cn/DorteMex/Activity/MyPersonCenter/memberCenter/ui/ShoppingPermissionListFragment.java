/*
 * Shows one paged two-column grid of exchange products for the list type passed in its arguments.
 * The first lazyLoad, a pull-to-refresh and a load-more all go through refreshData into
 * requestPage, which posts the type, page number and page size. One shared observer handles each
 * reply, appending items and deciding whether more pages remain. currentPage, loading and
 * allLoaded are shared between requestPage and that observer, and they stop a load-more from
 * starting while a request is in flight.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.IntegralProductAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.search.widget.SpaceItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.ShoppingPermissionService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPermissionListFragment extends Base2Fragment implements LoadMoreListener {

    private SmartRefreshLayout         refreshLayout;
    private XRecyclerView              recyclerView;
    private IntegralProductAdapter  adapter;
    private BaseMaybeObserver<Response<IntegralExchangeList>>
                                       productObserver;
    private int                        currentPage;
    private int                        totalPage;
    private final int                  pagesize = 10;
    private boolean                    allLoaded;
    private boolean                    loading;
    private LinearLayout               emptyLayout;
    private static final String        LIST_TYPE_ARG = "list_type";
    private String                     listType      = "divinity";
    private boolean                    firstLoad     = true;

    /**
     * The type is stored in the arguments bundle and read back in onViewCreated; the activity
     * passes divinity, luck or goods.
     */
    public static ShoppingPermissionListFragment newInstance(String listType) {
        Bundle args = StringUtils.newBundleString(LIST_TYPE_ARG, listType);
        ShoppingPermissionListFragment fragment = new ShoppingPermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Only the first call loads; later calls return at once, so revisiting the tab keeps its
        // list.
        if (!firstLoad)
            return;
        firstLoad = false;
        refreshData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_permission_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The type is read before initView, which picks the background and spacing from it.
        if (getArguments() != null) {
            listType = getArguments().getString(LIST_TYPE_ARG);
        }

        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        refreshLayout = (SmartRefreshLayout) getView(view, R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> refreshData(true));

        emptyLayout = (LinearLayout) getView(view, cn.dortemex.kf.R.id.ll_empty);

        recyclerView = (XRecyclerView) getView(view, cn.dortemex.kf.R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setSpanCount(2);
        adapter = new IntegralProductAdapter(getActivity(), this);
        recyclerView.init(adapter, this);

        SpaceItemDecoration spaceItemDecoration;
        // The divinity list gets a white background and a decoration built with two spacing
        // values; other types get the divider color and a single spacing value.
        if (TextUtils.equals(listType, "divinity")) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.white));
            spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(12), DensityUtil.dp2px(11), 2, true);
            spaceItemDecoration.setSpacing(DensityUtil.dp2px(12));
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.person_divider_color));
            spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(8), 2, true);
            spaceItemDecoration.setSpacing(DensityUtil.dp2px(12));
        }
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public void onLoadMore() {
        refreshData(false);
    }

    /**
     * Returns to the state before page one: counters zeroed, items cleared, footer on and empty
     * view hidden.
     */
    private void resetState() {
        currentPage = 0;
        totalPage = 0;
        allLoaded = false;
        adapter.clear();
        adapter.setFooterEnabled(true);
        emptyLayout.setVisibility(View.GONE);
    }

    private void refreshData(boolean bIsClearItem) {
        if (bIsClearItem) {
            resetState();
            // Clearing loading lets the refresh through even when a request is still in flight.
            loading = false;
        }
        requestPage();
    }

    @SuppressLint("AutoDispose")
    private void requestPage() {
        // This guard drops a load-more while a request is in flight or after the last page. A
        // pull-to-refresh clears the flag first, so its request replaces the one in flight.
        if (allLoaded || loading)
            return;

        loading = true;
        // The page number is raised before the request and lowered by the observer on failure;
        // e.g. a failed page 1 goes back to 0, so the next try asks for page 1 again.
        currentPage += 1;

        // For page 1 the refresh indicator is started here, unless a pull has already started it.
        if (currentPage == 1 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", listType);
            // Page number and size are sent as strings, e.g. currentPage "2" and pageSize "10".
            jsonObject.put("currentPage", currentPage + "");
            jsonObject.put("pageSize", pagesize + "");
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        RetrofitManager.getInstance(9)
                .createService(ShoppingPermissionService.class)
                .getExchangeProductList(requestBody)
                .compose(RxTransformers.fragmentLifecycle(this))
                .subscribe(getProductObserver());

    }

    /**
     * Only the first call builds the observer; later calls call onCancel on that same instance and
     * return it to be subscribed again, so every reply lands in one handler that reads the current
     * fields.
     */
    private BaseMaybeObserver<Response<IntegralExchangeList>> getProductObserver() {
        if (productObserver != null) {
            productObserver.onCancel();
        } else {
            productObserver = new BaseMaybeObserver<Response<IntegralExchangeList>>(null) {
                @Override
                protected void onResponse(boolean isSuccess, Response<IntegralExchangeList> mResponse) {
                    // This check runs before any change to currentPage, so a failed first page
                    // also stops the indicator.
                    if (currentPage == 1)
                        refreshLayout.finishRefresh();
                    loading = false;
                    adapter.setForceLoad(true);
                    if (isSuccess && mResponse != null && mResponse.getData() != null) {
                        IntegralExchangeList data = mResponse.getData();
                        List<IntegralExchangeProduct> list = data.getList();
                        adapter.addData(list);
                        totalPage = data.getTotalPage();
                        // The list ends when this page reaches totalPage, the list is null, or it
                        // holds fewer than 10 items; e.g. page 2 of 3 with 10 items keeps paging,
                        // while page 1 with 4 items ends it.
                        if (currentPage >= totalPage || list == null || list.size() < pagesize) {
                            showEmptyState();
                        } else {
                            adapter.setLoadState(34);
                            allLoaded = false;
                        }
                    } else {
                        // Undoing the increment makes the next load-more retry the same page;
                        // allLoaded is left unchanged.
                        currentPage -= 1;
                        adapter.setLoadState(68);
                    }
                }
            };
        }
        return productObserver;
    }

    private void showEmptyState() {
        allLoaded = true;
        adapter.setLoadState(51);
        // The empty view shows only when no item was loaded on any page.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void laviesad() {
    }

}
