/*
 * Adapts a list of product comments to rows of the store_comment_item layout. Each row shows the
 * commenter, the formatted time, extra attribute text, the content and a star rating parsed from a
 * string. Data arrives through addItemData, which swaps in the caller's list, and clear, which
 * empties whatever list is held and refreshes the view.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ProduteComment;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@SuppressWarnings("deprecation")
@Deprecated
public class ProduteCommentAdapter extends BaseAdapter {

	private FragmentActivity context;
	private List<ProduteComment> list;

	private FinalBitmap fb;

	public ProduteCommentAdapter(FragmentActivity context) {
		this.context = context;

		// Starts with an empty list so getCount returns 0 before any data is added.
		list = new ArrayList<ProduteComment>();
		this.fb = FinalBitmap.create(context);
	}

	/**
	 * Replaces the held list with the caller's own list rather than appending. It ignores null and
	 * does not call notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void addItemData(List<ProduteComment> items) {
		if (items != null) {
			this.list =items;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Empties the held list in place. After addItemData this is the caller's list object, which is
	 * emptied too.
	 */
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
	public View getView(int position, View view, ViewGroup parent) {

		CommentViewHolder holder;
		// Views are inflated once and their child lookups are cached in the holder set as the tag,
		// so recycled rows skip findViewById.
		if (view == null) {
			holder = new CommentViewHolder();
			view = context.getLayoutInflater().inflate(
					R.layout.store_comment_item, null);

			holder.nameText = (TextView) view
					.findViewById(R.id.tv_comment_name);
			holder.orderInfoText = (TextView) view
					.findViewById(R.id.tv_comment_orderinfo);

			holder.infoText = (TextView) view
					.findViewById(R.id.tv_comment_info);

			holder.timeText = (TextView) view
					.findViewById(R.id.tv_comment_time);
			holder.commentImage = (ImageView) view
					.findViewById(R.id.img_comment);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.rb_comment);

			view.setTag(holder);

		} else {
			holder = (CommentViewHolder) view.getTag();
		}
		
		ProduteComment comment = list.get(position);

		holder.nameText.setText(comment.getCommentUserName());

		holder.timeText.setText(CarNameUtil.formatTime(comment.getCreateTime()));
		
		
		holder.orderInfoText.setText(comment.getCommentExtAttr());
		holder.infoText.setText(comment.getCommentContent());
		
		// The rating string is numeric, such as "4.5". A null or non-numeric value shows an empty
		// rating.
		float rating = 0f;
		if (comment.getCommentR1() != null) {
			try {
				rating = Float.parseFloat(comment.getCommentR1());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		holder.ratingBar.setRating(rating);

		return view;
	}

	class CommentViewHolder {
		TextView nameText;
		TextView orderInfoText;
		TextView infoText;
		TextView timeText;
		ImageView commentImage;
		RatingBar ratingBar;
	}

}
