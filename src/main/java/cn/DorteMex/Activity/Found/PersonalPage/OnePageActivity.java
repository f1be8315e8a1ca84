/*
 * Shows a user's discovery profile page, either the signed-in user's own page or another user's
 * page, chosen in onCreate by comparing the userId extra with the stored login id. Two independent
 * requests fill the page: getUserData loads the name, level badge, avatar, car and signature, and
 * getData loads the follower, thanks and content counts plus short previews of each list. Both
 * write the shared foundPersonalBean. The follow button toggles through submitConcern, where
 * isConcerned holds the value to send next and isDZing blocks overlapping requests. Taps on counts
 * open other pages and set flags so onResume reloads on return, and the header fades from
 * transparent to white as the PullPushLayout reports drag distance.
 */
package cn.DorteMex.Activity.Found.PersonalPage;

import cn.DorteMex.util.OpenRouterUtil;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.ConcernSpecialBean;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.FoundPersonalBean;
import cn.DorteMex.Activity.Found.PersonalPage.Beans.MyAnswersBean;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.ConcernSpecialAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.FavoriteListAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.MyAnswersListAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.MyQuestionAdapter;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.Activity.NewFound.Found.PreviewImageActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullPushLayout;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

/**
 * 发现-个人主页
 *
 */
@Router(value = "/explore/user", paramMapping = "id=>userId")
public class OnePageActivity extends BaseActivity implements View.OnClickListener {

	private PersonalPageDao dao;
	/**
	 * Stays 1 unless onCreate sees a non-empty userId that differs from the stored login id;
	 * getData sends it to loadHomePage, and most branches that change the UI test it.
	 */
	private int getInt = 1; // 1自己的信息 2他人的信息
	/**
	 * The numbered counts hold the last values getData read from the bean; they are assigned and
	 * then shown as text.
	 */
	private int num1;
	private int num2;
	private int num3;
	private int num4;
	private int num5;
	private int num6;
	private int num7;
	private int num8;
	private int num9;
	/**
	 * Target user taken from the intent; when it is null, empty or equal to the login id, the page
	 * is shown as the user's own.
	 */
	private String userId;
	private String local_userId;
	private String local_userName;
	/**
	 * Shared by getUserData and getData: whichever response arrives last replaces it, and
	 * getUserData can fall back to the bean that getData set.
	 */
	private FoundPersonalBean foundPersonalBean;
	private TextView found_title, accept_heart, my_question_text,
			my_answers_text, my_concern_ques_text, my_favorite_text,
			my_concern_lable_text, my_answer_num, my_concern_lable_num,
			my_concern_ques_num, my_favorite_num, my_question_num, found_one_name, found_concern,
			found_one_carnam, found_user_signature, concern_nums,
			concern_me_nums, accept_heart_text, concern_text,
			concern_me_text;
	private ViewTreeObserver viewTreeObserver;
	private ProgressBar concenring_circle;
	private RelativeLayout found_sec_head, found_signature_layout, found_car_layout, found_one_head,
			found_rel;
	private Button found_jumpback, found_jumpback_img;
	private CircularImage found_user_headPic;
	private ImageView found_one_carimg, found_one_edit, found_user_level;
	private LinearLayout found_concern_layout, about_me_item;
	private List<SubjectContent> questionList, con_quesList;
	private List<Source> favList;
	private List<MyAnswersBean> answerList;
	private List<ConcernSpecialBean> lableList;
	/**
	 * isgetUserDate becomes true once the edit screen is opened and is not cleared here, so each
	 * later onResume reloads user info; isDZing is true while a follow request is in flight.
	 */
	private boolean isOther = false, isgetUserDate = false, isDZing = false; // isOther: 是否是他人的页面
	/**
	 * head_url is handed to the image preview when the avatar is tapped and stays null until
	 * getUserData succeeds.
	 */
	private String head_url, sinature_content;
	/**
	 * isConcerned is the attention value the next changeAttention call sends: 1 to follow, 0 to
	 * unfollow.
	 */
	private int isConcerned, state_height = 0;
	private FinalBitmap bitmapLoader;
	private View head_line;
	/**
	 * Static, so one flag is shared by every instance of this page; onCreate resets it and the
	 * count and list taps set it.
	 */
	private static boolean isGetData = false;
	private PullPushLayout layout;

