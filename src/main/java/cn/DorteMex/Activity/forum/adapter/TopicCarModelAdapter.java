/*
 * Shows a list of car-model tabs, each with a name, an image and a follow button, and lets a
 * logged-in user follow or unfollow a model. setData copies the given tabs and refreshes the list.
 * The payload overload of onBindViewHolder then hands each tab to TopicCarModelVH.bindTab, which
 * paints the follow button from the tab and wires two click handlers. A follow tap sends a follow
 * or unfollow request off the main thread. On success the holder calls the listener, shows a toast
 * and flips its own followed flag. Tapping the row opens BBSAttentionCarActivity with the tab's
 * name and id.
 */
package cn.DorteMex.Activity.forum.adapter;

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
import cn.DorteMex.Activity.forum.adapter.listener.OnItemBBSQiuckTabClickListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicCarModelAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Replaced, never mutated, by setData; getTabs returns this same list instance.
     */
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemBBSQiuckTabClickListener listener;
    public TopicCarModelAdapter(Context context, OnItemBBSQiuckTabClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every row uses the one item_car_model layout, so the type is constant.
        return 1;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The two-argument overload is empty, so all binding happens in bindTab. Payloads are not
        // inspected, so a partial update still rebinds the whole row.
        onBindViewHolder(holder, position);
        bindTab(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicCarModelVH(LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false), 2);
    }

    public void setData(List<BBSQuickTab> datas) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (datas == null) return;
        ArrayList<BBSQuickTab> tempList = new ArrayList<>();
        tempList.addAll(datas);
        this.tabs = tempList;
        notifyDataSetChanged();
    }

    private void bindTab(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof TopicCarModelVH) {
            ((TopicCarModelVH) holder).bindTab(tabs.get(position));
        }
    }

    public class TopicCarModelVH extends BaseViewHolder {

        private TextView nameView;
        private ImageView headView;
        private LinearLayout followLayout;
        private TextView followText;
        private IconFontTextView followIcon;

        /**
         * Mirrors what the follow button shows and decides whether the next tap sends follow or
         * unfollow.
         */
        private boolean followed;
        /**
         * Id of the tab this holder was last bound to; a follow response checks it to tell whether
         * the holder was recycled meanwhile.
         */
        private int boundId;

        public TopicCarModelVH(View itemView, int viewType) {
            super(itemView);
            nameView = (TextView) getView(R.id.tv_car_name);
            nameView.getPaint().setFakeBoldText(true);
            headView = (ImageView) getView(R.id.iv_head);
            followLayout = (LinearLayout) getView(R.id.ll_follow_car);
            followText = (TextView) getView(R.id.tv_follow_car);
            followIcon = (IconFontTextView) getView(R.id.iftv_follow_car);
        }

        /**
         * Followed shows grey text on the unselected background with the icon hidden; not followed
         * shows red text on the tag background with the icon visible.
         */
        private void updateFollowState() {

            if (followed) {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
                followText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
                followIcon.setVisibility(View.GONE);
                followText.setText("已关注");
            } else {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_bg);
                followText.setTextColor(ContextCompat.getColor(getContext(), com.dortemex.kefu.R.color.app_red));
                followIcon.setVisibility(View.VISIBLE);
                followText.setText("关注");
            }

        }

        public void requestFollow(int id) {
            // Captured before the request, so the toast text and the new state both derive from
            // the state the user tapped, even if followed changes before the response.
            final boolean wasFollowed = followed;
            TreeMap map = new TreeMap<>();
            map.put("obj_id", "" + id);
            if (followed) {
                map.put("action", "unfollow");
            } else {
                map.put("action", "follow");
            }
            BBSService service = ApiHelper.createService(map, "follow_type", "category", 7,
                    BBSService.class);

            // The request runs on the IO scheduler and the result arrives on the main thread, so
            // the view updates below run on the UI thread.
            service.getAttentionCar(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {
                        @Override
                        protected void onResponse(boolean isSuccess, Object result) {
                            // On failure nothing changes: the button keeps its old state and no
                            // toast is shown.
                            if (isSuccess) {

                                // The listener receives a null tab and position 1; this adapter
                                // gives that call no further meaning.
                                listener.onQuickTabClick(null, 1);
                                if (wasFollowed) {
                                    NotifyMsgHelper.show(getContext(), "取消关注成功", false);
                                } else {
                                    NotifyMsgHelper.show(getContext(), "关注成功", false);
                                }
                                // By the time the response arrives, a recycled holder may show
                                // another tab. Example: follow tab 7, scroll until this holder
                                // binds tab 9, then the response for 7 arrives; 9 != 7, so the
                                // button is not repainted.
                                if (boundId == id) {
                                    // Only the holder's flag changes; the BBSQuickTab keeps its
                                    // isFollow value, so a later bindTab paints from the model
                                    // again.
                                    followed = !wasFollowed;
                                    updateFollowState();
                                }
                            }
                        }
                    });

        }

        public void bindTab(BBSQuickTab tab) {

            nameView.setText(tab.getName()+"");
            if (TextUtils.isEmpty(tab.getImage_url())) {
                headView.setImageResource(R.drawable.lable_zhanwei);
            } else {
                // Before layout the view width is 0, so 100 is passed as the size instead.
                ImageLoaderUtil.getInstance(itemView.getContext())
                        .loadImage(0, 0, tab.getImage_url(),
                                headView, headView.getWidth() == 0 ? 100 : headView.getWidth());
            }

            // Set before updateFollowState so that responses still in flight for the previously
            // bound tab fail the boundId check.
            boundId = tab.getId();
            followed = tab.isFollow();
            updateFollowState();
            followLayout.setOnClickListener(v -> {
                // Guests are sent to LoginActivity and no request is made.
                if (!UserUtil.getInstance().isLoggedIn()) {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    // Stores the push-left animations in ActivityAnimUtil's static fields.
                    ActivityAnimUtil.first = R.anim.push_left_in;
                    ActivityAnimUtil.second = R.anim.push_left_out;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Uses the tab's id, which equals boundId at this point unless the holder is
                // rebound before the tap.
                requestFollow(tab.getId());
                trackClickElement("bbs_follow_btn", tab.getId() + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            itemView.setOnClickListener(v -> {
                getContext().startActivity(new Intent(getContext(), BBSAttentionCarActivity.class)
                        .putExtra("TYPE_NAME", tab.getName())
                        .putExtra("TYPE_ID", tab.getId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
    }

    public ArrayList<BBSQuickTab> getTabs() {
        return tabs;
    }

    /**
     * objId is left out of the event when empty. A JSONException is only logged, and then no event
     * is sent.
     */
    private void trackClickElement(String elementId, String objId) {
        JSONObject object = new JSONObject();
        try {
            object.put("elementId", elementId);
            if (!TextUtils.isEmpty(objId)) object.put("objId", objId);
            EventTracker.getInstance().trackEvent("clickElement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
