/*
 * A satisfaction survey view that inflates its layout into this LinearLayout and lets the user
 * rate the service, say whether the problem was solved, pick reasons and add a remark. The
 * Activity constructor copies the reason options from ImBackInfo into unchecked SurveyRemarkBean
 * entries, reports their display to KeFuTracker, then calls initView to wire the star rating, the
 * two solve options, the text field and the keyboard-driven height. rbResult and solveState start
 * unset and onClick checks both before submitting. The reason tags appear only while the unsolved
 * option is chosen, and switching away clears every bean's check flag. submitEvaluation sends
 * either an abandon record from the close icon or a full rating, and the submitted flag allows at
 * most one call to it per view.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.weidget.THDesignButtonView;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.CommentDialogCommitData;
import com.android.tuhukefu.bean.ImBackInfo;
import com.android.tuhukefu.bean.SurveyRemarkBean;
import com.android.tuhukefu.widget.KeFuCommentRemarkView;
import com.android.tuhukefu.widget.KeFuFlowLayout;
import com.android.tuhukefu.widget.KeFuMaxHeightLinearLayout;
import com.android.tuhukefu.widget.KeFuRatingBar;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.layout.KeyboardHeightObserver;

import app.util2.ActionThrottle;
import cn.DorteMex.util.DensityUtils;
import app.util2.IconCenterToast;
import app.util2.IconToast;
import app.util2.KeFuUtils;
import kefu.tracking.KeFuTracker;

/**
 * @Description 满意度评价弹框
 */
public class KeFuCommentDialogView extends LinearLayout implements View.OnClickListener {

    private View view_top;
    private KeFuMaxHeightLinearLayout ll_dialog_content;
    /** 标题 */
    private TextView tv_title;
    private TextView tv_rb;
    private KeFuRatingBar rb_survey;
    private THDesignButtonView tv_comment;
    private Activity activity;
    /**
     * -1 means no rating yet; checkRequiredItemFinish rejects anything outside 1..5, so submission
     * is blocked until the rating listener stores a whole-star value.
     */
    private int rbResult = -1;
    /**
     * Three states: null until a solve option is tapped, false after ll_item1, true after
     * ll_item2; submission requires it to be non-null.
     */
    private Boolean solveState = null;
    /** 是否已提交或放弃评价 */
    private boolean submitted;
    /**
     * One bean per reason option, in the order ImBackInfo gives them, each starting unchecked; the
     * beans are handed to each KeFuCommentRemarkView, and submitEvaluation later reads their check
     * flags.
     */
    private List<SurveyRemarkBean> marks = new ArrayList<>();
    private ImBackInfo imBackInfo;
    /** 是否需要结束会话 */
    private boolean needEndSession;
    /** 客服身份 */
    private String customerServiceIdentity;
    /** 评价弹框关闭回调 */
    private SatisfactionCloseListener satisfactionOnClick;

    /**
     * The listener is called when the close icon is tapped and one second after a successful
     * submit; when it is null nobody is notified.
     */
    public void setSatisfactionOnClick(SatisfactionCloseListener satisfactionOnClick) {
        this.satisfactionOnClick = satisfactionOnClick;
    }

    /** 理由layout */
    private ViewGroup ll_reason;
    private KeFuFlowLayout flMark;
    /** 问题解决情况选择 */
    private LinearLayout ll_item1, ll_item2;
    private TextView tv_item1, tv_item2;
    private ImageView iv_item1, iv_item2;
    private ViewGroup rt_remark;
    private EditText et_remark;
    private ScrollView sv_content;
    private TextView tv_edit_hint;
    private KeyboardHeightObserver keyBoardListener;

    /**
     * Only the Activity constructor inflates the layout and assigns the child views; the three
     * standard View constructors leave them unset.
     */
    public KeFuCommentDialogView(Context context) {
        super(context);
    }

    public KeFuCommentDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeFuCommentDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface SatisfactionCloseListener{
        void close();
    }

