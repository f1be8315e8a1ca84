/*
 * Shows a horizontal strip of promise entries for one product id and opens a dialog listing them
 * when tapped. The constructor wires the RecyclerView, and loadData fetches the list through
 * CouponReceiver and fills the adapter. show reveals the root only after a non-empty list has
 * arrived. Taps on an item and taps on the root both end in onViewClicked, which is the only path
 * to the dialog.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.TrackUtil;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.adapter.PromiseInfoAdapter;
import cn.DorteMex.Activity.tireinfo.fragments.TirePromiseInfoDialogFragment;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.ui.EventTracker;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 描述：承诺信息展示
 */
public class TirePromiseInfoHolder extends TireHolder<String> {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_promise)
    RecyclerView rvPromise;

    /**
     * Product id sent with the request and fixed for the holder's lifetime.
     */
    private String pid;

    /**
     * Null until a response arrives. show and the click handler treat null and empty alike and do
     * nothing.
     */
    private List<TirePromiseInfo> promiseList;

    private PromiseInfoAdapter adapter;

    public TirePromiseInfoHolder(AppCompatActivity activity, Fragment fragment, String pid) {
        super(activity, fragment);
        this.pid = pid;
        // Uses rvPromise and activity, so both must already be set when the super constructor
        // returns.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new PromiseInfoAdapter(activity, R.layout.item_promise_info, 0);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends an item tap through the root's click path, so item taps and root taps
                // share one check and one dialog, including the root listener's debouncing.
                llRoot.performClick();
            }
        });
        rvPromise.setLayoutManager(layoutManager);
        rvPromise.setAdapter(adapter);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_promise_info_holder, null);
    }

    @Override
    public void bindData(String data) {

    }

    @Override
    public View[] getTrackViews() {
        // Tags the root with a fixed label for tracking and sets the tag again on every call.
        rootView.setTag(R.id.item_key, "途虎承诺");
        return new View[]{rootView};
    }

    @Override
    public void show() {
        // Never hides the root: with a null or empty list the visibility stays whatever the layout
        // set.
        if (promiseList != null && !promiseList.isEmpty()) {
            llRoot.setVisibility(View.VISIBLE);
        }
    }

    public void loadData() {
        // Without a BaseRxFragment nothing is requested and the load-finished listener is never
        // called.
        if (fragment instanceof BaseRxFragment) {
            CouponReceiver presenter = new CouponReceiver(activity);
            presenter.getTirePromiseInfo2(pid, (BaseRxFragment) fragment, new CommonMaybeObserver<Response<List<TirePromiseInfo>>>() {
                @Override
                protected void onResponse(Response<List<TirePromiseInfo>> listResponse) {
                    // A detached holder or a null response leaves promiseList and the adapter
                    // unchanged. A response whose data is null still replaces the list with null.
                    if (isAttached() && listResponse != null) {
                        promiseList = listResponse.getData();
                        adapter.setData(promiseList);
                    }
                    // Reports true even when the response was null or dropped, so this flag does
                    // not show whether any promises loaded.
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onLoadFinished(true);
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_root)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.ll_root) {
            if (promiseList != null && !promiseList.isEmpty()) {
                TrackUtil.reportClickElementId("tireDetail_tuhu_promise_module");
                TirePromiseInfoDialogFragment.newInstance(promiseList).show(activity.getSupportFragmentManager());
            }
        }
    }

}
