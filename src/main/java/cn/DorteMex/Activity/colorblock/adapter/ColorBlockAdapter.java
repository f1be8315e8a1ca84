/*
 * A RecyclerView adapter that shows placeholder rows, each inflated from a stored layout and
 * painted over with color blocks when bound. layoutIds holds one entry per position. It is padded
 * by fillPlaceholders with defaultLayoutType markers up to itemCount, and those marker positions
 * inflate the first stored layout. blockIds lists child view ids that keep their own look, because
 * they are removed from the helper before it applies. getItemCount reports 0 until at least one
 * layout has been added through addLayoutIds or addColorBeans.
 */
package cn.DorteMex.Activity.colorblock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.colorblock.ColorBlockHelper;
import cn.DorteMex.Activity.colorblock.bean.ColorBean;

import java.util.ArrayList;

/**
 * description：ColorBlockAdapter <br>
 * 色块适配器
 */
public class ColorBlockAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * 默认布局，占位
     */
    public final int defaultLayoutType = 11;
    /**
     * 布局不同，需要子控件的id，也可以为背景进行渲染色块
     */
    public ArrayList<Integer> blockIds, layoutIds;
    /**
     * 条目个数
     */
    private int itemCount;

    public ColorBlockAdapter(Context context) {
        this.context = context;
        blockIds = new ArrayList<>(0);
        layoutIds = new ArrayList<>(0);
    }

    /**
     * 查找条目中指定id的子View
     */
    private ArrayList<View> findItemViews(ItemViewHolder viewHolder, ArrayList<Integer> items) {
        ArrayList<View> views = new ArrayList<>(0);
        if (viewHolder != null && items != null && !items.isEmpty()) {
            for (int id : items) {
                View viewById = viewHolder.view.findViewById(id);
                if (viewById != null) {
                    views.add(viewById);
                }
            }
        }
        return views;
    }

    public void clear() {
        if (layoutIds != null) {
            layoutIds.clear();
        }
        if (blockIds != null) {
            blockIds.clear();
        }
    }

    /**
     * 返回条目个数
     */
    @Override
    public int getItemCount() {
        // itemCount is reported only once at least one layout is stored.
        return layoutIds != null
                && !layoutIds.isEmpty() ?
                itemCount : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the position itself for a real layout, and onCreateViewHolder uses it
        // as an index back into layoutIds. With layoutIds {A, B, 11, 11}, position 1 gives type 1
        // and inflates B, and position 3 gives type 11 and inflates A.
        return layoutIds != null
                && !layoutIds.isEmpty()
                && layoutIds.get(position) != defaultLayoutType ?
                position : defaultLayoutType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // A fresh helper per bind collects every leaf view of the row, drops those named in
        // blockIds and paints the rest; the helper is not kept, so nothing here restores the row.
        new ColorBlockHelper(context)
                .addViews(holder.itemView)
                .removeViewList(findItemViews(holder, blockIds))
                .applyBlock();
    }

    /**
     * 条目的布局
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == defaultLayoutType) {
            // 默认布局
            ViewGroup itemView = (ViewGroup) LayoutInflater
                    .from(context)
                    .inflate(layoutIds.get(0), parent, false);
            return new ItemViewHolder(itemView);
        } else {
            ViewGroup itemView = (ViewGroup) LayoutInflater
                    .from(context)
                    .inflate(layoutIds.get(viewType), parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    public void setItemCount(int itemCount) {
        // Requests above 10 become 0, which empties the list: 12 gives 0, while 10 stays 10.
        if (itemCount > 10) {
            itemCount = 0;
        }
        this.itemCount = itemCount;
    }

    /**
     * 填充剩余槽位
     */
    public void fillPlaceholders(ArrayList<Integer> layoutIds) {
        if (layoutIds == null
                || layoutIds.isEmpty()) {
            return;
        }
        // 槽位数目
        int count = itemCount - layoutIds.size();
        // 默认布局
        for (int i = 0; i < count; i++) {
            this.layoutIds.add(defaultLayoutType);
        }
    }

    /**
     * 添加条目布局
     */
    public void addLayoutIds(int itemCount, @LayoutRes int... layouts) {
        if (layouts != null) {
            // Each call appends after whatever is already stored, markers included, so clear is
            // needed to rebuild the list from scratch.
            for (int layout : layouts) {
                this.layoutIds.add(layout);
            }
            setItemCount(itemCount);
            fillPlaceholders(layoutIds);
        }
    }

    /**
     * 辅助添加
     */
    public void addColorBeans(int itemCount, ColorBean... beans) {
        if (beans != null) {
            for (int i = 0; i < beans.length; i++) {
                ColorBean bean = beans[i];
                // A bean with the flag off takes no position, which leaves room for one more
                // marker when the list is padded.
                if (bean.isLayoutVisible()) {
                    this.layoutIds.add(bean.getLayoutId());
                }
            }
            setItemCount(itemCount);
            fillPlaceholders(layoutIds);
        }
    }

    /**
     * 添加不施加色块的子控件id
     */
    public void addBlockIds(@IdRes int... ids) {
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                blockIds.add(id);
            }
        }
    }

    /**
     * 数据持有者，持有条目对象
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same object as itemView; findItemViews searches it for the blockIds children.
         */
        protected View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
