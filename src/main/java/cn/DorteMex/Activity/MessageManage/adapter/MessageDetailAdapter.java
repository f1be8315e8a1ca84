/*
 * Turns a list of message detail entities into rows of five layouts, chosen by each entity's show
 * type string. getItemType maps the string to a view type id. createItemViewHolder inflates the
 * matching layout and hands it the source given to the constructor. bindListItem then passes the
 * entity at the same position to the holder's bindData.
 */
package cn.DorteMex.Activity.MessageManage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MessageManage.viewholder.BaseMessageViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageBigMultipleViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageInteractViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageOnlyTextViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageOrderViewHolder;
import cn.DorteMex.Activity.MessageManage.viewholder.MessageSmallImageViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class MessageDetailAdapter extends BaseRecyclerAdapter2<MessageDetailEntity> {

    /**
     * View type ids 0 to 4. getItemType returns them and createItemViewHolder switches on them, so
     * the two must be kept in step when a type is added.
     */
    private final int textType = 0;
    private final int smallImageType = 1;
    private final int bigImageType = 2;
    private final int activityType = 3;
    private final int orderType = 4;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to every view holder this adapter creates.
     */
    private String source;

    public MessageDetailAdapter(Activity context, LoadMoreListener listener, String source) {
        super(context, listener);
        inflater = LayoutInflater.from(context);
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only the five ids from getItemType are handled; any other id gets no holder.
        switch (viewType){
            case textType :
                return new MessageOnlyTextViewHolder(inflater.inflate(R.layout.item_rv_message_only_text,parent,false),source);
            case smallImageType :
                return new MessageSmallImageViewHolder(inflater.inflate(R.layout.item_rv_message_small_image,parent,false),source);
            case bigImageType :
                return new MessageBigMultipleViewHolder(inflater.inflate(R.layout.item_rv_message_big_or_multiple_image,parent,false),source);
            case activityType :
                return new MessageInteractViewHolder(inflater.inflate(R.layout.item_rv_message_interact,parent,false),source);
            case orderType :
                return new MessageOrderViewHolder(inflater.inflate(R.layout.item_rv_message_order,parent,false),source);
            default :
                return null;
        }
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {
        // All five holder classes are bound through the shared BaseMessageViewHolder type, and the
        // position indexes data with no offset.
        if (holder instanceof BaseMessageViewHolder){
            ((BaseMessageViewHolder)holder).bindData(data.get(position));
        }
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        String showType = data.get(position).getShowType();
        switch (showType){
            case "TEXT":
                return textType;
            case "SMALL_IMAGE_TEXT":
                return smallImageType;
            case "BIG_IMAGE_TEXT":
                return bigImageType;
            case "ACTIVITY_TEXT":
                return activityType;
            case "ORDER_TEXT":
                return orderType;
        }
        // Any show type outside the five cases, for example "VIDEO", falls back to the plain text
        // layout.
        return  textType;
    }
}
