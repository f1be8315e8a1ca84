/*
 * Shows paged Product results as list or grid rows through BaseRecyclerAdapter2, which calls
 * createItemViewHolder, bindListItem, getDataCount and getItemType. setItemViewType switches all
 * data rows between the two layouts at once. showHeader reserves position 0 for a header type,
 * which shifts every data index by one. Each row receives the shared action listener and the
 * selectable flag.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * 分页加载(改变视图)
 */
public class ProductAdapter extends BaseRecyclerAdapter2<Product> {
    /***
     * 列表类型
     */
    public final static int TYPE_LIST = 1;
    /**
     * 网格类型
     */
    public final static int TYPE_GRID = 2;


    private int itemViewType = TYPE_LIST;
    /**
     * The only value ever stored here is 111, because showHeader accepts nothing else; position 0
     * reports it while hasHeader is true.
     */
    private int headerType = 111;
    private boolean selectable = false;
    /**
     * 是否有 header
     */
    private boolean hasHeader = false;
    /**
     * 条目交互监听器
     */
    private ResultDataViewHolder.OnProductActionListener actionListener;

    public ProductAdapter(Activity activity, LoadMoreListener loadMoreListener,
                          ResultDataViewHolder.OnProductActionListener actionListener) {
        super(activity, loadMoreListener);
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIST) {
            View v = StringUtils.inflateView(parent, R.layout.search_goods_list_item, parent, false);
            return new ResultDataViewHolder(v, viewType);
        } else if (viewType == TYPE_GRID) {
            View v = StringUtils.inflateView(parent, R.layout.search_goods_grid_item, parent, false);
            return new ResultDataViewHolder(v, viewType);
        }
        return null;
    }


    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {
        // 如果有 header，则所在位置应为0，列表position应当向前偏移
        int ptn = hasHeader ? position - 1 : position;
        if (holder instanceof ResultDataViewHolder) {
            ((ResultDataViewHolder) holder).setActionListener(actionListener);
            ((ResultDataViewHolder) holder).bindData(data.get(ptn), ptn, selectable, false);
        }
    }

    public void showHeader(int type) {
        // Any type other than 111 is ignored, leaving the header state unchanged.
        if (type == 111) {
            hasHeader = true;
            headerType = type;
            notifyItemChanged(0);
        }
    }

    @SuppressWarnings("unused")
    public void hideHeader() {
        hasHeader = false;
        notifyItemChanged(0);
    }


    //===== 操作方法 ========
    @SuppressWarnings("unused")
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // The full rebind passes the new flag to every row's bindData.
        notifyDataSetChanged();
    }

    public void setItemViewType(int type) {
        // Every data row reports this same type from getItemType, so all rows are recreated with
        // the other layout.
        itemViewType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // One extra position for the header, e.g. 10 products with a header give 11.
        return data.size() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemType(int position) {
        if (hasHeader && position == 0) {
            // header type
            return headerType;
        }
        // All non-header positions share one type, list or grid.
        return itemViewType;
    }
}
