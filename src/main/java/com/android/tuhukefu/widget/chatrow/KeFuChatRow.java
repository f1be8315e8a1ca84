/*
 * Abstract base for one row of a support-chat message list: it inflates and looks up the views
 * every row shares, then binds a message's timestamp, sender nickname, read mark, thumbs-up/down
 * feedback, AI hints and related-question buttons. Subclasses plug in through onInflateView,
 * onFindViewById, onSetUpView and onViewUpdate, and the base calls each at a fixed point. A row is
 * built once by the constructor and can be rebound many times through setUpView, so the message,
 * position and listener fields always hold the latest binding. Clicks go first to the
 * ChatItemClickListener and then to the ItemActionCallback, and updateView runs its work on the UI
 * thread.
 */
package com.android.tuhukefu.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.BubbleButtonBean;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuUserInfo;
import com.android.tuhukefu.widget.KeFuCommentSurveyQuestionView;
import com.android.tuhukefu.widget.KeFuFlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import app.kefu.KeFuCacheManager;
import app.util.ScreenUtils;
import app.util2.CenterToast;
import app.util2.DateUtils;
import cn.DorteMex.util.DensityUtils;
import app.util2.GsonUtils2;
import app.util2.IconToast;
import app.util2.KeFuUtils;
import app.util2.MessageConverter;
import app.util2.TimeProximityUtils;
import kefu.tracking.KeFuTracker;
import listeners.ApiCallback;
import listener.ChatItemClickListener;

import java.util.Date;
import java.util.List;

abstract public class KeFuChatRow extends LinearLayout {

	public static final String TAG = KeFuChatRow.class.getSimpleName();
	public LayoutInflater inflater;
	public Context context;
	public BaseAdapter adapter;
	public KeFuMessage message;
	public int position;
	public TextView timeStampView;
	public View bubbleLayout;
	public TextView usernickView;

	public ProgressBar progressBar;
	public ImageView statusView;
	public Activity activity;
	public TextView ackedView;
	public TextView deliveredView;
	public TextView percentageView;
	public LinearLayout caiAndZanView;
	public ImageView caiView;
	public ImageView zanView;
	public ViewGroup llCommentQuestion;
	public TextView tvCommentQuestionTitle;
	public KeFuFlowLayout flQuestions;
	public ImageView ivResult;
	/**
	 * Private and only assigned in setUpView, so it is null until the first bind; every handler
	 * that uses it checks for null first.
	 */
	private ItemActionCallback itemActionCallback;
	public ViewGroup waiteLayout;
	public boolean hasShowElement;
	public ChatItemClickListener itemClickListener;
	public ViewGroup llRelationQuestion;
	public ViewGroup llRelationQuestionItem;

	/**
	 * initView runs inside this constructor, so when onInflateView and onFindViewById run, the
	 * subclass's own field initializers have not run yet.
	 */
	public KeFuChatRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		// The row needs an Activity for runOnUiThread and the toasts, so a plain Context makes
		// this cast throw ClassCastException.
		activity = (Activity) context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * These fields are declared below the constructor but are filled in initView; a layout without
	 * one of these ids leaves that field null, and the binding code checks for that.
	 */
	public LinearLayout llAiQuestion;
	public TextView tvAiQuestion;
	public TextView tvAiTip, tvDsTip;