	public static boolean isGetData() {
		return isGetData;
	}

	public static void setIsGetData(boolean isGetData) {
		OnePageActivity.isGetData = isGetData;
	}

	/**
	 * Without a stored login id the user is sent to login and this page finishes before any view
	 * lookup or request. Otherwise initView must run before initViewValue and the two loaders,
	 * because they write to the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.onepagexml);
		super.onCreate(savedInstanceState);
		setNeedHead(false);
		isGetData = false;
		dao = new PersonalPageDao(OnePageActivity.this);
		bitmapLoader = FinalBitmap.create(OnePageActivity.this);
		userId = getIntent().getStringExtra("userId");
		// Reads the login id under key "userid" from the "tuhu_table" preferences; the null
		// default lets the check below catch a missing login.
		local_userId = SpUtils.getString(OnePageActivity.this, "userid", null,
                "tuhu_table");
		if (local_userId == null || TextUtils.isEmpty(local_userId.trim())) {
			Intent intent = new Intent(OnePageActivity.this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		} else {
			// Example: stored id "A" with extra "B" gives getInt 2; an extra of null, "" or "A"
			// leaves 1, the own page.
			if (userId != null && !userId.equals("") && !userId.equals(local_userId)) {
				getInt = 2;
			}
			// Records the page visit together with the target userId.
			TuHuLog.a().b(context, PreviousClassName, "OnePageActivity", userId, "find_personal_homepage");
			initHead();
			initView();
			initViewValue();
			getUserData();
			getData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isGetData is only reset by onCreate, so after one tap on a count, later resumes of this
		// page keep reloading the counts.
		if (isGetData) {
			getData();
		}
		if (isgetUserDate) {
			getUserData();
		}
	}

	private void initHead() {
		View head = findViewById(R.id.found_one_head);
		found_sec_head = (RelativeLayout) head.findViewById(R.id.found_sec_head);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上系统使用透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			head.setFitsSystemWindows(true);//此方法是自动调节内容与系统窗口留出边距  具体值系统自动取
		}
	}

	private void initView() {
		found_title = (TextView) findViewById(R.id.found_title);
		found_one_edit = (ImageView) findViewById(R.id.found_one_edit);
		about_me_item = (LinearLayout) findViewById(R.id.about_me_item);
		found_car_layout = (RelativeLayout) findViewById(R.id.found_car_layout);
		found_signature_layout = (RelativeLayout) findViewById(R.id.found_signature_layout);
		found_one_head = (RelativeLayout) findViewById(R.id.found_one_head);
		head_line = findViewById(R.id.head_line);
		// A white background at alpha 0 keeps the header transparent until setTItleChange raises
		// the alpha; mutate keeps that alpha from reaching other users of the same drawable.
		found_one_head.setBackgroundColor(getResources().getColor(R.color.white));
		found_one_head.getBackground().mutate().setAlpha(0);
		found_user_headPic = (CircularImage) findViewById(R.id.found_user_headPic);
		found_user_headPic.setOnClickListener(this);
		found_user_level= (ImageView) findViewById(R.id.found_user_level);
		found_jumpback = (Button) findViewById(R.id.found_jumpback);
		found_jumpback_img = (Button) findViewById(R.id.found_jumpback_img);
		found_jumpback.setOnClickListener(this);
		findViewById(R.id.man_I_concerning).setOnClickListener(this);
		findViewById(R.id.man_concerning_me).setOnClickListener(this);
		findViewById(R.id.grate_I_received).setOnClickListener(this);
		findViewById(R.id.edit_btn).setOnClickListener(this);
		found_concern_layout = (LinearLayout) findViewById(R.id.found_concern_layout);
		found_rel = (RelativeLayout) findViewById(R.id.found_rel);
		found_rel.setOnClickListener(this);
		found_concern = (TextView) findViewById(R.id.found_concern);
		concenring_circle = (ProgressBar) findViewById(R.id.concenring_circle);
		concenring_circle.setVisibility(View.GONE);
		found_one_carimg = (ImageView) findViewById(R.id.found_one_carimg);
		found_one_name = (TextView) findViewById(R.id.found_one_name);
		concern_nums = (TextView) findViewById(R.id.concern_nums);
		concern_me_nums = (TextView) findViewById(R.id.concern_me_nums);
		accept_heart = (TextView) findViewById(R.id.accept_heart);
		found_one_carnam = (TextView) findViewById(R.id.found_one_carnam);
		found_user_signature = (TextView) findViewById(R.id.found_user_signature);

		concern_text= (TextView) findViewById(R.id.concern_text);
		concern_me_text= (TextView) findViewById(R.id.concern_me_text);
		accept_heart_text= (TextView) findViewById(R.id.accept_heart_text);
		my_question_text= (TextView) findViewById(R.id.my_question_text);
		my_answers_text= (TextView) findViewById(R.id.my_answers_text);
		my_concern_ques_text= (TextView) findViewById(R.id.my_concern_ques_text);
		my_favorite_text= (TextView) findViewById(R.id.my_favorite_text);
		my_concern_lable_text = (TextView) findViewById(R.id.my_concern_lable_text);
		my_question_num = (TextView) findViewById(R.id.my_question_num);
		my_answer_num = (TextView) findViewById(R.id.my_answer_num);
		my_concern_ques_num= (TextView) findViewById(R.id.my_concern_ques_num);
		my_favorite_num= (TextView) findViewById(R.id.my_favorite_num);
		my_concern_lable_num = (TextView) findViewById(R.id.my_concern_lable_num);
		findViewById(R.id.my_fir_check).setOnClickListener(this);
		findViewById(R.id.my_sec_check).setOnClickListener(this);
		findViewById(R.id.my_third_check).setOnClickListener(this);
		findViewById(R.id.my_fifth_check).setOnClickListener(this);
		findViewById(R.id.my_six_check).setOnClickListener(this);
		layout = (PullPushLayout) findViewById(R.id.layout);
		// Both move and release report drag positions to setTItleChange; pull amounts are ignored.
		layout.setOnTouchEventMoveListenre(new PullPushLayout.TouchMoveListener() {
			@Override
			public void onTouchMove(int oldY, int newY) {
				setTItleChange(oldY, newY);
			}

			@Override
			public void onTouchUp(int oldY, int newY) {
				setTItleChange(oldY, newY);
			}

			@Override
			public void onPull(int pullNum) {

			}
		});
	}

	/**
	 * The drag distance is used directly as the header alpha. Example: oldY 40 and newY 160 give
	 * 120, a partly white header with a white title and light back icon; a distance of 200 or more
	 * snaps to alpha 255 with a dark title, dark back icon and the divider shown. Because abs is
	 * taken, drag direction does not matter.
	 */
	private void setTItleChange(int oldY, int newY){
		int alpha = Math.abs(oldY - newY);
		if(alpha>=200){
			found_title.setTextColor(Color.parseColor("#333333"));
			found_jumpback_img.setBackgroundResource(R.drawable.ico_back);
			found_one_head.getBackground().mutate().setAlpha(255);
			head_line.setVisibility(View.VISIBLE);
		}else {
			found_title.setTextColor(getResources().getColor(R.color.white));
			found_jumpback_img.setBackgroundResource(R.drawable.click_left_btn);
			found_one_head.getBackground().mutate().setAlpha(alpha);
			head_line.setVisibility(View.GONE);
		}
	}

