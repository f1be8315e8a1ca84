/*
 * Feeds a list view with comment rows: callers append TireComment items with addItemData, and
 * getView binds each one into a recycled store_comment_item row. Each row shows the user name, the
 * formatted create time, the extra attribute, the content and a star rating. Looked-up views are
 * kept in a TireCommentViewHolder stored as the row's tag, so findViewById runs only when a row is
 * first inflated.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireComment;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 *商品评论adapter
 */
@Deprecated
public class TireCommentAdapter extends BaseAdapter {

	private FinalBitmap fb;
	private Context context;
	/**
	 * Starts empty and grows only through addItemData; clear empties it in place.
	 */
	private List<TireComment> list;

	public TireCommentAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<TireComment>();
		fb = FinalBitmap.create(context);
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must refresh the list
	 * afterwards. A null argument is ignored.
	 */
	public void addItemData(List<TireComment> list_data) {
		if (list_data != null) {
			if (list == null) {
				list = new ArrayList<TireComment>();
			}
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
		// Ids are plain positions, so they do not follow an item across clear.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TireCommentViewHolder holder = null;
		if (convertView == null) {
			holder = new TireCommentViewHolder();
			// Inflated with no parent, so the row's root layout params from the XML are not
			// applied here.
			convertView = LayoutInflater.from(context).inflate(R.layout.store_comment_item, null);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_comment_name);
			holder.orderInfo = (TextView) convertView.findViewById(R.id.tv_comment_orderinfo);
			holder.info = (TextView) convertView.findViewById(R.id.tv_comment_info);
			holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.image = (ImageView) convertView.findViewById(R.id.img_comment);
			holder.rating = (RatingBar) convertView.findViewById(R.id.rb_comment);
			// Storing the holder as the tag lets the else branch reuse the looked-up views when
			// the list hands back a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (TireCommentViewHolder) convertView.getTag();
		}

		TireComment comment = list.get(position);
		holder.userName.setText(comment.getCommentUserName());
		holder.time.setText(CarNameUtil.formatTime(comment.getCreateTime()));
		holder.orderInfo.setText(comment.getCommentExtAttr());
		holder.info.setText(comment.getCommentContent());
		// The rating arrives as a string, such as "4.5". Null or non-numeric text is shown as
		// an empty rating.
		float rating = 0f;
		String ratingText = comment.getCommentR1();
		if (ratingText != null) {
			try {
				rating = Float.parseFloat(ratingText);
			} catch (NumberFormatException e) {
				rating = 0f;
			}
		}
		holder.rating.setRating(rating);

		return convertView;
	}

	class TireCommentViewHolder {
		TextView userName;
		TextView orderInfo;
		TextView info;
		TextView time;
		ImageView image;
		RatingBar rating;
	}

}
