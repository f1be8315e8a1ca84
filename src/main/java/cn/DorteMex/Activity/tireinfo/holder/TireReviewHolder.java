/*
 * Shows a horizontally scrolling set of review indicators for one product id, with behaviour
 * chosen by an A/B test group. In the benchmark group, a tap opens a web page for the product and
 * the list can expand its bars. In the other group, a tap opens a dialog built from the loaded
 * review data and tells an optional listener when the dialog appears and closes. The constructor
 * reads the test group before building the list, and loadData fills the adapter. A scroll listener
 * keeps two edge shadows in step with the scroll position.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import app.shared.util.helper.ApiHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackUtil;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TireReviewAdapter2;
import cn.DorteMex.Activity.tireinfo.fragments.TireReviewDialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireReViewData;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.router.api.FilterRouterAtivityEnums;


import io.reactivex.annotations.Nullable;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：轮胎实测展示
 */
public class TireReviewHolder extends TireHolder {

    @BindView(R.id.rl_tire_review)
    LinearLayout rlTireReview;
    @BindView(R.id.rv_review)
    RecyclerView rvReview;
    @BindView(R.id.tv_go_more)
    TextView tvGoMore;
    @BindView(R.id.view_shadow_left)
    View viewShadowLeft;
    @BindView(R.id.view_shadow_right)
    View viewShadowRight;

    /**
     * Net horizontal scroll since creation, summed from each dx. A positive value means the list
     * has moved away from its start.
     */
    private int scrollOffset;

    /**
     * True only when the test callback reports group index 1. The list setup, click handling and
     * expandReviews all read it.
     */
    private boolean benchmarkGroup;

    private String pid;

    private OnDialogShowListener dialogShowListener;

    /**
     * Data from the last response that was kept. It stays set from an earlier load if a later
     * response is null or arrives after detaching.
     */
    private TireReViewData reviewData;

    private TireReviewAdapter2 adapter;

    public TireReviewHolder(AppCompatActivity activity, Fragment fragment, String pid) {
        super(activity, fragment);
        this.pid = pid;
        // The group is requested before the list is built because initReviewList reads
        // benchmarkGroup for the button text and the adapter title. If the callback has not run
        // yet, the non-benchmark setup is used.
        initAbTest(activity);
        // Uses the bound views inside the constructor, so they must already be bound when super
        // returns.
        initReviewList();
    }

    private void initAbTest(Context context) {
        ABTestManager.getInstance(context).notifyResult("tirepatternreviewb", new ABTestCallback() {
            @Override
            public void onResult(String groupName, int groupIndex) {
                // Any index other than 1 counts as the non-benchmark group.
                benchmarkGroup = groupIndex == 1;
            }
        });
    }

