/*
 * Shows one question of a multi-question vote, with its choices laid out in a nested two-column
 * grid. The host sets position, sourceId and sourceType through the setters before calling
 * bindQuestion. bindQuestion hands those values, along with the question type, id, choice limit
 * and choice list, to BBSVoteGrideAdapter. The title gains a leading asterisk for required
 * questions, and a hint line states the allowed number of choices. A listener given to the adapter
 * unchecks a choice by id and refreshes just that grid cell.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.OrderInfoCore.View.GridSpacingItemDecoration;
import cn.DorteMex.Activity.forum.adapter.BBSVoteGrideAdapter;
import cn.DorteMex.Activity.forum.adapter.BBSVoteVeritcleAdapter;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class VoteGridViewHolder extends BaseViewHolder {
    private BBSVoteGrideAdapter choiceAdapter;
    private TextView titleView, hintView, selectNumView;
    private RecyclerView choiceRecycler;
    private List<String> selectedValues = new ArrayList<>();
    private int sourceType,position;
    private String sourceId;
    public VoteGridViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.vote_title);
        hintView = itemView.findViewById(R.id.txt_hint);
        selectNumView = itemView.findViewById(R.id.txt_select_num);
        choiceRecycler = itemView.findViewById(cn.dortemex.thcrashreporter.R.id.recyclerView);
        // Two spans per row; the decoration adds 4 dp and 6 dp gaps, converted to pixels for the
        // device density.
        GridLayoutManager gridManager = new GridLayoutManager(itemView.getContext(), 2);
        choiceRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtil2.dpToPx(itemView.getContext(), 4.0F), DensityUtil2.dpToPx(itemView.getContext(), 6.0F)));
        choiceRecycler.setLayoutManager(gridManager);
        choiceRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the grid does not scroll on its own inside the outer list.
        // With no item animator, a notifyItemChanged call redraws a cell without the default
        // change animation.
        choiceRecycler.setNestedScrollingEnabled(false);
        choiceRecycler.setItemAnimator(null);
        choiceAdapter = new BBSVoteGrideAdapter();
        choiceRecycler.setAdapter(choiceAdapter);
        selectedValues.clear();

    }

    public void setPosition(int sourcePosition) {
        this.position = sourcePosition;
    }

    /**
     * Reads position, sourceId and sourceType as they stand at call time, so setters called
     * afterwards take effect only on the next bind.
     */
    public void bindQuestion(BBSVoteQuestionInfo info) {
        if (info == null) return;
        if (info.getRequired_answer() == 1) {
            titleView.setText(StringUtils.newBuilderString("*").append(info.getQuestion_name()).toString());
        } else {
            titleView.setText(info.getQuestion_name());
        }
        // Single-choice questions, text or image-text, never show the choice-count hint.
        if (TextUtils.equals("text_single_choice",info.getQuestion_type())||TextUtils.equals("image_text_single_choice",info.getQuestion_type())){
            selectNumView.setVisibility(View.GONE);
        }else {
            // When both flags are 1, a max of 3 and a min of 1 give 最多选择3项 最少选择1项. Both flags at 0
            // hide the hint. A lone minimum or lone maximum flag names just that limit, and any
            // remaining combination hides the hint.
            if (info.getRequired_max_choice() == 1 && info.getRequired_min_choice() == 1) {
                selectNumView.setVisibility(View.VISIBLE);
                selectNumView.setText(StringUtils.newBuilderString("最多选择").append(info.getMax_choice_num()).append("项 ").append("最少选择").append(info.getMin_choice_num()).append("项").toString());
            } else if (info.getRequired_max_choice() == 0 && info.getRequired_min_choice() == 0) {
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
        choiceAdapter.setVoteType(info.getQuestion_type());
        choiceAdapter.setVoteId(info.getVote_question_id());
        // A required_max_choice of 0 passes -1 as the adapter's maximum instead of the
        // max_choice_num value.
        if (info.getRequired_max_choice() == 0) {
            choiceAdapter.setMaxChoices(-1);
        } else {
            choiceAdapter.setMaxChoices(info.getMax_choice_num());
        }
        choiceAdapter.setData(info.getChoice_info_list());
        choiceAdapter.setShowVoteNum(position);
        choiceAdapter.setVoteStatus(sourceId);
        choiceAdapter.setState(sourceType);

        choiceAdapter.setListener(new BBSVoteVeritcleAdapter.OnChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(String choiceId) {
                for (int index=0;index<info.getChoice_info_list().size();index++){
                    if (TextUtils.equals(choiceId,info.getChoice_info_list().get(index).getVote_choice_id())){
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
