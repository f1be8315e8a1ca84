/*
 * Binds search result products into a two-span grid section of a delegate layout. Each product's
 * show type chooses a list row, grid cell, recommendation header, tire row or empty view. addData
 * first marks products found in a live room from HomeState, then hands them to the base adapter.
 * Display options (grid type, compact flag, selection mode, keyword) are kept in fields and reach
 * holders on the next bind; setGridType also retunes the cached grid helper, so
 * onCreateLayoutHelper must run first. As a VodPlayerListener, it keeps the players reported
 * stopped so that releasePlayers can stop them.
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
import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.Activity.search.holder.SearchResultViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */
public class ResultListAdapter extends DataDelegateAdapter<Product> implements VodPlayerListener {
    /**
     * View types come from Product.getItemShowType. LIST and GRID choose the list or grid item
     * layout and also decide the span size.
     */
    public static final int VIEW_TYPE_LIST = 1001;
    public static final int VIEW_TYPE_GRID = 1002;
    private static final int VIEW_TYPE_RECOMMEND_HEAD = 1003;

    /**
     * Types 1004 to 1006 select guide layouts in ResultGuideAdapter. Here, like any type without a
     * case, they get an empty View holder.
     */
    public static final int VIEW_TYPE_RESERVED_1004 = 1004;
    public static final int VIEW_TYPE_RESERVED_1005 = 1005;
    public static final int VIEW_TYPE_RESERVED_1006 = 1006;
    public static final int VIEW_TYPE_RESERVED_1007 = 1007;
    /**
     * Tire rows, created and bound through SearchResultViewHolder.
     */
    public static final int VIEW_TYPE_TIRE = 1008;


    /**
     * Current display mode. Only VIEW_TYPE_LIST and VIEW_TYPE_GRID change the grid gap and the
     * item bottom margin.
     */
    private int gridType = VIEW_TYPE_LIST;
    private String keyword;
    /**
     * Forwarded to product holders through setShowYuanPeiTag and to tire holders through
     * setMatchedCar.
     */
    private boolean compact = false;
    /**
     * Forwarded to bindData of product holders on each bind.
     */
    private boolean selectionMode = false;

    private ResultDataViewHolder.OnProductActionListener itemCallback;
    private GridLayoutHelper gridLayoutHelper;

    /**
     * Holds players that were reported stopped and not started again since. releasePlayers stops
     * and empties them.
     */
    private final List<TXVodPlayer> players = new ArrayList<>();

