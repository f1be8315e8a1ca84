/*
 * Shows the recommendation block of a search: a header at position 0, then easy-maintenance
 * packages, then recommended products. All rows come from the SearchRecommendResBean set by
 * setRecommendData, not from the base data list. getItemCount, getItemViewType and
 * onBindViewHolder share one index scheme built on getPackageCount, so they must change together.
 * Rows sit in a cached two-span grid whose span follows the view type, and tire products are
 * detected by item type. Tapping a package opens the maintenance route and notifies the listener.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.holder.EasyMaintenanceViewHolder;
import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.Activity.search.holder.SearchResultViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 搜索结果列表
 */
public class ResultRecommendListAdapter extends DataDelegateAdapter<Product> {
    /**
     * List and grid have the same values as in ResultListAdapter, and tire rows reuse
     * ResultListAdapter.VIEW_TYPE_TIRE. Here, 1004 means a package row.
     */
    public static final int VIEW_TYPE_LIST = 1001;
    public static final int VIEW_TYPE_GRID = 1002;
    private static final int VIEW_TYPE_RECOMMEND_HEAD = 1003;
    public static final int VIEW_TYPE_EASY_MAINTENANCE = 1004;

    /**
     * Type returned for non-tire products, so changing it swaps the list and grid layouts on
     * rebind.
     */
    private int gridType = VIEW_TYPE_LIST;
    private String keyword;
    private boolean compact = false;
    private boolean selectionMode = false;

    private ResultDataViewHolder.OnProductActionListener itemCallback;
    private EasyMaintenanceAdapter2.OnEasyMaintenanceClickListener packageClickListener;

    private GridLayoutHelper gridLayoutHelper;
    /**
     * Source of every row, holding packages and product data. When it is null there are no rows at
     * all, including the header.
     */
    private SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> recommendData;
    private Context context;

    public ResultRecommendListAdapter(Context context, EasyMaintenanceAdapter2.OnEasyMaintenanceClickListener packageClickListener, ResultDataViewHolder.OnProductActionListener itemCallback) {
        this.context = context;
        this.packageClickListener = packageClickListener;
        this.itemCallback = itemCallback;
    }

    private String truncateKeyword(String keyword, int maxLength) {
        if (TextUtils.isEmpty(keyword) || maxLength <= 0) {
            return "";
        }
        if (keyword.length() <= maxLength) {
            return "\"" + keyword + "\"";
        }
        return "\"" + keyword.substring(0, maxLength) + "…" + "\"";
    }

