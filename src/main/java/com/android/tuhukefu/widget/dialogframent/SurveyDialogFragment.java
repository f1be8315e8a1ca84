/*
 * Shows a survey dialog anchored to the bottom of the screen. It loads its questions from the
 * server, shows them as check rows and rating rows, and sends the answers back. onViewCreated
 * binds the views in initView and then calls getData, which reads the chat session id from the
 * properties JSON, requests the survey and hands the result to setData. setData shows only the
 * required questions at first; each row tap re-runs checkRequiredItemFinish, and once every
 * required question is answered, showOtherView adds the optional rows, the remark box and the
 * submit button. Submitting builds a SurveyDialogCommitData from the same beans the rows edit,
 * while isSubmitIng blocks repeat taps.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.SurveyCheckItemBean;
import com.android.tuhukefu.bean.SurveyDialogCommitData;
import com.android.tuhukefu.bean.SurveyDialogFragmentBean;
import com.android.tuhukefu.bean.SurveyRatingCommitData;
import com.android.tuhukefu.bean.SurveyRatingItemBean;
import com.android.tuhukefu.bean.SurveyRemarkBean;
import com.android.tuhukefu.bean.SurveyRemarkListBean;
import com.android.tuhukefu.widget.KeFuCheckSurveyItemView;
import com.android.tuhukefu.widget.KeFuRatingSurveyItemView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.CenterToast;
import cn.DorteMex.util.DensityUtils;
import app.util2.IconToast;
import app.util2.KeFuUtils;

/**
 * Callers configure the dialog with the chainable setProperties and setSatisfactionSurveyOnClick.
 * newInstance attaches an empty arguments Bundle, and getData fetches nothing unless the arguments
 * are non-null.
 */
public class SurveyDialogFragment extends KeFuBaseDialogFragment {
    /**
     * Notified when the close button is pressed and after a successful submit; may be null, and
     * every use checks for that.
     */
    private SatisfactionSurveyListener satisfactionSurveyOnClick;

    /**
     * Survey returned by the server; null until setData runs. Row views are built from its item
     * beans, and processCommitData reads the answers back out of those same beans.
     */
    private SurveyDialogFragmentBean surveyDialogFragmentBean;

    //    问卷标题
    private TextView tv_title;
    //    多选类别
    private LinearLayout ll_check;
    //    评分类别
    private LinearLayout ll_rating;
    //    自定义问题
    private ViewGroup rt_remark;
    /**
     * Free-text remark; its length is shown in tv_edit_hint and its text is sent as the
     * submission's remarks.
     */
    private EditText et_remark;
    private TextView tv_edit_hint;
    /**
     * Submit button; showOtherView makes it visible once all required questions are answered.
     */
    private View tv_comment;

    private RadioButton rb_anonymity;//匿名提交按钮
    private LinearLayout ll_anonymity;//匿名提交

    /**
     * Shows the frame animation inside dialog_view while the survey is loading.
     */
    private ImageView spaceshipImage;
    private LinearLayout dialog_view;

    //    会话属性(JSON)
    private String properties;
    /**
     * True from the moment commitSurvey is called until either callback runs; onClick ignores
     * submit taps while it is set.
     */
    private boolean isSubmitIng;
    /**
     * Pixel sizes computed once in initView; the layout builders below compute their own margins
     * with dp2px instead.
     */
    private int dp12, dp16, dp24;

