package cn.DorteMex.Activity.Found.NewLable.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import net.tsz.afinal.FinalBitmap;

/**
 * One dynamic of a label (lable_dynamic_item): who answered which question, when, the answer text
 * and picture, and its answer/praise/comment counts. A tap opens the question's answers
 * (ManyAnswersActivity, opened by class name as the app's navigator does).
 */
public class DynamicItemHolder {

    static final String ANSWERS_ACTIVITY = "cn.DorteMex.Activity.NewFound.Found.ManyAnswersActivity";

    private final View itemView;
    private final CircularImage userHead;
    private final TextView userName;
    private final TextView time;
    private final TextView question;
    private final TextView content;
    private final ImageView image;
    private final TextView count;
    private final View line;

    public DynamicItemHolder(View itemView) {
        this.itemView = itemView;
        userHead = (CircularImage) itemView.findViewById(R.id.lable_dynamic_user_head);
        userName = (TextView) itemView.findViewById(R.id.lable_dynamic_user_name);
        time = (TextView) itemView.findViewById(R.id.lable_dynamic_time);
        question = (TextView) itemView.findViewById(R.id.lable_dynamic_question);
        content = (TextView) itemView.findViewById(R.id.lable_dynamic_content);
        image = (ImageView) itemView.findViewById(R.id.lable_dynamic_image);
        count = (TextView) itemView.findViewById(R.id.lable_dynamic_count);
        line = itemView.findViewById(R.id.lable_dynamic_line);
    }

    /** A recommended dynamic (RecommendLableAdapter); tag names the list, length/position place the row. */
    public void bind(FinalBitmap fb, cn.DorteMex.Activity.NewFound.Domain.SubjectContent item, String tag, int length, int position) {
        if (item != null) {
            bind(fb, LableRowText.of(item), position == length - 1);
        }
    }

    /** A dynamic of the label's own list (LableContentAdapter). */
    public void bind(FinalBitmap fb, cn.DorteMex.Activity.Found.domain.SubjectContent item, String tag, int length, int position) {
        if (item != null) {
            bind(fb, LableRowText.of(item), position == length - 1);
        }
    }

    private void bind(FinalBitmap fb, final LableRowText row, boolean last) {
        if (TextUtils.isEmpty(row.userHead)) {
            userHead.setImageResource(R.drawable.lable_zhanwei);
        } else {
            fb.displaylaodfail(userHead, row.userHead, R.drawable.lable_zhanwei);
        }
        userName.setText(row.userName);
        time.setText(row.time);
        question.setText(row.question);
        question.setVisibility(TextUtils.isEmpty(row.question) ? View.GONE : View.VISIBLE);
        content.setText(row.content);
        if (TextUtils.isEmpty(row.image)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            fb.display(image, row.image);
        }
        count.setText(row.answerNumber + "回答  " + row.praise + "赞  " + row.commentTimes + "评论");
        line.setVisibility(last ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnswers(v.getContext(), row.questionId);
            }
        });
    }

    static void openAnswers(Context context, int questionId) {
        if (questionId <= 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, ANSWERS_ACTIVITY);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
}