	/**
	 * The own page hides the follow button and shows the edit icon; another user's page hides the
	 * edit icon, shows the follow button and rewrites every section label to refer to that user.
	 */
	private void initViewValue() {
		if (getInt == 1) {
			found_concern_layout.setVisibility(View.GONE);
			found_one_edit.setVisibility(View.VISIBLE);
			isOther = false;
		} else {
			found_one_edit.setVisibility(View.GONE);
			found_title.setText("TA的发现");
			found_concern_layout.setVisibility(View.VISIBLE);
			my_question_text.setText("TA的问题");
			my_answers_text.setText("TA的回答");
			my_concern_ques_text.setText("TA关注的问题");
			my_concern_lable_text.setText("TA关注的标签");
			my_favorite_text.setText("TA的喜欢");
			concern_text.setText("TA关注的人");
			concern_me_text.setText("关注TA的人");
			accept_heart_text.setText("TA收到的感谢");
			isOther = true;
		}
	}

	/**
	 * Count and list taps pass userId with a page type number and set isGetData so counts reload
	 * on return; the edit button sets isgetUserDate so user info reloads instead.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.found_jumpback:
			finish();
			break;
		case R.id.found_user_headPic:
			startActivity(new Intent(OnePageActivity.this, PreviewImageActivity.class).putExtra("url", head_url));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.man_I_concerning:  // 某人关注的人数
			OpenRouterUtil.openUserFollowPage(OnePageActivity.this, "man_I_concerning", userId, 0);
			setIsGetData(true);
			break;
		case R.id.man_concerning_me:  // 关注某人的人数
			OpenRouterUtil.openUserFollowPage(OnePageActivity.this, "man_concerning_me", userId, 1);
			setIsGetData(true);
			break;
		case R.id.grate_I_received:  // 某人收到的感谢
			OpenRouterUtil.openUserFollowPage(OnePageActivity.this, "grate_I_received", userId, 2);
			setIsGetData(true);
			break;
		case R.id.found_rel: // 关注
			// Logs the action about to be sent: with isConcerned 1 that is a follow, otherwise an
			// unfollow.
			if (getInt != 1) {
				JSONObject content = new JSONObject();
				content.put("userid", userId);
				content.put("click", (isConcerned == 1) ? "关注" : "取消关注");
				TuHuLog.a().b(context, PreviousClassName, "OnePageActivity", JSON.toJSONString(content), "find_personal_homepage_click");
			}
			// The spinner replaces the label until the request's callback restores it.
			concenring_circle.setVisibility(View.VISIBLE);
			found_concern.setVisibility(View.GONE);
			submitConcern();
			break;
		case R.id.my_fir_check:
			OpenRouterUtil.openUserExplorePage(OnePageActivity.this, "my_question", userId, 0);
			setIsGetData(true);
			break;
		case R.id.my_sec_check:
			OpenRouterUtil.openUserExplorePage(OnePageActivity.this, "my_answers", userId, 3);
			setIsGetData(true);
			break;
		case R.id.my_third_check:
			OpenRouterUtil.openUserExplorePage(OnePageActivity.this, "my_concern_ques", userId, 1);
			setIsGetData(true);
			break;
		case R.id.my_six_check:
			OpenRouterUtil.openUserExplorePage(OnePageActivity.this, "my_lab", userId, 2);
			setIsGetData(true);
			break;
		case R.id.my_fifth_check:
			OpenRouterUtil.openUserExplorePage(OnePageActivity.this, "my_fav", userId, 4);
			setIsGetData(true);
			break;
		case R.id.edit_btn:
			Intent intent = new Intent(OnePageActivity.this, PersonalInfoEditUI.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			isgetUserDate = true;
			break;
		default:
			break;
		}
	}

	/**
	 * 点击发现页关注之后，更改样式
	 */
	private void setConcernColor(int num) {
		// num 1 means the user is now followed: the button offers unfollow and isConcerned becomes
		// 0 so the next tap unfollows; any other value shows "+ 关注" and sets isConcerned to 1.
		concenring_circle.setVisibility(View.GONE);
		found_concern.setVisibility(View.VISIBLE);
		found_rel.setVisibility(View.VISIBLE);
		if (num == 1) {
			found_concern.setText("取消关注");
			found_concern.setTextColor(getResources().getColor(R.color.white));
			found_rel.setBackgroundResource(R.drawable.shape_special_qxgz);
			found_concern.setPadding(0, 0, 0, 0);
			isConcerned = 0;
		} else {
			found_concern.setText("+ 关注");
			found_concern.setTextColor(getResources().getColor(R.color.head_colors));
			found_rel.setBackgroundResource(R.drawable.red_stroke_white_solid_drawable);
			// Only the first character, the "+", is enlarged to 16dp, and the label gets 3dp of
			// bottom padding that the followed state clears again.
			StringUtil.setTextSizeSpan(
                    DensityUtil2.dip2px(context, 16f),
                    found_concern.getText().toString(), 0, 1, found_concern);
			found_concern.setPadding(0, 0, 0, DensityUtil2.dip2px(context, 3f));
			isConcerned = 1;
		}
	}

