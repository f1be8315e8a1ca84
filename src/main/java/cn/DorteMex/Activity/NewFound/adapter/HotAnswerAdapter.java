package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewFound.Domain.HotOrWait;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The questions of HotOrWaitActivity: type 1 (hot Q&A) shows each question with its best answer,
 * type 2 (waiting for an answer) the question with its asker; the footer row is handled by
 * BaseFootViewAdapter.
 */
public class HotAnswerAdapter extends BaseFootViewAdapter<HotOrWait> {

    private final int type;

    public HotAnswerAdapter(Activity activity, LoadMoreListener listener, int type) {
        super(activity, listener);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotAnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_found_hot_answer, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotAnswerViewHolder) {
            ((HotAnswerViewHolder) holder).bind(data.get(position), type == 1);
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    static class HotAnswerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView count;
        private final TextView question;
        private final TextView best;

        HotAnswerViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.hot_answer_head);
            name = itemView.findViewById(R.id.hot_answer_name);
            count = itemView.findViewById(R.id.hot_answer_count);
            question = itemView.findViewById(R.id.hot_answer_question);
            best = itemView.findViewById(R.id.hot_answer_best);
        }

        void bind(HotOrWait item, boolean showBestAnswer) {
            // A hot question is shown under its best answerer, a waiting one under its asker.
            String headUrl = showBestAnswer ? item.getBestAnswererHead() : item.getUserHead();
            ImageLoaderUtil.getInstance(itemView.getContext()).displayImage(R.drawable.lable_zhanwei,
                    R.drawable.lable_zhanwei, headUrl, head);
            name.setText(showBestAnswer ? item.getBestAnswerer() : item.getUserName());
            count.setText(item.getCommentTimes() + "个回答");
            question.setText(item.getContent());
            best.setText(showBestAnswer ? item.getBestAnswerContent() : null);
            best.setVisibility(showBestAnswer ? View.VISIBLE : View.GONE);
        }
    }
}
