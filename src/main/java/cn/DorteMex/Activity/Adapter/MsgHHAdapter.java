/*
 * Shows a list of comment notices, one row each, with a line naming who replied or answered, the
 * comment text, an unread marker and a grade-based avatar image. Data enters through addData,
 * which appends, and leaves through clear. getView binds each row and attaches a click handler. On
 * an unread row the handler first asks the server to mark the notice read and notifies the
 * OnUpdateListener, then opens a detail screen chosen by the notice type and the article type.
 * setIsBack must be called before any row is tapped or UpdateDataListView runs, because isBack is
 * used without a null check.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.DiscoveryH5Activity;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryCommentResListAtivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentNotice;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class MsgHHAdapter extends BaseAdapter {
	private Activity mContext;
	/**
	 * Only addData appends and only clear empties this list; getView reads it by position.
	 */
	private List<CommentNotice> mList = new ArrayList<>();
	private FinalBitmap finalBitmap;
	private OnUpdateListener isBack;

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate pages. Null or empty input leaves
	 * both the list and the view untouched, with no notify.
	 */
	public void addData(List<CommentNotice> currentList) {
		if (currentList != null && currentList.size() > 0) {
			mList.addAll(currentList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Changes only the local item and leaves the refresh to the listener. It neither contacts the
	 * server nor calls notifyDataSetChanged. The position must be a valid index; the emptiness
	 * check does not guard the range.
	 */
	public void UpdateDataListView(int position) {
		if (mList != null && !mList.isEmpty()) {
			mList.get(position).setIsRead(1);
			isBack.onUpdate();
		}
	}

	public MsgHHAdapter(Activity context) {
		mContext = context;
		finalBitmap = FinalBitmap.create(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// IDs are just positions, so they do not stay with an item across clear and addData.
		return position;
	}

	public interface OnUpdateListener {
		void onUpdate();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MsgHHViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MsgHHViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_msghh, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.item_msgdz_text1);
			viewHolder.layoutUnread = (LinearLayout) convertView
					.findViewById(R.id.item_msgdz_text2);
			viewHolder.tvContent = (TextView) convertView
					.findViewById(R.id.item_msgdz_text3);
			viewHolder.tvSecondary = (TextView) convertView
					.findViewById(R.id.item_msgdz_text4);
			viewHolder.imgGrade = (ImageView) convertView
					.findViewById(R.id.item_msgdz_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgHHViewHolder) convertView.getTag();
		}

		final CommentNotice comment = mList.get(position);

		// Type 0 shows getCommentContent; every other value is treated as an answer and shows
		// getMyCommentContent instead.
		final int type = comment.getType();
		if (type == 0)// 回复我的评论
		{
			viewHolder.tvTitle.setText(comment.getUserName() + " 回复了我的评论：");
			viewHolder.tvContent.setText(comment.getCommentContent());
		} else {// 问题回答
			viewHolder.tvTitle.setText(comment.getUserName() + " 回答了该问题：");
			viewHolder.tvContent.setText(comment.getMyCommentContent());
		}

		// Captured as final so the click listener acts on the read state at bind time. 0 shows the
		// unread marker and darker text; any other value hides the marker and greys both lines.
		final int isRead = comment.getIsRead();

		if (isRead == 0) {
			viewHolder.layoutUnread.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setTextColor(Color.parseColor("#888888"));
			viewHolder.tvContent.setTextColor(Color.parseColor("#333333"));
		} else {
			viewHolder.layoutUnread.setVisibility(View.GONE);
			viewHolder.tvTitle.setTextColor(Color.parseColor("#999999"));
			viewHolder.tvContent.setTextColor(Color.parseColor("#999999"));
		}

		// {开始设置用户的
		String userHead = comment.getUserHead();
		// grade starts at laohu_zhi and stays there when no branch matches. It is passed with the
		// head URL to displaylaodfail below.
		int grade = R.drawable.laohu_zhi;
		// getUserGrade is converted with String.valueOf, so either the level name or the code form
		// matches. For example, "V2" selects laohu_mu. A null grade stays null, matches nothing
		// and falls to the else branch.
		String g = comment.getUserGrade() == null ? null : String.valueOf(comment.getUserGrade());
		if ("普通成员".equals(g) || "V0".equals(g)) {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_zhi);
			grade = R.drawable.laohu_zhi;

		} else if ("银卡会员".equals(g) || "V1".equals(g)) {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_bu);
			grade = R.drawable.laohu_bu;
		} else if ("金卡会员".equals(g) || "V2".equals(g)) {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_mu);
			grade = R.drawable.laohu_mu;
		} else if ("白金卡会员".equals(g) || "V3".equals(g)) {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_tie);
			grade = R.drawable.laohu_tie;
		} else if ("黑金卡会员".equals(g) || "V4".equals(g)) {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_tong);
			grade = R.drawable.laohu_tong;
		} else {
			viewHolder.imgGrade.setImageResource(R.drawable.laohu_zhi);
		}

		finalBitmap.displaylaodfail(viewHolder.imgGrade, userHead, grade);
		// 结束设置用户的 }

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the bind-time isRead, so only rows that were unread when bound trigger the
				// server call and the listener.
				if (isRead == 0) {
					setIsRead(comment.getId());
					isBack.onUpdate();
				}

				// For a reply (type 0), article types 0 and 1 open DiscoveryH5Activity with a
				// slide transition, while 2 and 3 open the answer list keyed by getTopId. For an
				// answer, only 2 and 3 navigate, keyed by the notice's own getId. Any other
				// article type opens nothing.
				int markType = comment.getArticleType();
				if (type == 0)// 回复我的评论
				{
					if (markType == 1 || markType == 0) {
						mContext.startActivity(new Intent(mContext,
								DiscoveryH5Activity.class)
								.putExtra("PKID", comment.getPKID())
								.putExtra("Category", "回复渠道")
								.putExtra("Title", comment.getTitle())
								.putExtra("keyboard", "1")
								.putExtra("AddClick", false));
						mContext.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
					} else if (markType == 2 || markType == 3) {
						// Maps the article type to questionType: 2 gives 4 and 3 gives 3.
						int catid = 3;
						if (markType == 2) {
							catid = 4;
						}
						mContext.startActivity(new Intent(mContext,
								DiscoveryCommentResListAtivity.class).putExtra(
								"answerId", comment.getTopId()).putExtra(
								"questionType", catid));
					}

				} else// 问题回答
				{
					if (markType == 2 || markType == 3) {
						int catid = 3;
						if (markType == 2) {
							catid = 4;
						}
						mContext.startActivity(new Intent(mContext,
								DiscoveryCommentResListAtivity.class).putExtra(
								"answerId", comment.getId()).putExtra(
								"questionType", catid));
					}
				}
			}
		});

		return convertView;
	}

	class MsgHHViewHolder {
		TextView tvTitle;
		LinearLayout layoutUnread;
		TextView tvContent;
		TextView tvSecondary;
		ImageView imgGrade;
	}

	/**
	 * Posts the comment ID as a string parameter to the read-notice endpoint, with the progress
	 * display turned on.
	 */
	private void setIsRead(final int commentId) {

		XGGnetTask task = new XGGnetTask(mContext);

		AjaxParams params = new AjaxParams();
		params.put("commentId", commentId + "");

		task.setRequest(params, "/Advertise/ReadCommentNotic");
		task.setShowProgress(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				if (result.getInt("") == 1) {

				}
			}
		});
		task.start();
	}

	public void setIsBack(OnUpdateListener update) {
		this.isBack = update;
	}

}
