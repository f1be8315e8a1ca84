/*
 * Shows a row of chat rooms inside one item of an outer list. The constructor wires a horizontal,
 * non-scrolling XRecyclerView to an inner adapter with its footer turned off. bindData hands the
 * list to that adapter, which creates one ItemViewHolder per room and fills it with the room name
 * and online count.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.ChatRoomModel;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @description:聊天室ViewHolder
 */
public class BBSBoardChatRoomViewHolder extends BaseViewHolder {

    private XRecyclerView recyclerView;

    public BBSBoardChatRoomViewHolder(View itemView, int viewType) {
        // Field initializers run right after this super call, so the adapter declared below
        // already exists when the next lines configure it.
        super(itemView);
        this.recyclerView = (XRecyclerView) findView(R.id.first_level_plate);
        adapter.setEnabledFoot(false);
        recyclerView.setHorizontalLayout(true);
        recyclerView.setNoScroll(true);
        recyclerView.init(adapter, null);
    }

    public void bindData(List<ChatRoomModel> data) {
        // A null or empty list is ignored, so rows from an earlier bind stay on screen.
        if (data != null && data.size() > 0) {
            adapter.setData(data);
        }
    }

    /**
     * Has a single view type; the item count and rows come from the adapter's own data list,
     * filled by setData.
     */
    private BaseFootViewAdapter<ChatRoomModel> adapter =
            new BaseFootViewAdapter<ChatRoomModel>(getActivity(), null) {
                @Override
                public int getNewItemViewType(int position) {
                    return 0;
                }

                @Override
                public int getNewItemCount() {
                    return data.size();
                }

                @Override
                public void onNewBindViewHolder(
                        RecyclerView.ViewHolder holder, int position) {
                    ((ItemViewHolder) holder).bindData(data.get(position));
                }

                @Override
                public RecyclerView.ViewHolder onNewCreateViewHolder(
                        ViewGroup parent, int viewType) {
                    return new ItemViewHolder(
                            LayoutInflater.from(BBSBoardChatRoomViewHolder.this.getActivity())
                                    .inflate(R.layout.bbs_chatroom_list_item, parent, false));
                }
            };

    class ItemViewHolder extends BaseViewHolder {

        private TextView nameView;
        private TextView onlineNumView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.cm_name);
            onlineNumView = (TextView) findView(R.id.cm_online_num);
        }

        public void bindData(ChatRoomModel model) {
            nameView.setText(model.getName());
            // The count is placed between a dot prefix and the online suffix, e.g. a count of 12
            // gives "● 12人在线".
            onlineNumView.setText(StringUtils.newBuilder("● ").append(model.getAffiliations_count()).append("人在线").toString());
            // The click listener only reports the click to analytics; it opens nothing.
            itemView.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        }
    }
}
