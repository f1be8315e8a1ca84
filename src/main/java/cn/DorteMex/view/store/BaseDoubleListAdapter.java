/*
 * Adapter base for one column of the two-list picker. BaseAdapter's count, item and view calls are
 * forwarded to the abstract getDoubleList methods. The class also holds the row list and the
 * check, select and location strings that BaseDoubleList reads and writes.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDoubleListAdapter<E> extends BaseAdapter {
    protected List<E> topCategories = new ArrayList<>();
    protected Context mContext;
    protected String checkString = "";
    protected String locationString = "";
    protected String selectString = "";
    protected Resources resources;
    protected boolean isGroup;
    /**
     * Starts true, so BaseDoubleList.Close takes its reload branch until setChange(false) is
     * called.
     */
    private boolean isChange = true;

    public BaseDoubleListAdapter(Context context, boolean isGroup) {
        mContext = context;
        this.isGroup = isGroup;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id is not stable across data changes.
        return position;
    }

    public abstract int getDoubleListCount();

    public abstract Object getDoubleListItem(int position);

    public abstract View getDoubleListView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return getDoubleListCount();
    }

    @Override
    public Object getItem(int position) {
        return getDoubleListItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDoubleListView(position, convertView, parent);
    }

    /**
     * A non-null list is kept by reference rather than copied, so a later null call or clear()
     * empties the caller's list too. A null argument never leaves topCategories null.
     */
    public void setTopCategories(List<E> buySpecialTireCategories) {
        if (buySpecialTireCategories == null) {
            this.topCategories.clear();
        } else {
            this.topCategories = buySpecialTireCategories;
        }
    }

    public List<E> getTopCategories() {
        return topCategories;
    }

    public void setCheckString(String checkString) {
        this.checkString = checkString;
    }

    /**
     * Empties the rows and resets the check and location strings but not selectString, then
     * refreshes the list.
     */
    public void clear() {
        checkString = "";
        locationString = "";
        topCategories.clear();
        notifyDataSetChanged();
    }

    public String getCheckString() {
        return checkString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public void setSelectString(String selectString) {
        this.selectString = selectString;
    }

    public String getSelectString() {
        return selectString;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
