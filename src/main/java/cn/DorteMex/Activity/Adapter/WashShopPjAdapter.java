/*
 * Shows a history of comments in pj_history_item rows: addItemData appends Comment items, and
 * getView binds the name, a date, the grade text and a fractional rating into each recycled row. A
 * WashShopPjViewHolder kept in the row's tag caches the looked-up views.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comment;

import java.util.ArrayList;
import java.util.List;

public class WashShopPjAdapter extends BaseAdapter {

	private Context context;
	private List<Comment> list;


	public WashShopPjAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<Comment>();
	}
	/**
	 * Appends only; the caller calls notifyDataSetChanged to show the new rows. A null argument is
	 * ignored.
	 */
	public void addItemData(List<Comment> list_data) {
		if (list_data != null) {
			if (list == null)
				list = new ArrayList<Comment>();
			list.addAll(list_data);

		}
	}

	@Override
	public int getCount() {
		return list.size();
	}
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WashShopPjViewHolder holder = null;
		if (convertView == null) {
			holder = new WashShopPjViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pj_history_item, null);
			holder.phone = (TextView) convertView.findViewById(R.id.pj_tel);
			holder.content = (TextView) convertView.findViewById(R.id.pj_content);
			holder.time = (TextView) convertView.findViewById(R.id.pj_time);
			holder.rating = (RatingBar) convertView.findViewById(R.id.pj_ratingBar);
			convertView.setTag(holder);
		} else {
			holder = (WashShopPjViewHolder) convertView.getTag();
		}
		Comment comment = list.get(position);
		String name = comment.getName(); 
		holder.phone.setText(name);
		// Keeps only the create time's text before its first space and turns every slash into a
		// dash, so "a/b/c 12:00" shows as "a-b-c".
		String date = TextUtils.substring(comment.getCreateTime(), 0, comment.getCreateTime().indexOf(" ")).replace("/", "-");
		holder.time.setText(date);
		holder.content.setText(comment.getGrade());
		// commentR7 is parsed as a float. The step is then narrowed to 0.01 so that a value like
		// 3.76 is not rounded to the bar's default half-star step. The rating is set again so it
		// is applied at the new step, and invalidate forces the redraw.
		holder.rating.setRating(Float.parseFloat(comment.getCommentR7()));
		holder.rating.setStepSize(0.01f);
		holder.rating.setRating(Float.parseFloat(comment.getCommentR7()));
		holder.rating.invalidate();
		return convertView;
	}

	class WashShopPjViewHolder {
		TextView phone;
		TextView content;
		TextView time;
		RatingBar rating;
	}

}
