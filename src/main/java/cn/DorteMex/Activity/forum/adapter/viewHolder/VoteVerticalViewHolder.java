/*
 * Shows one question of a multi-question vote, with its choices in a nested single-column list
 * handled by BBSVoteVeritcleAdapter. bindQuestion writes the title, marking required questions
 * with a leading asterisk, and sets a hint with the allowed number of choices. It also passes the
 * choice list, question type, question id, choice limit and the values from the three setters to
 * the adapter. The setters must run before bindQuestion, because it copies their values only then.
 * A check listener on the adapter unchecks a choice by id and refreshes its row.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.BBSVoteVeritcleAdapter;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class VoteVerticalViewHolder extends BaseViewHolder {
    private BBSVoteVeritcleAdapter choiceAdapter;
    private TextView titleView, hintView, selectNumView;
    private RecyclerView choiceRecycler;
    private List<String> selectedValues = new ArrayList<>();
    private int sourceType,position;
    private String sourceId;
    public VoteVerticalViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.vote_title);
        hintView = itemView.findViewById(R.id.txt_hint);
        selectNumView = itemView.findViewById(R.id.txt_select_num);
        choiceRecycler = itemView.findViewById(cn.dortemex.thcrashreporter.R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext());
        choiceRecycler.setLayoutManager(lm);
        choiceRecycler.setHasFixedSize(true);
        // The inner list lays out all its rows inside the outer list instead of scrolling itself.
        // Without an item animator, notifyItemChanged redraws a row with no change animation.
        choiceRecycler.setNestedScrollingEnabled(false);
        choiceRecycler.setItemAnimator(null);
        choiceAdapter = new BBSVoteVeritcleAdapter();
        choiceRecycler.setAdapter(choiceAdapter);
        selectedValues.clear();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void bindQuestion(BBSVoteQuestionInfo info) {
        if (info == null) return;
        if (info.getRequired_answer() == 1) {
            titleView.setText(StringUtils.newBuilderString("*").append(info.getQuestion_name()).toString());
        } else {
            titleView.setText(info.getQuestion_name());
        }
        // Single-choice questions of either type hide the hint whatever their limits.
        if (TextUtils.equals("text_single_choice", info.getQuestion_type()) || TextUtils.equals("image_text_single_choice", info.getQuestion_type())) {
            selectNumView.setVisibility(View.GONE);
        } else {
            // The branches run in order. Both flags at 1 show both limits: a max of 2 and a min of
            // 1 give 最多选择2项 最少选择1项. Both flags at 0 hide the hint. A lone minimum or lone maximum
            // flag then shows just that limit, and any remaining combination hides the hint.
            if (info.getRequired_max_choice() == 1 && info.getRequired_min_choice() == 1) {
                selectNumView.setVisibility(View.VISIBLE);
                selectNumView.setText(StringUtils.newBuilderString("最多选择").append(info.getMax_choice_num()).append("项 ").append("最少选择").append(info.getMin_choice_num()).append("项").toString());
            } else if (info.getRequired_min_choice() == 0 && info.getRequired_max_choice() == 0) {
                selectNumView.setVisibility(View.GONE);
            } else if (info.getRequired_min_choice() == 1) {
                selectNumView.setVisibility(View.VISIBLE);
                selectNumView.setText(StringUtils.newBuilderString("最少选择").append(info.getMin_choice_num()).append("项").toString());
            } else if (info.getRequired_max_choice() == 1) {
                selectNumView.setVisibility(View.VISIBLE);
                selectNumView.setText(StringUtils.newBuilderString("最多选择").append(info.getMax_choice_num()).append("项").toString());
            } else {
                selectNumView.setVisibility(View.GONE);
            }
        }
        choiceAdapter.setData(info.getChoice_info_list());
        choiceAdapter.setType(info.getQuestion_type());
        choiceAdapter.setQuestion_id(info.getVote_question_id());
        // Without a required maximum, the adapter gets -1 rather than max_choice_num.
        if (info.getRequired_max_choice() == 0) {
            choiceAdapter.setMaxNum(-1);
        } else {
            choiceAdapter.setMaxNum(info.getMax_choice_num());
        }
        choiceAdapter.setData(info.getChoice_info_list());
        choiceAdapter.setCurrentVote(position);
        choiceAdapter.setVoteOperation(sourceId);
        choiceAdapter.setStatus(sourceType);

        choiceAdapter.setCheckListener(new BBSVoteVeritcleAdapter.OnChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(String choiceId) {
                for (int index = 0; index < info.getChoice_info_list().size(); index++) {
                    if (TextUtils.equals(choiceId, info.getChoice_info_list().get(index).getVote_choice_id())) {
                        info.getChoice_info_list().get(index).setChecked(false);
                        choiceAdapter.notifyItemChanged(index);
                    }
                }
            }
        });

    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
