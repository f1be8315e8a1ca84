/*
 * Shows one row per BBSQuickTab as a user with avatar, name, post and like counts and a follow
 * button, inside a vlayout DelegateAdapter. replaceUsers swaps the list and forgets any recorded
 * states. Follow state is an int where 1 means followed and any other value means not followed.
 * Results of successful requests go into an adapter-wide map keyed by user id, which bind reads
 * before getIs_follow. A follow tap opens LoginActivity when logged out; otherwise it sends follow
 * or unfollow with follow_type "user".
 */
package cn.DorteMex.Activity.forum.PersonalPage.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.GlideImageLoader;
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

public class AttentionUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BBSQuickTab> users = new ArrayList<>();
    /**
     * Maps user id to 1 or 0, written only after a successful request. An entry here wins over
     * getIs_follow in bind.
     */
    private final Map<Integer, Integer> followStates = new HashMap<>();

    public AttentionUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates UserViewHolder, so this check always passes.
        if (holder instanceof UserViewHolder) {
            UserViewHolder itemViewHolder = (UserViewHolder) holder;
            itemViewHolder.bind(users.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        RecyclerView.ViewHolder viewHolder = new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_user, parent, false));
        return viewHolder;
    }

    /**
     * followStates is cleared together with the list, so states from earlier data never override
     * getIs_follow of the new entries. The given entries are copied into the adapter's own list.
     */
    public void replaceUsers(List<BBSQuickTab> tabs) {
        users.clear();
        followStates.clear();
        users.addAll(tabs);
        notifyDataSetChanged();
    }

    public class UserViewHolder extends BaseViewHolder {

        /**
         * 1 means followed; any other value coming from getIs_follow is drawn and treated as not
         * followed.
         */
        private int followState;
        /**
         * Id from the last bind, compared with the request's id in the callback.
         */
        private int boundId;
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private LinearLayout attentionLayout;
        private IconFontTextView followIcon;
        private TextView attentionText;

        public UserViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.img_author);
            nameView = itemView.findViewById(R.id.txt_name);
            contentView = itemView.findViewById(R.id.txt_content);
            attentionLayout = itemView.findViewById(R.id.attention);
            followIcon = itemView.findViewById(R.id.iftv_follow_car);
            attentionText = itemView.findViewById(R.id.text_attention);

        }

        /**
         * Only the value 1 draws the followed style; 0, 2 or any other value draws the follow
         * prompt.
         */
        private void updateFollowView() {
            if (followState == 1) {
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
            // A logged-out user is sent to LoginActivity and no request is made. The click is
            // reported to analytics either way.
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
            // The profile screen receives the id converted to a String, under the key userId.
            getActivity().startActivity(new Intent(
                    getActivity(), BBSPersonalActivity.class)
                    .putExtra("userId", tab.getId() + ""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(BBSQuickTab bbsQuickTab) {

            // A missing avatar shows lable_zhanwei directly, while a non-empty URL is loaded with
            // portrait as its placeholder.
            if (TextUtils.isEmpty(bbsQuickTab.getAvatar())) {
                avatarView.setImageResource(R.drawable.lable_zhanwei);
            } else {
                GlideImageLoader.with(itemView.getContext())
                        .loadAvatar(R.drawable.portrait,
                                bbsQuickTab.getAvatar(), avatarView);
            }

            // For 5 posts and 20 votes, the text reads "5 篇内容  20 个赞".
            contentView.setText(bbsQuickTab.getPost_count()+" 篇内容  "+bbsQuickTab.getVote_count()+" 个赞");

            nameView.setText(bbsQuickTab.getName() + "");

            boundId = bbsQuickTab.getId();
            // A recorded state overrides the entry's own. For id 42 recorded as 0 while
            // getIs_follow returns 1, the row shows the follow prompt.
            Integer knownState = followStates.get(bbsQuickTab.getId());
            followState = knownState != null ? knownState : bbsQuickTab.getIs_follow();
            updateFollowView();

            attentionLayout.setOnClickListener(v -> onFollowClick(bbsQuickTab, v));
            itemView.setOnClickListener(v -> onItemClick(bbsQuickTab, v));
            
        }

        /*关注*/
        public void requestFollow(int postId) {
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("obj_id", postId + "");
            // follow is true whenever the row is not shown as followed: followState 0 or 2 sends
            // follow, and 1 sends unfollow. It is captured so the callback uses the request's own
            // action.
            final boolean follow = followState != 1;
            if (!follow) {
                paramsMap.put("action", "unfollow");
            } else {
                paramsMap.put("action", "follow");
            }
            BBSService bbsService = StringUtils.putAndCreateServiceTree(
                    paramsMap, "follow_type", "user", 13, BBSService.class);
            // The request runs on the io scheduler and the callback on the main thread; a failure
            // leaves the map and the button unchanged.
            bbsService.getAttentionCar(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean success, Object result) {
                            if (success) {
                                AppConfig.followStateChanged = true;
                                if (!follow) {
                                    NotifyMsgHelper.showMessage(getActivity(), "取消关注成功", false);
                                } else {
                                    NotifyMsgHelper.showMessage(getActivity(), "关注成功", false);
                                }
                                // Stores 1 after a follow and 0 after an unfollow, replacing
                                // whatever value getIs_follow supplied.
                                followStates.put(postId, follow ? 1 : 0);
                                // A holder rebound to another user meanwhile keeps its own state.
                                if (boundId == postId) {
                                    followState = follow ? 1 : 0;
                                    updateFollowView();
                                }
                            }
                        }
                    });
        }


    }

}
