/*
 * Feeds a ListView a flat list of ItemBeen entries. Entries flagged by isTag act as section
 * headers and the rest are ordinary rows. getItemViewType splits the rows into these two kinds,
 * isEnabled makes header rows unclickable, and getView inflates or reuses the matching layout and
 * shows each entry's title. getPositionForSection scans the same list for the first entry whose
 * catalog begins with a given letter, so the list can jump to that section.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ItemBeen;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {

	private Context mContext;
	private List<ItemBeen> list = null;

	public MyAdapter(Context mContext) {
		this.mContext = mContext;
		list = new ArrayList<ItemBeen>();
	}

	/**
	 * Replaces the backing list by reference rather than copying it, and ignores null so the
	 * adapter always has a list to count. It does not call notifyDataSetChanged itself.
	 */
	public void addList(List<ItemBeen> list) {
		if (list != null) {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Header entries return false, so ListView will not let them be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (list.get(position).isTag()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Headers are type 1 and items are type 0. These are the only two values, and ListView needs
	 * each one to stay below the count of 2 from getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		if (list.get(position).isTag()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		if (getItemViewType(position) == 1) {
			HeaderHolder headview = null;
			// Only reuse the view if it was inflated from the header layout
			if (view != null && view.findViewById(R.id.float_textview) != null) {
				headview = (HeaderHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.listview_header, null);
				headview = new HeaderHolder();
				headview.headerText = (TextView) view
						.findViewById(R.id.float_textview);
				view.setTag(headview);
			}

			String catalog = list.get(position).getTitle();

			headview.headerText.setText(catalog);

		} else {
			ItemHolder holder = null;
			// Uses the same test as for headers: a recycled view is reused only if it holds the
			// item TextView, otherwise a fresh item layout is inflated.
			if (view != null && view.findViewById(R.id.listitem_textview) != null) {
				holder = (ItemHolder) view.getTag();
			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.list_item, null);
				holder = new ItemHolder();
				holder.itemText = (TextView) view
						.findViewById(R.id.listitem_textview);
				view.setTag(holder);
			}

			String title = list.get(position).getTitle();
			holder.itemText.setText(title);
		}
		return view;
	}

	class HeaderHolder {
		TextView headerText;
	}

	class ItemHolder {
		TextView itemText;

	}

	/**
	 * Returns the first position whose catalog starts with the given
	 * upper-case letter, or -1 if there is none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String catalog = list.get(i).getCatalog();
			// The first character is upper-cased and compared as a char code, so section 'B' (66)
			// matches a catalog such as "beijing". Each catalog must be non-null and non-empty for
			// charAt(0) to succeed.
			char firstChar = catalog.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
}