    /**
     * Returns true only when every required check item has at least one of its two buttons checked
     * and every required rating item has a score from 1 to 5; null entries are skipped. On true it
     * also calls showOtherView. For example, a required rating still at 0 returns false and
     * nothing new appears. It runs from setData and from every row tap, so after completion each
     * tap calls showOtherView again; the isShow flags keep that from adding rows twice.
     */
    private boolean checkRequiredItemFinish() {
        if (surveyDialogFragmentBean == null) {
            return false;
        }
        boolean finish = true;
        if (surveyDialogFragmentBean.getCheckBoxList() != null && !surveyDialogFragmentBean.getCheckBoxList().isEmpty()) {
            for (SurveyCheckItemBean bean :
                    surveyDialogFragmentBean.getCheckBoxList()) {
                // A check item counts as answered if either of its two buttons is checked.
                if (bean != null && bean.isRequired() && (!bean.getButton1().isCheck() && !bean.getButton2().isCheck())) {
                    finish = false;
                    break;
                }
            }
        }

        if (surveyDialogFragmentBean.getScoreList() != null && !surveyDialogFragmentBean.getScoreList().isEmpty()) {
            for (SurveyRatingItemBean bean :
                    surveyDialogFragmentBean.getScoreList()) {
                // Scores outside 1 to 5, including the 0 of an untouched item, count as
                // unanswered.
                if (bean != null && bean.isRequired() && (bean.getScore() < 1 || bean.getScore() > 5)) {
                    finish = false;
                    break;
                }
            }
        }

        if (finish) {
            showOtherView();
        }
        return finish;
    }

    /**
     * The click listener re-checks completion after each tap, so answering the last required
     * question reveals the optional ones without any extra button.
     */
    private View getCheckItemView(@NonNull SurveyCheckItemBean surveyCheckItemBean) {
        KeFuCheckSurveyItemView keFuRatingSurveyItemView = new KeFuCheckSurveyItemView(mContext, surveyCheckItemBean);
        keFuRatingSurveyItemView.setUserClickListener(new UserClickListener() {
            @Override
            public void onUserClick() {
                checkRequiredItemFinish();
            }
        });
        return keFuRatingSurveyItemView;
    }

    /**
     * Same wiring as getCheckItemView, for a rating row: each user tap re-runs the completion
     * check.
     */
    private View getRatingItemView(@NonNull SurveyRatingItemBean surveyRatingItemBean) {
        KeFuRatingSurveyItemView keFuRatingSurveyItemView = new KeFuRatingSurveyItemView(mContext, surveyRatingItemBean);
        keFuRatingSurveyItemView.setUserClickListener(new UserClickListener() {
            @Override
            public void onUserClick() {
                checkRequiredItemFinish();
            }
        });
        return keFuRatingSurveyItemView;
    }

    /**
     * Close notifies the listener before dismissing. dismissAllowingStateLoss is used so the
     * dismiss does not throw if state has already been saved. The analytics helper records the
     * click on every branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            if (null != satisfactionSurveyOnClick) {
                satisfactionSurveyOnClick.close();
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_comment) {
            // Skipped while a previous submission is still pending, so a double tap sends only one
            // request.
            if (!isSubmitIng) {
                submitEvaluation();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * initView must run before getData, because showLoading and setData use the views bound there.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData();

    }

    /**
     * JSON string of session attributes. Both getData and processCommitData read chatSessionId
     * from it, so set it before the view is created if the fetch should carry the id.
     */
    public SurveyDialogFragment setProperties(String properties) {
        this.properties = properties;
        return this;
    }