    public ResultListAdapter(Context context, ResultDataViewHolder.OnProductActionListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Quotes the keyword and cuts it to maxLength characters plus an ellipsis. With 10, a
     * 12-letter keyword keeps its first 10 letters followed by … inside quotes, while a 3-letter
     * keyword is just quoted. Empty input or a non-positive length gives an empty string.
     */
    private String truncateKeyword(String keyword, int maxLength) {
        if (TextUtils.isEmpty(keyword) || maxLength <= 0) {
            return "";
        }
        if (keyword.length() <= maxLength) {
            return "\"" + keyword + "\"";
        }
        return "\"" + keyword.substring(0, maxLength) + "…" + "\"";
    }

    /**
     * Builds the product|variant key that is matched against live rooms' pid lists. Product 123
     * with variant 9 gives 123|9; with no variant it gives 123|, keeping the trailing bar.
     */
    private String buildPidKey(String productId, String variantId) {
        if (!TextUtils.isEmpty(variantId)) {
            return productId + "|" + variantId;
        }
        return productId + "|";
    }

    /**
     * The last player and holder reported through onPlayerBound.
     */
    private TXVodPlayer videoPlayer;
    private RecyclerView.ViewHolder playerHolder;

    /**
     * Clears each player's listener before stopping it, skips null entries, then empties the list.
     */
    public void releasePlayers() {
        for (TXVodPlayer player : players) {
            if (player != null) {
                player.setVodListener(null);
                player.stopPlay(true);
            }
        }
        players.clear();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Requires onCreateLayoutHelper to have run, since it uses gridLayoutHelper. Grid mode opens a
     * 6dp horizontal gap and list mode closes it; any other value only stores the type before the
     * rebind.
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
     * A product is marked live when some room in HomeState.roomLivesList has a non-null room and a
     * pid list containing the product's key. Rooms with null or empty pid lists are skipped, and
     * the first match ends the search for that product.
     */
    @Override
    public void addData(List<Product> dataList) {
        for (Product product : dataList) {
            if (HomeState.roomLivesList != null && HomeState.roomLivesList.size() > 0) {
                for (int j = 0; j < HomeState.roomLivesList.size(); j++) {
                    RoomLives roomLives = HomeState.roomLivesList.get(j);
                    if (roomLives == null || roomLives.getPids() == null || roomLives.getPids().size() <= 0) {
                        continue;
                    }
                    boolean isLive = roomLives.getPids().contains(buildPidKey(product.getProductID(), product.getVariantID()));
                    if (isLive && roomLives.getRoom() != null) {
                        product.setLive(true);
                        break;
                    }
                }
            }
            }
// Products are flagged before they reach the base adapter, so the rows they join already carry the
// live state.
super.addData(dataList);
    }

    /**
     * A started player no longer needs releasing, so it leaves the list. onPlayerStopped adds it
     * back once, without duplicates.
     */
    @Override
    public void onPlayerStarted(@NonNull TXVodPlayer player) {
        players.remove(player);
    }

    @Override
    public void onPlayerStopped(@NonNull TXVodPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemShowType();
    }

    @Override
    public void onPlayerBound(@NonNull TXVodPlayer player, RecyclerView.ViewHolder holder) {
        TXVodPlayer fromPlayer = videoPlayer;
        videoPlayer = player;
        playerHolder = holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Product product = data.get(position);
        if (holder instanceof ResultDataViewHolder) {
            ResultDataViewHolder scrollableProductHolder = (ResultDataViewHolder) holder;
            // Assumes VirtualLayoutManager layout params. Grid rows get a 6dp bottom margin to
            // match the 6dp horizontal gap; list rows get none.
            ViewGroup.MarginLayoutParams marginLayoutParams = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (gridType == VIEW_TYPE_GRID) {
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(6.0F);
            } else {
                marginLayoutParams.bottomMargin = DensityUtil.dp2px(0.0F);
            }
            holder.itemView.setLayoutParams(marginLayoutParams);
            holder.itemView.postInvalidate();
            holder.itemView.setTag(R.id.item_key, "" + product.getPidVidStr());
            scrollableProductHolder.setActionListener(itemCallback);
            scrollableProductHolder.setShowYuanPeiTag(compact);
            scrollableProductHolder.bindData(product, position, selectionMode, false);
        } else if (holder instanceof RecommendHeadHolder) {
            String text;
            // With a keyword, the header names it, quoted and cut to 10 characters. Without one, a
            // generic recommendation text is shown.
            if (!TextUtils.isEmpty(keyword)) {
                text = "当前搜索" + truncateKeyword(keyword, 10) + "无结果，为您推荐其他相关结果";
            } else {
                text = "为您推荐更多可用结果";
            }
            ((RecommendHeadHolder) holder).getTitleView().setText(text);
        } else if (holder instanceof SearchResultViewHolder){//轮胎
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
            searchResultViewHolder.setListener(itemCallback);
            searchResultViewHolder.setMatchedCar(compact);
            searchResultViewHolder.bind(product,position,false);
            holder.itemView.setTag(R.id.item_key, "" + product.getPidVidStr());
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and cached, so setGridType can later adjust this same helper.
        if (gridLayoutHelper == null) {
            gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setGap(DensityUtil.dp2px(0.0F));
            // Adds 16dp of bottom padding under the whole section.
            gridLayoutHelper.setPadding(0, 0, 0, DensityUtil.dp2px(16.0F));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup gets a position across the whole layout, and subtracting the
                    // section start gives this adapter's index; with start 5, position 7 reads
                    // item 2. Grid items take 1 of the 2 spans, so two sit side by side, and every
                    // other type fills the row.
                    int viewType = ResultListAdapter.this.getItemViewType(position - getStartPosition());
                    if (viewType == VIEW_TYPE_LIST) {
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
        // The show type picks the layout. List and grid share ResultDataViewHolder but use
        // different layouts, and unknown types get an empty View.
        if (viewType == VIEW_TYPE_LIST) {
            return new ResultDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_list_item, parent, false), viewType);
        } else if (viewType == VIEW_TYPE_GRID) {
            return new ResultDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_grid_item, parent, false), viewType);
        } else if (viewType == VIEW_TYPE_RECOMMEND_HEAD) {
            return new RecommendHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_recommend_head, parent, false));
        } else if (viewType == VIEW_TYPE_TIRE) {
            return new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_tire_item, parent, false));
        } else {
            return new BaseViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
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

}
