package cn.DorteMex.Activity.Found.NewLable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.NewLable.holder.QuestionViewHolder;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.NewDiscovery1ViewHolder46;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

/**
 * The label page's questions (type 1: QuestionViewHolder rows of each Source's SubjectContent) and
 * articles (type 3: article rows as the label detail list shows them, NewDiscovery1ViewHolder46).
 * previousClassName is the page the label page came from, passed on as the rows' source tag.
 */
public class LableSubjectAdapter extends BaseFootViewAdapter<Source> {

    private static final int TYPE_QUESTION = 1;

    private final int type;
    private String previousClassName;
    private boolean refresh;

    public LableSubjectAdapter(Context context, LoadMoreListener loadMoreListener, int type) {
        super(context, loadMoreListener);
        this.type = type;
    }

    public void setPreviousClassName(String previousClassName) {
        this.previousClassName = previousClassName;
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFooterState(int state) {
        setFootType(state);
    }

    /** With true, the next page given to addData replaces the rows (a pull-to-refresh). */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void addData(List<Source> list) {
        if (refresh) {
            refresh = false;
            setResetFootType(true);
            setData(list);
        } else {
            super.addData(list);
        }
    }

    public void clearData() {
        clear();
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return type == TYPE_QUESTION ? TYPE_QUESTION : 3;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUESTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lable_question_item, parent, false);
            return new QuestionRow(view, new QuestionViewHolder(view, previousClassName));
        }
        return new NewDiscovery1ViewHolder46(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newdiscovery_list_item46, parent, false), previousClassName, true);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionRow) {
            ((QuestionRow) holder).question.bindData(data.get(position).getSubjectContent(), position, data.size());
        } else if (holder instanceof NewDiscovery1ViewHolder46) {
            NewDiscovery1ViewHolder46 article = (NewDiscovery1ViewHolder46) holder;
            article.setInLabelPage(true);
            article.bindItem(position, data.get(position));
        }
    }

    private static class QuestionRow extends RecyclerView.ViewHolder {
        final QuestionViewHolder question;

        QuestionRow(View itemView, QuestionViewHolder question) {
            super(itemView);
            this.question = question;
        }
    }
}
