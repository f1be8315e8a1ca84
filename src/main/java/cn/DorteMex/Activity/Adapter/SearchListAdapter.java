/*
 * Shows hot search words as fixed-width text cells in an AbsListView. The screen width is read
 * once in the constructor from the default display of the Activity, so the context must be an
 * Activity. Each newly inflated cell gets a width derived from that screen width.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.SearchList;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SearchList> mSearchList;
	private LayoutInflater inflater;
	private WindowManager windowManager;
	private Display display;
	/**
	 * Screen width in pixels, fixed at construction.
	 */
	private int wh;

	public SearchListAdapter(Context context, List<SearchList> searchlists) {
		super();
		if (context != null) {
			mContext = context;
			mSearchList = searchlists;
			inflater = LayoutInflater.from(mContext);
			windowManager = ((Activity) context).getWindowManager();
			display = windowManager.getDefaultDisplay();
			wh = display.getWidth();
		}

	}

	class SearchViewHolder {
		TextView searchText;
	}

	@Override
	public int getCount() {
		return mSearchList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSearchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_searchlistadapteritem, null);
			holder.searchText = (TextView) convertView
					.findViewById(R.id.search_text_re);
			convertView.setTag(holder);

			// 每行四项，五处 10dp 间距
			int Dp10 = Dp2Px(mContext, 10);
			// Example: a 1080 px screen at density 3 gives Dp10 = 30, so each cell is (1080 - 150)
			// / 4 = 232 px wide.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					((wh - Dp10 * 5) / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(param);

		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}

		String text = mSearchList.get(position).getHotWord();

		holder.searchText.setText(text);

		// Long words are cut with an ellipsis at their end.
		holder.searchText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

		return convertView;
	}

	public static int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 gives
		// 10.5 + 0.5 = 11 rather than 10.
		return (int) (dp * scale + 0.5f);
	}

}
