/*
 * Shows a five-option satisfaction questionnaire inside a RecyclerView row and submits the user's
 * answer. bindQuestionnaire shows or hides the panel, resets the score state when a different
 * questionnaire arrives, and wires listeners on the five score icons, the close icon, the text box
 * and the submit button. A score click goes through bindOption, which lights the icons up to and
 * including the chosen one and shows that option's hint. When the option carries a related tag
 * question, bindOption also fills the flow layout through addTagViews. submitQuestionnaire reads
 * selectedIndex, the typed text and the selected tags into the shared submitBean and posts it. On
 * success it swaps the message panel for the completion panel, unless the holder has since been
 * bound to another questionnaire.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.TirChoose.AbTestHelper;
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.QuestionnaireSubmits;
import cn.DorteMex.domain.tireInfo.TireQuestionOptions;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnarioSubmitBean;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import app.util.ClickThrottle;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.util.DisplayUtil;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TireListAndGuideQuestionnarioViewHolder extends RecyclerView.ViewHolder {
    private IconFontTextView closeIcon;
    /**
     * Score icons in order; icon N (counting from 1) is paired with option index N-1 in
     * questionOptions.
     */
    private ImageView codeIcon1,codeIcon2,codeIcon3,codeIcon4,codeIcon5;
    private TextView hintText,disagreeText;
    private EditText complaintEdit;
    private Button submitButton;
    private LinearLayout messageLayout, describeLayout;
    private RelativeLayout completeLayout,questionnaireLayout;
    private TextView successText,titleText,limitText;
    private TuHuFlowLayout disagreeTags;
    /**
     * Contents of the text box, captured when the user submits.
     */
    private String complaintText="";
    /**
     * Options of the bound questionnaire. bindQuestionnaire only keeps lists of exactly five, so
     * the indices 0 to 4 used by bindOption and submitQuestionnaire are in range.
     */
    private List<TireQuestionOptionsBean> questionOptions;
    /**
     * Index of the chosen option, or -1 for none. bindOption sets it, and submitQuestionnaire
     * reads it to pick the option whose data is sent.
     */
    private Integer selectedIndex =-1;
    private Context context;
    /**
     * One request object reused across binds and submits. The questionnaire id is only overwritten
     * when the new id is non-null, so a null id leaves the previous value in place.
     */
    private TireQuestionnarioSubmitBean submitBean = new TireQuestionnarioSubmitBean();
    /**
     * Watcher currently attached to complaintEdit, kept so that the next bind can remove it before
     * adding a fresh one.
     */
    private TextWatcher complaintWatcher;
    /**
     * Questionnaire last bound, compared by reference, or null when the panel is hidden. It
     * decides whether a bind resets the score, and whether a late submit result may still change
     * the panels.
     */
    private TireQuestionnaireBean boundQuestionnaire;

    /**
     * Looks up every child view once. Later methods use these fields without null checks, so each
     * id must exist in the inflated row layout.
     */
    public TireListAndGuideQuestionnarioViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        messageLayout = itemView.findViewById(R.id.lyt_message);
        completeLayout = itemView.findViewById(R.id.rlyt_complete);
        titleText  = itemView.findViewById(R.id.txt_title);
        codeIcon1 = itemView.findViewById(R.id.icon_code1);
        codeIcon2 = itemView.findViewById(R.id.icon_code2);
        codeIcon3 = itemView.findViewById(R.id.icon_code3);
        codeIcon4 = itemView.findViewById(R.id.icon_code4);
        codeIcon5 = itemView.findViewById(R.id.icon_code5);
        hintText  = itemView.findViewById(R.id.txt_hint1);
        disagreeText = itemView.findViewById(R.id.tv_disagree_text);
        disagreeTags = itemView.findViewById(R.id.fl_disagree_tags);
        complaintEdit = itemView.findViewById(R.id.complaint_return_edit);
        limitText = itemView.findViewById(R.id.complaint_return_edit_Limit);
        submitButton = itemView.findViewById(R.id.complaint_return_btn);
        describeLayout = itemView.findViewById(R.id.complaint_return_describe_match);
        successText = itemView.findViewById(R.id.txt_successText);
        questionnaireLayout = itemView.findViewById(R.id.rl_questionnario);
        closeIcon = itemView.findViewById(R.id.iftv_close);
    }

    /**
     * Called on each bind of the row. The panel is hidden and boundQuestionnaire cleared unless
     * every step of the chain from data through lumbar pit, satisfaction questionnaire and
     * question type to its options is non-null, and that options list has exactly five entries.
     */
    public void bindQuestionnaire(TireListAndGuideProductDetailBean data, List<AbTestInfo> ab,int position){
        if (data == null || data.getLumbarPit() == null || data.getLumbarPit().getSatisfyQuestionnaire() == null ||
                data.getLumbarPit().getSatisfyQuestionnaire().getTireQuestionType() == null || data.getLumbarPit().getSatisfyQuestionnaire().getTireQuestionType().getTireQuestionOptions() == null || data.getLumbarPit().getSatisfyQuestionnaire().getTireQuestionType().getTireQuestionOptions().size() !=5
        ){
            questionnaireLayout.setVisibility(View.GONE);
            boundQuestionnaire = null;
        }else {
            questionnaireLayout.setVisibility(View.VISIBLE);
            // Reports an exposure event on every bind of a visible panel, so the same row bound
            // again reports again.
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("track_id",     "a1.b16.c381.showElement");
                jsonObject.put("url",     "/tire");
            } catch(
                    JSONException e){
                e.printStackTrace();
            }
            TrackUtil.reportShowElementObject("TireListSatisfaction", jsonObject);
            // The horizontal margins depend on the AB test flag: 8dp on each side when the test is
            // hit, 12dp otherwise. Layout params of any other type are left unchanged but are
            // still set back on the view.
            ViewGroup.LayoutParams layoutParams = questionnaireLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                if (AbTestHelper.isTestHit("tire_pic130",ab)){
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DisplayUtil.dp2px(context, 8.0F);
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DisplayUtil.dp2px(context, 8.0F);
                }else {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DisplayUtil.dp2px(context, 12.0F);
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DisplayUtil.dp2px(context, 12.0F);
                }
            }
            questionnaireLayout.setLayoutParams(layoutParams);
            TireQuestionnaireBean questionnaire = data.getLumbarPit().getSatisfyQuestionnaire();
            questionOptions = questionnaire.getTireQuestionType().getTireQuestionOptions();
            // The chosen score is cleared only for a different questionnaire, so rebinding the
            // same one keeps the user's choice.
            if (questionnaire != boundQuestionnaire) {
                selectedIndex = -1;
                hintText.setVisibility(View.GONE);
                describeLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                disagreeText.setVisibility(View.GONE);
                disagreeTags.setVisibility(View.GONE);
                // All five icons return to the unselected drawable, so a recycled row shows no
                // score left over from its previous item.
                codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
            }
            // Assigned only after the comparison above, so that comparison sees the previously
            // bound questionnaire.
            boundQuestionnaire = questionnaire;
            if (questionnaire.getQuestionnaireId() != null){
                submitBean.setQuestionnaireId(questionnaire.getQuestionnaireId());
            }
            titleText.setText(StringUtil.safeText(questionnaire.getTireQuestionType().getQuestion()));
            successText.setText("感谢您的反馈");
            // On a recycled row, removing the old watcher first keeps watchers from piling up.
            // Without it, each bind would add one more watcher and every keystroke would run all
            // of them.
            if (complaintWatcher != null) {
                complaintEdit.removeTextChangedListener(complaintWatcher);
            }
            complaintEdit.addTextChangedListener(complaintWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The toast appears on every change while the length is 200 or more. For
                    // example, typing the 200th and then the 201st character shows it twice. The
                    // counter shows the length out of 200, so 37 characters displays 37/200.
                    if (complaintEdit.getText().toString().length() >= 200) {
                        NotifyMsgHelper.showToast(context, "字数超出限制");
                    }
                    limitText.setText(complaintEdit.getText().toString().length()+"/200");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Each icon passes its zero-based option index. bindOption ignores a click on the
            // index that is already selected, but the click is still reported through
            // trackScoreClick.
            codeIcon1.setOnClickListener(v -> {
                bindOption(0,context);
                trackScoreClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            codeIcon2.setOnClickListener(v -> {
                bindOption(1,context);
                trackScoreClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            codeIcon3.setOnClickListener(v -> {
                bindOption(2,context);
                trackScoreClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            codeIcon4.setOnClickListener(v -> {
                bindOption(3,context);
                trackScoreClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            codeIcon5.setOnClickListener(v -> {
                bindOption(4,context);
                trackScoreClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Closing hides the message panel, the completion panel and the close icon itself.
            // bindQuestionnaire never makes these visible again, so they stay hidden on later
            // binds of this holder.
            closeIcon.setOnClickListener(v -> {
                messageLayout.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                closeIcon.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The lambda captures this bind's questionnaire. submitQuestionnaire later compares it
            // with boundQuestionnaire to drop results for a row that has moved on.
            submitButton.setOnClickListener(v -> submitQuestionnaire(questionnaire, v));
        }
    }

    /**
     * Applies a score choice. Choosing the current index again does nothing, so the hint, the text
     * box and the chosen tags stay as they are. For a new index it shows the hint, text box and
     * button and hides the tag area. It shows the tag area again only when the option has option
     * text and a related tag question with a question and at least one tag option.
     */
    private void bindOption(int selectPosition,Context context) {
        if (selectedIndex != selectPosition){
            hintText.setVisibility(View.VISIBLE);
            describeLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            disagreeText.setVisibility(View.GONE);
            disagreeTags.setVisibility(View.GONE);
            // The cases differ only in the index, the text box hint (indices 0 to 2 share one
            // wording, 3 and 4 another) and how many icons are lit. For example, index 2 lights
            // icons 1 to 3 and leaves icons 4 and 5 unselected.
            switch (selectPosition){
                case 0:
                    if (questionOptions.get(0).getOptionValue() != null){
                        hintText.setText(questionOptions.get(0).getOptionValue());
                    }
                    complaintEdit.setHint("请描述具体问题");
                    if (questionOptions.get(0).getTireQuestionnaireOptionText() != null && questionOptions.get(0).getRelatedTagQuestion() != null && questionOptions.get(0).getRelatedTagQuestion().getQuestion() != null && questionOptions.get(0).getRelatedTagQuestion().getTireQuestionOptions() != null && questionOptions.get(0).getRelatedTagQuestion().getTireQuestionOptions().size() > 0) {
                        disagreeText.setVisibility(View.VISIBLE);
                        disagreeText.setText(questionOptions.get(0).getRelatedTagQuestion().getQuestion());
                        disagreeTags.setVisibility(View.VISIBLE);
                        // Old tags are removed before new ones are added, because the flow layout
                        // may still hold the tags of a previous choice.
                        disagreeTags.removeAllViews();
                        addTagViews(questionOptions.get(0).getRelatedTagQuestion().getTireQuestionOptions());
                    }
                    codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    break;
                case 1:
                    if (questionOptions.get(1).getOptionValue() != null){
                        hintText.setText(questionOptions.get(1).getOptionValue());
                    }
                    complaintEdit.setHint("请描述具体问题");
                    if (questionOptions.get(1).getTireQuestionnaireOptionText() != null && questionOptions.get(1).getRelatedTagQuestion() != null && questionOptions.get(1).getRelatedTagQuestion().getQuestion() != null && questionOptions.get(1).getRelatedTagQuestion().getTireQuestionOptions() != null&& questionOptions.get(1).getRelatedTagQuestion().getTireQuestionOptions().size()>0){
                        disagreeText.setVisibility(View.VISIBLE);
                        disagreeText.setText(questionOptions.get(1).getRelatedTagQuestion().getQuestion());
                        disagreeTags.setVisibility(View.VISIBLE);
                        disagreeTags.removeAllViews();
                        addTagViews(questionOptions.get(1).getRelatedTagQuestion().getTireQuestionOptions());
                    }
                    codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    break;
                case 2:
                    if (questionOptions.get(2).getOptionValue() != null){
                        hintText.setText(questionOptions.get(2).getOptionValue());
                    }
                    complaintEdit.setHint("请描述具体问题");
                    if (questionOptions.get(2).getTireQuestionnaireOptionText() != null && questionOptions.get(2).getRelatedTagQuestion() != null && questionOptions.get(2).getRelatedTagQuestion().getQuestion() != null && questionOptions.get(2).getRelatedTagQuestion().getTireQuestionOptions() != null&& questionOptions.get(2).getRelatedTagQuestion().getTireQuestionOptions().size()>0){
                        disagreeText.setVisibility(View.VISIBLE);
                        disagreeText.setText(questionOptions.get(2).getRelatedTagQuestion().getQuestion());
                        disagreeTags.setVisibility(View.VISIBLE);
                        disagreeTags.removeAllViews();
                        addTagViews(questionOptions.get(2).getRelatedTagQuestion().getTireQuestionOptions());
                    }
                    codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    break;
                case 3:
                    if (questionOptions.get(3).getOptionValue() != null){
                        hintText.setText(questionOptions.get(3).getOptionValue());
                    }
                    complaintEdit.setHint("请填写您满意的原因");
                    if (questionOptions.get(3).getTireQuestionnaireOptionText() != null && questionOptions.get(3).getRelatedTagQuestion() != null && questionOptions.get(3).getRelatedTagQuestion().getQuestion() != null && questionOptions.get(3).getRelatedTagQuestion().getTireQuestionOptions() != null&& questionOptions.get(3).getRelatedTagQuestion().getTireQuestionOptions().size()>0){
                        disagreeText.setVisibility(View.VISIBLE);
                        disagreeText.setText(questionOptions.get(3).getRelatedTagQuestion().getQuestion());
                        disagreeTags.setVisibility(View.VISIBLE);
                        disagreeTags.removeAllViews();
                        addTagViews(questionOptions.get(3).getRelatedTagQuestion().getTireQuestionOptions());
                    }
                    codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_unselect));
                    break;
                case 4:
                    if (questionOptions.get(4).getOptionValue() != null){
                        hintText.setText(questionOptions.get(4).getOptionValue());
                    }
                    complaintEdit.setHint("请填写您满意的原因");
                    if (questionOptions.get(4).getTireQuestionnaireOptionText() != null && questionOptions.get(4).getRelatedTagQuestion() != null && questionOptions.get(4).getRelatedTagQuestion().getQuestion() != null && questionOptions.get(4).getRelatedTagQuestion().getTireQuestionOptions() != null&& questionOptions.get(4).getRelatedTagQuestion().getTireQuestionOptions().size()>0){
                        disagreeText.setVisibility(View.VISIBLE);
                        disagreeText.setText(questionOptions.get(4).getRelatedTagQuestion().getQuestion());
                        disagreeTags.setVisibility(View.VISIBLE);
                        disagreeTags.removeAllViews();
                        addTagViews(questionOptions.get(4).getRelatedTagQuestion().getTireQuestionOptions());
                    }
                    codeIcon1.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon2.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon3.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon4.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    codeIcon5.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_ordertail_nps_code_select));
                    break;
            }
            // Stored only after the views are updated, and only when the index changed.
            selectedIndex = selectPosition;
        }

    }
    /**
     * Reports a score click event with the same payload as trackScoreClick. submitQuestionnaire
     * calls it just before the request is sent.
     */
    private void trackScoreSelect(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id",    "a1.b16.c381.clickElement");
            jsonObject.put("url","/tire");
            jsonObject.put("content","TireListSatisfactionScore");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("TireListSatisfactionScore", jsonObject);
    }

    /**
     * Reports a click event on every score icon tap, including a tap on the icon that is already
     * selected.
     */
    private void trackScoreClick(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id",    "a1.b16.c381.clickElement");
            jsonObject.put("url","/tire");
            jsonObject.put("content","TireListSatisfactionScore");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("TireListSatisfactionScore", jsonObject);
    }

    /**
     * Requires selectedIndex to be in 0..4. Only bindOption makes the submit button visible, and
     * it sets the index in the same call. A bind to a different questionnaire hides the button
     * again and resets the index to -1.
     */
    @SensorsDataInstrumented
    private void submitQuestionnaire(TireQuestionnaireBean questionnaire, View view) {
        // ignore repeated clicks within 2 seconds
        if (ClickThrottle.isFastClickWithin(2000L)) {
            // A throttled click is still reported to analytics, but nothing is sent.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        complaintText = complaintEdit.getText().toString();
        // Holds up to four entries: the score answer, the typed text, a default answer and the
        // chosen tags. Each entry is keyed by its own question id and added only when that id is
        // present.
        ArrayList<QuestionnaireSubmits> questionnaireSubmits = new ArrayList<>();
        ArrayList<String> optionList = new ArrayList<>();
        // When the score option has no id but the question id is present, the score entry is still
        // added, with an empty option list.
        if (questionOptions.get(selectedIndex).getOptionId() != null){
            optionList.add(questionOptions.get(selectedIndex).getOptionId());
        }
        if (questionnaire.getTireQuestionType().getQuestionId() != null){
            questionnaireSubmits.add(new QuestionnaireSubmits(questionnaire.getTireQuestionType().getQuestionId(),optionList));
        }
        //收集文本框信息
        ArrayList<String> textList = new ArrayList<>();
        // The text is sent even when empty, as long as the option has a text question with an id.
        textList.add(complaintText);
        if (questionOptions.get(selectedIndex).getTireQuestionnaireOptionText() != null && questionOptions.get(selectedIndex).getTireQuestionnaireOptionText().getQuestionId() != null){
            questionnaireSubmits.add(new QuestionnaireSubmits(questionOptions.get(selectedIndex).getTireQuestionnaireOptionText().getQuestionId(),textList));
        }
        //对于默认提交项收集
        ArrayList<String> deCommitList = new ArrayList<>();
        // Only the first default commit question is read and sent. Any further entries in that
        // list are ignored.
        if (questionOptions.get(selectedIndex).getTireDefaultCommitQuestions() != null && questionOptions.get(selectedIndex).getTireDefaultCommitQuestions().size() > 0 && questionOptions.get(selectedIndex).getTireDefaultCommitQuestions().get(0).getOptionText() != null && questionOptions.get(selectedIndex).getTireDefaultCommitQuestions().get(0).getQuestionId() != null){
            deCommitList.add(questionOptions.get(selectedIndex).getTireDefaultCommitQuestions().get(0).getOptionText());
            questionnaireSubmits.add(new QuestionnaireSubmits(questionOptions.get(selectedIndex).getTireDefaultCommitQuestions().get(0).getQuestionId(),deCommitList));
        }
        //收集标签项信息
        ArrayList<String> tagList = new ArrayList<>();
        // Collects the codes of tags toggled on in addTagViews. The select flags live on the
        // option objects, so they persist until the next addTagViews call for those options resets
        // them.
        if (questionOptions.get(selectedIndex).getRelatedTagQuestion() != null && questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions() != null && questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().size() >0){
            for (int i = 0; i < questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().size(); i++) {
                if (questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().get(i) != null && questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().get(i).isSelect() && questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().get(i).getOptionCode() != null){
                    tagList.add(questionOptions.get(selectedIndex).getRelatedTagQuestion().getTireQuestionOptions().get(i).getOptionCode());
                }
            }
        }
        // No tag entry is added when no tag was selected.
        if (questionOptions.get(selectedIndex).getRelatedTagQuestion() != null&&questionOptions.get(selectedIndex).getRelatedTagQuestion().getQuestionId() != null && tagList.size()>=1){
            questionnaireSubmits.add(new QuestionnaireSubmits(questionOptions.get(selectedIndex).getRelatedTagQuestion().getQuestionId(),tagList));
        }

        // Replaces the previous answer list on the shared submitBean. The questionnaire id set
        // during bind is kept.
        submitBean.setQuestionnaireSubmits(questionnaireSubmits);
        trackScoreSelect();
        // A new view model is created for each submit. Only onSuccess changes the view; an error
        // or an empty completion leaves the form as it is.
        new TireInfoViewModel(CoreApplication.getInstance())
                .submitQuestionnaire(submitBean)
                .subscribe(new MaybeObserver<Response<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull Response<Boolean> response) {
                        // A holder rebound to another questionnaire before the answer arrives
                        // keeps its own panels.
                        if (questionnaire != boundQuestionnaire) {
                            return;
                        }
                        messageLayout.setVisibility(View.GONE);
                        completeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Reports the submit click after the request has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Adds one rounded TextView per option to the flow layout, in list order. Each tag starts
     * unselected, both on screen and in its option's select flag, so earlier tag choices never
     * carry over into a new display. A click toggles the flag and switches the tag between the
     * plain and highlighted style.
     */
    private void addTagViews(List<TireQuestionOptions> options){
        for (int i=0;i< options.size();i++){
            // Copy of i for the click listener, which needs an effectively final index.
            int index = i;
            TextView tagView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // An 8dp top and right margin spaces the tags apart in the flow layout; the left and
            // bottom margins are zero.
            params.setMargins(0,DisplayUtil.dp2px(context, 8.0f),DisplayUtil.dp2px(context, 8.0f),0);
            tagView.setLayoutParams(params);
            tagView.setTextSize(12.0f);
            // Reset here so submitQuestionnaire only sees tags chosen since this display.
            options.get(i).setSelect(false);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The select flag on the option is the only record of a tag's state. The tag's
                    // colors simply follow it, and submitQuestionnaire reads only the flag.
                    if (options.get(index).isSelect()){
                        options.get(index).setSelect(false);
                        tagView.setTextColor(ColorUtil.parseColor(context, "#101C28"));
                        tagView.setBackgroundResource(R.drawable.shape_solid_f5f5f5_radius_16);
                    }else {
                        options.get(index).setSelect(true);
                        tagView.setTextColor(ColorUtil.parseColor(context, "#ff270a"));
                        tagView.setBackgroundResource(R.drawable.shape_solid_ff270a_bg_fff1f0_radius_16);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The padding is 8dp left and right, with 3dp top and 4dp bottom.
            tagView.setPadding(DisplayUtil.dp2px(context, 8.0f),DisplayUtil.dp2px(context, 3.0f),DisplayUtil.dp2px(context, 8.0f),DisplayUtil.dp2px(context, 4.0f));
            tagView.setTextColor(ColorUtil.parseColor(context, "#101C28"));
            tagView.setBackgroundResource(R.drawable.shape_solid_f5f5f5_radius_16);
            // The tag text is the option value; the option code, not this text, is what gets
            // submitted.
            tagView.setText(options.get(i).getOptionValue());
            disagreeTags.addView(tagView);
        }
    }
}
