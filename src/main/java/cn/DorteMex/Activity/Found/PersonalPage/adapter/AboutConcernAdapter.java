/*
 * Binds user rows (name, car, avatar and a follow or invite button) into a list whose look depends
 * on the intotype string given at construction: "man_I_concerning", "from_home_page",
 * "from_many_answers", or any other non-blank value, where isOther decides whether the follow
 * button shows. Callers pass rows through setData and then refresh the list. getView reuses a view
 * holder, sets visibility for the mode, picks an avatar placeholder from identity and grade, and
 * wires two click handlers. Tapping a row opens a profile page. Tapping the button posts a follow
 * or invite request built by setConcernParams and updates the row when the reply arrives.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Found.PersonalPage.Beans.AboutConcernBean;
import cn.DorteMex.Activity.Found.PersonalPage.EngineerUI;
import cn.DorteMex.Activity.Found.PersonalPage.OnePageActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.widget.CircularImage;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * 工程师或者被关注cheyou 适配
 */
public class AboutConcernAdapter extends BaseAdapter {

	/**
	 * Cast to Activity by getActivity, so the adapter must be built with an Activity, not an
	 * application context.
	 */
	private Context mContext;
	private List<AboutConcernBean> about_list;
	private FinalBitmap fb;
	/**
	 * Mode string; null or blank skips every mode branch in getView, so the row keeps its layout
	 * defaults or whatever a recycled view last showed.
	 */
	private String intotype;
	/**
	 * Only consulted in the fallback mode: true hides the follow button and shows jumpBackButton.
	 */
	private boolean isOther = false;
	/**
	 * Read once at construction from the "tuhu_table" preferences, with null when absent; sent as
	 * the inviter's name in invite requests.
	 */
	private String localUserName ;
	private String localUserHead;
	private String previousClassName;
	private String questionId;
	/**
	 * Becomes true the first time a row is bound in "from_many_answers" mode and is never reset in
	 * this class; it then selects both the invite endpoint and the invite parameter set for every
	 * button click.
	 */
	private boolean isFromInviteList = false;
	/**
	 * Both preference reads use null as the default, so a missing user name or head is sent as
	 * null in invite parameters.
	 */
	public AboutConcernAdapter(Context mContext, String intotype,
			boolean isOther) {
		this.mContext = mContext;
		about_list = new ArrayList<>();
		fb = FinalBitmap.create(mContext);
		this.intotype = intotype;
		this.isOther = isOther;
		localUserName = SpUtils.getString(mContext, "username", null, "tuhu_table");
		localUserHead = SpUtils.getString(mContext, "userHead", null, "tuhu_table");
	}

	public void setPreviousClassName (String previousClassName){
		this.previousClassName = previousClassName;
	}
	/**
	 * Throws ClassCastException if the adapter was created with a non-Activity context.
	 */
	public Activity getActivity() {
		return (Activity) mContext;
	}

	/**
	 * Sent as "questionId" with invites, and left out when null or empty, so it should be set
	 * before the user can press an invite button.
	 */
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	/**
	 * On refresh the adapter keeps the caller's list object itself rather than a copy, so later
	 * changes to that list show up here; otherwise the rows are appended. Nothing is notified, so
	 * the caller must call notifyDataSetChanged afterwards.
	 */
	public void setData(boolean isRefresh, List<AboutConcernBean> about_list) {
		
		// The field can be null only after an earlier refresh passed a null list; recreating it
		// lets an append still work.
		if (this.about_list == null) {
			this.about_list = new ArrayList<>();
		}
		if (isRefresh) {
			this.about_list = about_list;
		} else {
			this.about_list.addAll(about_list);
		}
	}

