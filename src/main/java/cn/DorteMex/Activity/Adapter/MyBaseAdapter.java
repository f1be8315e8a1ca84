/*
 * Base for list adapters that owns its item list, gives subclasses a context and an inflater for
 * building rows, and can cap how many rows are shown. Subclasses supply getView; addData, clear
 * and setData change the list and refresh the view, while the cap changes only what getCount
 * reports.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;
	protected LayoutInflater layoutInflater;
	protected List<T> data;

	/**
	 * Zero or below means no cap.
	 */
	private int limitCount = -1;

	public MyBaseAdapter(Context context) {
		this.mContext = context;
		layoutInflater = LayoutInflater.from(context);
		data = new ArrayList<T>();
	}

	public void addData(List<T> data) {
		if (data != null && data.size() > 0) {
			this.data.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		if (data != null && data.size() > 0) {
			data.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (data == null) {
			count = 0;
		} else {
			count = data.size();
		}

		// With 10 items and a cap of 3 this returns 3; with 2 items it returns 2. getItem still
		// indexes the full list.
		if (limitCount > 0) {
			return Math.min(count, limitCount);
		}
		return count;
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(List<T> dataCopy) {

		// A null or empty list leaves the current items in place rather than clearing them.
		if (dataCopy != null && dataCopy.size() > 0) {
			if (data == null) {
				data = new ArrayList<T>();
			} else {
				data.clear();
			}
			data.addAll(dataCopy);
			notifyDataSetChanged();
		}

	}

	/**
	 * 设置数据的数量
	 */
	public void setLimitCount(int count) {
		limitCount = count;
	}

	/**
	 * 设置数量，并刷新数据
	 */
	public void setLimitCountNotify(int count) {
		// Skips the refresh when the cap is unchanged.
		if (limitCount != count) {
			setLimitCount(count);
			notifyDataSetChanged();
		}
	}

}
