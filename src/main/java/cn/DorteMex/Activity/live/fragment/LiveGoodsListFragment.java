/*
 * Shows a live room's goods list in a bottom dialog that takes 60% of the real screen height.
 * After the views are bound, initView reads the room id from the arguments, ties a presenter to
 * the fragment's lifecycle and requests goods; the presenter answers through showGoods, which sets
 * the title count and the adapter's items. Pull-to-refresh and reloadGoods repeat the same
 * request, and item clicks are looked up by position and passed to an outside listener. An
 * exposure tracker bound to the list records the page on refresh and on pause, and clears its
 * cache when non-empty data arrives.
 */
package cn.DorteMex.Activity.live.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.live.adapter.LiveGoodsListAdapter;
import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.Activity.live.mvp.presenter.LiveGoodsPresenter;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.GoodsClickListener;

import goodscontract.GoodsContract;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 直播商品列表
 *
 */
public class LiveGoodsListFragment extends BaseRxV4DialogFragment implements GoodsClickListener, GoodsContract.GoodsView {
    /**
     * Set in onViewCreated and released in onDestroyView; null until the view exists.
     */
    private Unbinder unbinder;

    @BindView(R.id.rl_goods_body)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_live_goods)
    SmartRefreshLayout refreshLiveGoods;

    @BindView(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;


    private List<LiveGoodsListEntity> goodsList = new ArrayList<>();
    private LiveGoodsListAdapter adapter;
    /**
     * Outside receiver of item clicks; while it is null, clicks go no further than this fragment.
     */
    private GoodsClickListener goodsClickListener;

    private GoodsContract.GoodsPresenter presenter;

    /**
     * Read from the arguments in initView; stays 0 when there are no arguments or no roomId key.
     */
    private int roomId;
    private final String pageType = "2";

    /**
     * Creates the fragment with no arguments; unless the caller adds a bundle with roomId,
     * requests use room id 0.
     */
    public static LiveGoodsListFragment newInstance() {
        LiveGoodsListFragment instance = new LiveGoodsListFragment();
        return instance;
    }

    /**
     * 请求商品数据
     */
    @SuppressLint("AutoDispose")
    private void requestGoods(int roomId) {
        // presenter is null before initView and after onDestroyView, so a refresh or reloadGoods
        // call at those times does nothing.
        if (presenter != null) {

            presenter.loadGoodsList(roomId);
        }

    }

    /**
     * Bound to the list and registered as a lifecycle observer in initView.
     */
    ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();

    /**
     * true reports the goods list page as exposed; false clears the tracker's cache.
     */
    private void trackPage(boolean isVisible) {
        if (exposeTracker == null) {
            return;
        }
        if (isVisible) {
            exposeTracker.exposureListingTopicDetail("/bbs/live", "", "直播商品列表");
        } else {
            exposeTracker.cleanCache();
        }
    }

    private void initView() {
        // Without arguments the room id keeps its default of 0.
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId", 0);
        }
        //商品列表
        presenter = new LiveGoodsPresenter(this);
        // The presenter is bound to the lifecycle and given this view before the first request, so
        // its answer can reach showGoods.
        presenter.bindLifecycle(getLifecycle());
        presenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Rows are separated by a thin #eeeeee divider with zero side margins.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(Color.parseColor("#eeeeee"))
                .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot5)
                .marginResId(cn.dortemex.kf.R.dimen.margin_0, cn.dortemex.kf.R.dimen.margin_0)
                .build());

        adapter = new LiveGoodsListAdapter(getActivity());
        // Adapter clicks come back to onGoodsClick here before being passed on.
        adapter.setGoodsClickListener(this);

        recyclerView.setAdapter(adapter);

        // Each pull-to-refresh reports the page and then asks for the same room's goods again.
        refreshLiveGoods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                trackPage(true);
                requestGoods(roomId);
            }
        });
        // The tracker watches the list's items and follows the fragment lifecycle.
        exposeTracker.bindRecycleView(recyclerView);
        getLifecycle().addObserver(exposeTracker);
        // Initial load; the result arrives later through showGoods.
        requestGoods(roomId);
    }

    @Override
    public void showGoods(List<LiveGoodsListEntity> data) {
        // Skips all work once the activity is gone, so no view is touched after that.
        if (Util.isActivityUnavailable(getActivity())) {
            return;
        }
        // Both the refresh and load-more indicators are stopped for every result, empty or not.
        refreshLiveGoods.finishRefresh();
        refreshLiveGoods.finishLoadMore();
        // A null or empty result shows a count of 0 and clears the adapter's old items.
        if (data != null && data.size() > 0) {
            showGoodsCount(data.size());
            adapter.setData(data);
            // The exposure cache is cleared only when new items arrive.
            trackPage(false);
        } else {
            showGoodsCount(0);
            adapter.setData(new ArrayList<LiveGoodsListEntity>());
        }
    }

    public void showGoodsCount(int count) {
        // Fills the count into the products_title_num format string; for example, 3 items put "3"
        // into the title.
        tvGoodsListTitle.setText(String.format(getString(R.string.products_title_num), String.valueOf(count)));
    }

    @SensorsDataInstrumented
    @Override
    @OnClick(R.id.iv_goods_list_close)
    public void onClick(View view) {
        // Only the close icon dismisses the dialog; every click is then passed to the analytics
        // helper.
        if (view.getId() == R.id.iv_goods_list_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen dialog style; onCreateView then resizes the window to a bottom sheet.
        setStyle(STYLE_NORMAL, cn.dortemex.kf.R.style.Dialog_FullScreen);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_goods_list, container, false);

        // Uses the real display size, which includes system bars; for example, a 2000 px tall
        // screen gives a 1200 px dialog.
        Display display = ((WindowManager) TuHuApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        // The cast truncates: 0.6 of 2001 is 1200.6, set as 1200.
        int height = (int) (point.y * 0.6);
        Window window = getDialog().getWindow();
        // A transparent background with bottom gravity and full width anchors the sheet to the
        // bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first; then the presenter is unbound, detached and set to null, so
        // later requests do nothing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.unbindLifecycle(getLifecycle());
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page each time the fragment pauses.
        trackPage(true);
    }

    @Override
    public void showDialog(boolean loading) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound list, refresh layout and title.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Stores the listener that onGoodsClick forwards to; passing null stops forwarding.
     */
    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    @Override
    public void onGoodsClick(LiveGoodsListEntity data, int position) {
        // Takes the item from the adapter's data at the given position rather than using the
        // entity passed in.
        LiveGoodsListEntity bean = adapter.getData().get(position);
        if (goodsClickListener != null) {
            goodsClickListener.onGoodsClick(bean, position);
        }
    }

    /**
     * Repeats the request for the current room; does nothing once the presenter has been released.
     */
    public void reloadGoods() {
        requestGoods(roomId);
    }

    /**
     * Replaces the adapter's items directly, without updating the title count or the tracker;
     * ignored before initView creates the adapter.
     */
    public void updateGoods(List<LiveGoodsListEntity> data) {
        if (adapter != null) {
            adapter.setData(data);
        }
    }

}
