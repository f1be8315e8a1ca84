/*
 * Shows BBSQuickTab entries in a vlayout DelegateAdapter. Entries flagged as titles become
 * BBSAttentionCommentViewHolder rows, and every other entry becomes a car row with a picture,
 * name, counts and a follow button. replaceTabs swaps the whole list, and setShowComments sets the
 * flag that title rows receive when they are next bound. A tap on the follow button either opens
 * LoginActivity or sends a follow or unfollow request for the tab's id with follow_type
 * "category". On success the new state is written back onto the tab, and onto the button too if
 * the row still shows that tab.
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
import cn.DorteMex.Activity.forum.BBSCarDetailActivity;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.BBSAttentionCommentViewHolder;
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
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

public class AttentionCarAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    /**
     * Passed to every title row in onBindViewHolder; it is false until setShowComments is called.
     */
    private boolean showComments;

    /**
     * These two codes are what getItemViewType returns, and onCreateViewHolder compares against
     * the same fields, so both sides stay in step as long as the two values differ.
     */
    private int titleViewType = 0x01;
    private int carViewType = 0x02;

    public AttentionCarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's isTitle decides the row kind, so title rows and car rows can appear in any
        // order in one list.
        if (tabs.get(position).isTitle()) {
            return titleViewType;
        } else {
            return carViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not view type. A title row ignores the tab at its position
        // and only receives showComments plus the fixed 0.
        if (holder instanceof CarViewHolder) {
            CarViewHolder itemViewHolder = (CarViewHolder) holder;
            itemViewHolder.bind(tabs.get(position));
        } else if (holder instanceof BBSAttentionCommentViewHolder) {
            BBSAttentionCommentViewHolder commentViewHolder = (BBSAttentionCommentViewHolder) holder;
            commentViewHolder.bind(showComments, 0);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach this method, so one branch always assigns
        // the holder.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == titleViewType) {
            viewHolder = new BBSAttentionCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_comment, parent, false));
        } else if (viewType == carViewType) {
            viewHolder = new CarViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_car, parent, false));
        }
        return viewHolder;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep the old value until they are
     * bound again, for example after replaceTabs.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Copies the given entries into the adapter's own list, so later adding to or removing from
     * newTabs does not change what is displayed. notifyDataSetChanged rebinds every row, which
     * also re-reads each car row's follow state from its tab.
     */
    public void replaceTabs(List<BBSQuickTab> newTabs) {
        tabs.clear();
        tabs.addAll(newTabs);
        notifyDataSetChanged();
    }

    /**
     * A recycled row for one car entry. bind may be called again with a different tab, so the
     * click listeners and the follow state are reset on every bind.
     */
    private class CarViewHolder extends BaseViewHolder {

        private ImageView picView;
        private TextView carNameView;
        private TextView contentView;
        private TextView attentionText;
        private IconFontTextView followIcon;
        private LinearLayout attentionLayout;

        /**
         * The holder keeps its own copy of the follow state. A successful request also stores the
         * new state on the tab, so a rebind shows the updated value.
         */
        private boolean following;

        /**
         * The tab from the last bind. The response callback compares it by reference with the tab
         * captured at request time to tell whether this row still shows that entry.
         */
        private BBSQuickTab boundTab;

        public CarViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.fragment_my_user_pic_img);
            carNameView = itemView.findViewById(R.id.txt_car_name);
            contentView = itemView.findViewById(R.id.txt_content);
            attentionLayout = itemView.findViewById(R.id.attention);
            followIcon = itemView.findViewById(R.id.iftv_follow_car);
            attentionText = itemView.findViewById(R.id.text_attention);
        }

        /**
         * Draws the button purely from following. Followed gives the grey unselected background,
         * grey text and a hidden icon; not followed gives red text with the icon shown.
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
            // A logged-out user is sent to LoginActivity with a push-left animation and no request
            // is made. The analytics call runs in both branches.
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
            // The detail screen receives the tab's name and id under the extras TYPE_NAME and
            // TYPE_ID.
            getActivity().startActivity(new Intent(
                    getActivity(), BBSCarDetailActivity.class)
                    .putExtra("TYPE_NAME", tab.getName())
                    .putExtra("TYPE_ID", tab.getId()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(BBSQuickTab bbsQuickTab) {

            // An empty or null image URL shows the placeholder drawable directly; otherwise Glide
            // loads the URL with that same drawable as its placeholder.
            if (TextUtils.isEmpty(bbsQuickTab.getImage_url())) {
                picView.setImageResource(R.drawable.lable_zhanwei);
            } else {
                GlideImageLoader.with(itemView.getContext())
                        .loadImage(R.drawable.lable_zhanwei,
                                bbsQuickTab.getImage_url(), picView);
            }

            carNameView.setText(bbsQuickTab.getName() + "");

            // boundTab must be set here, before any click can happen, because requestFollow reads
            // it as the tab the request belongs to.
            boundTab = bbsQuickTab;
            // The state is taken from the tab on every bind, so a tab already updated by a
            // successful request shows correctly after the holder is recycled.
            following = bbsQuickTab.isFollow();
            updateFollowView();

            // For a tab with 12 posts and 3 followers, the text reads "12 篇内容  3 人关注".
            contentView.setText(bbsQuickTab.getPost_count() + " 篇内容  " + bbsQuickTab.getFollow_count() + " 人关注");

            // The lambdas capture this bind's tab, so a tap after rebinding acts on the new tab
            // rather than the previous one.
            attentionLayout.setOnClickListener(v -> onFollowClick(bbsQuickTab, v));
            itemView.setOnClickListener(v -> onItemClick(bbsQuickTab, v));
            
        }

        /*关注*/
        public void requestFollow(int postId) {
            // obj_id carries the id as a string. The action is the opposite of what the row shows
            // now: a row showing 已关注 sends unfollow.
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("obj_id", postId + "");
            // Tab and state are captured before the asynchronous call. The callback then acts on
            // the request's own target even if the holder is rebound or tapped again before the
            // response arrives.
            final BBSQuickTab tab = boundTab;
            final boolean wasFollowing = following;
            if (wasFollowing) {
                paramsMap.put("action", "unfollow");
            } else {
                paramsMap.put("action", "follow");
            }
            BBSService bbsService = StringUtils.putAndCreateServiceTree(
                    paramsMap, "follow_type", "category", 13, BBSService.class);
            // The request runs on the io scheduler and the callback on the main thread, which the
            // view updates in onResponse need.
            bbsService.getAttentionCar(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean success, Object result) {
                            // When success is false, nothing is changed and no message is shown.
                            if (success) {
                                // Sets the shared AppConfig flag after every successful follow or
                                // unfollow; nothing in this adapter sets it back.
                                AppConfig.followStateChanged = true;
                                if (wasFollowing) {
                                    NotifyMsgHelper.showMessage(getActivity(), "取消关注成功", false);
                                } else {
                                    NotifyMsgHelper.showMessage(getActivity(), "关注成功", false);
                                }
                                // Stores the new state on the tab, 0 after an unfollow and 1 after
                                // a follow, so any later bind of this tab reads the updated value.
                                tab.setIs_follow(wasFollowing ? 0 : 1);
                                // If the holder now shows another tab, only the original tab's
                                // data changes and the visible button is left alone.
                                if (boundTab == tab) {
                                    following = !wasFollowing;
                                    updateFollowView();
                                }
                            }
                        }
                    });
        }


    }

}
