/*
 * Shows a bottom-sheet questionnaire that records one satisfied or unsatisfied answer, optional
 * tags and free text. newInstance stores the questionnaire and the agree flag in the arguments.
 * onViewCreated binds the views, then initData picks option 0 or 1 and fills the title, the text
 * hint and the tag chips. Tapping a chip flips the select flag on the tag bean itself, and submit
 * reads those flags back from the same questionnaire objects, posts the answers through the view
 * model, and on success calls the callback and dismisses. The sheet cannot be cancelled by back or
 * by an outside touch; it closes from the close icon or from submit.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.QuestionnaireSubmits;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionTagsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnarioSubmitBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.FlowLayout;

import com.core.android.CoreApplication;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.List;

public class TireQuestionnaireFragment extends BaseRxV4DialogFragment {
    private ImageView statusImage;
    private TextView agreeText;
    private FlowLayout optionLayout;
    private TextView contentText, limitText;
    private TireQuestionnaireBean questionnaire;
    private EditText complaintEdit;
    /**
     * Chooses the answer: true selects option 0 and the satisfied styling, false selects option 1
     * and the unsatisfied styling.
     */
    private boolean agree;
    /**
     * Stays null unless the questionnaire has exactly two options, and submit treats null as
     * nothing to send.
     */
    private TireQuestionOptionsBean option;
    /**
     * Built once per fragment from the application instance, so it does not depend on the hosting
     * activity.
     */
    private TireInfoViewModel viewModel = new TireInfoViewModel(CoreApplication.getInstance());
    private ConfirmCallBack callback;
    private IconFontTextView closeIcon;
    private RelativeLayout titleLayout;
    private TextView uploadButton;
    /**
     * Holds the pending submit request so onDestroyView can cancel it.
     */
    private Disposable submitDisposable;

    public interface ConfirmCallBack {
        void onConfirm();
    }

    /**
     * Must run after initView, because every branch here writes into views found there.
     */
    private void initData() {
        if (getArguments() != null) {
            questionnaire = (TireQuestionnaireBean) getArguments().getSerializable("tireQuestionnarioNewBean");
            agree = getArguments().getBoolean("isAgree");
            // Exactly two options are required; with any other count option stays null, the views
            // keep their layout defaults, and a later submit just dismisses.
            if (questionnaire != null && questionnaire.getTireQuestionType() != null && questionnaire.getTireQuestionType().getTireQuestionOptions() != null && questionnaire.getTireQuestionType().getTireQuestionOptions().size() == 2) {
                if (agree) {
                    option = questionnaire.getTireQuestionType().getTireQuestionOptions().get(0);
                } else {
                    option = questionnaire.getTireQuestionType().getTireQuestionOptions().get(1);
                }
            }

        }
        if (option != null) {
            if (agree) {
                statusImage.setImageResource(R.drawable.tire_questionnario_agree);
                titleLayout.setBackgroundResource(R.drawable.bg_tire_questionnario_agree);
                agreeText.setText("满意");
            } else {
                statusImage.setImageResource(R.drawable.tire_questionnario_disagree);
                titleLayout.setBackgroundResource(R.drawable.bg_tire_questionnario_disagree);
                agreeText.setText("不满意");
            }
            // The option's text part supplies both the heading and the hint shown in the empty
            // complaint box.
            contentText.setText(option.getTireQuestionnaireOptionText().getOptionTitle());
            complaintEdit.setHint(option.getTireQuestionnaireOptionText().getOptionText());
            // Without a tag list no chips are added and the flow layout keeps whatever the layout
            // defines.
            if (option.getTireQuestionOptionTags() != null) {
                addTagViews(option.getTireQuestionOptionTags());
            }
        }
    }

    /**
     * Finds the views and wires their listeners; titleLayout is looked up last but still before
     * initData uses it.
     */
    private void initView(View view) {
        statusImage = view.findViewById(R.id.iv_tire_questionnario_img);
        agreeText = view.findViewById(R.id.tv_isAgree);
        optionLayout = view.findViewById(R.id.gl_option);
        contentText = view.findViewById(R.id.tv_isAgree_content);
        limitText = view.findViewById(R.id.complaint_return_edi_Limit);
        complaintEdit = view.findViewById(R.id.complaint_return_edit);
        closeIcon = view.findViewById(R.id.iftv_close);
        uploadButton = view.findViewById(R.id.tv_upload_data);
        complaintEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The warning is shown on every change while the length is 200 or more, so typing
                // past the limit repeats it.
                if (complaintEdit.getText().toString().length() >= 200) {
                    NotifyMsgHelper.showMessage(context, "字数超出限制", true, getView());
                }
                // Shows the current length over 200, for example 37 characters gives "37/200".
                limitText.setText(complaintEdit.getText().toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
        titleLayout = view.findViewById(R.id.rl_tire_questionnario_title);
    }

    /**
     * The argument keys must match the ones initData reads, or the sheet opens with no option.
     */
    public static TireQuestionnaireFragment newInstance(TireQuestionnaireBean tireQuestionnaire, boolean isAgree) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tireQuestionnarioNewBean", tireQuestionnaire);
        bundle.putBoolean("isAgree", isAgree);
        TireQuestionnaireFragment sheetDialog = new TireQuestionnaireFragment();
        sheetDialog.setArguments(bundle);
        return sheetDialog;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to happen before the dialog's content is set, which is why it sits in
        // onCreateView and not after inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Neither an outside touch nor back closes the sheet.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Pins the sheet to the bottom centre and uses the action-sheet animation for showing and
        // hiding.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.tire_questionnario, container, false);
    }

    @Override
    public void onResume() {
        // The window size is set here, not in onCreateView: full screen width from ScreenUtil,
        // with height fitted to the content.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Cancels a submit still in flight so its success callback does not run against a
        // destroyed view.
        if (submitDisposable != null) {
            submitDisposable.dispose();
            submitDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the chip row from scratch, one TextView per tag, each with 8dp margins on all sides
     * and 14dp by 8dp padding.
     */
    private void addTagViews(List<TireQuestionOptionTagsBean> mTireQuestionOptionTagsBean) {
        optionLayout.removeAllViews();
        for (int i = 0; i < mTireQuestionOptionTagsBean.size(); i++) {
            final TireQuestionOptionTagsBean bean = mTireQuestionOptionTagsBean.get(i);
            // Clears any selection left on the shared tag bean, so reopening the sheet starts with
            // no chips picked and submit sends only taps from this showing.
            bean.setSelect(false);
            int margin = DensityUtil.dp2px(context, 8f);
            final TextView view = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            view.setPadding(DensityUtil.dp2px(context, 14f), DensityUtil.dp2px(context, 8f), DensityUtil.dp2px(context, 14f), DensityUtil.dp2px(context, 8f));
            view.setText(bean.getTagValue());
            view.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            view.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16);
            // The click captures both the bean and its chip so the handler can restyle the right
            // view and flip the right flag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(bean, view, v);
                }
            });
            optionLayout.addView(view);
        }
    }


    /**
     * The bean's select flag is the state submit reads; the background, colour and bold text only
     * mirror it.
     */
    @SensorsDataInstrumented
    private void onTagClick(TireQuestionOptionTagsBean tireQuestionOptionTagsBean, TextView textView, View v) {
        if (!tireQuestionOptionTagsBean.isSelect()) {
            textView.setBackgroundResource(R.drawable.bg_stoke_ff270a_ffdfda_16);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A));
            textView.getPaint().setFakeBoldText(true);
            // Marks the tag for submit, which then sends its tag code.
            tireQuestionOptionTagsBean.setSelect(true);
        } else {
            // Deselecting clears the fake-bold flag set on selection, so the chip returns to
            // normal text.
            textView.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color4B5466));
            textView.getPaint().setFakeBoldText(false);
            textView.invalidate();
            tireQuestionOptionTagsBean.setSelect(false);
        }
        // Records the click for analytics after the state change.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Sends the answers and closes the sheet; with no usable option it closes at once without a
     * request.
     */
    @SuppressLint("AutoDispose")
    private void submit() {
        if (option == null || questionnaire == null || questionnaire.getTireQuestionType() == null || questionnaire.getTireQuestionType().getTireQuestionOptions().size() < 2) {
            dismissAllowingStateLoss();
            return;
        }
        // Builds up to three entries: the chosen option id under the question type's id, the
        // selected tag codes under the first tag's question id, and the typed text under the
        // option text's question id.
        TireQuestionnarioSubmitBean tireQuestionnarioSubmitBean = new TireQuestionnarioSubmitBean();
        tireQuestionnarioSubmitBean.setQuestionnaireId(questionnaire.getQuestionnaireId());
        ArrayList<QuestionnaireSubmits> list = new ArrayList<>();
        // option 0 holds the satisfied answer, option 1 the unsatisfied one
        if (agree) {
            QuestionnaireSubmits questionnaireSubmit = new QuestionnaireSubmits();
            ArrayList<String> answerList = new ArrayList<>();
            questionnaireSubmit.setQuestionId(questionnaire.getTireQuestionType().getQuestionId());
            answerList.add(questionnaire.getTireQuestionType().getTireQuestionOptions().get(0).getOptionId());
            questionnaireSubmit.setAnswers(answerList);
            if (answerList.size() > 0) {
                list.add(questionnaireSubmit);
            }

            // Tags are read from option 0, the same beans whose flags onTagClick set, so the
            // chips' state carries over.
            List<TireQuestionOptionTagsBean> tireQuestionOptionTags = questionnaire.getTireQuestionType().getTireQuestionOptions().get(0).getTireQuestionOptionTags();
            if (tireQuestionOptionTags != null) {
                QuestionnaireSubmits questionnaireSubmit2 = new QuestionnaireSubmits();
                ArrayList<String> answerList2 = new ArrayList<>();
                // Example: tags A, B, C with only B tapped gives answers [B's tag code].
                for (int i = 0; i < tireQuestionOptionTags.size(); i++) {
                    if (tireQuestionOptionTags.get(i).isSelect())
                        answerList2.add(tireQuestionOptionTags.get(i).getTagCode());
                }
                // The question id comes from the first tag; with an empty tag list it stays unset,
                // but then no answers exist and the entry is left out.
                if (tireQuestionOptionTags.size() > 0) {
                    questionnaireSubmit2.setQuestionId(tireQuestionOptionTags.get(0).getQuestionId());
                }
                questionnaireSubmit2.setAnswers(answerList2);
                // Left out when no chip is selected, so the request never carries an empty tag
                // answer.
                if (answerList2.size() > 0) {
                    list.add(questionnaireSubmit2);
                }
            }

            QuestionnaireSubmits questionnaireSubmit3 = new QuestionnaireSubmits();
            ArrayList<String> answerList3 = new ArrayList<>();
            questionnaireSubmit3.setQuestionId(questionnaire.getTireQuestionType().getTireQuestionOptions().get(0).getTireQuestionnaireOptionText().getQuestionId());
            answerList3.add(complaintEdit.getText().toString());
            questionnaireSubmit3.setAnswers(answerList3);
            // The free-text entry is sent only when the box is not empty.
            if (answerList3.size() > 0 && complaintEdit.getText().toString().length() > 0) {
                list.add(questionnaireSubmit3);
            }
        } else {
            QuestionnaireSubmits questionnaireSubmit = new QuestionnaireSubmits();
            ArrayList<String> answerList = new ArrayList<>();
            questionnaireSubmit.setQuestionId(questionnaire.getTireQuestionType().getQuestionId());
            answerList.add(questionnaire.getTireQuestionType().getTireQuestionOptions().get(1).getOptionId());
            questionnaireSubmit.setAnswers(answerList);
            if (answerList.size() > 0) {
                list.add(questionnaireSubmit);
            }

            // Reads the tag flags from option 1, the option whose chips were shown.
            List<TireQuestionOptionTagsBean> tireQuestionOptionTags = questionnaire.getTireQuestionType().getTireQuestionOptions().get(1).getTireQuestionOptionTags();
            if (tireQuestionOptionTags != null) {
                QuestionnaireSubmits questionnaireSubmit2 = new QuestionnaireSubmits();
                ArrayList<String> answerList2 = new ArrayList<>();
                for (int i = 0; i < tireQuestionOptionTags.size(); i++) {
                    if (tireQuestionOptionTags.get(i).isSelect())
                        answerList2.add(tireQuestionOptionTags.get(i).getTagCode());
                }
                if (tireQuestionOptionTags.size() > 0) {
                    questionnaireSubmit2.setQuestionId(tireQuestionOptionTags.get(0).getQuestionId());
                }
                questionnaireSubmit2.setAnswers(answerList2);
                if (answerList2.size() > 0) {
                    list.add(questionnaireSubmit2);
                }
            }

            QuestionnaireSubmits questionnaireSubmit3 = new QuestionnaireSubmits();
            ArrayList<String> answerList3 = new ArrayList<>();
            questionnaireSubmit3.setQuestionId(questionnaire.getTireQuestionType().getTireQuestionOptions().get(1).getTireQuestionnaireOptionText().getQuestionId());
            answerList3.add(complaintEdit.getText().toString());
            questionnaireSubmit3.setAnswers(answerList3);
            if (answerList3.size() > 0 && complaintEdit.getText().toString().length() > 0) {
                list.add(questionnaireSubmit3);
            }
        }
        tireQuestionnarioSubmitBean.setQuestionnaireSubmits(list);
        // The subscription is kept so the request is cancelled if the sheet's view is destroyed first.
        viewModel.submitQuestionnaire(tireQuestionnarioSubmitBean).subscribe(new MaybeObserver<Response<Boolean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                submitDisposable = d;
            }

            @Override
            public void onSuccess(@NonNull Response<Boolean> tireQuestionair) {
                // The callback is optional and must be set through setConfirmCallBack before the
                // request succeeds.
                if (callback != null)
                    callback.onConfirm();
                // dismissAllowingStateLoss lets the sheet close even if the activity has already
                // saved its state when the response arrives.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Closes the sheet without sending anything, then records the click.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Public dismiss handler that also records the click, for callers outside this class.
     */
    public void onDismissClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only records the click for analytics; it performs no action of its own.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Stores one listener; a later call replaces the earlier one.
     */
    public void setConfirmCallBack(ConfirmCallBack callback) {
        this.callback = callback;
    }

}
