/*
 * Shows Comment items as rows of the store_comment_item layout, each with name, formatted creation
 * time, extra attributes, grade text, a star rating and a shop image. Rows are reused through a
 * tag-stored ViewHolder, and FinalBitmap loads the image into the row's ImageView.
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
import cn.DorteMex.domain.Comment;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<Comment> list;
	private FinalBitmap bitmapLoader;

	public CommentAdapter(Context con) {
		this.context = con;
		list = new ArrayList<>();
		bitmapLoader = FinalBitmap.create(context);
	}

	/**
	 * Appends only and does not notify; the caller must call notifyDataSetChanged so new rows
	 * appear.
	 */
	public void addItemData(List<Comment> temp) {

		if (temp != null) {
			if (this.list == null) {
				this.list = new ArrayList<>();
			}
			list.addAll(temp);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {

		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.store_comment_item, null);
			vh.nameText = (TextView) convertView
					.findViewById(R.id.tv_comment_name);
			vh.orderInfoText = (TextView) convertView
					.findViewById(R.id.tv_comment_orderinfo);
			vh.infoText = (TextView) convertView
					.findViewById(R.id.tv_comment_info);
			vh.timeText = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			vh.shopImage = (ImageView) convertView
					.findViewById(R.id.img_comment);
			vh.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_comment);
			convertView.setTag(vh);

		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Comment obj = list.get(arg0);
		String name = obj.getName();
		vh.nameText.setText(name);
		// The raw creation time goes through CarNameUtil.formatTime before display.
		vh.timeText.setText(CarNameUtil.formatTime(obj.getCreateTime()));
		vh.orderInfoText.setText(obj.getCommentExtAttr());
		vh.infoText.setText(obj.getGrade());
		// getCommentR7 must hold a numeric string: a non-numeric value makes Float.parseFloat
		// throw NumberFormatException and null makes it throw NullPointerException, either of
		// which breaks binding of the row.
		vh.ratingBar.setRating(Float.parseFloat(obj.getCommentR7()));
		// FinalBitmap loads the shop image from the given address into this row's ImageView.
		bitmapLoader.display(vh.shopImage, obj.getShopImg());
		return convertView;
	}

	class ViewHolder {
		TextView nameText;
		TextView orderInfoText;
		TextView infoText;
		TextView timeText;
		ImageView shopImage;
		RatingBar ratingBar;
	}
}
