/*
 * Holds the items and selected positions behind a ColorSizeFlowLayout. Subclasses build each item
 * view in getView, and data and selection changes call the registered OnDataChangedListener. That
 * listener comes from the package-private setter and must be set before setData or any selection
 * call, since notifyDataChanged calls it directly.
 */
package cn.DorteMex.Activity.Hub.View;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 支持颜色、尺码两种属性的适配器
 */
public abstract class ColorSizeTagAdapter<T> {

    private List<T> dataList;
    private OnDataChangedListener listener;
    /**
     * getSelectedPositions hands out this same set, so changes made through it send no
     * notification.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();

    public ColorSizeTagAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * A null list is ignored; otherwise the contents are replaced, not appended, and the listener
     * is notified.
     */
    public void setData(List<T> dataList) {
        if(dataList == null) {
            return;
        }
        if(this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataChanged();
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void notifyDataChanged(){
        listener.onDataChanged();
    }

    /**
     * A null or empty list leaves the adapter empty, and unlike setData no notification is sent.
     */
    public ColorSizeTagAdapter(List<T> datas){
        this();
        if(datas == null || datas.isEmpty()){
            return;
        }
        dataList.addAll(datas);
    }

    void setOnDataChangedListener(OnDataChangedListener listener){
        this.listener = listener;
    }

    public ColorSizeTagAdapter(T[] datas){
        dataList = new ArrayList<T>(Arrays.asList(datas));
    }

    public abstract View getView(ColorSizeFlowLayout parent, int position, T t);

    /**
     * Returns false by default, so every item counts as not enabled unless a subclass overrides
     * this.
     */
    public boolean isItemEnabled(int position,T t)
    {
        return false;
    }

    /**
     * Duplicates collapse in the set, so 1, 1, 3 selects {1, 3}; calling with no arguments clears
     * the selection.
     */
    public void selectPositions(int... positions)
    {
        Set<Integer> prelist = new HashSet<>();
        for (int pos : positions) {
            prelist.add(pos);
        }
        setSelectedPositions(prelist);
    }

    public void setSelectedPositions(Set<Integer> positions) {
        selectedPositions.clear();
        if(positions != null){
            selectedPositions.addAll(positions);
        }
        notifyDataChanged();
    }

    public int getCount() {
        return dataList == null? 0: dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    interface OnDataChangedListener{
        void onDataChanged();
    }
}
