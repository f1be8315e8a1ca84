package cn.DorteMex.Activity.Found.NewLable.holder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * One question row (lable_question_item): the question, its answer count and time; the divider is
 * hidden on the last row. A tap opens the question's answers. intoType tells which list the row
 * is in (kept for the caller's pages).
 */
public class QuestionViewHolder {

    private final View itemView;
    private final String intoType;
    private final TextView title;
    private final TextView info;
    private final View line;

    public QuestionViewHolder(View itemView, String intoType) {
        this.itemView = itemView;
        this.intoType = intoType;
        title = (TextView) itemView.findViewById(R.id.lable_question_title);
        info = (TextView) itemView.findViewById(R.id.lable_question_info);
        line = itemView.findViewById(R.id.lable_question_line);
    }

    public String getIntoType() {
        return intoType;
    }

    public void bindData(cn.DorteMex.Activity.NewFound.Domain.SubjectContent item, int position, int size) {
        if (item != null) {
            bind(LableRowText.of(item), position == size - 1);
        }
    }

    public void bindData(cn.DorteMex.Activity.Found.domain.SubjectContent item, int position, int size) {
        if (item != null) {
            bind(LableRowText.of(item), position == size - 1);
        }
    }

    private void bind(final LableRowText row, boolean last) {
        title.setText(row.question);
        info.setText(row.answerNumber + "回答" + (row.time == null ? "" : "  " + row.time));
        line.setVisibility(last ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicItemHolder.openAnswers(v.getContext(), row.questionId);
            }
        });
    }
}
