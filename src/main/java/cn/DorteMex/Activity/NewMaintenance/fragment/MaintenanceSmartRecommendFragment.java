/*
 * Shows the smart-recommendation maintenance list and turns taps in it into commands for the
 * hosting activity. Categories and selection changes arrive through LiveData on an activity-scoped
 * MaintenanceViewModel. The first delivery swaps the colour-block placeholder adapter for a
 * footer-wrapping adapter around the tree adapter and switches between the list and the failure
 * layout. Product, property, error-check and expand or collapse actions from the tree adapter are
 * wrapped in CommandValue objects and posted to an activity-scoped MaintenanceStateViewModel.
 * Exposure tracking runs when scrolling stops and after data is shown, is flushed on pause, and
 * reads its values from getParameter.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSmartRecommendAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.command.SmartRecommendChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.command.SmartRecommendCommand;
import cn.DorteMex.Activity.NewMaintenance.command.CommandValue;
import cn.DorteMex.Activity.NewMaintenance.command.SmartRecommendPropertyParamBean;
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract2;
import cn.DorteMex.Activity.NewMaintenance.expose.MaintenanceExposeManager;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameterProvider;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategoryItemActionListener;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSmartRecommendPresenter;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceCategoryTitleHolder;
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel;
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceStateViewModel;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MaintenanceSmartRecommendFragment
        extends BaseCommonFragment<MaintenanceContract2.MaintenancePresenter2<MaintenanceContract2.MaintenanceView2>>
        implements MaintenanceContract2.MaintenanceView2, ExposeParameterProvider {

    private RecyclerView recyclerView;

    private LinearLayout failureLayout;

    private TextView switchSelf;

    private MaintenanceSmartRecommendAdapter treeAdapter;

    private ColorBlockAdapter colorBlockAdapter;

    private cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter<TreeNode> footAdapter;

    private List<NewMaintenanceCategory> categories;

    private MaintenanceViewModel viewModel;

    private MaintenanceSmartRecommendPresenter presenter;

    private PriviRaDetailModel car;

    private ProcessSwitchListener switchCallback;

    private MaintenanceExposeManager exposeHelper;

    private String source;

    private String activityId;

    private String rankId;

    /**
     * This is looked up on each call, but it is scoped to the activity, so every command below
     * goes to the one instance that anything else in that activity also obtains.
     */
    private MaintenanceStateViewModel getActivityViewModel() {
        return ViewModelProviders.of(activity).get(MaintenanceStateViewModel.class);
    }

    /**
     * Created lazily on first use; createPresenter and any later caller share this single
     * instance.
     */
    private MaintenanceSmartRecommendPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MaintenanceSmartRecommendPresenter();
        }
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_maintenance_smartrecommend;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Without a "car" argument the model manager's default car is used, and either way the car
        // is published to the global state so other maintenance code reads the same one.
        car = (PriviRaDetailModel) bundle.getSerializable("car");
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        MaintenanceGlobalState.GlobalStateAccessor.setPriviRaDetail(car);
        // Kept only to be reported in the exposure parameters.
        source = bundle.getString("source");
    }

    @Override
    protected MaintenanceContract2.MaintenancePresenter2<MaintenanceContract2.MaintenanceView2> createPresenter() {
        return getPresenter();
    }

    /**
     * Nothing is loaded here; data arrives through the ViewModel observers registered in onCreate.
     */
    @Override
    protected void setUpData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained from the activity rather than from this fragment, so the LiveData observed here
        // belongs to the same instance that anything else in the activity obtains.
        viewModel = ViewModelProviders.of(activity).get(MaintenanceViewModel.class);
        viewModel.getCategories().observe(this, this::showCategories);
        viewModel.getSelectionChanged().observe(this, this::refreshCategories);
        // Later car changes replace the argument car and keep the global state in step with it.
        viewModel.getPriviRa().observe(this, priviRaDetailModel -> {
            car = priviRaDetailModel;
            MaintenanceGlobalState.GlobalStateAccessor.setPriviRaDetail(priviRaDetailModel);
        });
        viewModel.getRankId().observe(this, rankId -> {
            this.rankId = rankId;
            // This handler relies on treeAdapter, which setUpView creates.
            treeAdapter.setAlgorithmRankId(rankId);
        });
        viewModel.getActivityId().observe(this, activityId -> {
            this.activityId = activityId;
        });
        // Passing this fragment as the provider makes the manager call getParameter for its
        // values.
        exposeHelper = new MaintenanceExposeManager(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending exposures are flushed each time the fragment pauses.
        exposeHelper.flushExpose();
    }

    @Override
    protected void setUpView(View view) {
        recyclerView = view.findViewById(R.id.rl_recommend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        treeAdapter = new MaintenanceSmartRecommendAdapter(getContext());
        treeAdapter.setViewType(TreeRecyclerViewType.SHOW_DEFUTAL);
        // The tree adapter is given nodes built from an empty list; the real rows come later
        // through setCategories.
        List<TreeNode> itemList = TreeNodeFactory.createItems(new ArrayList<>(), MaintenanceCategoryTitleHolder.class);
        treeAdapter.setDatas(itemList);
        treeAdapter.setMaintenanceView(this);
        colorBlockAdapter = new ColorBlockAdapter(activity);
        // 数据加载前先展示色块占位
        colorBlockAdapter.addLayoutIds(4, R.layout.item_maintenance_color_block);
        recyclerView.setAdapter(colorBlockAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeHelper.exposeTreeAdapter(MaintenanceSmartRecommendFragment.this.recyclerView);
                }
            }
        });
        treeAdapter.setCallback(new MaintenanceSmartRecommendAdapter.ProductActionListener() {
            @Override
            public void onItemChosen(String packageType, NewCategoryItem categoryItem, NewMaintenanceItem selected) {
                // Selection changes are not applied here: the package type, category and chosen
                // item travel in the command for the activity side to handle.
                SmartRecommendChangeProductBean productBean = new SmartRecommendChangeProductBean(packageType, categoryItem, selected);
                getActivityViewModel().getCommand()
                        .setValue(new CommandValue(SmartRecommendCommand.ChangeProductCommand, productBean));
            }

            @Override
            public void go2chooseFiveProperty(NewCategoryItem categoryItem,
                    NewMaintenanceItem maintenanceItem) {
                SmartRecommendPropertyParamBean propertyParamBean = new SmartRecommendPropertyParamBean(categoryItem, maintenanceItem);
                getActivityViewModel().getCommand()
                        .setValue(new CommandValue(SmartRecommendCommand.Go2chooseFivePropertyCommand, propertyParamBean));
            }

            @Override
            public void start2CheckError(String packageType) {
                getActivityViewModel().getCommand()
                        .setValue(new CommandValue(SmartRecommendCommand.Start2CheckErrorCommand, packageType));
            }
        });
        treeAdapter.setHelper(new CategoryItemActionListener() {
            @Override
            public void onItemAction(NewCategoryItem newCategoryItem) {
                // Expanding and collapsing a category are likewise sent as commands instead of
                // changing the tree directly.
                getActivityViewModel().getCommand()
                        .setValue(new CommandValue(SmartRecommendCommand.ExpandCommand, newCategoryItem));
            }

            @Override
            public void onItemRemove(NewCategoryItem newCategoryItem) {
                getActivityViewModel().getCommand()
                        .setValue(new CommandValue(SmartRecommendCommand.CollapseCommand, newCategoryItem));
            }
        });
        // HeaderAndFooter适配器
        footAdapter = new cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter<TreeNode>(treeAdapter) {
            // The override only delegates. The wrapper adds the footer below the tree adapter's
            // rows and is the adapter shown once data arrives.
            @Override
            public void onBindViewHolder(TreeViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
            }
        };
        // Inflated against recyclerView to get its layout params, but not attached, because the
        // wrapper adds it.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.footview_smart_recommend, recyclerView, false);
        footAdapter.addFooterView(footView);
        failureLayout = view.findViewById(R.id.ll_failure);
        switchSelf = view.findViewById(R.id.tv_switch_self);
        // A tap asks the callback to switch to the "optional" process with the current car, and it
        // is tracked for analytics even when no callback has been set.
        switchSelf.setOnClickListener(v -> {
            if (switchCallback != null) {
                switchCallback.switchToOtherProcess("optional", car);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void onCategoriesLoaded(List<NewMaintenanceCategory> list) {

    }

    /**
     * Each delivery clears the placeholder and installs the footer wrapper. A null or empty list
     * hides the list and shows the failure layout; otherwise the categories go to the tree
     * adapter. For example, an empty list from the ViewModel leaves only the failure layout
     * visible.
     */
    private void showCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
        colorBlockAdapter.clear();
        recyclerView.setAdapter(footAdapter);
        if (this.categories != null && this.categories.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
            treeAdapter.setCategories(this.categories);
        } else {
            failureLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Exposure runs only while the fragment is visible, so data that arrives while it is
        // hidden records nothing here.
        if (isVisible()) {
            exposeHelper.exposeTreeAdapter(recyclerView);
        }
    }

    private void refreshCategories(Boolean isProduct) {
        // The placeholder is swapped out only if it is still shown, so a selection change that
        // comes before any category delivery still installs the footer wrapper.
        if (recyclerView.getAdapter() instanceof ColorBlockAdapter) {
            colorBlockAdapter.clear();
            recyclerView.setAdapter(footAdapter);
        }
        // With no categories yet there is nothing to refresh; the isProduct flag is never
        // consulted.
        if (categories == null) {
            return;
        }
        // An empty list leaves visibility as it was, so a failure layout shown by showCategories
        // stays up.
        if (categories.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
        }
        // The store is updated before the tree adapter is refilled, and the wrapper is notified
        // because it is the adapter attached to the list.
        MaintenanceStore.INSTANCE.updateCategories(categories);
        treeAdapter.setCategories(categories);
        footAdapter.notifyDataSetChanged();
        if (isVisible()) {
            exposeHelper.exposeTreeAdapter(recyclerView);
        }
    }

    /**
     * Optional; while it is null, the switch text only records the click.
     */
    public void setSwitchCallback(ProcessSwitchListener switchCallback) {
        this.switchCallback = switchCallback;
    }

    @NotNull
    @Override
    public ExposeParameter getParameter() {
        // A new parameter is built on every call from the current car, activity id, source and
        // rank id, so exposures report whatever values are current when the manager asks.
        return new ExposeParameter(car, 1, FilterRouterAtivityEnums.maintenance.getFormat(), activityId, source, rankId, "", "");
    }
}
