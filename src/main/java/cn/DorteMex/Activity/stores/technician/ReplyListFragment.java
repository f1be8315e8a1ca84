package cn.DorteMex.Activity.stores.technician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.stores.technician.listener.TechnicianDetailListener;
import cn.DorteMex.Activity.stores.technician.model.TechnicianDetailModel;
import cn.DorteMex.Activity.stores.technician.model.TechnicianDetailModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * The replies tab of the technician detail screen: the technician's forum replies, loaded once
 * through TechnicianDetailModel.loadReplies. With a reply count of 0 nothing is requested and the
 * empty view shows.
 */
public class ReplyListFragment extends Fragment implements TechnicianDetailListener {

    private static final String KEY_TECHNICIAN_ID = "technicianId";
    private static final String KEY_REPLY_COUNT = "replyCount";
    private static final String KEY_VOTE_COUNT = "voteCount";
    private static final int REQUEST_REPLIES = 1;

    private String technicianId;
    private int replyCount;
    private int voteCount;
    private XRecyclerView recyclerView;
    private View emptyView;
    private ReplyAdapter adapter;
    private final TechnicianDetailModel model = new TechnicianDetailModelImpl();

    public static ReplyListFragment newInstance(String technicianId, int replyCount, int voteCount) {
        ReplyListFragment fragment = new ReplyListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TECHNICIAN_ID, technicianId);
        args.putInt(KEY_REPLY_COUNT, replyCount);
        args.putInt(KEY_VOTE_COUNT, voteCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            technicianId = args.getString(KEY_TECHNICIAN_ID);
            replyCount = args.getInt(KEY_REPLY_COUNT);
            voteCount = args.getInt(KEY_VOTE_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_technician_reply_list, container, false);
        recyclerView = view.findViewById(R.id.rv_activity_technician_detail_reply);
        emptyView = view.findViewById(R.id.v_activity_technician_reply_empty);
        adapter = new ReplyAdapter();
        recyclerView.init(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (replyCount > 0 && activity instanceof BaseRxActivity) {
            model.loadReplies((BaseRxActivity) activity, REQUEST_REPLIES, technicianId, this);
        } else {
            showEmpty(true);
        }
    }

    private void showEmpty(boolean empty) {
        if (emptyView == null || recyclerView == null) {
            return;
        }
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    @Override
    public void onStart(int requestId) {
        // Nothing to show while the replies load.
    }

    @Override
    public void onFailed(int requestId) {
        showEmpty(true);
    }

    @Override
    public void onTechnicianReplies(List<TopicReplyTo.Data> replies) {
        if (!isAdded() || adapter == null) {
            return;
        }
        adapter.setData(replies);
        showEmpty(replies == null || replies.isEmpty());
    }

    // loadReplies delivers only the callbacks above; the other results of the listener belong to
    // the detail screen's other requests.
    @Override
    public void onTechnicianComments(List<StoreComment> comments) {
    }

    @Override
    public void onTechnicianScore(ShopCommentTag shopCommentTag) {
    }

    @Override
    public void onTechnicianInfo(StoreTechnician technicianDetailData) {
    }

    @Override
    public void onTechnicianInfo(BBSPersonalInfo bbsPersonalInfo) {
    }

    @Override
    public void onTechnicianCertificationInfo(TechnicianCertificationData technicianCertificationData) {
    }

    /**
     * One row per reply: the topic title over the reply text, with runs of whitespace folded.
     */
    private static class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {
        private final List<TopicReplyTo.Data> replies = new ArrayList<>();

        void setData(List<TopicReplyTo.Data> data) {
            replies.clear();
            if (data != null) {
                replies.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        @NonNull
        @Override
        public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            return new ReplyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
            TopicReplyTo.Data reply = replies.get(position);
            holder.title.setText(reply.getTopic_title() == null ? "" : reply.getTopic_title());
            String body = reply.getBody_original();
            holder.content.setText(body == null ? "" : body.replaceAll("\\s{1,}", " ").trim());
        }

        static class ReplyHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView content;

            ReplyHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(android.R.id.text1);
                content = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