    /**
     * Removes the title and blocks dismissal on outside touch. When a window exists, it inflates
     * against the window's content view so the layout params resolve, then makes the window
     * transparent, full width and anchored to the bottom centre, with the slide style's animation.
     * It also zeroes the decor padding so the content reaches the screen edges. Without a window
     * it inflates into the given container.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // 设置背景透明
        View view;
        Window window = getDialog().getWindow();
        if (window != null) {
            ViewGroup viewGroup = window.findViewById(android.R.id.content);
            view = inflater.inflate(R.layout.kefu_survey_dialog, viewGroup, false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;//设置dialog底部居中显示
            layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            //执行动画
            layoutParams.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        } else {
            view = inflater.inflate(R.layout.kefu_survey_dialog, container, false);
        }
        return view;
    }

    /**
     * Binds every view used later and wires their listeners; it must finish before getData or
     * setData touch those views.
     */
    private void initView() {
        dp12 = DensityUtils.dp2px(mContext, 12);
        dp16 = DensityUtils.dp2px(mContext, 16);
        dp24 = DensityUtils.dp2px(mContext, 24);
        dialog_view = mView.findViewById(R.id.dialog_view);
        spaceshipImage = mView.findViewById(R.id.img);
        tv_title = mView.findViewById(R.id.tv_title);
        ll_check = mView.findViewById(R.id.ll_check);
        ll_rating = mView.findViewById(R.id.ll_rating);
        rt_remark = mView.findViewById(R.id.rt_remark);
        et_remark = mView.findViewById(R.id.et_remark);
        tv_edit_hint = mView.findViewById(R.id.tv_edit_hint);
        rb_anonymity = mView.findViewById(R.id.rb_anonymity);
        ll_anonymity = mView.findViewById(R.id.ll_anonymity);
        // Tapping the row flips the radio button, because tapping a RadioButton alone can check it
        // but never uncheck it.
        ll_anonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //选中的话将匿名条件改为true 反之为false
                rb_anonymity.setChecked(!rb_anonymity.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //添加监听事件
        rb_anonymity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check state is shown only by swapping the background drawable between
                // checked and unchecked.
                if (isChecked) {
                    //设置选中样式
                    rb_anonymity.setBackground(getActivity().getResources().getDrawable(R.drawable.kefu_survey_check));
                } else {
                    //设置未选中样式
                    rb_anonymity.setBackground(getActivity().getResources().getDrawable(R.drawable.kefu_survey_uncheck));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live length counter; typing "abc" shows 3/100. The 100 is fixed in this code;
                // nothing here limits the length.
                if (TextUtils.isEmpty(s)) {
                    tv_edit_hint.setText("0/100");
                } else {
                    tv_edit_hint.setText(String.format("%d/%d", s.length(), 100));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for Enter key events marks them handled, so Enter does not run
                // the editor's action. Actions from the soft keyboard with a null event return
                // false and get their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Close and submit both go to this fragment's onClick.
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_comment = mView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
    }

    public static SurveyDialogFragment newInstance() {
        Bundle args = new Bundle();
        SurveyDialogFragment fragment = new SurveyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two modes. first=true clears the container and adds only required items. first=false appends
     * non-required items not yet shown and marks them shown, so repeat calls add nothing. For
     * example, with [required A, optional B], setData adds A, the first completed check adds B,
     * and later taps add nothing. Null entries are skipped in both modes.
     */
    private void initRatingLayout(boolean first, List<SurveyRatingItemBean> list) {
        if (first) {
            ll_rating.removeAllViews();
        }
        for (SurveyRatingItemBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (first) {
                //第一次创建 只添加必填问题
                if (bean.isRequired()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(mContext, 16);
                    ll_rating.addView(getRatingItemView(bean), params);
                }
            } else {
                if (!bean.isRequired() && !bean.isShow()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(mContext, 16);
                    bean.setShow(true);
                    ll_rating.addView(getRatingItemView(bean), params);
                }
            }
        }
        // Visibility follows the child count; for example, a first pass over a list with no
        // required items leaves the container hidden.
        if (ll_rating.getChildCount() == 0) {
            ll_rating.setVisibility(View.GONE);
        } else {
            ll_rating.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Same two-mode logic as initRatingLayout, for check items, with an 8dp top margin instead of
     * 16dp.
     */
    private void initCheckLayout(boolean first, List<SurveyCheckItemBean> list) {
        if (first) {
            ll_check.removeAllViews();
        }
        for (SurveyCheckItemBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (first) {
                //第一次创建 只添加必填问题
                if (bean.isRequired()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(mContext, 8);
                    ll_check.addView(getCheckItemView(bean), params);
                }
            } else {
                if (!bean.isRequired() && !bean.isShow()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(mContext, 8);
                    bean.setShow(true);
                    ll_check.addView(getCheckItemView(bean), params);
                }
            }
        }
        if (ll_check.getChildCount() == 0) {
            ll_check.setVisibility(View.GONE);
        } else {
            ll_check.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs each time the completion check passes. It shows the remark box when the survey allows
     * comments, appends any optional rows not yet shown, and reveals the submit button.
     */
    private void showOtherView() {
        if (surveyDialogFragmentBean.isShowComment()) {
            rt_remark.setVisibility(View.VISIBLE);
        }
        // Made visible before appending, but initCheckLayout then resets visibility from the child
        // count.
        if (surveyDialogFragmentBean.getCheckBoxList() != null && surveyDialogFragmentBean.getCheckBoxList().size() > 0) {
            ll_check.setVisibility(View.VISIBLE);
            initCheckLayout(false, surveyDialogFragmentBean.getCheckBoxList());
        } else {
            ll_check.setVisibility(View.GONE);
        }
        if (surveyDialogFragmentBean.getScoreList() != null && surveyDialogFragmentBean.getScoreList().size() > 0) {
            initRatingLayout(false, surveyDialogFragmentBean.getScoreList());
        } else {
            ll_rating.setVisibility(View.GONE);
        }
        tv_comment.setVisibility(View.VISIBLE);
    }


    /**
     * setRatingRemarksData runs first so the remark beans exist before any row is built from the
     * survey. If a comment is required, the remark box is shown at once. The final completion
     * check means a survey with no required items shows everything immediately.
     */
    private void setData(@NonNull SurveyDialogFragmentBean surveyDialogFragmentBean) {
        this.surveyDialogFragmentBean = surveyDialogFragmentBean;
        setRatingRemarksData();
        tv_title.setText(this.surveyDialogFragmentBean.getTitle());
        if (this.surveyDialogFragmentBean.getCheckBoxList() != null && this.surveyDialogFragmentBean.getCheckBoxList().size() > 0) {
            ll_check.setVisibility(View.VISIBLE);
            initCheckLayout(true, this.surveyDialogFragmentBean.getCheckBoxList());
        } else {
            ll_check.setVisibility(View.GONE);
        }
        if (this.surveyDialogFragmentBean.getScoreList() != null && this.surveyDialogFragmentBean.getScoreList().size() > 0) {
            initRatingLayout(true, this.surveyDialogFragmentBean.getScoreList());
        } else {
            ll_rating.setVisibility(View.GONE);
        }
        if (this.surveyDialogFragmentBean.isCommentRequired()) {
            rt_remark.setVisibility(View.VISIBLE);
        }
        checkRequiredItemFinish();

    }

    public SurveyDialogFragment setSatisfactionSurveyOnClick(SatisfactionSurveyListener satisfactionSurveyOnClick) {
        this.satisfactionSurveyOnClick = satisfactionSurveyOnClick;
        return this;
    }

    /**
     * Runs only when arguments are present. chatSessionId stays null if properties is empty, lacks
     * the key or fails to parse. For example, {"chatSessionId":"123"} gives 123L, while a bare
     * JSON number fails the String cast; the catch below absorbs that and the id stays null.
     */
    private void getData() {
        if (getArguments() != null) {
            showLoading();
            Long chatSessionId = null;
            if (!TextUtils.isEmpty(properties)) {
                try {
                    Map<String, Object> props = JSON.parseObject(properties);
                    if (props != null && props.containsKey("chatSessionId") && props.get("chatSessionId") != null) {
                        chatSessionId = Long.parseLong((String) props.get("chatSessionId"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            KeFuClient.getInstance().getSurveyDialog(chatSessionId, new ApiCallback<ApiResponseBean2<SurveyDialogFragmentBean>>() {
                @Override
                public void onSuccess(ApiResponseBean2<SurveyDialogFragmentBean> data) {
                    // Results are ignored once the activity is gone or finishing, so no view or
                    // toast work runs against a dead screen.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismissLoading();
                        // An absent, unsuccessful or empty response shows a network error toast
                        // and closes the dialog.
                        if (data == null || !data.isSuccess() || data.getData() == null) {
                            CenterToast.showCenterToast(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                            dismissAllowingStateLoss();
                        } else {
                            setData(data.getData());
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // On a transport failure the loading view is hidden and a toast is shown; the
                    // dialog itself stays open.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismissLoading();
                        e.printStackTrace();
                        CenterToast.showCenterToast(getActivity(), "网络错误", Toast.LENGTH_SHORT);
                    }

                }
            });

        }
    }

    /**
     * For each rating item, rebuilds every non-empty remark group's bean list from its plain
     * strings, all unchecked. For example, remarks [a, b] become two unchecked beans. Clearing
     * first keeps a second call from duplicating entries. processCommitData later reads the check
     * flags of these beans.
     */
    private void setRatingRemarksData() {
        if (surveyDialogFragmentBean != null && surveyDialogFragmentBean.getScoreList() != null && !surveyDialogFragmentBean.getScoreList().isEmpty()) {
            for (SurveyRatingItemBean surveyRatingItemBean :
                    surveyDialogFragmentBean.getScoreList()) {
                if (surveyRatingItemBean != null && surveyRatingItemBean.getRemarkList() != null && !surveyRatingItemBean.getRemarkList().isEmpty()) {
                    for (SurveyRemarkListBean surveyRemarkListBean :
                            surveyRatingItemBean.getRemarkList()) {
                        if (surveyRemarkListBean != null && surveyRemarkListBean.getRemarks() != null && !surveyRemarkListBean.getRemarks().isEmpty()) {
                            surveyRemarkListBean.getRemarkBeanList().clear();
                            for (String remark :
                                    surveyRemarkListBean.getRemarks()) {
                                SurveyRemarkBean surveyRemarkBean = new SurveyRemarkBean();
                                surveyRemarkBean.setRemark(remark);
                                surveyRemarkBean.setCheck(false);
                                surveyRemarkListBean.getRemarkBeanList().add(surveyRemarkBean);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Casts the image's drawable, so the loading resource must be a frame animation.
     */
    private void showLoading() {
        dialog_view.setVisibility(View.VISIBLE);
        spaceshipImage.setImageResource(R.drawable.choose_dialog_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the animation only when one is running, then hides the loading area.
     */
    private void dismissLoading() {
        AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getDrawable();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        dialog_view.setVisibility(View.GONE);
    }

    /**
     * Implemented by the caller to react to the dialog closing or a submission succeeding.
     */
    public interface SatisfactionSurveyListener {
        //        对话关闭
        void close();

        //        提交成功
        void onSubmitSuccess();
    }

    /**
     * Returns null only when no survey has loaded. The session id is parsed the same way as in
     * getData. Remarks are added only when non-empty, and the check answers are the names of every
     * checked button across all items. Each rating with a score from 1 to 5 is sent with the
     * checked remarks of the group whose remarkScore equals that score. For example, a score of 4
     * with groups for 4 and 5 sends only group 4's checked remarks; if several groups match, the
     * last one processed wins.
     */
    @Nullable
    private SurveyDialogCommitData processCommitData() {
        if (surveyDialogFragmentBean == null) {
            return null;
        }
        SurveyDialogCommitData surveyDialogCommitData = new SurveyDialogCommitData();
        if (!TextUtils.isEmpty(properties)) {
            try {
                Map<String, Object> props = JSON.parseObject(properties);
                if (props != null && props.containsKey("chatSessionId") && props.get("chatSessionId") != null) {
                    surveyDialogCommitData.setChatSessionId(Long.valueOf((String) props.get("chatSessionId")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.et_remark.getText().toString())) {
            surveyDialogCommitData.setRemarks(this.et_remark.getText().toString());
        }
        if (surveyDialogFragmentBean.getCheckBoxList() != null && !surveyDialogFragmentBean.getCheckBoxList().isEmpty()) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (SurveyCheckItemBean surveyCheckItemBean :
                    surveyDialogFragmentBean.getCheckBoxList()) {

                if (surveyCheckItemBean != null) {
                    // A single item can add both of its button names when both are checked.
                    if (surveyCheckItemBean.getButton1().isCheck()) {
                        stringArrayList.add(surveyCheckItemBean.getButton1().getName());
                    }
                    if (surveyCheckItemBean.getButton2().isCheck()) {
                        stringArrayList.add(surveyCheckItemBean.getButton2().getName());
                    }
                }

            }
            surveyDialogCommitData.setCheckBoxList(stringArrayList);
        }
        if (surveyDialogFragmentBean.getScoreList() != null && !surveyDialogFragmentBean.getScoreList().isEmpty()) {
            List<SurveyRatingCommitData> surveyRatingCommitData = new ArrayList<>();
            for (SurveyRatingItemBean surveyRatingItemBean :
                    surveyDialogFragmentBean.getScoreList()) {
                // Unrated items (score 0) are left out of the submission entirely.
                if (surveyRatingItemBean != null && surveyRatingItemBean.getScore() > 0 && surveyRatingItemBean.getScore() < 6) {
                    SurveyRatingCommitData data = new SurveyRatingCommitData();
                    data.setName(surveyRatingItemBean.getName());
                    data.setScore(surveyRatingItemBean.getScore());
                    if (surveyRatingItemBean.getRemarkList() != null && !surveyRatingItemBean.getRemarkList().isEmpty()) {
                        for (SurveyRemarkListBean surveyRemarkListBean :
                                surveyRatingItemBean.getRemarkList()) {
                            if (surveyRemarkListBean.getRemarkScore() == surveyRatingItemBean.getScore()) {
                                ArrayList<String> strings = new ArrayList<>();
                                if (surveyRemarkListBean.getRemarkBeanList() != null && !surveyRemarkListBean.getRemarkBeanList().isEmpty()) {
                                    for (SurveyRemarkBean surveyRemarkBean :
                                            surveyRemarkListBean.getRemarkBeanList()) {
                                        if (surveyRemarkBean != null && surveyRemarkBean.isCheck()) {
                                            strings.add(surveyRemarkBean.getRemark());
                                        }
                                    }
                                }
                                data.setRemarks(strings);
                            }
                        }
                    }
                    surveyRatingCommitData.add(data);

                }
            }
            surveyDialogCommitData.setScoreList(surveyRatingCommitData);
        }
        return surveyDialogCommitData;
    }

    /**
     * Stops before building any data when a comment is required and the remark box is empty.
     * isSubmitIng is set just before the request, and both callbacks clear it.
     */
    private void submitEvaluation() {
        if (surveyDialogFragmentBean.isCommentRequired() && TextUtils.isEmpty(this.et_remark.getText().toString())) {
            CenterToast.showCenterToast(getActivity(), "请详细描述您的问题", Toast.LENGTH_SHORT);
            return;
        }
        SurveyDialogCommitData data = processCommitData();
        if (data == null) {
            CenterToast.showCenterToast(getActivity(), "请详细描述您的问题", Toast.LENGTH_SHORT);
            return;
        }
        isSubmitIng = true;
        KeFuClient.getInstance().commitSurvey(data, new ApiCallback<ApiResponseBean2<Boolean>>() {
            @Override
            public void onSuccess(ApiResponseBean2<Boolean> data) {
                // Cleared before the activity check, so the user can retry even if the UI work
                // below is skipped.
                isSubmitIng = false;
                if (mContext != null && !KeFuUtils.isActivityDestroyed(mContext)) {
                    if (data != null) {
                        //代表成功的逻辑
                        if (data.getData() != null && data.getData()) {
                            IconToast.showIconToast(getActivity(), "提交成功", Toast.LENGTH_SHORT);
                            if (satisfactionSurveyOnClick != null) {
                                satisfactionSurveyOnClick.onSubmitSuccess();
                            }
                            dismissAllowingStateLoss();
                        } else {
                            //代表成功的框架 但是提交失败
                            if (!TextUtils.isEmpty(data.getMessage())) {
                                KeFuUtils.showToast(getActivity(), data.getMessage());
                            } else {
                                KeFuUtils.showToast(getActivity(), "提交失败,请稍后再试");
                            }
                        }
                    } else {
                        KeFuUtils.showToast(getActivity(), "提交失败,请稍后再试");
                    }
                }

            }

            @Override
            public void onFailure(Exception e) {
                isSubmitIng = false;
                KeFuUtils.showToast(getActivity(), "提交失败,请稍后再试");

            }
        });
    }

    /**
     * Row views call this on user interaction; getCheckItemView and getRatingItemView use it to
     * re-run the completion check.
     */
    public interface UserClickListener {
        void onUserClick();
    }
}
