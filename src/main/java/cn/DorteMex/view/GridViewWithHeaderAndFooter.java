package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加尾部视图的 GridView：尾部视图占满一整行，排在所有条目之后
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> footerViews = new ArrayList<>();
    private ListAdapter originalAdapter;
    private FooterViewGridAdapter wrapperAdapter;
    private int numColumns = AUTO_FIT;
    private AdapterView.OnItemClickListener mCusOnItemClickListener;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View v) {
        if (v == null || footerViews.contains(v)) {
            return;
        }
        footerViews.add(v);
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 尾部视图本就不可点选（见 FooterViewGridAdapter.isEnabled），data 与 isSelectable 不改变这一点
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        addFooterView(v);
    }

    public boolean removeFooterView(View v) {
        boolean removed = footerViews.remove(v);
        if (removed && wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
        return removed;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        wrapperAdapter = adapter == null ? null : new FooterViewGridAdapter();
        super.setAdapter(wrapperAdapter);
    }

    /**
     * 返回调用方设置的原始 adapter
     */
    @Override
    public ListAdapter getAdapter() {
        return originalAdapter;
    }

    /**
     * 只对原始条目回调的点击监听，点击尾部视图不回调
     */
    public void setmCusOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mCusOnItemClickListener = listener;
        super.setOnItemClickListener((parent, view, position, id) -> {
            if (mCusOnItemClickListener != null && originalAdapter != null && position < originalAdapter.getCount()) {
                mCusOnItemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    private int columns() {
        int columns = numColumns > 0 ? numColumns : getNumColumns();
        return columns > 0 ? columns : 1;
    }

    private class FooterViewGridAdapter extends BaseAdapter {

        private int itemCount() {
            return originalAdapter == null ? 0 : originalAdapter.getCount();
        }

        /**
         * 原始条目补齐到整行后，每个尾部视图占一整行
         */
        private int paddedItemCount() {
            int columns = columns();
            int count = itemCount();
            return (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return paddedItemCount() + footerViews.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < itemCount() ? originalAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < itemCount() ? originalAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < itemCount() && originalAdapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return originalAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < itemCount() ? originalAdapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < itemCount()) {
                return originalAdapter.getView(position, convertView, parent);
            }
            int footerStart = paddedItemCount();
            if (position < footerStart) {
                View blank = new View(parent.getContext());
                blank.setVisibility(INVISIBLE);
                return blank;
            }
            int offset = position - footerStart;
            int columns = columns();
            FrameLayout container = new FrameLayout(parent.getContext());
            if (offset % columns == 0) {
                View footer = footerViews.get(offset / columns);
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                container.addView(footer);
            } else {
                container.setVisibility(INVISIBLE);
            }
            return container;
        }
    }
}
