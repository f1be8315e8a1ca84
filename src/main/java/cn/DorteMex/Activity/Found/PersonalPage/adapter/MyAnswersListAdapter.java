/*
 * Binds answer rows, each with a question, the answer text, an author avatar and a praise count,
 * in one of two looks set by intotype. "List" hides the two_two view and shows dividers between
 * rows but not after the last; any other value shows two_two and no dividers. Tapping the question
 * opens ManyAnswersActivity, and in "TWO" mode also calls OnePageActivity.setIsGetData(true).
 * Tapping the answer text opens DiscoveryCommentResListAtivity for that answer.
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.PersonalPage.Beans.MyAnswersBean;
import cn.DorteMex.Activity.Found.PersonalPage.OnePageActivity;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryCommentResListAtivity;
import cn.DorteMex.Activity.NewFound.Found.ManyAnswersActivity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;

/**
 * 我回答的问题
 */
public class MyAnswersListAdapter extends MyBaseAdapter {

	private Context mContext;
	private List<MyAnswersBean> myAnswersBeanList;
	private FinalBitmap fb;
	private String intotype;

	/**
	 * Throws ClassCastException unless the adapter was created with an Activity.
	 */
	public Activity getActivity() {
		return (Activity) mContext;
	}

	public MyAnswersListAdapter(Context mContext, String intotype) {
		this.mContext = mContext;
		fb = FinalBitmap.create(mContext);
		myAnswersBeanList = new ArrayList<>();
		this.intotype = intotype;
	}

	/**
	 * Unchecked cast: items must be MyAnswersBean or getView fails when reading them. Refresh
	 * keeps the caller's list object, append adds to it, and the caller must notify afterwards.
	 */
	@Override
	public <T extends ListItem> void setData(boolean isRefresh, List<T> myAnswersBeanList) {
		if (this.myAnswersBeanList == null) {
			this.myAnswersBeanList = new ArrayList<>();
		}
		if (isRefresh) {
			this.myAnswersBeanList = (List<MyAnswersBean>) (List) myAnswersBeanList;
		} else {
			this.myAnswersBeanList.addAll((List<MyAnswersBean>) (List) myAnswersBeanList);
		}
	}

	@Override
	public void clear() {
		// After a refresh this also empties the list the caller handed in.
		if (null != myAnswersBeanList) {
			myAnswersBeanList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return myAnswersBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return myAnswersBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MyAnswersViewHolder myAnswersViewHolder = null;
		if (null == view) {
			myAnswersViewHolder = new MyAnswersViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.my_answers_item, parent, false);
			myAnswersViewHolder.contentText = (TextView) view
					.findViewById(R.id.my_answer_content_item);
			myAnswersViewHolder.levelText = (TextView) view
					.findViewById(R.id.engineer_level);
			myAnswersViewHolder.timeText = (TextView) view
					.findViewById(R.id.answers_item_time);
			myAnswersViewHolder.userNameText = (TextView) view
					.findViewById(R.id.answer_username);
			myAnswersViewHolder.questionText = (TextView) view
					.findViewById(R.id.my_answer_question_item);
			myAnswersViewHolder.dividerLine = view
					.findViewById(R.id.my_answer_line);
			myAnswersViewHolder.headImage = (ImageView) view
					.findViewById(R.id.found_answer_user_head);

			myAnswersViewHolder.extraText = (TextView) view
					.findViewById(R.id.discoverytqs_text7_item);
			myAnswersViewHolder.headImage = (ImageView) view
					.findViewById(R.id.found_answer_user_head);
			myAnswersViewHolder.extraImage = (ImageView) view
					.findViewById(R.id.discoverytqs_img3_item);
			myAnswersViewHolder.twoTwoView = view
					.findViewById(R.id.two_two);
			myAnswersViewHolder.thanksLine = (LinearLayout) view
					.findViewById(R.id.thanks_line);
			// Hidden once at inflation and never shown again, so recycled rows keep it hidden.
			myAnswersViewHolder.thanksLine.setVisibility(View.GONE);
			view.setTag(myAnswersViewHolder);
		} else
			myAnswersViewHolder = (MyAnswersViewHolder) view.getTag();
		if ("List".equals(intotype)) { // 回答的所有的问题
			myAnswersViewHolder.twoTwoView.setVisibility(View.GONE);
			// With 6 rows only position 5 hides its divider.
			if (position == myAnswersBeanList.size() - 1)
				myAnswersViewHolder.dividerLine.setVisibility(View.GONE);
			else
				myAnswersViewHolder.dividerLine.setVisibility(View.VISIBLE);
		} else { // 首页
			myAnswersViewHolder.dividerLine.setVisibility(View.GONE);
			myAnswersViewHolder.twoTwoView.setVisibility(View.VISIBLE);

		}
		final MyAnswersBean bean = myAnswersBeanList.get(position);
		// Loads the author's head image with laohu_zhi passed as the fallback drawable.
		fb.displaylaodfail(myAnswersViewHolder.headImage,
				bean.getUserHead(), R.drawable.laohu_zhi);
		myAnswersViewHolder.questionText.setText(bean.getQuestion());
		// With an empty answer the content text is cleared, so a recycled row does not keep the
		// previous row's text.
		if (!TextUtils.isEmpty(bean.getAnswer())) {
			String content = bean.getAnswer();
			// The "\\s*" alternative removes every whitespace run, so "good  job\n" becomes
			// "goodjob"; "[图片]" is appended when the answer also has an image.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(content);
			String after = m.replaceAll("");
			myAnswersViewHolder.contentText.setText(after);
			if (!TextUtils.isEmpty(bean.getAnswerImg())) {
				myAnswersViewHolder.contentText.append("[图片]");
			}
		} else {
			myAnswersViewHolder.contentText.setText("");
		}
		// Always adds " 的回答" after the name, so a null name shows as "null 的回答".
		myAnswersViewHolder.userNameText.setText(bean.getUserName() + " 的回答");
		// timeText holds the praise count here: 12 shows "12赞同", and a zero count hides it.
		if (bean.getPraise_int() != 0) {
			myAnswersViewHolder.timeText.setVisibility(View.VISIBLE);
			myAnswersViewHolder.timeText.setText(bean.getPraise() + "赞同");
		} else
			myAnswersViewHolder.timeText.setVisibility(View.GONE);
		myAnswersViewHolder.questionText
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passes the question's type and pkid as "type" and "questionId".
						getActivity()
								.startActivity(
										new Intent(mContext,
												ManyAnswersActivity.class)
										.putExtra("type", bean.getType()).putExtra(
														"questionId",
														bean.getPkid()));
						if("TWO".equals(intotype)){
							OnePageActivity.setIsGetData(true);
						}
						
						getActivity().overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
					}

				});
		myAnswersViewHolder.contentText
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Type 1 maps to questionType 4 and any other type to 3.
						int questionType = bean.getType() == 1 ? 4 : 3;
						getActivity().startActivity(
								new Intent(mContext,
										DiscoveryCommentResListAtivity.class)
										.putExtra("questionType", questionType)
										.putExtra("answerId",
												bean.getAnswerId()));
						getActivity().overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
					}

				});

		return view;
	}

	class MyAnswersViewHolder {
		TextView contentText;
		TextView levelText;
		TextView timeText;
		TextView userNameText;
		TextView questionText;
		View dividerLine;
		ImageView headImage;
		TextView extraText;
		ImageView extraImage;
		View twoTwoView;
		LinearLayout thanksLine;
	}
}