	/**
	 * 提交关注
	 */
	private void submitConcern() {
		// isDZing guards against overlapping follow requests. Clicks are ignored until onResult
		// clears it. onFailure also clears it and restores the button, so later follow clicks
		// are sent again.
		if (!isDZing) {
			isDZing = true;
			if (dao != null) {
				// isConcerned is sent as the text "0" or "1" together with the login id and the
				// target id.
				dao.changeAttention(local_userId, userId, isConcerned + "",  // 0:取消关注  1：关注
						new ResponseCallback() {

							@Override
							public void onFailure() {
								isDZing = false;
								found_concern.setVisibility(View.VISIBLE);
								concenring_circle.setVisibility(View.GONE);
								
							}

							@Override
							public void onResponse(Response result) {
								isDZing = false;
								if (result != null) {
									if (result.isSuccess()) {
										// The server's State decides the new button look, and a
										// missing State counts as 0, shown as not followed; the
										// follower count is refreshed from AttentionToMeUserCount.
										setConcernColor(result.optInt("State", 0));
										concern_me_nums.setText(result.getInt("AttentionToMeUserCount") + "");
									}
								}
								// Runs for any response, successful or not, so the spinner does
								// not stay up once a reply arrives.
								found_concern.setVisibility(View.VISIBLE);
								concenring_circle.setVisibility(View.GONE);
							}
						});
			}
		}
	}

