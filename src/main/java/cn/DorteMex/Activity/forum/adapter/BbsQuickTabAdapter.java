/*
 * Lists car-model quick tabs, each with an image, a name and a follow button, and sends follow or
 * unfollow requests to the forum service. setData replaces the list and redraws it. Binding
 * happens only in the payload overload of onBindViewHolder, which hands each BBSQuickTab to a
 * BbsQuickTabViewHolder. The holder keeps its own following flag, seeded from the bean on bind,
 * and uses it to choose the request action and the button style. After a successful request it
 * tells the OnQuickTabSelectedListener, flips the flag, shows a toast and restyles the button. A
 * tap on the row opens BBSCarDetailActivity, and a follow tap from a logged-out user opens
 * LoginActivity instead.
 */
package cn.DorteMex.Activity.forum.adapter;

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

import cn.DorteMex.Activity.Found.ui.adapter.holder.BaseFoundViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.BBSCarDetailActivity;
import cn.DorteMex.Activity.forum.adapter.listener.OnQuickTabSelectedListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ActivityAnimUtil;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型快速筛选车型列表adapter
 */

public class BbsQuickTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnQuickTabSelectedListener listener;
    /**
     * Replaced wholesale by setData with whatever StringUtils.copyList returns; getItems exposes
     * this same list object.
     */
    private ArrayList<BBSQuickTab> items = new ArrayList<>();

    public BbsQuickTabAdapter(Context context, OnQuickTabSelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, and onCreateViewHolder ignores viewType anyway.
        return 1;
    }

    /**
     * RecyclerView calls the payload overload below, whose base version forwards here, so this
     * stays empty and all binding happens in that overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base call only reaches the empty two-argument overload, so the real work is in
        // bindViewHolder. Payloads are ignored, so a partial update re-binds the whole row.
        super.onBindViewHolder(holder, position, payloads);
        bindViewHolder(holder, position, payloads);
    }

    private void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // onCreateViewHolder makes only BbsQuickTabViewHolder, so every row created here passes
        // this check.
        if (holder instanceof BbsQuickTabViewHolder) {
            ((BbsQuickTabViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the view itself. The holder constructor
        // never reads the second argument.
        return new BbsQuickTabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_model, parent, false),2);
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows if items is null.
        return items == null ? 0 : (items.size());
    }

    public void setData(List<BBSQuickTab> data) {
        // A null list leaves the current items in place; an empty list clears them.
        if (data == null) return;
        items = StringUtils.copyList(data);
        notifyDataSetChanged();
    }

    public ArrayList<BBSQuickTab> getItems() {
        return items;
    }

    /**
     * 车型viewHolder
     */
    public class BbsQuickTabViewHolder extends BaseFoundViewHolder {
        private TextView nameView;
        private ImageView imageView;
        private LinearLayout followLayout;
        private TextView followText;
        private IconFontTextView followIcon;
        /**
         * Holds the follow state for the bound bean. It is set from bean.isFollow() on bind and
         * flipped only after a successful request. It is not written back to the bean, so a later
         * re-bind takes the bean's value again.
         */
        private boolean following;

        public BbsQuickTabViewHolder(View itemView, int type) {
            super(itemView);
            nameView = (TextView) getView(R.id.tv_car_name);
            // Fake bold draws the name as bold without a separate bold typeface.
            nameView.getPaint().setFakeBoldText(true);
            imageView = (ImageView) getView(R.id.iv_head);
            followLayout = (LinearLayout) getView(R.id.ll_follow_car);
            followText = (TextView) getView(R.id.tv_follow_car);
            followIcon = (IconFontTextView) getView(R.id.iftv_follow_car);
        }

        /**
         * Followed gets the no-select background, grey text and a hidden icon. Not followed gets
         * the tag background, app red text and a visible icon. This must run after every change to
         * following, because nothing else restyles the button.
         */
        private void updateFollowState() {
            if (following) {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg);
                followText.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_99));
                followIcon.setVisibility(View.GONE);
                followText.setText("已关注");
            } else {
                followLayout.setBackgroundResource(R.drawable.bbs_tag_bg);
                followText.setTextColor(ContextCompat.getColor(getActivity(), com.dortemex.kefu.R.color.app_red));
                followIcon.setVisibility(View.VISIBLE);
                followText.setText("关注");
            }
        }

        /**
         * Logs a clickElement event with elementId, adding objId only when it is non-empty. On a
         * JSON failure the stack trace is printed and no event is logged.
         */
        private void trackClick(String elementId, String objId) {

            JSONObject obj = new JSONObject();
            try {
                obj.put("elementId", elementId);
                if (!TextUtils.isEmpty(objId)) {
                    obj.put("objId", objId);
                }
                EventTracker.getInstance().logEvent("clickElement", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @SensorsDataInstrumented
        private void onFollowClick(BBSQuickTab bean, View view) {
            // A logged-out user is sent to the login screen with a push-left transition and no
            // request is made. The Sensors click tracking runs on both paths.
            if (!UserUtil.getInstance().isLoggedIn()) {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                ActivityAnimUtil.set(R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The request is only sent here; its result arrives later on the main thread, so
            // following has not changed when tracking runs.
            followCar(bean.getId());
            trackClick("bbs_follow_btn", bean.getId() + "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onItemClick(BBSQuickTab bean, View view) {
            // The model name and id go to the detail screen as the TYPE_NAME and TYPE_ID extras.
            getActivity().startActivity(new Intent(getActivity(), BBSCarDetailActivity.class)
                    .putExtra("TYPE_NAME", bean.getName())
                    .putExtra("TYPE_ID", bean.getId()));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void followCar(int carId) {

            // A TreeMap keeps the parameters sorted by key. The action comes from the current
            // flag, e.g. following=true sends action=unfollow.
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("obj_id", carId + "");
            if (following) {
                maps.put("action", "unfollow");
            } else {
                maps.put("action", "follow");
            }
            ((BBSService) StringUtils.putAndCreateServiceTree(maps, "follow_type", "category", 13, BBSService.class))
                    .getAttentionCar(maps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new BaseObserver() {

                        @Override
                        protected void onResponse(boolean isSuccess, Object baseResponse) {
                            // Only a successful response notifies the listener, flips the flag and
                            // restyles the button, e.g. following=false becomes true with the
                            // follow-success toast. A failure leaves the flag and the button
                            // unchanged.
                            if (isSuccess) {
                                listener.onQuickTabSelected(null,1);
                                if (following) {
                                    NotifyMsgHelper.showToastText(getActivity(), "取消关注成功", false);
                                    following = false;
                                } else {
                                    NotifyMsgHelper.showToastText(getActivity(), "关注成功", false);
                                    following = true;
                                }
                                updateFollowState();
                            }
                        }
                    });
        }

        public void bind(BBSQuickTab bean) {
            nameView.setText(bean.getName() + "");
            if (TextUtils.isEmpty(bean.getImage_url())) {
                imageView.setImageResource(R.drawable.lable_zhanwei);
            } else {
                // Before layout the image view's width is 0, so 100 is passed as the size instead.
                GlideImageLoader.with(itemView.getContext())
                        .loadWebpWithSize(0, 0, bean.getImage_url(), imageView, imageView.getWidth() == 0 ? 100 : imageView.getWidth());
            }

            following=bean.isFollow();
            updateFollowState();

            // Both listeners are set again on every bind, so a recycled holder acts on its current
            // bean rather than the one it showed before.
            followLayout.setOnClickListener(view -> onFollowClick(bean, view));

            itemView.setOnClickListener(view -> onItemClick(bean, view));
        }

    }
}
