package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryCommentResListAtivity;
import cn.DorteMex.Activity.NewFound.listener.AnswerItemClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The question and its answers on ManyAnswersActivity: row 0 is the question (setQuestion), the
 * answers follow; the asker may adopt one answer as the best (setOnAdoptListener), which then moves
 * to the top. A tap on an answer opens its detail and comments.
 */
public class AnswerListAdapter extends BaseFootViewAdapter<FoundBean> {

    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_ANSWER = 2;

    /** Told before the list starts another screen from a row. */
    public interface AnswerAdapterCallback {
        void start();
    }

    private final AnswerAdapterCallback callback;
    private final int type;
    private AnswerItemClickListener onAdoptListener;
    private FoundBean question;
    private int pkid;
    private boolean showAdopt;
    private int adoptPosition = -1;
    private int topPosition = -1;
    private boolean emptyTip;
    private boolean emptyTipAsker;

    public AnswerListAdapter(Activity activity, AnswerAdapterCallback callback, int type, LoadMoreListener listener) {
        super(activity, listener);
        this.callback = callback;
        this.type = type;
    }

    public void setOnAdoptListener(AnswerItemClickListener onAdoptListener) {
        this.onAdoptListener = onAdoptListener;
    }

    /** The question shown in row 0; showAdopt offers the asker the adopt button on each answer. */
    public void setQuestion(String userId, FoundBean question, int questionId, String previousClassName, int pkid,
                            boolean showAdopt) {
        this.question = question;
        this.pkid = pkid;
        this.showAdopt = showAdopt;
        notifyDataSetChanged();
    }

    /** Index in the answers of the answer being adopted. */
    public void setAdoptPosition(int adoptPosition) {
        this.adoptPosition = adoptPosition;
    }

    /** List row of the answer being adopted (the question row comes first). */
    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
    }

    /** Marks the adopted answer as best, moves it to the top and hides every adopt button. */
    public void refreshAdopt() {
        if (adoptPosition < 0 || adoptPosition >= data.size()) {
            return;
        }
        FoundBean adopted = data.remove(adoptPosition);
        adopted.setIsBestAnswer(1);
        data.add(0, adopted);
        for (FoundBean answer : data) {
            answer.setRemove(true);
        }
        showAdopt = false;
        if (topPosition > 0) {
            notifyItemMoved(topPosition, 1);
        }
        notifyDataSetChanged();
    }

    /** Lets the footer leave the no-more state when the list is loaded again. */
    public void resetFooter() {
        emptyTip = false;
        setResetFootType(true);
    }

    /** No answers came: an empty list gets the tip (for the asker, one that asks others to answer). */
    public void showEmptyTip(boolean isAsker) {
        emptyTip = data.isEmpty();
        emptyTipAsker = isAsker;
        setFootType(51);
    }

    @Override
    public int getNewItemCount() {
        return (question != null ? 1 : 0) + data.size() + (emptyTip ? 1 : 0);
    }

    @Override
    public int getNewItemViewType(int position) {
        if (question != null && position == 0) {
            return TYPE_QUESTION;
        }
        return TYPE_ANSWER;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_QUESTION) {
            return new QuestionHolder(inflater.inflate(R.layout.item_found_answer_question, parent, false));
        }
        return new AnswerHolder(inflater.inflate(R.layout.item_found_answer, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            ((QuestionHolder) holder).bind();
            return;
        }
        int index = position - (question != null ? 1 : 0);
        if (index < data.size()) {
            ((AnswerHolder) holder).bind(data.get(index), index);
        } else {
            ((AnswerHolder) holder).bindEmptyTip();
        }
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView content;
        private final TextView count;
        private final TextView notetext;

        QuestionHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.answer_question_head);
            name = itemView.findViewById(R.id.answer_question_name);
            content = itemView.findViewById(R.id.answer_question_content);
            count = itemView.findViewById(R.id.answer_question_count);
            notetext = itemView.findViewById(R.id.notetext);
        }

        void bind() {
            ImageLoaderUtil.getInstance(context).displayImage(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    question.getUserHead(), head);
            name.setText(question.getUserName());
            content.setText(question.getContentText());
            count.setText(question.getAnswerNum() + "个回答");
            // The question may come from an article; its link opens the article (the screen's
            // click handler for R.id.notetext).
            notetext.setVisibility(pkid > 0 ? View.VISIBLE : View.GONE);
            if (activity instanceof View.OnClickListener) {
                notetext.setOnClickListener((View.OnClickListener) activity);
            }
        }
    }

    class AnswerHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView content;
        private final TextView support;
        private final TextView best;
        private final TextView adopt;

        AnswerHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.answer_item_head);
            name = itemView.findViewById(R.id.answer_item_name);
            content = itemView.findViewById(R.id.answer_item_content);
            support = itemView.findViewById(R.id.answer_item_support);
            best = itemView.findViewById(R.id.answer_item_best);
            adopt = itemView.findViewById(R.id.answer_item_adopt);
        }

        void bind(final FoundBean answer, final int index) {
            head.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(context).displayImage(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    answer.getUserHead(), head);
            name.setText(answer.getUserName());
            content.setText(answer.getContentText());
            support.setText(answer.getAnswerSupportNum() + "赞同");
            best.setVisibility(answer.getIsBestAnswer() == 1 ? View.VISIBLE : View.GONE);
            adopt.setVisibility(showAdopt && !answer.isRemove() ? View.VISIBLE : View.GONE);
            adopt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdoptListener != null) {
                        onAdoptListener.onAdopt(answer, index);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.start();
                    }
                    Intent intent = new Intent(context, DiscoveryCommentResListAtivity.class);
                    intent.putExtra("answerId", answer.getPKID());
                    intent.putExtra("questionType", type);
                    context.startActivity(intent);
                }
            });
        }

        void bindEmptyTip() {
            head.setVisibility(View.GONE);
            name.setText(null);
            content.setText(emptyTipAsker ? R.string.found_answer_empty_asker : R.string.found_answer_empty);
            support.setText(null);
            best.setVisibility(View.GONE);
            adopt.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }
    }
}