	/**
	 * Results are applied only when the page is not finishing, the response is successful, has
	 * Data and carries Code 1; in any other case, including failure, the page keeps what it shows.
	 */
	private void getData() {
		if (dao != null) {
			dao.loadHomePage(getInt, local_userId, userId, new ResponseCallback() {

				@Override
				public void onResponse(Response result) {
					if (!isFinishing()) {
						if (result != null) {
							if (result.isSuccess()) {
								if (result.has("Data")) {
									if (result.getInt("Code") ==1) {
										foundPersonalBean = result.getObject("Data", new FoundPersonalBean());
										if (foundPersonalBean != null) {
											// On another user's page the server flag drives the
											// follow button; on the own page isConcerned keeps the
											// raw flag because the button is hidden.
											isConcerned = foundPersonalBean.getIsAttention();
											if (getInt == 2) {
												setConcernColor(isConcerned);
											}
											//我关注的人
											num1 = foundPersonalBean.getMan_I_concerned_num();
											concern_nums.setText(num1 + "");
											//关注我的人
											num2 = foundPersonalBean.getConcern_me_num();
											concern_me_nums.setText(num2 + "");
											//收到的感谢
											num3 = foundPersonalBean.getReceive_grate_num();
											accept_heart.setText(num3 + "");
											//我的问题
											num4 = foundPersonalBean.getMy_ques_num();
											// Each section below follows this pattern: a count
											// above 0 shows the badge and fills the preview
											// through initTwoItems with the section's type number,
											// while 0 or less hides both badge and preview.
											// Example: a question count of 3 shows "3" and renders
											// getQuestions() as type 1.
											if (num4 >0) {
												my_question_num.setText(num4 + "");
												my_question_num.setVisibility(View.VISIBLE);
												questionList = foundPersonalBean.getQuestions();
												initTwoItems(questionList, 1);
											} else {
												my_question_num.setVisibility(View.GONE);
												findViewById(R.id.my_questions_detail).setVisibility(View.GONE);
											}
											//我的回答
											num5 = foundPersonalBean.getMy_answer_num();
											if (num5 > 0) {
												my_answer_num.setText(num5 + "");
												my_answer_num.setVisibility(View.VISIBLE);
												answerList = foundPersonalBean.getAnswers();
												initTwoItems(answerList, 2);
											} else {
												my_answer_num.setVisibility(View.GONE);
												findViewById(R.id.my_answers_detail).setVisibility(View.GONE);
											}
											//我关注的问题
											num6 = foundPersonalBean.getMy_concern_ques_num();
											if (num6 >0) {
												my_concern_ques_num.setText(num6 + "");
												my_concern_ques_num.setVisibility(View.VISIBLE);
												con_quesList = foundPersonalBean.getConcern_ques();
												initTwoItems(con_quesList, 3);
											} else {
												my_concern_ques_num.setVisibility(View.GONE);
												findViewById(R.id.my_concern_ques_detail).setVisibility(View.GONE);
											}
											// 我的喜欢
											num8 = foundPersonalBean.getMy_fav_num();
											if (num8 >0) {
												my_favorite_num.setText(num8 + "");
												my_favorite_num.setVisibility(View.VISIBLE);
												favList = foundPersonalBean.getFavList();
												initTwoItems(favList, 5);
											} else {
												my_favorite_num.setVisibility(View.GONE);
												findViewById(R.id.my_fav_detail).setVisibility(View.GONE);
											}
											//我关注的标签
											num9 = foundPersonalBean.getMy_lable_num();
											if (num9 >0) {
												my_concern_lable_num.setText(num9 + "");
												my_concern_lable_num.setVisibility(View.VISIBLE);
												lableList = foundPersonalBean.getLableList();
												initTwoItems(lableList, 6);
											} else {
												my_concern_lable_num.setVisibility(View.GONE);
												findViewById(R.id.my_concern_lable_detail).setVisibility(View.GONE);
											}
										}
									}
								}
							}
						}
					}
				}

				@Override
				public void onFailure() {
					
				}
			});
		}
	}

