package cn.DorteMex.view.tagflowlayout;

import android.content.Context;
import android.view.View;

import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {


    /**
     * The list from the first constructor is kept as the same reference, so later edits to it
     * appear after notifyDataSetChanged. The array constructor copies the array into a new
     * ArrayList.
     */
    private List<T> dataList;
    private Context context;

    /**
     * Only one listener is held, and setting another replaces it. notifyDataSetChanged does
     * nothing while none is set.
     */
    private OnDataChangeListener dataChangeListener;

    /**
     * The interface Ondata change listener.
     */
    interface OnDataChangeListener {
        /**
         * On changed.
         */
        void onChanged();
    }

    /**
     * Sets the data change listener.
     *
     * @param listener the listener
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        dataChangeListener = listener;
    }

    /**
     * Instantiates a new Tag adapter.
     *
     * @param context  the context
     * @param dataList the data list
     */
    public TagAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Instantiates a new Tag adapter.
     *
     * @param context   the context
     * @param arrayData the array data
     */
    public TagAdapter(Context context, T[] arrayData) {
        this.context = context;
        this.dataList = new ArrayList<>(Arrays.asList(arrayData));
    }

    /**
     * Notify data set changed.
     */
    public void notifyDataSetChanged() {
        if (dataChangeListener != null) {
            dataChangeListener.onChanged();
        }
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    /**
     * Shows the given list from now on.
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Removes every tag.
     */
    public void clearTags() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The tags currently held (the same list reference the adapter reads); may be null.
     */
    public List<T> getData() {
        return dataList;
    }

    public int getCount() {
        // A null list counts as zero tags.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    public T getItem(int position) {
        // position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
        return dataList.get(position);
    }

    /**
     * Gets view.
     *
     * @param flowLayout the flow layout
     * @param position   the position
     * @param object     the object
     * @return the view
     */
    public abstract View getView(FlowLayout flowLayout, int position, T object);

}