    private void initReviewList() {
        tvGoMore.setText(benchmarkGroup ? activity.getString(R.string.arrow_right) : activity.getString(R.string.click_more));
        adapter = new TireReviewAdapter2(activity);
        adapter.setShowTitle(benchmarkGroup);
        rvReview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.BindOptions() {
            @Override
            public void onItemClick(int position) {
                onReviewClicked();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvReview.setLayoutManager(layoutManager);
        rvReview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shadows are settled only when scrolling stops. At the right end only the left
                // shadow shows, and at the start only the right one. In between, the shadows keep
                // whatever onScrolled set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Every stop is reported as a slide, including short drags.
                    TrackUtil.reportClickProfessionalAssessment("slide");
                    if (!rvReview.canScrollHorizontally(1)) {
                        viewShadowLeft.setVisibility(View.VISIBLE);
                        viewShadowRight.setVisibility(View.GONE);
                    } else if (!rvReview.canScrollHorizontally(-1)) {
                        viewShadowLeft.setVisibility(View.GONE);
                        viewShadowRight.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: dragging right by 40 and then 15 pixels gives 55, so both shadows
                // appear while moving. Stopping at the end then hides the right one.
                scrollOffset += dx;
                // At zero or below nothing changes here. The idle handler restores the single
                // right shadow once the list stops at the start.
                if (scrollOffset > 0) {
                    viewShadowLeft.setVisibility(View.VISIBLE);
                    viewShadowRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (dialogShowListener != null) {
            dialogShowListener.onDialogVisibilityChanged(false);
        }
    }

    private void onReviewClicked() {
        TrackUtil.reportClickProfessionalAssessment("click");
        // The benchmark path never reads reviewData, so it works even before loadData completes.
        if (benchmarkGroup) {
            Uri.Builder builder = Uri.parse("https://m.tireshop.example/tire/static/benchmark").buildUpon();
            if (builder != null) {
                // The product id goes in as a query parameter, and the router bundle carries the
                // built URL with navHidden set to 1.
                builder.appendQueryParameter("pid", pid);
                Bundle bundle = ApiHelper.bundleOf("Url", builder.build().toString(), "navHidden", 1);

                StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle).start(activity);
            }
        } else if (reviewData != null) {
            TireReviewDialogFragment dialogFragment = TireReviewDialogFragment.newInstance(reviewData);
            // Reports the dialog gone on dismiss, so the listener gets one true and one false for
            // each dialog.
            dialogFragment.setOnDismissListener(di -> {
                if (dialogShowListener != null) {
                    dialogShowListener.onDialogVisibilityChanged(false);
                }
            });
            dialogFragment.show(activity.getSupportFragmentManager());
            // Sent after show has been called, so the listener hears about the dialog only once it
            // has been requested.
            if (dialogShowListener != null) {
                dialogShowListener.onDialogVisibilityChanged(true);
            }
        }
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_tire_review, null);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public View[] getTrackViews() {
        rootView.setTag(R.id.item_key, "途虎实测");
        return new View[]{rootView};
    }

    @Override
    public void show() {
        // Unlike the promise holder, this root is shown whether or not any data loaded.
        rlTireReview.setVisibility(View.VISIBLE);
    }

    public void loadData() {
        // Without a BaseRxFragment no request is made and the load-finished listener never fires.
        if (fragment instanceof BaseRxFragment) {
            CouponReceiver presenter = new CouponReceiver(activity);
            presenter.getTireReviewData2((BaseRxFragment) fragment, pid, new CommonMaybeObserver<Response<TireReViewData>>() {
                @Override
                protected void onResponse(@Nullable Response<TireReViewData> tireReViewDataResponse) {
                    if (isAttached() && tireReViewDataResponse != null) {
                        reviewData = tireReViewDataResponse.getData();
                        // If the response carries null data, reviewData becomes null but the
                        // adapter keeps its previous items.
                        if (reviewData != null) {
                            adapter.setData(reviewData.getTireReviewIndicators());
                        }
                    }
                    if (loadFinishedListener != null) {
                        // Reports whether reviewData is set, which can reflect an earlier load
                        // when this response was null or the holder was detached.
                        loadFinishedListener.onLoadFinished(reviewData != null);
                    }
                }
            });
        }
    }

    public void setOnDialogShowListener(OnDialogShowListener dialogShowListener) {
        this.dialogShowListener = dialogShowListener;
    }

    /**
     * Only the benchmark group can expand, and only once: after the bar flag is on, later calls
     * skip the full refresh.
     */
    public void expandReviews() {
        if (!benchmarkGroup) return;
        if (adapter != null && !adapter.isShowBar()) {
            adapter.setShowBar(true);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rl_tire_review)
    public void onViewClicked(View v) {
        // Either id leads to the same click behaviour, and any other view is ignored.
        if (v.getId() == R.id.rl_tire_review || v.getId() == R.id.tv_go_more) {
            onReviewClicked();
        }
    }

    /**
     * Told true when the review dialog is shown and false when it is dismissed. It is never called
     * for the benchmark web page.
     */
    public interface OnDialogShowListener {
        void onDialogVisibilityChanged(boolean visibility);
    }

}
