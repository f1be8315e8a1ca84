package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.NewDiscovery1ViewHolder46;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The question list of one Q&A tab (QaFragment): each row is a question (a Source wrapping its
 * TimeLine), drawn as the discovery lists draw their feed entries (NewDiscovery1ViewHolder46 on
 * newdiscovery_list_item46). The follow tab shows a tip row above them with the count of new
 * messages (setMessageCount: type 1 the stored count when the first page comes, 2 a new count,
 * 0 hides it); a tap on the tip opens the message list, as QaAtivity's message entry does, and the
 * tip counts as showing (isTipShowing) until the page sets it back.
 */
public class QaAdapter extends BaseFootViewAdapter<Source> {

    private static final int TYPE_TIP = 0;
    private static final int TYPE_ITEM = 1;

    private final String previousClassName;
    private int messageCount;
    private boolean tipShowing;

    public QaAdapter(String previousClassName, Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
        this.previousClassName = previousClassName;
    }

    public boolean isTipShowing() {
        return tipShowing;
    }

    public void setTipShowing(boolean tipShowing) {
        this.tipShowing = tipShowing;
    }

    /** Shows count new messages above the questions; type 0 (or no count) hides the tip row. */
    public void setMessageCount(int count, int type) {
        this.messageCount = type == 0 ? 0 : Math.max(count, 0);
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setEnabledFoot(enabled);
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFooterState(int state) {
        setFootType(state);
    }

    public void clearData() {
        clear();
    }

    private boolean hasTip() {
        return messageCount > 0;
    }

    @Override
    public int getNewItemCount() {
        return data.size() + (hasTip() ? 1 : 0);
    }

    @Override
    public int getNewItemViewType(int position) {
        return hasTip() && position == 0 ? TYPE_TIP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            TextView tip = new TextView(parent.getContext());
            tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(parent.getContext(), 40f)));
            tip.setGravity(Gravity.CENTER);
            return new TipHolder(tip);
        }
        return new NewDiscovery1ViewHolder46(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newdiscovery_list_item46, parent, false), previousClassName, false);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TipHolder) {
            ((TextView) holder.itemView).setText(messageCount + "条新消息");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipShowing = true;
                    Intent intent = new Intent(context, MessageListActivity.class);
                    intent.putExtra("key", R.string.my_xiaoxi);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof NewDiscovery1ViewHolder46) {
            ((NewDiscovery1ViewHolder46) holder).bindItem(-1, data.get(position - (hasTip() ? 1 : 0)));
        }
    }

    private static class TipHolder extends RecyclerView.ViewHolder {
        TipHolder(View itemView) {
            super(itemView);
        }
    }
}