    /**
     * imBackInfo must be non-null; the reason options are also joined with a trailing comma for
     * tracking, so options "A" and "B" give "A,B,". A null option list leaves marks empty and the
     * reason area hidden later.
     */
    public KeFuCommentDialogView(Activity activity, @NonNull ImBackInfo imBackInfo,String customerServiceIdentity,boolean needEndSession) {
        super(activity);
        this.activity = activity;
        this.imBackInfo = imBackInfo;
        this.customerServiceIdentity = customerServiceIdentity;
        this.needEndSession = needEndSession;
        StringBuilder stringBuilder = new StringBuilder();
            if (imBackInfo.getReasonOptions() != null) {
                for (String reasonOption : imBackInfo.getReasonOptions()) {
                    marks.add(new SurveyRemarkBean(reasonOption, false));
                    stringBuilder.append(reasonOption).append(",");
                }
            }
        // The keyboard observer must be attached before initView, which registers the listener
        // that resizes the content when the keyboard appears.
        // The observer registers itself on the activity's content view.
        keyBoardListener = new KeyboardHeightObserver(activity);

        // initView reads activity and imBackInfo, so it runs only after those fields are assigned.
        initView();

        KeFuTracker.getInstance()
                .trackReasonDisplay(activity,stringBuilder.toString(),customerServiceIdentity,imBackInfo.getSkillGroupName());
        KeFuTracker.getInstance()
                .trackEvaluationView(activity,customerServiceIdentity,imBackInfo.getSkillGroupName());

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // returned view is this view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.kefu_comment_dialog_view, this);

        view_top = view.findViewById(R.id.view_top);
        ll_dialog_content = view.findViewById(R.id.ll_dialog_content);
        tv_title = view.findViewById(R.id.tv_title);
        tv_rb = view.findViewById(R.id.tv_rb);
        ll_reason = view.findViewById(R.id.ll_reason);
        rb_survey = view.findViewById(R.id.rb_survey);
        tv_comment = view.findViewById(R.id.tv_comment);
        rt_remark = view.findViewById(R.id.rt_remark);
        et_remark = view.findViewById(R.id.et_remark);
        sv_content = view.findViewById(R.id.sv_content);
        tv_edit_hint = view.findViewById(R.id.tv_edit_hint);

        if (imBackInfo != null) {
            tv_title.setText(imBackInfo.getSatisfactionTitle());
        }

        rb_survey.setOnRatingChangeListener(new KeFuRatingBar.RatingChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRatingChanged(float ratingCount) {
                // The rating is truncated to a whole star, so 4.5 becomes 4 and repeated callbacks
                // for the same star are ignored. Values outside 1..5, such as 0, match no case and
                // leave both rbResult and the label unchanged.
                if (rbResult == (int) ratingCount) return;
                switch ((int) ratingCount) {
                    case 5:
                        rbResult = 5;
                        tv_rb.setText("非常满意");
                        break;
                    case 4:
                        rbResult = 4;
                        tv_rb.setText("满意");
                        break;
                    case 3:
                        rbResult = 3;
                        tv_rb.setText("一般");
                        break;
                    case 2:
                        rbResult = 2;
                        tv_rb.setText("不满意");
                        break;
                    case 1:
                        rbResult = 1;
                        tv_rb.setText("非常不满意");
                        break;
                }
            }
        });

        initCheckLayout(view);

        et_remark.setHint(imBackInfo.getOtherFeedbackTips());
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter label shows the current length against 400, so "hello" shows
                // "5/400".
                if (TextUtils.isEmpty(s)) {
                    tv_edit_hint.setText("0/400");
                } else {
                    tv_edit_hint.setText(String.format("%d/%d", s.length(), 400));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event marks the action as handled and skips the
                // default editor handling; calls without a KeyEvent, and other keys, return false.
                if (event == null) {
                    return false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_comment.setOnClickListener(this);

        // While the keyboard is shown, the content's max height is the KeFuUtils.getMaxImageWidth
        // value minus 300dp, and the scroll view jumps to the bottom and refocuses the remark
        // field; when the keyboard hides, the full value is restored.
        keyBoardListener.setListener(new KeyboardHeightObserver.KeyboardChangeListener() {
            @Override
            public void onKeyboardChange(boolean isKeyBoardShow, int keyboardHeight) {
                if (isKeyBoardShow) {
                    ll_dialog_content.setmMaxHeight(KeFuUtils.getMaxImageWidth(getContext()) - DensityUtils.dp2px(getContext(), 300));
                    sv_content.fullScroll(ScrollView.FOCUS_DOWN);
                    et_remark.requestFocus();
                } else {
                    ll_dialog_content.setmMaxHeight(KeFuUtils.getMaxImageWidth(getContext()));
                }
            }
        });

        // The whole view fades in while the content panel runs its own bottom-in animation; both
        // start during construction.
        startAnimation(AnimationUtils.loadAnimation(activity, R.anim.animation_alpha_in));
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.kefu_dialog_bottom_in);
        ll_dialog_content.startAnimation(animation);

    }

