/*
 * Lists forum topic tags found by a search, each with its name highlighted and an optional follow
 * button. Binding runs only in the payload overload of onBindViewHolder. Its holders read the
 * shared searchKey, showFollow and followStates fields. A follow tap runs the login check, then a
 * follow or unfollow request whose successful result is stored in followStates. Later binds of
 * that tab then show the new state even if the list data still holds the old one. A row tap either
 * returns a result to the host activity (mode 1) or opens the tab's subject page.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSEditorAct;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.tools.SpanUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;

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

import app.common.util.StringUtils;

public class QuickTabAdapter extends RecyclerView.Adapter {
    ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    /**
     * Chooses what a row tap does: 1 hands a result back and finishes the activity; any other
     * value opens the subject screen.
     */
    int mode;

    private LayoutInflater inflater;
    private boolean showFollow;
    /**
     * Tab id to follow state, written only after a successful request, so it outlives holder
     * recycling and overrides the model's isFollow on later binds.
     */
    private final Map<Integer, Boolean> followStates = new HashMap<>();

    public QuickTabAdapter(Activity activity,int mode) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mode=mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; the view type is always 1.
        return new FollowViewHolder(inflater.inflate(R.layout.item_bbs_search_subject, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The superclass forwards to the two-argument overload, which is empty here, so all
        // binding happens in the next line.
        super.onBindViewHolder(holder, position, payloads);
        BBSQuickTab quickTab = tabs.get(position);
        ((FollowViewHolder) holder).bind(quickTab,position);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public ArrayList<BBSQuickTab> getTabs() {
        return tabs;
    }

    /**
     * Used both to launch screens and, in mode 1, to set a result and finish.
     */
    private Activity activity;
    private String searchKey;

    /**
     * Replaces the rows with a new list holding the given items and redraws everything. A null
     * argument returns early and keeps both the old rows and the old searchKey.
     */
    public void setData(@NonNull List<BBSQuickTab> quickTabs, String searchKey) {
        ArrayList<BBSQuickTab> tabs = new ArrayList<>();
        if (quickTabs == null) {
            return;
        }
        this.searchKey = searchKey;
        tabs.addAll(quickTabs);
        this.tabs = tabs;

        notifyDataSetChanged();
    }

    /**
     * Sends no change notification; rows already on screen keep their button visibility until they
     * are bound again.
     */
    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    private class FollowViewHolder extends BaseViewHolder {
        private TextView titleText;
        private LinearLayout followLayout;
        private IconFontTextView followIcon;
        private TextView followText;
        /**
         * Per-holder copy of the follow state. Bind resets it from the state recorded after a
         * successful request for the tab, else from the model.
         */
        private boolean followed;
        /**
         * Id of the tab this holder shows now; the request callback compares against it because
         * the holder may have been recycled to another tab by then.
         */
        private int boundId;

        public FollowViewHolder(View itemView, int viewType) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_tag_title);
            followLayout = itemView.findViewById(R.id.attention);
            followIcon = itemView.findViewById(R.id.iftv_follow_car);
            followText = itemView.findViewById(R.id.text_attention);

        }

        /**
         * Draws the button from followed: grey "followed" text with no icon, or red "follow" text
         * with the icon shown.
         */
        private void updateFollowState() {
            if (followed) {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
                followText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
                followText.setText("已关注");
                followIcon.setVisibility(View.GONE);
            } else {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_bg);
                followText.setTextColor( ContextCompat.getColor(getContext(),com.dortemex.kefu.R.color.app_red));
                followText.setText("关注");
                followIcon.setVisibility(View.VISIBLE);
            }
        }

        private void bind(BBSQuickTab quickTab, int position) {
            if (quickTab != null) {

                if (showFollow) {
                    followLayout.setVisibility(View.VISIBLE);

                } else {
                    followLayout.setVisibility(View.GONE);
                }

                boundId = quickTab.getId();
                // Example: the model says not followed, the user follows successfully, so
                // followStates holds id to true; when the row is bound again it shows followed.
                followed = followStates.containsKey(boundId) ? followStates.get(boundId) : quickTab.isFollow();
                updateFollowState();
                // The title is the tab name with a "# " prefix.
                String tabName = StringUtils.newBuilder("# ").append(CarTextUtils.emptyIfBlank(quickTab.getName())).toString();
                SpanUtil.highlightKeywords(titleText, tabName, searchKey, searchKey);
                // Listeners are set again on each bind so they act on the tab bound now, not on
                // one from an earlier bind.
                followLayout.setOnClickListener(v -> onFollowClick(quickTab, v));
                itemView.setOnClickListener(v -> onItemClick(quickTab, v));

            }
        }

        @SensorsDataInstrumented
        private void onFollowClick(BBSQuickTab quickTab, View v) {

            // A logged-out user is sent to the login screen and no request is made.
            if (!UserUtil.getInstance().isLogin()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            requestFollow(quickTab.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onItemClick(BBSQuickTab quickTab,View view) {
            if(mode==1){
                Intent intent = new Intent(activity, BBSEditorAct.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // The result intent is delivered to whichever activity started this one for a
                // result.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }else {
                getContext().startActivity(new Intent(getContext(), BBSSubjectActivity.class).putExtra("id", quickTab.getId()));
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * The action is the opposite of the current followed value. wasFollowed keeps that value
         * so the callback uses the state at request time, even if the holder has since been bound
         * to another tab.
         */
        public void requestFollow(int targetId) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            final boolean wasFollowed = followed;
            treeMap.put("obj_id", "" + targetId);
            if (followed) {
                treeMap.put("action", "unfollow");
            } else {
                treeMap.put("action", "follow");

            }
            BBSService service = StringUtils.putAndCreate(treeMap, "follow_type", "subject", 13, BBSService.class);

            // The request runs on the io scheduler and the callback on the main thread, so the
            // callback can update views.
            service.getAttentionCar(treeMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean success, Object data) {
                            // On failure nothing is stored and the button keeps its old state.
                            if (success) {
                                // Sets an app-wide flag that the follow state has changed.
                                AppConfig.followStateChanged = true;
                                // Records the new state for the requested tab, and redraws this
                                // holder only while it is still bound to that tab.
                                followStates.put(targetId, !wasFollowed);
                                if (wasFollowed) {
                                    NotifyMsgHelper.showToastText(FollowViewHolder.this.getContext(), "取消关注成功", false);
                                } else {
                                    NotifyMsgHelper.showToastText(FollowViewHolder.this.getContext(), "关注成功", false);
                                }
                                if (boundId == targetId) {
                                    followed = !wasFollowed;
                                    updateFollowState();
                                }
                            }
                        }


                    });

        }


    }
}