    public SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> getRecommendData() {
        return recommendData;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Replaces the whole payload and rebinds. The header appears only if the payload holds at
     * least one package or product.
     */
    public void setRecommendData(SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> recommendData) {
        this.recommendData = recommendData;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Requires onCreateLayoutHelper to have run, since it uses gridLayoutHelper. Grid mode opens a
     * 6dp horizontal gap and list mode closes it.
     */
    public void setGridType(int gridType) {
        this.gridType = gridType;
        if (gridType == VIEW_TYPE_LIST) {
            gridLayoutHelper.setHGap(DensityUtil.dp2px(0.0F));
        } else if (gridType == VIEW_TYPE_GRID) {
            gridLayoutHelper.setHGap(DensityUtil.dp2px(6.0F));
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    /**
     * Drops only the recommendation payload, which empties the list, and notifies only when there
     * was a payload to drop.
     */
    @Override
    public void clear() {
        if (recommendData != null) {
            recommendData = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Counts packages plus products, plus one header row when that sum is positive. For example, 2
     * packages and 3 products give 6 rows, while null or empty lists give 0, so no header stands
     * alone.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (recommendData != null) {
            if (recommendData.getPackages() != null) {
                itemCount += recommendData.getPackages().size();
            }
            if (recommendData.getData() != null) {
                itemCount += recommendData.getData().size();
            }
        }
        if (itemCount > 0) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * Position 0 is the header and positions 1 to getPackageCount() are packages. The remaining
     * positions are products at data index position - 1 - packageCount; with 2 packages, position
     * 3 reads product 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_RECOMMEND_HEAD;
        }
        if (position <= getPackageCount()) {
            return VIEW_TYPE_EASY_MAINTENANCE;
        }
        if (recommendData != null && recommendData.getData() != null && recommendData.getData().size() > 0) {
            int index = position - 1;
            // A product whose item type is TIRE_PRODUCT gets the tire view type; the size check
            // guards the lookup.
            if (index - getPackageCount() < recommendData.getData().size()
                    && TextUtils.equals(recommendData.getData().get(index - getPackageCount()).getItemType(), "TIRE_PRODUCT")) {
                return ResultListAdapter.VIEW_TYPE_TIRE;
            }
        }
        // All other products follow the current list or grid mode.
        return gridType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultDataViewHolder) {
            // Maps the row to a data index the same way getItemViewType does; with 2 packages,
            // position 4 reads product 1.
            int index = position;
            if (index > 0) {
                index -= 1;
                index -= getPackageCount();
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (gridType == VIEW_TYPE_GRID) {
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(6.0F);
            } else {
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(0.0F);
            }
            holder.itemView.setLayoutParams(marginLayoutParams);
            holder.itemView.postInvalidate();
            Product product = recommendData.getData().get(index);
            ResultDataViewHolder scrollableProductHolder = (ResultDataViewHolder) holder;
            scrollableProductHolder.itemView.setTag(R.id.item_key, "" + product.getPidVidStr());
            scrollableProductHolder.setActionListener(itemCallback);
            scrollableProductHolder.setShowYuanPeiTag(compact);
            // Passes the data index, not the adapter position. The last argument is true here,
            // where ResultListAdapter passes false.
            scrollableProductHolder.bindData(product, index, selectionMode, true);
        } else if (holder instanceof EasyMaintenanceViewHolder) {
            // Package rows start at position 1, so the package index is position - 1.
            int index = position > 0 ? position - 1 : position;
            SearchEasyMaintenanceBean easyData = recommendData.getPackages().get(index);
            ((EasyMaintenanceViewHolder) holder).bindEasyMaintenance(easyData);
            int finalIndex = index;
            // The click handler captures this row's package and index at bind time.
            holder.itemView.setOnClickListener(v -> onPackageClick(easyData, finalIndex, v));
        } else if (holder instanceof RecommendHeadHolder) {
            String text;
            if (!TextUtils.isEmpty(keyword)) {
                text = "当前搜索" + truncateKeyword(keyword, 10) + "无结果，为您推荐其他相关结果";
            } else {
                text = "为您推荐更多可用结果";
            }
            RecommendHeadHolder headHolder = ((RecommendHeadHolder) holder);
            headHolder.getTitleView().setText(text);
            // The header is tagged with its text, while product rows carry their pid/vid string.
            holder.itemView.setTag(R.id.item_key, text);
        } else if (holder instanceof SearchResultViewHolder){//轮胎
            // Tire rows use the same product index mapping as the other product rows.
            int index = position;
            if (index > 0) {
                index -= 1;
                index -= getPackageCount();
            }
            Product product = recommendData.getData().get(index);
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
            searchResultViewHolder.setListener(itemCallback);
            searchResultViewHolder.setMatchedCar(compact);
            searchResultViewHolder.bind(product,index,false);
            holder.itemView.setTag(R.id.item_key, "" + product.getPidVidStr());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Created once and cached, so setGridType adjusts its gap afterwards.
        if (gridLayoutHelper == null) {
            gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setGap(DensityUtil.dp2px(0.0F));
            gridLayoutHelper.setPadding(0, 0, 0, DensityUtil.dp2px(16.0F));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Converts the layout-wide position to this adapter's position. The header,
                    // packages and list rows fill the row, while grid products take one of the two
                    // spans.
                    int viewType = ResultRecommendListAdapter.this.getItemViewType(position - getStartPosition());
                    if (viewType == VIEW_TYPE_LIST) {
                        return 2;
                    } else if (viewType == VIEW_TYPE_EASY_MAINTENANCE) {
                        return 2;
                    } else if (viewType == VIEW_TYPE_GRID) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type that getItemViewType can return maps to its own layout, and any unknown
        // type gets an empty View.
        BaseViewHolder baseViewHolder;
        switch (viewType){
            case VIEW_TYPE_LIST:
                baseViewHolder =  new ResultDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_list_item, parent, false), viewType);
                break;
            case VIEW_TYPE_GRID:
                baseViewHolder =  new ResultDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_grid_item, parent, false), viewType);
                break;
            case VIEW_TYPE_EASY_MAINTENANCE:
                baseViewHolder =  new EasyMaintenanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_easy_maintenance, parent, false));
                break;
            case VIEW_TYPE_RECOMMEND_HEAD:
                baseViewHolder =  new RecommendHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_recommend_head, parent, false));
                break;
            case ResultListAdapter.VIEW_TYPE_TIRE:
                baseViewHolder = new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_tire_item, parent, false));
                break;
            default:
                baseViewHolder =  new BaseViewHolder(new View(parent.getContext()));
                break;
        }
        return baseViewHolder;
    }

    class RecommendHeadHolder extends BaseViewHolder {
        private TextView titleView;

        public RecommendHeadHolder(View itemView) {
            super(itemView);
            titleView = (TextView) getView(R.id.tv_search_recommend_title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Zero when there is no payload or no package list. The header and product index math depends
     * on this count.
     */
    public int getPackageCount() {
        int count = 0;
        if (recommendData != null && recommendData.getPackages() != null) {
            count += recommendData.getPackages().size();
        }
        return count;
    }

    /**
     * Number of recommended products, or zero when there are none.
     */
    public int getDataCount() {
        int count = 0;
        if (recommendData != null && recommendData.getData() != null) {
            count += recommendData.getData().size();
        }
        return count;
    }


    /**
     * 点击保养套餐
     */
    @SensorsDataInstrumented
    private void onPackageClick(SearchEasyMaintenanceBean easyData, int position, View v) {
        // With a null package, only the click tracking runs. Otherwise it opens the maintenance
        // route with the package id, passes the package and its index (with true) to the listener
        // if one is set, and then tracks the click.
        if (easyData == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        RouterUtil.open(context, "/maintenance?easyPackageId=" + easyData.getPackageId());
        if (packageClickListener != null) {
            packageClickListener.onEasyMaintenanceClick(easyData, position, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
