package cn.DorteMex.Activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.forum.adapter.TopicVideoVH;
import cn.DorteMex.Activity.forum.adapter.listener.TopicActionListener;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;

/**
 * One page of TopicVideoPagerAdapter: a single video topic ("topicDetailInfo" argument) shown on
 * item_topic_video_detail through TopicVideoVH. The page's actions (share, reply, like) go to the
 * host activity when it handles them (a TopicActionListener, as TopicVideoDetailAct).
 */
public class TopicVideoItemFragment extends Fragment {

    private TopicVideoVH holder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_topic_video_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder = new TopicVideoVH(view, 0);
        Bundle args = getArguments();
        TopicDetailInfo info = args == null ? null : (TopicDetailInfo) args.getSerializable("topicDetailInfo");
        TopicActionListener listener = getActivity() instanceof TopicActionListener ? (TopicActionListener) getActivity() : null;
        holder.bind(info, listener, info == null ? 0 : info.getPosition());
    }

    @Override
    public void onDestroyView() {
        if (holder != null) {
            holder.cancelTimer();
        }
        super.onDestroyView();
    }
}
