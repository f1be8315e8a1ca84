/*
 * Lists followed car categories in a vlayout section: a fixed comment row on top, then rows that
 * each show a tab's image, name and follow button. Tapping the button sends a follow or unfollow
 * request for the tab's id when the user is logged in, or opens the login screen otherwise.
 * Tapping the row opens the category page. The response arrives later and rows are recycled, so
 * each row remembers the tab it is bound to, and successful toggles are kept in an adapter map
 * until the next setData.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter;

import app.shared.util.helper.ApiHelper;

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

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSAttentionCarActivity;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.BBSAttentionCommentViewHolder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AnimCommon;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

public class BBSAttentionCarListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    /**
     * Follow flags set by successful requests since the last setData. Keys are compared by
     * identity, not equals, so only the tab instances given to setData match, and a later setData
     * with new objects starts again from the model flags.
     */
    private Map<BBSQuickTab, Boolean> followStates = new IdentityHashMap<>();
    /**
     * Passed to the comment row on bind. Setting it does not notify, so the change shows only when
     * that row is next bound.
     */
    private boolean followEnabled;

    private int commentViewType = 1;
    private int carViewType = 2;

    public BBSAttentionCarListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the tabs, drops every recorded toggle and redraws all rows. addAll throws on a null
     * list.
     */
    public void setData(List<BBSQuickTab> lists) {
        tabs.clear();
        followStates.clear();
        tabs.addAll(lists);
        notifyDataSetChanged();
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the comment row while the list is non-empty. With an empty list the
        // count is zero and neither kind of row appears.
        if (position == 0) {
            return commentViewType;
        } else {
            return carViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Car rows read the tab at their own position, so tabs.get(0) is never bound as a car row.
        // The comment row gets the current followEnabled flag and a fixed 0.
        if (holder instanceof CarListViewHolder) {
            ((CarListViewHolder) holder).bindTab(tabs.get(position));
        } else if (holder instanceof BBSAttentionCommentViewHolder) {
            ((BBSAttentionCommentViewHolder) holder).bind(followEnabled, 0);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == commentViewType) {
            return new BBSAttentionCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_comment, parent, false));
        } else if (viewType == carViewType) {
            return new CarListViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_attention_car, parent, false));
        }
        // Not reached, because getItemViewType yields only types 1 and 2.
        return null;
    }

    private class CarListViewHolder extends BaseViewHolder {
        private LinearLayout followLayout;
        private TextView carName;
        private ImageView carImage;
        private IconFontTextView followIcon;
        private TextView followText;
        private boolean followed;
        /**
         * Tab this holder last showed. It is compared by reference when a response arrives, to
         * tell whether the row has been recycled since.
         */
        private BBSQuickTab boundTab;

        public CarListViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.fragment_my_user_pic_img);
            carName = itemView.findViewById(R.id.txt_car_name);
            followLayout = itemView.findViewById(R.id.attention);
            followIcon = itemView.findViewById(R.id.iftv_follow_car);
            followText = itemView.findViewById(R.id.text_attention);
        }

        /**
         * Followed means a grey background, text reading followed and the icon hidden. Not
         * followed means red text reading follow and the icon shown.
         */
        private void updateFollowState() {
            if (followed) {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
                followText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
                followText.setText("已关注");
                followIcon.setVisibility(View.GONE);
            } else {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_bg);
                followText.setTextColor(ContextCompat.getColor(getContext(), com.dortemex.kefu.R.color.app_red));
                followText.setText("关注");
                followIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Picks the action from the flag at click time. It also snapshots the tab and the flag,
         * because rebinding may change both fields before the response arrives. On failure nothing
         * changes and the row keeps its state.
         */
        public void requestFollow(int id) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("obj_id", id + "");
            final BBSQuickTab requestTab = boundTab;
            final boolean wasFollowed = followed;
            if (followed) {
                treeMap.put("action", "unfollow");
            } else {
                treeMap.put("action", "follow");
            }
            // The service is built from the same parameter map. The request runs on an IO thread
            // and the response is handled on the main thread.
            BBSService bbsService = ApiHelper.putAndCreateService(treeMap, "follow_type", "category", 7, BBSService.class);
            bbsService.getAttentionCar(treeMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new BaseObserver() {
                @Override
                protected void onResponse(boolean success, Object data) {
                    if (success) {
                        AppConfig.followStateChanged = true;
                        if (wasFollowed) {
                            NotifyMsgHelper.showMessage(getContext(), "取消关注成功", false);
                        } else {
                            NotifyMsgHelper.showMessage(getContext(), "关注成功", false);
                        }
                        if (requestTab != null) {
                            // Recorded even if the row now shows another tab, so the tab's next
                            // bind shows the new state. Example: follow tab A, scroll until this
                            // holder shows B, then the response arrives: the map gets A=true and
                            // B's row is left alone.
                            followStates.put(requestTab, !wasFollowed);
                        }
                        // Redraws this row only while it still shows the requested tab.
                        if (boundTab == requestTab) {
                            followed = !wasFollowed;
                            updateFollowState();
                        }
                    }
                }
            });


        }

        public void bindTab(BBSQuickTab tab) {

            if (TextUtils.isEmpty(tab.getImage_url())) {
                carImage.setImageResource(R.drawable.lable_zhanwei);
            } else {
                ImageLoaderUtil.with(itemView.getContext()).loadWithPlaceholder(R.drawable.lable_zhanwei, tab.getImage_url(), carImage);
            }
            carName.setText(tab.getName() + "");
            // Each bind takes the flag from any toggle made since the last setData, else from the
            // model.
            boundTab = tab;
            Boolean toggled = followStates.get(tab);
            // Example: the model says not followed, the user follows, then the row is recycled and
            // rebound. The map holds true, so the row shows followed.
            followed = toggled != null ? toggled : tab.isFollow();

            updateFollowState();
            // Listeners are replaced on every bind, so they always use the tab just bound.
            followLayout.setOnClickListener(v -> {
                // When logged out, a tap opens the login screen and sets the shared push-left
                // animations instead of sending a request.
                if (!UserUtil.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    AnimCommon.animX = R.anim.push_left_in;
                    AnimCommon.animY = R.anim.push_left_out;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    requestFollow(tab.getId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemView.setOnClickListener(v -> {
                // Passes the tab's name and id to the category screen as TYPE_NAME and TYPE_ID.
                getContext().startActivity(new Intent(getContext(), BBSAttentionCarActivity.class).putExtra("TYPE_NAME", tab.getName()).putExtra("TYPE_ID", tab.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
