/*
 * Loads one tab's point records page by page into an XRecyclerView inside a SmartRefreshLayout. A
 * refresh runs firstLoad, which clears the adapter, resets paging and bumps loadGeneration before
 * getRecordData asks for page 1. onLoadMore asks for the following pages until a short page sets
 * mLoadedAll. isLoading blocks a second fetch while one is pending, but firstLoad resets it; the
 * generation captured with each request then drops the older response.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.NewIntegralRecordAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.FragmentLifecycleTransformer;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also serves as the LoadMoreListener passed to the recycler in initView.
 */
public class IntegralBillRecordFragment extends BaseFragment implements LoadMoreListener {
    private final static String FRAGMENT_INDEX = "index";
    private Context mContext;
    private Dialog mDialog;
    /**
     * Inflated once and reused when the view is recreated, so initView and its listeners run only
     * on the first inflation.
     */
    private View chatView;
    private NewIntegralRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout layoutRecordNull;
    private XRecyclerView recyclerIntegralRecord;
    /**
     * Stays -1 until read from the arguments. Any value other than 1 or 2 sends no type field.
     */
    private int currentIndex = -1;
    /**
     * Number of the last page requested. getRecordData increments it before building the request,
     * so the first request asks for pageIndex 1.
     */
    private int page;
    private int pageSize = 50;
    /**
     * True from first inflation until firstLoad runs. After that, visibility callbacks no longer
     * start a refresh.
     */
    private boolean isPrepared;
    //是否正在加载记录
    private boolean isLoading = false;
    //是否已加载完所有记录
    private boolean mLoadedAll = false;
    // Bumped by firstLoad so responses to requests sent before a refresh are ignored.
    private int loadGeneration;

    public static IntegralBillRecordFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, index);
        IntegralBillRecordFragment fragment = new IntegralBillRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating the view, building the adapter and checking validity when a response
        // arrives.
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (chatView == null) {
            chatView = LayoutInflater.from(mContext).inflate(R.layout.fragment_integral_bill_record,
                    null);
            Bundle arguments = getArguments();
            if (arguments != null) {
                currentIndex = arguments.getInt(FRAGMENT_INDEX);
            }
            // Set before initView because initView ends in onLoadVisible, which needs this flag
            // true.
            isPrepared = true;
            initView(chatView);
        }
        // A reused view may still be attached to its old container. It is removed so the new
        // container can take it, since a view can have only one parent.
        ViewGroup parent = (ViewGroup) chatView.getParent();
        if (parent != null) {
            parent.removeView(chatView);
        }
        return chatView;
    }

    private void firstLoad() {
        page = 0;
        // Cleared so the new fetch is not blocked by one still pending from before the refresh.
        isLoading = false;
        loadGeneration++;
        mLoadedAll = false;
        adapter.clear();
        if (page == 0) {
            adapter.setResetFootType(true);
            adapter.setEnabledFoot(false);
        } else {
            adapter.setEnabledFoot(true);
        }
        getRecordData();
        // Cleared only after the fetch has started, so onLoadVisible stops triggering refreshes
        // for this view.
        isPrepared = false;
    }

    @Override
    public void onLoadVisible() {
        // autoRefresh(0) starts the layout's refresh at once, and its listener set in initView
        // then calls firstLoad.
        if (isPrepared && isVisible) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh(0);
            }
        }
    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onLoadMore() {
        // Once a short page has arrived, load-more calls do nothing until firstLoad resets the
        // flag.
        if (!mLoadedAll) {
            getRecordData();
        }
    }

    private void getRecordData() {
        // A pending request blocks another one, and page is not incremented in that case.
        if (isLoading) {
            return;
        }
        page += 1;
        isLoading = true;
        // Captured so the callback can tell whether firstLoad ran after this request was sent.
        final int generation = loadGeneration;

        Map<String, Object> map = new HashMap<>();
        // Tab 1 sends type 0 and tab 2 sends type 1; tab 0 sends no type at all.
        if (currentIndex == 1) {
            map.put("type", 0);
        } else if (currentIndex == 2) {
            map.put("type", 1);
        }
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        // The map is sent as a JSON body with the fields type (when set), pageIndex and pageSize,
        // for example type 0, pageIndex 1, pageSize 50 for the second tab's first page.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        // The lifecycle transformer and AutoDispose tie the subscription to this fragment's
        // lifecycle, so it is disposed with the fragment.
        RetrofitManager.getInstance(9)
                .createService(MemberIntegralCenterService.class)
                .getUserIntegralRecord(body)
                .compose((io.reactivex.MaybeTransformer<Response<List<IntegralRecord>>, Response<List<IntegralRecord>>>) new FragmentLifecycleTransformer(this))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseMaybeObserver<Response<List<IntegralRecord>>>(null) {
                    @Override
                    public void onResponse(boolean isFromCache, Response<List<IntegralRecord>> model) {
                        // A stale response returns here and leaves isLoading as firstLoad set it.
                        if (generation != loadGeneration)
                            return;
                        if (Util.isContextInvalid(mContext))
                            return;
                        // Only the first page ends the pull-to-refresh animation; later pages come
                        // from load-more.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        }
                        if (model != null && model.isSuccessful() && model.getData() != null) {
                            List<IntegralRecord> list = model.getData();
                            if (list != null && list.size() > 0) {
                                adapter.addData(list);
                                adapter.setEnabledFoot(true);
                                adapter.setFootType(34);
                            }
                            // A short page ends paging. With pageSize 50, a reply of 12 records
                            // sets mLoadedAll. A reply of exactly 50 allows another fetch, which
                            // may return none and end paging then.
                            if (list == null || list.size() < pageSize) {
                                mLoadedAll = true;
                                adapter.setEnabledFoot(true);
                                adapter.setFootType(51);
                            }
                        } else {
                            // On failure the page counter is rolled back, so the next load-more
                            // asks for the same page again.
                            page = page - 1;
                            adapter.setEnabledFoot(true);
                            adapter.setFootType(68);
                        }
                        // The empty layout is shown only when getNewItemCount reports nothing and
                        // paging has ended. In that case the footer is also turned off.
                        if (adapter.getNewItemCount() > 0) {
                            layoutRecordNull.setVisibility(View.GONE);
                        } else {
                            if (mLoadedAll) {
                                layoutRecordNull.setVisibility(View.VISIBLE);
                                adapter.setEnabledFoot(false);
                            }
                        }
                        // Reached on every current reply with a valid context, success or failure,
                        // which frees the next fetch.
                        isLoading = false;
                    }
                });
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-to-refresh and autoRefresh both end up here, so firstLoad is the one path that
        // resets paging.
        refreshLayout.setOnRefreshListener(refreshLayout -> firstLoad());
        layoutRecordNull = view.findViewById(R.id.layoutRecordNull);
        recyclerIntegralRecord = view.findViewById(R.id.recyclerIntegralRecord);
        // Casts the stored context to Activity, which onAttach(Activity) supplied.
        adapter = new NewIntegralRecordAdapter((Activity) mContext, this);
        recyclerIntegralRecord.init(adapter, this);
        // Starts the first refresh as soon as the view is ready, if onLoadVisible's conditions
        // hold.
        onLoadVisible();
    }

    /**
     * Creates the loading dialog on first use, then shows or hides it only when its state differs
     * and the context is still valid.
     */
    public void showDialog(boolean isShow) {
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(getActivity());
        }
        if (mDialog != null) {
            if (!Util.isContextInvalid(mContext)) {
                if (isShow) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                } else {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        }
    }

}
