/*
 * Shows the thanks that a user's answers received, one ReceiveGrateBean per row. Each row shows
 * the praise count, the question, who answered and the answer text with its whitespace removed.
 * setData replaces or appends rows, clear empties them, and getView reuses a ViewHolder stored in
 * the row's tag. Tapping the question opens ManyAnswersActivity by question id and type, and
 * tapping the answer opens DiscoveryCommentResListAtivity by answer id. Both use a slide-left
 * transition. The click handlers go through getActivity, which casts the stored context, so the
 * adapter must be built with an Activity.
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.PersonalPage.Beans.ReceiveGrateBean;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryCommentResListAtivity;
import cn.DorteMex.Activity.NewFound.Found.ManyAnswersActivity;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReceiveGrateAdapter extends BaseAdapter{

	private Context mContext;
	private List<ReceiveGrateBean> receiveGrateBean_list;

	public Activity getActivity() {
		return (Activity) mContext;
	}

	public ReceiveGrateAdapter(Context context) {
		this.mContext = context;
		this.receiveGrateBean_list = new ArrayList<ReceiveGrateBean>();
	}

	/**
	 * When refreshing, the passed list object becomes the backing list itself. Otherwise its rows
	 * are appended. No redraw is triggered here, so the caller notifies the view afterwards.
	 */
	public void setData(boolean isrefush, List<ReceiveGrateBean> list) {
		if (receiveGrateBean_list == null) {
			receiveGrateBean_list = new ArrayList<ReceiveGrateBean>();
		}
		if (isrefush) {
			receiveGrateBean_list = list;
		}
		else {
			receiveGrateBean_list.addAll(list);
		}
	}

	public void clear() {
		if (receiveGrateBean_list != null) {
			receiveGrateBean_list.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return receiveGrateBean_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return receiveGrateBean_list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.receive_thanks_item, parent,false);
			holder.praiseCountText = (TextView) convertView.findViewById(R.id.num_about_the_grate);
			holder.questionText = (TextView) convertView.findViewById(R.id.my_receive_grate);
			holder.userNameText = (TextView) convertView.findViewById(R.id.receive_grate_name);
			holder.answerText = (TextView) convertView.findViewById(R.id.receive_grate_answer);
			holder.supportCountText = (TextView) convertView.findViewById(R.id.receive_grate_supportcounts);
			holder.dividerLine = convertView.findViewById(R.id.receive_grate_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The divider is hidden only under the final row and shown again for all others, because a
		// recycled view may come from what was the last position.
		if (position == receiveGrateBean_list.size() - 1) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		final ReceiveGrateBean receiveBean = receiveGrateBean_list.get(position);
		holder.praiseCountText.setText(receiveBean.getPraise() + "个人感谢了你的回答:");
		holder.questionText.setText(receiveBean.getThe_question());
		holder.userNameText.setText(receiveBean.getUser_name() + " 的回答");
		holder.supportCountText.setText(receiveBean.getPraise());

        // If the answer is empty, answerText is cleared, so a recycled row does not keep the
        // previous row's answer text.
        if (!TextUtils.isEmpty(receiveBean.getThe_answer())){
			//去空格
			String dest = "";
			if (receiveBean.getThe_answer() != null) {
				// The pattern matches runs of whitespace, including empty matches, so replaceAll
				// removes every space, tab and line break. For example, "a b\nc" becomes "abc".
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(receiveBean.getThe_answer());
				dest = m.replaceAll("");
			}
            holder.answerText.setText(dest);

            //是否含有图片标志
            if (!TextUtils.isEmpty(receiveBean.getAnswerImage()))
                holder.answerText.append("[图片]");
		} else {
			holder.answerText.setText("");
		}

		// Listeners are set again on every bind, so the captured receiveBean is the row's current
		// item and not the item the recycled view showed first.
		holder.questionText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().startActivity(
						new Intent(mContext, ManyAnswersActivity.class).putExtra("questionId", receiveBean.getThe_question_id())
																.putExtra("type", receiveBean.getType()));
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		holder.answerText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int questionType;
				// Type 1 maps to question type 4, and every other type maps to 3. For example, an
				// item of type 2 opens the comment list with questionType 3.
				if (receiveBean.getType() == 1)
					questionType = 4;
				else
					questionType = 3;
				
				getActivity().startActivity(
						new Intent(mContext, DiscoveryCommentResListAtivity.class).putExtra("answerId", receiveBean.getThe_answer_id()).putExtra("questionType", questionType));
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		return convertView;
	}

	/**
	 * Row views looked up once per inflated row and kept in its tag.
	 */
	class ViewHolder {
		TextView praiseCountText;// 赞
		TextView questionText;
		TextView userNameText;
		TextView answerText;
		TextView supportCountText;//支持数
		View dividerLine;

	}

}
