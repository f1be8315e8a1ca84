/*
 * Shows a bottom-sheet satisfaction survey where the user rates the conversation with stars, marks
 * it resolved or unresolved, optionally picks tags and types a remark, then submits. Each rating
 * change clears the tag list and asks KeFuClient for the tags of that score. Only the reply to the
 * newest request refills the shared list, and satisfactionTagNotify then shows or hides the grid
 * and resizes the window. The submit button is enabled only once both a rating and a resolve
 * choice exist. Submitting packs score, remark, selected tags and resolve state into a
 * SatisfactionContent; on success the callback is told and the dialog dismisses itself.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.SatisfactionContent;
import com.android.tuhukefu.bean.SatisfactionTagBean;
import com.android.tuhukefu.widget.KeFuExpandGridView;
import com.android.tuhukefu.widget.KeFuRatingBar;
import com.android.tuhukefu.widget.SatisfactionTagAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.DensityUtils;
import app.util2.KeFuUtils;

public class SatisfactionSurveyDialogFragment extends KeFuBaseDialogFragment {
    private KeFuRatingBar rb_satisfaction_survey;
    private TextView tv_satisfaction;
    private TextView tv_dissatisfaction;
    private KeFuExpandGridView gv_satisfaction_tag;
    private SatisfactionTagAdapter adapter;
    private List<SatisfactionTagBean> satisfactionTagBeans;
    private EditText et_remark;
    private TextView tv_edit_hint;
    private TextView tv_unsolved;
    private TextView tv_resolved;
    private TextView tv_comment;

    /**
     * Null means the user has not chosen yet, true means resolved and false means unresolved;
     * checkCanSubmit keeps submit disabled while this is null.
     */
    private Boolean solveState = null;
    private SatisfactionSurveyCallback satisfactionSurveyOnClick;
    /**
     * True from the moment a submit request starts until either of its callbacks runs; onClick
     * ignores submit taps while it is set, so one tap sends one request.
     */
    private boolean isSubmitIng;
    /**
     * Pixel sizes computed once in initView and reused for the remark field's padding.
     */
    private int dp12;
    private int dp16;
    private int dp24;
    /**
     * Raised once per tag request; each callback compares the number it captured against this to
     * tell whether it is still the newest request.
     */
    private int tagRequestSeq;

    /**
     * Only onSubmitSuccess and close are reported, and in both cases the dialog dismisses itself
     * right after the call.
     */
    public interface SatisfactionSurveyCallback {

        /**
         * 提交成功，已评价
         */
        void onSubmitSuccess();

        /**
         * 关闭
         */
        void close();
    }


    /**
     * Arguments stay empty; the callback is set afterwards through setSatisfactionSurveyOnClick,
     * which returns the fragment so the calls can be chained.
     */
    public static SatisfactionSurveyDialogFragment newInstance() {
        Bundle args = new Bundle();
        SatisfactionSurveyDialogFragment fragment = new SatisfactionSurveyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SatisfactionSurveyDialogFragment setSatisfactionSurveyOnClick(SatisfactionSurveyCallback satisfactionSurveyOnClick) {
        this.satisfactionSurveyOnClick = satisfactionSurveyOnClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除楼上标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not dismiss, so the dialog ends only through the close icon or a
        // successful submit.
        getDialog().setCanceledOnTouchOutside(false);
        View view;
        Window window = getDialog().getWindow();
        // With a window, the layout is inflated against the window content without being attached.
        // The window is then pinned to the bottom at full width and transparent so the layout's
        // own background shows. Its height is 60% of the system display height: a 2000 px tall
        // display gives 1200 px.
        if (window != null) {
            view = inflater.inflate(R.layout.kefu_satisfaction_survey_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.6));
        } else {
            // Without a window, the container is used instead and no window sizing or animation is
            // applied.
            view = inflater.inflate(R.layout.kefu_satisfaction_survey_dialog, container, false);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        dp12 = DensityUtils.dp2px(mContext, 12);
        dp16 = DensityUtils.dp2px(mContext, 16);
        dp24 = DensityUtils.dp2px(mContext, 24);

        TextView tv_title = mView.findViewById(R.id.tv_title);
        tv_title.getPaint().setFakeBoldText(true);
        rb_satisfaction_survey = mView.findViewById(R.id.rb_satisfaction_survey);
        tv_satisfaction = mView.findViewById(R.id.tv_satisfaction);
        tv_dissatisfaction = mView.findViewById(R.id.tv_dissatisfaction);
        gv_satisfaction_tag = mView.findViewById(R.id.gv_satisfaction_tag);
        // The adapter holds this same list object, so every later change mutates it in place and
        // then notifies the adapter; replacing the list would detach the grid from the data.
        satisfactionTagBeans = new ArrayList<>();
        adapter = new SatisfactionTagAdapter(mContext, satisfactionTagBeans);
        gv_satisfaction_tag.setAdapter(adapter);
        et_remark = mView.findViewById(R.id.et_remark);
        tv_edit_hint = mView.findViewById(R.id.tv_edit_hint);
        gv_satisfaction_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the tag's selection; submitEvaluation later sends only the tags
                // selected at that moment.
                SatisfactionTagBean tagBean = (SatisfactionTagBean) parent.getItemAtPosition(position);
                tagBean.setSelected(!tagBean.isSelected());
                satisfactionTagBeans.set(position, tagBean);
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty remark uses 12dp bottom padding and hides the counter. Typed text
                // raises the bottom padding to 24dp to make room for the counter, which reads
                // "5/60" after five characters; the 60 appears only in the counter text.
                if (TextUtils.isEmpty(s)) {
                    et_remark.setPadding(dp16, dp12, dp16, dp12);
                    tv_edit_hint.setText("");
                    tv_edit_hint.setVisibility(View.GONE);
                } else {
                    et_remark.setPadding(dp16, dp12, dp16, dp24);
                    tv_edit_hint.setText(String.format("%d/%d", s.length(), 60));
                    tv_edit_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_remark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions that carry an Enter key event are consumed by returning true;
                // actions with no key event return false and keep their default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The fragment itself handles clicks on close, unsolved, resolved and submit, and onClick
        // tells them apart by view id.
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_unsolved = mView.findViewById(R.id.tv_unsolved);
        tv_unsolved.setOnClickListener(this);
        tv_resolved = mView.findViewById(R.id.tv_resolved);
        tv_resolved.setOnClickListener(this);
        tv_comment = mView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        rb_satisfaction_survey.setOnRatingChangeListener(new KeFuRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // The rating is truncated to an int, so 3.0 takes case 3. A value outside 1 to 5
                // matches no case: the stars and label stay unchanged, but the tags are still
                // cleared and requested again.
                int startCount = (int) ratingCount;
                switch (startCount) {
                    case 1:
                        // Each level sets the filled-star drawable for its own score and the
                        // empty-star drawable of the next level; at 5 both drawables are the same.
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_satissfation_1)
                                , getResources().getDrawable(R.drawable.kefu_satissfation_2_no_selected));
                        tv_satisfaction.setText("非常不满意");
                        break;
                    case 2:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_satissfation_2)
                                , getResources().getDrawable(R.drawable.kefu_satissfation_3_no_selected));
                        tv_satisfaction.setText("不满意");
                        break;
                    case 3:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_satissfation_3)
                                , getResources().getDrawable(R.drawable.kefu_satissfation_4_no_selected));
                        tv_satisfaction.setText("一般");
                        break;
                    case 4:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_satissfation_4)
                                , getResources().getDrawable(R.drawable.kefu_satissfation_5_no_selected));
                        tv_satisfaction.setText("满意");
                        break;
                    case 5:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_satissfation_5)
                                , getResources().getDrawable(R.drawable.kefu_satissfation_5));
                        tv_satisfaction.setText("非常满意");
                        break;
                }
                // Tags from the previous rating are dropped at once, before the new request, so
                // stale tags cannot be selected and submitted with the new score. A slow reply for
                // an earlier rating is ignored, because only the latest request may fill the list.
                satisfactionTagBeans.clear();
                adapter.notifyDataSetChanged();
                getSatisfaction(ratingCount);
                checkCanSubmit();
            }
        });
        // First check at setup, when there is neither a rating nor a resolve choice, so submit
        // starts disabled.
        checkCanSubmit();
    }

    private void checkCanSubmit() {
        // Both conditions are required. The selected state drives the button's look, and
        // clickability decides whether onClick ever sees a submit tap.
        if (rb_satisfaction_survey.getStarStep() > 0 && solveState != null) {
            tv_comment.setClickable(true);
            tv_comment.setSelected(true);
        } else {
            tv_comment.setClickable(false);
            tv_comment.setSelected(false);
        }
    }


    /**
     * 根据评分获取满意度标签
     */
    private void getSatisfaction(float score) {
        // For example, rating 2 and then 4 quickly gives requests 1 and 2. If reply 1 arrives
        // after request 2 was sent, 1 is not equal to 2 and the reply is dropped.
        final int requestSeq = ++tagRequestSeq;
        // The score is sent as an int, and the reply's result is the list of tag strings for that
        // score.
        KeFuClient.getInstance().submitScore((int) score, new ApiCallback<ApiResponseBean<List<String>>>() {
            @Override
            public void onSuccess(ApiResponseBean<List<String>> bean) {
                if (requestSeq != tagRequestSeq) {
                    return;
                }
                // The list is cleared again on reply before it is refilled. An unsuccessful,
                // null or empty result leaves no tags, which hides the grid.
                satisfactionTagBeans.clear();
                if (bean != null && bean.isSuccess() && bean.getResult() != null && bean.getResult().size() > 0) {
                    List<String> tagList = bean.getResult();
                    for (String tag : tagList) {
                        SatisfactionTagBean tagBean = new SatisfactionTagBean();
                        tagBean.setTag(tag);
                        satisfactionTagBeans.add(tagBean);
                    }
                }
                satisfactionTagNotify();
            }

            @Override
            public void onFailure(Exception e) {
                // A failure of the newest request also leaves no tags, which hides the grid and
                // shrinks the window back.
                if (requestSeq != tagRequestSeq) {
                    return;
                }
                satisfactionTagBeans.clear();
                satisfactionTagNotify();
            }
        });
    }


    /**
     * 系统会根据返回的内容，只展示对应的标签，无标签就不展示，有就展示
     */
    private void satisfactionTagNotify() {
        Context context = mContext;
        // The list is already updated before this point; only the view and window changes are
        // skipped when the context is gone or its activity is destroyed, because the reply may
        // arrive after the screen has closed.
        if (context != null && !KeFuUtils.isActivityDestroyed(context)) {
            // With tags, the grid is shown and the window grows to 80% of the display height; with
            // none, the grid is hidden and the window goes back to 60%. On a 2000 px display that
            // is 1600 px versus 1200 px.
            if (satisfactionTagBeans.size() > 0) {
                gv_satisfaction_tag.setVisibility(View.VISIBLE);
                if (getDialog() != null && getDialog().getWindow() != null) {
                    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8));
                }
            } else {
                gv_satisfaction_tag.setVisibility(View.GONE);
                if (getDialog() != null && getDialog().getWindow() != null) {
                    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.6));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first argument draws stars up to the rating and the second is used for the stars above
     * it.
     */
    private void setProgressDrawable(Drawable drawableFill, Drawable drawableOn) {
        rb_satisfaction_survey.setStarFillDrawable(drawableFill);
        rb_satisfaction_survey.setStarEmptyDrawable(drawableOn);
    }

    /**
     * 提交评价接口
     */
    private void submitEvaluation(boolean solveState) {
        // Set before the request is built; both callbacks clear it again so the user can retry.
        isSubmitIng = true;
        List<String> tagList = new ArrayList<>();
        // Collects the tag strings of the selected beans only, in list order; with nothing
        // selected an empty array is sent.
        for (SatisfactionTagBean tagBean : satisfactionTagBeans) {
            if (tagBean.isSelected()) {
                tagList.add(tagBean.getTag());
            }
        }
        SatisfactionContent content = new SatisfactionContent();
        // The score is the rating bar's star step truncated to an int, matching what was sent for
        // the tag lookup.
        content.setScore((int) rb_satisfaction_survey.getStarStep());
        content.setRemark(et_remark.getText().toString());
        content.setSelectedKeyWord(tagList.toArray(new String[]{}));
        content.setSolveState(solveState);
        KeFuClient.getInstance().submitSatisfaction(content, new ApiCallback<ApiResponseBean<String>>() {
            @Override
            public void onSuccess(ApiResponseBean<String> bean) {
                isSubmitIng = false;
                // A reply with no body leaves the dialog open without a message; isSubmitIng is
                // already cleared, so the user can submit again.
                if (mContext == null || KeFuUtils.isActivityDestroyed(mContext) || bean == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    KeFuUtils.showToast(getActivity(), "评价提交成功");
                    if (satisfactionSurveyOnClick != null) {
                        satisfactionSurveyOnClick.onSubmitSuccess();
                    }
                    // The state-loss variant lets the dialog close even when the reply arrives
                    // after the host's state has been saved.
                    dismissAllowingStateLoss();
                } else {
                    // The server's own error message is shown when present; otherwise a generic
                    // failure text is used.
                    if (bean.getError() != null) {
                        KeFuUtils.showToast(getActivity(), bean.getError().getMessage());
                    } else {
                        KeFuUtils.showToast(getActivity(), "评价提交失败,请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure only shows a toast; the dialog stays open with all inputs
                // kept for a retry.
                isSubmitIng = false;
                KeFuUtils.showToast(getActivity(), "服务器异常，请稍后再试");
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Close reports to the callback before dismissing and does not submit anything.
        if (view.getId() == R.id.iv_close) {
            if (satisfactionSurveyOnClick != null) {
                satisfactionSurveyOnClick.close();
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.tv_unsolved) {
            // Unsolved and resolved act as an exclusive pair: the chosen one gets the highlight
            // color and selected background, and the other is reset to the plain style.
            solveState = false;
            tv_unsolved.setTextColor(Color.parseColor("#DF3348"));
            tv_unsolved.setBackgroundResource(R.drawable.kefu_satisfation_tag_selected);
            tv_resolved.setTextColor(Color.parseColor("#333333"));
            tv_resolved.setBackgroundResource(R.drawable.kefu_satisfation_tag_no_selected);
            checkCanSubmit();
        } else if (view.getId() == R.id.tv_resolved) {
            solveState = true;
            tv_unsolved.setTextColor(Color.parseColor("#333333"));
            tv_unsolved.setBackgroundResource(R.drawable.kefu_satisfation_tag_no_selected);
            tv_resolved.setTextColor(Color.parseColor("#DF3348"));
            tv_resolved.setBackgroundResource(R.drawable.kefu_satisfation_tag_selected);
            checkCanSubmit();
        } else if (view.getId() == R.id.tv_comment && !isSubmitIng) {
            submitEvaluation(solveState);
        }
        // Tracking runs for every click, including submit taps that were ignored.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