    /**
     * 点赞点踩
     * @param view
     */
    private void initCheckLayout(View view) {
        flMark = view.findViewById(R.id.fl_tags);
        ll_item1 = view.findViewById(R.id.ll_item1);
        ll_item2 = view.findViewById(R.id.ll_item2);
        iv_item1 = view.findViewById(R.id.iv_item1);
        tv_item1 = view.findViewById(R.id.tv_item1);
        iv_item2 = view.findViewById(R.id.iv_item2);
        tv_item2 = view.findViewById(R.id.tv_item2);
        ll_item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ActionThrottle.isRapidWithin(500) reports true. Tapping an
                // option that is already selected also returns, so the tag list is not rebuilt and
                // its checks stay as they are.
                if (ActionThrottle.isRapidWithin(500)) return;
                if (solveState != null && !solveState) {
                    return;
                }
                // Selects the unsolved option: highlights ll_item1, resets ll_item2 and shows the
                // reason tags.
                solveState = false;
                ll_item1.setBackground(getResources().getDrawable(R.drawable.kefu_comment_check_selected));
                ll_item2.setBackground(getResources().getDrawable(R.drawable.kefu_comment_check_no_selected));
                tv_item1.setTextColor(Color.parseColor("#FF270A"));
                tv_item2.setTextColor(Color.parseColor("#667085"));
                iv_item1.setImageResource(R.drawable.kefu_comment_cai_selected);
                iv_item2.setImageResource(R.drawable.kefu_comment_zan_normal);
                addRemarkView();
            }
        });
        ll_item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActionThrottle.isRapidWithin(500)) return;
                if (solveState != null && solveState) {
                    return;
                }
                // Selects the solved option and clears the reason tags, which also unchecks every
                // reason.
                solveState = true;
                ll_item2.setBackground(getResources().getDrawable(R.drawable.kefu_comment_check_selected));
                ll_item1.setBackground(getResources().getDrawable(R.drawable.kefu_comment_check_no_selected));
                tv_item2.setTextColor(Color.parseColor("#FF270A"));
                tv_item1.setTextColor(Color.parseColor("#667085"));
                iv_item1.setImageResource(R.drawable.kefu_comment_cai_normal);
                iv_item2.setImageResource(R.drawable.kefu_comment_zan_selected);
                removeRemarkView();
            }
        });
    }

    /**
     * 添加评价理由view
     */
    private void addRemarkView() {
        // Old tags are removed first so that reselecting does not duplicate them; with no options,
        // both the flow layout and its reason container are hidden.
        flMark.removeAllViews();
        if (marks == null || marks.isEmpty()) {
            flMark.setVisibility(GONE);
            ll_reason.setVisibility(GONE);
            return;
        }
        flMark.setVisibility(VISIBLE);
        ll_reason.setVisibility(VISIBLE);
        for (SurveyRemarkBean remark : marks) {
            // Beans with empty remark text get no tag, so if every remark is empty the container
            // is visible but holds no tags.
            if (TextUtils.isEmpty(remark.getRemark())) continue;
            KeFuCommentRemarkView view = new KeFuCommentRemarkView(getContext(), remark);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets an 8dp right margin and a 12dp top margin inside the flow layout.
            layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 8);
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 12);
            flMark.addView(view, layoutParams);
        }
    }

    /**
     * 清空评价原因view
     */
    private void removeRemarkView() {
        flMark.removeAllViews();
        if (marks != null && !marks.isEmpty()) {
            // Unchecking every bean means reasons picked before switching to solved are not
            // submitted.
            for (SurveyRemarkBean remark : marks) {
                remark.setCheck(false);
            }
        }
        ll_reason.setVisibility(GONE);
    }

    /**
     * 强制必填项
     * @return
     */
    private boolean checkRequiredItemFinish() {
        // The rating is checked first, so when both items are missing only the rating toast is
        // shown.
        if (rbResult < 1 || rbResult > 5) {
            IconToast.showIconToastWithFlag(activity, "请选择服务满意度", 0, false);
            return false;
        }
        if (solveState == null) {
            IconToast.showIconToastWithFlag(activity, "请选择问题解决情况", 0, false);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // The close icon sends the abandon record only if nothing was sent yet, then marks the
            // view submitted so later commit taps stop at the guard; the close listener is called
            // either way.
            if (!submitted) submitEvaluation(true);
            submitted = true;
            if (satisfactionOnClick != null){
                satisfactionOnClick.close();
            }
        }else if (v.getId() == R.id.tv_comment) {
            // Taps after a submission stop here, as do taps with a required item missing, for
            // which checkRequiredItemFinish has already shown a toast.
            if (submitted || !checkRequiredItemFinish()) return;
            // An unresolved rating needs at least one checked reason when any reason is offered;
            // solveState is non-null here because checkRequiredItemFinish has passed.
            if (!solveState && marks != null) {
                // The loop stops at the first checked bean, and hasOption records any non-empty
                // remark seen before it. The tap is rejected only when nothing is checked and some
                // option has text, so options that all have empty text let the user submit without
                // a reason.
                boolean isCheck = false;
                boolean hasOption = false;
                for (SurveyRemarkBean remark : marks) {
                    if (!TextUtils.isEmpty(remark.getRemark())) hasOption = true;
                    if (remark.isCheck()) {
                        isCheck = true;
                        break;
                    }
                }
                if (!isCheck && hasOption) {
                    IconToast.showIconToastWithFlag(activity, "请选择未解决的原因", 0, false);
                    return;
                }
           }
           // Setting submitted before sending makes any second tap during the one-second delay
           // return at the guard above.
           submitted = true;
           submitEvaluation(false);
            // The Handler uses the looper of the thread handling the click, and the close callback
            // runs 1000 ms after submission, once the success toast has been shown.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (satisfactionOnClick != null){
                        satisfactionOnClick.close();
                    }
                }
            }, 1000);
        }
    }

    /**
     * 提交满意度评价
     * true 结束会话
     * false 评论
     * @param notReplyState
     */
    private void submitEvaluation(boolean notReplyState) {
        // Collects the checked reasons joined with a trailing comma; it is used only for the
        // tracking event.
        StringBuilder stringBuilder = new StringBuilder();
        CommentDialogCommitData commentDialogCommitData = new CommentDialogCommitData();
        commentDialogCommitData.setCustomerUserName(imBackInfo.getCustomerUserName());
        commentDialogCommitData.setServiceUserName(imBackInfo.getServiceUserName());
        commentDialogCommitData.setChatSessionId(imBackInfo.getChatSessionId());
        if (needEndSession) {
            commentDialogCommitData.setNeedEndSession(true);
        }else {
            commentDialogCommitData.setNeedEndSession(false);
        }
        // The abandon path sets only the status flag and the abandon entrance, and leaves score,
        // solve state, reasons and remark text unset.
        if (notReplyState) {
            commentDialogCommitData.setSatisfactionStatus(false);
            commentDialogCommitData.setAbandonEntrance("abandonButton");
        }else {
            // The full path sends the score, solve state, remark text and checked reasons in marks
            // order, so options A, B and C with A and C checked give reasonList [A, C] and the
            // tracking string "A,C,".
            commentDialogCommitData.setSatisfactionStatus(true);
            commentDialogCommitData.setScore(rbResult);
            commentDialogCommitData.setSolveState(solveState);
            commentDialogCommitData.setOtherFeedbackTips(et_remark.getText().toString());
            ArrayList<String> reasons = new ArrayList<>();
            if (marks != null) {
                for (SurveyRemarkBean remark : marks) {
                    if (remark.isCheck()) {
                        reasons.add(remark.getRemark());
                        stringBuilder.append(remark.getRemark());
                        stringBuilder.append(",");
                    }
                }
            }
            commentDialogCommitData.setReasonList(reasons);
        }
        KeFuClient.getInstance().submitComment(commentDialogCommitData);
        // Both paths submit through KeFuClient, but only a full rating is tracked and shows the
        // success toast; solveState is non-null here because the full path runs only after
        // checkRequiredItemFinish passes.
        if (!notReplyState) {
            KeFuTracker.getInstance()
                    .trackEvaluationSubmit(activity,
                            rbResult,
                            solveState ? "已解决" : "未解决",
                            stringBuilder.toString(),
                            et_remark.getText().toString(),
                            customerServiceIdentity,
                            imBackInfo.getSkillGroupName());
            IconCenterToast.showCenterIconToast(activity,"提交成功",0);
        }
    }

}