	/**
	 * Sets three separate toggles from message attributes. Example: aiReplyMessage true,
	 * orgMessage "x", aiTips "t" and newAiTipFlag false shows the question box and tvAiTip and
	 * hides tvDsTip. With newAiTipFlag true, tvAiTip is hidden and tvDsTip shows "t", whatever
	 * aiReplyMessage is.
	 */
	private void setGptView() {

		boolean isAiReply = KeFuUtils.getBooleanAttribute(message,
				"aiReplyMessage");
		String orgMessage = KeFuUtils.getStringAttribute(message,
				"orgMessage");
		String aiTips = KeFuUtils.getStringAttribute(message, "aiTips");
		boolean newAiTipFlag = KeFuUtils.getBooleanAttribute(message,
				"newAiTipFlag");

		if (isAiReply && !TextUtils.isEmpty(orgMessage)) {
			if (llAiQuestion != null && tvAiQuestion != null) {
				llAiQuestion.setVisibility(View.VISIBLE);
				tvAiQuestion.setText(orgMessage);
			}
		} else {
			if (llAiQuestion != null && tvAiQuestion != null) {
				llAiQuestion.setVisibility(View.GONE);
				// The text is still written while the box is hidden, so a reused row never keeps
				// the previous message's question.
				tvAiQuestion.setText(orgMessage);
			}
		}

		if (!newAiTipFlag && isAiReply && !TextUtils.isEmpty(aiTips)) {
			if (tvAiTip != null) {
				tvAiTip.setVisibility(View.VISIBLE);
				tvAiTip.setText(aiTips);
			}
		} else {
			if (tvAiTip != null) {
				tvAiTip.setVisibility(View.GONE);
			}
		}

		if (newAiTipFlag && !TextUtils.isEmpty(aiTips)) {
			if (tvDsTip != null) {
				tvDsTip.setVisibility(View.VISIBLE);
				tvDsTip.setText(aiTips);
			}
		} else {
			if (tvDsTip != null) {
				tvDsTip.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Parses the combineMsgMenuList JSON attribute into bubble buttons and adds one tappable row
	 * per button. A tap records a tracking event and forwards the button only when
	 * itemClickListener is set. An empty attribute or an empty list hides the section.
	 */
	private void setRelationQuestionView() {
		String combineMsgMenuList = KeFuUtils.getStringAttribute(message,
				"combineMsgMenuList");
		if (!TextUtils.isEmpty(combineMsgMenuList)) {
			List<BubbleButtonBean> relationQuestion = GsonUtils2.fromJsonList(
					combineMsgMenuList, BubbleButtonBean.class);
			if (!relationQuestion.isEmpty() && llRelationQuestionItem != null) {
				if (llRelationQuestion != null) {
					llRelationQuestion.setVisibility(View.VISIBLE);
				}
				// Clears rows from an earlier bind so a reused row does not stack duplicate
				// buttons.
				llRelationQuestionItem.removeAllViews();
				for (int i = 0; i < relationQuestion.size(); i++) {
					View inflate = LayoutInflater.from(context).inflate(R.layout.item_relation_question, null);
					TextView tvContent = inflate
							.findViewById(R.id.tv_content);
					BubbleButtonBean button = relationQuestion.get(i);
					tvContent.setText(button.getName());
					inflate.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							if (itemClickListener != null) {
								KeFuTracker.getInstance().trackRelatedQuestionClick(getContext(), 1, button.getName(), message);
								itemClickListener.onBubbleButtonClick(message, button);
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
					llRelationQuestionItem.addView(inflate);
				}

				//埋点
				KeFuTracker.getInstance().trackRelationQuestionShow(context, relationQuestion, message);
			} else {
				if (llRelationQuestion != null) {
					llRelationQuestion.setVisibility(View.GONE);
				}
			}
		} else {
			if (llRelationQuestion != null) {
				llRelationQuestion.setVisibility(View.GONE);
			}
		}

		// Decided after the branches above: a visible section stretches the bubble to the content
		// width, and in every other case, including a missing section view, the bubble goes back
		// to wrap_content.
		if (llRelationQuestion != null && llRelationQuestion.getVisibility() == View.VISIBLE) {
			if (bubbleLayout != null) {
				bubbleLayout.getLayoutParams().width = KeFuUtils.getContentWidth(context);
			}
		} else {
			if (bubbleLayout != null) {
				bubbleLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Must come first, because the lookups below only find children that the subclass has
		// already inflated into this layout.
		onInflateView();
		timeStampView = (TextView) findViewById(R.id.timestamp);
		bubbleLayout = findViewById(R.id.bubble);
		usernickView = (TextView) findViewById(R.id.tv_userid);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		statusView = (ImageView) findViewById(R.id.msg_status);
		ackedView = (TextView) findViewById(R.id.tv_ack);
		deliveredView = (TextView) findViewById(R.id.tv_delivered);
		caiAndZanView = findViewById(R.id.ll_cai_and_zan);
		caiView = findViewById(R.id.iv_cai);
		zanView = findViewById(R.id.iv_zan);
		llCommentQuestion = findViewById(R.id.ll_comment_question);
		tvCommentQuestionTitle = findViewById(R.id.tv_item_title);
		flQuestions = findViewById(R.id.fl_questions);
		ivResult = findViewById(R.id.iv_result);
		waiteLayout = findViewById(R.id.waite_layout);

		llRelationQuestion = findViewById(R.id.ll_relation_question);
		llRelationQuestionItem = findViewById(R.id.ll_relation_question_item);
		llAiQuestion = findViewById(R.id.ll_ai_question);
		tvAiQuestion = findViewById(R.id.tv_ai_question);
		tvAiTip = findViewById(R.id.tv_ai_tip);
		tvDsTip = findViewById(R.id.tv_ds_tip);
		// Runs last so the subclass can look up its own ids once the shared fields are set.
		onFindViewById();
	}


	public abstract void onInflateView();

	public abstract void onFindViewById();

	private synchronized void loadAvatar(final String fromId, final String imageUrl) {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
	}

	/**
	 * 根据消息内容和位置设置控件属性和显示内容
	 *
	 * @param message
	 */
	public void setUpView(final KeFuMessage message, int position, ChatItemClickListener itemClickListener, ItemActionCallback itemActionCallback) {
		// The fields are stored before any binding step because setUpBaseView, the subclass and
		// the click handlers all read them. The click handlers read the fields when tapped, so
		// they always act on the latest bound message.
		this.message = message;
		this.position = position;
		this.itemClickListener = itemClickListener;
		this.itemActionCallback = itemActionCallback;
		setUpBaseView();
		onSetUpView();
		setClickListener();
	}

	public abstract void onSetUpView();

	private void setUpBaseView() {
		// 设置时间戳
		TextView timestamp = (TextView) findViewById(R.id.timestamp);
		if (timestamp != null) {
			// The first row always shows its time. Any later row hides it only when
			// TimeProximityUtils.isWithinThirtySeconds reports it close to the row above.
			if (position == 0) {
				timestamp.setText(DateUtils.formatDateDefault(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			} else {
				// 与上一条消息时间相近则不显示时间戳
				KeFuMessage prevMessage = (KeFuMessage) adapter.getItem(position - 1);
				if (prevMessage != null && TimeProximityUtils.isWithinThirtySeconds(message.getMsgTime(), prevMessage.getMsgTime())) {
					timestamp.setVisibility(View.GONE);
				} else {
					timestamp.setText(DateUtils.formatDateDefault(new Date(message.getMsgTime())));
					timestamp.setVisibility(View.VISIBLE);
				}
			}
		}

		// Cached info for the current agent. It may be null, and the nickname and read-mark logic
		// below both check for that.
		KeFuInfo keFuInfo = KeFuCacheManager.getInstance().getCurrentInfo();
		if (usernickView != null) {
			if (message.getDirect() == KeFuMessage.Direct.SEND) {
				usernickView.setVisibility(View.GONE);
			} else {// 接收方向的消息
				usernickView.setVisibility(View.VISIBLE);
				final String fromId = message.getFrom();
				// If the sender matches the agent's IM username, ignoring case, the agent's own
				// nickname is used. Otherwise the sender's cached user info is used, and if
				// nothing is cached it is fetched remotely.
				if (keFuInfo != null && !TextUtils.isEmpty(fromId)
						&& fromId.equalsIgnoreCase(keFuInfo.getImUsername())) {
					loadAvatar(fromId, keFuInfo.getAvatarUrl());
					usernickView.setText(keFuInfo.getImNickname());
				} else {
					KeFuUserInfo userInfo = KeFuCacheManager.getInstance().getUserInfo(message.getFrom());
					if (userInfo == null) {
						//去查
						final KeFuMessage boundMessage = message;
						KeFuClient.getInstance().getKeFuUserInfo(fromId, new ApiCallback<ApiResponseBean<KeFuUserInfo>>() {
							@Override
							public void onFailure(Exception e) {
								if (usernickView == null) {
									return;
								}
								usernickView.setVisibility(View.GONE);
							}

							@Override
							public void onSuccess(ApiResponseBean<KeFuUserInfo> kefuUserInfoApiResponseBean) {
								if (usernickView == null) {
									return;
								}
								if (kefuUserInfoApiResponseBean != null && kefuUserInfoApiResponseBean.isSuccess() && kefuUserInfoApiResponseBean.getResult() != null) {
									// The result is cached before the staleness check, so the next
									// bind of that sender finds it even if this row has moved on.
									KeFuCacheManager.getInstance().putUserInfo(fromId, kefuUserInfoApiResponseBean.getResult());
									if (message != boundMessage) {
										return;
									}
									loadAvatar(fromId, kefuUserInfoApiResponseBean.getResult().getImUserAvatarUrl());
									usernickView.setText(kefuUserInfoApiResponseBean.getResult().getDisplayName());
								} else {
									usernickView.setVisibility(View.GONE);
								}
							}
						});
					} else {
						loadAvatar(fromId, userInfo.getImUserAvatarUrl());
						usernickView.setText(userInfo.getDisplayName());
					}
				}
			}
		}

		// The read mark is shown only when the agent info asks for it. An acked message shows grey
		// "已读" and hides deliveredView, and an unacked one shows red "未读".
		if (null != keFuInfo && keFuInfo.isShowReadMsg() && ackedView != null) {
			if (message.isAcked()) {
				if (deliveredView != null) {
					deliveredView.setVisibility(View.INVISIBLE);
				}
				ackedView.setText("已读");
				ackedView.setTextColor(Color.parseColor("#999999"));
				ackedView.setVisibility(View.VISIBLE);
			} else {
				ackedView.setText("未读");
				ackedView.setTextColor(Color.parseColor("#DF3348"));
				ackedView.setVisibility(View.VISIBLE);
			}
		}

		if (caiAndZanView != null) {
			// Feedback buttons appear only for received text messages that MessageConverter
			// approves. The bubble gets a 60dp minimum height to fit them, and otherwise the
			// minimum goes back to 0 for reused rows.
			if (message.getDirect() == KeFuMessage.Direct.RECEIVE && message.getType() == KeFuMessage.Type.TXT &&
					MessageConverter.shouldShowRobotMenuEvaluation(message)) {
				caiAndZanView.setVisibility(View.VISIBLE);
				// Passes false so that binding restores the saved choice without showing the
				// feedback toast.
				showCaiAndZanSelectedView(false);
				if (bubbleLayout != null) {
					bubbleLayout.setMinimumHeight(ScreenUtils.dp2px(context, 60.0F));
				}
			} else {
				caiAndZanView.setVisibility(View.GONE);
				if (bubbleLayout != null) {
					bubbleLayout.setMinimumHeight(0);
				}
			}
		}

		// The relation-question step runs last because it sets the bubble width from the final
		// state of that section.
		setGptView();
		setRelationQuestionView();
	}

	/**
	 * A bubble tap is first offered to itemClickListener.onMessageAction. The callback's
	 * onBubbleClick runs only when there is no listener or the listener returns false. Each
	 * handler ends by reporting the click to the SensorsData auto-track helper.
	 */
	private void setClickListener() {
		if (bubbleLayout != null) {
			bubbleLayout.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					if (itemClickListener == null ||
							!itemClickListener.onMessageAction(message)) {
						if (itemActionCallback != null) {
							itemActionCallback.onBubbleClick(message);
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		if (statusView != null) {
			statusView.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					if (itemActionCallback != null) {
						itemActionCallback.onStatusClick(message);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		if (caiView != null) {
			caiView.setOnClickListener(new OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					if (itemClickListener != null) {
						// A thumbs-down stores status 1 and reports false, and a thumbs-up stores
						// 2 and reports true. Without a listener a tap changes nothing.
						message.setCaiAndZanStatus(1);
						itemClickListener.onFeedback(message, false);
						showCaiAndZanSelectedView(true);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		if (zanView != null) {
			zanView.setOnClickListener(new OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					if (itemClickListener != null) {
						message.setCaiAndZanStatus(2);
						itemClickListener.onFeedback(message, true);
						showCaiAndZanSelectedView(true);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	/**
	 * Status 0 shows both buttons, 1 shows the thumbs-down result icon, and 2 shows the thumbs-up
	 * result icon. Any other value leaves the views as they were. The toast appears only when
	 * showFeedbackTip is true.
	 */
	public void showCaiAndZanSelectedView(boolean showFeedbackTip) {
		int caiAndZanStatus = message.getCaiAndZanStatus();
		switch (caiAndZanStatus) {
			case 0://不踩不赞
				ivResult.setVisibility(View.GONE);
				caiView.setVisibility(View.VISIBLE);
				zanView.setVisibility(View.VISIBLE);
				break;
			case 1://踩了
				ivResult.setVisibility(View.VISIBLE);
				caiView.setVisibility(View.GONE);
				zanView.setVisibility(View.GONE);
				ivResult.setImageResource(R.drawable.kefu_comment_caied);
				break;
			case 2://赞了
				ivResult.setVisibility(View.VISIBLE);
				caiView.setVisibility(View.GONE);
				zanView.setVisibility(View.GONE);
				ivResult.setImageResource(R.drawable.kefu_comment_zaned);
				break;
		}

		if (showFeedbackTip) {
			CenterToast.showCenterToast(activity, context.getResources().getString(R.string.tip_msg_feedback), 1);
		}
	}

	public void onCommentQuestion(List<String> questions, String commentQuestionTitle, String tip) {
		// The section is hidden and the method returns when either view is missing, the list is
		// null or empty, or the message was already answered, which setHidden records below.
		if (llCommentQuestion == null ||
				flQuestions == null ||
				questions == null ||
				questions.isEmpty() ||
				message.isHidden()) {
			if (llCommentQuestion != null) {
				llCommentQuestion.setVisibility(View.GONE);
			}
			return;
		}

		llCommentQuestion.setVisibility(View.VISIBLE);

		// An empty title keeps whatever title the view already shows.
		if (!TextUtils.isEmpty(commentQuestionTitle)) {
			if (tvCommentQuestionTitle != null) {
				tvCommentQuestionTitle.setText(commentQuestionTitle);
			}
		}

		// Clears the chips from an earlier call before adding one chip per question, each with an
		// 8dp right and top margin inside the flow layout.
		flQuestions.removeAllViews();
		for (String question : questions) {
			KeFuCommentSurveyQuestionView questionView = new KeFuCommentSurveyQuestionView(context, question);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
			layoutParams.topMargin = DensityUtils.dp2px(context, 8.0F);
			questionView.setUserClickListener(new KeFuCommentSurveyQuestionView.QuestionClickListener() {
				@Override
				public void onQuestionClick(String question) {
					// Marking the message hidden makes later calls for this message take the early
					// return above, so the survey is not shown again.
					llCommentQuestion.setVisibility(View.GONE);
					message.setHidden(true);
					// Falls back to the built-in thank-you text when no tip is supplied.
					IconToast.showIconToast((Activity) context, TextUtils.isEmpty(tip) ? "小虎已收到您的反馈" : tip, 1);
					if (itemClickListener != null) {
						itemClickListener.onUnusefulReason(message, KeFuUtils.getStringAttribute(message, "triggerMenuImMsgId"), question);
					}
				}
			});
			flQuestions.addView(questionView, layoutParams);
		}
	}

	/**
	 * Posted to the UI thread so it can be called from background callbacks. The base waiting
	 * indicator updates before the subclass hook, which gets the passed message rather than the
	 * field.
	 */
	public void updateView(final KeFuMessage message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				viewUpdate();
				onViewUpdate(message);
			}
		});
	}

	public abstract void onViewUpdate(final KeFuMessage message);

	private void viewUpdate(){
		// Example: with a count of 5, position 4, and the manager not ready, not in forced login
		// and not interactive, the indicator shows. Position 3, or any one of those flags set,
		// hides it.
		if(isLastItem() && !KeFuManager.getInstance().isForceLogin() && !KeFuManager.getInstance().isInteractive()){
			showWaiteAni();
		}else{
			stopWaiteAni();
		}
	}

	public void showWaiteAni() {
		if (waiteLayout != null) {
			waiteLayout.setVisibility(VISIBLE);
		}
	}


	public void stopWaiteAni() {
		if (waiteLayout != null) {
			waiteLayout.setVisibility(GONE);
		}
	}

	public ChatItemClickListener getItemClickListener(){
		return itemClickListener;
	}

	/**
	 * True only for the final adapter position, and only while the manager is not ready.
	 */
	public boolean isLastItem(){
		return position == adapter.getCount() - 1 && !KeFuManager.getInstance().isReady();
	}


	@Override
	public void onDetachedFromWindow() {
		// The callback is told before the view finishes detaching.
		if (itemActionCallback != null) {
			itemActionCallback.onDetachedFromWindow();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Bubble and status-icon taps fall back to these callbacks, and onDetachedFromWindow is
	 * forwarded here when the row leaves the window.
	 */
	public interface ItemActionCallback {
		/**
		 * 点击气泡
		 *
		 * @param message
		 */
		void onBubbleClick(KeFuMessage message);

		/**
		 * 点击消息状态图标
		 *
		 * @param message
		 */
		void onStatusClick(KeFuMessage message);

		void onDetachedFromWindow();
	}

}
