/*
 * Fills in the view hooks of a base maintenance fragment, which owns the car, adapter, recycler
 * view and price requests: nav entries, the notice banner, mileage hints and the category bar. The
 * recycler view and the horizontal category bar are kept in step both ways. When the list settles,
 * onScrollIdle highlights the category of the first fully visible row, and tapping a category
 * scrolls the list to that category's row. The idleScroll flag is cleared before each scroll
 * started from the bar, and onScrollIdle does nothing while it is false. Opening maintenance
 * records while logged in sets pendingFlag, so the next onResume reloads the default price once.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.ScrollUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceHorizontalNavigationView;
import cn.DorteMex.Activity.NewMaintenance.widget.NavigationScrollListener;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MaintenanceFragment extends BaseMaintenanceFragment {
    /**
     * The fields below are injected by ButterKnife from the layout returned by getLayoutResource;
     * the setters that use them without null checks need that binding to have run first.
     */
    @BindView(R.id.pull_refresh)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.njcbh)
    MaintenanceHorizontalNavigationView maintenanceHorizontalNavigationView;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.tv_notify_text)
    TextView tvNotifyText;
    @BindView(R.id.ll_last_distance)
    LinearLayout llLastDistance;
    @BindView(R.id.tv_last_distance)
    TextView tvLastDistance;
    @BindView(R.id.ll_edit_distance_hint)
    LinearLayout llEditDistanceHint;

    /**
     * Stays null until setProcessSwitcher is called, and switchToEasyProcess does nothing while it
     * is null.
     */
    private ProcessSwitchListener processSwitcher;

    /**
     * Builds a dialog from dialog_notify whose confirm button closes it, sizes the image from the
     * screen width, then loads the notice image into it.
     */
    private void showNoticeDialog(NoticeSetting noticeSetting) {
        DialogBase dialog = new DialogBase(activity, R.layout.dialog_notify);

        dialog.getView().findViewById(R.id.notify_known)
                .setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.closewindow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        ImageView img = dialog.findViewById(R.id.notify_img);

        // 图片宽度为屏幕宽度的 270/360，高宽比为 290:270
        int w_notify = 270;

        int h_notify = 290;
        // Integer math runs left to right, so with screenWidth 1080: 270*1080/360 = 810, then
        // 810*290/270 = 870 px high.
        int imgH = w_notify * AppConfig.screenWidth / 360 * h_notify / w_notify;

        // The width is the same 270/360 share of the screen, 810 px on a 1080 px screen.
        img.setLayoutParams(new LinearLayout.LayoutParams(w_notify * AppConfig.screenWidth / 360, imgH));
        GlideImageLoader.with(this).loadImage(noticeSetting.getImageUrl(), img);
        dialog.show();


    }
    /**
     * Counts on the category bar are only refreshed while it is shown.
     */
    @Override
    protected void updateTotalView() {
        if (maintenanceHorizontalNavigationView != null
                && maintenanceHorizontalNavigationView.getVisibility() == View.VISIBLE) {
            maintenanceHorizontalNavigationView.notifyCount();
        }
    }

    @Override
    protected void onScrollIdle() {
        // While idleScroll is false the settled position must not change the highlighted category.
        if (!idleScroll) return;

        if (maintenanceHorizontalNavigationView == null || maintenanceHorizontalNavigationView.getVisibility() == View.GONE) {
            return;
        }
        // At the very bottom the first fully visible row can still belong to an earlier category,
        // so the last category is highlighted instead.
        if (ScrollUtils.isScrolledToBottom(maintenanceRecyclerView)) {
            int lastIndex = adapter.getCategories().size() - 1;
            maintenanceHorizontalNavigationView.scrollToPosition(adapter.getCategories().get(lastIndex), true);
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) maintenanceRecyclerView.getLayoutManager();
        if (layoutManager == null) return;
        // LinearLayoutManager returns -1 when no row is fully visible, for example when one row is
        // taller than the list.
        int target = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (target == -1) return;

        // The adapter position maps to a tree node, and the category is found by walking up from
        // it.
        TreeNode node = adapter.getTreeHelper().getNode(target);
        if (node == null || node.getData() == null) return;

        NewMaintenanceCategory category = null;
        // 如果 node 是保养项目商品， parent 是二级分组， parent.parent 是一级分组
        if (node.getData() instanceof NewMaintenanceItem
                && node.getParent() != null
                && node.getParent().getParent() != null) {
            category = (NewMaintenanceCategory) node.getParent().getParent().getData();
        } else if (node.getData() instanceof NewCategoryItem && node.getParent() != null) {
            // 如果 node 是二级分组， parent 是一级分组
            category = (NewMaintenanceCategory) node.getParent().getData();
        } else if (node.getData() instanceof NewMaintenanceCategory) {
            // 如果 node 是一级分组
            category = (NewMaintenanceCategory) node.getData();
        }
        if (category != null) {
            maintenanceHorizontalNavigationView.scrollToPosition(category, true);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_maintenance;
    }

    /**
     * Rebuilds the bottom nav row on each call, since removeAllViews drops the cells of the last
     * call. An empty or null list hides the row.
     */
    @Override
    protected void setNavData(List<NavBeen> navs) {
        if (navs != null && !navs.isEmpty()) {
            llNavigation.setVisibility(View.VISIBLE);
            llNavigation.removeAllViews();
            for (int i = 0; i < navs.size(); i++) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_maintence_daohang, null);
                TextView tvTitle = view.findViewById(R.id.tv_content);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each cell gets an equal share of the screen, for example 1080 / 4 entries = 270
                // px.
                params.width = AppConfig.screenWidth / navs.size();
                view.setLayoutParams(params);
                tvTitle.setText(navs.get(i).getText());
                // A final copy of the index, so each click listener reads its own entry.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        NavBeen been = navs.get(position);
                        if (been != null && !TextUtils.isEmpty(been.getAppRoute())) {
                            // Routes containing "maintenanceRecords" require login. When logged
                            // in, pendingFlag makes onResume reload the price after returning;
                            // otherwise the login page opens with request code 10011.
                            if (been.getAppRoute().contains("maintenanceRecords")) {
                                if (UserUtil.getInstance().isLogin()) {
                                    pendingFlag = true;
                                    RouterNavigator.of(been.getAppRoute()).navigate(activity);
                                } else {
                                    MaintenanceNavigator.getInstance().openLoginPageForFragment(MaintenanceFragment.this, "maintenanceRecords", 10011);
                                }
                            } else {
                                RouterNavigator.of(been.getAppRoute()).navigate(activity);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                llNavigation.addView(view);
            }
        } else {
            llNavigation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshSummary() {
        // HomeState.isFirstRun is shared state, so the edit-mileage hint shows at most once per
        // run, and only when the car has no trip distance.
        if (HomeState.isFirstRun && TextUtils.isEmpty(car.getTripDistance())) {
            HomeState.isFirstRun = false;
            llEditDistanceHint.setVisibility(View.VISIBLE);
        } else {
            llEditDistanceHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshTitle() {
        // tvForecast stays hidden unless the odometer is stale and the estimate is at least 100.
        // In that case the inherited distance field is also replaced by the estimate.
        tvForecast.setVisibility(View.GONE);

        if (MaintenancePlanUtils.isOdometerStale(car)) {
            int estimateDistance = MaintenancePlanUtils.estimateDistance(car);
            if (estimateDistance >= 100) {
                tvForecast.setVisibility(View.VISIBLE);
                distance = estimateDistance;

            } else {
                tvForecast.setVisibility(View.GONE);
            }
        }


    }

    @SuppressLint("AutoDispose")
    @Override
    protected void setLastDistance(int distance) {
        // Without a car or a trip distance there is nothing to compare, so the banner is hidden.
        if (car == null || TextUtils.isEmpty(car.getTripDistance())) {
            llLastDistance.setVisibility(View.GONE);
            return;
        }
        int dis = MaintenancePlanUtils.calcRemainingCount(distance, car.getTripDistance());

        // day stays 0 when no update time is known, so the update-mileage wording needs a known
        // time more than 90 days old.
        int day = 0;
        if (!TextUtils.isEmpty(car.getOdometerUpdatedTime())) {
            day = DateUtil.getDaysSince12h(car.getOdometerUpdatedTime(), true);
        }

        // Example: dis 3000 and day 120 give the full message; dis 0 and day 120 give only the
        // update hint; dis 3000 and day 30 give only the distance. Any other case leaves text null
        // and hides the banner.
        String text = null;
        if (dis > 0 && day > 90) {
            text = "距上次保养已行驶" + dis + " km，时常更新当前里程，推荐项目更准确哦";
        } else if (dis == 0 && day > 90) {
            text = "时常更新当前里程，推荐项目更准确哦";
        } else if (dis > 0) {
            text = "距上次保养已行驶" + dis + " km";
        }

        if (!TextUtils.isEmpty(text)) {
            llLastDistance.setVisibility(View.VISIBLE);
            tvLastDistance.setText(text);
            tvLastDistance.setVisibility(View.VISIBLE);

            final String finalText = text;
            // Each tick of countDown(5) appends the remaining seconds, for example "... 4s", and
            // on completion the banner is hidden. The null checks cover ticks that arrive after
            // the views are unbound.
            countDown(5).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onNext(Integer i) {
                    if (tvLastDistance != null) {
                        tvLastDistance.setText(String.format("%s %ds", finalText, i));
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    if (llLastDistance != null) {
                        llLastDistance.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            llLastDistance.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setCategoryData(List<NewMaintenanceCategory> data) {
        // Hands the first-level categories to the bar that onScrollIdle and the item click
        // listener rely on.
        maintenanceHorizontalNavigationView.setData(data);
    }

    /**
     * Despite its name, this shows or hides the horizontal category bar. The AppBar listener in
     * setUpView also calls it.
     */
    @Override
    protected void setErrorVisibility(int visibility) {
        if (maintenanceHorizontalNavigationView != null) {
            maintenanceHorizontalNavigationView.setVisibility(visibility);
        }
    }

    @Override
    protected void setNoticeSetting(NoticeSetting noticeSetting) {
        // The notice is kept in a field so the banner click in onClick can read its type and
        // targets.
        this.noticeSetting = noticeSetting;
        if (noticeSetting != null) {
            llNotify.setVisibility(View.VISIBLE);
            tvNotifyText.setText(noticeSetting.getContent());

            tvNotifyText.setFocusable(true);
            tvNotifyText.requestFocus();

        } else {
            llNotify.setVisibility(View.GONE);
        }
    }

    /**
     * super.onClick runs first so the base fragment can handle its own ids. Notice type "2" opens
     * the image dialog, "1" the H5 page and "3" the notice target; other types do nothing.
     */
    @OnClick({R.id.ll_notify, R.id.iv_notify_delete, R.id.iv_hint_delete})
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_notify) {
            if (noticeSetting != null) {
                if (TextUtils.equals("2", noticeSetting.getNoticeType())) {
                    showNoticeDialog(noticeSetting);
                } else if (TextUtils.equals("1", noticeSetting.getNoticeType())) {
                    MaintenanceNavigator.getInstance().openWebView(activity, noticeSetting.getH5Url());
                } else if (TextUtils.equals("3", noticeSetting.getNoticeType())) {
                    MaintenanceNavigator.getInstance().jumpToNoticeTarget(activity, car, noticeSetting);
                }
            }
        } else if (v.getId() == R.id.iv_notify_delete) {
            llNotify.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_hint_delete) {
            llEditDistanceHint.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Consumes pendingFlag once, so returning from the maintenance records page reloads the
     * default price a single time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingFlag) {
            pendingFlag = false;
            if (car != null) requestDefaultPrice(false, "默认");
        }
    }

    /**
     * Wires the AppBar offset, list scrolling, pull-to-refresh and the category bar together after
     * the base setup.
     */
    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        pullRefreshLayout.setRefreshStyle(5);
        // AppBar滚动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is negative as soon as the AppBar starts to collapse. The bar is
                // shown then, but only if there are categories to show.
                setErrorVisibility((i < 0 && !adapter.getCategories().isEmpty()) ? View.VISIBLE : View.GONE);

                if (pullRefreshLayout != null) {
                    // AppBar完全展开或滚动RV到底部，那么允许刷新
                    pullRefreshLayout.setEnabled(i >= 0 || ScrollUtils.isScrolledToBottom(maintenanceRecyclerView));
                }
            }
        });

        // The scroll listener receives the AppBar, the refresh layout and the list it is attached
        // to.
        maintenanceRecyclerView.addOnScrollListener(new NavigationScrollListener(appBarLayout, pullRefreshLayout,
                maintenanceRecyclerView));

        // RV的下拉刷新监听
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts while the list is still flinging is ignored and the indicator is stopped.
                if (maintenanceRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    requestPriceWithType(baoYangType, "下拉刷新");
                } else {
                    pullRefreshLayout.setRefreshing(false);
                }
            }
        });


        // 保养导航点击回调
        maintenanceHorizontalNavigationView.setOnItemClickListener(new com.android.tuhukefu.callback.FreeInstallDismissListener<NewMaintenanceCategory>() {
            // Both branches clear idleScroll before scrolling, so onScrollIdle will not move the
            // highlight again.
            @Override
            public void onCategorySelected(NewMaintenanceCategory category) {
                if (category == null) return;

                // 当点击第一个保养分组时，滚动到顶部
                if (TextUtils.equals(category.getCategoryType(), "Normal")
                        && adapter.getCategories().indexOf(category) == 0) {
                    idleScroll = false;
                    scrollToPosition(0);
                    return;
                }

                TreeNode node = adapter.getTreeHelper().findNode(category);
                if (node == null) return;
                int index = adapter.getTreeHelper().indexOf(node);
                // The tree index is checked against the adapter count before scrolling, so an
                // index from a stale tree is ignored.
                if (index >= 0 && index < adapter.getItemCount()) {
                    idleScroll = false;
                    scrollToPosition(index);
                }
            }
        });

    }

    @Override
    protected void switchToEasyProcess() {
        if (processSwitcher != null)
            processSwitcher.switchToOtherProcess("easy", car);
    }

    /**
     * A null model is ignored. Otherwise the car is replaced, its state is reset and the default
     * price is requested with the flag set to true.
     */
    public void setCarModel(PriviRaDetailModel carModel) {
        if (carModel == null) return;

        car = carModel;
        resetCarState();
        requestDefaultPrice(true, "更换车型");
    }

    public void setProcessSwitcher(ProcessSwitchListener processSwitcher) {
        this.processSwitcher = processSwitcher;
    }

    /**
     * Forwards the selection to replaceProduct, whose parameter order differs from this
     * callback's.
     */
    @Override
    public void onProductSelected(NewProduct product, String actionFrom, int position, int childPosition, int groupPosition, NewMaintenanceItem newMaintenanceItem, NewCategoryItem newCategoryItem) {
        replaceProduct(actionFrom, newMaintenanceItem, newCategoryItem, product, position, childPosition, groupPosition);
    }


    /**
     * Plays the description's video URL in a dialog fragment shown on this fragment's manager.
     */
    @Override
    public void playVideo(VideoDescriptionBean videoDescription) {
        VideoPlayerDialogFragment.newInstance(videoDescription.getVideoUrl()).show(getFragmentManager());
    }
}
