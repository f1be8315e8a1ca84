/*
 * Sizes list-style views to their full content and expands every group of an expandable list. Each
 * item view is created fresh with getView(i, null, parent) and measured with measure(0, 0), an
 * unspecified spec in both directions. The summed height is then written into the view's layout
 * params.
 */
package cn.DorteMex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

public class ListViewUtil {
	/**
	 * 重新计算GridView的高度
	 */
	public static void setGridViewHeight(GridView gridView) {

		Adapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int columns=gridView.getNumColumns();
		// -1 is GridView.AUTO_FIT, which getNumColumns returns while the column count is not yet
		// resolved; in that case the height is left unchanged.
		if(columns==-1){
			return;
		}
		int totalHeight = 0;

		// Only the first item of each row is measured and taken as that row's height: 7 items in 3
		// columns measure items 0, 3 and 6. Vertical spacing is not added.
		for (int i = 0; i < listAdapter.getCount(); i+=columns) {
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}

	public static void setListViewHeight(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int dividerHeight = listView.getDividerHeight();
		// Dividers sit only between items: 4 items with 2 px dividers add 3 × 2 = 6 px, and an
		// empty adapter adds none.
		params.height = totalHeight + Math.max(0, listAdapter.getCount() - 1) * dividerHeight;
		listView.setLayoutParams(params);
	}

	/**
	 * Opens every group of the list.
	 */
	public static void expandGroups(ExpandableListView listView) {
		if (listView.getExpandableListAdapter() == null) {
			return;
		}
		for (int i = 0, count = listView.getExpandableListAdapter().getGroupCount(); i < count; i++) {
			listView.expandGroup(i);
		}
	}
}
