/*
 * Keeps a generic in-memory list of items for a RecyclerView and pairs each change to that list
 * with the matching adapter notification so the view redraws. Binding goes through
 * onBindViewHolder, which looks up the item and hands it with its view type to bindDataToView for
 * subclasses to fill in. Click listeners and a stored selection index are kept here for subclasses
 * to use.
 */
package com.dortemex.paysdk.ui.recyclerview.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View绑定到Activity
     */
    protected Activity act;
    /**
     * 缓存RecyclerView的Items
     */
    protected List<T> mData;
    /**
     * LayoutManager
     */
    protected RecyclerView.LayoutManager manager;
    /**
     * 渲染layout对象，运行时通过一个XML文件来初始化View。
     */
    protected LayoutInflater inflater;//渲染layout对象，
    /**
     * 启动是否是2,3G网络
     */
    protected boolean isMobileNet;
    protected OnItemClickListener<T> mOnItemClickListener = null;//RecyclerView点击事件的回调函数
    protected OnItemLongClickListener<T> mOnItemLongClickLitener = null;//RecyclerView长按点击事件的回调函数
    /**
     * Starts at -1 until setInitSelectItemPos sets it; the adapter only stores and returns it.
     */
    protected int selectPos = -1;

    public BaseRecyclerViewAdapter(Activity act, RecyclerView.LayoutManager manager) {
        this.act = act;
        inflater = LayoutInflater.from(act);
        mData = new LinkedList<>();
        // Read once at construction, so isMobileNet does not follow later network changes.
        isMobileNet = checkNetIs2Gor3G();
        this.manager = manager;
    }

    /**
     * 追加数据
     *
     * @param data 集合列表
     */
    public void append(List<T> data) {
        if (mData == null || data == null) {
            return;
        }
        // Example: with 3 items and 2 appended, last is 3 and the range (3, 2) is announced; when
        // the list was empty, or nothing was added, the whole set is refreshed instead.
        int last = mData.size();
        int added = data.size();
        mData.addAll(data);
        if (last > 0 && added > 0) {
            notifyItemRangeInserted(last, added);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 网络状态
     *
     * @return 当前网络连接是否为移动网络
     */
    public boolean checkNetIs2Gor3G() {
        ConnectivityManager connMgr = ((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // True for any active connection of mobile type; false with no active network or on any
        // other type.
        return activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 清空数据并刷新
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取当前选择的item
     *
     * @return item的位置
     */
    public int getInitSelectItemPos() {
        return selectPos;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 获取指定点击的对象
     *
     * @param pos 位置索引
     * @return 获取数据对象
     */
    public T getItemData(int pos) {
        if (mData != null && mData.size() > 0) {
            // Only an empty list yields null; an out-of-range pos on a non-empty list still throws
            // from the list.
            return mData.get(pos);
        } else
            return null;
    }

    public List<T> getmData() {
        return mData;
    }

    /**
     * 删除指定索引数据
     *
     * @param pos 索引
     */
    public void remove(int pos) {
        mData.remove(pos);
        // Notified after the removal so the item count the RecyclerView reads already matches.
        notifyItemRemoved(pos);
    }

    /**
     * 重定向数据
     *
     * @param data 数据集合
     */
    public void setData(List<T> data) {
        if (mData != null && data != null) {
            // After clearing, append sees an empty list and so always refreshes the whole set
            // rather than a range.
            mData.clear();
            append(data);
        }
    }

    /*
   设置当前选择的item
    */
    public void setInitSelectItemPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The view type comes from getItemViewType, which is 0 for every position unless a
        // subclass overrides it.
        bindDataToView(holder, position, mData.get(position),
                getItemViewType(position));
    }

    /**
     * 绑定Item数据源，一般要子类去覆盖
     *
     * @param holder   item占位符
     * @param position 索引数据
     * @param t        数据对象
     * @param viewType item 类型
     */
    public void bindDataToView(ViewHolder holder, int position, T t,
                               int viewType) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup arg0, int position) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setmOnItemLongClickLitener(OnItemLongClickListener<T> mOnItemLongClickLitener) {
        this.mOnItemLongClickLitener = mOnItemLongClickLitener;
    }


}
