/*
 * Shows the maintenance shopping cart as a fragment panel: a strip at the top closes it, and below
 * it sit a tree list of the shown products by category, a selected-count header, an empty state
 * and a discount tip. Callers create it with newInstance and call setCategories, setDiscountTip
 * and setPresenter before it is added. onCreateView wraps the inflated layout in a
 * NoDispatchTouchLinearLayout, and onViewCreated runs initView, which binds the views, builds the
 * adapter and calls refreshList. refreshList derives the shown categories and selectedCount from
 * categories, and removal callbacks from the adapter then lower that count. The mask, the cancel
 * button and dismiss all close the presenter before removing the fragment.
 */
package cn.DorteMex.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceCartAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceFragmentV4;
import cn.DorteMex.Activity.NewMaintenance.helper.DiscountTextHelper;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategoryItemView;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.ProductViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.NoDispatchTouchLinearLayout;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceShoppingCarDialog extends BaseRxFragment {
    private RecyclerView productList;
    /**
     * Input categories as handed over by setCategories; they are never shown directly, only
     * through the filtered copy made in refreshList.
     */
    private List<NewMaintenanceCategory> categories = new ArrayList<>();
    private MaintenanceCartAdapter adapter;
    /**
     * Number of items currently shown; filterDefaultExpanded resets and recounts it, then it drops
     * by one for each removal the adapter reports.
     */
    private int selectedCount = 0;
    private TextView clearAllText;
    private RelativeLayout selectedLayout;
    private TextView selectedCountText;
    private RelativeLayout emptyLayout;
    private MaintenanceDiscountTipBean discountTip;
    private LinearLayout discountTipLayout;
    private TextView couponPriceText;
    private TextView couponTipText;
    private CategoryItemView presenter;
    /**
     * Host fragment given to newInstance; it is held only in this field, not in the arguments
     * Bundle.
     */
    private MaintenanceFragmentV4 fragment;

    /**
     * Needed by the fragment framework for recreation; an instance built this way has no host
     * fragment, so setItemSelectListener does nothing.
     */
    public MaintenanceShoppingCarDialog() {

    }

    // Items of pricing activities can't be removed; only the other items are passed on
    private void keepNonActivityItems() {
        // Skips null categories, empty item lists and null items, keeping non-activity items and
        // only flagging activity ones. A toast appears when any activity item exists. The
        // presenter gets the kept items only when there is at least one, so a cart holding only
        // activity items just shows the toast.
        boolean hasActivityGoods = false;
        ArrayList<NewCategoryItem> itemsNew =  new ArrayList<>();
        for (NewMaintenanceCategory categoryItem : categories) {
            if (categoryItem != null && categoryItem.getItems() != null && categoryItem.getItems().size() != 0) {
                List<NewCategoryItem> items = categoryItem.getItems();
                for (NewCategoryItem item : items) {
                    if (item == null)continue;
                    if (!item.isPricingActivityItem()) {
                        itemsNew.add(item);
                    } else {
                        hasActivityGoods = true;
                    }
                }
            }
        }
        if(hasActivityGoods){
            NotifyMsgHelper.showToastText(getContext(), "活动商品不可调整数量或删除", false);
        }
        if(itemsNew.size()>0){
            presenter.showItems(itemsNew);
        }
    }

    private List<NewMaintenanceCategory> filterDefaultExpanded(List<NewMaintenanceCategory> items) {
        // Reset here because each refresh rebuilds the count from scratch. Items not marked
        // default-expand are dropped, and categories left empty are omitted. Example: category A
        // with three items, two of them default-expand, plus category B with one item that is not,
        // gives a single new category named A holding two items, and selectedCount becomes 2.
        selectedCount = 0;
        ArrayList<NewMaintenanceCategory> categoriesNew = new ArrayList<>();
        for (NewMaintenanceCategory category : items) {
            NewMaintenanceCategory categoryNew = new NewMaintenanceCategory();
            ArrayList<NewCategoryItem> newCategoryItems = new ArrayList<>();
            for (NewCategoryItem newCategoryItem : category.getItems()) {
                if (newCategoryItem.isDefaultExpand()) {
                    newCategoryItems.add(newCategoryItem);
                    selectedCount++;
                }
            }
            if (newCategoryItems.size() > 0) {
                categoryNew.setItems(newCategoryItems);
                categoryNew.setCategoryName(category.getCategoryName());
                categoriesNew.add(categoryNew);
            }
        }
        return categoriesNew;
    }

    private View maskView;


    @SensorsDataInstrumented
    private void onMaskClick(View v) {
        if (getActivity() != null) {
            if(presenter!=null){
                presenter.close();
            }
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.beginTransaction().remove(this).commit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearAllClick(View v) {
        // Clear-all only hands the removable items to the presenter; the cart list itself is not
        // changed by this method.
        keepNonActivityItems();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private NoDispatchTouchLinearLayout container;


    private void initView() {
        // Setting a listener makes the container clickable, so taps on parts of the panel without
        // their own handler are taken here and only tracked.
        container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        container.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    if(presenter!=null){
                        presenter.close();
                    }

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    fm.beginTransaction().remove(MaintenanceShoppingCarDialog.this).commit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        maskView = container.findViewById(R.id.transparentView);

        ViewGroup.LayoutParams layoutParams = maskView.getLayoutParams();
        // The mask takes a fifth of the screen height, e.g. a 1920-pixel screen gives 384.
        layoutParams.height =(int) (AppConfig.screenHeight * 0.2);
        maskView.setLayoutParams(layoutParams);
        maskView.setOnClickListener(this::onMaskClick);
        LinearLayout ll_bottom = container.findViewById(R.id.ll_bottom);
        container.setNoDispatchTouchView(ll_bottom);
        discountTipLayout = container.findViewById(R.id.ll_discount_tip);
        couponPriceText = container.findViewById(R.id.tv_coupon_price);
        couponTipText = container.findViewById(R.id.tv_coupon_tip);
        selectedLayout = container.findViewById(R.id.rl_selected);
        selectedCountText = container.findViewById(R.id.tv_selected_count);
        clearAllText = container.findViewById(R.id.tv_clearAll);
        clearAllText.setOnClickListener(this::onClearAllClick);
        emptyLayout = container.findViewById(R.id.rl_empty);
        productList = container.findViewById(R.id.rcv_product);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // presenter is read at this point, so setPresenter must run before the view is created for
        // the adapter to get a selection handler.
        adapter = new MaintenanceCartAdapter(this);
        adapter.setShowType(TreeRecyclerViewType.SHOW_ALL);
        adapter.setSelectionHandler(presenter);
        // Each removal the adapter reports lowers selectedCount by one and re-evaluates the empty
        // state.
        adapter.setSelectionListener(item -> {
            onItemRemoved(item);
        });
        productList.setAdapter(adapter);

         refreshList();
        SensorsDataAPI.sharedInstance().setViewID(clearAllText, "maint_empty");

    }

    /**
     * Same close path as the cancel button and the mask; does nothing when the fragment is not
     * attached to an activity.
     */
    public void dismiss() {
        if (getActivity() != null) {
            if(presenter!=null){
                presenter.close();
            }

            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.beginTransaction().remove(this).commit();
        }
    }

    private void onItemRemoved(NewCategoryItem item) {
        // The pre-decrement stores the new value in the field before it is shown; once it reaches
        // zero, the empty layout replaces the list.
        updateSelectedCount(--selectedCount);
    }

    public static MaintenanceShoppingCarDialog newInstance(MaintenanceFragmentV4 fragment) {
        Bundle args = new Bundle();
        MaintenanceShoppingCarDialog fragment1 = new MaintenanceShoppingCarDialog(fragment);
        fragment1.setArguments(args);
        return fragment1;
    }

    private void updateDiscountTip() {

        // Returns early while detached, since the helper needs a Context. A null discountTip
        // leaves the tip layout as it was, and the tip shows when either the coupon or the
        // activity discount is positive.
        if (getContext() == null) return;
        if (discountTip != null) {
            if (discountTip.getCouponDiscount() > 0 || discountTip.getActivityDiscount() > 0) {
                discountTipLayout.setVisibility(View.VISIBLE);
                DiscountTextHelper.INSTANCE.bindDiscountText(getContext(), couponPriceText, couponTipText, discountTip.getCouponDiscount(), discountTip.getActivityDiscount());

            } else {
                discountTipLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The parameter shadows the field; a positive count shows the header and the list, while zero
     * or less shows only the empty layout.
     */
    private void updateSelectedCount(int selectedCount) {
        if (selectedCount > 0) {
            selectedLayout.setVisibility(View.VISIBLE);
            selectedCountText.setText(String.format("（%d个）", selectedCount));
            productList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            selectedLayout.setVisibility(View.GONE);
            productList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns the adapter's item listener, or null before initView has created the adapter or when
     * the adapter has none.
     */
    public CarSelectView.ActionListener getSelectedItem() {
        if (adapter != null && adapter.getItemListener() != null) {
            return adapter.getItemListener();
        }
        return null;
    }

    /**
     * Uses the adapter created in initView, so call it only after the view exists. Filtering must
     * run before updateSelectedCount because it recomputes selectedCount. The adapter gets both
     * the filtered categories and a flat tree of ProductViewHolder nodes built from them.
     */
    public void refreshList() {
        updateDiscountTip();
        List<NewMaintenanceCategory> categoryNews = filterDefaultExpanded(categories);
        adapter.setCategories(categoryNews);
        List datas = TreeNodeFactory.createItems(categoryNews, ProductViewHolder.class);
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();

        updateSelectedCount(selectedCount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The container parameter is the framework's parent and serves only for inflate's layout
        // params; the field holds the wrapper, which is returned and is where initView looks up
        // its views.
        this.container = new NoDispatchTouchLinearLayout(getActivity());
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setFitsSystemWindows(true);
        this.container.setClipToPadding(true);
        View view = inflater.inflate(R.layout.dialog_mainteanance_shoppingcar, container, false);
        this.container.addView(view);
        return this.container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    public MaintenanceShoppingCarDialog setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
        return this;
    }

    public MaintenanceShoppingCarDialog setDiscountTip(MaintenanceDiscountTipBean discountTip) {
        this.discountTip = discountTip;
        return this;
    }


    /**
     * Forwards to the host fragment when there is one; otherwise the listener is dropped.
     */
    public void setItemSelectListener(CarSelectView.ActionListener actionListener) {
        if (fragment != null) {
            fragment.setShoppingCarListener(actionListener);
        }

    }

    public MaintenanceShoppingCarDialog setPresenter(CategoryItemView presenter) {
        this.presenter = presenter;
        return this;
    }

    public MaintenanceShoppingCarDialog(MaintenanceFragmentV4 fragment) {
        this.fragment = fragment;
    }

}
