/*
 * Lists BBSQuickTab entries in a vlayout DelegateAdapter as topic rows, each with a title and a
 * follow button, plus title rows drawn by BBSAttentionCommentViewHolder. Entries are added with
 * appendTabs and removed with clear. Follow states confirmed by the server go into an adapter-wide
 * map keyed by topic id, and bind checks that map before the tab's own isFollow, so a recycled row
 * still shows an earlier request's result. A follow tap opens LoginActivity when logged out.
 * Otherwise it sends follow or unfollow with follow_type "subject", and on success records the
 * result and redraws the row if it still shows that topic.
 */
package cn.DorteMex.Activity.forum.PersonalPage.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.BBSAttentionCommentViewHolder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

public class AttentionTopicAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    /**
     * Maps topic id to the follow state set by successful requests. An entry here wins over
     * BBSQuickTab.isFollow in bind, and rows that share an id share one entry.
     */
    private Map<Integer, Boolean> followStates = new HashMap<>();
    private boolean showComments;

    private int titleViewType = 0x01;
    private int subjectViewType = 0x02;

    public AttentionTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties both the entries and the recorded states, so no earlier result is applied to later
     * data. tabs is assigned only at its declaration, so the null check always passes.
     */
    public void clear() {
        if (tabs != null) {
            tabs.clear();
            followStates.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries whose isTitle is true become title rows; all others become topic rows.
        if (tabs.get(position).isTitle()) {
            return titleViewType;
        } else {
            return subjectViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Topic rows get the entry at this position; title rows get showComments and the fixed 1.
        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder itemViewHolder = (SubjectViewHolder) holder;
            itemViewHolder.bind(tabs.get(position));
        } else if (holder instanceof BBSAttentionCommentViewHolder) {
            BBSAttentionCommentViewHolder commentViewHolder = (BBSAttentionCommentViewHolder) holder;
            commentViewHolder.bind(showComments,1);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == titleViewType) {
            viewHolder = new BBSAttentionCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_comment, parent, false));
        } else if (viewType == subjectViewType) {
            // Topic rows reuse the item_bbs_search_subject layout. Only the two codes from
            // getItemViewType arrive here, so the holder is never left null.
            viewHolder = new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bbs_search_subject, parent, false));
        }
        return viewHolder;
    }

    /**
     * Only sets the flag; title rows pick it up when they are next bound.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Adds after the existing entries and leaves followStates untouched, so recorded states keep
     * overriding isFollow for any appended topic whose id is already known.
     */
    public void appendTabs(List<BBSQuickTab> newTabs) {
        tabs.addAll(newTabs);
        notifyDataSetChanged();
    }

    private class SubjectViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView attentionText;
        private LinearLayout attentionLayout;
        private IconFontTextView followIcon;

        /**
         * The state the button currently shows for the bound topic; it decides the action of the
         * next request.
         */
        private boolean following;

        /**
         * Id of the topic from the last bind. The callback compares it with the request's id to
         * see whether the row still shows that topic.
         */
        private int boundId;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_tag_title);
            attentionLayout = itemView.findViewById(R.id.attention);
            followIcon = itemView.findViewById(R.id.iftv_follow_car);
            attentionText = itemView.findViewById(R.id.text_attention);
        }

        /**
         * Followed draws the grey unselected style with the icon hidden; not followed draws red
         * text with the icon shown.
         */
        private void updateFollowView() {
            if (following) {
                attentionLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
                attentionText.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_99));
                attentionText.setText("已关注");
                followIcon.setVisibility(View.GONE);
            } else {
                attentionLayout.setBackgroundResource(R.drawable.bbs_tag_bg);
                attentionText.setTextColor(ContextCompat.getColor(getActivity(), com.dortemex.kefu.R.color.app_red));
                attentionText.setText("关注");
                followIcon.setVisibility(View.VISIBLE);
            }
        }

        @SensorsDataInstrumented
        private void onFollowClick(BBSQuickTab tab, View v) {
            // When logged out, the tap opens LoginActivity and sends no request. The analytics
            // call runs in either case.
            if (!UserUtil.getInstance().isLoggedIn()) {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                requestFollow(tab.getId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onItemClick(BBSQuickTab tab, View v) {
            // The topic screen receives only the id, under the extra key id.
            getActivity().startActivity(new Intent(
                    getActivity(), BBSSubjectActivity.class)
                    .putExtra("id", tab.getId()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(BBSQuickTab bbsQuickTab) {

            titleView.setText(bbsQuickTab.getName());

            boundId = bbsQuickTab.getId();
            // For id 7 with a recorded true and isFollow false, the row shows as followed. With no
            // recorded entry, isFollow decides.
            Boolean savedFollow = followStates.get(bbsQuickTab.getId());
            following = savedFollow != null ? savedFollow : bbsQuickTab.isFollow();
            updateFollowView();

            // Listeners are replaced on each bind so that they capture the current entry.
            attentionLayout.setOnClickListener(v -> onFollowClick(bbsQuickTab, v));
            itemView.setOnClickListener(v -> onItemClick(bbsQuickTab, v));
            
        }

        /*关注*/
        public void requestFollow(int postId) {
            // obj_id holds the topic id. The action is unfollow when the row shows followed, and
            // follow otherwise.
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("obj_id", postId + "");
            final boolean wasFollowing = following;
            if (following) {
                paramsMap.put("action", "unfollow");
            } else {
                paramsMap.put("action", "follow");
            }
            BBSService bbsService = StringUtils.putAndCreateServiceTree(
                    paramsMap, "follow_type", "subject", 13, BBSService.class);
            // Runs on io and delivers on the main thread; on failure nothing is recorded or
            // redrawn.
            bbsService.getAttentionCar(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean success, Object result) {
                            if (success) {
                                // The shared AppConfig flag is set after every successful change;
                                // nothing here clears it.
                                AppConfig.followStateChanged = true;
                                // The state sent with this request decides the result, so two
                                // taps before the response leave a consistent row.
                                if (wasFollowing) {
                                    NotifyMsgHelper.showMessage(getActivity(), "取消关注成功", false);
                                } else {
                                    NotifyMsgHelper.showMessage(getActivity(), "关注成功", false);
                                }
                                // The result goes into the map, not the tab, so bind restores it
                                // after the holder is recycled while the tab's own isFollow stays
                                // unchanged.
                                followStates.put(postId, !wasFollowing);
                                // A holder rebound to another topic meanwhile keeps its own state.
                                if (boundId == postId) {
                                    following = !wasFollowing;
                                    updateFollowView();
                                }
                            }
                        }
                    });
        }


    }

}
