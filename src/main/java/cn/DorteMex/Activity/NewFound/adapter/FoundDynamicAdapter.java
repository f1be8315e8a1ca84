package cn.DorteMex.Activity.NewFound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.NewLable.holder.DynamicItemHolder;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.Activity.NewFound.contract.DynamicContract;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import net.tsz.afinal.FinalBitmap;

/**
 * A subject's dynamics list (DynamicFragment): one row per Source's SubjectContent, drawn as the
 * label page draws its dynamics (DynamicItemHolder, lable_dynamic_item). itemType is the
 * fragment's row kind (1 subjects, 2 questions, 3 talk, 4 ...); in the talk list (type 2 with an
 * action listener) a tap on a row's counts asks the listener to praise or un-praise it, and
 * setItemState shows the answer (the row's VoteState).
 */
public class FoundDynamicAdapter extends BaseFootViewAdapter<Source> {

    /** Action type of a praise tap: 1 praise, 0 take it back (the tree gives no codes). */
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_UNPRAISE = 0;

    private final int itemType;
    private final FinalBitmap fb;
    private int type;
    private DynamicContract.DynamicListener actionListener;

    public FoundDynamicAdapter(Context context, int itemType, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        this.itemType = itemType;
        this.fb = FinalBitmap.create(context);
    }

    public int getItemType() {
        return itemType;
    }

    /** The fragment's list type: 0 subjects, 1 questions, 2 talk. */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnActionListener(DynamicContract.DynamicListener listener) {
        this.actionListener = listener;
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFooterState(int state) {
        setFootType(state);
    }

    public void clearData() {
        clear();
    }

    /** Redraws the row at position. */
    public void refreshItem(int position) {
        if (position >= 0 && position < data.size()) {
            notifyItemChanged(position);
        }
    }

    /** Sets the row's praised state after the server answered, and redraws it. */
    public void setItemState(int position, boolean on) {
        if (position >= 0 && position < data.size()) {
            SubjectContent content = data.get(position).getSubjectContent();
            if (content != null) {
                content.setVoteState(on);
            }
            refreshItem(position);
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lable_dynamic_item, parent, false);
        return new Row(view, new DynamicItemHolder(view));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SubjectContent content = data.get(position).getSubjectContent();
        Row row = (Row) holder;
        row.item.bind(fb, content, "dynamic" + type, data.size(), position);
        View count = row.itemView.findViewById(R.id.lable_dynamic_count);
        if (type == 2 && actionListener != null && content != null) {
            count.setSelected(content.isVoteState());
            count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onAction(content.getUserId(), position,
                            content.isVoteState() ? ACTION_UNPRAISE : ACTION_PRAISE, null);
                }
            });
        } else {
            count.setOnClickListener(null);
        }
    }

    private static class Row extends RecyclerView.ViewHolder {
        final DynamicItemHolder item;

        Row(View itemView, DynamicItemHolder item) {
            super(itemView);
            this.item = item;
        }
    }
}