	/**
	 * After a refresh this also empties the list the caller handed in, since both refer to the
	 * same object.
	 */
	public void clear() {
		if (null != about_list) {
			about_list.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return about_list.size();
	}

	@Override
	public Object getItem(int position) {
		return about_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AboutConcernViewHolder aboutConcernViewHolder = null;
		if (null == view) {
			aboutConcernViewHolder = new AboutConcernViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater
					.inflate(R.layout.concern_or_concerned_item, parent, false);
			aboutConcernViewHolder.headImage = (CircularImage) view
					.findViewById(R.id.my_concern_man_head);
			aboutConcernViewHolder.carBrandImage = (ImageView) view
					.findViewById(R.id.my_concern_man_car_brand);
			aboutConcernViewHolder.arrowImage = (ImageView) view
					.findViewById(R.id.jump_to_one);
			aboutConcernViewHolder.nameText = (TextView) view
					.findViewById(R.id.concern_man_carname);
			aboutConcernViewHolder.carNameText = (TextView) view
					.findViewById(R.id.my_concern_man_car_name);
			aboutConcernViewHolder.concernButtonText = (TextView) view
					.findViewById(R.id.concenring);
			aboutConcernViewHolder.concernProgress = (ProgressBar) view
					.findViewById(R.id.concenring_pb1);
			aboutConcernViewHolder.concernButtonLayout = (RelativeLayout) view
					.findViewById(R.id.concenring_rl1);
			aboutConcernViewHolder.concernLayout = (RelativeLayout) view
					.findViewById(R.id.concern_layout);
			aboutConcernViewHolder.jumpBackButton = (Button) view
					.findViewById(R.id.found_concerned_jumpback);
			aboutConcernViewHolder.dividerLine = view
					.findViewById(R.id.my_concern_man__line);
			
			aboutConcernViewHolder.carLayout = (LinearLayout) view
					.findViewById(R.id.my_concern_man_car_layout);
			aboutConcernViewHolder.statsText = (TextView) view
					.findViewById(R.id.answers_and_grate_num);
			aboutConcernViewHolder.carText = (TextView) view
					.findViewById(R.id.people_car);
			
			view.setTag(aboutConcernViewHolder);
		} else {
			aboutConcernViewHolder = (AboutConcernViewHolder) view.getTag();
		}
		
		// The last row hides its divider; with 5 rows only position 4 does.
		if (position == about_list.size() - 1) {
			aboutConcernViewHolder.dividerLine.setVisibility(View.GONE);
		} else {
			aboutConcernViewHolder.dividerLine.setVisibility(View.VISIBLE);

		}
		final AboutConcernBean bean = about_list.get(position);
		aboutConcernViewHolder.nameText.setText(bean.getOther_userName());
		// Reset to zero because the home-page mode and the no-car case add 9dp of top padding,
		// which a recycled view would otherwise keep.
		aboutConcernViewHolder.nameText.setPadding(0, 0, 0, 0);
		final String userId = bean.getOther_userId();
		final String userCarName = bean.getOther_userCarName();
		final AboutConcernViewHolder finalHolder = aboutConcernViewHolder;
		// The bound bean is tagged on the button so the network callback can tell whether this
		// view still shows the same row.
		finalHolder.concernButtonLayout.setTag(bean);
		if (null != intotype && !intotype.trim().equals("")) {
			if (intotype.equals("man_I_concerning")) { // 关注列表内
				aboutConcernViewHolder.concernButtonLayout
						.setVisibility(View.GONE);
				aboutConcernViewHolder.jumpBackButton.setVisibility(View.VISIBLE);
				aboutConcernViewHolder.arrowImage.setVisibility(View.VISIBLE);
			}else if("from_home_page".equals(intotype)){ // 来自个人中心首页
				aboutConcernViewHolder.carLayout.setVisibility(View.GONE);
				aboutConcernViewHolder.concernButtonLayout.setVisibility(View.GONE);
				aboutConcernViewHolder.jumpBackButton.setVisibility(View.GONE);
				aboutConcernViewHolder.arrowImage.setVisibility(View.GONE);
				aboutConcernViewHolder.statsText.setVisibility(View.GONE);
				aboutConcernViewHolder.carText.setVisibility(View.VISIBLE);
				// 9dp converted to pixels for the current screen density.
				int padding  = DensityUtil2.dip2px(mContext,9);
				aboutConcernViewHolder.nameText.setPadding(0, padding, 0, 0);
				aboutConcernViewHolder.carText.setPadding(0, padding, 0, 0);
				
				// A car name such as "Civic" appears as " | Civic" after the user name; an empty
				// or null name clears the text so recycled rows show nothing.
				if(userCarName != null && !"".equals(userCarName)){
					aboutConcernViewHolder.carText.setText(" | "+userCarName);
				}else{
					aboutConcernViewHolder.carText.setText("");
				}
			}else if("from_many_answers".equals(intotype)){ // 来自多人回答点击头像
				isFromInviteList = true;
				aboutConcernViewHolder.carLayout.setVisibility(View.GONE);
				aboutConcernViewHolder.concernButtonLayout.setVisibility(View.VISIBLE);
				aboutConcernViewHolder.concernProgress.setVisibility(View.GONE);
				aboutConcernViewHolder.concernButtonText.setVisibility(View.VISIBLE);
				aboutConcernViewHolder.jumpBackButton.setVisibility(View.GONE);
				aboutConcernViewHolder.arrowImage.setVisibility(View.GONE);
				aboutConcernViewHolder.statsText.setVisibility(View.VISIBLE);
				aboutConcernViewHolder.carText.setVisibility(View.VISIBLE);
				if(userCarName != null && !"".equals(userCarName)){
					aboutConcernViewHolder.carText.setText(" | "+userCarName);
				}else{
					aboutConcernViewHolder.carText.setText("");
				}
				// The text always contains "回答", so the separator is always added: 3 answers and 5
				// supports read "3回答 · 5赞同".
				String answerText = bean.getAnswerNum() + "回答";
				int supportNum = bean.getSupportNum();
				answerText += (answerText.length()>0 ? " · ": "") + supportNum + "赞同";
				aboutConcernViewHolder.statsText.setText(answerText);
				// An already invited user gets a disabled "已邀请" button, so the same person cannot
				// be invited twice from this row.
				if(bean.getIsInvited() == 1){
					finalHolder.concernButtonText.setText("已邀请");
					finalHolder.concernButtonLayout
							.setBackgroundResource(R.drawable.shape_special_qxgz);
					finalHolder.concernButtonLayout.setEnabled(false);
				}else{
					finalHolder.concernButtonText.setText("邀请");
					finalHolder.concernButtonLayout
							.setBackgroundResource(R.drawable.shape_special_gz);
					finalHolder.concernButtonLayout.setEnabled(true);
				}
			}
			else { // 不是关注列表内 别人的中心
				
				// On the user's own page the button toggles by getIsCared: 1 shows unfollow,
				// anything else shows follow; both stay enabled.
				if (!isOther) { // 不是他人中心的页面
					aboutConcernViewHolder.concernButtonLayout
							.setVisibility(View.VISIBLE);
					aboutConcernViewHolder.jumpBackButton
							.setVisibility(View.GONE);
					aboutConcernViewHolder.arrowImage.setVisibility(View.GONE);
					finalHolder.concernProgress
							.setVisibility(View.GONE);
					finalHolder.concernButtonText
					.setVisibility(View.VISIBLE);
					
					if (bean.getIsCared() == 1) {
						finalHolder.concernButtonText.setText("取消关注");
						finalHolder.concernButtonLayout
								.setBackgroundResource(R.drawable.shape_special_qxgz);
						finalHolder.concernButtonLayout.setEnabled(true);
					} else {
						finalHolder.concernButtonText.setText("关注");
						finalHolder.concernButtonLayout
								.setBackgroundResource(R.drawable.shape_special_gz);
						finalHolder.concernButtonLayout.setEnabled(true);
						
					}
				} else { // 是他人的中心的页面
					aboutConcernViewHolder.concernButtonLayout
							.setVisibility(View.GONE);
					aboutConcernViewHolder.jumpBackButton
							.setVisibility(View.VISIBLE);
				}
			}

		}
		// Only the remaining non-blank modes show the car layout; with no car name it is hidden
		// and the name gets 9dp top padding to stay centered.
		if (null != intotype && !intotype.trim().equals("") && !"from_home_page".equals(intotype) 
				&& !"from_many_answers".equals(intotype)) { // 不是首页
			if (userCarName != null && !"".equals(userCarName)) {
				finalHolder.carLayout.setVisibility(View.VISIBLE);
				finalHolder.carNameText.setText(userCarName);
			} else { // 不填写 车的信息
				finalHolder.carLayout.setVisibility(View.GONE);
				int padding = DensityUtil2.dip2px(mContext,9);
				finalHolder.nameText.setPadding(0, padding, 0, 0);
				
			}
		}
		
		// Grade names or codes V0 to V4 select a placeholder avatar; null, empty or the literal
		// string "null" keep the default.
		int userGradeBg = R.drawable.laohu_zhi; // 普通会员
		String gradeStr = bean.getUserGrade();
		if (gradeStr != null && !TextUtils.isEmpty(gradeStr) && !"null".equals(gradeStr)) {
			if ("普通成员".equalsIgnoreCase(gradeStr)
					|| gradeStr.equals("V0")) {
				userGradeBg = R.drawable.laohu_zhi;
			} else if ("银卡会员".equalsIgnoreCase(gradeStr)
					|| gradeStr.equals("V1")) {
				userGradeBg = R.drawable.laohu_bu;
			} else if ("金卡会员".equalsIgnoreCase(gradeStr)
					|| gradeStr.equals("V2")) {
				userGradeBg = R.drawable.laohu_mu;
			} else if ("白金卡会员".equalsIgnoreCase(gradeStr)
					|| gradeStr.equals("V3")) {
				userGradeBg = R.drawable.laohu_tie;
			} else if ("黑金卡会员".equalsIgnoreCase(gradeStr)
					|| gradeStr.equals("V4")) {
				userGradeBg = R.drawable.laohu_tong;
			} else {
				// 未知等级不设置默认图
				userGradeBg = 0;
			}
		}

		// Identity 1 or 2 always uses the engi_config placeholder, whatever the grade.
		if (bean.getIdenity() == 1 || bean.getIdenity() == 2) { // 是工程师
			if (bean.getOther_userHead() != null
					&& !"".equals(bean.getOther_userHead())) {
				// The third argument is the fallback drawable used alongside the head image URL.
				fb.displaylaodfail(aboutConcernViewHolder.headImage,
						bean.getOther_userHead(), R.drawable.engi_config);

			} else {
				aboutConcernViewHolder.headImage
						.setImageResource(R.drawable.engi_config);
			}
		} else { // 不是工程师
			if (bean.getOther_userHead() != null
					&& !"".equals(bean.getOther_userHead())) {
				fb.displaylaodfail(aboutConcernViewHolder.headImage,
						bean.getOther_userHead(), userGradeBg);

			} else {
				aboutConcernViewHolder.headImage
						.setImageResource(userGradeBg);
			}
		}

		// Clicks do nothing when the row has no user id; identity 1 or 2 opens EngineerUI with the
		// identity as an extra, others open OnePageActivity.
		aboutConcernViewHolder.concernLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (userId != null && !"".equals(userId)) {
							if (bean.getIdenity() == 1 || bean.getIdenity() == 2) { // 是工程师
								getActivity()
										.startActivity(
												new Intent(mContext,
														EngineerUI.class)
														.putExtra("userId",
																userId)
														.putExtra(
																"identity",
																bean.getIdenity()));
							} else {
								getActivity()
										.startActivity(
												new Intent(mContext,
														OnePageActivity.class)
														.putExtra("userId",
																userId));
							}
							// Runs after startActivity so the slide-in animation applies to the
							// new screen.
							getActivity()
									.overridePendingTransition(
											R.anim.push_left_in,
											R.anim.push_left_out);
						}
					}

				});
		aboutConcernViewHolder.concernButtonLayout
				.setOnClickListener(new View.OnClickListener() {

					// The button is not disabled while the request runs, so another tap starts a
					// second request.
					@Override
					public void onClick(View v) {
						// The progress bar replaces the button text until the request returns.
						finalHolder.concernProgress
								.setVisibility(View.VISIBLE);
						finalHolder.concernButtonText
								.setVisibility(View.GONE);
						XGGnetTask mXGGnetTask;
						mXGGnetTask = new XGGnetTask(getActivity());
						// Follow requests go to "/Discovery/ConcernUser"; once isFromInviteList is
						// set every click goes to the invite endpoint instead.
						String modelName = "/Discovery/ConcernUser";
						if(isFromInviteList){
							modelName = "/Discovery/InviteUserAnswerQuestion";
						}
						// The requested follow state is the opposite of the bean's current state:
						// state 1 sends isAttention "0", any other sends "1". In invite mode this
						// value is not used.
						mXGGnetTask
								.setRequest(setConcernParams(
										userId,
										(bean.state() == 1 ? 0
												: 1)),modelName);
						// No blocking dialog is shown, since the in-row progress bar already marks
						// the pending request.
						mXGGnetTask.setShowProgress(false);
						mXGGnetTask.setUsePost(true);
						mXGGnetTask
								.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

									@Override
									public void onTaskFinish(
											Response result) {
										// The view may have been recycled to show another row
										// while the request ran; the bean is still updated, but
										// the views are only touched when they still show this
										// bean.
										boolean isBound = finalHolder.concernButtonLayout.getTag() == bean;
										if (null != result) {
											if (result
													.isSuccess()) {
												// A missing "State" counts as 0 and is treated like
												// an unfollow.
												if (result
														.getInt(
																"State",
																0) == 1) {
													// In invite mode a success marks the bean invited
													// and shows a toast even if the row has scrolled
													// away.
													if(isFromInviteList){
														bean.setIsInvited(1);
														if (isBound) {
															finalHolder.concernButtonText
															.setText("已邀请");
															finalHolder.concernButtonLayout.setEnabled(false);
														}
														Toast.makeText(mContext, "邀请成功", Toast.LENGTH_SHORT).show();
													}else if (isBound){
														finalHolder.concernButtonText
														.setText("取消关注");
													}
													if (isBound) {
														finalHolder.concernButtonLayout
																.setBackgroundResource(R.drawable.shape_special_qxgz);
													}
													// Recording the new state makes the next click ask
													// for the opposite.
													bean.setState(1);
												} else {
													if (isBound) {
														finalHolder.concernButtonText
																.setText("关注");
														finalHolder.concernButtonLayout
																.setBackgroundResource(R.drawable.shape_special_gz);
													}
													// Any other State value sets the button back to "关注"
													// and state 0.
													bean.setState(0);
												}
											}
										}
										// Runs on every outcome, including null or failed results,
										// so the progress bar never stays on a bound row.
										if (isBound) {
											finalHolder.concernButtonText
													.setVisibility(View.VISIBLE);
											finalHolder.concernProgress
													.setVisibility(View.GONE);
										}
									}
								});

						mXGGnetTask.execute();
					}

				});

		return view;
	}

	/**
	 * Builds one of two parameter sets: invite requests carry the invited user and the local
	 * user's name and head, follow requests carry both user ids and the target state.
	 */
	private AjaxParams setConcernParams(String userId, int type) {
		AjaxParams params = new AjaxParams();
		if(isFromInviteList){
			if(!TextUtils.isEmpty(questionId)){
				params.put("questionId",questionId);
			}
			params.put("invitedUserId",userId);
			params.put("inviteUserName",localUserName);
			params.put("inviteUserHead",localUserHead);
		}else{
			// The user's own id is read from preferences on each call, so it reflects the latest
			// login.
			params.put("userId", SpUtils.getString(mContext, "userid", null, "tuhu_table"));// 用户id
			params.put("attentionUserId", userId);// 他人id
			// Sent as the string "0" or "1".
			params.put("isAttention", type + ""); // 是否关注
		}
		return params;
	}

	/**
	 * Cached child views of one row, created once per inflated view and reused through the view
	 * tag.
	 */
	class AboutConcernViewHolder {
		CircularImage headImage;
		TextView nameText;
		ImageView carBrandImage;
		TextView carNameText;
		TextView concernButtonText;
		Button jumpBackButton;
		View dividerLine;
		ImageView arrowImage;
		RelativeLayout concernButtonLayout;
		ProgressBar concernProgress;
		RelativeLayout concernLayout;
		
		LinearLayout carLayout;//车
		TextView statsText;// 统计
		TextView carText;// 车
		
	}
}