	/**
	 * The request body holds only the target userId.
	 */
	private AjaxParams setParams() {
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		return params;
	}

	private void getUserData() {
		//获取更新后的信息
		XGGnetTask task = new XGGnetTask(OnePageActivity.this);
		// Asks for the target's profile info without a progress dialog and with the task's cache
		// enabled.
		task.setRequest(setParams(), "/User/SelectUserInfoForDiscovery");
		task.setShowProgress(false);
		task.setUseCache(true);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				if (!isFinishing()) {
					if (result != null) {
						if (result.isSuccess()) {
							// foundPersonalBean is replaced only when "Data" is present. Otherwise
							// the code below reads the bean from an earlier load, and stops if
							// no load has succeeded yet.
							if (result.has("Data")) {
								foundPersonalBean = result.getObject("Data", new FoundPersonalBean());
							}
							if (foundPersonalBean == null) {
								return;
							}
							// The level text may be a tier name or V0 to V4, and each match picks
							// a badge (vipId) and a default avatar (vipLevel). Empty, "null" or
							// unrecognised text leaves both at 0, so 0 is passed as the badge
							// resource and as the avatar fallback.
							String vip = foundPersonalBean.getUser_level();
							int vipLevel = 0; // 按等级显示的默认头像
							int vipId = 0;
							if (vip != null && !TextUtils.isEmpty(vip) && !"null".equals(vip)) {
								if ("普通成员".equalsIgnoreCase(vip) || "V0".equals(vip)) {
									vipId = R.drawable.userzero;
									vipLevel = R.drawable.laohu_zhi;
								} else if ("银卡会员".equalsIgnoreCase(vip) || "V1".equals(vip)) {
									vipId = R.drawable.userone;
									vipLevel = R.drawable.laohu_bu;
								} else if ("金卡会员".equalsIgnoreCase(vip) || "V2".equals(vip)) {
									vipId = R.drawable.usertwo;
									vipLevel = R.drawable.laohu_mu;
								} else if ("白金卡会员".equalsIgnoreCase(vip) || "V3".equals(vip)) {
									vipId = R.drawable.userthree;
									vipLevel = R.drawable.laohu_tie;
								} else if ("黑金卡会员".equalsIgnoreCase(vip) || "V4".equals(vip)) {
									vipId = R.drawable.userfour;
									vipLevel = R.drawable.laohu_tong;
								}
							}
							found_user_level.setImageResource(vipId);
							// The own page stores the user's name in local_userName; another
							// user's page shows getTargetName instead.
							if (getInt == 1) {
								local_userName = foundPersonalBean.getUser_name();
								found_one_name.setText(foundPersonalBean.getUser_name());
							} else {
								found_one_name.setText(foundPersonalBean.getTargetName());
							}
							// The avatar URL is kept for the preview, and the avatar loads with
							// the level-based image as its fallback.
							head_url = foundPersonalBean.getHead_img();
							bitmapLoader.displaylaodfail(found_user_headPic, foundPersonalBean.getHead_img(), vipLevel);
							// The car row appears only with a non-empty car name, and its image is
							// loaded only when the image URL is non-empty too.
							if (foundPersonalBean.getCar_name() != null && !foundPersonalBean.getCar_name().equals("")) {
								found_car_layout.setVisibility(View.VISIBLE);
								found_one_carnam.setText(foundPersonalBean.getCar_name());
								if (foundPersonalBean.getCar_img() != null && !foundPersonalBean.getCar_img().equals("")) {
									bitmapLoader.displaylaodfail(found_one_carimg,
											foundPersonalBean.getCar_img(),
                                            R.drawable.wait_logo);
								}
							} else {
								found_car_layout.setVisibility(View.GONE);
							}
							sinature_content = foundPersonalBean.getUser_signature();
							// 设置个人信息
							if (sinature_content == null	|| sinature_content.trim().equals("")) {
								if (getInt != 1) {
									found_signature_layout.setVisibility(View.GONE);
									// 签名
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
									params.setMargins(0, 25, 0, 0);
									about_me_item.setLayoutParams(params);
								} else {
									found_signature_layout.setVisibility(View.VISIBLE);
									found_user_signature.setText("");
									found_user_signature.setHint("个人简介（用一段话介绍你自己）");
								}
							} else {
								found_signature_layout.setVisibility(View.VISIBLE);
								found_user_signature.setHint("");
								// 签名
								if(sinature_content.length() >13){
									about_me_item.setTop(5);
								}
								found_user_signature.setText(sinature_content);
							}
						}
					}
				}
			}
		});
		// Nothing from the response is applied before the listener above runs.
		task.start();
	}

    /**
     * 将列表数据填充到对应的详情布局中
     */
    private <T extends ListItem> void initTwoItems(List<T> dataList, int type) {
        // The type picks both the adapter and its target layout: 1 questions, 2 answers, 3
        // followed questions, 5 favourites, 6 labels. Any other type leaves both null, and nothing
        // is drawn.
        MyBaseAdapter adapter = null;
        LinearLayout questions = null;
        switch (type) {
            case 1://我的问题
                adapter = new MyQuestionAdapter(OnePageActivity.this, "TWO");
                questions = (LinearLayout) findViewById(R.id.my_questions_detail);
                break;
            case 2://我的回答
                adapter = new MyAnswersListAdapter(OnePageActivity.this, "TWO");
                questions = (LinearLayout) findViewById(R.id.my_answers_detail);
                break;
            case 3://我关注的问题
                adapter = new MyQuestionAdapter(OnePageActivity.this, "TWO");
                questions = (LinearLayout) findViewById(R.id.my_concern_ques_detail);
                break;
            case 5://我的喜欢
                adapter = new FavoriteListAdapter(OnePageActivity.this, "TWO");
                questions = (LinearLayout) findViewById(R.id.my_fav_detail);
                break;
            case 6://我关注的标签
                adapter = new ConcernSpecialAdapter(OnePageActivity.this, "TWO_LAB");
                questions = (LinearLayout) findViewById(R.id.my_concern_lable_detail);
                break;
        }
        if (adapter != null && questions != null) {
            // Clearing before setData leaves the adapter holding only this list; dataList must be
            // non-null because its size drives the loop below.
            adapter.clear();
            adapter.setData(false, dataList);
            // Dropping the rows from an earlier load keeps a reload from doubling them.
            questions.removeAllViews();
            questions.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                // Each row is built with a null convertView, so every row is a fresh view added to
                // a plain LinearLayout. Example: two questions call getView for positions 0 and 1
                // and add two child views.
                View v = adapter.getView(i, null, questions);
                questions.addView(v);
            }
        }
    }
}
